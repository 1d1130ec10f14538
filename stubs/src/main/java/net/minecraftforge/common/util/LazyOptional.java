// Stand-in for the host class net.minecraftforge.common.util.LazyOptional (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/** A value made on first use; empty once invalidated. */
public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

	@Nullable
	private Supplier<? extends T> supplier;
	private T value;
	private boolean resolved;

	private LazyOptional(@Nullable Supplier<? extends T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) {
		return supplier == null ? empty() : new LazyOptional<>(supplier);
	}

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() {
		return (LazyOptional<T>) EMPTY;
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	@Nullable
	private T get() {
		if (supplier == null)
			return null;
		if (!resolved) {
			value = supplier.get();
			resolved = true;
		}
		return value;
	}

	public boolean isPresent() {
		return get() != null;
	}

	public void ifPresent(Consumer<? super T> consumer) {
		T v = get();
		if (v != null)
			consumer.accept(v);
	}

	public T orElse(T other) {
		T v = get();
		return v != null ? v : other;
	}

	public Optional<T> resolve() {
		return Optional.ofNullable(get());
	}

	/**
	 * No invalidation listeners run here, unlike Forge's invalidate.
	 */
	public void invalidate() {
		if (this == EMPTY)
			return;
		supplier = null;
		value = null;
	}
}

// Stand-in for the host class net.minecraftforge.fml.DistExecutor (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
	/** The stand-in runs as a client (with its integrated server). */
	public static final Dist DIST = Dist.CLIENT;

	private DistExecutor() {
	}

	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (dist == DIST)
			toRun.get().run();
	}
}

// Stand-in for the host class net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** A setup event whose enqueued work runs after every listener has seen it. */
public class ParallelDispatchEvent extends Event {
	private final List<Runnable> work = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable r) {
		CompletableFuture<Void> f = new CompletableFuture<>();
		work.add(() -> {
			r.run();
			f.complete(null);
		});
		return f;
	}

	/** Stand-in plumbing: the loader runs the queued work, in order, after posting. */
	public void runEnqueuedWork() {
		for (Runnable r : work)
			r.run();
		work.clear();
	}
}

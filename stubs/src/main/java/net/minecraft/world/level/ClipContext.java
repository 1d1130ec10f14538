// Stand-in for the host class net.minecraft.world.level.ClipContext (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A block raycast request: the segment, which block shapes count, whether fluids count. */
public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final ClipContext.Block block;
	private final ClipContext.Fluid fluid;
	private final Entity entity;

	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, @Nullable Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
		this.entity = entity;
	}

	public Vec3 from() {
		return from;
	}

	public Vec3 to() {
		return to;
	}

	public ClipContext.Block block() {
		return block;
	}

	public ClipContext.Fluid fluid() {
		return fluid;
	}

	@Nullable
	public Entity entity() {
		return entity;
	}

	/** Which block shapes stop the ray (every solid block of the stand-in is a full cube, so all four are alike). */
	public enum Block {
		COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
	}

	/** Which fluids stop the ray. */
	public enum Fluid {
		NONE, SOURCE_ONLY, ANY, WATER
	}
}

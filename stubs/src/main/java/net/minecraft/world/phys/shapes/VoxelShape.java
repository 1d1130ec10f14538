// Stand-in for the host class net.minecraft.world.phys.shapes.VoxelShape (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** A block's shape in block-local coordinates: one box, or nothing. */
public class VoxelShape {
	private static final VoxelShape EMPTY = new VoxelShape(null);
	private static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

	private final AABB box;

	public VoxelShape(AABB box) {
		this.box = box;
	}

	public static VoxelShape empty() {
		return EMPTY;
	}

	public static VoxelShape block() {
		return BLOCK;
	}

	/** isEmpty */
	public boolean m_83281_() {
		return box == null;
	}

	/** max along an axis (0 for an empty shape) */
	public double m_83297_(Direction.Axis axis) {
		if (box == null) return 0.0;
		return switch (axis) {
			case X -> box.f_82291_;
			case Y -> box.f_82292_;
			case Z -> box.f_82293_;
		};
	}

	public AABB bounds() {
		return box;
	}
}

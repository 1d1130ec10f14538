// Stand-in for the host class net.minecraft.core.Direction (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int dx;
	private final int dy;
	private final int dz;

	Direction(int dx, int dy, int dz) {
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public int stepX() {
		return dx;
	}

	public int stepY() {
		return dy;
	}

	public int stepZ() {
		return dz;
	}

	public enum Axis {
		X, Y, Z
	}
}

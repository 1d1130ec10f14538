// Stand-in for the host class net.minecraft.world.level.block.state.BlockBehaviour (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** What every block shares: its properties. */
public abstract class BlockBehaviour {
	protected final float destroySpeed;
	protected final boolean hasCollision;
	protected final boolean replaceable;
	protected final Fluid fluid;

	protected BlockBehaviour(BlockBehaviour.Properties properties) {
		this.destroySpeed = properties.destroyTime;
		this.hasCollision = properties.hasCollision;
		this.replaceable = properties.replaceable;
		this.fluid = properties.fluid;
	}

	public static class Properties {
		float destroyTime;
		boolean hasCollision = true;
		boolean replaceable;
		boolean requiresCorrectTool;
		Fluid fluid = Fluids.EMPTY;

		/** of */
		public static BlockBehaviour.Properties m_284310_() {
			return new BlockBehaviour.Properties();
		}

		/** strength(destroyTime, explosionResistance) */
		public BlockBehaviour.Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			return this;
		}

		/** strength */
		public BlockBehaviour.Properties m_60978_(float strength) {
			return m_60913_(strength, strength);
		}

		/** requiresCorrectToolForDrops */
		public BlockBehaviour.Properties m_60999_() {
			this.requiresCorrectTool = true;
			return this;
		}

		/** noCollission */
		public BlockBehaviour.Properties m_60910_() {
			this.hasCollision = false;
			return this;
		}

		/** Stand-in: other blocks may be placed over this one. */
		public BlockBehaviour.Properties standInReplaceable() {
			this.replaceable = true;
			return this;
		}

		/** Stand-in: the block is this fluid (no collision, replaceable). */
		public BlockBehaviour.Properties standInFluid(Fluid fluid) {
			this.fluid = fluid;
			this.hasCollision = false;
			this.replaceable = true;
			return this;
		}
	}
}

/*
 * Drops goddess gems and experience when the ore is broken by an entity holding one of two
 * specific item types in either hand. Either branch spawns three single-gem item entities and
 * three experience orbs of value 3, 9 points in all, at the broken block's position, and only in a
 * ServerLevel.
 * The overload without an entity clears the block and drops the same gems and orbs unconditionally.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class GoddessOreBlockDestroyedByPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Either hand holding the first item picks this branch, so the second branch runs only
		// when the first item is in neither hand.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42390_)
				|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42390_)) {
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
				// Each gem gets a pick-up delay of 10 ticks before it is added to the level.
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			// Experience follows the gems: three orbs worth 3 points each.
			if (world instanceof ServerLevel _level)
				_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
			if (world instanceof ServerLevel _level)
				_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
			if (world instanceof ServerLevel _level)
				_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42395_)
				|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42395_)) {
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level)
				_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
			if (world instanceof ServerLevel _level)
				_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
			if (world instanceof ServerLevel _level)
				_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z) {
		world.m_7731_(BlockPos.m_274561_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
		{
			if (world instanceof ServerLevel _level) {
				ItemStack stackToDrop = new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get());
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stackToDrop);
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
		}
		{
			if (world instanceof ServerLevel _level) {
				ItemStack stackToDrop = new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get());
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stackToDrop);
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
		}
		{
			if (world instanceof ServerLevel _level) {
				ItemStack stackToDrop = new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get());
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stackToDrop);
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
		}
		if (world instanceof ServerLevel _level) {
			_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
		}
		if (world instanceof ServerLevel _level) {
			_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
		}
		if (world instanceof ServerLevel _level) {
			_level.m_7967_(new ExperienceOrb(_level, x, y, z, 3));
		}
	}
}

package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class GoddessOreBlockDestroyedByPlayerProcedure {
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

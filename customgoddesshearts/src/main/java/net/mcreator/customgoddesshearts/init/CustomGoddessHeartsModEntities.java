/*
 * Declares the mod's three entity types in one deferred register. Each is built in the MISC
 * category from its entity's constructor. A type is made only when the register fires, not when
 * this class loads.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.entity.CupidBowProjectileEntity;
import net.mcreator.customgoddesshearts.entity.LaserBeamEntityEntity;
import net.mcreator.customgoddesshearts.entity.LaserBeammEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomGoddessHeartsModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "custom_goddess_hearts");
	public static final RegistryObject<EntityType<LaserBeammEntity>> LASER_BEAMM = register("laser_beamm", EntityType.Builder.<LaserBeammEntity>m_20704_(LaserBeammEntity::new, MobCategory.MISC));
	public static final RegistryObject<EntityType<LaserBeamEntityEntity>> LASER_BEAM_ENTITY = register("laser_beam_entity", EntityType.Builder.<LaserBeamEntityEntity>m_20704_(LaserBeamEntityEntity::new, MobCategory.MISC));
	public static final RegistryObject<EntityType<CupidBowProjectileEntity>> CUPID_BOW_PROJECTILE = register("cupid_bow_projectile", EntityType.Builder.<CupidBowProjectileEntity>m_20704_(CupidBowProjectileEntity::new, MobCategory.MISC));

	/**
	 * The builder is finished inside the supplier, so the type is created only when the registry
	 * runs, after the main class has hooked REGISTRY to the mod bus. The registry name also serves
	 * as the build id.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}
}

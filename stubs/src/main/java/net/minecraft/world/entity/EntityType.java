// Stand-in for the host class net.minecraft.world.entity.EntityType (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** A kind of entity: how to build one, and its size. */
public class EntityType<T extends Entity> {
	/** creeper */
	public static final EntityType<Creeper> f_20558_ = register("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);

	/** Stand-in: the types of the host's own entity classes. */
	public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F);
	public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, MobCategory.MISC, 0.5F, 0.5F);

	private final EntityFactory<T> factory;
	private final float width;
	private final float height;

	public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
		return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("minecraft", name), new EntityType<>(factory, category, width, height));
	}

	/** create: a new entity of this type in the level (not yet added), or null if the type can't be built so */
	@Nullable
	public T m_20615_(Level level) {
		return factory == null ? null : factory.m_20721_(this, level);
	}

	/** is(tag) */
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		return tag.contains(this);
	}

	/** getDescriptionId */
	public String m_20675_() {
		ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.m_7981_(this);
		return key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_();
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	/** Eye height: a player's 1.62, else 85% of the height. */
	public float eyeHeight() {
		return this == PLAYER ? 1.62F : height * 0.85F;
	}

	@Override
	public String toString() {
		return m_20675_();
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		/** create */
		T m_20721_(EntityType<T> type, Level level);
	}

	/** Builds an entity type (size 0.6 by 1.8 unless set). */
	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F;
		private float height = 1.8F;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** build (the id is the registry name it will be registered under) */
		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, category, width, height);
		}
	}
}

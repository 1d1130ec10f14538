// Stand-in for the host class net.minecraft.world.entity.player.Player (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * A player: profile (its UUID is the player's), inventory, abilities of its game mode, open menu.
 * Its tick is wrapped in PlayerTickEvent START and END; players don't move by their velocity.
 */
public class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private GameType gameType = GameType.SURVIVAL;
	/** inventoryMenu */
	public final InventoryMenu f_36095_;
	/** containerMenu: the open menu (inventoryMenu when none is open) */
	public AbstractContainerMenu f_36096_;

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		this(level, gameProfile);
		m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
	}

	public Player(Level level, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		// Unlike Minecraft, which makes an offline UUID from the name when the profile has none,
		// this stub leaves the entity's own UUID in place.
		if (gameProfile.getId() != null) m_20084_(gameProfile.getId());
		this.f_36095_ = new InventoryMenu(inventory, !level.m_5776_(), this);
		this.f_36096_ = f_36095_;
	}

	/** getGameProfile */
	public GameProfile m_36316_() {
		return gameProfile;
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** isCreative */
	public boolean m_7500_() {
		return gameType == GameType.CREATIVE;
	}

	@Override
	public boolean m_5833_() {
		return gameType == GameType.SPECTATOR;
	}

	/** Stand-in: this player's game mode and the abilities that go with it. */
	public void setGameTypeStandIn(GameType type) {
		this.gameType = type;
		boolean creative = type == GameType.CREATIVE, spectator = type == GameType.SPECTATOR;
		abilities.f_35937_ = creative;
		abilities.invulnerable = creative || spectator;
		abilities.mayfly = creative || spectator;
		abilities.f_35935_ = spectator || abilities.f_35935_ && creative;
	}

	public GameType gameTypeStandIn() {
		return gameType;
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		// Unlike Minecraft, whose check also consults the drowning, fall, fire and freeze damage
		// game rules, this stub looks only at the invulnerable ability.
		return super.m_6673_(source) || abilities.invulnerable && !source.m_269533_(DamageTypeTags.f_268738_);
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(gameProfile.getName());
	}

	@Override
	public String m_6302_() {
		return gameProfile.getName();
	}

	/** displayClientMessage: shown by the player's client (see ServerPlayer) */
	public void m_5661_(Component message, boolean actionBar) {
	}

	/** openMenu: only a server player opens menus */
	public OptionalInt m_5893_(@Nullable MenuProvider provider) {
		return OptionalInt.empty();
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.offhand.get(0);
			case FEET -> inventory.armor.get(0);
			case LEGS -> inventory.armor.get(1);
			case CHEST -> inventory.armor.get(2);
			case HEAD -> inventory.armor.get(3);
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.f_35974_.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			case FEET -> inventory.armor.set(0, stack);
			case LEGS -> inventory.armor.set(1, stack);
			case CHEST -> inventory.armor.set(2, stack);
			case HEAD -> inventory.armor.set(3, stack);
		}
	}

	/** tick: PlayerTickEvent START, the living tick, PlayerTickEvent END */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Unlike Minecraft, which saves Inventory as a list of stacks tagged with Slot bytes, this
		// stub saves a compound keyed by container index.
		CompoundTag items = new CompoundTag();
		for (int i = 0; i < inventory.m_6643_(); i++)
			if (!inventory.m_8020_(i).m_41619_()) items.m_128365_(Integer.toString(i), inventory.m_8020_(i).m_41739_(new CompoundTag()));
		tag.m_128365_("Inventory", items);
		tag.m_128405_("SelectedItemSlot", inventory.selected);
		tag.m_128359_("playerGameType", gameType.name());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		inventory.m_6211_();
		CompoundTag items = tag.m_128469_("Inventory");
		for (String key : items.m_128431_())
			inventory.m_6836_(Integer.parseInt(key), ItemStack.m_41712_(items.m_128469_(key)));
		inventory.selected = tag.m_128451_("SelectedItemSlot");
		if (tag.m_128441_("playerGameType")) setGameTypeStandIn(GameType.valueOf(tag.m_128461_("playerGameType")));
	}
}

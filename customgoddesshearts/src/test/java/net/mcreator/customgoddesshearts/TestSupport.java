package net.mcreator.customgoddesshearts;

import java.util.ArrayList;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

/** What the tests share: the host booted with the mod, a fresh survival player, and the player's variables. */
public final class TestSupport {
	private static int players;

	private TestSupport() {
	}

	/** Boots the host with the mod (once per JVM), clears the records and adds a new survival player. */
	public static ServerPlayer player() {
		Host.boot(CustomGoddessHeartsMod.class);
		Recorder.clear();
		return Host.addPlayer("Tester" + (++players));
	}

	/** A new player with the given max health, holding one of the item in the main hand. */
	public static ServerPlayer playerHolding(Item item, double maxHealth) {
		ServerPlayer player = player();
		player.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		return player;
	}

	/** Logs every player out and removes every other entity of the overworld. */
	public static void clearWorld() {
		for (Entity e : new ArrayList<>(Host.level().allEntities()))
			if (e instanceof ServerPlayer p)
				Host.logout(p);
			else
				e.m_146870_();
	}

	public static CustomGoddessHeartsModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
	}
}

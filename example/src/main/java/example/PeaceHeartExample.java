package example;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.standin.Host;

/**
 * Does the host's part and no more: boots the stand-in with the mod, adds a player with 18 max health, has it use a
 * Peace Heart, ticks past the unlock and prints the player's max health and unlocked hearts.
 */
public class PeaceHeartExample {
	public static void main(String[] args) {
		Host.boot(CustomGoddessHeartsMod.class);
		ServerPlayer player = Host.addPlayer("Example");
		player.m_21051_(Attributes.f_22276_).m_22100_(18);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CustomGoddessHeartsModItems.PEACE_HEART.get()));
		Host.useItem(player, InteractionHand.MAIN_HAND);
		Host.tick(120);
		CustomGoddessHeartsModVariables.PlayerVariables vars = player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		System.out.println("max health: " + player.m_21233_());
		System.out.println("unlocked hearts: " + vars.unlockedHeartsList);
		Host.stopServer();
	}
}

/*
 * Boots the mod in the host once and reads back what it registered: blocks and their block items,
 * items, entity types, the menu type, sounds, key mappings, channel message types, creative tab
 * entries, renderers and a model layer. Most checks look names up in the Forge registries under
 * the mod's namespace, which id builds. Message types are read out of each channel by reflection.
 * The stone creeper is checked by drawing a frame. The tests share the booted host and no cleanup
 * runs between them, so the one test that spawns a creeper disposes of it itself.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.customgoddesshearts.client.model.Modellaser_beam_Converted;
import net.mcreator.customgoddesshearts.client.renderer.LaserBeamEntityRenderer;
import net.mcreator.customgoddesshearts.client.renderer.LaserBeammRenderer;
import net.mcreator.customgoddesshearts.cupid.CupidNet;
import net.mcreator.customgoddesshearts.cupid.LinkPacket;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModEntities;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModKeyMappings;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.network.DesorientationMessage;
import net.mcreator.customgoddesshearts.network.LaserBeamMessage;
import net.mcreator.customgoddesshearts.peace.AngelArmorKeys;
import net.mcreator.customgoddesshearts.peace.AngelArmorNetwork;
import net.mcreator.customgoddesshearts.peace.CursedAngelClient;
import net.mcreator.customgoddesshearts.peace.CursedAngelKeys;
import net.mcreator.customgoddesshearts.peace.CursedAngelNetwork;
import net.mcreator.customgoddesshearts.peace.GeminiKeys;
import net.mcreator.customgoddesshearts.peace.GeminiNetwork;
import net.mcreator.customgoddesshearts.peace.HeavenCloudKeys;
import net.mcreator.customgoddesshearts.peace.HeavenCloudNetwork;
import net.mcreator.customgoddesshearts.peace.PeaceHeartKeys;
import net.mcreator.customgoddesshearts.peace.PeaceHeartNetwork;
import net.mcreator.customgoddesshearts.peace.SunFlareKeys;
import net.mcreator.customgoddesshearts.peace.SunFlareNetwork;
import net.mcreator.customgoddesshearts.procedures.LaserBeamRegisterKeyMappingsEventProcedure;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The host constructs the mod; what it registered is read back from the host. */
class LoadTest {
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	private static ResourceLocation id(String path) {
		return new ResourceLocation("custom_goddess_hearts", path);
	}

	@Test
	void registersBlocksItemsEntityTypesMenuTypeAndSounds() {
		for (String name : List.of("divine_crafting_table", "goddess_ore", "goddess_block")) {
			Block block = ForgeRegistries.BLOCKS.getValue(id(name));
			assertNotNull(block, name);
			// assertSame compares identity, so the item registered under the block's name must be
			// the very object the block returns from m_5456_; an equal but separate item would
			// fail.
			assertSame(ForgeRegistries.ITEMS.getValue(id(name)), block.m_5456_(), name + " has its block item");
		}
		for (String name : List.of("peace_heart", "cupid_heart", "sun_flare_heart", "gemini_heart", "angel_armor_heart", "cursed_angel_heart", "heaven_cloud_heart",
				"demon_heart", "fairy_heart", "galaxy_heart", "goddess_heart", "gold_heart", "paradise_heart", "rainbow_heart", "goddess_gem", "goddess_rainbow_gem",
				"rainbow_gem", "goddess_stick", "bottle", "goddess_axe", "goddess_pickaxe", "honey_jar", "cupid_bow"))
			assertNotNull(ForgeRegistries.ITEMS.getValue(id(name)), name);
		for (String name : List.of("laser_beamm", "laser_beam_entity", "cupid_bow_projectile"))
			assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(id(name)), name);
		assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("divine_crafting_table_gui")));
		for (String name : List.of("light.beam", "sparkle"))
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(name)), name);
	}

	@Test
	void registersEveryKeyMapping() {
		// Every mapping from the several key classes must be present in KeyMapping.REGISTERED, and
		// the failure message names the key that is missing.
		for (KeyMapping key : List.of(CustomGoddessHeartsModKeyMappings.LASER_BEAM, CustomGoddessHeartsModKeyMappings.DESORIENTATION, LaserBeamRegisterKeyMappingsEventProcedure.LASER_KEY,
				PeaceHeartKeys.LASER_KEY, SunFlareKeys.FIRE_KEY, GeminiKeys.CLONE_KEY, AngelArmorKeys.SHIELD_KEY, CursedAngelKeys.WALL_KEY, HeavenCloudKeys.STEP_KEY))
			assertTrue(KeyMapping.REGISTERED.contains(key), key.standInName());
	}

	@Test
	void everyChannelHasItsMessages() throws ReflectiveOperationException {
		// Set equality fails on an extra message class as well as on a missing one, so the main
		// channel must carry exactly these three.
		assertEquals(Set.of(LaserBeamMessage.class, DesorientationMessage.class, CustomGoddessHeartsModVariables.PlayerVariablesSyncMessage.class),
				messages(CustomGoddessHeartsMod.PACKET_HANDLER));
		assertEquals(Set.of(LinkPacket.class), messages(CupidNet.CHANNEL));
		// Each heart's network class holds its channel's messages as nested records.
		Map<Class<?>, SimpleChannel> networks = Map.of(PeaceHeartNetwork.class, PeaceHeartNetwork.CHANNEL, SunFlareNetwork.class, SunFlareNetwork.CHANNEL, GeminiNetwork.class,
				GeminiNetwork.CHANNEL, AngelArmorNetwork.class, AngelArmorNetwork.CHANNEL, CursedAngelNetwork.class, CursedAngelNetwork.CHANNEL, HeavenCloudNetwork.class,
				HeavenCloudNetwork.CHANNEL);
		// Every nested class of a network class counts as an expected message. A nested type added
		// there that is not registered on its channel therefore fails this check. The map holds
		// six network and channel pairs.
		for (Map.Entry<Class<?>, SimpleChannel> network : networks.entrySet())
			assertEquals(Set.of(network.getKey().getDeclaredClasses()), messages(network.getValue()), network.getKey().getSimpleName());
	}

	/** The message classes the channel can carry (the stand-in keeps its codecs private, so they are read by reflection). */
	private static Set<?> messages(SimpleChannel channel) throws ReflectiveOperationException {
		// The field is looked up by the string "codecs", so a renamed field makes getDeclaredField
		// throw and the test errors instead of failing. Only the map's keys, the message classes,
		// are returned.
		Field codecs = SimpleChannel.class.getDeclaredField("codecs");
		codecs.setAccessible(true);
		return ((Map<?, ?>) codecs.get(channel)).keySet();
	}

	@Test
	void creativeTabsGetTheirEntries() {
		// List equality checks order as well as content, so each tab's entries must be added in
		// exactly this order and the list must hold nothing more.
		assertEquals(List.of(CustomGoddessHeartsModItems.GODDESS_ORE.get(), CustomGoddessHeartsModItems.GODDESS_BLOCK.get()), tab(CreativeModeTabs.f_256776_));
		assertEquals(List.of(CustomGoddessHeartsModItems.GODDESS_GEM.get(), CustomGoddessHeartsModItems.BOTTLE.get(), CustomGoddessHeartsModItems.GODDESS_STICK.get(),
				CustomGoddessHeartsModItems.GODDESS_RAINBOW_GEM.get(), CustomGoddessHeartsModItems.RAINBOW_GEM.get()), tab(CreativeModeTabs.f_256968_));
		assertEquals(List.of(CustomGoddessHeartsModItems.HONEY_JAR.get()), tab(CreativeModeTabs.f_256839_));
		assertEquals(List.of(CustomGoddessHeartsModItems.GODDESS_AXE.get(), CustomGoddessHeartsModItems.GODDESS_PICKAXE.get()), tab(CreativeModeTabs.f_256869_));
		// The axe is expected in two tabs, so a single item may be added to more than one tab.
		assertEquals(List.of(CustomGoddessHeartsModItems.GODDESS_AXE.get()), tab(CreativeModeTabs.f_256797_));
	}

	private static List<Item> tab(ResourceKey<CreativeModeTab> key) {
		// Each stack is reduced to its Item through m_41720_, so stack counts and stack data play
		// no part in the comparison.
		return Host.creativeTabContents(key).stream().map(ItemStack::m_41720_).toList();
	}

	@Test
	void registersRenderersModelLayerAndCreeperStoneLayer() {
		// Renderers are checked by class only, looked up through the host by entity type.
		assertInstanceOf(LaserBeammRenderer.class, EntityRenderers.standInRenderer(CustomGoddessHeartsModEntities.LASER_BEAMM.get()));
		assertInstanceOf(LaserBeamEntityRenderer.class, EntityRenderers.standInRenderer(CustomGoddessHeartsModEntities.LASER_BEAM_ENTITY.get()));
		assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.standInRenderer(CustomGoddessHeartsModEntities.CUPID_BOW_PROJECTILE.get()));
		// A fresh context must return a non-null result for the laser model's layer location.
		assertNotNull(new EntityRendererProvider.Context().m_174023_(Modellaser_beam_Converted.LAYER_LOCATION));
		// The creeper renderer's layers can't be read: a creeper the client marks as stone is drawn again with the stone texture.
		TestSupport.player();
		Creeper creeper = Host.spawn(EntityType.f_20558_, 40.5, 64, 40.5);
		// The creeper is marked on the client by the int that m_19879_ returns for it.
		CursedAngelClient.addStone(creeper.m_19879_());
		Host.renderFrame();
		String stone = CursedAngelClient.getStoneCreeperTexture().toString();
		// A vertex whose render type name ends with the stone texture's location shows that this
		// creeper was drawn again with that texture.
		assertTrue(Recorder.VERTICES.stream().anyMatch(v -> v.renderType().endsWith(stone)));
		// No after-each cleanup runs in this class, so the creeper is ended here with m_146870_,
		// the call that TestSupport.clearWorld makes on entities that are not players.
		creeper.m_146870_();
	}
}

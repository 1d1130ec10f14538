// Stand-in for the host: drives the loader, ticks and a player's actions, as the game would.
package net.minecraftforge.standin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The game around the mod, in one JVM: an integrated server with an overworld, and its one client. A session boots it
 * with the mod, adds players and acts for them; every call runs on the calling thread.
 */
public final class Host {
	private static final double SPAWN_X = 0.5, SPAWN_Y = 64, SPAWN_Z = 0.5;
	private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
	private static Class<?> loadedMod;

	private Host() {
	}

	// ---- loading

	/** Starts the server and client if none is running, and loads the mod once (later calls load nothing more). */
	public static synchronized void boot(Class<?> modClass) {
		if (ServerLifecycleHooks.getCurrentServer() == null) {
			MinecraftServer server = new MinecraftServer();
			ServerLifecycleHooks.handleServerAboutToStart(server);
			Minecraft.m_91087_().standInStart(server);
		}
		if (loadedMod == null) {
			load(modClass);
			loadedMod = modClass;
		} else if (loadedMod != modClass) {
			throw new IllegalStateException("the host already loaded " + loadedMod.getName());
		}
	}

	private static void load(Class<?> modClass) {
		Mod mod = modClass.getAnnotation(Mod.class);
		if (mod == null)
			throw new IllegalArgumentException(modClass.getName() + " is not annotated with @Mod");
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		try {
			modClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("could not construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
		}
		for (Class<?> c : subscribers(modClass, mod.value())) {
			Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
			(s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		List<ResourceKey<? extends Registry<?>>> registries = new ArrayList<>();
		registries.add(ForgeRegistries.BLOCKS.getRegistryKey());
		registries.add(ForgeRegistries.ITEMS.getRegistryKey());
		for (ResourceKey<? extends Registry<?>> key : DeferredRegister.attachedRegistries())
			if (!registries.contains(key))
				registries.add(key);
		for (ResourceKey<? extends Registry<?>> key : registries)
			modBus.post(new RegisterEvent(key));
		modBus.post(new RegisterCapabilitiesEvent());
		postSetup(modBus, new FMLCommonSetupEvent());
		postSetup(modBus, new FMLClientSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new EntityRenderersEvent.AddLayers());
		for (ResourceLocation tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(Registries.f_279569_, tab));
			modBus.post(event);
			TAB_CONTENTS.put(event.getTabKey(), event.getEntries());
		}
	}

	private static void postSetup(IEventBus modBus, ParallelDispatchEvent event) {
		modBus.post(event);
		event.runEnqueuedWork();
	}

	/** The classes of the mod's package (and below) marked @Mod.EventBusSubscriber for this mod, from every classpath root that holds the package. */
	private static List<Class<?>> subscribers(Class<?> modClass, String modid) {
		String path = modClass.getPackageName().replace('.', '/');
		ClassLoader loader = modClass.getClassLoader();
		Set<String> names = new TreeSet<>();
		try {
			Enumeration<URL> roots = loader.getResources(path);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if (url.getProtocol().equals("jar")) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						for (JarEntry entry : Collections.list(jar.entries()))
							if (entry.getName().startsWith(path + "/") && entry.getName().endsWith(".class"))
								names.add(entry.getName());
					}
				} else if (url.getProtocol().equals("file")) {
					Path dir = new File(url.toURI()).toPath();
					try (Stream<Path> files = Files.walk(dir)) {
						files.filter(f -> f.toString().endsWith(".class"))
								.forEach(f -> names.add(path + "/" + dir.relativize(f).toString().replace(File.separatorChar, '/')));
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("could not scan the mod's classes", e);
		}
		List<Class<?>> found = new ArrayList<>();
		for (String name : names) {
			String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
			if (className.endsWith("package-info") || className.endsWith("module-info"))
				continue;
			Class<?> c;
			try {
				c = Class.forName(className, false, loader);
			} catch (ClassNotFoundException | LinkageError e) {
				throw new IllegalStateException("could not load " + className, e);
			}
			Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (s != null && (s.modid().isEmpty() || s.modid().equals(modid)))
				found.add(c);
		}
		return found;
	}

	/** The entries each creative tab got while loading. */
	public static List<ItemStack> creativeTabContents(ResourceKey<CreativeModeTab> tab) {
		return TAB_CONTENTS.getOrDefault(tab, List.of());
	}

	public static MinecraftServer server() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			throw new IllegalStateException("no server: call Host.boot first");
		return server;
	}

	public static ServerLevel level() {
		return server().m_129783_();
	}

	// ---- players

	/** A survival player at (0.5, 64, 0.5) on a stone floor, logged in, and the client's player from now on. */
	public static ServerPlayer addPlayer(String name) {
		MinecraftServer server = server();
		ServerLevel level = server.m_129783_();
		for (int x = -8; x <= 8; x++)
			for (int z = -8; z <= 8; z++) {
				BlockPos pos = new BlockPos(x, (int) SPAWN_Y - 1, z);
				if (level.m_8055_(pos).m_60795_())
					level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
			}
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		ServerPlayer player = new ServerPlayer(server, level, new GameProfile(uuid, name));
		player.m_7678_(SPAWN_X, SPAWN_Y, SPAWN_Z, 0, 0);
		login(player);
		return player;
	}

	private static void login(ServerPlayer player) {
		ServerLevel level = (ServerLevel) player.m_9236_();
		server().m_6846_().add(player);
		level.m_7967_(player);
		Minecraft.m_91087_().standInLogin(player);
		for (Entity e : new ArrayList<>(level.allEntities())) {
			if (e == player)
				continue;
			post(new PlayerEvent.StartTracking(player, e));
			if (e instanceof ServerPlayer other)
				post(new PlayerEvent.StartTracking(other, player));
		}
		post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** The player leaves: its client (if it is the client's player) logs out, PlayerLoggedOutEvent, it is removed. */
	public static void logout(ServerPlayer player) {
		if (isClientPlayer(player))
			Minecraft.m_91087_().standInLogout();
		post(new PlayerEvent.PlayerLoggedOutEvent(player));
		server().m_6846_().remove(player);
		player.m_146870_();
		player.invalidateCaps();
	}

	/** After death: a new player object with the same profile and entity id at the spawn, PlayerEvent.Clone, PlayerRespawnEvent. */
	public static ServerPlayer respawn(ServerPlayer old) {
		MinecraftServer server = server();
		boolean client = isClientPlayer(old);
		old.m_146870_();
		old.invalidateCaps();
		server.m_6846_().remove(old);
		ServerLevel level = server.m_129783_();
		ServerPlayer player = new ServerPlayer(server, level, old.m_36316_());
		player.m_20234_(old.m_19879_());
		player.m_7678_(SPAWN_X, SPAWN_Y, SPAWN_Z, 0, 0);
		post(new PlayerEvent.Clone(player, old, true));
		server.m_6846_().add(player);
		level.m_7967_(player);
		if (client)
			Minecraft.m_91087_().standInLogin(player);
		post(new PlayerEvent.PlayerRespawnEvent(player, false));
		return player;
	}

	/** The player is saved, logs out, and a new player object loaded from the save logs in (the client's player again). */
	public static ServerPlayer saveAndLoad(ServerPlayer player) {
		CompoundTag saved = player.m_20240_(new CompoundTag());
		logout(player);
		ServerPlayer loaded = new ServerPlayer(server(), server().m_129783_(), player.m_36316_());
		loaded.m_20258_(saved);
		login(loaded);
		return loaded;
	}

	/** Every player logs out, ServerStoppedEvent is posted; a later boot starts a new server. */
	public static void stopServer() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		for (ServerPlayer player : new ArrayList<>(server.m_6846_().m_11314_()))
			logout(player);
		ServerLifecycleHooks.handleServerStopped(server);
	}

	private static boolean isClientPlayer(Player player) {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		return local != null && local.m_20148_().equals(player.m_20148_());
	}

	// ---- ticks

	public static void tick(int n) {
		for (int i = 0; i < n; i++)
			tick();
	}

	/**
	 * One game tick. Server: tick count +1, ServerTickEvent START, the level (LevelTickEvent START, its entities,
	 * game time +1, LevelTickEvent END), each player, ServerTickEvent END. Client: what the server sent about its
	 * player, ClientTickEvent START, the client's player, ClientTickEvent END.
	 */
	public static void tick() {
		MinecraftServer server = server();
		server.f_129766_++;
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
		for (ServerLevel level : server.m_129785_()) {
			post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
			level.tickStandIn();
			post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
		}
		for (ServerPlayer player : new ArrayList<>(server.m_6846_().m_11314_()))
			if (!player.m_213877_())
				player.m_8119_();
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer local = mc.f_91074_;
		mc.standInSync(local == null ? null : server.m_6846_().m_11259_(local.m_20148_()));
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (local != null && mc.f_91074_ == local)
			local.m_8119_();
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	private static boolean post(Event event) {
		return MinecraftForge.EVENT_BUS.post(event);
	}

	// ---- a player's actions

	/** Right-click in the air with the hand's stack: RightClickItem, then the item's use; the hand gets the resulting stack. */
	public static InteractionResult useItem(Player player, InteractionHand hand) {
		if (post(new PlayerInteractEvent.RightClickItem(player, hand)))
			return InteractionResult.PASS;
		ItemStack stack = player.m_21120_(hand);
		if (stack.m_41619_())
			return InteractionResult.PASS;
		int count = stack.m_41613_();
		InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
		ItemStack after = result.m_19095_();
		if (after != stack)
			player.m_21008_(hand, after);
		if (player.m_7500_() && after != ItemStack.f_41583_)
			after.m_41764_(count);
		if (after.m_41619_())
			player.m_21008_(hand, ItemStack.f_41583_);
		return result.m_19089_();
	}

	/**
	 * Right-click on a block's face: RightClickBlock, the block's use, then the item's useOn; if neither takes the
	 * click, the item is used as in the air.
	 */
	public static InteractionResult useItemOn(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		Level level = player.m_9236_();
		BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
		if (post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit)))
			return InteractionResult.PASS;
		BlockState state = level.m_8055_(pos);
		InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
		if (result.m_19077_())
			return result;
		ItemStack stack = player.m_21120_(hand);
		if (!stack.m_41619_()) {
			int count = stack.m_41613_();
			result = stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
			if (player.m_7500_())
				stack.m_41764_(count);
			if (result.m_19077_() || result == InteractionResult.FAIL)
				return result;
		}
		return useItem(player, hand);
	}

	/** Lets go of the item being used (a drawn bow): its releaseUsing runs with the ticks left. */
	public static void releaseUsing(Player player) {
		player.m_5810_();
	}

	public static void pressKey(KeyMapping key) {
		key.standInPress();
	}

	public static void releaseKey(KeyMapping key) {
		key.standInRelease();
	}

	/** Sets the block in the overworld. */
	public static void placeBlock(BlockPos pos, BlockState state) {
		level().m_7731_(pos, state, 3);
	}

	/** The player breaks the block: the block's onDestroyedByPlayer (which sets air by default). True if it was removed. */
	public static boolean breakBlock(ServerPlayer player, BlockPos pos) {
		Level level = player.m_9236_();
		BlockState state = level.m_8055_(pos);
		if (state.m_60795_())
			return false;
		return state.m_60734_().onDestroyedByPlayer(state, level, pos, player, !player.m_7500_(), level.m_6425_(pos));
	}

	/** The player throws the stack: an item entity from the eyes along the look, ItemTossEvent; null if that was cancelled. */
	public static ItemEntity toss(ServerPlayer player, ItemStack stack) {
		Level level = player.m_9236_();
		ItemEntity item = new ItemEntity(level, player.m_20185_(), player.m_20188_() - 0.3, player.m_20189_(), stack);
		item.m_32010_(40);
		Vec3 look = player.m_20154_();
		item.m_20256_(new Vec3(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3));
		if (post(new ItemTossEvent(item, player)))
			return null;
		level.m_7967_(item);
		return item;
	}

	/** A new entity of the type in the overworld at the position (seen by every player there); null if its joining was cancelled. */
	public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		ServerLevel level = level();
		T entity = type.m_20615_(level);
		entity.m_7678_(x, y, z, 0, 0);
		if (!level.m_7967_(entity))
			return null;
		for (ServerPlayer player : server().m_6846_().m_11314_())
			if (player.m_9236_() == level)
				post(new PlayerEvent.StartTracking(player, entity));
		return entity;
	}

	/** Puts the stack into slot index of the player's open menu, if the slot takes it. */
	public static boolean putInSlot(Player player, int index, ItemStack stack) {
		AbstractContainerMenu menu = player.f_36096_;
		Slot slot = menu.m_38853_(index);
		if (!slot.m_5857_(stack))
			return false;
		slot.m_5852_(stack);
		menu.m_38946_();
		return true;
	}

	/** Takes the whole stack out of slot index of the player's open menu (the slot's onTake runs); returns it. */
	public static ItemStack takeFromSlot(Player player, int index) {
		AbstractContainerMenu menu = player.f_36096_;
		Slot slot = menu.m_38853_(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack taken = slot.m_6201_(slot.m_7993_().m_41613_());
		slot.m_142406_(player, taken);
		menu.m_38946_();
		return taken;
	}

	/** Closes the player's open menu on its client (screen and client menu) and on the server. */
	public static void closeMenu(Player player) {
		Minecraft mc = Minecraft.m_91087_();
		if (isClientPlayer(player)) {
			mc.m_91152_(null);
			close(mc.f_91074_);
		}
		ServerPlayer serverPlayer = server().m_6846_().m_11259_(player.m_20148_());
		if (serverPlayer != null)
			close(serverPlayer);
	}

	private static void close(Player player) {
		if (player.f_36096_ == player.f_36095_)
			return;
		player.f_36096_.m_6877_(player);
		player.f_36096_ = player.f_36095_;
	}

	/** One client frame (see Minecraft.standInRenderFrame); what was drawn is in Recorder. */
	public static void renderFrame() {
		Minecraft.m_91087_().standInRenderFrame();
	}
}

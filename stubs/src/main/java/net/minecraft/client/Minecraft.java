// Stand-in for the host class net.minecraft.client.Minecraft (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/** The one client of the integrated game: its level sees the server's entities, its player is its own object. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** Full light, as the frame passes to entity renderers. */
	private static final int FULL_BRIGHT = 15728880;

	/** level */
	public ClientLevel f_91073_;
	/** player */
	public LocalPlayer f_91074_;
	/** screen */
	public Screen f_91080_;
	/** options */
	public final Options f_91066_ = new Options();
	/** gameMode */
	public MultiPlayerGameMode f_91072_;
	/** particleEngine */
	public final ParticleEngine f_91061_ = new ParticleEngine();
	/** gameRenderer */
	public final GameRenderer f_91063_ = new GameRenderer();
	/** gui */
	public final Gui f_91065_ = new Gui();
	private final Window window = new Window(427, 240);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final ResourceManager resourceManager = new ResourceManager();
	private MinecraftServer server;

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getWindow */
	public Window m_91268_() {
		return window;
	}

	/** renderBuffers */
	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	/** isPaused: the stand-in never pauses */
	public boolean m_91104_() {
		return false;
	}

	/** setScreen */
	public void m_91152_(Screen screen) {
		this.f_91080_ = screen;
	}

	/** Stand-in: the integrated server the client joins. */
	public MinecraftServer standInServer() {
		return server;
	}

	/** Stand-in: starts the client against the server: a client level over its overworld, a game mode. */
	public void standInStart(MinecraftServer server) {
		this.server = server;
		this.f_91073_ = new ClientLevel(server.m_129783_());
		this.f_91072_ = new MultiPlayerGameMode();
	}

	/** Stand-in: the server player joins on this client: a LocalPlayer with its id and UUID becomes the client's player. */
	public void standInLogin(ServerPlayer serverPlayer) {
		if (f_91073_ == null)
			f_91073_ = new ClientLevel(server.m_129783_());
		if (f_91072_ == null)
			f_91072_ = new MultiPlayerGameMode();
		if (f_91074_ != null)
			f_91073_.standInRemove(f_91074_.m_19879_());
		LocalPlayer player = new LocalPlayer(f_91073_, serverPlayer.m_36316_());
		player.m_20234_(serverPlayer.m_19879_());
		player.m_20084_(serverPlayer.m_20148_());
		f_91074_ = player;
		f_91073_.m_7967_(player);
		standInSync(serverPlayer);
	}

	/** Stand-in: copies what the server tells its client each tick: position, rotation, velocity, health, max health, game mode. */
	public void standInSync(ServerPlayer serverPlayer) {
		f_91065_.standInTick();
		LocalPlayer player = f_91074_;
		if (player == null || serverPlayer == null || player.m_19879_() != serverPlayer.m_19879_())
			return;
		player.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
		player.m_20256_(serverPlayer.m_20184_());
		player.m_21051_(Attributes.f_22276_).m_22100_(serverPlayer.m_21051_(Attributes.f_22276_).m_22115_());
		player.m_21153_(serverPlayer.m_21223_());
		player.setGameTypeStandIn(serverPlayer.gameTypeStandIn());
		f_91072_.standInSetMode(serverPlayer.gameTypeStandIn());
	}

	/** Stand-in: the client leaves its world: LoggingOut is posted, then the player, level and screen are dropped. */
	public void standInLogout() {
		if (f_91074_ == null && f_91073_ == null)
			return;
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
		if (f_91073_ != null && f_91074_ != null)
			f_91073_.standInRemove(f_91074_.m_19879_());
		f_91074_ = null;
		f_91073_ = null;
		f_91080_ = null;
	}

	/**
	 * Stand-in: one frame seen from the player's eyes. Entities with a renderer are drawn, RenderLevelStageEvent is posted
	 * for each stage, then, unless the GUI is hidden, RenderGuiOverlayEvent.Pre and Post for each HUD layer; last the open
	 * screen, if any.
	 */
	public void standInRenderFrame() {
		if (f_91073_ == null || f_91074_ == null)
			return;
		float partialTick = 1.0F;
		Camera camera = f_91063_.m_109153_();
		camera.standInSetPosition(f_91074_.m_20299_(partialTick));
		Vec3 cam = camera.m_90583_();
		PoseStack poseStack = new PoseStack();
		MultiBufferSource.BufferSource buffers = renderBuffers.m_110104_();
		for (Entity entity : f_91073_.standInEntitiesForRendering()) {
			EntityRenderer<?> renderer = EntityRenderers.standInRenderer(entity.m_6095_());
			if (renderer == null)
				continue;
			poseStack.m_85836_();
			poseStack.m_85837_(entity.m_20185_() - cam.f_82479_, entity.m_20186_() - cam.f_82480_, entity.m_20189_() - cam.f_82481_);
			render(renderer, entity, partialTick, poseStack, buffers);
			poseStack.m_85849_();
		}
		for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
			MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick, camera));
		GuiGraphics guiGraphics = new GuiGraphics();
		if (!f_91066_.f_92062_) {
			for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
				if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(guiGraphics, partialTick, overlay.type())))
					continue;
				MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics, partialTick, overlay.type()));
			}
		}
		if (f_91080_ != null)
			f_91080_.m_88315_(guiGraphics, 0, 0, partialTick);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Entity> void render(EntityRenderer<T> renderer, Entity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
		renderer.m_7392_((T) entity, entity.m_146908_(), partialTick, poseStack, buffers, FULL_BRIGHT);
	}
}

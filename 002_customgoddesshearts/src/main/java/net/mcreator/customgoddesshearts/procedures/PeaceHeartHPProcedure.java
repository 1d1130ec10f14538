package net.mcreator.customgoddesshearts.procedures;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PeaceHeartHPProcedure {

    private static final ResourceLocation HEART_TEXTURE = new ResourceLocation("custom_goddess_hearts:textures/screens/peace_heart.png");
    private static final ResourceLocation PEACE_ADVANCEMENT = new ResourceLocation("custom_goddess_hearts:peace_hearta");

    private static final double MAX_HEALTH_CAP = 20.0;
    private static final int MAX_SLOTS = 9;
    private static final int ICON_SIZE = 9;

    // =====================================================
    // RIGHT CLICK
    // =====================================================
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {

        if (event.getLevel().m_5776_())
            return;

        if (event.getHand() != InteractionHand.MAIN_HAND)
            return;

        BlockPos pos = event.getPos();

        onRightClick(
                event.getLevel(),
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_(),
                event.getEntity(),
                event.getItemStack()
        );
    }

    public static boolean execute(Entity entity) {
        return shouldShow(entity);
    }

    // =====================================================
    // SHOW CONDITION
    // =====================================================
    public static boolean shouldShow(Entity entity) {

        if (entity == null)
            return false;

        CustomGoddessHeartsModVariables.PlayerVariables vars = getVariables(entity);

        if (!vars.hasCustomHearts)
            return false;

        // SERVER
        if (entity instanceof ServerPlayer sp) {

            return sp.f_8941_.m_9290_() == GameType.SURVIVAL
                    && hasPeaceAdvancement(sp);
        }

        // CLIENT
        if (entity.m_9236_().m_5776_() && entity instanceof Player) {

            Minecraft mc = Minecraft.m_91087_();

            return mc.f_91072_ != null
                    && mc.f_91072_.m_105295_() == GameType.SURVIVAL;
        }

        return false;
    }

    // =====================================================
    // RENDER
    // =====================================================
    public static void render(GuiGraphics guiGraphics, Entity entity) {

        if (guiGraphics == null)
            return;

        if (!shouldShow(entity))
            return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91066_.f_92062_)
            return;

        CustomGoddessHeartsModVariables.PlayerVariables vars = getVariables(entity);

        String rawList =
                vars.unlockedHeartsList == null
                        ? ""
                        : vars.unlockedHeartsList;

        String[] unlockedOrder;

        if (rawList.isEmpty()) {

            unlockedOrder = new String[0];

        } else {

            unlockedOrder =
                    rawList.split(",");
        }

        int odomknuteSloty =
                Math.min(unlockedOrder.length, MAX_SLOTS);

        if (odomknuteSloty <= 0)
            return;

        int startX =
                (mc.m_91268_().m_85445_() / 2) - 91;

        int startY =
                mc.m_91268_().m_85446_() - 39;

        RenderSystem.enableBlend();

        // VYKRESLÍ PEACE HEART
        for (int i = 0; i < odomknuteSloty; i++) {

            if (!"peace".equals(unlockedOrder[i].trim()))
                continue;

            guiGraphics.m_280163_(
                    HEART_TEXTURE,
                    startX + i * 8,
                    startY,
                    0.0F,
                    0.0F,
                    ICON_SIZE,
                    ICON_SIZE,
                    ICON_SIZE,
                    ICON_SIZE
            );
        }

        RenderSystem.disableBlend();
    }

    // =====================================================
    // UPGRADE
    // =====================================================
    public static void onRightClick(
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity,
            ItemStack itemstack
    ) {

        if (entity == null || world == null || world.m_5776_())
            return;

        if (entity instanceof ServerPlayer sp) {

            if (sp.f_8941_.m_9290_() != GameType.SURVIVAL)
                return;

            if (!hasPeaceAdvancement(sp))
                return;
        }

        if (!(entity instanceof LivingEntity living))
            return;

        AttributeInstance hp =
                living.m_21051_(Attributes.f_22276_);

        if (hp == null)
            return;

        double currentMax = hp.m_22115_();

        if (currentMax >= MAX_HEALTH_CAP)
            return;

        double newMax =
                Math.min(currentMax + 2, MAX_HEALTH_CAP);

        hp.m_22100_(newMax);
        living.m_5634_(2.0F);

        entity.getCapability(
                CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY,
                null
        ).ifPresent(playerVariables -> {

            playerVariables.hasCustomHearts = true;

            String currentList =
                    playerVariables.unlockedHeartsList == null
                            ? ""
                            : playerVariables.unlockedHeartsList;

            if (currentList.isEmpty()) {

                currentList = "peace";

            } else {

                currentList += ",peace";
            }

            playerVariables.unlockedHeartsList = currentList;

            playerVariables.syncPlayerVariables(entity);
        });

        if (entity instanceof Player player && !player.m_150110_().f_35937_) {

            if (itemstack != null)
                itemstack.m_41774_(1);
        }

        if (world instanceof ServerLevel sl) {

            sl.m_8767_(
                    ParticleTypes.f_123750_,
                    x,
                    y + 1,
                    z,
                    10,
                    0.3,
                    0.3,
                    0.3,
                    0.1
            );

            for (int i = 0; i < 80; i += 4) {

                CustomGoddessHeartsMod.queueServerWork(i, () -> {

                    if (entity.m_6084_() && entity.m_9236_() instanceof ServerLevel sl2) {

                        sl2.m_8767_(
                                ParticleTypes.f_123796_,
                                entity.m_20185_(),
                                entity.m_20186_() + 0.7,
                                entity.m_20189_(),
                                4,
                                0.4,
                                0.5,
                                0.4,
                                0.01
                        );
                    }
                });
            }
        }
    }

    public static void onRightClick(Entity entity) {

        if (entity != null) {

            onRightClick(
                    entity.m_9236_(),
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    entity,
                    mainHand(entity)
            );
        }
    }

    public static void onRightClickOnBlock(
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity
    ) {

        if (entity != null)
            onRightClick(world, x, y, z, entity, mainHand(entity));
    }

    public static void onRightClickOnEntity(
            LevelAccessor world,
            Entity entity
    ) {

        if (entity != null)
            onRightClick(
                    world,
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    entity,
                    mainHand(entity)
            );
    }

    private static ItemStack mainHand(Entity entity) {

        return entity instanceof LivingEntity le
                ? le.m_21205_()
                : ItemStack.f_41583_;
    }

    private static CustomGoddessHeartsModVariables.PlayerVariables getVariables(Entity entity) {

        return entity
                .getCapability(
                        CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY,
                        null
                )
                .orElse(
                        new CustomGoddessHeartsModVariables.PlayerVariables()
                );
    }

    private static boolean hasPeaceAdvancement(ServerPlayer sp) {

        MinecraftServer server =
                sp.m_20194_();

        if (server == null)
            return false;

        Advancement adv =
                server
                        .m_129889_()
                        .m_136041_(PEACE_ADVANCEMENT);

        return adv != null
                && sp.m_8960_()
                .m_135996_(adv)
                .m_8193_();
    }
}

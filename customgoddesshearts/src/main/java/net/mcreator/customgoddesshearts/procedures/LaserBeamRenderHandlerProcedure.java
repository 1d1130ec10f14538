/*
 * Draws the laser after entities are rendered as two nested, scrolling, textured square tubes, but
 * only while LaserBeamClientLaserHandlerProcedure reports the laser active. The pose is moved to
 * the local player's eye position and turned to the view. drawLaserTube then emits four quads per
 * tube through addVertex into buffers of a RenderType built by LaserRenderTypeHelper. Tube length
 * comes from currentLaserLength, as set by the latest client tick.
 */
package net.mcreator.customgoddesshearts.procedures;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LaserBeamRenderHandlerProcedure {
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        if (!LaserBeamClientLaserHandlerProcedure.isShootingLaser) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        PoseStack poseStack = event.getPoseStack();
        float partialTicks = event.getPartialTick();
        Vec3 cameraPos = mc.f_91063_.m_109153_().m_90583_();
        Vec3 eyePos = mc.f_91074_.m_20299_(partialTicks);

        // This push is balanced by the pop at the end, so the translation and rotations do not
        // carry into later rendering.
        poseStack.m_85836_();
        // The pose stack is relative to the camera, so the eye position is applied as its offset
        // from the camera rather than as world coordinates.
        poseStack.m_85837_(eyePos.f_82479_ - cameraPos.f_82479_, eyePos.f_82480_ - cameraPos.f_82480_, eyePos.f_82481_ - cameraPos.f_82481_);

        float yaw = mc.f_91074_.m_5675_(partialTicks);
        float pitch = mc.f_91074_.m_5686_(partialTicks);

        // Turning by the negated yaw and then by pitch aims the local +z axis at the player's
        // view; the tube runs along +z from 0 to length. The 0.2 drop moves the beam's origin
        // below the eyes.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));
        poseStack.m_85837_(0.0, -0.2, 0.0);

        long gameTime = mc.f_91073_.m_46467_();
        float length = LaserBeamClientLaserHandlerProcedure.currentLaserLength;

        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Matrix3f matrix3f = poseStack.m_85850_().m_252943_();


        ResourceLocation mainTexture = new ResourceLocation("custom_goddess_hearts", "textures/block/laser_beam.png");


        ResourceLocation outerTexture = new ResourceLocation("custom_goddess_hearts", "textures/block/laser_beam1.png");


        // The wide, faint white outer tube is drawn first and the narrower, more opaque yellow
        // inner tube second. Each uses its own texture and so its own RenderType and buffer.
        VertexConsumer outerConsumer = mc.m_91269_().m_110104_().m_6299_(LaserRenderTypeHelper.getLaserBeam(outerTexture));
        float outerRadius = 0.26f;
        int or = 255, og = 255, ob = 255, oa = 90;
        drawLaserTube(matrix4f, matrix3f, outerConsumer, length, outerRadius, gameTime, partialTicks, or, og, ob, oa);

        VertexConsumer innerConsumer = mc.m_91269_().m_110104_().m_6299_(LaserRenderTypeHelper.getLaserBeam(mainTexture));
        float innerRadius = 0.14f;
        int ir = 255, ig = 225, ib = 0, ia = 220;
        drawLaserTube(matrix4f, matrix3f, innerConsumer, length, innerRadius, gameTime, partialTicks, ir, ig, ib, ia);

        poseStack.m_85849_();
    }

    private static void drawLaserTube(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer consumer, float length, float radius, long gameTime, float partialTicks, int r, int g, int b, int a) {
        // animTime cycles through [0, 40), so v0 runs from 0 down toward -1.6 and the texture
        // scrolls; v1 adds half a unit per block, repeating the texture every two blocks. Example:
        // gameTime 45 and partialTicks 0.5 give animTime 5.5 and v0 -0.22, and a length of 10
        // gives v1 4.78.
        float animTime = (float) Math.floorMod(gameTime, 40L) + partialTicks;
        float v0 = -(animTime * 0.04f);
        float v1 = v0 + length * 0.5f;

        // Corners sit at quarter-turn steps (1.5707964 radians), radius away from the axis, so the
        // four quads form the sides of a square tube, with u running 0 to 1 across each face.
        for (int i = 0; i < 4; i++) {
            float x1 = Mth.m_14031_((float) i * 1.5707964f) * radius;
            float y1 = Mth.m_14089_((float) i * 1.5707964f) * radius;
            float x2 = Mth.m_14031_((float) (i + 1) * 1.5707964f) * radius;
            float y2 = Mth.m_14089_((float) (i + 1) * 1.5707964f) * radius;

            // The near end is raised 0.2 and the far end lowered 0.4, so each face slopes down by
            // 0.6 between its ends whatever the beam's length.
            addVertex(matrix4f, matrix3f, consumer, x1, y1 + 0.2f, 0, r, g, b, a, 0, v0);
        	addVertex(matrix4f, matrix3f, consumer, x1, y1 - 0.4f, length, r, g, b, a, 0, v1);
            addVertex(matrix4f, matrix3f, consumer, x2, y2 - 0.4f, length, r, g, b, a, 1, v1);
            addVertex(matrix4f, matrix3f, consumer, x2, y2 + 0.2f, 0, r, g, b, a, 1, v0);
        }
    }

    private static void addVertex(Matrix4f matrixPos, Matrix3f matrixNormal, VertexConsumer buffer, float x, float y, float z, int r, int g, int b, int a, float u, float v) {
        // Every vertex gets the same overlay, the same m_85969_ value 15728880 and the normal (0,
        // 0, 1); only position, color and texture coordinates vary.
        buffer.m_252986_(matrixPos, x, y, z).m_6122_(r, g, b, a).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(matrixNormal, 0, 0, 1).m_5752_();
    }

    /**
     * Subclasses RenderType so the protected m_173215_ factory and the f_173068_, f_110139_ and
     * f_110115_ shards can be reached unqualified; the constructor only forwards its arguments.
     */
    public static class LaserRenderTypeHelper extends RenderType {
        public LaserRenderTypeHelper(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }

        /**
         * Builds a new QUADS RenderType with buffer size 256 on every call, so each frame creates
         * one per texture; the texture shard gets false for both of its flags.
         */
        public static RenderType getLaserBeam(ResourceLocation texture) {
            return m_173215_("laser_beam_render",
                    DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, true,
                    RenderType.CompositeState.m_110628_().m_173292_(f_173068_).m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110685_(f_110139_).m_110687_(f_110115_).m_110691_(false));
        }
    }
}

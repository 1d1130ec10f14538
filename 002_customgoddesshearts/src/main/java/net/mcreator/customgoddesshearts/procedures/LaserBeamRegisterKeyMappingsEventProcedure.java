package net.mcreator.customgoddesshearts.procedures;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class LaserBeamRegisterKeyMappingsEventProcedure {
    public static final KeyMapping LASER_KEY = new KeyMapping("key.custom_goddess_hearts.laser",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.custom_goddess_hearts");
}

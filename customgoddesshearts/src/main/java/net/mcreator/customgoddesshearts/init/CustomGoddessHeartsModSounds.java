/*
 * Declares a deferred register of two sound events, light.beam and sparkle, in the
 * custom_goddess_hearts namespace. Each supplier builds its event from a resource location whose
 * path matches the registry name, and the entries resolve only once REGISTRY is attached to an
 * event bus.
 */
package net.mcreator.customgoddesshearts.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomGoddessHeartsModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "custom_goddess_hearts");
	public static final RegistryObject<SoundEvent> LIGHT_BEAM = REGISTRY.register("light.beam", () -> SoundEvent.m_262824_(new ResourceLocation("custom_goddess_hearts", "light.beam")));
	public static final RegistryObject<SoundEvent> SPARKLE = REGISTRY.register("sparkle", () -> SoundEvent.m_262824_(new ResourceLocation("custom_goddess_hearts", "sparkle")));
}

/*
 * Builds the mod's creature sounds eagerly as static fields and adds them to the sound registry
 * when the mod bus fires its sound register event.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.MOD)
public class KikorikiSounds {
	
	public static final SoundEvent ENTITY_FROG_DEATH = createEvent("frog_death");
	public static final SoundEvent ENTITY_FROG_HURT = createEvent("frog_hurt");
	public static final SoundEvent ENTITY_FROG_IDLE = createEvent("frog_idle");
	public static final SoundEvent ENTITY_FISH_DEATH = createEvent("fish_death");
	public static final SoundEvent ENTITY_FISH_HURT = createEvent("fish_hurt");
	public static final SoundEvent ENTITY_FISH_FLOP = createEvent("fish_flop");

	/**
	 * Each field must be listed here; a field left out is still created but never registered.
	 */
	@SubscribeEvent
	public static void registerSounds(RegistryEvent.Register<SoundEvent> evt) {
		evt.getRegistry().register(ENTITY_FROG_DEATH);
		evt.getRegistry().register(ENTITY_FROG_HURT);
		evt.getRegistry().register(ENTITY_FROG_IDLE);
		evt.getRegistry().register(ENTITY_FISH_DEATH);
		evt.getRegistry().register(ENTITY_FISH_HURT);
		evt.getRegistry().register(ENTITY_FISH_FLOP);
	}

	private static SoundEvent createEvent(String soundName) {
		ResourceLocation soundID = new ResourceLocation("kikoriki", soundName);
		// One ResourceLocation serves as both the sound id and the registry name, so frog_death
		// gives kikoriki:frog_death for both.
		return (SoundEvent) (new SoundEvent(soundID)).setRegistryName(soundID);
	}
}

/*
 * Registers the mod's sound events in the kikoriki namespace, each through createEvent, which
 * files a supplier on the shared SOUND_EVENTS register. Frog and fish sounds use plain paths,
 * while the music entries use dotted paths. Each id is kikoriki: followed by the exact string
 * given.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.MOD)
public class KikorikiSoundEvents
{
	/**
	 * Declared above the fields that call createEvent because static fields initialise in textual
	 * order. If it were moved below them, SOUND_EVENTS would still be null when the first
	 * createEvent call runs.
	 */
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "kikoriki");

	public static final RegistryObject<SoundEvent> FROG_DEATH = createEvent("frog_death");
	public static final RegistryObject<SoundEvent> FROG_HURT = createEvent("frog_hurt");
	public static final RegistryObject<SoundEvent> FROG_IDLE = createEvent("frog_idle");

	public static final RegistryObject<SoundEvent> FISH_DEATH = createEvent("fish_death");
	public static final RegistryObject<SoundEvent> FISH_HURT = createEvent("fish_hurt");
	public static final RegistryObject<SoundEvent> FISH_FLOP = createEvent("fish_flop");

	public static final RegistryObject<SoundEvent> KRASH_THEME = createEvent("disc.krash_theme");
	public static final RegistryObject<SoundEvent> CHICKO_THEME = createEvent("disc.chicko_theme");
	public static final RegistryObject<SoundEvent> CARLIN_THEME = createEvent("disc.carlin_theme");
	public static final RegistryObject<SoundEvent> OLGA_THEME = createEvent("disc.olga_theme");
	public static final RegistryObject<SoundEvent> O_ROSA_MUSIC = createEvent("disc.o_rosa");
	public static final RegistryObject<SoundEvent> WALLY_THEME = createEvent("disc.wally_theme");
	public static final RegistryObject<SoundEvent> MY_BUTTERFLY_MUSIC = createEvent("disc.my_butterfly");
	public static final RegistryObject<SoundEvent> DISCO_MUSIC = createEvent("disco.dancer");
	public static final RegistryObject<SoundEvent> DISC_FROM_VINT = createEvent("disc.from.vint");

	private static RegistryObject<SoundEvent> createEvent(String soundName)
	{
		// The same soundName serves as the register path and the ResourceLocation path, so
		// "disc.krash_theme" becomes kikoriki:disc.krash_theme in both. The supplier runs only
		// when the register fires.
		return SOUND_EVENTS.register(soundName, () -> SoundEvent.m_262824_(new ResourceLocation("kikoriki", soundName)));
	}
}

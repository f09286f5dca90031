/*
 * Declares the mod's music disc sounds through a deferred register under the kikoriki namespace,
 * each as a Lazy that builds the SoundEvent plus a RegistryObject registered from that Lazy.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class KikorikiMusic {

	/**
	 * Entries reach the Forge sound registry only once this register runs its registration, and
	 * until then the RegistryObject fields cannot be read.
	 */
	public static DeferredRegister<SoundEvent> MUSIC = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "kikoriki");

	/**
	 * Lazy runs its supplier once on the first get and returns that same instance afterwards, so
	 * the registry and any direct caller share one SoundEvent.
	 */
	public static final Lazy<SoundEvent> LAZY_KRASH_THEME = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.krash_theme")));
	/**
	 * The register key becomes the registry name and matches the ResourceLocation path above; keep
	 * both equal when adding a disc.
	 */
	public static final RegistryObject<SoundEvent> KRASH_THEME = MUSIC.register("disc.krash_theme", LAZY_KRASH_THEME);

	public static final Lazy<SoundEvent> LAZY_CHICKO_THEME = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.chicko_theme")));
	public static final RegistryObject<SoundEvent> CHICKO_THEME = MUSIC.register("disc.chicko_theme", LAZY_CHICKO_THEME);

	public static final Lazy<SoundEvent> LAZY_CARLIN_THEME = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.carlin_theme")));
	public static final RegistryObject<SoundEvent> CARLIN_THEME = MUSIC.register("disc.carlin_theme", LAZY_CARLIN_THEME);

	public static final Lazy<SoundEvent> LAZY_DISC_FROM_VINT = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.from.vint")));

	/**
	 * This key uses dots where the others use an underscore, so anything referring to it must
	 * spell disc.from.vint exactly.
	 */
	public static final RegistryObject<SoundEvent> DISC_FROM_VINT = MUSIC.register("disc.from.vint", LAZY_DISC_FROM_VINT);

	public static final Lazy<SoundEvent> LAZY_DISCO = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disco.dancer")));

	/**
	 * This key lacks the disc. prefix, so its id is kikoriki:disco.dancer.
	 */
	public static final RegistryObject<SoundEvent> DISCO_MUSIC = MUSIC.register("disco.dancer", LAZY_DISCO);

	public static final Lazy<SoundEvent> LAZY_O_ROSA = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.o_rosa")));

	public static final RegistryObject<SoundEvent> O_ROSA_MUSIC = MUSIC.register("disc.o_rosa", LAZY_O_ROSA);
	
	public static final Lazy<SoundEvent> LAZY_MY_BUTTERFLY = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.my_butterfly")));

	public static final RegistryObject<SoundEvent> MY_BUTTERFLY_MUSIC = MUSIC.register("disc.my_butterfly", LAZY_MY_BUTTERFLY);

	
	public static final Lazy<SoundEvent> LAZY_WALLEY_THEME = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.walley_theme")));
	public static final RegistryObject<SoundEvent> WALLEY_THEME = MUSIC.register("disc.walley_theme", LAZY_WALLEY_THEME);
	
	
	public static final Lazy<SoundEvent> LAZY_OLGA_THEME = Lazy.of(
			() -> new SoundEvent(new ResourceLocation("kikoriki", "disc.olga_theme")));
	public static final RegistryObject<SoundEvent> OLGA_THEME = MUSIC.register("disc.olga_theme", LAZY_OLGA_THEME);

}

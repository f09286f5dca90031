/*
 * Declares the entity types of the kikoriki namespace as lazily built RegistryObject fields on one
 * shared DeferredRegister. Each field hands the register a path and a supplier. The supplier
 * builds an EntityType from a constructor reference and a MobCategory, passes two floats to
 * m_20699_, and ends with m_20712_ on the full id string. Nothing is built at class load: the
 * suppliers run only when the register is processed during registration, so get() on a field has
 * nothing to return before then. The three bosses are MONSTER, fish WATER_CREATURE, the butterfly
 * AMBIENT, and everything else CREATURE.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.meltavio.kikoriki.common.entities.animals.Ant;
import net.meltavio.kikoriki.common.entities.animals.Butterfly;
import net.meltavio.kikoriki.common.entities.animals.Catterpillar;
import net.meltavio.kikoriki.common.entities.animals.Crab;
import net.meltavio.kikoriki.common.entities.animals.Fish;
import net.meltavio.kikoriki.common.entities.animals.Frog;
import net.meltavio.kikoriki.common.entities.animals.Ladybug;
import net.meltavio.kikoriki.common.entities.characters.main.Barry;
import net.meltavio.kikoriki.common.entities.characters.main.Bibi;
import net.meltavio.kikoriki.common.entities.characters.main.Carlin;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;
import net.meltavio.kikoriki.common.entities.characters.main.Olga;
import net.meltavio.kikoriki.common.entities.characters.main.Pin;
import net.meltavio.kikoriki.common.entities.characters.main.Rosa;
import net.meltavio.kikoriki.common.entities.characters.main.Wally;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBarry;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibi;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyCarlin;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyChiko;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyDokko;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrash;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyOlga;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyPin;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyRosa;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyWally;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.BuffedChiko;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.Chiko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;
import net.meltavio.kikoriki.common.entities.characters.minor.Crunch;
import net.meltavio.kikoriki.common.entities.characters.minor.Mulya;
import net.meltavio.kikoriki.common.entities.characters.minor.Munya;
import net.meltavio.kikoriki.common.entities.characters.minor.Mysharik;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.Demon;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterfly;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Plutonian;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Translator;

public class KikorikiEntities
{
	/**
	 * Single register shared by every field below. Its namespace "kikoriki" is put in front of
	 * each path given to register, so "krash" becomes the id kikoriki:krash. It must stay declared
	 * above the fields: static fields initialise in textual order, and each later initialiser
	 * calls register on it. It also has to be attached to the mod event bus for any supplier here
	 * to run.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "kikoriki");

	/**
	 * Template for every entry. The string given to register and the path in the ResourceLocation
	 * passed to m_20712_ are the same, so for "krash" the builder receives "kikoriki:krash", the
	 * id the register assigns. When adding or renaming an entity, change both strings together.
	 * Krash::new is the factory the type uses to create instances, and 0.8f, 0.8f is the float
	 * pair most main characters share.
	 */
	public static final RegistryObject<EntityType<Krash>> KRASH = ENTITY_TYPES.register("krash", () -> EntityType.Builder.m_20704_(Krash::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "krash").toString()));
	public static final RegistryObject<EntityType<Chiko>> CHIKO = ENTITY_TYPES.register("chiko", () -> EntityType.Builder.m_20704_(Chiko::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "chiko").toString()));
	/**
	 * Same chain as CHIKO but with a larger pair, 1.5f then 2.0f. It is registered separately
	 * under kikoriki:buffed_chiko with its own constructor reference, so it is a distinct
	 * EntityType from CHIKO.
	 */
	public static final RegistryObject<EntityType<BuffedChiko>> BUFFED_CHIKO = ENTITY_TYPES.register("buffed_chiko", () -> EntityType.Builder.m_20704_(BuffedChiko::new, MobCategory.CREATURE).m_20699_(1.5f, 2.0f).m_20712_(new ResourceLocation("kikoriki", "buffed_chiko").toString()));
	public static final RegistryObject<EntityType<Carlin>> CARLIN = ENTITY_TYPES.register("carlin", () -> EntityType.Builder.m_20704_(Carlin::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "carlin").toString()));
	public static final RegistryObject<EntityType<Olga>> OLGA = ENTITY_TYPES.register("olga", () -> EntityType.Builder.m_20704_(Olga::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "olga").toString()));
	public static final RegistryObject<EntityType<Rosa>> ROSA = ENTITY_TYPES.register("rosa", () -> EntityType.Builder.m_20704_(Rosa::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "rosa").toString()));
	public static final RegistryObject<EntityType<Wally>> WALLY = ENTITY_TYPES.register("wally", () -> EntityType.Builder.m_20704_(Wally::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "wally").toString()));
	public static final RegistryObject<EntityType<Barry>> BARRY = ENTITY_TYPES.register("barry", () -> EntityType.Builder.m_20704_(Barry::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "barry").toString()));
	public static final RegistryObject<EntityType<Dokko>> DOKKO = ENTITY_TYPES.register("dokko", () -> EntityType.Builder.m_20704_(Dokko::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "dokko").toString()));
	/**
	 * The second oversized character entry: 2.0f, 2.5f, against Dokko's 0.8f pair, under its own
	 * id kikoriki:dokko_golem.
	 */
	public static final RegistryObject<EntityType<DokkoGolem>> DOKKO_GOLEM = ENTITY_TYPES.register("dokko_golem", () -> EntityType.Builder.m_20704_(DokkoGolem::new, MobCategory.CREATURE).m_20699_(2.0f, 2.5f).m_20712_(new ResourceLocation("kikoriki", "dokko_golem").toString()));
	public static final RegistryObject<EntityType<Pin>> PIN = ENTITY_TYPES.register("pin", () -> EntityType.Builder.m_20704_(Pin::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "pin").toString()));
	/**
	 * Bibi is the one main character given 0.6f, 0.6f, the pair the babies below use, instead of
	 * 0.8f.
	 */
	public static final RegistryObject<EntityType<Bibi>> BIBI = ENTITY_TYPES.register("bibi", () -> EntityType.Builder.m_20704_(Bibi::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "bibi").toString()));

	/**
	 * All ten baby entries use 0.6f, 0.6f and CREATURE. Each has its own baby_ path and its own
	 * class, so lookups by type keep babies and adults apart.
	 */
	public static final RegistryObject<EntityType<BabyKrash>> BABY_KRASH = ENTITY_TYPES.register("baby_krash", () -> EntityType.Builder.m_20704_(BabyKrash::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_krash").toString()));
	public static final RegistryObject<EntityType<BabyChiko>> BABY_CHIKO = ENTITY_TYPES.register("baby_chiko", () -> EntityType.Builder.m_20704_(BabyChiko::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_chiko").toString()));
	public static final RegistryObject<EntityType<BabyCarlin>> BABY_CARLIN = ENTITY_TYPES.register("baby_carlin", () -> EntityType.Builder.m_20704_(BabyCarlin::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_carlin").toString()));
	public static final RegistryObject<EntityType<BabyOlga>> BABY_OLGA = ENTITY_TYPES.register("baby_olga", () -> EntityType.Builder.m_20704_(BabyOlga::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_olga").toString()));
	public static final RegistryObject<EntityType<BabyRosa>> BABY_ROSA = ENTITY_TYPES.register("baby_rosa", () -> EntityType.Builder.m_20704_(BabyRosa::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_rosa").toString()));
	public static final RegistryObject<EntityType<BabyWally>> BABY_WALLY = ENTITY_TYPES.register("baby_wally", () -> EntityType.Builder.m_20704_(BabyWally::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_wally").toString()));
	public static final RegistryObject<EntityType<BabyBarry>> BABY_BARRY = ENTITY_TYPES.register("baby_barry", () -> EntityType.Builder.m_20704_(BabyBarry::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_barry").toString()));
	public static final RegistryObject<EntityType<BabyDokko>> BABY_DOKKO = ENTITY_TYPES.register("baby_dokko", () -> EntityType.Builder.m_20704_(BabyDokko::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_dokko").toString()));
	public static final RegistryObject<EntityType<BabyPin>> BABY_PIN = ENTITY_TYPES.register("baby_pin", () -> EntityType.Builder.m_20704_(BabyPin::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_pin").toString()));
	public static final RegistryObject<EntityType<BabyBibi>> BABY_BIBI = ENTITY_TYPES.register("baby_bibi", () -> EntityType.Builder.m_20704_(BabyBibi::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "baby_bibi").toString()));

	/**
	 * Crunch and Mysharik reuse the 0.6f pair of the babies.
	 */
	public static final RegistryObject<EntityType<Crunch>> CRUNCH = ENTITY_TYPES.register("crunch", () -> EntityType.Builder.m_20704_(Crunch::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "crunch").toString()));
	public static final RegistryObject<EntityType<Mysharik>> MYSHARIK = ENTITY_TYPES.register("mysharik", () -> EntityType.Builder.m_20704_(Mysharik::new, MobCategory.CREATURE).m_20699_(0.6f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "mysharik").toString()));

	/**
	 * Tigress is the only entry with 0.75f, 0.75f.
	 */
	public static final RegistryObject<EntityType<Tigress>> TIGRESS = ENTITY_TYPES.register("tigress", () -> EntityType.Builder.m_20704_(Tigress::new, MobCategory.CREATURE).m_20699_(0.75f, 0.75f).m_20712_(new ResourceLocation("kikoriki", "tigress").toString()));
	public static final RegistryObject<EntityType<Mulya>> MULYA = ENTITY_TYPES.register("mulya", () -> EntityType.Builder.m_20704_(Mulya::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "mulya").toString()));
	public static final RegistryObject<EntityType<Munya>> MUNYA = ENTITY_TYPES.register("munya", () -> EntityType.Builder.m_20704_(Munya::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "munya").toString()));
	/**
	 * Translator gets an unequal pair, 0.4f then 0.55f, both below the 0.8f pair that Plutonian
	 * uses.
	 */
	public static final RegistryObject<EntityType<Translator>> TRANSLATOR = ENTITY_TYPES.register("translator", () -> EntityType.Builder.m_20704_(Translator::new, MobCategory.CREATURE).m_20699_(0.4f, 0.55f).m_20712_(new ResourceLocation("kikoriki", "translator").toString()));
	public static final RegistryObject<EntityType<Plutonian>> PLUTONIAN = ENTITY_TYPES.register("plutonian", () -> EntityType.Builder.m_20704_(Plutonian::new, MobCategory.CREATURE).m_20699_(0.8f, 0.8f).m_20712_(new ResourceLocation("kikoriki", "plutonian").toString()));

	// BOSSES
	public static final RegistryObject<EntityType<IronNanny>> IRON_NANNY = ENTITY_TYPES.register("iron_nanny", () -> EntityType.Builder.m_20704_(IronNanny::new, MobCategory.MONSTER).m_20699_(1.55f, 2.0f).m_20712_(new ResourceLocation("kikoriki", "iron_nanny").toString()));
	/**
	 * GiantButterfly shares MobCategory.MONSTER with IronNanny and Demon. Its pair, 1.25f then
	 * 0.6f, puts the larger value first, unlike IronNanny's 1.55f, 2.0f.
	 */
	public static final RegistryObject<EntityType<GiantButterfly>> GIANT_BUTTERFLY = ENTITY_TYPES.register("giant_butterfly", () -> EntityType.Builder.m_20704_(GiantButterfly::new, MobCategory.MONSTER).m_20699_(1.25f, 0.6f).m_20712_(new ResourceLocation("kikoriki", "giant_butterfly").toString()));
	/**
	 * Demon's chain calls m_20719_ before m_20699_; no other entry here calls m_20719_. Its pair,
	 * 2.0f then 3.3f, has the largest second value in the class.
	 */
	public static final RegistryObject<EntityType<Demon>> DEMON = ENTITY_TYPES.register("demon", () -> EntityType.Builder.m_20704_(Demon::new, MobCategory.MONSTER).m_20719_().m_20699_(2.0f, 3.3f).m_20712_(new ResourceLocation("kikoriki", "demon").toString()));

	// ANIMALS
	public static final RegistryObject<EntityType<Fish>> FISH = ENTITY_TYPES.register("fish", () -> EntityType.Builder.m_20704_(Fish::new, MobCategory.WATER_CREATURE).m_20699_(0.95F, 0.45F).m_20720_().m_20712_(new ResourceLocation("kikoriki", "fish").toString()));
	/**
	 * Ladybug is CREATURE with 0.35F, 0.35F. Unlike FISH above it, it adds no call between
	 * m_20699_ and m_20712_.
	 */
	public static final RegistryObject<EntityType<Ladybug>> LADYBUG = ENTITY_TYPES.register("ladybug", () -> EntityType.Builder.m_20704_(Ladybug::new, MobCategory.CREATURE).m_20699_(0.35F, 0.35F).m_20712_(new ResourceLocation("kikoriki", "ladybug").toString()));
	/**
	 * Butterfly is the only type registered as MobCategory.AMBIENT, so it counts in a different
	 * spawn category from the CREATURE animals and from GIANT_BUTTERFLY, which is MONSTER.
	 */
	public static final RegistryObject<EntityType<Butterfly>> BUTTERFLY = ENTITY_TYPES.register("butterfly", () -> EntityType.Builder.m_20704_(Butterfly::new, MobCategory.AMBIENT).m_20699_(0.4F, 0.2F).m_20712_(new ResourceLocation("kikoriki", "butterfly").toString()));
	public static final RegistryObject<EntityType<Catterpillar>> CATTERPILLAR = ENTITY_TYPES.register("catterpillar", () -> EntityType.Builder.m_20704_(Catterpillar::new, MobCategory.CREATURE).m_20699_(0.6F, 0.35F).m_20712_(new ResourceLocation("kikoriki", "catterpillar").toString()));
	public static final RegistryObject<EntityType<Frog>> FROG = ENTITY_TYPES.register("frog", () -> EntityType.Builder.m_20704_(Frog::new, MobCategory.CREATURE).m_20699_(0.5F, 0.45F).m_20712_(new ResourceLocation("kikoriki", "frog").toString()));
	/**
	 * Ant has the smallest pair in the class, 0.1F, 0.1F.
	 */
	public static final RegistryObject<EntityType<Ant>> ANT = ENTITY_TYPES.register("ant", () -> EntityType.Builder.m_20704_(Ant::new, MobCategory.CREATURE).m_20699_(0.1F, 0.1F).m_20712_(new ResourceLocation("kikoriki", "ant").toString()));
	/**
	 * Crab is CREATURE, not WATER_CREATURE like FISH, with 0.55F then 0.25F.
	 */
	public static final RegistryObject<EntityType<Crab>> CRAB = ENTITY_TYPES.register("crab", () -> EntityType.Builder.m_20704_(Crab::new, MobCategory.CREATURE).m_20699_(0.55F, 0.25F).m_20712_(new ResourceLocation("kikoriki", "crab").toString()));
}

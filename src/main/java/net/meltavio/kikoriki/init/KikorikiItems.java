/*
 * Declares the items the kikoriki mod adds to the game item registry as static RegistryObject
 * handles, spread over two DeferredRegisters that share one namespace. Each register call only
 * records a name and a supplier. The supplier runs when Forge fires item registration, and only
 * then does the handle's get() return an item. Spawn eggs and buckets point at entity handles in
 * KikorikiEntities, discs at sound handles in KikorikiSoundEvents, and block items at blocks in
 * KikorikiBlocks, so those registers have to be filled as well. The other entries are plain Items,
 * food Items, or the mod's own item subclasses.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BannerPatternTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.meltavio.kikoriki.common.items.EncyclopediaItem;
import net.meltavio.kikoriki.common.items.KikorikiMobBucketItem;
import net.meltavio.kikoriki.common.items.KikorikiRecordItem;
import net.meltavio.kikoriki.common.items.KikorikiSpawnEggItem;

/**
 * Only static handles live here and no instance is ever made. Every field initializer runs when
 * the class is loaded, which has to happen before item registration fires, because Forge's
 * DeferredRegister refuses new entries once its RegisterEvent has passed.
 */
public class KikorikiItems
{
	/**
	 * Holds every item here except LOGO_ITEM. Both registers write into ForgeRegistries.ITEMS
	 * under "kikoriki", so reusing a name across them would collide at registration. Neither
	 * register adds anything until its register method is called with the mod event bus.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "kikoriki");
	/**
	 * LOGO_ITEM is the only entry, so code that walks ITEMS's entries never meets it. It is still
	 * an ordinary registry entry: this register must also be attached to the bus, or
	 * LOGO_ITEM.get() throws.
	 */
	public static final DeferredRegister<Item> HIDDEN_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "kikoriki");

	/**
	 * The entity handle is passed as is, not through get(), so the egg class decides when the
	 * EntityType is looked up. Every egg below has the same shape: a registry name, an entity
	 * handle, two hex ints and fresh Properties.
	 */
	public static final RegistryObject<Item> KRASH_SPAWN_EGG = ITEMS.register("krash_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.KRASH, 0x14BFFD, 0x0C71FF, new Item.Properties()));

	/**
	 * Baby variants have their own entity handle and registry name, so an adult and a baby never
	 * share an egg item.
	 */
	public static final RegistryObject<Item> BABY_KRASH_SPAWN_EGG = ITEMS.register("baby_krash_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_KRASH, 0x90E0E9, 0x00ACE6, new Item.Properties()));

	public static final RegistryObject<Item> CHIKO_SPAWN_EGG = ITEMS.register("chiko_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.CHIKO, 0xFF008E, 0x4A1C67, new Item.Properties()));

	public static final RegistryObject<Item> BABY_CHIKO_SPAWN_EGG = ITEMS.register("baby_chiko_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_CHIKO, 0xD4587D, 0x471C63,  new Item.Properties()));

	/**
	 * 0x78BF is the same int as 0x0078BF, since hex literals need no leading zeros and the high
	 * digits are simply zero. The same holds for 0x7EC5 on the baby egg below.
	 */
	public static final RegistryObject<Item> CARLIN_SPAWN_EGG = ITEMS.register("carlin_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.CARLIN, 0x78BF, 0x352D74, new Item.Properties()));

	public static final RegistryObject<Item> BABY_CARLIN_SPAWN_EGG = ITEMS.register("baby_carlin_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_CARLIN, 0x7EC5, 0x23267B, new Item.Properties()));

	public static final RegistryObject<Item> OLGA_SPAWN_EGG = ITEMS.register("olga_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.OLGA, 0x7F5796, 0x451762, new Item.Properties()));

	public static final RegistryObject<Item> BABY_OLGA_SPAWN_EGG = ITEMS.register("baby_olga_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_OLGA, 0xAF9ED5, 0x564297, new Item.Properties()));

	public static final RegistryObject<Item> ROSA_SPAWN_EGG = ITEMS.register("rosa_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.ROSA, 0xF6C7D1, 0xDE421A, new Item.Properties()));

	public static final RegistryObject<Item> BABY_ROSA_SPAWN_EGG = ITEMS.register("baby_rosa_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_ROSA, 0xF5BAC1, 0xDE4983, new Item.Properties()));

	public static final RegistryObject<Item> WALLY_SPAWN_EGG = ITEMS.register("wally_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.WALLY, 0xEAC1DB, 0x811C77, new Item.Properties()));

	public static final RegistryObject<Item> BABY_WALLY_SPAWN_EGG = ITEMS.register("baby_wally_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_WALLY, 0xFFACDE, 0xB66CAB, new Item.Properties()));

	public static final RegistryObject<Item> BARRY_SPAWN_EGG = ITEMS.register("barry_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BARRY, 0xFF6738, 0xC22C11, new Item.Properties()));

	public static final RegistryObject<Item> BABY_BARRY_SPAWN_EGG = ITEMS.register("baby_barry_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_BARRY, 0xEF673D, 0xB02B13, new Item.Properties()));

	public static final RegistryObject<Item> DOKKO_SPAWN_EGG = ITEMS.register("dokko_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.DOKKO, 0xF1A300, 0x85241E, new Item.Properties()));

	public static final RegistryObject<Item> BABY_DOKKO_SPAWN_EGG = ITEMS.register("baby_dokko_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_DOKKO, 0xFAB100, 0x992621, new Item.Properties()));

	public static final RegistryObject<Item> DOKKO_GOLEM_SPAWN_EGG = ITEMS.register("dokko_golem_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.DOKKO_GOLEM, 0x8C8663, 0x50492E, new Item.Properties()));

	public static final RegistryObject<Item> PIN_SPAWN_EGG = ITEMS.register("pin_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.PIN, 0x141213, 0xC22621, new Item.Properties()));

	/**
	 * 0x000000 is just the int 0 and gets no special handling in this class.
	 */
	public static final RegistryObject<Item> BABY_PIN_SPAWN_EGG = ITEMS.register("baby_pin_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_PIN, 0x000000, 0xE70025, new Item.Properties()));

	public static final RegistryObject<Item> BIBI_SPAWN_EGG = ITEMS.register("bibi_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BIBI, 0x606C76, 0xE5790C, new Item.Properties()));

	public static final RegistryObject<Item> BABY_BIBI_SPAWN_EGG = ITEMS.register("baby_bibi_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BABY_BIBI, 0xD9D8DD, 0xE7C00B, new Item.Properties()));

	public static final RegistryObject<Item> MYSHARIK_SPAWN_EGG = ITEMS.register("mysharik_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.MYSHARIK, 0xF8E089, 0xA53317, new Item.Properties()));

	public static final RegistryObject<Item> TIGRESS_SPAWN_EGG = ITEMS.register("tigress_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.TIGRESS, 0xFF8700, 0x971C00, new Item.Properties()));

	public static final RegistryObject<Item> MULYA_SPAWN_EGG = ITEMS.register("mulya_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.MULYA, 0xB22011, 0x060709, new Item.Properties()));

	public static final RegistryObject<Item> MUNYA_SPAWN_EGG = ITEMS.register("munya_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.MUNYA, 0xFFFFFF, 0x050A0D, new Item.Properties()));

	public static final RegistryObject<Item> CRUNCH_SPAWN_EGG = ITEMS.register("crunch_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.CRUNCH, 0xA6CE3A, 0xF04130, new Item.Properties()));

	public static final RegistryObject<Item> TRANSLATOR_SPAWN_EGG = ITEMS.register("translator_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.TRANSLATOR, 0xF624BF, 0x5AF322, new Item.Properties()));

	/**
	 * Both ints are the same value, as they are for BUTTERFLY_SPAWN_EGG, so nothing that derives
	 * from the pair can tell the two apart.
	 */
	public static final RegistryObject<Item> PLUTONIAN_SPAWN_EGG = ITEMS.register("plutonian_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.PLUTONIAN, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));

	public static final RegistryObject<Item> ANT_SPAWN_EGG = ITEMS.register("ant_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.ANT, 0x6E4D2D, 0x432201, new Item.Properties()));

	public static final RegistryObject<Item> LADYBUG_SPAWN_EGG = ITEMS.register("ladybug_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.LADYBUG, 0x78507B, 0xB00B59, new Item.Properties()));

	public static final RegistryObject<Item> FISH_SPAWN_EGG = ITEMS.register("fish_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.FISH, 0x7E9581, 0x9F3E34, new Item.Properties()));

	public static final RegistryObject<Item> CRAB_SPAWN_EGG = ITEMS.register("crab_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.CRAB, 0xFF8A62, 0xF94A00, new Item.Properties()));

	public static final RegistryObject<Item> BUTTERFLY_SPAWN_EGG = ITEMS.register("butterfly_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.BUTTERFLY, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));

	/**
	 * The registry string, the field and the KikorikiEntities handle all use this spelling.
	 * Changing the string alone changes the item's id in saved worlds and its asset lookup.
	 */
	public static final RegistryObject<Item> CATTERPILLAR_SPAWN_EGG = ITEMS.register("catterpillar_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.CATTERPILLAR, 0x53E252, 0xB1FE65, new Item.Properties()));

	public static final RegistryObject<Item> FROG_SPAWN_EGG = ITEMS.register("frog_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.FROG, 0x69BB07, 0xABD92F, new Item.Properties()));

	public static final RegistryObject<Item> IRON_NANNY_SPAWN_EGG = ITEMS.register("iron_nanny_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.IRON_NANNY, 0x5B3200, 0xF38B8B, new Item.Properties()));

	/**
	 * Only the string "giant_butterfly_spawn_egg" is stored in worlds and used to find assets, so the
	 * field can be renamed freely but the string cannot.
	 */
	public static final RegistryObject<Item> GIANT_BUTTERFLY_SPAWN_EGG = ITEMS.register("giant_butterfly_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.GIANT_BUTTERFLY, 0xE7DC08, 0xC72743, new Item.Properties()));

	public static final RegistryObject<Item> DEMON_SPAWN_EGG = ITEMS.register("demon_spawn_egg", () -> new KikorikiSpawnEggItem(KikorikiEntities.DEMON, 0xFF5C17, 0xF52F00, new Item.Properties()));

	/**
	 * A plain Item with default Properties and no behaviour of its own.
	 */
	public static final RegistryObject<Item> LOGO_ITEM = HIDDEN_ITEMS.register("logo_item", () -> new Item(new Item.Properties()));
	/**
	 * Sits in ITEMS, unlike the logo entry above, but is otherwise the same kind of bare Item.
	 */
	public static final RegistryObject<Item> KIKORIKI_ITEM = ITEMS.register("kikoriki_item", () -> new Item(new Item.Properties()));

	/**
	 * These three and the horn below are bare Items with default Properties. Nothing in this class
	 * gives them any behaviour beyond the base Item.
	 */
	public static final RegistryObject<Item> CARLIN_FEATHER = ITEMS.register("carlin_feather", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> OLGA_FEATHER = ITEMS.register("olga_feather", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> PIN_FEATHER = ITEMS.register("pin_feather", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> WALLY_HORN = ITEMS.register("wally_horn", () -> new Item(new Item.Properties()));



	/**
	 * The handle is typed as the subclass, so callers get an EncyclopediaItem from get() without a
	 * cast. The buckets and discs below do the same.
	 */
	public static final RegistryObject<EncyclopediaItem> ENCYCLOPEDIA = ITEMS.register("encyclopedia", () -> new EncyclopediaItem(new Item.Properties()));

	/**
	 * A plain Item whose Properties get m_41487_(1). The two buckets and every disc below receive
	 * the same call with the same argument.
	 */
	public static final RegistryObject<Item> HAND_NET = ITEMS.register("hand_net", () -> new Item(new Item.Properties().m_41487_(1)));

	/**
	 * Takes the fish entity handle, which the spawn egg also uses, plus the vanilla constants
	 * Fluids.f_76193_ and SoundEvents.f_11779_. The crab bucket below differs only in its name and
	 * entity handle.
	 */
	public static final RegistryObject<KikorikiMobBucketItem> FISH_BUCKET = ITEMS.register("fish_bucket", () -> new KikorikiMobBucketItem(KikorikiEntities.FISH, Fluids.f_76193_, SoundEvents.f_11779_, new Item.Properties().m_41487_(1)));
	public static final RegistryObject<KikorikiMobBucketItem> CRAB_BUCKET = ITEMS.register("crab_bucket", () -> new KikorikiMobBucketItem(KikorikiEntities.CRAB, Fluids.f_76193_, SoundEvents.f_11779_, new Item.Properties().m_41487_(1)));

	/**
	 * The first int runs 16 to 24 across the nine discs in declaration order, with no gaps and no
	 * repeats. The last int differs per disc, from 28 here up to 192 on the vint disc. Every disc
	 * chains m_41487_(1) and then m_41497_(Rarity.RARE) on its own fresh Properties, and its sound
	 * handle is passed without get().
	 */
	public static final RegistryObject<KikorikiRecordItem> KRASH_DISC = ITEMS.register("krash_disc", () -> new KikorikiRecordItem(16, KikorikiSoundEvents.KRASH_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 28));
	/**
	 * "chicko_disc" is spelled differently from "chiko_spawn_egg". The two names are independent
	 * strings, and only this one ties the disc to its assets and save data.
	 */
	public static final RegistryObject<KikorikiRecordItem> CHICKO_DISC = ITEMS.register("chicko_disc", () -> new KikorikiRecordItem(17, KikorikiSoundEvents.CHICKO_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 64));
	public static final RegistryObject<KikorikiRecordItem> CARLIN_DISC = ITEMS.register("carlin_disc", () -> new KikorikiRecordItem(18, KikorikiSoundEvents.CARLIN_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 69));
	public static final RegistryObject<KikorikiRecordItem> OLGA_DISC = ITEMS.register("olga_disc", () -> new KikorikiRecordItem(19, KikorikiSoundEvents.OLGA_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 67));
	/**
	 * The field is ROSA_DISC but the registry name is "o_rosa_disc". Saves and assets follow the
	 * string, so renaming the field is harmless, while changing the string is not.
	 */
	public static final RegistryObject<KikorikiRecordItem> ROSA_DISC = ITEMS.register("o_rosa_disc", () -> new KikorikiRecordItem(20, KikorikiSoundEvents.O_ROSA_MUSIC, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 61));
	public static final RegistryObject<KikorikiRecordItem> WALLY_DISC = ITEMS.register("wally_disc", () -> new KikorikiRecordItem(21, KikorikiSoundEvents.WALLY_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 54));
	/**
	 * The registry name is "my_butterfly_disc", which does not match the butterfly spawn egg name.
	 */
	public static final RegistryObject<KikorikiRecordItem> MY_BUTTERFLY_DISC = ITEMS.register("my_butterfly_disc", () -> new KikorikiRecordItem(22, KikorikiSoundEvents.MY_BUTTERFLY_MUSIC, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 35));
	public static final RegistryObject<KikorikiRecordItem> DISCO_DISC = ITEMS.register("disco_disc", () -> new KikorikiRecordItem(23, KikorikiSoundEvents.DISCO_MUSIC, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 79));
	/**
	 * Holds the largest first argument (24) and the largest last argument (192) of the nine discs.
	 */
	public static final RegistryObject<KikorikiRecordItem> VINT_DISC = ITEMS.register("vint_disc", () -> new KikorikiRecordItem(24, KikorikiSoundEvents.DISC_FROM_VINT, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 192));

	/**
	 * Each food supplier builds its own FoodProperties builder, calls m_38760_ with an int and
	 * m_38758_ with a float, then finishes with m_38767_ and hands the result to m_41489_. Each
	 * cooked variant passes larger values than its raw one: fish goes from 2 and 0.1F to 5 and
	 * 0.6F, crab from 3 and 0.4F to 7 and 0.8F.
	 */
	public static final RegistryObject<Item> RAW_FISH = ITEMS.register("raw_fish", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
	public static final RegistryObject<Item> CRAB_MEAT = ITEMS.register("crab_meat", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.4F).m_38767_())));
	public static final RegistryObject<Item> COOKED_FISH = ITEMS.register("cooked_fish", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_())));
	/**
	 * The field is COOKED_CRAB but the registry name is "cooked_crab_meat", so any lookup by name
	 * must use the longer string.
	 */
	public static final RegistryObject<Item> COOKED_CRAB = ITEMS.register("cooked_crab_meat", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(7).m_38758_(0.8F).m_38767_())));

	/**
	 * The three candies pass identical values, 1 and 0.1F, and differ only in registry name. Their
	 * float matches raw fish.
	 */
	public static final RegistryObject<Item> CANDY1 = ITEMS.register("candy1", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38767_())));
	public static final RegistryObject<Item> CANDY2 = ITEMS.register("candy2", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38767_())));
	public static final RegistryObject<Item> CANDY3 = ITEMS.register("candy3", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38767_())));



	/**
	 * Passes 1F, the largest float among the foods here, with the int 6.
	 */
	public static final RegistryObject<Item> SANDWICH = ITEMS.register("sandwich", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(1F).m_38767_())));

	/**
	 * get() on the block handle sits inside the supplier, so it runs at item registration, after
	 * Forge has registered blocks. Calling it directly in the field initializer would run at class
	 * load, while the block handle is still empty, and throw.
	 */
	public static final RegistryObject<BlockItem> JAMA_TREE_LOG = ITEMS.register("jama_tree_log", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_LOG.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> STRIPPED_JAMA_TREE_LOG = ITEMS.register("stripped_jama_tree_log", () -> new BlockItem(KikorikiBlocks.STRIPPED_JAMA_TREE_LOG.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_WOOD = ITEMS.register("jama_tree_wood", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_WOOD.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> STRIPPED_JAMA_TREE_WOOD = ITEMS.register("stripped_jama_tree_wood", () -> new BlockItem(KikorikiBlocks.STRIPPED_JAMA_TREE_WOOD.get(), new Item.Properties()));


	/**
	 * The planks and the rest of the jama tree set follow the same pattern. Each BlockItem wraps
	 * the KikorikiBlocks entry whose field name matches its own.
	 */
	public static final RegistryObject<BlockItem> JAMA_TREE_PLANKS = ITEMS.register("jama_tree_planks", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_PLANKS.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_STAIRS = ITEMS.register("jama_tree_stairs", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_STAIRS.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_BUTTON = ITEMS.register("jama_tree_button", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_BUTTON.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_FENCE = ITEMS.register("jama_tree_fence", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_FENCE.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_FENCE_GATE = ITEMS.register("jama_tree_fence_gate", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_FENCE_GATE.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_PRESSURE_PLATE = ITEMS.register("jama_tree_pressure_plate", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_PRESSURE_PLATE.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_SLAB = ITEMS.register("jama_tree_slab", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_SLAB.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_LEAVES = ITEMS.register("jama_tree_leaves", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_LEAVES.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> JAMA_TREE_SAPLING = ITEMS.register("jama_tree_sapling", () -> new BlockItem(KikorikiBlocks.JAMA_TREE_SAPLING.get(), new Item.Properties()));

	/**
	 * Names such as "grass_block", "dirt" and "ice" become kikoriki:grass_block and so on, which
	 * are ids distinct from the vanilla minecraft: entries despite the shared path.
	 */
	public static final RegistryObject<BlockItem> GRASS_BLOCK = ITEMS.register("grass_block", () -> new BlockItem(KikorikiBlocks.GRASS_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> DIRT = ITEMS.register("dirt", () -> new BlockItem(KikorikiBlocks.DIRT.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> SAND = ITEMS.register("sand", () -> new BlockItem(KikorikiBlocks.SAND.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> SNOW = ITEMS.register("snow", () -> new BlockItem(KikorikiBlocks.SNOW.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> ICE = ITEMS.register("ice", () -> new BlockItem(KikorikiBlocks.ICE.get(), new Item.Properties()));
	public static final RegistryObject<BlockItem> SNOW_BLOCK = ITEMS.register("snow_block", () -> new BlockItem(KikorikiBlocks.SNOW_BLOCK.get(), new Item.Properties()));

	/**
	 * Follows the same deferred block lookup as the entries above and is the last item this class
	 * registers.
	 */
	public static final RegistryObject<BlockItem> WALLY_WOOL = ITEMS.register("wally_wool", () -> new BlockItem(KikorikiBlocks.WALLY_WOOL.get(), new Item.Properties()));


	/**
	 * Returns whatever TagKey BannerPatternTags.m_215797_ yields for the name it is given. Nothing
	 * here adds the kikoriki namespace or checks pName for null or empty input.
	 */
	private static TagKey<BannerPattern> registerPattern(String pName) {
		return BannerPatternTags.m_215797_(pName);
	}
}

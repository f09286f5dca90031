/*
 * Creates tag keys in the kikoriki namespace for blocks and biomes. A key is only a name: which
 * blocks or biomes belong to it comes from tag data loaded at runtime, not from this class.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

public class KikorikiTags
{
	public static final TagKey<Block> JAMA_TREES = createBlockTag("jama_trees");

	public static final TagKey<Block> KIKORIKI_CAN_SPAWNS = createBlockTag("kikoriki_can_spawns");
	public static final TagKey<Block> KIKORIKI_ANIMALS_CAN_SPAWNS = createBlockTag("kikoriki_animals_can_spawns");

	public static final TagKey<Biome> OVERWORLD_VALID_TO_SPAWN = createBiomeTag("overworld_valid_to_spawn");
	public static final TagKey<Biome> IS_GROVE = createBiomeTag("is_grove");
	public static final TagKey<Biome> INSECTS_VALID_TO_SPAWN = createBiomeTag("insects_valid_to_spawn");
	public static final TagKey<Biome> FROG_VALID_TO_SPAWN = createBiomeTag("frog_valid_to_spawn");

	private static TagKey<Block> createBlockTag(final String name)
	{
		// The registry key passed here, Registries.f_256747_, has to match the TagKey<Block>
		// return type. createBiomeTag differs only in passing f_256952_.
		return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("kikoriki", name));
	}

	private static TagKey<Biome> createBiomeTag(final String name)
	{
		return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("kikoriki", name));
	}
}

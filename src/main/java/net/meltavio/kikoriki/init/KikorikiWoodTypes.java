/*
 * Defines the jama tree block set type and wood type, both named kikoriki:jama_tree.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public class KikorikiWoodTypes
{
	public static final BlockSetType JAMA_TREE_TYPE = BlockSetType.m_272115_(new BlockSetType(new ResourceLocation("kikoriki", "jama_tree").toString()));
	/**
	 * Depends on JAMA_TREE_TYPE being initialised first, since static fields run top to bottom and
	 * this wood type is built around it.
	 */
	public static WoodType JAMA_TREE = WoodType.m_61844_(new WoodType(new ResourceLocation("kikoriki", "jama_tree").toString(), JAMA_TREE_TYPE));
}

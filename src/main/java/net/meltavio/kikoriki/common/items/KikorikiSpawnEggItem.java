package net.meltavio.kikoriki.common.items;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * A spawn egg that takes its entity type from a supplier, so it can be built before the entity
 * types are registered.
 */
public class KikorikiSpawnEggItem extends ForgeSpawnEggItem {
	public KikorikiSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(type, backgroundColor, highlightColor, properties);
	}
}

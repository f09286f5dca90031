package net.meltavio.kikoriki.common.items;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

/**
 * A music disc whose sound comes from a supplier. The length is given in seconds.
 */
public class KikorikiRecordItem extends RecordItem {

	/**
	 * The comparator value is the redstone signal a jukebox gives while holding this disc.
	 */
	public KikorikiRecordItem(int comparatorValue, Supplier<SoundEvent> sound, Item.Properties properties, int length) {
		super(comparatorValue, sound, properties, length * 20);
	}
}

/*
 * A music disc item that passes its comparator level, sound and properties unchanged to the base
 * disc class.
 */
package net.meltavio.kikoriki.common.items;

import net.minecraft.item.Item;
import net.minecraft.item.MusicDiscItem;
import net.minecraft.util.SoundEvent;

public class KikorikiMusicDiscItem extends MusicDiscItem {

	public KikorikiMusicDiscItem(int comparatorValueIn, SoundEvent soundIn, Item.Properties builder) {
		super(comparatorValueIn, soundIn, builder);
	}

}

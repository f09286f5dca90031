package net.meltavio.kikoriki.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.AbstractButtonBlock;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;

/**
 * A button block whose sound depends on the powered flag, choosing between two fixed library sound
 * events; the constructor passes true as the base class's boolean flag.
 */
public class KikorikiWoodButtonBlock extends AbstractButtonBlock {
	public KikorikiWoodButtonBlock(AbstractBlock.Properties properties) {
		super(true, properties);
	}

	protected SoundEvent func_196369_b(boolean powered) {
		return powered ? SoundEvents.field_187885_gS : SoundEvents.field_187883_gR;
	}
}

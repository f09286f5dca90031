// Stand-in for Minecraft 1.20.1's ShearsItem, as Forge 47 patches it: only what this mod's shearable mobs need.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.IForgeShearable;

/** Used on a mob that can be shorn now: the mob is shorn and what it gives drops at it. */
public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        BlockPos pos = target.m_20183_();
        if (!(target instanceof IForgeShearable shearable) || !shearable.isShearable(stack, target.m_9236_(), pos)) {
            return InteractionResult.PASS;
        }
        if (!target.m_9236_().f_46443_) {
            for (ItemStack drop : shearable.onSheared(player, stack, target.m_9236_(), pos, 0)) {
                target.m_19984_(drop, 1.0F);
            }
        }
        return InteractionResult.m_19078_(target.m_9236_().f_46443_);
    }
}

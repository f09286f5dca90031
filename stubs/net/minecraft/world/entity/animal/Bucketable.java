// Stand-in for Minecraft 1.20.1's Bucketable: only what this mod calls.
package net.minecraft.world.entity.animal;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** A mob that a water bucket picks up into its own bucket item, with its data in the stack's tag. */
public interface Bucketable {
    boolean m_27487_();

    void m_27497_(boolean fromBucket);

    void m_6872_(ItemStack bucket);

    void m_142278_(CompoundTag tag);

    ItemStack m_28282_();

    SoundEvent m_142623_();

    /**
     * Minecraft also saves the NoAI, Silent, NoGravity, Glowing and Invulnerable flags, which the
     * loader below reads back.
     */
    static void m_148822_(Mob mob, ItemStack bucket) {
        if (mob.m_8077_()) {
            bucket.m_41714_(mob.m_7770_());
        }
        bucket.m_41784_().m_128350_("Health", mob.m_21223_());
    }

    static void m_148825_(Mob mob, CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            mob.m_21153_(tag.m_128457_("Health"));
        }
    }

    static <T extends LivingEntity & Bucketable> Optional<InteractionResult> m_148828_(Player player, InteractionHand hand, T mob) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() == Items.f_42447_ && mob.m_6084_()) {
            mob.m_5496_(mob.m_142623_(), 1.0F, 1.0F);
            ItemStack bucket = mob.m_28282_();
            mob.m_6872_(bucket);
            if (player.m_150110_().f_35937_) {
                player.m_150109_().m_36054_(bucket);
            } else {
                held.m_41774_(1);
                if (held.m_41619_()) {
                    player.m_21008_(hand, bucket);
                } else if (!player.m_150109_().m_36054_(bucket)) {
                    player.m_36176_(bucket, false);
                }
            }
            // Minecraft also fires the filled-bucket advancement trigger here.
            if (!mob.m_9236_().f_46443_) {
                mob.m_146870_();
            }
            return Optional.of(InteractionResult.SUCCESS);
        }
        return Optional.empty();
    }
}

/*
 * A mob bucket item that, when m_142131_ is called on a server level, creates an entity at the
 * given position with MobSpawnType.BUCKET and copies data from the stack onto it. m_142131_ drops
 * every non-server level and hands the work to the private m_151141_, which creates the entity and
 * applies the stack data. The constructors keep the entity-type supplier so the type is looked up
 * on demand, and the overload taking a fixed fluid and sound wraps them into suppliers.
 */
package net.meltavio.kikoriki.common.items;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

public class KikorikiMobBucketItem extends MobBucketItem {
    /**
     * Stored as a supplier rather than a resolved type, so the entity type can be registered after
     * this item is built; getEntityType resolves it again on each call.
     */
    private final Supplier<? extends EntityType<?>> entityTypeSupplier;

    public KikorikiMobBucketItem(Supplier<? extends EntityType<?>> entitySupplier, Supplier<? extends Fluid> fluidSupplier, Supplier<? extends SoundEvent> soundSupplier, Properties properties) {
        super(entitySupplier, fluidSupplier, soundSupplier, properties);
        this.entityTypeSupplier = entitySupplier;
    }

    protected EntityType<?> getEntityType() {
        return entityTypeSupplier.get();
    }

    /**
     * Delegates to the supplier constructor with constant lambdas, so fixed fluid and sound values
     * end up handled exactly like suppliers.
     */
    public KikorikiMobBucketItem(Supplier<? extends EntityType<?>> entitySupplier, Fluid fluid, SoundEvent event, Properties properties) {
        this(entitySupplier, () -> fluid, () -> event, properties);
    }

    @Override
    public void m_142131_(@Nullable Player player, Level world, ItemStack stack, BlockPos pos) {
        // On any level that is not a ServerLevel nothing happens at all, so no entity is created
        // and no game event is sent from the client side.
        if (world instanceof ServerLevel serverLevel) {
            this.m_151141_(serverLevel, stack, pos);
            world.m_142346_(player, GameEvent.f_157810_, pos);
        }

    }

    private void m_151141_(ServerLevel world, ItemStack stack, BlockPos pos) {
        // The entity type comes from getFishType, not getEntityType, and the checks below allow
        // for a null result.
        Entity entity = this.getFishType().m_20592_(world, stack, null, pos, MobSpawnType.BUCKET, true, false);
        // Only a Bucketable entity gets the stack's m_41784_ tag passed to m_142278_ and then
        // m_27497_(true); any other entity type skips both calls.
        if (entity instanceof Bucketable bucketable) {
            bucketable.m_142278_(stack.m_41784_());
            bucketable.m_27497_(true);
        }

        // The entity != null test guards the m_6593_ call when the creation call above returns
        // nothing, and the stack's m_41786_ value is passed only when m_41788_ is true.
        if (stack.m_41788_() && entity != null) {
            entity.m_6593_(stack.m_41786_());
        }

    }
}

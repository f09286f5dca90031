// Stand-in for Minecraft 1.20.1's SpawnEggItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

/** Spawns its type above the block it is used on; used on an adult of its type it asks that mob for offspring. */
public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    /**
     * The tag is ignored and the default type always comes back, whereas Minecraft first reads an
     * entity id from the stack's tag.
     */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        return this.defaultType;
    }

    public boolean m_43230_(@Nullable CompoundTag tag, EntityType<?> type) {
        return this.m_43228_(tag) == type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        // The spawn is always the block above the clicked one, whatever face was hit; Minecraft
        // uses the clicked face and also turns a clicked spawner to this type.
        BlockPos pos = context.m_8083_().m_7494_();
        Entity spawned = this.m_43228_(stack.m_41783_()).m_20592_(level, stack, context.m_43723_(), pos, MobSpawnType.SPAWN_EGG, true, false);
        if (spawned != null) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    public Optional<Mob> m_43215_(Player player, Mob mob, EntityType<? extends Mob> type, ServerLevel level, Vec3 pos, ItemStack stack) {
        if (!this.m_43230_(stack.m_41783_(), type)) {
            return Optional.empty();
        }
        Mob offspring = mob instanceof AgeableMob parent ? parent.m_142606_(level, parent) : type.m_20615_(level);
        if (offspring == null) {
            return Optional.empty();
        }
        offspring.m_6863_(true);
        if (!offspring.m_6162_()) {
            return Optional.empty();
        }
        offspring.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
        level.m_7967_(offspring);
        if (stack.m_41788_()) offspring.m_6593_(stack.m_41786_());
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return Optional.of(offspring);
    }
}

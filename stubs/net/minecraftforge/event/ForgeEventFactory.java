// Stand-in for Forge 47's ForgeEventFactory: only what this mod calls.
package net.minecraftforge.event;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.LivingConversionEvent;

/** Posts the game events on MinecraftForge.EVENT_BUS and turns their outcome into the caller's answer. */
public class ForgeEventFactory {
    /** True when a listener canceled the taming; none here cancels it. */
    public static boolean onAnimalTame(Animal animal, Player tamer) {
        MinecraftForge.EVENT_BUS.post(new AnimalTameEvent(animal));
        return false;
    }

    /** Whether the entity may change the world: with no listener setting a result, the level's mobGriefing rule. */
    public static boolean getMobGriefingEvent(Level level, @Nullable Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityMobGriefingEvent(entity));
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }

    /** False when a listener canceled the conversion; none here cancels it. */
    public static boolean canLivingConvert(LivingEntity entity, EntityType<? extends LivingEntity> outcome, Consumer<Integer> timer) {
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Pre(entity));
        return true;
    }

    public static void onLivingConvert(LivingEntity entity, LivingEntity outcome) {
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(entity));
    }

    /** Runs the mob's finalizeSpawn; no listener of this mod hears the spawn's own event. */
    @Nullable
    public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
        return mob.m_6518_(level, difficulty, spawnType, spawnData, spawnTag);
    }
}

/*
 * Defines a schooling fish entity with two variants whose variant id and scale live in synced
 * entity data, registered with defaults in m_8097_ and read or written only through m_28554_,
 * m_28464_, getFishScale and setFishScale. Both values move through three paths: m_7380_ and
 * m_7378_ save and load them under "Variant" and "FishScale", m_6872_ writes them into a bucket's
 * tag under "BucketVariantTag" and "FishScale", and m_6518_ reads that bucket tag back or else
 * rolls a random variant and scale. The GeckoLib controller's predicate picks a swim or flop loop
 * from the variant, and init registers the in-water spawn rule.
 */
package net.meltavio.kikoriki.common.entities.animals;

import com.mojang.serialization.Codec;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeMod;
import net.meltavio.kikoriki.common.entities.KikorikiAbstractSchoolingFish;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiSoundEvents;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Fish extends KikorikiAbstractSchoolingFish implements GeoEntity, VariantHolder<Fish.Variant> {

    /**
     * Swim loops play while m_20072_() is true and flop loops otherwise; the DEF_ pair goes with
     * variant id 0 and the FAT_ pair with id 1.
     */
    protected static final RawAnimation DEF_MOVE_ANIM = RawAnimation.begin().thenLoop("animation.def_fish.swim");
    protected static final RawAnimation FAT_MOVE_ANIM = RawAnimation.begin().thenLoop("animation.fat_fish.swim");
    protected static final RawAnimation DEF_FLOP_ANIM = RawAnimation.begin().thenLoop("animation.def_fish.flop");
    protected static final RawAnimation FAT_FLOP_ANIM = RawAnimation.begin().thenLoop("animation.fat_fish.flop");

    /**
     * One cache per fish instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced integer holding the Variant id; m_28554_ maps it back through Variant.byId, so a
     * stored out-of-range value clamps to DEFAULT or THICC.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT_ID = SynchedEntityData.m_135353_(Fish.class,
            EntityDataSerializers.f_135028_);

    /**
     * Synced float for the fish's scale, 1.0 by default from m_8097_, then set from a bucket tag,
     * saved data or the random roll in m_6518_.
     */
    private static final EntityDataAccessor<Float> ID_FISH_SIZE = SynchedEntityData.m_135353_(Fish.class,
            EntityDataSerializers.f_135029_);

    public Fish(EntityType<? extends Fish> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Picks by variant first, then by m_20072_(): id 0 gives DEF_MOVE_ANIM or DEF_FLOP_ANIM, id 1
     * gives FAT_MOVE_ANIM or FAT_FLOP_ANIM. setAndContinue sets the loop and returns
     * PlayState.CONTINUE.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {

        if (this.m_28554_().getId() == 0) {
            if (this.m_20072_()) {
                return event.setAndContinue(DEF_MOVE_ANIM);
            } else {
                return event.setAndContinue(DEF_FLOP_ANIM);
            }
        }

        if (this.m_28554_().getId() == 1) {
            if (this.m_20072_()) {
                return event.setAndContinue(FAT_MOVE_ANIM);
            } else {
                return event.setAndContinue(FAT_FLOP_ANIM);
            }
        }

        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 means a switch between swim and flop cuts over with no
        // blending.
        controllerRegistrar.add(new AnimationController<Fish>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn,
            MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {

        // Tag type 3 is an int tag. A fish carrying a stored variant keeps it and its scale and returns early,
        // which skips super and the random variant and scale below.
        if (dataTag != null && dataTag.m_128425_("BucketVariantTag", 3)) {
            this.m_28464_(Variant.byId(dataTag.m_128451_("BucketVariantTag")));
            this.setFishScale(dataTag.m_128457_("FishScale"));
            return spawnDataIn;
        } else {
            // Fresh spawns get a variant from Util.m_214670_ over all Variant values using
            // worldIn.m_213780_(), and a scale of 1.0 plus 0.3 times a draw from the entity's own
            // random, so a draw of 0.5 gives 1.15.
            this.m_28464_(Util.m_214670_(Variant.values(), worldIn.m_213780_()));
            this.setFishScale(1.0F + f_19796_.m_188501_() * 0.3F);
            return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
        }
    }

    /**
     * Writes the bucket half of the round trip that m_6518_ reads: after super fills the bucket,
     * the variant id goes under "BucketVariantTag" and the scale under "FishScale". A THICC fish
     * at scale 1.2 stores 1 and 1.2, and m_6518_ given that tag rebuilds a THICC fish at 1.2.
     */
    @Override
    public void m_6872_(ItemStack bucket) {
        super.m_6872_(bucket);
        CompoundTag tag = bucket.m_41784_();
        tag.m_128405_("BucketVariantTag", this.m_28554_().id);
        tag.m_128350_("FishScale", this.getFishScale());
    }

    /**
     * super runs first so the parent's goals stay in place. PanicGoal at priority 0 outranks both
     * avoid goals, which share priority 1, flee from Player or Smesharik within 8 blocks, and use
     * speeds 1.6 and 1.4.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Player.class, 8.0F, 1.6D, 1.4D));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Smesharik.class, 8.0F, 1.6D, 1.4D));
    }

    /**
     * Built on the Monster base builder, so any attribute not set here keeps that builder's value.
     */
    public static AttributeSupplier.Builder createFishAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.75D)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.2);
    }

    /**
     * Returns the variant of this fish.
     */
    @Override
    public Fish.Variant m_28554_() {
        return Fish.Variant.byId(this.f_19804_.m_135370_(DATA_VARIANT_ID));
    }

    /**
     * Set the variant of this fish with the given Variant enum type.
     */
    @Override
    public void m_28464_(Fish.Variant variant) {
        this.f_19804_.m_135381_(DATA_VARIANT_ID, variant.id);
    }

    public float getFishScale() {
        return this.f_19804_.m_135370_(ID_FISH_SIZE);
    }

    public void setFishScale(float size) {
        this.f_19804_.m_135381_(ID_FISH_SIZE, size);
    }

    /**
     * super runs first so the parent's entries exist too; this adds variant id 0 (DEFAULT) and
     * scale 1.0, the entries every variant and scale getter and setter in this class depend on.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_VARIANT_ID, 0);
        this.f_19804_.m_135372_(ID_FISH_SIZE, 1.0F);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Saved data keys the variant as "Variant" while the bucket uses "BucketVariantTag"; only
        // "FishScale" is common to both formats.
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.m_28554_().id);
        compound.m_128350_("FishScale", this.getFishScale());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The stored int passes through Variant.byId, so under CLAMP an id of 7 loads as THICC and
        // -1 as DEFAULT.
        this.m_28464_(Fish.Variant.byId(compound.m_128451_("Variant")));
        this.setFishScale(compound.m_128457_("FishScale"));
    }

    @Override
    public int getMaxSchoolSize() {
        // Caps the school size at 128 fish.
        return 128;
    }

    protected SoundEvent m_5592_() {
        return KikorikiSoundEvents.FISH_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return KikorikiSoundEvents.FISH_HURT.get();
    }

    /**
     * Builds a new FISH_BUCKET stack on every call, so no stack is shared between calls.
     */
    public ItemStack m_28282_() {
        return new ItemStack(KikorikiItems.FISH_BUCKET.get());
    }

    @Override
    protected SoundEvent getFlopSound() {
        return KikorikiSoundEvents.FISH_FLOP.get();
    }

    /**
     * Two variants with fixed ids 0 and 1; the id is what gets synced and stored, and the name is
     * the serialized form.
     */
    public static enum Variant implements StringRepresentable {

        DEFAULT(0, "default"),
        THICC(1, "thicc");

        public static final Codec<Variant> CODEC = StringRepresentable.m_216439_(Variant::values);
        /**
         * CLAMP maps any id below 0 to DEFAULT and any id above 1 to THICC, so byId always returns
         * one of the two values.
         */
        private static final IntFunction<Variant> BY_ID = ByIdMap.m_262839_(Variant::getId, values(),
                ByIdMap.OutOfBoundsStrategy.CLAMP);
        /**
         * Package-private so Fish reads it directly as variant.id; getId returns the same value
         * for the ByIdMap lookup.
         */
        final int id;
        private final String name;

        private Variant(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return this.id;
        }

        public static Variant byId(int id) {
            return BY_ID.apply(id);
        }

        /**
         * Serialized name that CODEC works with, "default" or "thicc".
         */
        public String m_7912_() {
            return this.name;
        }
    }

    /**
     * The y-range is inclusive at both ends: if level.m_5736_() returned 63, pos y must lie from
     * 50 to 63. All five conditions are joined with &&, so a false config flag rejects the spawn
     * before any fluid or block lookup. The fluid at pos.m_7495_() must carry tag f_13131_, and
     * the block at pos.m_7494_() must match Blocks.f_49990_.
     */
    public static void init() {
        SpawnPlacements.m_21754_(KikorikiEntities.FISH.get(), SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entity, level, type, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld
                        && pos.m_123342_() >= level.m_5736_() - 13 && pos.m_123342_() <= level.m_5736_()
                        && level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)
                        && level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_));
    }

}

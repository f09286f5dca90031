/*
 * Defines an animated fish with two variants, a random size and a rare titan form, built on
 * SizeableFishEntity and animated through GeckoLib. Variant and scale are synced data, saved to
 * NBT as Variant and FishScale and written to a bucket as BucketVariantTag and BucketScale. On its
 * first spawn the fish either takes its variant back from a bucket tag or rolls a new variant,
 * scale and titan flag. Whenever it is evaluated, the animation predicate picks a looping flop or
 * swim clip depending on whether the fish is in water. Titans also get a goal to flee from
 * players.
 */
package net.meltavio.kikoriki.common.entities.animals;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;
import net.meltavio.kikoriki.common.entities.SizeableFishEntity;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiSounds;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class FishEntity extends SizeableFishEntity implements IAnimatable {

    /**
     * Holds this entity's GeckoLib animation state and is handed out by getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Synced variant number and size factor, registered in func_70088_a with defaults 0 and 1.0.
     */
    private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(FishEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<Float> FISH_SCALE = EntityDataManager.func_187226_a(FishEntity.class, DataSerializers.field_187193_c);

    public FishEntity(EntityType<? extends FishEntity> type, World world) {
        super(type, world);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Out of water the fish plays the looping flop clip and in water the looping swim clip;
        // both paths return CONTINUE, so the controller never stops.
        if (!this.func_70090_H()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("flop", true));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition time of 0 ticks makes clips switch without blending.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    @Nullable
    public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty, SpawnReason spawnReason, @Nullable ILivingEntityData spawnData, @Nullable CompoundNBT dataTag) {
        // Type id 3 is an int tag. A bucket release restores only the variant and returns at once,
        // skipping the rolls below and the parent's spawn setup.
        if (dataTag != null && dataTag.func_150297_b("BucketVariantTag", 3)) {
            this.setVariant(dataTag.func_74762_e("BucketVariantTag"));
            return spawnData;
        } else {
            // nextInt(2) gives variant 0 or 1. The scale lands in [1.0, 1.3), so a nextFloat of
            // 0.5 gives 1.15, and a fish becomes a titan with a 1 in 100 chance.
            this.setVariant(this.field_70146_Z.nextInt(2));
            this.setFishScale(1.0f + this.field_70146_Z.nextFloat() * 0.3F);
            this.setTitan(this.field_70146_Z.nextInt(100) == 0);
            return super.func_213386_a(world, difficulty, spawnReason, spawnData, dataTag);
        }
    }

    @Override
    protected void setBucketData(ItemStack bucket) {
        if (this.func_145818_k_()) {
            bucket.func_200302_a(this.func_200201_e());
        }

        // Stores the variant and scale in the bucket's tag next to any display name; func_213386_a
        // reads the variant back when the fish is released.
        CompoundNBT compoundnbt = bucket.func_196082_o();
        compoundnbt.func_74768_a("BucketVariantTag", this.getVariant());
        compoundnbt.func_74776_a("BucketScale", this.getFishScale());
    }

    @Override
    protected void func_184651_r() {
        super.func_184651_r();
        // These are added after the parent's goals at priorities 0 and 1, so panicking outranks
        // fleeing.
        this.field_70714_bg.func_75776_a(0, new PanicGoal(this, 1.25D));
        this.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<PlayerEntity>(this, PlayerEntity.class, 8.0F, 1.6D, 1.4D) {
            @Override
            public boolean func_75250_a() {
                // Only titans flee, and only when the usual avoid check also passes for a player
                // within 8 blocks; they run at speed 1.6 far and 1.4 near.
                return FishEntity.this.isTitan() && super.func_75250_a();
            }
        });
    }

    public static AttributeModifierMap.MutableAttribute createFishAttributes() {
        // Monster base attributes with max health 3 and movement speed 0.75.
        return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233818_a_, 3.0D).func_233815_a_(Attributes.field_233821_d_, 0.75D);
    }

    @Override
    public float func_213355_cm() {
        // Titans report a scale of 5, all others 1.
        return isTitan() ? 5.0F : 1.0F;
    }

    public int getVariant() {
        // Clamped to 0..1, so a stored 4 reads as 1 and a stored -2 reads as 0.
        return MathHelper.func_76125_a(this.field_70180_af.func_187225_a(VARIANT), 0, 1);
    }

    public void setVariant(int variant) {
        this.field_70180_af.func_187227_b(VARIANT, variant);
    }

    public float getFishScale() {
        return (Float)this.field_70180_af.func_187225_a(FISH_SCALE);
    }

    public void setFishScale(float scale) {
        this.field_70180_af.func_187227_b(FISH_SCALE, scale);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(VARIANT, 0);
        this.field_70180_af.func_187214_a(FISH_SCALE, 1.0F);
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        // Written through the clamped getter, so a saved variant is always 0 or 1.
        compound.func_74768_a("Variant", this.getVariant());
        compound.func_74776_a("FishScale", this.getFishScale());
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.setVariant(compound.func_74762_e("Variant"));
        // A save without FishScale loads a scale of 0.0, because a missing float key reads as
        // zero.
        this.setFishScale(compound.func_74760_g("FishScale"));
    }

    @Override
    public int getMaxGroupSize() {
        // Reports 64 as the largest group size.
        return 64;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return KikorikiSounds.ENTITY_FISH_DEATH;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return KikorikiSounds.ENTITY_FISH_HURT;
    }

    @Override
    protected ItemStack getFishBucket() {
        // Returns a plain fish bucket; setBucketData then adds the name and the variant and scale
        // tags.
        return new ItemStack(KikorikiItems.FISH_BUCKET.get());
    }

    @Override
    protected SoundEvent getFlopSound() {
        return KikorikiSounds.ENTITY_FISH_FLOP;
    }
}

/*
 * A Baby subclass animated like its siblings, with a synced boolean DATA_IS_POWERED that m_7090_
 * reads. m_8097_ defines the flag as false. m_7380_ saves it as "powered" only when it is true,
 * m_7378_ reads it back, and a lightning strike through m_8038_ sets it. The flag turns off panic,
 * lets the two owner target goals start, and adds an effect when an empty-handed hit lands.
 * m_6071_ uses the same structure as its siblings, with candy and one vanilla item as food.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Baby;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Besides the GeoEntity animation, the class implements PowerableMob, and its state lives entirely
 * in DATA_IS_POWERED.
 */
public class BabyRosa extends Baby implements GeoEntity, PowerableMob {

    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.baby_rosa.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.baby_rosa.sit");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Four items, which m_6071_ checks again one by one for healing. Keeping both lists in step
     * keeps tempting and healing aligned.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get(), Items.f_42502_);

    /**
     * The accessor is keyed to BabyRosa.class, and its Boolean type has to agree with the
     * serializer f_135035_ it is created with.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(BabyRosa.class, EntityDataSerializers.f_135035_);

    public BabyRosa(EntityType<? extends BabyRosa> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Walking outranks sitting, and STOP is returned when neither applies.
     */
    protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {

        if (event.isMoving())
            return event.setAndContinue(MOVE_ANIM);
        if (this.m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Transition length 0, so clips switch without blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // The branch taken when f_46443_ is true only predicts the outcome and returns CONSUME or
        // PASS. The else branch does every state change.
        if (this.m_9236_().f_46443_) {
            // Precedence makes the last term "holding KIKORIKI_ITEM while m_21824_() is false".
            boolean interacts = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
            return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // The food must be one of the four items and m_21223_() must be below m_21233_().
                // At full health, candy continues on to super.
                if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get() || item == Items.f_42502_) && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(this.healingOf(itemstack));
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    // The game event fires only after healing, not on the dye or toggle paths.
                    this.m_146852_(GameEvent.f_157806_, this);
                    return InteractionResult.SUCCESS;
                }
                // Only a player passing m_21830_ can apply a dye. One item is removed unless
                // f_35937_ is set, then super runs.
                if (item instanceof DyeItem dyeitem && this.m_21830_(player)) {
                    dyeitem.m_41089_();

                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    return super.m_6071_(player, hand);
                }
                InteractionResult interactionresult = super.m_6071_(player, hand);
                // Toggles m_21839_ for an m_21830_ player when super's result fails m_19077_ or
                // m_6162_() is true. The resets of f_20899_, f_21344_ and the m_6710_ target
                // follow in the same step.
                if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                } else {
                    return interactionresult;
                }
            } else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
                // The item is consumed per attempt, not per success, unless f_35937_ is set.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // m_188503_(3) returns 0 to 2, so the roll passes one time in three. A Forge
                // listener can still cancel, because onAnimalTame returns true when cancelled.
                if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                	this.m_21828_(player);
                	this.f_21344_.m_26573_();
                	this.m_6710_(null);
                	this.m_21839_(true);
                	// Success sends byte 7 through m_7605_, and failure sends byte 6.
                	this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                	this.m_9236_().m_7605_(this, (byte) 6);
                }

                // SUCCESS on either outcome of the roll.
                return InteractionResult.SUCCESS;
            }

            return super.m_6071_(player, hand);
        }
    }

    @Override
    protected void m_8099_() {
        // Movement goals go into f_21345_, where lower priorities win.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D) {
	        @Override
	        public boolean m_8036_() {
		        // Panic is gated twice: an entity can panic only while m_21824_() is false and it
		        // is not powered.
		        return !BabyRosa.this.m_21824_() && !BabyRosa.this.m_7090_() && super.m_8036_();
        	}
        });
        // FollowOwnerGoal takes speed 1.0, start distance 10 and stop distance 2.
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        // Warden and IronNanny share priority 9. Warden uses range 10 and speed 2.0 both ways.
        // IronNanny uses range 7 with 1.33 far and 1.0 near.
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
        // Target goals go into the separate selector f_21346_. Both owner goals can start only
        // while m_7090_() is true, so an unpowered entity never picks a target through them.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this) {
	        @Override
	        public boolean m_8036_() {
		        return BabyRosa.this.m_7090_() && super.m_8036_();
        	}
        });
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this) {
	        @Override
	        public boolean m_8036_() {
		        return BabyRosa.this.m_7090_() && super.m_8036_();
        	}
        });
    }

    /**
     * Footsteps play f_12237_ at volume 0.15 and pitch 1.75 regardless of the block.
     */
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_12237_, 0.15F, 1.75F);
    }
	
	@Override
	protected void m_8097_() {
        // The super call runs first so the inherited synced entries exist before this one is
        // added.
        super.m_8097_();
        // The default is false, so a new entity starts unpowered until lightning or saved data
        // changes it.
        this.f_19804_.m_135372_(DATA_IS_POWERED, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Only a true value is written. A false flag leaves "powered" out of the tag.
        if (this.f_19804_.m_135370_(DATA_IS_POWERED))
            compound.m_128379_("powered", true);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Replaces the m_8097_ default with what m_128471_ returns for "powered".
        this.f_19804_.m_135381_(DATA_IS_POWERED, compound.m_128471_("powered"));
    }

    @Override
    public void m_8038_(ServerLevel world, LightningBolt lightningbolt) {
        super.m_8038_(world, lightningbolt);
        // Set after super, and nothing in this class sets it back except a later m_7378_ load.
        this.f_19804_.m_135381_(DATA_IS_POWERED, true);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hurt = super.m_7327_(target);
        // Four conditions must all hold: the hit landed, m_41619_ is true for m_21205_(), the
        // target is a LivingEntity, and m_7090_() is true.
        if (hurt && this.m_21205_().m_41619_() && target instanceof LivingEntity livingTarget && this.m_7090_()) {
            // Duration is 70 times the difficulty cut down to an int. For example 2.9 gives
            // 70 * 2 = 140, and any difficulty below 1 gives 0.
            float difficulty = this.m_9236_().m_6436_(this.m_20183_()).m_19056_();
            // f_19597_ is applied with this as its source, using the duration computed above.
            livingTarget.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 70 * (int)difficulty), this);
        }
        // Super's result is returned unchanged, so adding the effect never changes whether the hit
        // counts.
        return hurt;
    }

    /**
     * Reads the synced flag, so the goal gates and the attack check see whatever value
     * DATA_IS_POWERED currently holds.
     */
    public boolean m_7090_() {
        return this.f_19804_.m_135370_(DATA_IS_POWERED);
    }
}

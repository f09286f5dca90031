/*
 * Carlin is a tameable bird whose GeckoLib animation follows its ground, sitting or airborne
 * state. Each AI step slows its fall to a glide and advances the flap values. On the server it
 * also counts down featherTime, then drops a feather and re-rolls the timer. Interaction tames it
 * with the Kikoriki item and, once it is tame, feeds it seeds, takes dye or toggles sitting.
 * featherTime is saved to and loaded from NBT under "FeatherDropTime". init registers where Carlin
 * may spawn.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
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
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyCarlin;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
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
 * Carlin: a tameable bird that eats seeds, falls slowly and drops Carlin feathers from time to
 * time.
 */
public class Carlin extends Smesharik implements GeoEntity {

    /**
     * Looping animations that predicate picks by state; each name is looked up in Carlin's
     * animation file.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.carlin.move");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.carlin.sit");
    protected static final RawAnimation FLAP_ANIM = RawAnimation.begin().thenLoop("animation.carlin.flapping");

    /**
     * Holds GeckoLib's animation state for this entity and is handed out by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The seeds that tempt Carlin and heal it
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42733_, Items.f_42578_, Items.f_42577_, Items.f_42404_);

    /**
     * oFlap and oFlapSpeed receive last tick's flap and flapSpeed before these are updated, so
     * both the old and the new values are available.
     */
    public float flap;
    public float flapSpeed;
    public float oFlapSpeed;
    public float oFlap;
    /**
     * Decays by a factor of 0.9 each tick and is set back to 1 while airborne: after landing it
     * goes 1, 0.9, 0.81 and so on.
     */
    public float flapping = 1.0F;
    private float nextFlap = 1.0F;

    /**
     * Carlin drops a feather every 6000-12000 ticks
     */
    public int featherTime = this.f_19796_.m_188503_(6000) + 6000;

    public Carlin(EntityType<? extends Carlin> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * The move loop plays only on the ground; a sitting Carlin in the air shows sit rather than
     * flapping.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving() && this.m_20096_()) {
            return event.setAndContinue(MOVE_ANIM);
        } else if (this.m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        } else if (!this.m_20096_()) {
            return event.setAndContinue(FLAP_ANIM);
        }
        // Standing still on the ground while not sitting plays no animation.
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with a transition length of 0 ticks, which asks predicate for the
        // animation.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        // When goals share flags, lower numbers win, so sitting at 2 overrides attacking,
        // following the owner and wandering.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Follows a Tigress found within 7 blocks and stops 3 blocks from her, ranked below
        // wandering.
        this.f_21345_.m_25352_(8, new FollowTigressGoal(this, 1.0D, 3.0F, 7.0F));
        // Two avoid goals share priority 9: Wardens are fled within 10 blocks and the IronNanny
        // within 7.
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(10, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
        // Targets whatever hurts the owner, then whatever the owner attacks, then whatever hurts
        // Carlin.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createCarlinAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Plays a step sound at volume 0.15, which keeps footsteps quiet.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    /**
     * Fall distance is never gathered, so Carlin takes no fall damage.
     */
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {}

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.oFlap = this.flap;
        this.oFlapSpeed = this.flapSpeed;
        // Falls by 0.3 per tick on the ground and rises by 1.2 in the air, clamped to 0 to 1. One
        // airborne tick brings it to full speed, and after landing it goes 1, 0.7, 0.4, 0.1, 0.
        this.flapSpeed += (this.m_20096_() ? -1.0F : 4.0F) * 0.3F;
        this.flapSpeed = Mth.m_14036_(this.flapSpeed, 0.0F, 1.0F);
        if (!this.m_20096_() && this.flapping < 1.0F) {
            this.flapping = 1.0F;
        }
        this.flapping *= 0.9F;
        Vec3 vec3 = this.m_20184_();
        // Only downward motion in the air is slowed, which gives the slow glide.
        if (!this.m_20096_() && vec3.f_82480_ < 0.0D) {
            // Downward speed is multiplied by 0.6 each tick: a speed of -0.5 becomes -0.3.
            this.m_20256_(vec3.m_82542_(1.0D, 0.6D, 1.0D));
        }
        // The flap phase advances by twice the current flapping, so it slows as flapping decays on
        // the ground.
        this.flap += this.flapping * 2.0F;
        // The countdown runs on the server while Carlin is alive and not ordered to sit.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_21827_() && --this.featherTime <= 0) {
            // Each random float is in 0 to 1, so the pitch falls between 0.8 and 1.2.
            this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
            this.m_19998_(KikorikiItems.CARLIN_FEATHER.get());
            this.m_146850_(GameEvent.f_157810_);
            // Re-rolls the delay to 6000 to 11999 ticks.
            this.featherTime = this.f_19796_.m_188503_(6000) + 6000;
        }
    }

    protected boolean m_142039_() {
        // Paired with m_142043_: true once f_146794_ has passed the threshold set there.
        return this.f_146794_ > this.nextFlap;
    }

    protected void m_142043_() {
        // The next threshold lies flapSpeed / 2 ahead, so 0.5 at full flapping speed.
        this.nextFlap = this.f_146794_ + this.flapSpeed / 2.0F;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.m_9236_().f_46443_) {
            // The client changes nothing. It answers CONSUME for the owner, for any tame Carlin or
            // for a wild one offered the Kikoriki item, and leaves the outcome to the server.
            boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        if (this.m_21824_()) {
            // Feeding heals only a hurt Carlin, by the amount healingOf gives the item; at full
            // health, seeds fall through to the last branch.
            if (FOOD_ITEMS.test(itemstack) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(this.healingOf(itemstack));
                if (!player.m_150110_().f_35937_) {
                    // Unless player.m_150110_().f_35937_ is set, the item is used up.
                    itemstack.m_41774_(1);
                }
                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            }
            else if (item instanceof DyeItem dyeItem && this.m_21830_(player)) {
                dyeItem.m_41089_();
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                // Only the owner gets here. After the dye is spent, the parent interaction
                // handling runs.
                return super.m_6071_(player, hand);
            }
            else {
                InteractionResult interactionresult = super.m_6071_(player, hand);
                // The owner toggles sitting when the parent handling did not consume the click, or
                // always for a baby. Clearing movement, the path and the target keeps a sitting
                // Carlin from going on with a chase.
                if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                }
                return interactionresult;
            }
        }
        else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
            // The item is used before the roll, so a failed attempt still costs one.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            // 1 in 3 chance to tame
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                // Taming goes through only on a roll of 0 that no tame-event handler cancels. The
                // new pet sits at once and broadcasts entity event 7, while a failed try
                // broadcasts 6.
                this.m_21828_(player);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_21839_(true);
                this.m_9236_().m_7605_(this, (byte)7);
            } else {
                this.m_9236_().m_7605_(this, (byte)6);
            }
            // Returns SUCCESS whether or not the taming worked, so the click never falls through
            // to other handling.
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // The baby is created in this parent's level.
        BabyCarlin babyCarlin = KikorikiEntities.BABY_CARLIN.get().m_20615_(this.m_9236_());
        UUID uuid = this.m_21805_();
        // The baby is tamed to this parent's owner, if it has one.
        if (uuid != null) {
            babyCarlin.m_21816_(uuid);
            babyCarlin.m_7105_(true);
        }
        return babyCarlin;
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Without the key, the random delay set at construction stays, so a save lacking it still
        // gets a timer.
        if (compound.m_128441_("FeatherDropTime")) {
            this.featherTime = compound.m_128451_("FeatherDropTime");
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Stores the remaining ticks, so the countdown carries on after a reload instead of
        // restarting.
        compound.m_128405_("FeatherDropTime", this.featherTime);
    }

    /**
     * Carlin spawns on the mod's grass while the config allows mod spawns in the overworld.
     */
    public static void init() {
        // The config flag is tested before the block, and && stops there, so with the flag off no
        // position passes. ON_GROUND and the heightmap type set where candidate positions are
        // taken.
        SpawnPlacements.m_21754_(KikorikiEntities.CARLIN.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ((entityType, serverLevel, reason, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld && Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random))
                );
    }
}

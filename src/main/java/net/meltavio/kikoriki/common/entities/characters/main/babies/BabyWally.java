/*
 * Defines a baby mob that a player can tame with KIKORIKI_ITEM. Once tamed it fights for its
 * owner, and otherwise it stays neutral. GeckoLib animations are chosen each frame by predicate.
 * The powered flag and the remaining anger time live in synced entity data, so both sides read the
 * same values; m_8038_ sets the flag, m_6071_ or setPowered clears it, and it is saved to NBT
 * along with the anger data. m_8107_ updates anger on the server only. m_6071_ splits player
 * interaction into a client-side prediction and server-side feeding, dyeing, sit toggling and
 * taming.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PowerableMob;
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
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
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
import net.meltavio.kikoriki.common.entities.Smesharik;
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

public class BabyWally extends Baby implements GeoEntity, PowerableMob, NeutralMob {

    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.baby_walley.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.baby_walley.sit");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The same four items are checked one by one in m_6071_ for healing, so a change here should
     * be mirrored there; TemptGoal uses this set to draw the mob toward a player holding one.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get() ,Items.f_42502_);
    /**
     * Both accessors must be given defaults in m_8097_ before any get or set on them.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(BabyWally.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(BabyWally.class, EntityDataSerializers.f_135028_);
    /**
     * m_6825_ draws a random anger length from this range with the entity's own random source.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);

    @Nullable
    private UUID persistentAngerTarget;

    public BabyWally(EntityType<? extends BabyWally> type , Level worldIn){
        super(type, worldIn);
    }

    /**
     * Runs each animation frame, and movement wins over sitting, so a mob that moves while
     * m_21825_ is true still shows the walk loop. A still mob that is not sitting returns STOP,
     * which halts the controller rather than looping an idle animation.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        } else {
            if (this.m_21825_()) {
                return event.setAndContinue(SIT_ANIM);
            }
        }

        return PlayState.STOP;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches between walk and sit at once, unlike the 10 used by
        // BuffedChiko.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Movement goals go into f_21345_ and target goals into f_21346_, where a lower number wins.
     * Floating and sitting on order therefore override attacking, following and wandering. The two
     * avoid goals share priority 8. HurtByTargetGoal is given Smesharik.class, so damage from
     * those entities does not start retaliation.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(9, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, Smesharik.class));
        this.f_21346_.m_25352_(4, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    /**
     * Steps play one fixed sound at low volume and raised pitch, whatever block is walked on.
     */
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_12345_, 0.15F, 1.75F);
    }

    /**
     * super must run first so the parent's entries exist; the new entries start unpowered with
     * zero anger time.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_POWERED, false);
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }

    /**
     * The powered key is written only when true; loading reads a missing key as false, so both
     * states round-trip. Anger data is appended by m_21678_ and read back by m_147285_ in m_7378_.
     */
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        if (this.f_19804_.m_135370_(DATA_IS_POWERED)) {
            compound.m_128379_("powered", true);
        }

        this.m_21678_(compound);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(DATA_IS_POWERED, compound.m_128471_("powered"));
        this.m_147285_(this.m_9236_(), compound);
    }

    /**
     * After the parent's handling, a lightning strike turns the powered flag on, and it stays on
     * through saves until m_6071_ or setPowered clears it.
     */
    public void m_8038_(ServerLevel world, LightningBolt lightningBolt) {
        super.m_8038_(world, lightningBolt);
        this.f_19804_.m_135381_(DATA_IS_POWERED, true);
    }

    /**
     * m_21666_ takes a ServerLevel, so the client check guards the cast; anger is updated only on
     * the server, and the remaining time reaches clients through synced data.
     */
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.m_21666_((ServerLevel)this.m_9236_(), true);
        }

    }

    public boolean m_7327_(Entity target) {
        // The attribute value is cast to int before hurting, so 3.7 deals 3; m_19970_ runs only
        // when the target actually took damage.
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), (int) this.m_21133_(Attributes.f_22281_));
        if (hurt) {
            m_19970_(this, target);
        }

        return hurt;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // The client only predicts whether the server will act, and returning CONSUME stops it
        // from trying other interactions meanwhile. The server checks, in order: the f_41903_ item
        // on a powered mob, the m_21824_ branch, taming, then the parent.
        if (this.m_9236_().f_46443_) {
            boolean interacts = this.m_21830_(player) || this.m_21824_() || itemstack.m_41720_() == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_() && !this.m_21660_();
            return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            // There is no return here, so after the powered flag is cleared the same click still
            // falls through to the branches below.
            if (itemstack.m_41720_() == Items.f_41903_ && this.m_7090_()) {
                this.setPowered(false);
                this.m_5496_(SoundEvents.f_11781_, this.m_6121_(), this.m_6100_());
            }

            if (this.m_21824_()) {
                // Healing happens only below max health; at full health a candy falls through to
                // the dye and sit logic. One item is used unless the player's f_35937_ ability
                // flag is set.
                if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get() || item == Items.f_42502_) && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(this.healingOf(itemstack));
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    this.m_146852_(GameEvent.f_157806_, this);
                    return InteractionResult.SUCCESS;
                }

                if (item instanceof DyeItem dyeitem) {
                    if (this.m_21830_(player)) {
                        dyeitem.m_41089_();
                        if (!player.m_150110_().f_35937_) {
                            itemstack.m_41774_(1);
                        }

                        return super.m_6071_(player, hand);
                    }
                }

                InteractionResult interactionresult = super.m_6071_(player, hand);
                // The owner toggles the sit order when the parent did not consume the action, or
                // always while m_6162_ is true. Jumping, navigation and the attack target are
                // cleared too, so the mob stops where it stands instead of finishing a path or a
                // fight.
                if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                } else {
                    return interactionresult;
                }
            } else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !this.m_21660_()) {
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // Each try wins with chance one in three, and the Forge event fires only after a
                // winning roll; a cancelled event counts as a failure. Success hands the mob to
                // the player with m_21828_, halts pathing and targeting, orders sitting and
                // broadcasts event 7, while failure broadcasts event 6.
                if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    this.m_9236_().m_7605_(this, (byte)7);
                } else {
                    this.m_9236_().m_7605_(this, (byte)6);
                }

                return InteractionResult.SUCCESS;
            } else {
                return super.m_6071_(player, hand);
            }
        }
    }

    public int m_6784_() {
        // Anger time sits in synced data rather than a field, so clients see the value the server
        // counts.
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    public void m_7870_(int angerTime) {
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, angerTime);
    }

    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@Nullable UUID angerTarget) {
        this.persistentAngerTarget = angerTarget;
    }

    public boolean m_7090_() {
        // Read from synced data, so the client value follows the server's m_8038_ and setPowered
        // calls.
        return this.f_19804_.m_135370_(DATA_IS_POWERED);
    }

    public void setPowered(boolean powered) {
        this.f_19804_.m_135381_(DATA_IS_POWERED, powered);
    }
}

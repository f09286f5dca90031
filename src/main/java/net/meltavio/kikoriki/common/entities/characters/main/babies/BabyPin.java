/*
 * A Baby subclass whose GeckoLib model is driven by one controller: predicate loops the walk clip
 * while moving, loops the sit clip while m_21825_() holds, and otherwise stops. m_6071_ has two
 * branches. The f_46443_ branch only answers CONSUME or PASS. The other branch heals with food,
 * spends dyes, toggles m_21839_, or rolls one in three to call m_21828_ with KIKORIKI_ITEM.
 * m_8099_ fills f_21345_ at priorities 1 to 11, and the tempt goal reuses FOOD_ITEMS.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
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

public class BabyPin extends Baby implements GeoEntity {

    /**
     * Both clips loop, so each keeps playing until predicate hands the controller another clip or
     * STOP.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.baby_pin.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.baby_pin.sit");

    /**
     * Built once per entity with this as the animatable, and getAnimatableInstanceCache returns
     * that same instance every time.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * m_6071_ also checks these ten items one by one for healing, so tempting and healing accept
     * the same set only while both lists match.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42526_, Items.f_42527_, Items.f_42528_, Items.f_42458_, Items.f_42457_,
    Items.f_42459_, KikorikiItems.RAW_FISH.get(), KikorikiItems.CRAB_MEAT.get(), KikorikiItems.FISH_BUCKET.get(), KikorikiItems.CRAB_BUCKET.get());

    public BabyPin(EntityType<? extends BabyPin> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Movement is tested first, so a moving entity plays the walk loop even while m_21825_() is
     * true. With neither condition, STOP leaves the controller idle.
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
        // A transition length of 0 makes switching between walk and sit immediate.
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
        // Only this branch's three tests run when f_46443_ is true, and they change nothing. All
        // item use, healing, m_21839_ toggling and taming happen in the else branch.
        if (this.m_9236_().f_46443_) {
            // Because && binds tighter than ||, the last term means holding KIKORIKI_ITEM while
            // m_21824_() is false.
            boolean interacts = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
            return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Healing needs both a listed food and m_21223_() below m_21233_(). When the two
                // are equal, the food falls through to the dye and super checks below.
                if ((item == Items.f_42526_ || item == Items.f_42527_ || item == Items.f_42528_ || item == Items.f_42458_ || item == Items.f_42457_ || item == Items.f_42459_ || item == KikorikiItems.RAW_FISH.get() || item == KikorikiItems.CRAB_MEAT.get() || item == KikorikiItems.FISH_BUCKET.get() || item == KikorikiItems.CRAB_BUCKET.get()) && this.m_21223_() < this.m_21233_()) {
                    // healingOf on Baby decides the amount per stack.
                    this.m_5634_(this.healingOf(itemstack));
                    // The stack shrinks by one unless the f_35937_ flag is set, in which case the
                    // food is never used up.
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    this.m_146852_(GameEvent.f_157806_, this);
                    return InteractionResult.SUCCESS;
                }
                // Only a player passing m_21830_ can use a dye here. The stack shrinks before
                // super handles the same hand.
                if (item instanceof DyeItem dyeitem && this.m_21830_(player)) {
                    dyeitem.m_41089_();

                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    return super.m_6071_(player, hand);
                }
                // Reached by food at full health, by dyes from other players and by every other
                // item.
                InteractionResult interactionresult = super.m_6071_(player, hand);
                // The toggle runs for an m_21830_ player when super's result fails m_19077_ or
                // m_6162_() holds. It also clears f_20899_, calls m_26573_ on f_21344_ and passes
                // null to m_6710_.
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
                // The item is spent on every attempt, whether or not the roll succeeds, unless
                // f_35937_ is set.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // m_188503_(3) yields 0, 1 or 2, so one try in three passes the roll. It then also
                // needs onAnimalTame to return false, and Forge returns true when a listener
                // cancels the taming.
                if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                	this.m_21828_(player);
                	this.f_21344_.m_26573_();
                	this.m_6710_(null);
                	this.m_21839_(true);
                	// Byte 7 is sent through m_7605_ on success and byte 6 on failure, so each try
                	// sends exactly one of them.
                	this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                	this.m_9236_().m_7605_(this, (byte) 6);
                }

                // A failed roll also returns SUCCESS, so the attempt ends the interaction either
                // way.
                return InteractionResult.SUCCESS;
            }

            // With m_21824_() false and no KIKORIKI_ITEM, Baby handles the whole interaction.
            return super.m_6071_(player, hand);
        }
    }

    @Override
    protected void m_8099_() {
        // When goals compete, lower numbers take precedence.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // The anonymous subclass lets panic start only while m_21824_() is false.
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D) {
	        @Override
	        public boolean m_8036_() {
		        return !BabyPin.this.m_21824_() && super.m_8036_();
        	}
        });
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        // The two door goals differ only in their boolean argument and sit at separate priorities.
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        // Both avoid goals share priority 9. Warden is fled within 10 blocks at speed 2.0 whether
        // near or far. IronNanny is fled within 7 blocks at 1.33 far and 1.0 near.
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
    }

    /**
     * Every step plays f_11754_ at volume 0.15 and pitch 1.75, whatever pos and blockIn are.
     */
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.75F);
    }
}

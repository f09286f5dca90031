/*
 * Defines a GeckoLib-animated baby entity whose predicate loops a walk or a sit animation. Its
 * goals cover following the owner, wandering, opening doors and fleeing Wardens and IronNanny,
 * with no tempt or target goal. Two overrides change inherited behaviour: m_7840_ has an empty
 * body, and m_7302_ hands back the value it receives. m_6071_ claims or passes clicks while
 * m_9236_().f_46443_ is true. Otherwise it takes only Items.f_42416_ for m_5634_, applies dyes and
 * flips m_21839_ for a player passing m_21830_, or makes a tame attempt with KIKORIKI_ITEM.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

public class BabyBibi extends Baby implements GeoEntity {

  protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.bibi.walk");
  protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.bibi.sit");

  private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

  public BabyBibi(EntityType<? extends BabyBibi> type, Level worldIn) {
    super(type, worldIn);
  }

  /**
   * A moving entity always gets MOVE_ANIM, even when m_21825_() is true. SIT_ANIM needs the entity
   * to be still, and STOP covers every other case.
   */
  protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {

    if (event.isMoving()) {
      return event.setAndContinue(MOVE_ANIM);
    }

    if (this.m_21825_()) {
      return event.setAndContinue(SIT_ANIM);
    }

    return PlayState.STOP;
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.geoCache;
  }

  @Override
  protected void m_8099_() {
    this.f_21345_.m_25352_(1, new FloatGoal(this));
    this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
    // PanicGoal is blocked from starting once m_21824_() becomes true, whatever the parent's own
    // start check returns.
    this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D) {
      @Override
      public boolean m_8036_() {
        return !BabyBibi.this.m_21824_() && super.m_8036_();
      }
    });
    // Follows when the owner is over 10 blocks away and stops within 2, at speed 1.0. The false
    // argument turns off the flying option.
    this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2F, false));
    this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
    this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
    this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
    // With no TemptGoal registered, both avoid goals share 8. Wardens are fled within 10 blocks at
    // 2.0, and IronNanny within 7 blocks at 1.33 walk and 1.0 sprint.
    this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
    this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
    this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 6.0F));
    this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
  }

  @Override
  protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
  }

  @Override
  protected int m_7302_(int air) {
    return air;
  }

  @Override
  public InteractionResult m_6071_(Player player, InteractionHand hand) {
    ItemStack itemstack = player.m_21120_(hand);
    Item item = itemstack.m_41720_();

    // In this branch the method only picks CONSUME or PASS; it touches neither the entity nor the
    // stack.
    if (this.m_9236_().f_46443_) {
      boolean interacts = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get()
          && !this.m_21824_();
      return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
    } else {
      if (this.m_21824_()) {
        // Only Items.f_42416_ is accepted here, and only while m_21223_() is below m_21233_().
        // Otherwise the click continues to the dye and sit checks.
        if (item == Items.f_42416_ && this.m_21223_() < this.m_21233_()) {
          this.m_5634_(this.healingOf(itemstack));
          if (!player.m_150110_().f_35937_) {
            itemstack.m_41774_(1);
          }

          this.m_146852_(GameEvent.f_157806_, this);

          return InteractionResult.SUCCESS;
        }

        // A dye from a player who fails m_21830_ is not applied. That click goes on to the super
        // call below like any other item.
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
        // The flip runs only for m_21830_(player), and only when super's result fails m_19077_()
        // or m_6162_() is true. In every other case super's result is returned as is.
        if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
          this.m_21839_(!this.m_21827_());
          this.f_20899_ = false;
          this.f_21344_.m_26573_();
          this.m_6710_(null);

          return InteractionResult.SUCCESS;
        }

        return interactionresult;
      }

      // Only reached when m_21824_() is false. The stack loses one item before the outcome is
      // known.
      if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
        if (!player.m_150110_().f_35937_) {
          itemstack.m_41774_(1);
        }

        // A tame needs m_188503_(3) to return 0 and onAnimalTame to return false. The Forge event
        // is never posted when the roll misses, and SUCCESS is returned either way.
        if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
          this.m_21828_(player);
          this.f_21344_.m_26573_();
          this.m_6710_(null);
          this.m_21839_(true);
          // Event 7 follows m_21828_(player) and the reset steps; the else branch sends 6.
          this.m_9236_().m_7605_(this, (byte) 7);
        } else {
          this.m_9236_().m_7605_(this, (byte) 6);
        }

        return InteractionResult.SUCCESS;
      }

      return super.m_6071_(player, hand);
    }
  }
}

/*
 * Defines a baby mob built on BabyEntity that plays Geckolib clips, runs vanilla AI goals and
 * handles right-clicks. The controller set up in registerControllers asks predicate which clip to
 * play, based on movement and func_233685_eM_. func_184651_r fills field_70714_bg with movement
 * goals and field_70715_bh with one CatterPillarEntity target goal. func_230254_b_ splits on
 * field_72995_K. One side only answers CONSUME or PASS, and the other tries to tame with
 * KIKORIKI_ITEM, feeds the two FOOD_ITEMS entries or flips func_233687_w_.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.NonTamedTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.common.entities.animals.CatterPillarEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BabyBarryEntity extends BabyEntity implements IAnimatable {
	/**
	 * Made once per instance with this as owner, and returned as is by getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	/**
	 * Shared by all instances and read by the TemptGoal at priority 8. func_230254_b_ tests the
	 * same two items by identity, so a change to the list must be made in both places.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(new IItemProvider[]{Items.field_226635_pU_, Items.field_226638_pX_});
	
	/**
	 * The cast needs func_70661_as to return a GroundPathNavigator; any other navigator type
	 * throws ClassCastException during construction.
	 */
	public BabyBarryEntity(EntityType<? extends BabyBarryEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * Checks run in order, so movement wins: a moving entity plays the looping walk clip even
	 * while func_233685_eM_ is true. The sit clip plays once without looping, and STOP is returned
	 * when neither case holds.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_kopatuch.walk", true));
            return PlayState.CONTINUE;
        }

        if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_kopatuch.sit", false));
            return PlayState.CONTINUE;
        }
        
        return PlayState.STOP;
    }
	
	@Override
    public void registerControllers(AnimationData data) {
        // The 5 is the number of ticks Geckolib blends over when predicate switches clips.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
	
	@Override
	protected void func_184651_r() {
		// When goals compete, the lower number wins, and priority 3 is left unused.
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1, 10, 2, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1D));
		this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
		
		// This is the only goal in field_70715_bh; it is given false and a null predicate.
		this.field_70715_bh.func_75776_a(1, new NonTamedTargetGoal<CatterPillarEntity>(this, CatterPillarEntity.class, false, null));
	}
	
    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
       ItemStack itemstack = player.func_184586_b(hand);
       Item item = itemstack.func_77973_b();
       if (this.field_70170_p.field_72995_K) {
          // && binds tighter than ||, so the last test is item == KIKORIKI_ITEM.get() &&
          // !func_70909_n(). Because func_70909_n() already makes flag true on its own, flag
          // reduces to func_152114_e(player) || func_70909_n() || item == KIKORIKI_ITEM.get().
          boolean flag = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
          return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
       } else {
          if (this.func_70909_n()) {
             // A listed item heals by its food value, or by 10 when it is no food, as honeycomb
             // is. Feeding needs func_110143_aJ below func_110138_aP; otherwise the item is kept
             // and the click moves on.
             if ((item == Items.field_226635_pU_ || item == Items.field_226638_pX_) && this.func_110143_aJ() < this.func_110138_aP()) {
                // The stack loses one item unless player.field_71075_bZ.field_75098_d is set, and
                // the heal below happens either way.
                if (!player.field_71075_bZ.field_75098_d) {
                   itemstack.func_190918_g(1);
                }

                this.func_70691_i(item.func_219971_r() ? (float)item.func_219967_s().func_221466_a() : 10);
                return ActionResultType.SUCCESS;
             }

             // Dye items skip this block and reach the final super call without the toggle.
             if (!(item instanceof DyeItem)) {
                ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                // The toggle needs func_152114_e(player), plus either a result that fails
                // func_226246_a_ or a true func_70631_g_. When super succeeds and func_70631_g_ is
                // false, super's result is returned unchanged.
                if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
                   this.func_233687_w_(!this.func_233685_eM_());
                   this.field_70703_bu = false;
                   this.field_70699_by.func_75499_g();
                   this.func_70624_b((LivingEntity)null);
                   return ActionResultType.SUCCESS;
                }

                return actionresulttype;
             }
	      } else if (item == KikorikiItems.KIKORIKI_ITEM.get()) {
	          if (!player.field_71075_bZ.field_75098_d) {
	             itemstack.func_190918_g(1);
	          }

	          // nextInt(3) yields 0, 1 or 2, so one try in three can succeed, and only when
	          // ForgeEventFactory.onAnimalTame returns false. A true return sends the click down
	          // the byte 6 branch.
	          if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
	             this.func_193101_c(player);
	             this.field_70699_by.func_75499_g();
	             this.func_70624_b((LivingEntity)null);
	             this.func_233687_w_(true);
	             this.field_70170_p.func_72960_a(this, (byte)7);
	          } else {
	             this.field_70170_p.func_72960_a(this, (byte)6);
	          }

	          // The item is used up even when the roll fails, and SUCCESS is returned in both
	          // cases.
	          return ActionResultType.SUCCESS;
		  }
	
	      // Reached by dye items on a tamed entity and by any item other than KIKORIKI_ITEM on an
	      // untamed one.
	      return super.func_230254_b_(player, hand);
	   }
	}
}

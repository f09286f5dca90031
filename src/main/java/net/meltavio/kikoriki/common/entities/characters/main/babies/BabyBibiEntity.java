/*
 * Defines a baby mob on BabyEntity with Geckolib move and sit clips, vanilla movement goals and
 * click handling. The click handling taps with KIKORIKI_ITEM, heals by a flat amount and flips
 * func_233686_v_. Unlike its siblings it registers no TemptGoal and no field_70715_bh goals, so no
 * held item draws it through this class. It also overrides func_70682_h to return its input.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BabyBibiEntity extends BabyEntity implements IAnimatable {
	/**
	 * Created once per instance and handed back by getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	
	/**
	 * Throws ClassCastException if func_70661_as is not a GroundPathNavigator.
	 */
	public BabyBibiEntity(EntityType<? extends BabyBibiEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * Movement is tested first, so the move clip plays even when func_233685_eM_ is true; both
	 * clips loop here.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.bb.move", true));
            return PlayState.CONTINUE;
        }

        if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.bb.sit", true));
            return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }
	
	@Override
    public void registerControllers(AnimationData data) {
        // Geckolib blends over 5 ticks each time predicate picks a different clip.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
	
	@Override
	protected void func_184651_r() {
		// Priority 3 is skipped; the numbers only order goals that compete with each other.
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1, 10, 2, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1D));
		this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(9, new LookRandomlyGoal(this));
	}
	
	@Override
	protected int func_70682_h(int air) {
	      return air;
	   }
	
    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
       ItemStack itemstack = player.func_184586_b(hand);
       Item item = itemstack.func_77973_b();
       if (this.field_70170_p.field_72995_K) {
          // Because && binds before ||, the taming test adds only item == KIKORIKI_ITEM.get(), as
          // func_70909_n() is already covered by the term before it.
          boolean flag = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
          return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
       } else {
          if (this.func_70909_n()) {
             // Both items are compared by identity and heal a flat 10, whatever their food value.
             // When func_110143_aJ equals func_110138_aP nothing is eaten, and the click goes on
             // to the dye check.
             if ((item == Items.field_151042_j || item == Items.field_221698_bk) && this.func_110143_aJ() < this.func_110138_aP()) {
                if (!player.field_71075_bZ.field_75098_d) {
                   itemstack.func_190918_g(1);
                }

                this.func_70691_i(10);
                // (nextFloat() - nextFloat()) lies in (-1, 1), so pitch is between 0.8 and 1.2;
                // for example, 0.7 and 0.2 give 1.0 + 0.5 * 0.2 = 1.1.
                this.field_70170_p.func_184148_a((PlayerEntity)null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_226143_fP_, this.func_184176_by(), 1.0F, 1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F);
                return ActionResultType.SUCCESS;
             }

             // Dye items fall past this block to the final super call.
             if (!(item instanceof DyeItem)) {
                ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                // Super runs first, and the flip happens only for a player accepted by
                // func_152114_e, when the result fails func_226246_a_ or func_70631_g_ is true.
                if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
                   this.func_233686_v_(!this.func_233685_eM_());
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

	          // One try in three succeeds, with nextInt(3) == 0, and only if
	          // ForgeEventFactory.onAnimalTame returns false. Otherwise byte 6 is broadcast.
	          if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
	             this.func_193101_c(player);
	             this.field_70699_by.func_75499_g();
	             this.func_70624_b((LivingEntity)null);
	             this.func_233686_v_(true);
	             this.field_70170_p.func_72960_a(this, (byte)7);
	          } else {
	             this.field_70170_p.func_72960_a(this, (byte)6);
	          }

	          // SUCCESS is returned and the item is spent whatever the roll gives.
	          return ActionResultType.SUCCESS;
		  }
	
	      // Handles dyes on a tamed entity and every other item on an untamed one.
	      return super.func_230254_b_(player, hand);
	   }
	}
}

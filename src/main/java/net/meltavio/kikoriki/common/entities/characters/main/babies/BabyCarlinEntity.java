/*
 * Defines a baby mob on BabyEntity that walks, can leave the ground, and picks Geckolib clips from
 * movement, func_233685_eM_ and field_70122_E. Each tick, func_70636_d updates the wing fields and
 * scales downward speed while airborne. func_225503_b_ always returns false, and func_180429_a
 * always plays one fixed sound. Clicks follow the same path as the other babies: KIKORIKI_ITEM
 * taming, feeding by the four FOOD_ITEMS entries, or flipping func_233686_v_.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.passive.IFlyingAnimal;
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
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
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

public class BabyCarlinEntity extends BabyEntity implements IFlyingAnimal, IAnimatable {
	/**
	 * One per instance, returned by getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	
	/**
	 * Read by the TemptGoal at priority 8. func_230254_b_ compares the same four items by
	 * identity, so the two places must stay in step.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(new IItemProvider[]{Items.field_185163_cU, Items.field_151081_bc, Items.field_151080_bb, Items.field_151014_N});
    /**
     * These are public and written only by func_70636_d in this class.
     */
    public float wingRotation;
    public float destPos;
    public float oFlapSpeed;
    public float oFlap;
    public float wingRotDelta = 1.0F;

	/**
	 * The cast fails with ClassCastException unless func_70661_as returns a GroundPathNavigator.
	 */
	public BabyCarlinEntity(EntityType<? extends BabyCarlinEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * Walk needs both movement and field_70122_E. A moving entity in the air therefore skips the
	 * walk clip and, unless func_233685_eM_ is true, plays the looping flapping clip.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving() && this.field_70122_E) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_carlin.walk", true));
            return PlayState.CONTINUE;
        }

        if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_carlin.sit", false));
            return PlayState.CONTINUE;
        }
        
        if (!this.field_70122_E) {
        	event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_carlin.flapping", true));
        	return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }
	
	@Override
    public void registerControllers(AnimationData data) {
        // Clip changes chosen by predicate are blended over 5 ticks.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
	
	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		// The 1.25 speed is higher than the 1 the sibling babies pass, and LookAtGoal below
		// reaches 8.0 instead of 6.0.
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.25, 10, 2, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1D));
		this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
	}
	
	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		// Every call plays the same sound at volume 0.15 and pitch 1.53, whatever pos and blockIn
		// are.
		this.func_184185_a(SoundEvents.field_187538_aa, 0.15F, 1.53F);
	}
	
	@Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
       // Returns false for any distance and multiplier, and never calls super.
       return false;
    }
	
    @Override
    public void func_70636_d() {
       super.func_70636_d();

       // These keep last tick's wingRotation and destPos before destPos is advanced.
       this.oFlap = this.wingRotation;
       this.oFlapSpeed = this.destPos;
       // The step is -0.3 when field_70122_E is true and +1.2 when it is false, then the value is
       // clamped to [0, 1]. On the ground, 1 becomes 0.7, 0.4, 0.1, then -0.2 clamps to 0; one
       // tick in the air takes 0 to 1.2, clamped to 1.
       this.destPos = (float)((double)this.destPos + (double)(this.field_70122_E ? -1 : 4) * 0.3D);
       this.destPos = MathHelper.func_76131_a(this.destPos, 0.0F, 1.0F);
       
       // In the air, any value below 1 is reset to 1 and then scaled, so it stays at 0.9 every
       // tick. On the ground only the 0.9 factor applies, giving 0.9, 0.81, 0.729 and so on.
       if (!this.field_70122_E && this.wingRotDelta < 1.0F) {
          this.wingRotDelta = 1.0F;
       }

       this.wingRotDelta = (float)((double)this.wingRotDelta * 0.9D);
       Vector3d vector3d = this.func_213322_ci();
       
       // slow the fall while airborne
       if (!this.field_70122_E && vector3d.field_72448_b < 0.0D) {
          // Only negative y is scaled, by 0.6, while x and z keep factor 1. A fall speed of -0.5
          // becomes -0.3 this tick, and upward motion is left unchanged.
          this.func_213317_d(vector3d.func_216372_d(1.0D, 0.6D, 1.0D));
       }
    }
    
    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
       ItemStack itemstack = player.func_184586_b(hand);
       Item item = itemstack.func_77973_b();
       if (this.field_70170_p.field_72995_K) {
          // && is evaluated before ||, so the taming check adds only item == KIKORIKI_ITEM.get().
          boolean flag = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
          return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
       } else {
          if (this.func_70909_n()) {
             // A listed item heals by its food value, or by 10 when it is no food, as none of the
             // four seeds is. Nothing is eaten while func_110143_aJ is not below func_110138_aP.
             if ((item == Items.field_185163_cU || item == Items.field_151014_N || item == Items.field_151081_bc || item == Items.field_151080_bb) && this.func_110143_aJ() < this.func_110138_aP()) {
                // One item is used unless player.field_71075_bZ.field_75098_d is set.
                if (!player.field_71075_bZ.field_75098_d) {
                   itemstack.func_190918_g(1);
                }

                this.func_70691_i(item.func_219971_r() ? (float)item.func_219967_s().func_221466_a() : 10);
                return ActionResultType.SUCCESS;
             }

             // Dyes skip this block and go to the final super call.
             if (!(item instanceof DyeItem)) {
                ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                // Flips func_233686_v_ for a player accepted by func_152114_e when super's result
                // fails func_226246_a_ or func_70631_g_ is true. Otherwise super's result is
                // returned unchanged.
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

	          // Taming succeeds on nextInt(3) == 0, one chance in three, and only when
	          // ForgeEventFactory.onAnimalTame returns false. Any other outcome broadcasts byte 6.
	          if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
	             this.func_193101_c(player);
	             this.field_70699_by.func_75499_g();
	             this.func_70624_b((LivingEntity)null);
	             this.func_233686_v_(true);
	             this.field_70170_p.func_72960_a(this, (byte)7);
	          } else {
	             this.field_70170_p.func_72960_a(this, (byte)6);
	          }

	          // The item is spent and SUCCESS is returned whether or not the roll succeeded.
	          return ActionResultType.SUCCESS;
		  }
	
	      // Reached by dye items on a tamed entity and by any item except KIKORIKI_ITEM on an
	      // untamed one.
	      return super.func_230254_b_(player, hand);
	   }
	}
}

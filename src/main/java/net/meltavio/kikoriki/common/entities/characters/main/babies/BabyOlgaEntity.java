/*
 * Defines a baby entity with a GeckoLib controller that picks a walk or sit clip, a goal list that
 * includes tempting with FOOD_ITEMS, and a per-tick override. That override updates the public
 * wing fields and damps downward motion while field_70122_E is false. func_230254_b_ splits on
 * field_72995_K: on that side it only answers CONSUME or PASS, while the other side feeds, toggles
 * func_233686_v_, or rolls a one in three chance with KIKORIKI_ITEM. func_225503_b_ returns false
 * without calling super.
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
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BabyOlgaEntity extends BabyEntity implements IFlyingAnimal, IAnimatable {
    
    /**
     * One factory per instance, built around this entity and handed to GeckoLib through
     * getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Used by the TemptGoal at number 8. The feeding check in func_230254_b_ repeats these four
     * items inline instead of testing this Ingredient, so both lists must change together.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(
        Items.field_185163_cU,
        Items.field_151081_bc,
        Items.field_151080_bb,
        Items.field_151014_N
        );
    /**
     * Public state updated in func_70636_d, which copies wingRotation into oFlap and destPos into
     * oFlapSpeed before moving destPos, so each o-field holds the value from the start of that
     * call.
     */
    public float wingRotation;
    public float destPos;
    public float oFlapSpeed;
    public float oFlap;
    /**
     * Starts at 1.0 and shrinks by a factor of 0.9 on each func_70636_d call while field_70122_E
     * is true.
     */
    public float wingRotDelta = 1.0F;
    
    /**
     * The cast requires func_70661_as() to return a GroundPathNavigator; any other navigator type
     * throws ClassCastException here.
     */
    public BabyOlgaEntity(EntityType<? extends BabyOlgaEntity> type, World worldIn) {
        super(type, worldIn);
        ((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
    }

    /**
     * The checks run in order, so isMoving wins over func_233685_eM_ and a moving entity loops the
     * walk clip even when that flag is set. The sit clip is added without looping, and STOP is
     * returned when neither check holds.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_olga.walk", true));
            return PlayState.CONTINUE;
        } else if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_olga.sit", false));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A single controller named controller with a 5 tick transition, driven by predicate.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Goals are added with numbers 1, 2 and 4 through 10. OpenDoorGoal is added twice, once with
     * false and once with true, and TemptGoal moves at speed 1.0 toward FOOD_ITEMS.
     */
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SitGoal(this));
        this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
        this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
        this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
    }

    /**
     * Returns false for every fallDistance and damageMultiplier without calling super, so none of
     * the inherited handling for those arguments runs.
     */
    public boolean func_225503_b_(float fallDistance, float damageMultiplier) {
        return false;
    }

    @Override
    protected void func_180429_a(BlockPos pos, BlockState blockIn){
        // Plays the same sound with the fixed arguments 0.15F and 1.53F, ignoring pos and blockIn.
        this.func_184185_a(SoundEvents.field_187538_aa, 0.15F, 1.53F);
    }

    @Override
    public void func_70636_d() {
        // super runs first, so the inherited tick work happens before the wing fields and motion
        // are adjusted.
        super.func_70636_d();

        // Take the snapshots before destPos moves; swapping the order would make oFlapSpeed equal
        // the new destPos.
        this.oFlap = this.wingRotation;
        this.oFlapSpeed = this.destPos;
        // The step is -1 * 0.3 = -0.3 when field_70122_E is true and 4 * 0.3 = 1.2 when it is
        // false. From 0.5, one airborne call gives 1.7, which the next line bounds back to 1.0.
        this.destPos = (float) ((double) this.destPos + (double) (this.field_70122_E ? -1 : 4) * 0.3D);
        this.destPos = MathHelper.func_76131_a(this.destPos, 0.0F, 1.0F);

        // While field_70122_E is false, any decayed value is reset to 1.0, so after the 0.9
        // multiply below it settles at 0.9 each call. With it true the value keeps shrinking: 0.9,
        // 0.81, 0.729.
        if (!this.field_70122_E && this.wingRotDelta < 1.0F) {
            this.wingRotDelta = 1.0F;
        }

        this.wingRotDelta = (float) ((double) this.wingRotDelta * 0.9D);
        Vector3d motion = this.func_213322_ci();

        // Slow the fall while airborne
        if (!this.field_70122_E && motion.field_72448_b < 0.0D) {
            // Only the middle component is scaled, so a vertical speed of -0.5 becomes -0.3 and
            // the other two stay unchanged; this repeats on every call where the condition holds.
            this.func_213317_d(motion.func_216372_d(1.0D, 0.6D, 1.0D));
        }
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        ItemStack heldStack = player.func_184586_b(hand);
        Item item = heldStack.func_77973_b();
        // No state changes on this side: CONSUME is returned if func_152114_e(player) or
        // func_70909_n() holds or the item is KIKORIKI_ITEM, otherwise PASS.
        if (this.field_70170_p.field_72995_K) {
            boolean canInteract = this.func_152114_e(player) || this.func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n());
            return canInteract ? ActionResultType.CONSUME : ActionResultType.PASS;
        } else {
            // With func_70909_n() true, feeding is tried first, then the toggle path; dye items
            // skip the toggle path and reach the final super call.
            if (this.func_70909_n()) {

                // Items are compared by identity, and feeding needs func_110143_aJ() below
                // func_110138_aP(). At or above it, a food item falls through to the toggle path
                // instead.
                if ((item == Items.field_185163_cU || 
                    item == Items.field_151014_N || 
                    item == Items.field_151081_bc || 
                    item == Items.field_151080_bb) && this.func_110143_aJ() < this.func_110138_aP()) {

                    // The stack shrinks by one unless field_75098_d is set on the player's
                    // field_71075_bZ.
                    if (!player.field_71075_bZ.field_75098_d) {
                        heldStack.func_190918_g(1);
                    }

                    // The heal amount is the int read through func_219967_s() when func_219971_r()
                    // is true, else a flat 10.
                    this.func_70691_i(item.func_219971_r() ? (float)item.func_219967_s().func_221466_a() : 10);
                    return ActionResultType.SUCCESS;
                }

                if (!(item instanceof DyeItem)) {
                    // super runs first, and its result decides whether the toggle below replaces
                    // it.
                    ActionResultType actionResult = super.func_230254_b_(player, hand);
                    // The toggle happens when func_226246_a_() is false on super's result or
                    // func_70631_g_() holds, and only for a player passing func_152114_e. It then
                    // flips func_233685_eM_, clears field_70703_bu, calls func_75499_g on
                    // field_70699_by and passes null to func_70624_b.
                    if ((!actionResult.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
                        this.func_233686_v_(!this.func_233685_eM_());
                        this.field_70703_bu = false;
                        this.field_70699_by.func_75499_g();
                        this.func_70624_b((LivingEntity) null);
                        return ActionResultType.SUCCESS;
                    }
                    return actionResult;
                }
    
            } else if (item == KikorikiItems.KIKORIKI_ITEM.get()) {
                if (!player.field_71075_bZ.field_75098_d) {
                    heldStack.func_190918_g(1);
                }
    
                // nextInt(3) yields 0, 1 or 2, so the roll passes one time in three. onAnimalTame
                // is fired only on a passing roll, and a true result from it leads to the byte 6
                // branch.
                if (this.field_70146_Z.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                    this.func_193101_c(player);
                    this.field_70699_by.func_75499_g();
                    this.func_70624_b((LivingEntity) null);
                    this.func_233686_v_(true);
                    // The item is already spent and SUCCESS is returned on both branches; only the
                    // status byte, 7 or 6, differs.
                    this.field_70170_p.func_72960_a(this, (byte)7);
                } else {
                    this.field_70170_p.func_72960_a(this, (byte)6);
                }
    
                return ActionResultType.SUCCESS;
            }

            // Reached when func_70909_n() is true with a dye item, or when it is false with
            // anything other than KIKORIKI_ITEM.
            return super.func_230254_b_(player, hand);
        }

    }

}

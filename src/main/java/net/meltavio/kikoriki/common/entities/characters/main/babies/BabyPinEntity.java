/*
 * Defines a baby entity that loops its walk clip only while field_70122_E is true and plays a
 * flapping clip when that field is false. It tempts with a ten-item FOOD_ITEMS list at speed 1.2.
 * In func_230254_b_, the side where field_72995_K is true only answers CONSUME or PASS. The other
 * side heals with the same ten items, toggles func_233686_v_ through super's result, or spends
 * KIKORIKI_ITEM on a one in three roll. Because the feeding test repeats FOOD_ITEMS inline, adding
 * a food means editing both places.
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

public class BabyPinEntity extends BabyEntity implements IFlyingAnimal, IAnimatable {

    /**
     * One factory per instance, returned by getFactory for GeckoLib.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Six vanilla items plus four KikorikiItems entries. The four get() calls run when the class
     * initializes, so those entries must be available by then.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(
        Items.field_196086_aW,
        Items.field_196087_aX,
        Items.field_196088_aY,
        Items.field_203797_aN,
        Items.field_203796_aM,
        Items.field_204272_aO,
        KikorikiItems.RAW_FISH.get(),
        KikorikiItems.CRAB_MEAT.get(),
        KikorikiItems.FISH_BUCKET.get(),
        KikorikiItems.CRAB_BUCKET.get()
        );

    /**
     * The cast requires func_70661_as() to return a GroundPathNavigator; otherwise it throws
     * ClassCastException during construction.
     */
    public BabyPinEntity(EntityType<? extends BabyPinEntity> type, World worldIn) {
        super(type, worldIn);
        ((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
    }

    /**
     * Order decides overlaps. Walk needs isMoving and field_70122_E together; otherwise
     * func_233685_eM_ wins even with field_70122_E false; otherwise flapping plays once when
     * field_70122_E is false. For example, moving with field_70122_E false and the sit flag clear
     * shows flapping. STOP is returned only when field_70122_E is true, the entity is still and
     * the sit flag is clear.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving() && this.field_70122_E) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_pin.walk", true));
            return PlayState.CONTINUE;
        } else if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_pin.sit", false));
            return PlayState.CONTINUE;
        } else if (!this.field_70122_E){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_pin.flapping", false));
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
     * The goal numbers match the other goal lists in this package, but TemptGoal uses speed 1.2
     * instead of 1.0.
     */
    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SitGoal(this));
        this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
        this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.2D, false, FOOD_ITEMS));
        this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
    }
    
    @Override
    protected void func_180429_a(BlockPos pos, BlockState blockIn){
        // Plays the sound with the fixed arguments 0.15F and 1.53F; pos and blockIn are unused.
        this.func_184185_a(SoundEvents.field_187538_aa, 0.15F, 1.53F);
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        ItemStack heldStack = player.func_184586_b(hand);
        Item item = heldStack.func_77973_b();
        // Nothing changes here: CONSUME goes to a player passing func_152114_e, to any player when
        // func_70909_n() holds, or when KIKORIKI_ITEM is held; otherwise PASS.
        if (this.field_70170_p.field_72995_K) {
            boolean canInteract = this.func_152114_e(player) || this.func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n());
            return canInteract ? ActionResultType.CONSUME : ActionResultType.PASS;
        } else {
            // Feeding is tried before the toggle path, and dye items skip the toggle and reach the
            // final super call.
            if (this.func_70909_n()) {
                // The same ten items as FOOD_ITEMS, compared by identity, accepted only while
                // func_110143_aJ() is below func_110138_aP(). With health at that value or above,
                // a food item falls through to the toggle path.
                if ((item == Items.field_196086_aW || 
                    item == Items.field_196087_aX || 
                    item == Items.field_196088_aY || 
                    item == Items.field_203797_aN || 
                    item == Items.field_203796_aM || 
                    item == Items.field_204272_aO ||
                    item == KikorikiItems.RAW_FISH.get() || 
                    item == KikorikiItems.CRAB_MEAT.get() || 
                    item == KikorikiItems.FISH_BUCKET.get() || 
                    item == KikorikiItems.CRAB_BUCKET.get()) &&
                    this.func_110143_aJ() < this.func_110138_aP()) {

                    // The stack shrinks by one unless field_75098_d is set on the player's
                    // field_71075_bZ.
                    if (!player.field_71075_bZ.field_75098_d) {
                        heldStack.func_190918_g(1);
                    }

                    // Heals by the int read through func_219967_s() when func_219971_r() is true,
                    // otherwise by 10.
                    this.func_70691_i(item.func_219971_r() ? (float)item.func_219967_s().func_221466_a() : 10);
                    return ActionResultType.SUCCESS;
                }

                if (!(item instanceof DyeItem)) {
                    // super is asked first, and its result is returned unless the toggle condition
                    // below holds.
                    ActionResultType actionResult = super.func_230254_b_(player, hand);
                    // The toggle requires func_152114_e(player), plus either func_226246_a_()
                    // false on super's result or func_70631_g_() true. It flips func_233685_eM_,
                    // clears field_70703_bu, calls func_75499_g and passes null to func_70624_b.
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
    
                // One roll in three passes (nextInt(3) returns 0, 1 or 2). onAnimalTame runs only
                // after a passing roll, and a true result from it takes the byte 6 branch.
                if (this.field_70146_Z.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                    this.func_193101_c(player);
                    this.field_70699_by.func_75499_g();
                    this.func_70624_b((LivingEntity) null);
                    this.func_233686_v_(true);
                    // Status byte 7 is sent after func_193101_c and the sit flag are applied; the
                    // failing branch sends 6. The item is spent and SUCCESS is returned on both
                    // branches.
                    this.field_70170_p.func_72960_a(this, (byte)7);
                } else {
                    this.field_70170_p.func_72960_a(this, (byte)6);
                }
    
                return ActionResultType.SUCCESS;
            }

            // Reached with a dye item when func_70909_n() is true, or with anything except
            // KIKORIKI_ITEM when it is false.
            return super.func_230254_b_(player, hand);
        }

    }


}

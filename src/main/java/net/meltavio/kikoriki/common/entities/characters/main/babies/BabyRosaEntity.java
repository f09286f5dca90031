/*
 * Defines a baby entity with a synced POWERED flag that starts false, is saved under the powered
 * key only when true, and is set true when func_241841_a receives a lightning bolt.
 * func_225509_J__ reads the flag, and that one reader gates both owner-related target goals and an
 * extra effect added in func_70652_k after a landed hit. The animation predicate loops walk or
 * plays sit. func_230254_b_ either answers CONSUME or PASS, or feeds, toggles func_233686_v_, or
 * rolls one in three with KIKORIKI_ITEM, depending on field_72995_K. Candies tempt and heal, and
 * one more item heals without tempting.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IChargeableMob;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BabyRosaEntity extends BabyEntity implements IChargeableMob, IAnimatable {

    /**
     * One factory per instance, returned by getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Three candies used by the TemptGoal. The heal check also accepts Items.field_222070_lD,
     * which is absent here, so that item heals without tempting.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(
        KikorikiItems.CANDY1.get(),
        KikorikiItems.CANDY2.get(),
        KikorikiItems.CANDY3.get()
        );
    /**
     * Keyed to BabyRosaEntity.class. func_70088_a must define it with a starting value before any
     * read or write.
     */
    private static final DataParameter<Boolean> POWERED = EntityDataManager.<Boolean>func_187226_a(BabyRosaEntity.class, DataSerializers.field_187198_h);

    /**
     * The cast requires func_70661_as() to return a GroundPathNavigator; any other type throws
     * ClassCastException.
     */
    public BabyRosaEntity(EntityType<? extends BabyRosaEntity> type, World worldIn) {
        super(type, worldIn);
        ((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
    }

    /**
     * isMoving is checked before func_233685_eM_, so moving always shows the looping walk clip.
     * Sit is added without looping, and STOP is returned when neither holds.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_rosa.walk", true));
            return PlayState.CONTINUE;
        } else if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_rosa.sit", false));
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
     * The movement goals use numbers 1, 2 and 4 through 10 on field_70714_bg. The two target goals
     * go on field_70715_bh at numbers 1 and 2.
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
        // Defends its owner only while powered
        this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this) {
            // The && short-circuits, so the inherited check is not consulted while
            // func_225509_J__() is false.
            public boolean func_75250_a() {
                return BabyRosaEntity.this.func_225509_J__() && super.func_75250_a();
            }
        });
        this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this) {
            // Same gate for the second target goal; without the override, only the inherited check
            // would decide when it starts.
            public boolean func_75250_a() {
                return BabyRosaEntity.this.func_225509_J__() && super.func_75250_a();
            }
        });
    }

    @Override
    protected void func_180429_a(BlockPos pos, BlockState blockIn){
        // Plays SoundEvents.field_187709_dP with the fixed arguments 0.15F and 1.53F; pos and
        // blockIn are unused.
        this.func_184185_a(SoundEvents.field_187709_dP, 0.15F, 1.53F);
    }
    @Override
    protected void func_70088_a() {
       // super runs first so inherited entries are defined before POWERED is added with false as
       // its starting value.
       super.func_70088_a();
       this.field_70180_af.func_187214_a(POWERED, false);
    }
 
    @Override
    public void func_213281_b(CompoundNBT compound) {
       // The key is written only when POWERED is true, so an unpowered save carries no powered
       // entry.
       super.func_213281_b(compound);
       if (((Boolean)this.field_70180_af.func_187225_a(POWERED)).booleanValue()) {
          compound.func_74757_a("powered", true);
       }
 
    }
 
    @Override
    public void func_70037_a(CompoundNBT compound) {
       super.func_70037_a(compound);
       // A missing powered key reads as false, so the save above round-trips: an absent key gives
       // false and a present key gives true.
       this.field_70180_af.func_187227_b(POWERED, compound.func_74767_n("powered"));
    }
 
    public void func_241841_a(ServerWorld world, LightningBoltEntity lightning) {
       // super runs first, then POWERED is set to true. No method in this class sets it back to
       // false.
       super.func_241841_a(world, lightning);
       this.field_70180_af.func_187227_b(POWERED, true);
    }

    @Override
    public boolean func_70652_k(Entity entityIn) {
        // The effect is added only when super returns true, func_184614_ca() passes
        // func_190926_b(), the target is a LivingEntity and func_225509_J__() is true.
        boolean attacked = super.func_70652_k(entityIn);
        if (attacked && this.func_184614_ca().func_190926_b() && entityIn instanceof LivingEntity && this.func_225509_J__()) {
           // The float from func_180168_b is cast to int before multiplying, so 2.7 gives 140 * 2
           // = 280 and any value below 1 gives a duration of 0.
           float difficulty = this.field_70170_p.func_175649_E(this.func_233580_cy_()).func_180168_b();
           ((LivingEntity)entityIn).func_195064_c(new EffectInstance(Effects.field_76438_s, 140 * (int)difficulty));
        }
 
        // Returns super's result unchanged; the effect never alters whether the hit counts.
        return attacked;
     }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        ItemStack heldStack = player.func_184586_b(hand);
        Item item = heldStack.func_77973_b();
        // No state changes on this side: CONSUME when func_152114_e(player) or func_70909_n()
        // holds or KIKORIKI_ITEM is held, else PASS.
        if (this.field_70170_p.field_72995_K) {
            boolean canInteract = this.func_152114_e(player) || this.func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n());
            return canInteract ? ActionResultType.CONSUME : ActionResultType.PASS;
        } else {
            // Feeding is checked before the toggle path; dye items skip the toggle and reach the
            // final super call.
            if (this.func_70909_n()) {

                // The three candies plus Items.field_222070_lD, compared by identity and only
                // while func_110143_aJ() is below func_110138_aP(). At that value or above, the
                // item falls through to the toggle path.
                if ((item == KikorikiItems.CANDY1.get() || 
                    item == KikorikiItems.CANDY2.get() || 
                    item == KikorikiItems.CANDY3.get() || 
                    item == Items.field_222070_lD) && this.func_110143_aJ() < this.func_110138_aP()) {

                    // The stack shrinks by one unless field_75098_d is set on the player's
                    // field_71075_bZ.
                    if (!player.field_71075_bZ.field_75098_d) {
                        heldStack.func_190918_g(1);
                    }

                    // Heals by the int read through func_219967_s() when func_219971_r() is true,
                    // else by a flat 10.
                    this.func_70691_i(item.func_219971_r() ? (float)item.func_219967_s().func_221466_a() : 10);
                    return ActionResultType.SUCCESS;
                }

                if (!(item instanceof DyeItem)) {
                    // super's result is kept and returned unless the toggle condition below holds.
                    ActionResultType actionResult = super.func_230254_b_(player, hand);
                    // The toggle needs func_152114_e(player), plus func_226246_a_() false on
                    // super's result or func_70631_g_() true. It flips func_233685_eM_, clears
                    // field_70703_bu, calls func_75499_g and passes null to func_70624_b.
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
    
                // nextInt(3) gives 0, 1 or 2, so the roll passes one time in three. onAnimalTame
                // fires only after a passing roll, and its true result leads to byte 6.
                if (this.field_70146_Z.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                    this.func_193101_c(player);
                    this.field_70699_by.func_75499_g();
                    this.func_70624_b((LivingEntity) null);
                    this.func_233686_v_(true);
                    // Byte 7 follows func_193101_c and setting the sit flag; the other branch
                    // sends 6. The item is spent and SUCCESS is returned on both branches.
                    this.field_70170_p.func_72960_a(this, (byte)7);
                } else {
                    this.field_70170_p.func_72960_a(this, (byte)6);
                }
    
                return ActionResultType.SUCCESS;
            }

            // Reached with a dye item when func_70909_n() is true, or with anything but
            // KIKORIKI_ITEM when it is false.
            return super.func_230254_b_(player, hand);
        }

    }

    /**
     * Reads POWERED from the synced data; both wrapped target goals and func_70652_k call it.
     */
    public boolean func_225509_J__() {
        return this.field_70180_af.func_187225_a(POWERED);
     }


}

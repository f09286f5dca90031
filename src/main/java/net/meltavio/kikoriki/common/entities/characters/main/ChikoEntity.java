/*
 * Defines a tameable Chiko creature built on SmesharikEntity and animated through GeckoLib. A
 * synced boolean panic flag links the parts: the inner PanicGoal sets it and raises three
 * attributes when it starts, func_70636_d damages nearby entities while it is set, the animation
 * predicate plays a shaking loop for it, and func_213281_b and func_70037_a save and restore it.
 * func_230254_b_ handles player interaction: milk swaps this entity for a BuffedChikoEntity, food
 * heals, a plain click toggles the state read by func_233685_eM_, and KIKORIKI_ITEM tames.
 * func_241840_a produces a BabyChikoEntity that inherits the owner UUID.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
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
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.DrinkHelper;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyChikoEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ChikoEntity extends SmesharikEntity implements IAnimatable {
    /**
     * Per-instance GeckoLib animation state, handed to the library through getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * The same three items are checked by hand in the healing branch of func_230254_b_, so a
     * change here must be made there too; TemptGoal uses this set to decide what the creature
     * follows.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(new IItemProvider[]{Items.field_151009_A, Items.field_221692_bh, Items.field_221694_bi});
    /**
     * Synced boolean panic flag, registered with a default of false in func_70088_a and stored in
     * NBT under "IsPanicing".
     */
    private static final DataParameter<Boolean> IS_PANICING = EntityDataManager.func_187226_a(ChikoEntity.class, DataSerializers.field_187198_h);

    public ChikoEntity(EntityType<? extends ChikoEntity> type, World world) {
        // The cast assumes the navigator from func_70661_as is a GroundPathNavigator; any other
        // navigator type would throw ClassCastException here.
        super(type, world);
        ((GroundPathNavigator)this.func_70661_as()).func_179688_b(true);
    }

    /**
     * Checks are ordered, so moving wins over sitting and sitting over panicking: a panicking
     * Chiko that is running plays the move loop, not the shaking one. When no case matches, STOP
     * halts the controller.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chiko.move", true));
            return PlayState.CONTINUE;
        }
        if(func_233685_eM_()){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chiko.sit", true));
            return PlayState.CONTINUE;
        }
        if(isPanicing()){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chiko.shaking", true));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The 5 is the controller's transition length in ticks when switching between the looping
        // animations chosen by predicate.
        data.addAnimationController(new AnimationController<ChikoEntity>(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean isPanicing() {
        return (Boolean)this.field_70180_af.func_187225_a(IS_PANICING);
    }

    /**
     * Private, so the flag is changed only by PanicGoal and by loading from NBT.
     */
    private void setPanicing(boolean isPanicing) {
        this.field_70180_af.func_187227_b(IS_PANICING, isPanicing);
    }

    protected void func_70088_a() {
        super.func_70088_a();
        // Registers the flag with its default value of false, which isPanicing returns until
        // something sets it.
        this.field_70180_af.func_187214_a(IS_PANICING, false);
    }

    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74757_a("IsPanicing", this.isPanicing());
    }

    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Restoring the flag lets a saved panic carry over a reload; PanicGoal then starts on the
        // restored flag and clears it when it stops.
        this.setPanicing(compound.func_74767_n("IsPanicing"));
    }

    public void func_70636_d() {
        super.func_70636_d();
        // While panicking, Chiko hurts every nearby entity that is not a Smesharik
        if (this.isPanicing()) {
            // The search box is the entity's bounding box grown by 0.5 on each side, and each
            // matching entity takes 2.0 damage per call while the flag stays set.
            for (LivingEntity entity : this.field_70170_p.func_217357_a(LivingEntity.class, this.func_174813_aQ().func_186662_g(0.5D))) {
                if (!(entity instanceof SmesharikEntity)) {
                    entity.func_70097_a(DamageSource.func_76358_a(this), 2.0F);
                }
            }
        }

    }

    protected void func_184651_r() {
        // Lower numbers take precedence in the goal selector, so PanicGoal at 3 preempts melee
        // attacking, owner following and wandering; the two goals at 11 share a priority.
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SitGoal(this));
        this.field_70714_bg.func_75776_a(3, new ChikoEntity.PanicGoal(this, 1.25D));
        this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(5, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
        this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(8, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(9, new FollowTigriciaGoal(this, 1.0D, 3.0F, 7.0F));
        this.field_70714_bg.func_75776_a(10, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
        this.field_70714_bg.func_75776_a(11, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
        // Target selection responds to whoever hurts the owner first, then to whatever the owner
        // attacks.
        this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
    }

    /**
     * The base values for field_233820_c_ (0.0), field_233826_i_ (2.0) and field_233827_j_ (0.0)
     * are written again by PanicGoal.func_75251_c, so changing one here means changing it there as
     * well.
     */
    public static AttributeModifierMap.MutableAttribute createChikoAttributes() {
        return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, 0.25D)
                .func_233815_a_(Attributes.field_233826_i_, 2.0D)
                .func_233815_a_(Attributes.field_233820_c_, 0.0D)
                .func_233815_a_(Attributes.field_233827_j_, 0.0D)
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 2.0D);
    }

    protected void func_180429_a(BlockPos pos, BlockState blockIn) {
    }

    protected void func_70619_bc() {
        super.func_70619_bc();
    }

    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        ItemStack itemstack = player.func_184586_b(hand);
        Item item = itemstack.func_77973_b();
        // Milk turns Chiko into its buffed form
        if (itemstack.func_77973_b() == Items.field_151117_aB) {
            player.func_184185_a(SoundEvents.field_187922_gv, 1.0F, 1.0F);
            // DrinkHelper gives back the stack the player keeps in hand, here with an empty bucket
            // from field_151133_ar in place of the milk.
            ItemStack itemstack1 = DrinkHelper.func_242398_a(itemstack, player, Items.field_151133_ar.func_190903_i());
            player.func_184611_a(hand, itemstack1);
            if (!this.field_70170_p.field_72995_K) {
                // The replacement entity is spawned when field_72995_K is false, while
                // func_70106_y below runs in both cases, so the current Chiko is removed on either
                // side.
                BuffedChikoEntity buffedchikoentity = (BuffedChikoEntity) KikorikiEntities.BUFFED_CHIKO_ENTITY.func_200721_a(this.field_70170_p);
                buffedchikoentity.func_82149_j(this);
                this.field_70170_p.func_217376_c(buffedchikoentity);
            }
            this.func_70106_y();
            return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
        } else if (this.field_70170_p.field_72995_K) {
            // Because && binds tighter than ||, the third clause is the whole of "holding
            // KIKORIKI_ITEM, not func_70909_n and not panicking"; any one of the three clauses
            // yields CONSUME.
            boolean flag = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n() && !this.isPanicing();
            return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
        } else {
            if (this.func_70909_n()) {
                // Healing needs func_70909_n true and func_110143_aJ below func_110138_aP. The
                // amount is the food value from func_219967_s when func_219971_r is true,
                // otherwise a flat 10.
                if ((item == Items.field_221692_bh || item == Items.field_221694_bi || item == Items.field_151009_A) && this.func_110143_aJ() < this.func_110138_aP()) {
                    // The item is spent unless field_75098_d is set on the player's
                    // field_71075_bZ.
                    if (!player.field_71075_bZ.field_75098_d) {
                        itemstack.func_190918_g(1);
                    }

                    this.func_70691_i(item.func_219971_r() ? item.func_219967_s().func_221466_a() : 10);
                    return ActionResultType.SUCCESS;
                }

                // Dye items skip this block and fall through to the superclass call at the end of
                // the method.
                if (!(item instanceof DyeItem)) {
                    ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                    // The toggle fires for the owner when the superclass result fails
                    // func_226246_a_ or when func_70631_g_ is true; it also clears field_70703_bu,
                    // the current path and the attack target so movement stops.
                    if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
                        this.func_233686_v_(!this.func_233685_eM_());
                        this.field_70703_bu = false;
                        this.field_70699_by.func_75499_g();
                        this.func_70624_b((LivingEntity)null);
                        return ActionResultType.SUCCESS;
                    }

                    return actionresulttype;
                }
            } else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.isPanicing()) {
                if (!player.field_71075_bZ.field_75098_d) {
                    itemstack.func_190918_g(1);
                }

                // nextInt(3) returns 0, 1 or 2, so taming succeeds on one try in three, and then
                // only if Forge's onAnimalTame returns false, meaning no handler cancelled it. The
                // item is consumed whatever the outcome.
                if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.func_193101_c(player);
                    this.field_70699_by.func_75499_g();
                    this.func_70624_b((LivingEntity)null);
                    this.func_233686_v_(true);
                    // Byte 7 marks a successful tame and byte 6 a failed one; both reach
                    // func_70103_a on the other side, which passes them to the superclass.
                    this.field_70170_p.func_72960_a(this, (byte)7);
                } else {
                    this.field_70170_p.func_72960_a(this, (byte)6);
                }

                return ActionResultType.SUCCESS;
            }

            return super.func_230254_b_(player, hand);
        }
    }

    public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
        BabyChikoEntity babychickoentity = (BabyChikoEntity) KikorikiEntities.BABY_CHIKO_ENTITY.func_200721_a(this.field_70170_p);
        // When func_184753_b gives an owner UUID, the baby gets the same owner and
        // func_70903_f(true); without one, it comes back with neither set.
        UUID uuid = this.func_184753_b();
        if (uuid != null) {
            babychickoentity.func_184754_b(uuid);
            babychickoentity.func_70903_f(true);
        }

        return babychickoentity;
    }

    @OnlyIn(Dist.CLIENT)
    public void func_70103_a(byte id) {
        super.func_70103_a(id);
    }

    class PanicGoal extends net.minecraft.entity.ai.goal.PanicGoal {
        PanicGoal(ChikoEntity chiko, double speedIn) {
            super(chiko, speedIn);
        }

        /**
         * The trigger conditions are read from field_75267_a, which is this Chiko itself.
         */
        public boolean func_75250_a() {
            // Starts whenever func_70643_av is non-null, func_70027_ad is true or the panic flag
            // is still set (as reloaded from a save), so func_75251_c clears it; no other condition.
            if (this.field_75267_a.func_70643_av() == null && !this.field_75267_a.func_70027_ad() && !ChikoEntity.this.isPanicing()) {
                return false;
            } else {
                return true;
            }
        }

        public void func_75249_e() {
            ChikoEntity.this.setPanicing(true);
            // Setting all three attributes to 100 while panicking is undone by func_75251_c, which
            // restores the values given in createChikoAttributes.
            ChikoEntity.this.func_110148_a(Attributes.field_233820_c_).func_111128_a(100.0D);
            ChikoEntity.this.func_110148_a(Attributes.field_233826_i_).func_111128_a(100.0D);
            ChikoEntity.this.func_110148_a(Attributes.field_233827_j_).func_111128_a(100.0D);
        }

        public void func_75251_c() {
            // Clearing the flag here is what stops the contact damage in func_70636_d and the
            // shaking animation.
            ChikoEntity.this.setPanicing(false);
            ChikoEntity.this.func_110148_a(Attributes.field_233820_c_).func_111128_a(0.0D);
            ChikoEntity.this.func_110148_a(Attributes.field_233826_i_).func_111128_a(2.0D);
            ChikoEntity.this.func_110148_a(Attributes.field_233827_j_).func_111128_a(0.0D);
        }
    }
}

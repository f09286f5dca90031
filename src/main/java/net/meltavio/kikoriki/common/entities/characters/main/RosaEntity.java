/*
 * Defines a tameable ground creature that is animated through GeckoLib, follows and defends its
 * owner, and carries one synced boolean, POWERED. The flag is registered with the data manager,
 * saved to and loaded from NBT under "powered", and set to true when a lightning bolt strikes. The
 * attack override reads it back to add an effect to targets. On the server, player interaction
 * heals with certain foods, toggles sitting for the owner, and tames with a one-in-three chance
 * when given KIKORIKI_ITEM. Breeding yields a BabyRosaEntity that takes over this entity's owner.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IChargeableMob;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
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
import net.minecraft.entity.effect.LightningBoltEntity;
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
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyRosaEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class RosaEntity extends SmesharikEntity implements IChargeableMob, IAnimatable
{
    /**
     * Each instance has its own factory, and GeckoLib reaches it through getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    /**
     * Only the TemptGoal uses this set, so editing it changes what the creature follows, not what
     * heals it; the interaction method checks its items separately.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(new IItemProvider[]{KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get()});

    /**
     * Boolean that is synced to clients; it must be registered in the data-definition override
     * before any get or set on it.
     */
    private static final DataParameter<Boolean> POWERED = EntityDataManager.func_187226_a(RosaEntity.class, DataSerializers.field_187198_h);

    /**
     * The navigator is cast to GroundPathNavigator, so the superclass must supply a ground
     * navigator or construction throws ClassCastException.
     */
    public RosaEntity(EntityType<? extends RosaEntity> type, World worldIn)
    {
        super(type, worldIn);
        ((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event)
    {
        // Movement is checked first, so a moving entity plays the move loop even if it is also
        // flagged as sitting.
        if (event.isMoving())
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.rosa.move", true));
            return PlayState.CONTINUE;
        }
        if ((this.func_233685_eM_()))
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.rosa.sit", true));
            return PlayState.CONTINUE;
        }
        // Neither moving nor sitting, so the controller plays nothing.
        return PlayState.STOP;
    }

    public void registerControllers(AnimationData data)
    {
        // The third argument is the transition length, 5 ticks, used when switching between the
        // move and sit loops.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    public AnimationFactory getFactory()
    {
        return this.factory;
    }

    @Override
    protected void func_184651_r()
    {
        // Lower numbers take precedence, so swimming and sitting come before attacking, following
        // and wandering.
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SitGoal(this));
        this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
        this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
        this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
        // Targets come first from whoever hurt the owner, then from whoever the owner attacked,
        // then from whoever hurt this entity.
        this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
        this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
    }

    public static AttributeModifierMap.MutableAttribute createRosaAttributes()
    {
        // Starts from the base mob map reached through MonsterEntity and overrides four
        // attributes; 0.25F is a float widened to double.
        return MonsterEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233821_d_, (double)0.25F)
                .func_233815_a_(Attributes.field_233826_i_, 2.0D)
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 2.0D);
    }

    protected void func_180429_a(BlockPos pos, BlockState blockIn)
    {
        // Ignores the position and block, so every step plays the same sound at volume 0.15 and
        // pitch 1.0.
        this.func_184185_a(SoundEvents.field_187709_dP, 0.15F, 1.0F);
    }

    @Override
    protected void func_70088_a()
    {
        // The parent's parameters are defined first; POWERED starts as false for every new entity.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(POWERED, false);
    }

    @Override
    public void func_213281_b(CompoundNBT compound)
    {
        super.func_213281_b(compound);
        // The key is written only when the flag is true; the read side treats a missing key as
        // false.
        if (this.field_70180_af.func_187225_a(POWERED))
            compound.func_74757_a("powered", true);
    }

    @Override
    public void func_70037_a(CompoundNBT compound)
    {
        super.func_70037_a(compound);
        // A missing "powered" key reads as false, so older saves load unpowered.
        this.field_70180_af.func_187227_b(POWERED, compound.func_74767_n("powered"));
    }

    @Override
    public void func_241841_a(ServerWorld world, LightningBoltEntity lightning)
    {
        // Nothing in this class clears the flag, so after one strike it persists through saves.
        super.func_241841_a(world, lightning);
        this.field_70180_af.func_187227_b(POWERED, true);
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean flag = super.func_70652_k(entityIn);
        // The effect is added only when the hit landed, the main hand is empty, the target is
        // living and POWERED is set.
        if (flag && this.func_184614_ca().func_190926_b() && entityIn instanceof LivingEntity && this.func_225509_J__()) {
            // The float is truncated before multiplying, so a value of 1.7 gives 140 ticks and any
            // value below 1 gives a duration of 0.
            float f = (float)this.field_70170_p.func_175649_E(this.func_233580_cy_()).func_180168_b();
            ((LivingEntity)entityIn).func_195064_c(new EffectInstance(Effects.field_76438_s, 140 * (int)f));
        }
        return flag;
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand)
    {
        ItemStack itemstack = player.func_184586_b(hand);
        Item item = itemstack.func_77973_b();
        // The client only predicts: CONSUME for the owner, for a tamed entity, or for an untamed
        // one offered KIKORIKI_ITEM, otherwise PASS.
        if (this.field_70170_p.field_72995_K)
        {
            boolean flag = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
            return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
        }
        else
        {
            if (this.func_70909_n())
            {
                // Healing requires a tamed entity below max health, so at full health these items
                // fall through to the later checks.
                if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get() || item == Items.field_222070_lD) && this.func_110143_aJ() < this.func_110138_aP())
                {
                    if (!player.field_71075_bZ.field_75098_d)
                    {
                        itemstack.func_190918_g(1);
                    }
                    // Food items heal by their food healing value; any other listed item heals a
                    // flat 10.
                    this.func_70691_i(item.func_219971_r() ? (float)item.func_219967_s().func_221466_a() : 10);
                    return ActionResultType.SUCCESS;
                }

                // Dyes skip this block and reach the superclass call at the end.
                if (!(item instanceof DyeItem))
                {
                    ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                    // The sit toggle runs only for the owner, and only if the superclass neither
                    // succeeded nor consumed, or the entity is a child.
                    if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player))
                    {
                        this.func_233686_v_(!this.func_233685_eM_());
                        // Jumping, the current path and the attack target are cleared so the new
                        // sit state is not overridden by movement already in progress.
                        this.field_70703_bu = false;
                        this.field_70699_by.func_75499_g();
                        this.func_70624_b((LivingEntity)null);
                        return ActionResultType.SUCCESS;
                    }
                    return actionresulttype;
                }
            }
            else if (item == KikorikiItems.KIKORIKI_ITEM.get())
            {
                // The item is spent on every attempt, successful or not, except in creative mode.
                if (!player.field_71075_bZ.field_75098_d)
                {
                    itemstack.func_190918_g(1);
                }

                // nextInt(3)==0 gives a one-in-three chance, and the Forge tame event returns true
                // when cancelled, which turns the roll into a failure.
                if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player))
                {
                    this.func_193101_c(player);
                    this.field_70699_by.func_75499_g();
                    this.func_70624_b((LivingEntity)null);
                    this.func_233686_v_(true);
                    // Success and failure broadcast different entity status bytes, 7 and 6, to
                    // clients.
                    this.field_70170_p.func_72960_a(this, (byte)7);
                }
                else
                {
                    this.field_70170_p.func_72960_a(this, (byte)6);
                }

                return ActionResultType.SUCCESS;
            }

            // Reached by untamed entities given other items and by tamed ones given dyes or
            // non-healing items.
            return super.func_230254_b_(player, hand);
        }
    }

    @Override
    public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable)
    {
        // Created in this entity's own world and cast to BabyRosaEntity, so the registered type
        // must produce that class.
        BabyRosaEntity babyrosaentity = (BabyRosaEntity) KikorikiEntities.BABY_ROSA_ENTITY.func_200721_a(this.field_70170_p);
        UUID uuid = this.func_184753_b();
        // Without an owner the baby stays untamed; otherwise it takes over the owner and is marked
        // tamed.
        if (uuid != null)
        {
            babyrosaentity.func_184754_b(uuid);
            babyrosaentity.func_70903_f(true);
        }

        return babyrosaentity;
    }

    /**
     * Reports the synced POWERED flag, which the attack override checks.
     */
    public boolean func_225509_J__()
    {
        return this.field_70180_af.func_187225_a(POWERED);
    }
}

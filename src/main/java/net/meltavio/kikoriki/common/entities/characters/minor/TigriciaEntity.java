/*
 * Defines a GeckoLib-animated SmesharikEntity that can spawn only on 31 December and 1 January,
 * leaps at and fights targets set by its owner-based goals, and takes KIKORIKI_ITEM for a
 * one-in-three taming roll. predicate keeps a clip running at all times, falling back to idle.
 * func_230254_b_ splits a player interaction by side and by func_70909_n(): owned entities heal on
 * any item isFoodItem accepts, toggle sitting through func_233687_w_, or hand off to
 * SmesharikEntity. Its attribute map repeats the four values used by MouserEntity.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.Random;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.TigriciaAttackGoal;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class TigriciaEntity extends SmesharikEntity implements IAnimatable
{
    /**
     * Created once per instance and handed back unchanged by getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    public TigriciaEntity(EntityType<? extends TigriciaEntity> type, World worldIn)
    {
        // The cast assumes func_70661_as() yields a GroundPathNavigator; another navigator type
        // would throw ClassCastException during construction.
        super(type, worldIn);
        ((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
    }


    /**
     * Every path returns CONTINUE, so idle loops whenever the entity is neither moving nor
     * func_233685_eM_(); the sit clip alone is added with looping off, unlike walk and idle.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event)
    {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tigritcia.walk", true));
            return PlayState.CONTINUE;
        }
        if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tigritcia.sit", false));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tigritcia.idle", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data)
    {
        // The 5 is GeckoLib's transition length in ticks between clips.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory()
    {
        return this.factory;
    }
    /**
     * Returns false on every day outside isNearNewYear without reading the world; on those two
     * days the block under pos must be Blocks.field_196658_i and func_226659_b_(pos, 0) must
     * exceed 8, so exactly 8 fails.
     */
    public static boolean canTigriciaSpawn(EntityType<? extends TigriciaEntity> tameable, IWorld worldIn, SpawnReason reason, BlockPos pos, Random random)
    {
        if (isNearNewYear()) {
            return worldIn.func_180495_p(pos.func_177977_b()).func_203425_a(Blocks.field_196658_i) && worldIn.func_226659_b_(pos, 0) > 8;
        }
        return false;
    }
    /**
     * Uses LocalDate.now() in the system default time zone; only 31 December and 1 January pass,
     * so 31 Dec gives true and 2 Jan gives false.
     */
    private static boolean isNearNewYear() {
        LocalDate today = LocalDate.now();
        int dayOfMonth = today.get(ChronoField.DAY_OF_MONTH);
        int month = today.get(ChronoField.MONTH_OF_YEAR);

        return (month == 12 && dayOfMonth >= 31) || (month == 1 && dayOfMonth <= 1);
    }
    @Override
    protected void func_184651_r()
    {
        // Leaping at 3 and attacking at 4 outrank following the owner at 5 and wandering at 6, so a
        // fight is neither preempted nor blocked by them.
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SitGoal(this));
        // Follows at 1.25D, faster than the 1.0D wander at rank 6, with 10.0F and 2.0F as its
        // start and stop distances.
        this.field_70714_bg.func_75776_a(5, new FollowOwnerGoal(this,1.25D,10.0F, 2.0F, false));
        this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        // 0.4F is the upward velocity of each leap.
        this.field_70714_bg.func_75776_a(3, new LeapAtTargetGoal(this, 0.4F));
        this.field_70714_bg.func_75776_a(4, new TigriciaAttackGoal(this));
        this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        // Targets for the leap and attack goals come from this separate selector, with the two
        // owner-based goals at ranks 1 and 2.
        this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
    }

    public static AttributeModifierMap.MutableAttribute createTigriciaAttributes()
    {
        // The same four overrides on MonsterEntity's base map as createMouserAttributes, so both
        // entities share these numbers.
        return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, (double)0.25F)
                .func_233815_a_(Attributes.field_233826_i_,2.0D)
                .func_233815_a_(Attributes.field_233818_a_,20.0D)
                .func_233815_a_(Attributes.field_233823_f_,2.0D);
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand)
    {
        ItemStack itemstack = player.func_184586_b(hand);
        Item item = itemstack.func_77973_b();
        // When field_72995_K is set nothing changes; && binds tighter than ||, so CONSUME comes
        // back for func_152114_e(player), for func_70909_n(), or for holding KIKORIKI_ITEM, and
        // PASS otherwise.
        if (this.field_70170_p.field_72995_K)
        {
            boolean flag = this.func_152114_e(player)||
                    this.func_70909_n() ||
                    item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();

            return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
        }
        else if (this.func_70909_n())
        {
            // isFoodItem stands in for a fixed item list, and healing still needs func_110143_aJ()
            // strictly below func_110138_aP(); at the maximum a food item falls through to the sit
            // toggle.
            if (isFoodItem(itemstack) && this.func_110143_aJ() < this.func_110138_aP())
            {
                if (!player.field_71075_bZ.field_75098_d)
                {
                    // With field_75098_d set the stack is left as is; otherwise one item is
                    // removed.
                    itemstack.func_190918_g(1);
                }

                // The heal amount is read from func_219967_s(), which isFoodItem has already
                // required to pass its checks.
                this.func_70691_i((float)item.func_219967_s().func_221466_a());
                return ActionResultType.SUCCESS;
            }
            else if (item instanceof DyeItem)
            {
                return super.func_230254_b_(player, hand);
            }
            else
            {
                // super runs first and its effects stand even if the toggle below also fires,
                // which needs a result failing func_226246_a_() or func_70631_g_() true, plus a
                // player passing func_152114_e.
                ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player))
                {
                    // Sets func_233687_w_, the same setter a successful taming roll uses, to the
                    // opposite of the current func_233685_eM_() value.
                    this.func_233687_w_(!this.func_233685_eM_());
                    this.field_70703_bu = false;
                    this.field_70699_by.func_75499_g();
                    this.func_70624_b((LivingEntity)null);
                    return ActionResultType.SUCCESS;
                }
                else
                {
                    return actionresulttype;
                }
            }
        }
        else if (item == KikorikiItems.KIKORIKI_ITEM.get()){
            // The item is spent before the roll, so a failed attempt still costs one when
            // field_75098_d is not set.
            if (!player.field_71075_bZ.field_75098_d)
            {
                itemstack.func_190918_g(1);
            }
            // one in three chance to tame; state 7 shows hearts, 6 shows smoke
            if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player))
            {
                // Reached only when nextInt(3) gave 0 and onAnimalTame returned false; the event
                // is skipped on rolls of 1 or 2, and a true result from it falls to the byte 6
                // branch.
                this.func_193101_c(player);
                this.field_70699_by.func_75499_g();
                this.func_70624_b((LivingEntity)null);
                this.func_233687_w_(true);
                this.field_70170_p.func_72960_a(this, (byte)7);
            }
            else
            {
                this.field_70170_p.func_72960_a(this, (byte)6);
            }
            // SUCCESS whether or not the roll succeeded.
            return ActionResultType.SUCCESS;
        }

        return super.func_230254_b_(player, hand);
    }
    /**
     * func_219971_r() is tested first, so func_219967_s() is read only for items that pass it;
     * true needs both checks.
     */
    public boolean isFoodItem(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item.func_219971_r() && item.func_219967_s().func_221467_c();
    }
}

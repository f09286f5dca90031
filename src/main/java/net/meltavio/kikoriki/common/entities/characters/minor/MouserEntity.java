/*
 * Defines a GeckoLib-animated SmesharikEntity that can spawn only on 31 December and 1 January,
 * keeps away from players and other SmesharikEntity instances while func_70909_n() is false, and
 * takes KIKORIKI_ITEM for a one-in-three taming roll. GeckoLib polls predicate to choose between
 * walk and sit loops. canMouserikiSpawn gates natural spawning on the date and on the block and
 * value at the spawn position. func_230254_b_ splits a player interaction first by side, then by
 * func_70909_n(): owned entities heal on two listed items, toggle sitting, or hand off to
 * SmesharikEntity, and unowned ones roll for taming.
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
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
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
import net.minecraft.item.Items;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class MouserEntity extends SmesharikEntity implements IAnimatable
{
    /**
     * Created once per instance and handed back unchanged by getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    public MouserEntity(EntityType<? extends MouserEntity> type, World worldIn)
    {
        // The cast assumes func_70661_as() yields a GroundPathNavigator; any other navigator type
        // would throw ClassCastException while the entity is being constructed.
        super(type, worldIn);
        ((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
    }
    /**
     * Movement is tested before func_233685_eM_(), so a moving entity plays walk even while that
     * flag is set; with neither, STOP leaves no clip playing rather than an idle loop.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event)
    {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.mouser.walk", true));
            return PlayState.CONTINUE;
        }
        if (this.func_233685_eM_())
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.mouser.sit", true));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimationData data)
    {
        // The 5 is GeckoLib's transition length in ticks when the controller switches clips.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory()
    {
        return this.factory;
    }

    /**
     * Returns false on every day outside the isNearNewYear window before touching the world;
     * inside it, the block under pos must be Blocks.field_196658_i and func_226659_b_(pos, 0) must
     * be strictly above 8, so a value of 8 fails.
     */
    public static boolean canMouserikiSpawn(EntityType<? extends MouserEntity> tameable, IWorld worldIn, SpawnReason reason, BlockPos pos, Random random)
    {
        if (isNearNewYear()) {
            return worldIn.func_180495_p(pos.func_177977_b()).func_203425_a(Blocks.field_196658_i) && worldIn.func_226659_b_(pos, 0) > 8;
        }
        return false;
    }
    /**
     * Reads LocalDate.now() from the system clock in its default time zone and passes only two
     * days: 31 Dec and 1 Jan give true, 30 Dec and 2 Jan give false; dayOfMonth >= 31 matches only
     * the 31st since December has no later day.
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
        // Lower numbers take precedence in the goal selector, so swimming and sitting outrank
        // fleeing, following, fighting and wandering.
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SitGoal(this));
        // Both avoid goals run only while func_70909_n() is false; range is 5.0F and the near and
        // far speeds are both 1.25D, so pace does not change with distance. Because MouserEntity
        // extends SmesharikEntity, the filter at rank 4 also matches other MouserEntity instances.
        this.field_70714_bg.func_75776_a(3, new AvoidEntityGoal<PlayerEntity>(this, PlayerEntity.class, 5.0F, 1.25D, 1.25D) {
            @Override
            public boolean func_75250_a() {
                return !MouserEntity.this.func_70909_n() && super.func_75250_a();
            }
        });
        this.field_70714_bg.func_75776_a(4, new AvoidEntityGoal<SmesharikEntity>(this, SmesharikEntity.class, 5.0F, 1.25D, 1.25D) {
            @Override
            public boolean func_75250_a() {
                return !MouserEntity.this.func_70909_n() && super.func_75250_a();
            }
        });
        this.field_70714_bg.func_75776_a(5, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        // The true argument keeps chasing a target after losing sight of it.
        this.field_70714_bg.func_75776_a(6, new MeleeAttackGoal(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, false));
        this.field_70714_bg.func_75776_a(8, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(9, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
        // MeleeAttackGoal's targets come from this separate target selector, where the two
        // owner-based goals sit at ranks 1 and 2.
        this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
    }

    public static AttributeModifierMap.MutableAttribute createMouserAttributes()
    {
        // Starts from MonsterEntity's base map and overrides four values; (double)0.25F is exactly
        // 0.25 because a quarter is representable as a float.
        return MonsterEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233821_d_, (double)0.25F).func_233815_a_(Attributes.field_233826_i_,2.0D)
                .func_233815_a_(Attributes.field_233818_a_,20.0D).func_233815_a_(Attributes.field_233823_f_, 2.0D);
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand)
    {
        ItemStack itemstack = player.func_184586_b(hand);
        Item item = itemstack.func_77973_b();
        // When field_72995_K is set nothing changes and the result only predicts the outcome; &&
        // binds tighter than ||, so CONSUME comes back for func_152114_e(player), for
        // func_70909_n(), or for holding KIKORIKI_ITEM, and PASS otherwise.
        if (this.field_70170_p.field_72995_K)
        {
            boolean flag = this.func_152114_e(player)||
                    this.func_70909_n() ||
                    item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();

            return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
        }
        else if (this.func_70909_n())
        {
            // Healing needs one of the two listed items and func_110143_aJ() strictly below
            // func_110138_aP(); at the maximum, these items fall through to the sit toggle branch.
            if ((item == Items.field_151172_bF || item == Items.field_151150_bK) && this.func_110143_aJ() < this.func_110138_aP())
            {
                // With field_75098_d set the stack is left as is; otherwise exactly one item is
                // removed.
                if (!player.field_71075_bZ.field_75098_d)
                {
                    itemstack.func_190918_g(1);
                }

                // The heal amount comes from the item's func_219967_s() data, widened to float.
                this.func_70691_i((float)item.func_219967_s().func_221466_a());
                return ActionResultType.SUCCESS;
            }
            else if (item instanceof DyeItem)
            {
                // Dyes skip the sit toggle and go straight to SmesharikEntity's handling.
                return super.func_230254_b_(player, hand);
            }
            else
            {
                // super runs first and its effects stand even when the toggle also fires; the
                // toggle needs a result failing func_226246_a_() or func_70631_g_() true, and
                // always a player passing func_152114_e.
                ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player))
                {
                    // Flips func_233686_v_ from the current func_233685_eM_() value, then clears
                    // field_70703_bu, the path and the target before returning SUCCESS.
                    this.func_233686_v_(!this.func_233685_eM_());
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
                // Reached only when nextInt(3), which yields 0, 1 or 2, gave 0 and onAnimalTame
                // returned false; the Forge event is not fired on the other two outcomes, and a
                // true result from it falls to the byte 6 branch.
                this.func_193101_c(player);
                this.field_70699_by.func_75499_g();
                this.func_70624_b((LivingEntity)null);
                this.func_233686_v_(true);
                this.field_70170_p.func_72960_a(this, (byte)7);
            }
            else
            {
                this.field_70170_p.func_72960_a(this, (byte)6);
            }
            // SUCCESS whether or not the roll succeeded.
            return ActionResultType.SUCCESS;
        }

        // Unowned entities holding any other item get SmesharikEntity's default handling.
        return super.func_230254_b_(player, hand);
    }
}

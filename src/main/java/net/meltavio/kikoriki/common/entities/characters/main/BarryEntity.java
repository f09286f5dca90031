/*
 * Defines a tameable creature whose look, behaviour and player interaction are all driven from
 * this class. GeckoLib calls the registered controller, which asks predicate() which looping
 * animation to play. The goal and target lists set what it does on its own. A static attribute
 * builder supplies its base stats. The interaction handler decides between healing, toggling the
 * flag read by func_233685_eM_, and taming with KIKORIKI_ITEM. Breeding yields a BabyBarryEntity
 * that receives this entity's stored UUID.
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
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NonTamedTargetGoal;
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
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.animals.CatterPillarEntity;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBarryEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BarryEntity extends SmesharikEntity implements IAnimatable {

	/**
	 * Holds the GeckoLib animation state for this instance, returned through getFactory().
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(new IItemProvider[] {
			Items.field_226635_pU_,
			Items.field_226638_pX_ });

	public BarryEntity(EntityType<? extends BarryEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * Movement is checked first, so a moving entity plays the move loop even when func_233685_eM_
	 * is true. When neither case holds, STOP halts the controller and no animation plays.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.barry.move", true));
			return PlayState.CONTINUE;
		}
		if (this.func_233685_eM_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.barry.sit", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The third argument is the transition length, so switching between move and sit blends
		// over 5 ticks.
		data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * When goals compete, the lower priority number wins, so swimming and the sit goal override
	 * attacking, following and wandering.
	 */
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.25, 10, 2, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1));
		this.field_70714_bg.func_75776_a(8, new FollowTigriciaGoal(this, 1, 3, 7));
		this.field_70714_bg.func_75776_a(9, new TemptGoal(this, 1.2, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 8));
		this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
		// The first two target goals are tied to the owner. Retaliation comes next, and
		// CatterPillarEntity is hunted only while untamed; the null argument adds no further
		// filter.
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this, new Class[0]));
		this.field_70715_bh.func_75776_a(4, new NonTamedTargetGoal(this, CatterPillarEntity.class, false, null));
	}

	public static AttributeModifierMap.MutableAttribute createBarryAttributes() {
		// Each func_233815_a_ call overrides one attribute on the MonsterEntity base map. Casting
		// the floats 0.25F and 2.0F to double gives exactly 0.25 and 2.0.
		return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, (double)0.25F).func_233815_a_(Attributes.field_233826_i_, (double)2.0F).func_233815_a_(Attributes.field_233818_a_, 20.0D).func_233815_a_(Attributes.field_233823_f_, (double)2.0F);
	}

	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		// Plays the same sound at volume 0.15 and pitch 1.0 whatever the block.
		this.func_184185_a(SoundEvents.field_190030_ev, 0.15F, 1.0F);
	}

	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack stack = player.func_184586_b(hand);
		Item item = stack.func_77973_b();
		if(this.field_70170_p.field_72995_K) {
			// && binds tighter than ||, so the last clause means "holding KIKORIKI_ITEM and not
			// tamed". This branch only reports CONSUME or PASS and changes no state.
			boolean bl = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
			return bl ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if(this.func_70909_n()) {
				if(item == Items.field_226635_pU_ || item == Items.field_226638_pX_) {
					// At full health nothing is eaten and there is no return, so control falls
					// through to the toggle below.
					if(this.func_110143_aJ() < this.func_110138_aP()) {
						if(!player.field_71075_bZ.field_75098_d) {
							stack.func_190918_g(1);
						}

						// An item with food properties heals by its food value, for example 4 for
						// a value of 4. Any other item heals 10.
						this.func_70691_i(item.func_219971_r() ? item.func_219967_s().func_221466_a() : 10);
						return ActionResultType.SUCCESS;
					}
				} 
				// A dye skips this block and reaches the super call at the end of the method.
				if(!(item instanceof DyeItem)) {
					ActionResultType actionresult = super.func_230254_b_(player, hand);
					// The flag is toggled only for a player accepted by func_152114_e, and only
					// when super did not succeed or func_70631_g_ is true. Navigation and the
					// target are cleared so the toggle takes effect at once.
					if((!actionresult.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233687_w_(!this.func_233685_eM_());
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity)null);
						return ActionResultType.SUCCESS;
					}
					return actionresult;
				}
			} else if(item == KikorikiItems.KIKORIKI_ITEM.get()) {
				if(!player.field_71075_bZ.field_75098_d) {
					stack.func_190918_g(1);
				}

				// One attempt in three passes nextInt(3) == 0, and onAnimalTame must return false
				// as well. Status 7 is broadcast on success and 6 on failure.
				if(this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity)null);
					this.func_233687_w_(true);
					this.field_70170_p.func_72960_a(this, (byte)7);
				} else {
					this.field_70170_p.func_72960_a(this, (byte)6);
				}
				// SUCCESS is returned on a failed attempt too, so every try uses up one item
				// unless field_75098_d is set.
				return ActionResultType.SUCCESS;
			}
			return super.func_230254_b_(player, hand);
		}
	}

	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		// The partner passed in is never read. The cast assumes BABY_BARRY_ENTITY creates a
		// BabyBarryEntity.
		BabyBarryEntity baby = (BabyBarryEntity) KikorikiEntities.BABY_BARRY_ENTITY.func_200721_a(this.field_70170_p);
		UUID uuid = this.func_184753_b();
		// The UUID is copied and func_70903_f(true) is set only when this entity has a UUID;
		// otherwise the baby keeps its defaults.
		if(uuid != null) {
			baby.func_184754_b(uuid);
			baby.func_70903_f(true);
		}
		return baby;
	}
}

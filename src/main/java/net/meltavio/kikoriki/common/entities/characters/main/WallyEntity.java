/*
 * Defines a tameable, animated mob that can be charged, angered and sheared. The constructor sets
 * up its path navigator, the GeckoLib predicate picks a looping move or sit animation, and the
 * goal method fixes its AI priorities. Two synced parameters, POWERED and ANGER_TIME, get their
 * defaults when data is registered, and POWERED is saved to and loaded from NBT. Player
 * interaction tames it with a one-in-three chance, heals it with candy, and lets the owner toggle
 * sitting. Shearing, by either path, yields one to three wool blocks.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.IChargeableMob;
import net.minecraft.entity.IShearable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.ResetAngerGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.item.ItemEntity;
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
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.RangedInteger;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.TickRangeConverter;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyWallyEntity;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class WallyEntity extends SmesharikEntity implements IChargeableMob, IAnimatable, IAngerable, IShearable, IForgeShearable
{
	/**
	 * One factory per instance, handed to GeckoLib through getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * The three candies that TemptGoal at priority 9 reacts to; the healing check in the
	 * interaction method lists the same candies again by hand.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(new IItemProvider[] {KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get()});
	
	private static final DataParameter<Boolean> POWERED = EntityDataManager.func_187226_a(WallyEntity.class, DataSerializers.field_187198_h);
	/**
	 * Holds the remaining anger value, starting at 0 and written only through func_230260_a__.
	 */
	private static final DataParameter<Integer> ANGER_TIME = EntityDataManager.func_187226_a(WallyEntity.class, DataSerializers.field_187192_b);
	/**
	 * Built from 20 and 39; func_230258_H__ draws one random value from this range each time it
	 * runs.
	 */
	private static final RangedInteger ANGER_TIME_RANGE = TickRangeConverter.func_233037_a_(20, 39);
	/**
	 * Nullable UUID kept in a plain field, so unlike ANGER_TIME it is not part of the synced
	 * entity data.
	 */
	private UUID field_234231_bH_;

	public WallyEntity(EntityType<? extends WallyEntity> type, World worldIn)
	{
		// The cast below requires the superclass to supply a GroundPathNavigator, or the
		// constructor throws a ClassCastException.
		super(type, worldIn);

		((GroundPathNavigator)this.func_70661_as()).func_179688_b(true);

		this.field_70138_W = 1.0F;
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event)
	{
		// Movement is checked first, so a moving entity shows the move loop even when
		// func_233685_eM_ would also hold.
		if (event.isMoving())
		{
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.walley.move", true));
			return PlayState.CONTINUE;
		}
		if (this.func_233685_eM_())
		{
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.walley.sit", true));
			return PlayState.CONTINUE;
		}
		// With neither case true the controller stops, and no animation plays.
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data)
	{
		// The 5 is GeckoLib's transition length between animations, and the predicate is called
		// again for each animation update.
		data.addAnimationController(new AnimationController<IAnimatable>(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory()
	{
		return this.factory;
	}

	@Override
	protected void func_184651_r()
	{
		// Each goal gets an integer priority; OpenDoorGoal is added twice, once with false and
		// once with true.
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.25D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(8, new FollowTigriciaGoal(this, 1.0D, 3.0F, 7.0F));
		this.field_70714_bg.func_75776_a(9, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
		// Targets players, with 10 as the interval argument, and accepts only those for which
		// func_233680_b_ returns true.
		this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, 10, true, false, this::func_233680_b_));
		this.field_70715_bh.func_75776_a(5, new ResetAngerGoal<>(this, true));		
	}

	public static AttributeModifierMap.MutableAttribute createWallyAttributes()
	{
		// Starts from the MonsterEntity attribute base and overrides five values: 0.25, 2, 20, 2
		// and 4.
		return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, (double)0.25F).func_233815_a_(Attributes.field_233826_i_, 2.0D).func_233815_a_(Attributes.field_233818_a_, 20.0D).func_233815_a_(Attributes.field_233823_f_, 2.0D).func_233815_a_(Attributes.field_233824_g_, 4.0D);
	}
	
	protected void func_180429_a(BlockPos pos, BlockState blockIn)
	{
		// Ignores the position and block and always plays one sound at volume 0.15 and pitch 1.
		this.func_184185_a(SoundEvents.field_187765_eK, 0.15F, 1.0F);
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();

		this.field_70180_af.func_187214_a(POWERED, false);
		this.field_70180_af.func_187214_a(ANGER_TIME, 0);
	}

	@Override
	public void func_213281_b(CompoundNBT compound)
	{
		super.func_213281_b(compound);		
			
		if (this.field_70180_af.func_187225_a(POWERED))
		{
			compound.func_74757_a("powered", true);
		}

		// Passes the same compound to func_233682_c_, whose data func_241358_a_ reads back on
		// load.
		this.func_233682_c_(compound);
	}

	@Override
	public void func_70037_a(CompoundNBT compound)
	{
		super.func_70037_a(compound);

		this.field_70180_af.func_187227_b(POWERED, compound.func_74767_n("powered"));

		// Guarded to the server side, because the cast to ServerWorld would fail on a client
		// world.
		if (!this.field_70170_p.field_72995_K) {
			this.func_241358_a_((ServerWorld)this.field_70170_p, compound);
		}
	}

	@Override
	public void func_241841_a(ServerWorld world, LightningBoltEntity lightning)
	{
		super.func_241841_a(world, lightning);
		
		// Being struck by lightning always leaves the entity charged, whatever it was before.
		this.field_70180_af.func_187227_b(POWERED, true);
	}
	 
	@Override
	public void func_70636_d()
	{		
		super.func_70636_d();

		// Runs only while func_70089_S is true; when func_70610_aX holds, the attribute that
		// createWallyAttributes starts at 0.25 is pinned to 0.
		if (this.func_70089_S())
		{
			if (this.func_70610_aX())
			{
				this.func_110148_a(Attributes.field_233821_d_).func_111128_a(0.0D);
			}
			else
			{
				// The goal value is 0.35 while func_70638_az returns a target and 0.25 otherwise.
				double d0 = this.func_70638_az() != null ? 0.35D : 0.25D;
				
				double d1 = this.func_110148_a(Attributes.field_233821_d_).func_111125_b();

				// Calls MathHelper with factor 0.1, the current base value d1 and the goal d0,
				// instead of setting d0 directly.
				this.func_110148_a(Attributes.field_233821_d_).func_111128_a(MathHelper.func_219803_d(0.1D, d1, d0));
			}
		}

		if (!this.field_70170_p.field_72995_K)
		{
			this.func_241359_a_((ServerWorld)this.field_70170_p, true);
		}
	}

	@Override
	public boolean func_70652_k(Entity entityIn)
	{
		// The attribute value is cast to int before the hit, so a value of 2.5 deals 2 damage.
		boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), (float)((int)this.func_233637_b_(Attributes.field_233823_f_)));

		if (flag)
		{
			// func_174815_a is called only when the hit landed.
			this.func_174815_a(this, entityIn);
		}

		return flag;
	}
	
	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand)
	{
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();

		if (this.field_70170_p.field_72995_K)
		{
			// On the client the result is only predicted: CONSUME for the owner, for any tamed
			// entity, or for the taming item held on an untamed one for which func_233678_J__ is
			// false; PASS otherwise.
			boolean flag = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n() && !this.func_233678_J__();
			
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		}
		else
		{
			// Clearing the charge does not return, so the same click goes on into the checks
			// below.
			if (itemstack.func_77973_b() == Items.field_221648_al && this.func_225509_J__())
			{
				this.setCharged(false);
				this.func_184185_a(SoundEvents.field_187630_M, this.func_70599_aP(), this.func_70647_i());
			}
			
			if (this.func_70909_n()) 
			{
				// Healing is refused at full health, and the click then falls through to the last
				// else branch.
				if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get() || item == Items.field_222070_lD) && this.func_110143_aJ() < this.func_110138_aP())
				{
					if (!player.field_71075_bZ.field_75098_d) {
						// Creative players keep their item; everyone else loses one.
						itemstack.func_190918_g(1);
					}
					
					// Heals by the item's food value when it has one and by a flat 10 otherwise.
					this.func_70691_i(item.func_219971_r() ? item.func_219967_s().func_221466_a() : 10);

					return ActionResultType.SUCCESS;
				}
				else if ((item instanceof DyeItem))
				{
					// dye items fall through to the default interaction
				}
				else {
					// Asks the superclass first; sitting is toggled only if its result fails
					// func_226246_a_ or func_70631_g_ holds, and only for a player accepted by
					// func_152114_e.
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);
					
					if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player))
					{
						this.func_233686_v_(!this.func_233685_eM_());
						// Besides the flip, this clears a flag, stops navigation and drops the
						// target, so the entity does not keep walking or fighting after the
						// toggle.
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity)null);
						
						return ActionResultType.SUCCESS;
					}
					return actionresulttype;
				}
			}
			else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_233678_J__())
			{
				// The taming item is used up whether or not taming succeeds.
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				// Succeeds on one roll in three, and only if the Forge tame event is not
				// cancelled.
				if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player))
				{
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity)null);
					this.func_233686_v_(true);
					// Broadcasts status byte 7 on success and 6 on failure.
					this.field_70170_p.func_72960_a(this, (byte)7);
				
				} else
				{
					this.field_70170_p.func_72960_a(this, (byte)6);
				}

				return ActionResultType.SUCCESS;
			}

			// Dye items and every unmatched case end here.
			return super.func_230254_b_(player, hand);
		}
	}

	public int func_230256_F__()
	{
		return this.field_70180_af.func_187225_a(ANGER_TIME);
	}

	public void func_230260_a__(int time)
	{
		this.field_70180_af.func_187227_b(ANGER_TIME, time);
	}

	public void func_230258_H__()
	{
		// Writes a fresh random value from ANGER_TIME_RANGE into the synced anger time.
		this.func_230260_a__(ANGER_TIME_RANGE.func_233018_a_(this.field_70146_Z));
	}

	@Nullable
	public UUID func_230257_G__()
	{
		return this.field_234231_bH_;
	}

	public void func_230259_a_(@Nullable UUID target)
	{
		this.field_234231_bH_ = target;
	}
	
	public boolean func_230262_K__()
	{
		// True only while alive and not charged; isShearable relies on this, so a charged entity
		// cannot be sheared.
		return this.func_70089_S() && !this.func_225509_J__();
	}

	@Override
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable)
	{
	    // The baby is created in this entity's own world, not the serverWorld argument, and the
	    // partner argument is not used.
	    BabyWallyEntity babywalleyentity = KikorikiEntities.BABY_WALLY_ENTITY.func_200721_a(this.field_70170_p);
	    UUID uuid = this.func_184753_b();
	    
	    // The owner UUID is copied and the baby marked with func_70903_f(true) only when this
	    // entity has an owner.
	    if (uuid != null)
	    {
	    	babywalleyentity.func_184754_b(uuid);
	    	babywalleyentity.func_70903_f(true);
	    }
	    
	    return babywalleyentity;
	}
	
	public boolean func_225509_J__()
	{
		return this.field_70180_af.func_187225_a(POWERED);
	}

	public void setCharged(boolean powered)
	{
		this.field_70180_af.func_187227_b(POWERED, powered);
	}
	
	@Override
	public boolean isShearable(@Nonnull ItemStack item, World world, BlockPos pos)
	{
		return this.func_230262_K__();
	}

	@Override
	public void func_230263_a_(SoundCategory category)
	{
		this.field_70170_p.func_217384_a((PlayerEntity)null, this, SoundEvents.field_187763_eJ, category, 1.0F, 1.0F);

		// Drops between 1 and 3 wool blocks, for example three when nextInt returns 2.
		int i = 1 + this.field_70146_Z.nextInt(3);

		for (int j = 0; j < i; ++j)
		{
			ItemEntity itementity = this.func_199702_a(KikorikiBlocks.WALLEY_WOOL, 1);

			if (itementity != null)
			{
				// Adds a small random push to each drop: x and z lie between -0.1 and 0.1, and y
				// between 0 and 0.05.
				itementity.func_213317_d(itementity.func_213322_ci().func_72441_c((double)((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.1F), (double)(this.field_70146_Z.nextFloat() * 0.05F), (double)((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.1F)));
			}
		}
	}
	
	@Override
	@Nonnull
	public List<ItemStack> onSheared(@Nullable PlayerEntity player, @Nonnull ItemStack item, World world, BlockPos pos, int fortune)
	{
		// The sound goes to the BLOCKS category when no player did the shearing and to PLAYERS
		// otherwise.
		world.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187763_eJ, player == null ? SoundCategory.BLOCKS : SoundCategory.PLAYERS, 1.0F, 1.0F);

		if (!world.field_72995_K)
		{
			// Uses the same one-to-three count as func_230263_a_, but returns the stacks for the
			// caller to drop.
			int i = 1 + this.field_70146_Z.nextInt(3);

			List<ItemStack> items = new ArrayList<>();

			for (int j = 0; j < i; ++j)
			{
				items.add(new ItemStack(KikorikiBlocks.WALLEY_WOOL));
			}

			return items;
		}

		// On the client only the sound plays, and no items are produced.
		return Collections.emptyList();
	}
}

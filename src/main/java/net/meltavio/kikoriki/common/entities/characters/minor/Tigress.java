/*
 * Defines a second tameable GeckoLib-animated minor character. It uses the same turn-of-the-year
 * spawn window and KIKORIKI_ITEM taming as Mysharik, but sets up combat, spawning and healing
 * differently. predicate always returns a clip and falls back to an idle loop. canTigressSpawn
 * requires the mod's GRASS_BLOCK instead of a tag. m_8099_ uses LeapAtTargetGoal and
 * TigressAttackGoal, and m_6898_ decides which stacks heal it inside m_6071_.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.TigressAttackGoal;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Tigress extends Smesharik implements GeoEntity {
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.tigress.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.tigress.sit");
    /**
     * This is the fallback clip for a still entity with m_21825_() false, and it is why predicate
     * never returns STOP.
     */
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.tigress.idle");
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public Tigress(EntityType<? extends Tigress> type, Level worldIn) {
		super(type, worldIn);
	}
    /**
     * Plays walk when event.isMoving() is true, otherwise sit if m_21825_() holds, otherwise idle.
     */
    protected <E extends GeoEntity> PlayState predicate(@SuppressWarnings("rawtypes")AnimationState event) {
        if (event.isMoving()){
            return event.setAndContinue(MOVE_ANIM);
        } else {
            if (m_21825_()){
                return event.setAndContinue(SIT_ANIM);
            } else {
                return event.setAndContinue(IDLE_ANIM);
            }
            
        }
    }

    /**
     * Registers one controller with a transition length of 0, which calls predicate.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) { controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * The block at pos.m_7495_() must be exactly KikorikiBlocks.GRASS_BLOCK, checked with
     * m_60713_. The isNearNewYear gate and the m_45524_(pos, 0) > 8 threshold match
     * canMysharikSpawn.
     */
    public static boolean canTigressSpawn(EntityType<? extends Mob> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (Tigress.isNearNewYear()){
            return worldIn.m_8055_(pos.m_7495_()).m_60713_(KikorikiBlocks.GRASS_BLOCK.get()) && worldIn.m_45524_(pos, 0) > 8;
        } else {
            return false;
        }
    }
    
    /**
     * Uses the same host-clock window as Mysharik.isNearNewYear: true only for month 12 day 31 or
     * month 1 day 1.
     */
    private static boolean isNearNewYear() {
        LocalDate today = LocalDate.now();
        int dayOfMonth = today.get(ChronoField.DAY_OF_MONTH);
        int month = today.get(ChronoField.MONTH_OF_YEAR);
        return month == 12 && dayOfMonth >= 31 || month == 1 && dayOfMonth <= 1;
    }

    @Override
	protected void m_8099_() {
        // Registration order differs from priority order. FollowOwnerGoal and one door goal share
        // 5, the stroll and the other door goal share 6, and the leap (3) and attack (4) goals are
        // added after them. There is no player or Smesharik avoidance here.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        // 0.4F is the only tuning value passed to LeapAtTargetGoal, and attacks come from
        // TigressAttackGoal at the next priority.
        this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(4, new TigressAttackGoal(this));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<Warden>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<IronNanny>(this, IronNanny.class , 7.0F, 1.33D, 1.0D));
        // Looks at players from 8.0F, where Mysharik uses 6.0F.
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    // Fall distance is never tracked, so the tigress takes no fall damage
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
    }

    public static AttributeSupplier.Builder createTigressAttributes() {
        // Builds the same four attribute values as createMysharikAttributes.
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }
    
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
      ItemStack itemstack = player.m_21120_(hand);
      Item item = itemstack.m_41720_();
      // With the level's f_46443_ flag set, it returns only CONSUME or PASS, by the same test
      // Mysharik uses.
      if (this.m_9236_().f_46443_) {
         boolean flag = this.m_21830_(player) || this.m_21824_() || itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !m_21824_();
         return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
      } else {
         if (this.m_21824_()) {
            // Healing accepts any stack for which m_6898_ is true, rather than a fixed pair of
            // items, and still only when m_21223_() is below m_21233_().
            if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
               this.m_5634_(this.healingOf(itemstack));
               if (!player.m_150110_().f_35937_) {
                  itemstack.m_41774_(1);
               }
               this.m_146852_(GameEvent.f_157806_ , this);
               return InteractionResult.SUCCESS;
            }
            // Only a player passing m_21830_ spends a dye; the m_41089_() result is unused and the
            // outcome comes from super.
            if (item instanceof DyeItem dyeitem) {
               if (this.m_21830_(player)) {
                  dyeitem.m_41089_();
                  if (!player.m_150110_().f_35937_) {
                     itemstack.m_41774_(1);
                  }
                  return super.m_6071_(player, hand);
               }
            }
            // The sit toggle needs a player passing m_21830_, plus either a super result without
            // m_19077_ or m_6162_() being true.
            InteractionResult interactionresult = super.m_6071_(player, hand);
            if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
               this.m_21839_(!this.m_21827_());
               this.f_20899_ = false;
               this.f_21344_.m_26573_();
               this.m_6710_(null);
               return InteractionResult.SUCCESS;
            } else {
               return interactionresult;
            }
         } else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
            if (!player.m_150110_().f_35937_) {
               itemstack.m_41774_(1);
            }
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
               this.m_21828_(player);
               this.f_21344_.m_26573_();
               this.m_6710_(null);
               this.m_21839_(true);
               this.m_9236_().m_7605_(this, (byte)7);
            } else {
               this.m_9236_().m_7605_(this, (byte)6);
            }
            return InteractionResult.SUCCESS;
         }
      }
      // Falls back to super for an untamed Tigress that is not offered KIKORIKI_ITEM.
      return super.m_6071_(player, hand);
    }
    /**
     * A stack qualifies when item.m_41472_() is true and getFoodProperties(this) reports
     * m_38746_(). Because && short-circuits, getFoodProperties is never called for items failing
     * m_41472_().
     */
    public boolean m_6898_(ItemStack stack) {
        Item item = stack.m_41720_();
        return item.m_41472_() && stack.getFoodProperties(this).m_38746_();
     }
}

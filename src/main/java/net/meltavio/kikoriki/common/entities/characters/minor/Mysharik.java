/*
 * Defines a tameable minor character animated through GeckoLib that spawns only around the turn of
 * the year and is tamed with the mod's KIKORIKI_ITEM. The single animation controller calls
 * predicate, which picks a walk or sit loop from movement and m_21825_(). canMysharikSpawn
 * combines isNearNewYear with a block-tag check and a threshold check at the spawn position.
 * m_8099_ wires floating, owner-following, door and avoidance goals. m_6071_ routes player
 * interaction into healing, dyeing, sit toggling or taming, depending on m_21824_() and the held
 * stack.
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
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiTags;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Mysharik extends Smesharik implements GeoEntity {
    /**
     * Both loops are looked up by name in the entity's GeckoLib animation file, and thenLoop
     * repeats a clip for as long as predicate keeps returning it.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.mysharik.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.mysharik.sit");
    /**
     * Holds the per-instance animation state, created once per entity and handed back to GeckoLib
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public Mysharik(EntityType<? extends Mysharik> type, Level worldIn) {
		super(type, worldIn);
		// Passes true to m_21553_ during construction; the Tigress constructor makes no such call.
		this.m_21553_(true);
	}

    /**
     * Moving wins over sitting, so a walking entity with m_21825_() true still plays the walk
     * loop. When neither holds, STOP is returned and no looping clip plays.
     */
    protected <E extends GeoEntity> PlayState predicate(@SuppressWarnings("rawtypes") AnimationState event) {
        if (event.isMoving()){
            return event.setAndContinue(MOVE_ANIM);
        } else {
            if (m_21825_()){
                return event.setAndContinue(SIT_ANIM);
            }
        }
        return PlayState.STOP;
    }

    /**
     * Registers one controller named controller, with a transition length of 0, driven by
     * predicate.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) { controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
    
    /**
     * Outside isNearNewYear it refuses before reading the world. Inside it, the state at
     * pos.m_7495_() must carry KIKORIKI_CAN_SPAWNS and m_45524_(pos, 0) must be strictly above 8,
     * so 8 fails and 9 passes. The type, reason and random arguments are not consulted.
     */
    public static boolean canMysharikSpawn(EntityType<? extends Mob> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if(Mysharik.isNearNewYear()){
            return worldIn.m_8055_(pos.m_7495_()).m_204336_(KikorikiTags.KIKORIKI_CAN_SPAWNS) && worldIn.m_45524_(pos, 0) > 8;
        } else {
            return false;
        }
    }
    
    /**
     * Reads the system clock in the default time zone, not the world's time. Because && binds
     * tighter than ||, it is true only for month 12 day 31 or month 1 day 1; month 12 day 30 and
     * month 1 day 2 both give false.
     */
    private static boolean isNearNewYear() {
        LocalDate today = LocalDate.now();
        int dayOfMonth = today.get(ChronoField.DAY_OF_MONTH);
        int month = today.get(ChronoField.MONTH_OF_YEAR);
        return month == 12 && dayOfMonth >= 31 || month == 1 && dayOfMonth <= 1;
    }
    
    @Override
	protected void m_8099_() {
        // Each call passes a priority number and a goal. Priorities run 1 to 11, with three
        // avoidance goals sharing 9, and the f_21346_ calls keep their own separate numbering.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(4, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(6, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Warden avoidance applies whatever m_21824_() returns, unlike the player and Smesharik
        // avoidance below.
        this.f_21345_.m_25352_(8, new AvoidEntityGoal(this, Warden.class , 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<Player>(this, Player.class, 5.0F, 1.25D, 1.25D) {
            // This avoidance can start only while m_21824_() is false, and the check in
            // super.m_8036_() must still pass.
            public boolean m_8036_() { return !Mysharik.this.m_21824_() && super.m_8036_(); }
        });
        // Mysharik itself extends Smesharik, so other Mysharik instances also fall under this
        // avoidance.
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<Smesharik>(this, Smesharik.class, 5.0F, 1.25D, 1.25D) {
            public boolean m_8036_() { return !Mysharik.this.m_21824_() && super.m_8036_(); }
        });
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<IronNanny>(this, IronNanny.class , 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    public static AttributeSupplier.Builder createMysharikAttributes() {
        // Layers four attribute values onto Monster.m_33035_(); createTigressAttributes builds the
        // identical set.
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // With the level's f_46443_ flag set, no state changes. The method returns CONSUME for a
        // player passing m_21830_, when m_21824_() holds, or when KIKORIKI_ITEM is in hand, and
        // PASS otherwise.
        if (this.m_9236_().f_46443_) {
            boolean flag = this.m_21830_(player) || this.m_21824_() || itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !m_21824_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Needs one of the two listed items and m_21223_() below m_21233_(). At full
                // health the stack is kept and control falls through to the dye and sit checks.
                if ((item == Items.f_42619_ || item == Items.f_42677_) && this.m_21223_() < this.m_21233_()) {
                   this.m_5634_(this.healingOf(itemstack));
                   // The stack shrinks by one unless the player's f_35937_ ability flag is set.
                   if (!player.m_150110_().f_35937_) {
                      itemstack.m_41774_(1);
                   }
                   this.m_146852_(GameEvent.f_157806_ , this);
                   return InteractionResult.SUCCESS;
                }
                // Only a player passing m_21830_ spends a dye here: the result of m_41089_() is
                // discarded and the outcome comes from super. Any other player holding a dye falls
                // through to the sit-toggle path.
                if (item instanceof DyeItem dyeitem) {
                   if (this.m_21830_(player)) {
                      dyeitem.m_41089_();
                      if (!player.m_150110_().f_35937_) {
                         itemstack.m_41774_(1);
                      }
                      return super.m_6071_(player, hand);
                   }
                }
                // super.m_6071_ runs once, before any toggle. The toggle applies when the result
                // lacks m_19077_ or m_6162_() holds, and only for a player passing m_21830_.
                InteractionResult interactionresult = super.m_6071_(player, hand);
                if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                   // Flips m_21839_ from the current m_21827_(), clears f_20899_, calls m_26573_
                   // on f_21344_ and clears the target with m_6710_(null).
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
                // Success needs m_188503_(3) to return 0 and the Forge tame event not to be
                // cancelled. The event fires only after the roll hits 0, because &&
                // short-circuits. Success sets the owner, stops navigation, clears the target and
                // broadcasts byte 7; failure broadcasts byte 6.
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
        // Reached only when f_46443_ is clear, m_21824_() is false and the held stack is not
        // KIKORIKI_ITEM.
        return super.m_6071_(player, hand);
    }
}

/*
 * Defines a flying animal that carries one of five variants and is animated through GeckoLib. The
 * variant lives in the synced entry DATA_VARIANT_ID: m_8097_ defines it as 0, m_6518_ picks a
 * random one at spawn, and m_7380_ and m_7378_ write and read it as an int under "Variant".
 * Movement combines a FlyingMoveControl set in the constructor, a custom FlyingPathNavigation from
 * m_6037_ and the inner MoveRandomGoal, which asks that navigation for hover or air targets. init
 * registers the same spawn rule that Ant uses, for the BUTTERFLY type.
 */
package net.meltavio.kikoriki.common.entities.animals;

import com.mojang.serialization.Codec;

import java.util.EnumSet;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.meltavio.kikoriki.common.entities.KikorikiAnimal;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiTags;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Butterfly extends KikorikiAnimal implements GeoEntity, VariantHolder<Butterfly.Variant>, FlyingAnimal {

	/**
	 * predicate always returns this loop, so whatever the entity is doing it plays the move
	 * animation.
	 */
	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.butterfly.move");

	 /**
	  * There is one cache per entity instance, and getAnimatableInstanceCache hands it to
	  * GeckoLib.
	  */
	 private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	 
	/**
	 * Holds Variant.id as a synced int. m_28554_ reads it and m_28464_ writes it.
	 */
	private static final EntityDataAccessor<Integer> DATA_VARIANT_ID = SynchedEntityData.m_135353_(Butterfly.class, EntityDataSerializers.f_135028_);
	
	
	 public Butterfly(EntityType<? extends Butterfly> type,  Level worldIn) {
	        super(type, worldIn);
	        f_21342_ = new FlyingMoveControl(this,20,true);
	        // A cost of -1.0F blocks fire danger, water, cocoa and fences for path-finding. Water
	        // borders get 16.0F, so paths may cross them but prefer not to.
	        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
	        this.m_21441_(BlockPathTypes.WATER, -1.0F);
	        this.m_21441_(BlockPathTypes.WATER_BORDER, 16.0F);
	        this.m_21441_(BlockPathTypes.COCOA, -1.0F);
	        this.m_21441_(BlockPathTypes.FENCE, -1.0F);
	    }
	 
	 protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
	        return event.setAndContinue(MOVE_ANIM);
	    }
	 
	 @Override
	    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	        // A transition time of 0 switches to a new animation at once, without blending.
	        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
	    }

	    @Override
	    public AnimatableInstanceCache getAnimatableInstanceCache() {
	        return geoCache;
	    }
	
	
	 @Nullable
	 @Override
	 public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		 // The variant is drawn from Variant.values() with the level's random source before the
		 // superclass finishes the spawn.
		 this.m_28464_(Util.m_214670_(Variant.values(), worldIn.m_213780_()));
	        return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
	 }
	 
	 @Override
	    protected void m_8097_() {
	        super.m_8097_();
	        // The default of 0 means a butterfly whose variant is never set reads as ZERO.
	        this.f_19804_.m_135372_(DATA_VARIANT_ID, 0);
	    }
	 
	 @Override
	 public void m_7380_(CompoundTag compound) {
	        super.m_7380_(compound);

	        // Only the numeric id is saved, so loading must map it back through Variant.byId.
	        compound.m_128405_("Variant", this.m_28554_().id);
	 }
	
	 @Override
	 public void m_7378_(CompoundTag compound) {
	        super.m_7378_(compound);

	        // byId clamps ids that are out of range: a stored 9 becomes FOUR and -3 becomes ZERO.
	        this.m_28464_(Variant.byId(compound.m_128451_("Variant")));
	 }
	
	@Override
    public float m_5610_(BlockPos pos, LevelReader worldIn) {
        // Positions whose block passes m_60795_ score 10.0F and all others score 0.0F.
        return worldIn.m_8055_(pos).m_60795_() ? 10.0F : 0.0F;
    }

	@Override
    protected void m_8099_() {
		super.m_8099_();
		// These three goals are added after super.m_8099_(), so they run alongside any goals the
		// superclass registers.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(2, new MoveRandomGoal());
	 }
	
	@Override
    protected PathNavigation m_6037_(Level worldIn) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, worldIn) {
            // A target is valid only when the block under it does not pass m_60795_, the opposite
            // of the test in m_5610_.
            public boolean m_6342_(BlockPos pos) {
                return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_();
            }
        };
        navigation.m_26440_(false);
        navigation.m_7008_(false);
        navigation.m_26443_(true);
        return navigation;
    }
	
	@Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
        // The override never calls super and sets f_19789_ to zero on every call, whatever the
        // ground state or block.
        this.f_19789_ = 0.0F;
    }
	
    protected boolean m_142039_() {
        return true;
    }
	
	@Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }
	
	@Override
    protected void m_203347_(TagKey<Fluid> fluidTag) {
        // For any fluid tag it adds 0.01 to the vertical velocity and skips the superclass, so the
        // entity drifts upward a little on each call.
        this.m_20256_(this.m_20184_().m_82520_(0,0.01,0));
    }
	
    public static AttributeSupplier.Builder createButterflyAttributes() {
        // Uses the same Monster base builder as Ant but sets three attributes. The float literals
        // 0.6F and 0.3F are widened to double.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22280_, 0.6F)
                .m_22268_(Attributes.f_22279_, 0.3F);
    }
    
    public boolean m_29443_() {
        return true;
    }

    class MoveRandomGoal extends Goal {
        public MoveRandomGoal() {
            // Only the MOVE flag is claimed, so the goal can run alongside goals that don't need
            // movement.
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            // It starts only when navigation reports done through m_26571_ and
            // f_19796_.m_188503_(3) returns 0.
            return Butterfly.this.f_21344_.m_26571_() && Butterfly.this.f_19796_.m_188503_(3) == 0;
        }

        public boolean m_8045_() {
            // It stays active only while m_26572_ holds on the navigation.
            return Butterfly.this.f_21344_.m_26572_();
        }

        public void m_8056_() {
            Vec3 pos = this.findPos();

            // When both searches in findPos return null, no path is started and this run of the
            // goal does nothing.
            if (pos != null) {
                // The target is turned into a block position, m_7864_ builds a path to it with the
                // argument 1, and that path is followed at speed 1.0D.
                Butterfly.this.f_21344_.m_26536_(Butterfly.this.f_21344_.m_7864_(BlockPos.m_274446_(pos), 1), 1.0D);
            }
        }

       @Nullable
        private Vec3 findPos() {
            // Of the view vector, only the components f_82479_ and f_82481_ are passed on as the
            // preferred direction.
            Vec3 view = Butterfly.this.m_20252_(0.0F);

            Vec3 hoverPos = HoverRandomPos.m_148465_(Butterfly.this, 8, 7, view.f_82479_, view.f_82481_, ((float) Math.PI / 2F), 3, 1);

            // The hover search is tried first. Only when it returns null is AirAndWaterRandomPos
            // tried, with its own bounds and the same π/2 angle, and its result may still be null.
            return hoverPos != null ? hoverPos : AirAndWaterRandomPos.m_148357_(Butterfly.this, 8, 4, -2, view.f_82479_, view.f_82481_, ((float) Math.PI / 2F));
        }
    }
	
   public enum Variant implements StringRepresentable {
        ZERO(0, "0"),
        ONE(1, "1"),
        TWO(2, "2"),
        THREE(3, "3"),
        FOUR(4, "4");

        public static final Codec<Variant> CODEC = StringRepresentable.m_216439_(Variant::values);
        /**
         * Ids outside 0..4 are clamped into that range instead of failing.
         */
        private static final IntFunction<Variant> BY_ID = ByIdMap.m_262839_(Variant::getId, values(), ByIdMap.OutOfBoundsStrategy.CLAMP);
        /**
         * The field is package-private, so the outer class can write it straight into
         * DATA_VARIANT_ID.
         */
        final int id;
        private final String name;

        private Variant(int variantId, String name) {
            this.id = variantId;
            this.name = name;
        }

        public int getId() {
            return this.id;
        }

        public static Variant byId(int variantId) {
            return BY_ID.apply(variantId);
        }

        public String m_7912_() {
            return this.name;
        }
    }

   @Override
   public Variant m_28554_() {
       // Passing the stored int through byId clamps any out-of-range value that is read back.
       return Variant.byId(this.f_19804_.m_135370_(DATA_VARIANT_ID));
   }

   @Override
   public void m_28464_(Variant variant) {
       // Only the id is written. Because the entry is synced, the new value also reaches clients.
       this.f_19804_.m_135381_(DATA_VARIANT_ID, variant.id);
   }
   
   public static void init() {
    	// Uses the same three-part rule as Ant.init: the config flag, a tagged block below, and an
    	// m_45524_ value above 8 at pos.
    	SpawnPlacements.m_21754_(KikorikiEntities.BUTTERFLY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, serverLevel, reason, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld
                        && serverLevel.m_8055_(pos.m_7495_()).m_204336_(KikorikiTags.KIKORIKI_ANIMALS_CAN_SPAWNS) && serverLevel.m_45524_(pos,0) > 8);
    }
	
}

package net.meltavio.kikoriki.common.entities.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.level.Level;

/**
 * Navigation over ground and through water: Minecraft's amphibious navigation under the name the
 * mod's mobs use.
 */
public class WalkingAndSwimmingPathNavigation extends AmphibiousPathNavigation {
    public WalkingAndSwimmingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}

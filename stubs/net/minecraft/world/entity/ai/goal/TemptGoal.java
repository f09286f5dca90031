// Stand-in for Minecraft 1.20.1's TemptGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

/** Follows the nearest player within 10 blocks who holds one of the items, stopping 2.5 blocks from them. */
public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    protected Player f_25925_;
    private final Ingredient items;

    /**
     * canScare is ignored here, while Minecraft's goal can stop when a scared mob sees the player
     * move suddenly.
     */
    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speed;
        this.items = items;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        this.f_25925_ = this.f_25924_.m_9236_().m_6443_(Player.class, this.f_25924_.m_20191_().m_82377_(10.0D, 7.0D, 10.0D),
                player -> this.items.test(player.m_21205_()) || this.items.test(player.m_6844_(net.minecraft.world.entity.EquipmentSlot.OFFHAND)))
                .stream().min((a, b) -> Double.compare(a.m_20280_(this.f_25924_), b.m_20280_(this.f_25924_))).orElse(null);
        return this.f_25925_ != null;
    }

    @Override
    public void m_8041_() {
        // Minecraft also starts a cooldown here before the goal can run again, but this stub has
        // none.
        this.f_25925_ = null;
        this.f_25924_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.f_25924_.m_21563_().m_24960_(this.f_25925_, this.f_25924_.m_8085_() + 20, this.f_25924_.m_8132_());
        if (this.f_25924_.m_20280_(this.f_25925_) < 6.25D) {
            this.f_25924_.m_21573_().m_26573_();
        } else {
            this.f_25924_.m_21573_().m_5624_(this.f_25925_, this.speedModifier);
        }
    }
}

// Stand-in for Minecraft 1.20.1's Abilities: only what this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
}

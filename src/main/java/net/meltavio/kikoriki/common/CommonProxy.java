package net.meltavio.kikoriki.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The proxy on a dedicated server: nothing to set up, no block entity held and no client player.
 * ClientProxy takes its place on the physical client.
 */
public class CommonProxy
{
    public CommonProxy()
    {
    }

    public void init()
    {
    }

    public BlockEntity getReferencedBE()
    {
        return null;
    }

    public void setReferencedBE(BlockEntity referencedBE)
    {
    }

    public Player getClientSidePlayer()
    {
        return null;
    }
}

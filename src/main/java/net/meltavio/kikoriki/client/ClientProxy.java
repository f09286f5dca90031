/*
 * Client-side CommonProxy that keeps one block entity reference through its setter and getter. It
 * also returns the client's player from the Minecraft instance. Its setupBlockRenders is called by
 * ClientEvents during client setup to give the tree sapling and leaves a render type.
 */
package net.meltavio.kikoriki.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;
import net.meltavio.kikoriki.common.CommonProxy;
import net.meltavio.kikoriki.init.KikorikiBlocks;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientProxy extends CommonProxy
{
    /**
     * Stays null until setReferencedBE is called, so getReferencedBE returns null before that.
     */
    private BlockEntity referencedBE = null;

    @Override
    public void init() 
    {
    	
    }

    public static void setupBlockRenders() 
    {
    	// One render type instance is fetched once and shared by both blocks below.
    	RenderType cutoutRenderType = RenderType.m_110463_();
        
        ItemBlockRenderTypes.setRenderLayer(KikorikiBlocks.JAMA_TREE_SAPLING.get(), cutoutRenderType);
        ItemBlockRenderTypes.setRenderLayer(KikorikiBlocks.JAMA_TREE_LEAVES.get(), cutoutRenderType);
    }
    
    @Override
    public BlockEntity getReferencedBE() 
    {
        return referencedBE;
    }

    @Override
    public void setReferencedBE(BlockEntity referencedBE) 
    {
        this.referencedBE = referencedBE;
    }
    
    @Override
    public Player getClientSidePlayer() 
    {
        return Minecraft.m_91087_().f_91074_;
    }
}

/*
 * Hooks client-only rendering setup into the mod event bus. At client setup it queues a wood type
 * registration with Sheets and sets block render layers through ClientProxy. When renderers are
 * requested it binds each entity type from KikorikiEntities to a renderer constructor. When layer
 * definitions are requested it binds the four model layer locations declared here to their models'
 * body-layer factories. Those static locations are the shared key between registration and any
 * later lookup of the same layer.
 */
package net.meltavio.kikoriki.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.meltavio.kikoriki.client.model.animals.AntModel;
import net.meltavio.kikoriki.client.model.animals.CrabModel;
import net.meltavio.kikoriki.client.model.characters.minor.plutonian.PlutonianModel;
import net.meltavio.kikoriki.client.model.characters.minor.plutonian.TranslatorModel;
import net.meltavio.kikoriki.client.renderer.animals.AntRenderer;
import net.meltavio.kikoriki.client.renderer.animals.ButterFlyRenderer;
import net.meltavio.kikoriki.client.renderer.animals.CatterpillarRenderer;
import net.meltavio.kikoriki.client.renderer.animals.CrabRenderer;
import net.meltavio.kikoriki.client.renderer.animals.FishRenderer;
import net.meltavio.kikoriki.client.renderer.animals.FrogRenderer;
import net.meltavio.kikoriki.client.renderer.animals.LadybugRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.BarryRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.BibiRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.CarlinRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.KrashRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.OlgaRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.PinRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.RosaRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.WallyRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyBarryRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyBibiRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyCarlinRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyChikoRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyDokkoRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyKrashRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyOlgaRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyPinRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyRosaRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.babies.BabyWallyRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.chiko.BuffedChickoRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.chiko.ChikoRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.dokko.DokkoGolemRenderer;
import net.meltavio.kikoriki.client.renderer.characters.main.dokko.DokkoRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.CrunchRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.MulyaRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.MunyaRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.MysharikRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.TigressRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.boss.DemonRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.boss.GiantButterFlyRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.boss.IronNannyRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.plutonian.PlutonianRenderer;
import net.meltavio.kikoriki.client.renderer.characters.minor.plutonian.TranslatorRenderer;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiWoodTypes;

/**
 * With value = Dist.CLIENT, Forge subscribes this class only on the physical client, so its
 * client-only imports are never loaded on a dedicated server; bus MOD routes the lifecycle and
 * renderer registration events here.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents
{
	/**
	 * Each location pairs an id in the "kikoriki" namespace with a layer name, and here both parts
	 * use the same word, e.g. id kikoriki:ant with layer "ant".
	 */
	public static ModelLayerLocation ANT = new ModelLayerLocation(new ResourceLocation("kikoriki", "ant"), "ant");
	public static ModelLayerLocation CRAB = new ModelLayerLocation(new ResourceLocation("kikoriki", "crab"), "crab");
	public static ModelLayerLocation PLUTONIAN = new ModelLayerLocation(new ResourceLocation("kikoriki", "plutonian"), "plutonian");
	/**
	 * These four are the only layers registered in registerLayerDefinition; a model that needs
	 * another layer needs a new location here and a matching registration there.
	 */
	public static ModelLayerLocation TRANSLATOR = new ModelLayerLocation(new ResourceLocation("kikoriki", "translator"), "translator");
	
	/**
	 * Runs once on the client during mod setup, before any world is loaded.
	 */
	@SubscribeEvent
	public static void init(final FMLClientSetupEvent event) 
	{
		// Mod setup handlers can run in parallel across mods, so work that changes shared game
		// state is handed to enqueueWork, which runs it later on the main thread.
		event.enqueueWork(() ->
		{
			// Adds the wood type's sign material to Sheets so signs made of this wood can find
			// their texture when rendered.
			Sheets.addWoodType(KikorikiWoodTypes.JAMA_TREE);
		});
		
		// Called directly rather than queued, so it runs during event dispatch, before the queued
		// wood type work above.
		ClientProxy.setupBlockRenders();
	}
	
	/**
	 * Each call maps an EntityType to a renderer provider; the ::new references are not run here
	 * but later, when the game builds its renderers with a context. Each .get() resolves an
	 * already registered entity type, and an entity type left out of this list gets no renderer
	 * from this class.
	 */
	@SubscribeEvent
	public static void registerEntityRenders(EntityRenderersEvent.RegisterRenderers event)
	{		
	    //Main Characters
        event.registerEntityRenderer(KikorikiEntities.BABY_KRASH.get(), BabyKrashRenderer::new);
        // Baby and adult forms are distinct entity types, so each pair needs two registrations
        // with separate renderer classes.
        event.registerEntityRenderer(KikorikiEntities.KRASH.get(), KrashRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_CHIKO.get(), BabyChikoRenderer::new);
        // Chiko has three entity types, each with its own renderer.
        event.registerEntityRenderer(KikorikiEntities.BUFFED_CHIKO.get(), BuffedChickoRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.CHIKO.get(), ChikoRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_CARLIN.get(), BabyCarlinRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.CARLIN.get(), CarlinRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_OLGA.get(), BabyOlgaRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.OLGA.get(), OlgaRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_ROSA.get(), BabyRosaRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.ROSA.get(), RosaRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_WALLY.get(), BabyWallyRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.WALLY.get(), WallyRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_BARRY.get(), BabyBarryRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.BARRY.get(), BarryRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_DOKKO.get(), BabyDokkoRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.DOKKO.get(), DokkoRenderer::new);
        // Dokko's golem is a separate entity type with its own renderer, apart from the baby and
        // adult forms.
        event.registerEntityRenderer(KikorikiEntities.DOKKO_GOLEM.get(), DokkoGolemRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_PIN.get(), BabyPinRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.PIN.get(), PinRenderer::new);
        
        event.registerEntityRenderer(KikorikiEntities.BABY_BIBI.get(), BabyBibiRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.BIBI.get(), BibiRenderer::new);
        
        //Minor Characters
        event.registerEntityRenderer(KikorikiEntities.CRUNCH.get(), CrunchRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.MYSHARIK.get(), MysharikRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.TIGRESS.get(), TigressRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.MULYA.get(), MulyaRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.MUNYA.get(), MunyaRenderer::new);
        
        // Translator and Plutonian, together with Crab and Ant below, are the entity types whose
        // models have layer locations declared at the top of this class.
        event.registerEntityRenderer(KikorikiEntities.TRANSLATOR.get(), TranslatorRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.PLUTONIAN.get(), PlutonianRenderer::new);
        
        // These three are grouped under the boss package of the renderer classes.
        event.registerEntityRenderer(KikorikiEntities.IRON_NANNY.get(), IronNannyRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.GIANT_BUTTERFLY.get(), GiantButterFlyRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.DEMON.get(), DemonRenderer::new);
        
        //Animals
        event.registerEntityRenderer(KikorikiEntities.FISH.get(), FishRenderer::new);
        // Animal renderers follow the same pattern; registration order within this method has no
        // effect on which renderer an entity type gets.
        event.registerEntityRenderer(KikorikiEntities.BUTTERFLY.get(), ButterFlyRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.CATTERPILLAR.get(), CatterpillarRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.FROG.get(), FrogRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.CRAB.get(), CrabRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.ANT.get(), AntRenderer::new);
        event.registerEntityRenderer(KikorikiEntities.LADYBUG.get(), LadybugRenderer::new);
	}
	
	/**
	 * The game calls each createBodyLayer factory when it builds the model set, then stores the
	 * result under the given location; changing a location's id or layer name here without
	 * changing the code that looks it up would leave that lookup without a definition.
	 */
	@SubscribeEvent
	public static void registerLayerDefinition(EntityRenderersEvent.RegisterLayerDefinitions event) 
	{
		// AntModel's layer is stored under ANT, and the next three lines do the same for the crab,
		// Plutonian and Translator models.
		event.registerLayerDefinition(ANT, AntModel::createBodyLayer);
		event.registerLayerDefinition(CRAB, CrabModel::createBodyLayer);
		event.registerLayerDefinition(PLUTONIAN, PlutonianModel::createBodyLayer);
		event.registerLayerDefinition(TRANSLATOR, TranslatorModel::createBodyLayer);
	}	
}

// Stand-in for the client side of Forge 47's loader: builds the entity renderers as the game does at start.
package net.minecraftforge.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientStandIn {
    private static Map<EntityType<?>, EntityRenderer<?>> renderers = Collections.emptyMap();
    private static Map<ModelLayerLocation, ModelPart> bakedLayers = Collections.emptyMap();

    private ClientStandIn() {
    }

    /**
     * Posts the layer definition and renderer events on the mod bus, then builds every registered
     * renderer through its provider; baking a layer that has no definition throws.
     */
    public static Map<EntityType<?>, EntityRenderer<?>> loadRenderers(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> suppliers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(suppliers));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));

        Map<ModelLayerLocation, LayerDefinition> definitions = new LinkedHashMap<>();
        suppliers.forEach((location, supplier) -> definitions.put(location, supplier.get()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(definitions);
        Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
        providers.forEach((type, provider) -> built.put(type, provider.m_174009_(context)));
        renderers = Collections.unmodifiableMap(built);
        bakedLayers = Collections.unmodifiableMap(context.bakedLayers());
        return renderers;
    }

    /**
     * The renderers of the last load, by entity type.
     */
    public static Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return renderers;
    }

    /**
     * The root of every layer baked while the last load built its renderers.
     */
    public static Map<ModelLayerLocation, ModelPart> bakedLayers() {
        return bakedLayers;
    }
}

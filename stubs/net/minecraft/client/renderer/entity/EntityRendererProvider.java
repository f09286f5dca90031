// Stand-in for Minecraft 1.20.1's EntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /**
     * What a renderer is built with: here only the registered layer definitions, which it bakes.
     */
    class Context {
        private final Map<ModelLayerLocation, LayerDefinition> layerDefinitions;
        private final Map<ModelLayerLocation, ModelPart> bakedLayers = new LinkedHashMap<>();

        public Context(Map<ModelLayerLocation, LayerDefinition> layerDefinitions) {
            this.layerDefinitions = layerDefinitions;
        }

        public ModelPart m_174023_(ModelLayerLocation location) {
            LayerDefinition definition = this.layerDefinitions.get(location);
            if (definition == null) {
                throw new IllegalArgumentException("No model for layer " + location);
            }
            ModelPart root = definition.m_171564_();
            this.bakedLayers.put(location, root);
            return root;
        }

        /**
         * Host side: the root of each layer baked through this context, the last one per layer.
         */
        public Map<ModelLayerLocation, ModelPart> bakedLayers() {
            return this.bakedLayers;
        }
    }
}

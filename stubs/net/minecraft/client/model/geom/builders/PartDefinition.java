// Stand-in for Minecraft 1.20.1's PartDefinition: only what this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    private final CubeListBuilder cubes;
    private final PartPose pose;

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        this.children.put(name, child);
        return child;
    }

    /**
     * Bakes only named children, dropping cubes and pose, which Minecraft's bake builds into each
     * part.
     */
    ModelPart bake() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        this.children.forEach((name, child) -> parts.put(name, child.bake()));
        return new ModelPart(parts);
    }
}

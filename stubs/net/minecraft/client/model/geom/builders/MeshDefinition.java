// Stand-in for Minecraft 1.20.1's MeshDefinition: only what this mod calls.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(CubeListBuilder.m_171558_(), null);

    public PartDefinition m_171576_() {
        return this.root;
    }
}

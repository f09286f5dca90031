/*
 * Adds a render layer that draws one fixed texture from the kikoriki namespace over an entity
 * model, reusing the eyes-layer base class and a single render type shared by every instance.
 */
package net.meltavio.kikoriki.client.renderer.layer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.AbstractEyesLayer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LightHeadLayer<T extends Entity> extends AbstractEyesLayer<T, EntityModel<T>> {
	/**
	 * Built once when the class loads from the texture path, so all layer instances return the
	 * same render type object.
	 */
	private static final RenderType field_229138_a_ = RenderType.func_228652_i_(new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/translator/lighthead.png"));

	public LightHeadLayer(IEntityRenderer<T, EntityModel<T>> renderer) {
		super(renderer);
	}

	public RenderType func_225636_a_() {
		return field_229138_a_;
	}
}

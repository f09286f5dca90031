/*
 * Registers the mod's entity types by reflecting over the fields of the entity holder class when
 * the mod bus fires the entity register event.
 */
package net.meltavio.kikoriki.util;

import java.lang.reflect.Field;

import net.minecraft.entity.EntityType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.meltavio.kikoriki.init.KikorikiEntities;

@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ServerEvents {
	
	// Registers every EntityType (or array of them) held in a static field of KikorikiEntities
	@SubscribeEvent
	public static void registerEntities(RegistryEvent.Register<EntityType<?>> event) {

		Field[] fields = null;
		try {
			fields = KikorikiEntities.class.getDeclaredFields();
			for(Field f : fields) {
				// Passing null reads a static field; a field not readable from here raises
				// IllegalAccessException, which is rethrown as a RuntimeException, and a null
				// value matches neither branch and is skipped.
				Object obj = f.get(null);
				
				if (obj instanceof EntityType) {
					event.getRegistry().register((EntityType<?>) obj);
				}
				 else if (obj instanceof EntityType[]) {
					 EntityType<?>[] types = (EntityType<?>[]) obj;
					 for(EntityType<?> type : types) {
						 event.getRegistry().register(type);
					 }
				} 
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}

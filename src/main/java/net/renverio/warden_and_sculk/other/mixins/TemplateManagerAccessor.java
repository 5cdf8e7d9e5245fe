/*
 * Mixin accessor on TemplateManager that hands the IResourceManager stored in its resourceManager
 * field to any code that casts a manager to this interface.
 */
package net.renverio.warden_and_sculk.other.mixins;

import net.minecraft.resources.IResourceManager;
import net.minecraft.world.gen.feature.template.TemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the resource manager associated with the TemplateManager.
 */
@Mixin(TemplateManager.class)
public interface TemplateManagerAccessor {
    @Accessor("resourceManager")
    IResourceManager repurposedstructures_getResourceManager();
}

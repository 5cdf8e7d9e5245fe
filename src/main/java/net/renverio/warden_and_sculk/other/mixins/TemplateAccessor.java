/*
 * Mixin accessor on Template; despite its name, repurposedstructures_getBlocks returns the
 * palettes list held in the template's palettes field.
 */
package net.renverio.warden_and_sculk.other.mixins;

import java.util.List;

import net.minecraft.world.gen.feature.template.Template;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the palettes of a Template.
 */
@Mixin(Template.class)
public interface TemplateAccessor {
    @Accessor("palettes")
    List<Template.Palette> repurposedstructures_getBlocks();
}

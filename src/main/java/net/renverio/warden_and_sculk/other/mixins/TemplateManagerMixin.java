/*
 * Runs after a TemplateManager constructor returns and, if field_186240_a holds a HashMap,
 * replaces it with a synchronized wrapper around that same map.
 */
package net.renverio.warden_and_sculk.other.mixins;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.feature.template.TemplateManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forces the map of templates to be synchronized.
 */
@Mixin(TemplateManager.class)
public class TemplateManagerMixin {
    @Shadow @Final @Mutable
    private Map<ResourceLocation, Template> field_186240_a;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void repurposedstructures_init(CallbackInfo info) {
        // A null field or any map that is not a HashMap fails instanceof and is left as it is.
        if (field_186240_a instanceof HashMap) {
            field_186240_a = Collections.synchronizedMap(field_186240_a);
        }
    }
}

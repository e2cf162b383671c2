/*
 * Clears a shadowed hovered-stack field on the client draw-context class each time drawHoverEvent
 * returns, so no stack value is carried from one hover-event draw into the next.
 */
package io.github.belvolin.smwygfix.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_332.class, priority = 1100)
public abstract class DrawContextStaleTooltipMixin {
    /**
     * remap = false keeps this name as written instead of mapping it.
     */
    @Shadow(remap = false)
    private class_1799 smwyg$hoveredStack;

	@Inject(method = "drawHoverEvent", at = @At("RETURN"))
    private void smwygfix$clearStaleHoveredStack(CallbackInfo ci) {
		// Runs at RETURN, after drawHoverEvent has used the field.
		this.smwyg$hoveredStack = null;
	}
}

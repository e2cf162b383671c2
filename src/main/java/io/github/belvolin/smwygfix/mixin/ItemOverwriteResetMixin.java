package io.github.belvolin.smwygfix.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_342.class, priority = 1100)
public abstract class ItemOverwriteResetMixin {

    @Shadow
    private String field_2092;
    @Shadow
    private int field_2102;
    @Shadow
    private int field_2101;

    @Shadow(remap = false)
    public abstract void reset();

    @Shadow(remap = false)
    private int insertedIndex;

    @Shadow(remap = false)
    private int insertedLength;

    /**
     * Runs at HEAD so the text and indices are adjusted before write inserts at them.
     */
    @Inject(method = "write", at = @At("HEAD"))
    private void smwygfix$resetStackWhenOverwritten(String inserted, CallbackInfo ci) {
        // Only reset if the current selection covers the start of the item tag.

        int selectionStart = Math.min(this.field_2102, this.field_2101);
        int selectionEnd = Math.max(this.field_2102, this.field_2101);

        // Check if the current selection actually *touches* the Item Tag range
        boolean typingOverTag = selectionStart <= this.insertedIndex && selectionEnd > this.insertedIndex;

        if (typingOverTag) {
            // Both ends are clamped to the text length so substring cannot throw. For example,
            // length 10, index 8 and length 5 remove characters 8 to 10.
            final int tagStartIndex = Math.max(0, Math.min(this.field_2092.length(), this.insertedIndex));
            final int tagEndIndex = Math.max(tagStartIndex, Math.min(this.field_2092.length(), this.insertedIndex + this.insertedLength));

            // Remove the tag from the text
            this.field_2092 = this.field_2092.substring(0, tagStartIndex)
                    + this.field_2092.substring(tagEndIndex);

            // Shift the later of cursor/selection end back by the removed characters before it
            if (this.field_2102 > this.field_2101) {
                // Removal begins at or after the smaller index, so only the larger one moves back.
                this.field_2102 -= Math.min(this.field_2102, tagEndIndex) - tagStartIndex;
            } else {
                this.field_2101 -= Math.min(this.field_2101, tagEndIndex) - tagStartIndex;
            }

            this.reset();
        }
    }
}

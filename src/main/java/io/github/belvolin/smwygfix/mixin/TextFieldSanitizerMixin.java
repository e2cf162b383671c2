package io.github.belvolin.smwygfix.mixin;

import io.github.belvolin.smwygfix.FormattingCodes;

import java.util.regex.Matcher;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sanitizes text set into Minecraft text fields:
 * <ul>
 *   <li>Anvil screen: strip legacy § formatting entirely and reset the inserted state.</li>
 *   <li>Elsewhere: strip § codes and shift the inserted range by what was removed.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
@Mixin(value = class_342.class, priority = 1100)
public abstract class TextFieldSanitizerMixin {
	@Shadow(remap = false)
	private int insertedIndex;

	@Shadow(remap = false)
	private int insertedLength;

	@Shadow(remap = false)
	private class_1799 itemStack;

	@Shadow(remap = false)
	public abstract void reset();

	/**
	 * Rewrites the argument before setText uses it. Text that is null or has no § passes through
	 * unchanged.
	 */
	@ModifyVariable(method = "setText", at = @At("HEAD"), argsOnly = true)
	private String smwygfix$stripIllegalCharacters(String text) {
		if (text == null) {
			return null;
		}

		if (!FormattingCodes.contains(text)) {
			return text;
		}

		// Anvil screen: legacy § formatting is stripped entirely.
		if (class_310.method_1551().field_1755 instanceof class_471) {
			return FormattingCodes.strip(text);
		}

		// Other fields: strip the codes and compensate the inserted range
		// for characters removed before and inside it.
		Matcher matcher = FormattingCodes.SECTION_SIGN_CODE.matcher(text);
		int totalStrippedBefore = 0;
		int totalStrippedInside = 0;

		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			int len = end - start;
			// A match straddling insertedIndex counts wholly as before. For example, with index 5,
			// length 4 and "ab§cde§fgh", matches at 2 and 6 give index 3 and length 2.
			if (start < insertedIndex) {
				totalStrippedBefore += len;
			} else if (start < insertedIndex + insertedLength) {
				totalStrippedInside += len;
			}
		}

		insertedIndex -= totalStrippedBefore;
		insertedLength -= totalStrippedInside;

		// replaceAll resets the matcher, so reusing it after the find loop still scans the whole
		// text.
		return matcher.replaceAll("");
	}

	@Inject(method = "setText", at = @At("RETURN"))
	private void smwygfix$forceResetInAnvil(String text, CallbackInfo ci) {
		// Runs after setText, so the anvil reset happens once the stripped text is in place.
		if (class_310.method_1551().field_1755 instanceof class_471) {
			this.reset();
		}
	}
}

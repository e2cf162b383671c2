package io.github.belvolin.smwygfix;

import java.util.regex.Pattern;

/**
 * Pure, Minecraft-free helpers for detecting and stripping § formatting codes.
 */
public final class FormattingCodes {

	/**
	 * Each match is two characters: the § and the one after it, other than a line terminator. A
	 * lone trailing § never matches.
	 */
	public static final Pattern SECTION_SIGN_CODE = Pattern.compile("(?i)§.");

	private FormattingCodes() {
	}

	/** @return {@code text} with every §-prefixed code removed. */
	public static String strip(String text) {
		return SECTION_SIGN_CODE.matcher(text).replaceAll("");
	}

	/** @return true if {@code text} contains at least one § character. */
	public static boolean contains(String text) {
		return text.indexOf(0xA7) != -1;
	}
}

/*
 * Unlike Minecraft, setText and write skip filtering, max length and listeners.
 */
package net.minecraft;

/** Stand-in for Minecraft's text field as the item-tag chat mod leaves it. */
public class class_342 {
	public String field_2092 = "";
	public int field_2102;
	public int field_2101;
	public int insertedIndex;
	public int insertedLength;
	public class_1799 itemStack;

	public void setText(String text) {
		field_2092 = text;
		field_2102 = field_2101 = text.length();
	}

	public void write(String text) {
		int start = Math.min(field_2102, field_2101);
		field_2092 = field_2092.substring(0, start) + text + field_2092.substring(Math.max(field_2102, field_2101));
		field_2102 = field_2101 = start + text.length();
	}

	public void reset() {
		insertedIndex = insertedLength = 0;
		itemStack = null;
	}
}

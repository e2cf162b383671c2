package net.minecraft;

/** Stand-in for Minecraft's draw context as the item-tag chat mod leaves it. */
public class class_332 {
	public class_1799 smwyg$hoveredStack;

	/** Records the hovered stack, as the item-tag chat mod does. */
	public void drawHoverEvent(class_1799 stack) {
		smwyg$hoveredStack = stack;
	}
}

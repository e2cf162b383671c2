package net.minecraft;

/** Stand-in for Minecraft's client: the instance and its open screen. */
public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_437 field_1755;

	public static class_310 method_1551() {
		return INSTANCE;
	}
}

package net.minecraft;

/** Stand-in for Minecraft's item stack: only a name. */
public class class_1799 {
	private final String name;

	public class_1799(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

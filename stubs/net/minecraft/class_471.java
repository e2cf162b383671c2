package net.minecraft;

/** Stand-in for Minecraft's anvil screen. */
public class class_471 extends class_437 {
}

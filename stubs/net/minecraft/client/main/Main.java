/*
 * Unlike Minecraft's Main, which parses these args to launch the client, this ignores args, and an
 * unknown command prints a notice without the state line.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.*;

/** Stand-in for the game: each line read is one thing done to one text field, then printed. */
public class Main {
	public static void main(String[] args) throws IOException {
		class_342 field = new class_342();
		class_332 context = new class_332();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			String[] values = rest.split(" ");
			switch (words[0]) {
				case "chat" -> class_310.method_1551().field_1755 = new class_437();
				case "anvil" -> class_310.method_1551().field_1755 = new class_471();
				case "tag" -> {
					field.insertedIndex = Integer.parseInt(values[0]);
					field.insertedLength = Integer.parseInt(values[1]);
					field.itemStack = new class_1799(values[2]);
				}
				case "set" -> field.setText(rest);
				case "select" -> {
					field.field_2102 = Integer.parseInt(values[0]);
					field.field_2101 = Integer.parseInt(values[1]);
				}
				case "type" -> field.write(rest);
				case "hover" -> context.drawHoverEvent(new class_1799(rest));
				default -> {
					System.out.println("unknown: " + words[0]);
					continue;
				}
			}
			System.out.println("text=" + field.field_2092 + " tag=" + field.insertedIndex + "+" + field.insertedLength
					+ " item=" + field.itemStack + " hovered=" + context.smwyg$hoveredStack);
		}
	}
}

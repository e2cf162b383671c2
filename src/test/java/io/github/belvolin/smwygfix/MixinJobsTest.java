package io.github.belvolin.smwygfix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each test starts the stand-in game through Knot in its own JVM, its lines on standard input. */
class MixinJobsTest {
	private static List<String> play(String... lines) throws Exception {
		Process game = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
				"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Knot").start();
		// Closing the stream ends standard input, which ends Main's read loop, so readAllBytes
		// below can return.
		try (OutputStream input = game.getOutputStream()) {
			input.write(String.join("\n", lines).getBytes(UTF_8));
		}
		return new String(game.getInputStream().readAllBytes(), UTF_8).lines().toList();
	}

	@Test
	void setTextStripsCodesAndKeepsTagAligned() throws Exception {
		// §c lies before index 5, so the tag start moves to 3; §f lies inside 5..8, so the tag
		// length shrinks to 2.
		assertEquals("text=abdegh tag=3+2 item=Diamond hovered=null", play("tag 5 4 Diamond", "set ab§cde§fgh").get(1));
	}

	@Test
	void anvilStripsCodesAndResetsTag() throws Exception {
		assertEquals("text=abdegh tag=0+0 item=null hovered=null", play("anvil", "tag 5 4 Diamond", "set ab§cde§fgh").get(2));
	}

	@Test
	void typingOverTagStartRemovesAndResetsTag() throws Exception {
		for (String selection : List.of("select 0 12", "select 0 5", "select 5 0")) {
			// Each selection covers index 3, where the tag starts, in either direction.
			assertEquals("text=X there tag=0+0 item=null hovered=null",
					play("set hi [Diamond] there", "tag 3 9 Diamond", selection, "type X").get(3));
		}
	}

	@Test
	void hoveredStackIsClearedAfterDrawHoverEvent() throws Exception {
		// The single line shows null even though drawHoverEvent stored Stick.
		assertEquals(List.of("text= tag=0+0 item=null hovered=null"), play("hover Stick"));
	}
}

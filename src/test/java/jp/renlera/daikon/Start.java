/*
 * Runs the game under Robolectric and prints its log as it goes, asserting nothing.
 */
package jp.renlera.daikon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as its host would, then hands each of -Dcommands (comma-separated) to
 * showDialog("command", …) as the native game does. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		daikon game = Robolectric.buildActivity(daikon.class).setup().get();
		// With no -Dcommands, the empty string splits to one empty entry, so showDialog still runs
		// once with an empty message; entries are not trimmed.
		for (String command : System.getProperty("commands", "").split(",")) {
			game.showDialog("command", command);
		}
	}
}

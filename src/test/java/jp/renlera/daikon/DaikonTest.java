/*
 * Robolectric tests that build the daikon activity, walk the view tree it lays out under the
 * content view, and send it command messages through showDialog as the native game would. Results
 * are read back from the stubs: their log lines, joined by log(), and the appC stub's in-memory
 * play count and leaderboards. Every test begins with launch(), which must run before any view
 * helper is used. The width test must set its qualifiers before launching.
 */
package jp.renlera.daikon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.utils.AdlantisUtils;
import jp.maru.mrd.IconCell;
import jp.renlera.daikon.asterisk.NativeCodeAst;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DaikonTest {

	/** Launches daikon as the first activity: its statics and NativeCodeAst's outlive a test. */
	private static daikon launch() throws Exception {
		// Without this reset, an activity from an earlier test stays the first one. As the
		// second-launch test shows, a later activity then gets no icon layer, and row() fails.
		for (Field field : new Field[] { daikon.class.getDeclaredField("_activity"),
				NativeCodeAst.class.getDeclaredField("_iconLoader") }) {
			field.setAccessible(true);
			field.set(null, null);
		}
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// whole layout exists when get() returns.
		return Robolectric.buildActivity(daikon.class).setup().get();
	}

	/**
	 * Joins every logged message, one per line and without tags; the exact comparison in the
	 * keyword test depends on this format.
	 */
	private static String log() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	/** The content view's child: the engine's frame, then the AdLantis layer. */
	private static ViewGroup content(daikon game, int child) {
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(child);
	}

	/** The engine's frame: the GL view, then the icon layer. */
	private static ViewGroup frame(daikon game) {
		return content(game, 0);
	}

	private static ViewGroup row(daikon game) {
		// The icon layer's first child is the row; each row child wraps one IconCell as its child
		// 0 and carries the margins checked in the width test.
		return (ViewGroup) ((ViewGroup) frame(game).getChildAt(1)).getChildAt(0);
	}

	@Test
	public void startShowsTheGlViewTheBannerAndFourIconCells() throws Exception {
		daikon game = launch();
		assertTrue(frame(game).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View banner = content(game, 1).getChildAt(0);
		assertTrue(banner instanceof AdlantisView);
		// The stub gives 50 dp rounded to pixels: at density 2.0, (int)(100 + 0.5) = 100.
		assertEquals(AdlantisUtils.adHeightPixels(game), banner.getLayoutParams().height);
		assertEquals(AudioManager.STREAM_MUSIC, game.getVolumeControlStream());
		assertEquals(4, row(game).getChildCount());
		for (int i = 0; i < 4; i++) {
			assertTrue(((ViewGroup) row(game).getChildAt(i)).getChildAt(0) instanceof IconCell);
		}
		// The loader stub logs after each join, so the fourth join reads 4 cells; the media code
		// and the 15 s refresh were set before that join.
		assertTrue(log().contains("joined: 4 cells, media YOUR_MEDIA_CODE, refresh 15 s"));
	}

	@Test
	public void showLeaderbordOpensTheLeaderboard() throws Exception {
		launch().showDialog("command", "showLeaderbord");
		assertTrue(log().contains("callGamersActivity"));
	}

	@Test
	public void submitScorePostsTheScoreTo290() throws Exception {
		daikon game = launch();
		// The part after '@' is read as the score, so board 290 holds 12.5.
		game.showDialog("command", "submit_score@12.5");
		assertEquals(12.5f, game.getLeaderBoard(290).score, 0f);
	}

	@Test
	public void applistOpensTheAppList() throws Exception {
		launch().showDialog("command", "applist");
		assertTrue(log().contains("callWebActivity"));
	}

	@Test
	public void showIconStartsLoading() throws Exception {
		launch().showDialog("command", "showIcon");
		// The count shows the loader still holds the four cells that joined at launch.
		assertTrue(log().contains("startLoading: 4 cells"));
	}

	@Test
	public void hideIconStopsLoading() throws Exception {
		launch().showDialog("command", "hideIcon");
		assertTrue(log().contains("stopLoading: 4 cells"));
	}

	@Test
	public void playCountCountsEachIncrement() throws Exception {
		daikon game = launch();
		game.incPlayCount();
		game.incPlayCount();
		assertEquals(2, game.getPlayCount());
	}

	@Test
	public void getLeaderBoardReturnsTheBoardOfThatId() throws Exception {
		// An id never set gets a new board from the stub, with that id and score 0.
		assertEquals(7, launch().getLeaderBoard(7).id);
	}

	@Test
	public void otherTitlesAndMessagesDoNothingAndTheFirstKeywordWins() throws Exception {
		daikon game = launch();
		// Drops the join lines from launch so only the commands' output is compared below.
		ShadowLog.clear();
		for (String keyword : new String[] { "showLeaderbord", "submit_score@1", "applist", "showIcon", "hideIcon" }) {
			// A title other than command is ignored, whatever keyword the message holds.
			game.showDialog("title", keyword);
		}
		game.showDialog("command", "nothing");
		// Keywords are found inside a longer message, but only one action runs per message, and
		// the leaderboard comes first.
		game.showDialog("command", "showLeaderbord submit_score@1 applist showIcon hideIcon");
		assertEquals("callGamersActivity: gamers leaderboard\n", log());
		// With no '@' there is no score part, and the index error passes out of showDialog.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> game.showDialog("command", "submit_score"));
	}

	@Test
	public void aSecondDaikonOrInitKeepsTheFirstActivityAndRow() throws Exception {
		daikon first = launch();
		// Built without launch(), so the statics still name the first activity.
		daikon second = Robolectric.buildActivity(daikon.class).setup().get();
		NativeCodeAst.initAstJni();
		assertSame(first, daikon.getActivity());
		assertEquals(2, frame(first).getChildCount());
		// Only the first activity got the icon layer; the second frame holds just the GL view.
		assertEquals(1, frame(second).getChildCount());
	}

	@Test
	public void cellMarginsShareTheWidthBeyond320dp() throws Exception {
		// Qualifiers must be set before launch() so the activity is created with them; xhdpi means
		// density 2.
		RuntimeEnvironment.setQualifiers("w360dp-xhdpi");
		LinearLayout.LayoutParams wide = (LinearLayout.LayoutParams) row(launch()).getChildAt(0).getLayoutParams();
		// At 360 dp, the 40 dp beyond 320 is split over the eight margins of four cells: 5 dp
		// each, which is 10 px at density 2.
		assertEquals(10, wide.leftMargin);
		assertEquals(10, wide.rightMargin);
		RuntimeEnvironment.setQualifiers("w300dp-xhdpi");
		LinearLayout.LayoutParams narrow = (LinearLayout.LayoutParams) row(launch()).getChildAt(0).getLayoutParams();
		// Below 320 dp the margins stay 0 rather than going negative.
		assertEquals(0, narrow.leftMargin);
		assertEquals(0, narrow.rightMargin);
	}
}

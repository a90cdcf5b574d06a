// Stand-in for the appC cloud service: play count and leaderboard scores live in memory, and the
// service's screens, which are not here, are only logged.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppCCloud {

	public enum API {
		GAMERS
	}

	public final _Gamers Gamers = new _Gamers();
	public final _Ad Ad = new _Ad();

	public AppCCloud(Activity activity) {
	}

	public AppCCloud on(API api) {
		return this;
	}

	public AppCCloud start() {
		return this;
	}

	public static class _Gamers {

		private final Map<Integer, LeaderBoard> leaderBoards = new HashMap<Integer, LeaderBoard>();
		private int playCount;

		public void callGamersActivity() {
			Log.i("AppCCloud", "callGamersActivity: gamers leaderboard");
		}

		public void incPlayCount() {
			playCount++;
		}

		public int getPlayCount() {
			return playCount;
		}

		public void setLeaderBoard(int id, float score) {
			getLeaderBoard(id).score = score;
			Log.i("AppCCloud", "setLeaderBoard: score " + score + " for " + id);
		}

		/** The leaderboard of that id, with no score until one is set. */
		public LeaderBoard getLeaderBoard(int id) {
			return leaderBoards.computeIfAbsent(id, LeaderBoard::new);
		}

		public static class LeaderBoard {

			public final int id;
			public float score;

			LeaderBoard(int id) {
				this.id = id;
			}
		}
	}

	public static class _Ad {

		public void callWebActivity() {
			Log.i("AppCCloud", "callWebActivity: app list");
		}
	}
}

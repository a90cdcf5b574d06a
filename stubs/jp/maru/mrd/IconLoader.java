// Stand-in for the Asterisk ad service's icon loader: loads no ads, keeps the cells that join it
// and logs what is asked of it.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {

	private final List<IconCell> cells = new ArrayList<IconCell>();
	private final String mediaCode;
	private int refreshInterval;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	public void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
	}

	void add(IconCell cell) {
		cells.add(cell);
		log("joined");
	}

	public void startLoading() {
		log("startLoading");
	}

	public void stopLoading() {
		log("stopLoading");
	}

	private void log(String what) {
		Log.i("IconLoader", what + ": " + cells.size() + " cells, media " + mediaCode + ", refresh "
				+ refreshInterval + " s");
	}
}

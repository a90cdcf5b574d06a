// Stand-in for the AdLantis ad service's helpers.
package jp.adlantis.android.utils;

import android.content.Context;

public class AdlantisUtils {

	/** A 50 dp banner's height in pixels. */
	public static int adHeightPixels(Context context) {
		return (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

// Stand-in for the Asterisk ad service's icon cell: an empty view that joins a loader.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		loader.add(this);
	}

	public void setTitleColor(int color) {
	}

	public void setTitleTextSize(float size) {
	}
}

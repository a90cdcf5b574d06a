// Stand-in for the cocos2d-x engine's host activity: the engine is not here, only the frame that
// holds its GL view and the dialog hook that the native game calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		// The engine also adds a text-input view before this GL view.
		frame.addView(onCreateView());
		setContentView(frame);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/** Called by the native game; the engine shows a dialog, this stand-in nothing. */
	public void showDialog(String pTitle, String pMessage) {
	}
}

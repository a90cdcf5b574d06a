/*
 * Builds a row of four icon ad cells on top of the activity's content and lets native code start
 * and stop loading them. Each public method posts its work to the UI thread. initAstJni_main
 * builds the views and stores the loader in the static _iconLoader, which showAstJni and
 * hideAstJni need, so init must run first and a second init is ignored.
 */
package jp.renlera.daikon.asterisk;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.renlera.daikon.R;
import jp.renlera.daikon.daikon;

/**
 * アスタリスク系NativeコードJava実装クラス
 */
public class NativeCodeAst {
	
	private static final String _MEDIA_CODE = "YOUR_MEDIA_CODE"; 
	private static final int AST_ICON_COUNT = 4;
	private static final int AST_ICON_WIDTH = 80;
	private static final int DEVICE_BASE_WIDTH = 320;
	
	/** アイコン読み込みクラス */
	private static IconLoader<Integer> _iconLoader;

	/** コンストラクタ */
	private NativeCodeAst() {
	}

	/**
	 * アスタリスクの生成
	 */
	public static void initAstJni() {

		/** メインのactivityを保持 */
		final daikon activity = daikon.getActivity();

		// The null check here and the assignment at the end of initAstJni_main both run on the UI
		// thread, so repeated init calls cannot build a second row of icons.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 既に初期化済みの場合はなにもしない
				if (_iconLoader != null) {
					return;
				}
				initAstJni_main(activity);
			}
		});
	}
	
	/**
	 * アスタリスクの表示
	 */
	public static void showAstJni() {

		daikon.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (_iconLoader == null) {
					// A show or hide request that arrives before init has finished only logs and
					// is not queued.
					Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
					return;
				}
				
				_iconLoader.startLoading();
			}
		});
	}
	
	/**
	 * アスタリスクの非表示
	 */
	public static void hideAstJni() {

		daikon.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (_iconLoader == null) {
					Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
					return;
				}
				
				_iconLoader.stopLoading();
			}
		});
	}
	
	/**
	 * アスタリスクの生成
	 * UIスレッドのコンテキストで実行されなければならない
	 * @param activity mainコンテキスト
	 */
	private static void initAstJni_main(daikon activity) {

		/** ライブラリ用基準Viewとして使用 */
		RelativeLayout adMain = new RelativeLayout(activity);
		
		
		/** 初期アスタリスクの基準View */
		LinearLayout iconAdView = new LinearLayout(activity);
		
		/** スクリーン解像度を保持 */
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

		// The row height is 80 dp converted to pixels, e.g. 160 px at density 2.0, while the top
		// margin below is raw pixels and is not scaled.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, (int)(NativeCodeAst.AST_ICON_WIDTH * displayMetrics.density));
		
		// アイコン基準viewの位置指定
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.topMargin = 20;
		
		iconAdView.setGravity(Gravity.CENTER_HORIZONTAL);
		iconAdView.setLayoutParams(layoutParams);

		IconLoader<Integer> iconLoader = new IconLoader<Integer>(_MEDIA_CODE, activity);
		iconLoader.setRefreshInterval(15);

		for (int i = 0; i < NativeCodeAst.AST_ICON_COUNT; i++) {
			LinearLayout iconAdSubView = new LinearLayout(activity);
			// A width of 1 with weight 1.0 lets the four cells share the row's width equally.
			LinearLayout.LayoutParams layoutSubParams = new LinearLayout.LayoutParams
					(1, (int)(NativeCodeAst.AST_ICON_WIDTH * displayMetrics.density), 1.0f);

			//広告それぞれの位置指定
			int screen_width = displayMetrics.widthPixels;
			int icon_width = (int)(NativeCodeAst.DEVICE_BASE_WIDTH * displayMetrics.density + 0.5f);
			
			if ((screen_width - icon_width) > 0) {
				// The width beyond a 320 dp band is split over both sides of all four cells. At
				// 720 px wide and density 2.0, icon_width is 640 and the surplus is 80, so each
				// side gets 10 px. On screens no wider than the band, no margin is set.
				int margin = ((screen_width - icon_width) / (NativeCodeAst.AST_ICON_COUNT * 2));
				layoutSubParams.setMargins(margin, 0, margin, 0);
			}
			
			iconAdSubView.setLayoutParams(layoutSubParams);

			// XMLを利用した表示.
			View rootView = activity.getLayoutInflater().inflate(R.layout.icon, null);

			// If the inflated layout's root is not an IconCell, the cell stays empty but still
			// takes its share of the row.
			if (rootView instanceof IconCell) {
				IconCell iconcell = (IconCell)rootView;

				iconcell.addToIconLoader(iconLoader);
				iconcell.setTitleColor(Color.TRANSPARENT);
				iconcell.setTitleTextSize(0.0f);
				iconAdSubView.addView(iconcell);
			}
			iconAdView.addView(iconAdSubView);
		}

		adMain.addView(iconAdView);

		/** 既存のContentViewを取得 */
		View v = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup)v).addView(adMain);

		// The loader is stored last, after the views are attached, so show and hide see it only
		// once it is fully set up.
		_iconLoader = iconLoader;
	}
}

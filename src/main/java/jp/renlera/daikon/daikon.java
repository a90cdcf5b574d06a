/*
 * Hosts the cocos2d-x game and links it to the Java side. onCreate stores the first instance for
 * static access, starts the AppCCloud client, and adds the banner and icon ads. The game reaches
 * Java through showDialog, whose "command" messages open the leaderboard, report a score, open the
 * app list, or show and hide the icons. The score and play-count methods need onCreate to have set
 * appCCloud.
 */
package jp.renlera.daikon;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.utils.AdlantisUtils;
import jp.renlera.daikon.asterisk.NativeCodeAst;

import net.app_c.cloud.sdk.AppCCloud;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class daikon extends Cocos2dxActivity {

	static {
		// cocos2d-x
		System.loadLibrary("cocos2dcpp");
	}

	private static daikon _activity;

	private AppCCloud appCCloud;

	// リーダーボード用ID
	private static final int LEADERBOARD_ID = 290;

	/** Activityが生成された時に呼び出される */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 最初に生成されたActivityを保持する
		if (_activity == null) {
			// Later instances do not replace this one, so getActivity, used by NativeCodeAst,
			// returns the first activity, and it returns null before any onCreate.
			_activity = this;
		}

		appCCloud = new AppCCloud(this).start();
		appCCloud = new AppCCloud(this).on(AppCCloud.API.GAMERS).start();

		// 音声調整のstreamを設定
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// AdLantis起動
		this.initAdLantis();

		// アスタリスクバナー起動
		NativeCodeAst.initAstJni();
	}

	public static daikon getActivity() {
		return _activity;
	}

	/**
	 * OpenGL ES用に画面を生成。
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565、深度16bit、ステンシル8bit
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	/**
	 * JavaのダイアログをCocos2d-x側から呼び出す
	 */
	@Override
	public void showDialog(String pTitle, String pMessage) {

		// リーダーボード表示
		if (pTitle.equals("command")
				&& pMessage.indexOf("showLeaderbord") >= 0) {
			// Commands are matched by substring in this order, so a message holding several
			// keywords runs only the first match.
			appCCloud.Gamers.callGamersActivity();

			/**
			 * スコア報告
			 *
			 * "@"の後ろのスコアをパースする
			 */
		} else if (pTitle.equals("command")
				&& pMessage.indexOf("submit_score") >= 0) {
			setScore(Float.parseFloat(pMessage.split("@")[1]));
		} else if (pTitle.equals("command")
				&& pMessage.indexOf("applist") >= 0) {
			appCCloud.Ad.callWebActivity();
		} else if (pTitle.equals("command")
				&& pMessage.indexOf("showIcon") >= 0) {
			NativeCodeAst.showAstJni();
		} else if (pTitle.equals("command")
				&& pMessage.indexOf("hideIcon") >= 0) {
			NativeCodeAst.hideAstJni();
		}
	}

	/**
	 * AdLantisの初期化メソッド
	 */
	private void initAdLantis() {
		RelativeLayout rl = new RelativeLayout(this);
		addContentView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// AdLantisの表示領域になるViewを生成し、親Viewに追加
		AdlantisView adLantisView = new AdlantisView(this);
		// Bottom gravity places the banner at the foot of the full-screen overlay, drawn over the
		// game view.
		rl.setGravity(Gravity.BOTTOM);
		rl.addView(adLantisView, new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, AdlantisUtils.adHeightPixels(this)));

	}

	/**
	 * プレイ回数インクリメント
	 */
	public void incPlayCount() {
		appCCloud.Gamers.incPlayCount();
	}

	/**
	 * スコア報告
	 *
	 * @param score
	 */
	public void setScore(float score) {
		// Scores always go to leaderboard 290, while getLeaderBoard can read any id.
		appCCloud.Gamers.setLeaderBoard(LEADERBOARD_ID, score);
	}

	/**
	 * プレイ回数取得
	 */
	public int getPlayCount() {
		return appCCloud.Gamers.getPlayCount();
	}

	/**
	 * ランキング取得
	 *
	 * @param id
	 */
	public AppCCloud._Gamers.LeaderBoard getLeaderBoard(int id) {
		return appCCloud.Gamers.getLeaderBoard(id);
	}
}

/*
 * Runs the launch screen: it plays a bundled splash video and, when playback finishes, moves on to
 * the guide, an advert pause, or MainTabAct. initViews fixes the order of work. The version check
 * sets shouldToGuide, the advert views are hidden, the push service starts, the IMEI and channel
 * are saved, the advert request is sent, listeners are set, and only then does the video start.
 * The request fills mAdvert asynchronously, and toNextAct reads it at video completion, so a
 * banner that arrives later is never shown. Each exit builds one intent and finishes this
 * activity.
 */
package com.dalvivex;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.domain.AppInfo;
import com.dalvivex.module.home.domain.BaiDuPush;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.SystemUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SplashAct extends BaseActivity {

	@Override
	protected boolean isUseDefaultTitleLayout() {
		return false;
	}

	@Override
	protected void initBeforeSetContentView(Bundle savedInstanceState) {
		super.initBeforeSetContentView(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent newIntent = getIntent();
		baiDuPush = (BaiDuPush) newIntent.getSerializableExtra("bai_du_push_bean");
		newIntent.removeExtra("bai_du_push_bean");
		//判断是否是从URL跳过来的
		Uri uriData = newIntent.getData();
		// A deep link is URL-decoded as UTF-8; when it has the expected scheme prefix, the whole
		// decoded string goes to MainTabAct as the advert URL.
		if(uriData != null){
			try {
				String url = URLDecoder.decode(uriData.toString(),"UTF-8");
				if(url.startsWith("yueshiopen://virtual?params=")){
					jumpToMain(url);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Bind(R.id.vv_guide)
	VideoView vv_guide;
	@Bind(R.id.iv_splash_advert)
	ImageView iv_splash_advert;
	@Bind(R.id.bt_jump)
	Button bt_jump;

	/**
	 * True when the stored version is missing or differs from the running one; set in isFirstEntry
	 * before the video starts.
	 */
	private boolean shouldToGuide;
	private BaiDuPush baiDuPush;
	// init Activity_Splash
	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_splash;
	}

	@Override
	protected void initViews() {
		isFirstEntry();
		initImg();
		initData();
		getData();
		initListener();
		Utils.initFile(this);
		startPlayVideo();
	}

	private void initImg() {
		bt_jump.setVisibility(View.GONE);
		iv_splash_advert.setVisibility(View.GONE);
	}

	/**
	 * 判断是否是第一次进入应用
	 * 通过比较保存的版本与当前版本判断
	 */
	private void isFirstEntry() {
		String currentVersion = SystemUtil.getVersion(this);
		String saveVersion = PreferenceHelper.getString("version_string",null);
		// Example: no stored version, or one that differs from the current one, leads to the
		// guide, while an equal version skips it. The current version is saved in every case, so
		// the guide shows once per install or version change.
		if (TextUtils.isEmpty(saveVersion) || !saveVersion.equals(currentVersion)) {
			shouldToGuide = true;
		}
		PreferenceHelper.putString("version_string", currentVersion);
	}

	private void initData() {
		// 0: log in with API key
		PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
		// The IMEI is stored only once, and later launches keep the first value.
		if (TextUtils.isEmpty(PreferenceHelper.getString("imei_string",null))) {
			PreferenceHelper.putString("imei_string", SystemUtil.getIMEI(this));
		}
		getChannelValue();
	}

	private void initListener() {
		iv_splash_advert.setOnClickListener(this);
		bt_jump.setOnClickListener(this);
	}
	private Advert mAdvert;
	private void getData() {
		if(NetConnectUtil.isNetworkConnected(this)){
			HomeDataTool.getInstance().getSplashInfo(null,new VolleyCallBack<AppInfo>() {

				@Override
				public void loadSucceed(AppInfo result) {
					// Only a successful result with a banner sets mAdvert; a failure just logs,
					// leaving mAdvert null so the end of the video goes straight to the guide or
					// main screen.
					if(result != null && result.isSuccess()){
						mAdvert = result.getBanner();
						if(mAdvert != null && iv_splash_advert != null) ImageLoaderUtil.getImageLoader()
								.displayImage(mAdvert.getAdvertImg(),iv_splash_advert);
					}
				}

				@Override
				public void loadFailed(VolleyError error) {
					L.e(error.toString());
				}
			});
		}else{
			// Without a network no request is made and mAdvert stays null.
			T.instance.tShort("请求失败,请检查网络");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_splash_advert:
				// Tapping the advert before the banner arrives does nothing; after it arrives, the
				// advert URL goes to MainTabAct in place of the push bean.
				if(mAdvert != null) jumpToMain(mAdvert.getAdvertUrl());
				break;
			case R.id.bt_jump:
				jumpToMain(null);
				break;
		}
	}

	private void delayStart() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The isFinishing check stops a second jump when the skip button or an advert tap
				// has already left this screen within the two seconds.
				if (!isFinishing()) jumpToMain(null);
			}
		}, 2000);
	}

	/** 1,存在裕+且本次不是第一次进入的时候,立即显示裕+,并延迟2秒跳转到主页面
	 * 2,否则,第一次进入时跳转到引导页
	 * 3,否则直接跳转到主页面
	 */
	private void toNextAct() {
		// The advert is shown only to returning users: a first entry goes to the guide even when a
		// banner has loaded.
		if (mAdvert == null || shouldToGuide) {
			manageJump();
		} else {
			iv_splash_advert.setVisibility(View.VISIBLE);
			bt_jump.setVisibility(View.VISIBLE);
			// 创建渐变动画，参数为透明度：完全透明0 ~ 完全不透明1
			AlphaAnimation fadeInImage = new AlphaAnimation(0.5f, 1.0f);
			fadeInImage.setDuration(500);
			fadeInImage.setInterpolator(new DecelerateInterpolator());
			bt_jump.startAnimation(fadeInImage);
			iv_splash_advert.startAnimation(fadeInImage);
			delayStart();
		}
	}

	private void manageJump() {
		if (shouldToGuide) {
			jumpToGuide();
		} else {
			jumpToMain(null);
		}
	}

	private void jumpToGuide() {
		Intent intent = new Intent(SplashAct.this,GuideAct.class);
		if(baiDuPush != null) intent.putExtra("bai_du_push_bean", baiDuPush);
		startActivity(intent);
		finish();
	}

	private void jumpToMain(String advertUrl) {
		Intent intent = new Intent(SplashAct.this,MainTabAct.class);
		// An advert URL takes priority: when both it and a push bean exist, only the URL is
		// forwarded.
		if(!TextUtils.isEmpty(advertUrl)) intent.putExtra("splash_advert_url", advertUrl);
		else if(baiDuPush != null) intent.putExtra("bai_du_push_bean", baiDuPush);
		startActivity(intent);
		finish();
	}

	private void startPlayVideo() {
		// The video is loaded from the app's raw resources through an android.resource URI built
		// from the package name.
		vv_guide.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_start));
		vv_guide.start();
		// Completion is the only caller of toNextAct, so unless the user taps skip or the advert,
		// the whole video plays before moving on.
		vv_guide.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {// 播放完成事件
			@Override
			public void onCompletion(MediaPlayer mp) {
				L.i("video play over");
				toNextAct();
			}
		});
	}

	/**
	 * 获取渠道
	 */
	private void getChannelValue() {
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// The channel meta-data may be a string or an integer. The string is tried first, then
			// a non-zero integer is stored as text, and otherwise the default channel name is
			// saved.
			String td_channel_value = appInfo.metaData.getString("TD_CHANNEL_ID");//如果TD_CHANNEL_ID对应的value是字符串
			if (!TextUtils.isEmpty(td_channel_value)) {
				PreferenceHelper.putString("channel", td_channel_value);
			}else if (appInfo.metaData.getInt("TD_CHANNEL_ID") != 0){
				td_channel_value = String.valueOf(appInfo.metaData.getInt("TD_CHANNEL_ID"));//如果TD_CHANNEL_ID对应的value是一个整数
				PreferenceHelper.putString("channel", td_channel_value);
			} else {
				PreferenceHelper.putString("channel", "yueshi");
			}
			L.d("当前渠道TD : " + td_channel_value);
		} catch (Exception e) {
			L.d("没找到渠道");
			e.printStackTrace();
		}
	}
}

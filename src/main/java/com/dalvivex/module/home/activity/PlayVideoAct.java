/*
 * Plays the video from the video_url extra in a VideoView with a MediaController and shows a
 * spinner until the player is prepared. The screen size read in initViews sets the requested
 * orientation and sizes the touch zones on the root layout. Vertical drags near the left edge
 * change brightness through LightnessController. Drags near the right edge change music volume and
 * show a percentage, and drags in the middle show the control bar. Playback is stopped in
 * onDestroy.
 */
package com.dalvivex.module.home.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.utils.LightnessController;

/**
 * 播放视频的界面
 */
public class PlayVideoAct extends BaseActivity{

    @Bind(R.id.v_video)
    VideoView v_video;
    @Bind(R.id.bt_back_play)
    Button bt_back_play;
    @Bind(R.id.ll_volum)
    LinearLayout ll_volum;
    @Bind(R.id.tv_vv)
    TextView tv_vv;
    @Bind(R.id.pb_video_info_loading)
    ProgressBar pb_video_info_loading;
    @Bind(R.id.rl_play_video)
    RelativeLayout rl_play_video;
    private MediaController mediacontroller;
    /**
     * Screen size in pixels, read once in initViews; height sets the width of the edge zones along
     * x and also scales drag distances.
     */
    private float width;
    private int height;

    /** 记录按下时的坐标 */
    private int startX;
    private int startY;
    /** 屏幕像素的阀值 */
    private int threshold;
    /** 音量服务 */
    private AudioManager mAudioManager;

    /** 记录上次触屏的位置*/
    private float mLastMotionX;
    private float mLastMotionY;

    private boolean isClick=true;

    /**
     * Handles drags on the root layout; the last position is stored after each move, so each step
     * uses only the distance since the previous event.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x;
                    mLastMotionY = y;
                    startX = (int) x;
                    startY = (int) y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    //具体功能
                    float deltaX = x - mLastMotionX;
                    float deltaY = y - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // Edge zones are a fifth of height, measured along x; e.g. height 1080 gives
                    // 216, so x below 216 is the left zone and x above 864 the right zone.
                    float fWidth = height / 5;
                    if (x < fWidth) {// 屏幕左边区域
                        if (deltaY > 0) {// 往下滑动，亮度减
                            lightDown(absDeltaY);
                        } else if (deltaY < 0) {// 往上滑动，亮度加
                            lightUp(absDeltaY);
                        }
                    } else if (x > height - fWidth) {// 屏幕右边区域
                        ll_volum.setVisibility(View.VISIBLE);
                        if (deltaY > 0) {// 往下滑动， 音量减
                            volumeDown(absDeltaY);
                        } else if (deltaY < 0) {// 往上滑动， 音量加
                            volumeUp(absDeltaY);
                        }
                    } else {
                        //在屏幕中间区域滑动时显示控制条
                        mediacontroller.setVisibility(View.VISIBLE);
                    }
                    mLastMotionX = x;
                    mLastMotionY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    ll_volum.setVisibility(View.GONE);
                    break;
            }
            // Returning true claims the gesture, so the later move and up events come to this
            // listener.
            return true;
        }
    };
    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_play_video;
    }

    @Override
    protected void initViews() {
        //获取音量服务
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽
        width = dm.widthPixels;
        //高
        height = dm.heightPixels;

        // Requests the opposite of the current shape: a screen taller than wide is turned to
        // landscape, otherwise to portrait.
        if(width<height){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bt_back_play.setOnClickListener(this);
        pb_video_info_loading.setVisibility(View.VISIBLE);

        initVideo();
    }

    /**
     * 初始化视频播放窗口
     */
    private void initVideo() {
        String videoURL = getIntent().getStringExtra("video_url");
        //1.准备mediacontroller对象
        mediacontroller = new MediaController(this);
        //2.准备视频播放地址的Uri
        Uri video = Uri.parse(videoURL);
        //3.设置mediacontroller的锚点并保持屏幕常亮
        mediacontroller.setAnchorView(v_video);
        mediacontroller.setKeepScreenOn(true);
        //4.设置播放器的控制条和视频地址
        v_video.setMediaController(mediacontroller);
        v_video.setVideoURI(video);
        //5.让播放器得到焦点
        v_video.requestFocus();
        //6.准备完成后开始播放
        v_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pb_video_info_loading.setVisibility(View.GONE);
                v_video.start();
            }
        });
        // 主布局处理调节亮度和音量的手势
        rl_play_video.setOnTouchListener(mTouchListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_back_play:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base teardown so the player releases its resources along with
        // the screen.
        v_video.stopPlayback();
        super.onDestroy();
    }

    private void lightDown(float delatY) {
        // Turns drag distance into a step on a 0–255 scale, three times the proportional share;
        // e.g. a 60 px drag with height 1080 gives 60/1080*765 = 42 after truncation.
        int down = (int) (delatY / height * 255 * 3);
        int transformatLight = LightnessController.getLightness(this) - down;
        LightnessController.setLightness(this,transformatLight);
    }

    private void lightUp(float delatY) {
        int up = (int) (delatY / height * 255 * 3);
        int transformatLight = LightnessController.getLightness(this) + up;
        LightnessController.setLightness(this,transformatLight);
    }

    /**
     * 音量减
     *
     * @param delatY
     */
    private void volumeDown(float delatY) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Same scaling as brightness, but against the stream maximum: with max 15 and height 1080,
        // a 100 px drag gives 100/1080*45 = 4 steps, and the result is floored at 0.
        int down = (int) (delatY / height * max * 3);
        int volume = Math.max(current - down, 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Shown as a percentage of max using integer division, e.g. volume 7 of 15 shows 46%.
        int transformatVolume = volume * 100 / max;
        tv_vv.setText(String.valueOf(transformatVolume)+"%");
    }

    /**
     * 音量加
     *
     * @param delatY
     */
    private void volumeUp(float delatY) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int up = (int) (delatY / height * max * 3);
        // Capped at max so a long upward drag never sets a volume above the stream's limit.
        int volume = Math.min(current + up, max);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int transformatVolume =volume* 100 / max;
        tv_vv.setText(String.valueOf(transformatVolume)+"%");
    }

}

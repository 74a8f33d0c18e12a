/*
 * Plays one advert video inline inside a RecyclerView row, switching between a cover image, a
 * loading spinner and a playing state with auto-hiding controls. setData fills the row from an
 * Advert after reset returns it to the cover state, and a click on the cover or play button calls
 * initPlay, which starts the video and tells the registered listener. MediaPlayer callbacks then
 * drive the rest: onPrepared starts progressRunnable on mHandler, which repaints elapsed time and
 * progress every 900 ms while isIdleState is false. Completion leads back to reset through the
 * seek and texture callbacks. hiddenRunnable is posted on bt_play, so it must be removed through
 * bt_play, not through mHandler.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.log.L;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.activity.VideoInfoAct;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.utils.ImageLoader;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.TimeUtil;
import com.dalvivex.views.TextureVideoView;

/**
 * 广告视频资源集成类
 */
public class ShowVideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are filled by ShowVideoViewHolder$$ViewBinder when the constructor calls
     * ButterKnife.bind. They stay package-private so that class can assign them.
     */
    @Bind(R.id.ll_video)
    View ll_video;
    @Bind(R.id.v_video_img_top)
    View v_video_img_top;
    @Bind(R.id.rl_video)
    RelativeLayout rl_video;
    @Bind(R.id.video_view)
    TextureVideoView video_view;
    @Bind(R.id.pb_video_loading)
    ProgressBar pb_video_loading;
    @Bind(R.id.rl_play)
    RelativeLayout rl_play;
    @Bind(R.id.bt_play)
    Button bt_play;
    @Bind(R.id.iv_video_img)
    ImageView iv_video_img;
    @Bind(R.id.ll_video_bottom)
    LinearLayout ll_video_bottom;
    @Bind(R.id.ll_video_content)
    LinearLayout ll_video_content;
    @Bind(R.id.tv_video_max_time)
    TextView tv_video_max_time;
    @Bind(R.id.iv_progress_nor)
    ImageView iv_progress_nor;
    @Bind(R.id.iv_progress_pre)
    ImageView iv_progress_pre;
    @Bind(R.id.tv_video_current_time)
    TextView tv_video_current_time;
    @Bind(R.id.ll_video_img_name)
    LinearLayout ll_video_img_name;
    @Bind(R.id.iv_video_name_icon)
    ImageView iv_video_name_icon;
    @Bind(R.id.tv_video_name)
    TextView tv_video_name;
    @Bind(R.id.tv_video_img_desc)
    TextView tv_video_img_desc;
    @Bind(R.id.v_video_img_bottom)
    View v_video_img_bottom;

    /**
     * Hides the play button and bottom bar. It is posted on and removed from bt_play with a 3000
     * ms delay, so each call to showPlayBtn restarts the countdown.
     */
    Runnable hiddenRunnable = new Runnable() {
        @Override public void run() {
            hiddenPlayBtn();
        }
    };

    /**
     * Set once in the constructor: the screen width, and a height at a 720:500 ratio. Both are
     * used for the video area and the cover image.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Duration in milliseconds, taken in onPrepared. It stays 0 until the player is prepared and
     * is the limit the progress display clamps to.
     */
    private long mVideo_total_length;
    /**
     * isSeekCompleted and isPlayCompleted are both set after playback finishes, because completion
     * seeks to 0 and the seek callback then fires. The next texture update sees both flags and
     * resets the row to its cover.
     */
    private boolean isSeekCompleted;
    private boolean isPlayCompleted;
    /**
     * True while no playback is in progress. progressRunnable returns at once while it is set, so
     * a run already queued before reset draws nothing.
     */
    private boolean isIdleState = true;
    private String videoURL;
    private int videoID;
    private Handler mHandler = new Handler();
    private String titleName;
    private String videoDes;
    /**
     * Reads the player's position, clamps it to the total and shows it as text. It then sizes
     * iv_progress_pre to that share of iv_progress_nor's width and reposts itself every 900 ms
     * until the end is reached.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            L.i("progressRunnable ");
            if (isIdleState){
                return;
            }
            long mVideo_current_length = video_view.getCurrentPosition();
            if (mVideo_current_length >= mVideo_total_length) {
                mVideo_current_length = mVideo_total_length;
            }
            tv_video_current_time.setText(TimeUtil.lengthTime(mVideo_current_length));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_progress_pre.getLayoutParams();
            // Example: with iv_progress_nor 600 px wide, a total of 60000 ms and a position of
            // 15000 ms, the width is 600 / 60000 * 15000 = 150 px.
            lp.width = (int) ((float) iv_progress_nor.getWidth() / mVideo_total_length * mVideo_current_length);
            iv_progress_pre.setLayoutParams(lp);
            mHandler.postDelayed(progressRunnable, 900);

            // Posting first and removing afterwards cancels the run just queued, so the chain
            // stops once the position reaches the total.
            if (mVideo_current_length >= mVideo_total_length){
                mHandler.removeCallbacks(progressRunnable);
            }
        }
    };

    private OnVideoViewHolderListener mOnVideoViewHolderListener;

    public ShowVideoViewHolder(Context context, View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // Example: a 1080 px wide screen gives 1080 * 500 / 720 = 750 px. Integer division drops
        // any remainder.
        videoWidth = DimensUtil.getScreenWidth(App.getContext());
        videoHeight = videoWidth * 500 / 720;

        ViewGroup.LayoutParams params = rl_video.getLayoutParams();
        params.height = videoHeight;
        rl_video.setLayoutParams(params);
        initClick(context);
    }

    /**
     * Rebinds a recycled row. reset stops any playback left from the previous advert before its
     * URL, id and texts replace the old ones.
     */
    public void setData(Advert advert) {

        reset();

        videoURL = advert.getAdvertVideoUrl();
        videoID = advert.getAdvertId();
        v_video_img_top.setVisibility(advert.isShowTopLine() ? View.VISIBLE : View.GONE);

        // The cover image is requested from the video URL itself, at the size of the video area.
        ImageLoader.getInstance().loadVideoImage(videoURL, iv_video_img, videoWidth, videoHeight);
        titleName = advert.getAdvertTitle();
        videoDes = advert.getAdvertText();
        // An empty title hides the whole name row. With a title present, the icon is shown only
        // when the advert has an icon URL.
        if(TextUtils.isEmpty(advert.getAdvertTitle())){
            ll_video_img_name.setVisibility(View.GONE);
        }else{
            ll_video_img_name.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(advert.getAdvertIcon())) {
                iv_video_name_icon.setVisibility(View.GONE);
            } else {
                iv_video_name_icon.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getImageLoader().displayImage(advert.getAdvertIcon(), iv_video_name_icon);
            }
            tv_video_name.setText(titleName);
        }


        // v_video_img_bottom appears only when there is no description, so exactly one of the two
        // views is visible.
        if (TextUtils.isEmpty(videoDes)){
            tv_video_img_desc.setVisibility(View.GONE);
            v_video_img_bottom.setVisibility(View.VISIBLE);
        }else{
            tv_video_img_desc.setVisibility(View.VISIBLE);
            v_video_img_bottom.setVisibility(View.GONE);
            tv_video_img_desc.setText(advert.getAdvertText());
        }
    }

    private void initClick(final Context context) {
        // While the cover is visible, a tap on the video area starts playback. After that, each
        // tap toggles the controls.
        rl_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放界面状态
                if (iv_video_img.getVisibility() == View.VISIBLE){
                    initPlay();
                }else{
                    // 播放状态
                    if (ll_video_bottom.getVisibility() == View.VISIBLE) {
                        hiddenPlayBtn();
                    } else {
                        showPlayBtn();
                    }
                }
            }
        });

        // Before playback starts, this behaves like the area tap. During playback it pauses or
        // resumes: a pause stops the progress updates and the auto-hide, and a resume restarts
        // both.
        bt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_video_img.getVisibility() == View.VISIBLE) {
                    initPlay();
                } else {
                    if (video_view.isPlaying()) {
                        video_view.pause();
                        bt_play.removeCallbacks(hiddenRunnable);
                        bt_play.setBackgroundResource(R.drawable.play);
                        mHandler.removeCallbacks(progressRunnable);
                    } else {
                        video_view.start();
                        bt_play.setBackgroundResource(R.drawable.stop);
                        bt_play.postDelayed(hiddenRunnable, 3000);
                        // Time 0 lies in the past of the uptime clock, so the handler runs
                        // progressRunnable as soon as possible.
                        mHandler.postAtTime(progressRunnable, 0);
                    }
                }
            }
        });

        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                L.i("OnPreparedListener ------------*--------- ");
                // Removing first keeps a single progress chain if one is already queued, for
                // example from a resume.
                mHandler.removeCallbacks(progressRunnable);
                mHandler.postAtTime(progressRunnable, 0);
                pb_video_loading.setVisibility(View.GONE);
                bt_play.setBackgroundResource(R.drawable.stop);
                mVideo_total_length = video_view.getDuration();
                tv_video_max_time.setText(TimeUtil.lengthTime(mVideo_total_length));
            }
        });

        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback loops back to the start instead of stopping. The flags set here and in
                // the seek callback let the texture listener reset the row on the next texture
                // update after the seek completes.
                video_view.seekTo(0);
                video_view.start();
                isPlayCompleted = true;
                L.i("OnCompletionListener");
                tv_video_current_time.setText(TimeUtil.lengthTime(mVideo_total_length));
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reset();
                L.i("OnErrorListener");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

        video_view.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                L.i("onSeekComplete ---------------- ");
                isSeekCompleted = true;
            }
        });

        video_view.setOnTextureVideoViewListener(new TextureVideoView.OnTextureVideoViewListener() {
            @Override
            public void onSurfaceTextureUpdated() {
                if (isSeekCompleted && isPlayCompleted){
                    isSeekCompleted = false;
                    isPlayCompleted = false;
                    reset();
                }
            }
        });

        ll_video_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens VideoInfoAct with the advert id and video URL under the extras video_id
                // and video_url. These are the values set by the last setData.
                Intent intent = new Intent(context, VideoInfoAct.class);
                intent.putExtra("video_id", videoID);
                intent.putExtra("video_url", videoURL);
                context.startActivity(intent);
            }
        });
    }

    private void showPlayBtn() {
        // The play button stays hidden while the loading spinner is visible, but the bottom bar is
        // shown either way.
        if (pb_video_loading.getVisibility() != View.VISIBLE) {
            bt_play.setVisibility(View.VISIBLE);
        }
        ll_video_bottom.setVisibility(View.VISIBLE);
        bt_play.removeCallbacks(hiddenRunnable);
        bt_play.postDelayed(hiddenRunnable, 3000);
    }

    private void hiddenPlayBtn() {
        bt_play.removeCallbacks(hiddenRunnable);
        bt_play.setVisibility(View.GONE);
        ll_video_bottom.setVisibility(View.GONE);
    }

    /**
     * Returns the row to its cover state: it stops playback, cancels both runnables on their own
     * handlers, shows the cover and play icon and clears the flags. setData, onError and the
     * texture listener all call it.
     */
    public void reset() {
        L.i(" =========== reset ========== ");
        video_view.stopPlayback();
        video_view.setVideoURI(null);
        mHandler.removeCallbacks(progressRunnable);
        bt_play.removeCallbacks(hiddenRunnable);
        bt_play.setBackgroundResource(R.drawable.play);
        bt_play.setVisibility(View.VISIBLE);
        iv_video_img.setVisibility(View.VISIBLE);
        ll_video_bottom.setVisibility(View.GONE);
        tv_video_current_time.setText(R.string.play_time);
        isSeekCompleted = false;
        isPlayCompleted = false;
        isIdleState = true;
    }

    private void initPlay() {
        // Cleared before playback starts, so progressRunnable is not stopped by the idle check
        // once onPrepared posts it.
        isIdleState = false;
        iv_video_img.setVisibility(View.GONE);
        bt_play.setVisibility(View.GONE);
        pb_video_loading.setVisibility(View.VISIBLE);
        setVideo();
        //通知播放自身
        if (mOnVideoViewHolderListener != null) {
            // Passes this holder to the owner after playback has been requested.
            mOnVideoViewHolderListener.prePlay(this);
        }
    }

    private void setVideo(){
        // With an empty URL nothing is loaded, and the spinner shown by initPlay stays visible.
        if (!TextUtils.isEmpty(videoURL)){
            Uri uri = Uri.parse(videoURL);
            video_view.setVideoURI(uri);
            video_view.requestFocus();
            video_view.start();
        }
    }


    /**
     * Returns the bound ll_video view rather than itemView.
     */
    public View getRootView(){
        return ll_video;
    }

    public void setOnVideoViewHolderListener(OnVideoViewHolderListener listener){
        mOnVideoViewHolderListener = listener;
    }

    /**
     * Callback run from initPlay each time this holder starts playback.
     */
    public interface OnVideoViewHolderListener{
        void prePlay(ShowVideoViewHolder holder);
    }
}

/*
 * Plays a video through a MediaPlayer onto this view's surface and tracks two states:
 * mCurrentState for what the player has reached and mTargetState for what the caller last asked
 * for. The player opens only when both a URI and a surface exist. setVideoURI and
 * onSurfaceTextureAvailable each call openVideo, and whichever runs second starts preparation.
 * Calls made before preparation finishes only record intent (start sets the target, seekTo stores
 * the position), and the prepared callback replays them. Losing the surface releases the player
 * and forgets the target.
 */
package com.dalvivex.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.jaldevia.android.lib.log.L;

/**
 * 用TextureView播放视频（可放在列表中随列表滚动）
 * 与VideoView用法相同：setVideoURI后可立即start，准备完成后才真正开始播放
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Only IDLE, PREPARING and ERROR block control calls. PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED all count as playable in isInPlaybackState.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri mUri;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * Seek stored while the player is not ready. 0 means none is pending, so a pending seek to 0
     * is never replayed.
     */
    private int mSeekWhenPrepared;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private OnTextureVideoViewListener mOnTextureVideoViewListener;

    public interface OnTextureVideoViewListener {
        void onSurfaceTextureUpdated();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * With null nothing is opened, now or when the surface comes back.
     */
    public void setVideoURI(Uri uri) {
        mUri = uri;
        // A new source drops any seek still pending for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // Opens once both the source and the surface exist; whichever comes last calls this again.
        if (mUri == null || mSurface == null) {
            return;
        }
        // Releases any earlier player but keeps mTargetState, so a start requested before the
        // surface appeared still takes effect after preparation.
        release(false);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setDataSource(getContext(), mUri);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // The state becomes PREPARING only after prepareAsync returns without throwing. The
            // prepared or error callback moves it on from there.
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            L.e("Unable to open content: " + mUri, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // The catch reuses the internal error callback, so the caller's OnErrorListener also
            // hears about open failures. The player passed along may be null if construction
            // itself failed.
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Back to IDLE, so isInPlaybackState blocks control calls until a new player prepares.
            mCurrentState = STATE_IDLE;
        }
        if (clearTargetState) {
            mTargetState = STATE_IDLE;
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            // When not yet playable, only the target is recorded, and the prepared callback calls
            // start again.
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        // A paused target stops the prepared callback from starting playback later.
        mTargetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        release(true);
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            // Clears any pending seek so a later prepare does not jump back to it.
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * 时长，毫秒；未准备好时为-1
     */
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        // Reads as position 0 when not ready, whereas getDuration reads -1.
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnTextureVideoViewListener(OnTextureVideoViewListener l) {
        mOnTextureVideoViewListener = l;
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The caller's listener runs before fitting, the pending seek and the auto start, so
            // it sees the player in PREPARED state.
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            fitVideo(mp.getVideoWidth(), mp.getVideoHeight());
            if (mSeekWhenPrepared != 0) {
                // seekTo now sees a playable state, so it seeks directly and clears the pending
                // value.
                seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            fitVideo(width, height);
        }
    };

    /**
     * The texture stretches the frame to the view; this scales it back so the whole frame shows
     * at its own aspect ratio, centred.
     */
    private void fitVideo(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: a 1080x600 view and a 640x480 video give scale min(1.6875, 1.25) = 1.25, so the
        // frame is 800x600. That means x scale 800/1080 ≈ 0.74 and y scale 1 about the view
        // centre, leaving bars left and right.
        float scale = Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            // The target also becomes COMPLETED, so the video no longer counts as wanting to play,
            // yet COMPLETED still counts as playable for a later start.
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            L.e("Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) {
                // Returning the caller's result lets it decide whether the error is handled. With
                // no caller listener the error counts as handled, so MediaPlayer does not also
                // call the completion listener.
                return mOnErrorListener.onError(mMediaPlayer, what, extra);
            }
            return true;
        }
    };

    private final MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface wrapper is kept so it can be released when the texture is destroyed.
        mSurface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Refits for the new view size from the player's video dimensions. fitVideo ignores zero
        // sizes, as before the video size is known.
        if (mMediaPlayer != null) {
            fitVideo(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The view left the window (e.g. scrolled out of a list): playback cannot go on without
        // a surface.
        release(true);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Forwarded on every new frame, so the listener runs often.
        if (mOnTextureVideoViewListener != null) {
            mOnTextureVideoViewListener.onSurfaceTextureUpdated();
        }
    }
}

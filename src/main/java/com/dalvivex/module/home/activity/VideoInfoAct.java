/*
 * Shows the detail of one video fetched by id: a preview image, a title and a description, with
 * play, back, collect and share actions. initViews derives a preview size from the screen width,
 * requests the detail and wires the click listeners. The response fills the share URL, texts and
 * video URL that the play and share actions read later. Collect flips the favourite icon at once
 * and sends the new state. Sharing either goes straight to the QQ zone call without an image, or
 * first makes a thumbnail on a worker thread, then dispatches by the clicked view's id and closes
 * the share dialog.
 */
package com.dalvivex.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.VideoInfo;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.BitmapHelper;
import com.dalvivex.utils.DownloadImgUtils;
import com.dalvivex.utils.ImageLoader;
import com.dalvivex.utils.T;
import com.dalvivex.utils.share.qq.QzoneShareUtil;
import com.dalvivex.utils.share.sina.SinaShare;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.views.ActionSheet;

/**
 * function:资讯视频播放页面
 */

public class VideoInfoAct extends BaseActivity {
    //微信
    @Bind(R.id.iv_pd_wechat)
    ImageView iv_pd_wechat;
    //更多
    @Bind(R.id.iv_pd_more)
    ImageView iv_pd_more;
    //返回
    @Bind(R.id.iv_pd_back)
    ImageView iv_pd_back;
    //播放
    @Bind(R.id.rl_play)
    RelativeLayout rl_play;
    //收藏布局
    @Bind(R.id.rl_pd_collect)
    RelativeLayout rl_pd_collect;
    //收藏
    @Bind(R.id.iv_pd_collect)
    ImageView iv_pd_collect;
    //顶部标题布局
    @Bind(R.id.rl_pd_title)
    RelativeLayout rl_pd_title;

    @Bind(R.id.iv_video_info_img)
    ImageView iv_video_info_img;//视频图片
    @Bind(R.id.tv_video_info_img_desc)
    TextView tv_video_info_img_desc;//视频描述
    @Bind(R.id.tv_video_info_name)
    TextView tv_video_info_name;//视频标题

    /**
     * Built on the first tap of "more" and set to null by dismissDialog, so the next tap inflates
     * it again.
     */
    private Dialog shareDialog;
    /**
     * Written on the worker thread in shareGetImgBitmap and then read on the UI thread.
     */
    private Bitmap bm;//图片截图,添加一个默认图片.

    private String shareUrl;//分享链接
    private String titleNmae;//视频标题
    private String shortContent;//说明
    private String videoURL;//视频链接
    private String firstImg;//视频第一帧图片

    /**
     * Preview and thumbnail size, computed once in initViews.
     */
    private int videoWidth, videoHeight;

    private int videoID;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_video_info;
    }

    @Override
    protected void initViews() {
        videoWidth = DimensUtil.getScreenWidth(App.getContext());
        // Keeps a 720:500 ratio; for example, a 1080 px wide screen gives 1080 * 500 / 720 = 750
        // px.
        videoHeight = videoWidth * 500 / 720;
        // The id defaults to 0 when the extra is absent.
        videoID = getIntent().getIntExtra("video_id", 0);
        getData(videoID);
        initListener();
    }

    private void getData(int videoID) {
        SelfDataTool.getInstance().getVideoDetail(this, videoID, new VolleyCallBack<VideoInfo>() {
            @Override
            public void loadSucceed(VideoInfo result) {
                // A null result changes nothing. A result marked as not successful shows its data
                // text as a toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        shareUrl = result.getAdvert().getVideoShareUrl();
                        shortContent = result.getAdvert().getAdvertText();
                        titleNmae = result.getAdvert().getAdvertTitle();
                        videoURL = result.getAdvert().getAdvertVideoUrl();

                        // The preview is made from the video URL at the computed size.
                        ImageLoader.getInstance().loadVideoImage(videoURL, iv_video_info_img, videoWidth, videoHeight);
                        tv_video_info_img_desc.setText(shortContent);
                        tv_video_info_name.setText(titleNmae);

                    }else{
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }


    private void initListener() {
        iv_pd_back.setOnClickListener(this);
        iv_pd_wechat.setOnClickListener(this);
        iv_pd_more.setOnClickListener(this);
        rl_pd_collect.setOnClickListener(this);
        rl_play.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The four share dialog items also use this activity as their listener, so they reach this
        // switch and fall to default.
        switch (v.getId()) {
            case R.id.rl_play:
                Intent intent = new Intent(this, PlayVideoAct.class);
                intent.putExtra("video_url", videoURL);
                startActivity(intent);
                break;
            case R.id.iv_pd_back:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.iv_pd_wechat:
                // The WeChat icon shares at once, without opening the dialog.
                shareGetImgBitmap(v);
                break;
            case R.id.iv_pd_more:
                showShareDialog();
                break;
            case R.id.rl_pd_collect://收藏
                // Collect runs only when isLogged returns true.
                if (isLogged()) {
                    collect();
                }
                break;
            // Share dialog items: this builds a thumbnail or skips it, then shares.
            default:
                shareGetImgBitmap(v);
                break;
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        // The icon and selected state flip before the request is sent. The view stays disabled
        // until the answer arrives, and a refusal or a network failure flips them back.
        iv_pd_collect.setEnabled(false);
        final boolean selected = iv_pd_collect.isSelected();
        iv_pd_collect
                .setImageResource(selected ? R.drawable.tabar_collect_normal
                        : R.drawable.tabar_collect_press);
        iv_pd_collect.setSelected(!selected);

        // Sends 1 to add the favourite and 0 to remove it, based on the state before this tap.
        SelfDataTool.getInstance().videoCollect(this, String.valueOf(videoID), !selected ? 1 : 0, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                iv_pd_collect.setEnabled(true);
                if (result != null) {
                    if (result.isSuccess()) {
                        // An empty data text counts as success and the flipped state is kept; a
                        // non-empty text is shown as a toast and the icon stays flipped.
                        if (TextUtils.isEmpty(result.getData())) {

                            T.instance.tShort(selected ? "已取消收藏" : "收藏成功");
                            iv_pd_collect
                                    .setImageResource(selected ? R.drawable.tabar_collect_normal
                                            : R.drawable.tabar_collect_press);
                            iv_pd_collect.setSelected(!selected);
                        } else {
                            T.instance.tShort(result.getData());
                        }
                    } else {
                        // When the request is marked unsuccessful, the icon and selected state go
                        // back to their values before the tap.
                        iv_pd_collect
                                .setImageResource(selected ? R.drawable.tabar_collect_press
                                        : R.drawable.tabar_collect_normal);
                        iv_pd_collect.setSelected(selected);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                iv_pd_collect.setEnabled(true);
                iv_pd_collect
                        .setImageResource(selected ? R.drawable.tabar_collect_press
                                : R.drawable.tabar_collect_normal);
                iv_pd_collect.setSelected(selected);
                T.instance.tShort("操作失败，网络不给力哦~");
                L.e(error.toString());
            }
        });
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // The first tap inflates the layout with four items and wires each item to this activity.
        if (shareDialog == null) {
            LinearLayout llShare = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.dialog_share, null);
            llShare.findViewById(R.id.tv_share_wechat)
                    .setOnClickListener(this);
            llShare.findViewById(R.id.tv_share_wx_friends)
                    .setOnClickListener(this);
            llShare.findViewById(R.id.tv_share_qzone)
                    .setOnClickListener(this);
            llShare.findViewById(R.id.tv_share_weibo)
                    .setOnClickListener(this);
            shareDialog = ActionSheet.createDownDialog(this, llShare);
        } else {
            shareDialog.show();
        }
    }

    /**
     * Dismisses and drops the dialog only when it is showing; otherwise the reference is kept.
     */
    private void dismissDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 获取分享图的bitmap
     */
    private void shareGetImgBitmap(final View v) {
        // QQ zone shares an image URL and not a bitmap, so no thumbnail is made for it.
        if (v.getId() != R.id.tv_share_qzone) {
            // The thumbnail is taken from the video URL at the on-screen size, off the UI thread;
            // the share goes on back on it, unless the screen has been left.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bm = DownloadImgUtils.createVideoThumbnail(videoURL, videoWidth, videoHeight, MediaStore.Video.Thumbnails.MINI_KIND);
                    if (bm == null) {
                        //1.第一帧图片为null 和  2.不能截取第一帧图片 这两种情况  使用这张默认图片.
                        bm = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                shareDialogItemClick(v, bm);
                            }
                        }
                    });
                }
            }).start();

        } else {
            shareDialogItemClick(v, null);
        }
    }

    /**
     * 根据点击Item动作加载不同的内容
     */
    private void shareDialogItemClick(View v, Bitmap bitmap) {
        // The WeChat icon and the dialog's WeChat item lead to the same friend share.
        switch (v.getId()) {
            case R.id.tv_share_wechat://发送给微信好友
            case R.id.iv_pd_wechat://发送给微信好友
                WeChatShare.getInstantce(this).shareToWeChat(shareUrl, titleNmae, shortContent, bitmap);
                break;
            case R.id.tv_share_wx_friends://发送给朋友圈
                WeChatShare.getInstantce(this).shareFriendCircle(shareUrl, titleNmae, shortContent, bitmap);
                break;
            case R.id.tv_share_qzone://发送给QQ空间
                QzoneShareUtil.getInstantce(this).share2Qzone(titleNmae, shortContent, shareUrl, firstImg);
                break;
            case R.id.tv_share_weibo:
                // The Weibo text joins the title and the description with four spaces.
                new SinaShare(this).setTextObj(titleNmae + "    " + shortContent).setImageObj(bitmap)
                        .setWebpageObj(titleNmae, shortContent,  bitmap, shareUrl).shareToSinaWibo();

                break;
            default:
                break;
        }
        // Runs after every share path, including the WeChat icon; dismissDialog acts only if the
        // dialog is showing.
        dismissDialog();
    }

}

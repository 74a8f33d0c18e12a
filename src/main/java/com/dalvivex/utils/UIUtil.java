/*
 * Helpers for views: showing and hiding the soft keyboard, rendering the shopping-cart badge from
 * a network count, building two-part styled text, and grabbing a video frame as a bitmap. The
 * badge path starts in getShoppingCartSubscript. It checks the stored login token and asks
 * HomeDataTool for the count. It then stores the count in GlobalVariable.shoppingCartNum and
 * passes it to setShoppingCartNum.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.domain.SubscriptBean;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UIUtil {
    public static void changeToWriteView(final EditText textEditor, long delayTime, final InputMethodManager im) {
        if (textEditor != null) {
            textEditor.setFocusable(true);
            textEditor.setFocusableInTouchMode(true);
            textEditor.requestFocus();
            // The field is focused first so showSoftInput has a focused target. The keyboard is
            // then shown after delayTime on the Timer's own thread, and the timer cancels itself
            // after that single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    im.showSoftInput(textEditor, 0);
                    timer.cancel();
                }
            }, delayTime);
        }
    }

    public static void viewHideKeybord(final EditText textEditor, final InputMethodManager im) {
        // 隐藏软键盘
        if (im.isActive() && textEditor != null) {
            im.hideSoftInputFromWindow(textEditor.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void getShoppingCartSubscript(Context context,
                                                final TextView view) {
        String token = PreferenceHelper.getString(
                "token_string", null);

        // With no login token the badge is hidden with INVISIBLE, which keeps its layout space,
        // and no request is sent.
        if (TextUtils.isEmpty(token)) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // The count is stored and shown only when the response is non-null and reports success. A
        // failure is only logged and leaves the badge as it was.
        HomeDataTool.getInstance().getSubscript(context, 1, new VolleyCallBack<SubscriptBean>() {
            @Override
            public void loadSucceed(SubscriptBean s) {
                if (s != null) {
                    if (s.isSuccess()) {
                        int count = s.getCount();
                        GlobalVariable.shoppingCartNum = count;
                        setShoppingCartNum(view, count);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
            }
        });
    }

    public static void setShoppingCartNum(TextView view, int count) {
        // Counts from 1 to 99 show the number and counts above 99 show "99+". Zero or a negative
        // count, such as the -1 set by spClear, removes the badge with GONE.
        if (count > 0 && count <= 99) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count));
        } else if (count > 99) {
            view.setVisibility(View.VISIBLE);
            view.setText("99+");
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static SpannableStringBuilder getSpanStr(String prefix, String data) {
        String dataStr = prefix + data;
        // Prefix and data get separate spans over the joined text: for prefix "ab" and data "123"
        // the spans cover 0–2 and 2–5. The true flag makes the sizes density-scaled rather than
        // raw pixels. EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that span.
        SpannableStringBuilder ss = new SpannableStringBuilder(dataStr);
        int preColor = App.getContext().getResources().getColor(R.color.color_main_text_pre);
        int norColor = App.getContext().getResources().getColor(R.color.color_main_text_nor);
        //前缀
        ss.setSpan(new AbsoluteSizeSpan(17, true), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//SP
        ss.setSpan(new ForegroundColorSpan(preColor), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //数据
        ss.setSpan(new AbsoluteSizeSpan(15, true), prefix.length(), prefix.length() + data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//SP
        ss.setSpan(new ForegroundColorSpan(norColor), prefix.length(), prefix.length() + data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableStringBuilder getSpanCommentStr(String prefix, String data) {
        String dataStr = prefix + data;
        // Same layout as getSpanStr, but prefix and data share the 13-unit size and differ only in
        // color.
        SpannableStringBuilder ss = new SpannableStringBuilder(dataStr);
        int preColor = App.getContext().getResources().getColor(R.color.color_main_text_pre);
        int norColor = App.getContext().getResources().getColor(R.color.color_main_text_nor);
        //前缀
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//SP
        ss.setSpan(new ForegroundColorSpan(preColor), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //数据
        ss.setSpan(new AbsoluteSizeSpan(13, true), prefix.length(), prefix.length() + data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//SP
        ss.setSpan(new ForegroundColorSpan(norColor), prefix.length(), prefix.length() + data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;

    }
    /**
     * 获取视频缩略图 创建视频的缩略图
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        // Any failure to open or decode the source, such as an unreadable path, is caught and
        // yields null. The retriever is released in finally, and errors from release are ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        try
        {
            // API 14 and later use the overload that takes a headers map, passed empty; older
            // versions use the path-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            }else{
                retriever.setDataSource(url);
            }
            // The no-argument getFrameAtTime lets the retriever choose a representative frame.
            bitmap = retriever.getFrameAtTime();
        }
        catch(IllegalArgumentException ex)
        {
            // 无法读取视频，返回null
        }
        catch (RuntimeException ex)
        {
            // 无法读取视频，返回null
        }
        finally
        {
            try
            {
                retriever.release();
            }
            catch (Exception ex)
            {
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}

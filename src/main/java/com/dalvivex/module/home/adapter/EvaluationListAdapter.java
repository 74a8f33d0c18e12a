/*
 * Shows a list of product comments, one row per ProdComment. Each row has the commenter's avatar,
 * name, time, text, star score, an optional merchant reply and up to four comment images. getView
 * inflates or recycles a row, binds its views through ViewHolder, and fills them from the comment
 * at that position. Each image view stores its row position as a tag, so the shared click listener
 * can report the row and image index to an optional OnEvaluationImgClickListener supplied to the
 * constructor.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.home.domain.ProdComment;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.EvaluateStarView;

import java.util.List;

public class EvaluationListAdapter extends CustomAdapter<ProdComment> {
    class ViewHolder {
        @Bind(R.id.iv_evaluate_avatar)
        ImageView iv_evaluate_avatar;

        @Bind(R.id.tv_evaluate_name)
        TextView tv_evaluate_name;

        @Bind(R.id.tv_evaluate_time)
        TextView tv_evaluate_time;

        @Bind(R.id.tv_evaluate_content)
        TextView tv_evaluate_content;

        @Bind(R.id.esv_star_count)
        EvaluateStarView esv_star_count;

        @Bind(R.id.ll_evaluate_four_img)
        LinearLayout ll_evaluate_four_img;

        @Bind(R.id.iv_evaluate_img1)
        ImageView iv_evaluate_img1;
        @Bind(R.id.iv_evaluate_img2)
        ImageView iv_evaluate_img2;
        @Bind(R.id.iv_evaluate_img3)
        ImageView iv_evaluate_img3;
        @Bind(R.id.iv_evaluate_img4)
        ImageView iv_evaluate_img4;

        @Bind(R.id.tv_merchant_reply)
        TextView tv_merchant_reply;

        @Bind(R.id.ll_reply)
        LinearLayout ll_reply;

    }

    /**
     * Used only for the comment images, not the avatar. The same placeholder drawable shows while
     * loading, for an empty URI and on failure. Images are cached in memory and on disk, decoded
     * as RGB_565 and scaled with ImageScaleType.EXACTLY.
     */
    private DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bg_morentu)
            .showImageForEmptyUri(R.drawable.bg_morentu)
            .showImageOnFail(R.drawable.bg_morentu)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * Without a listener, image taps do nothing because imageClick checks for null.
     */
    public EvaluationListAdapter(Context context, List<ProdComment> lists) {
        super(context, lists);
    }

    public EvaluationListAdapter(Context context, List<ProdComment> lists, OnEvaluationImgClickListener listener) {
        super(context, lists);
        mImgClickListener = listener;
    }

    private OnEvaluationImgClickListener mImgClickListener;

    /**
     * position is the row index taken from the tapped view's tag; whichImg is 0 to 3 for the first
     * to fourth image view.
     */
    public interface OnEvaluationImgClickListener {
        void onImageClick(int position, int whichImg);
    }

    /**
     * Shared by all four image views of every row. The view id decides the image index, and ids
     * other than the four images do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_evaluate_img1:
                    imageClick(v, 0);
                    break;
                case R.id.iv_evaluate_img2:
                    imageClick(v, 1);
                    break;
                case R.id.iv_evaluate_img3:
                    imageClick(v, 2);
                    break;
                case R.id.iv_evaluate_img4:
                    imageClick(v, 3);
                    break;
            }
        }

        // Reads the row position that getView stores under tag_public_first whenever the row has
        // images; the unboxing cast expects that tag to be an Integer.
        private void imageClick(View v, int imgPosition) {
            if (mImgClickListener != null) {
                mImgClickListener.onImageClick((Integer) v.getTag(R.id.tag_public_first), imgPosition);
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated without a parent, then bound and given the shared click
            // listener once. The holder is stored as the row's tag so recycled rows skip this
            // setup.
            convertView = mInflater.inflate(R.layout.item_evaluate, null);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);

            holder.iv_evaluate_img1.setOnClickListener(mOnClickListener);
            holder.iv_evaluate_img2.setOnClickListener(mOnClickListener);
            holder.iv_evaluate_img3.setOnClickListener(mOnClickListener);
            holder.iv_evaluate_img4.setOnClickListener(mOnClickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mList and mInflater are inherited from CustomAdapter; position must be a valid index
        // into mList.
        ProdComment prodComment = mList.get(position);

        // The avatar uses the loader's default options rather than imgOptions.
        ImageLoaderUtil.getImageLoader().displayImage(prodComment.getUserImg(), holder.iv_evaluate_avatar);
        holder.tv_evaluate_name.setText(prodComment.getUserName());
        holder.tv_evaluate_time.setText(prodComment.getCreateTime());
        holder.tv_evaluate_content.setText(prodComment.getComment());

        holder.esv_star_count.showStar(prodComment.getScore());

        // An empty or null reply hides the whole reply block with GONE. Otherwise the block is
        // made visible again, which matters because a recycled row may have had it hidden.
        if (TextUtils.isEmpty(prodComment.getReComment())) {
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            holder.tv_merchant_reply.setText(prodComment.getReComment());
        }

        List<String> prodImages = prodComment.getCommentImage();
        if (prodImages != null && prodImages.size() > 0) {
            holder.ll_evaluate_four_img.setVisibility(View.VISIBLE);
            // Every row with images re-tags all four views with the current position, so a
            // recycled view never reports the row it showed before.
            holder.iv_evaluate_img1.setTag(R.id.tag_public_first, position);
            holder.iv_evaluate_img2.setTag(R.id.tag_public_first, position);
            holder.iv_evaluate_img3.setTag(R.id.tag_public_first, position);
            holder.iv_evaluate_img4.setTag(R.id.tag_public_first, position);
            // The image count picks how many views show, and unused ones become INVISIBLE so they
            // still take up their space. For example, two images show img1 and img2 and hide img3
            // and img4.
            switch (prodImages.size()) {
                case 1:
                    holder.iv_evaluate_img1.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img2.setVisibility(View.INVISIBLE);
                    holder.iv_evaluate_img3.setVisibility(View.INVISIBLE);
                    holder.iv_evaluate_img4.setVisibility(View.INVISIBLE);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", holder.iv_evaluate_img1, imgOptions);
                    break;
                case 2:
                    holder.iv_evaluate_img1.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img2.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img3.setVisibility(View.INVISIBLE);
                    holder.iv_evaluate_img4.setVisibility(View.INVISIBLE);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", holder.iv_evaluate_img1, imgOptions);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(1) + "!160", holder.iv_evaluate_img2, imgOptions);
                    break;
                case 3:
                    holder.iv_evaluate_img1.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img2.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img3.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img4.setVisibility(View.INVISIBLE);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", holder.iv_evaluate_img1, imgOptions);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(1) + "!160", holder.iv_evaluate_img2, imgOptions);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(2) + "!160", holder.iv_evaluate_img3, imgOptions);
                    break;
                // Four or more images land here, and only the first four are shown; any further
                // entries in the list are ignored.
                default:
                    holder.iv_evaluate_img1.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img2.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img3.setVisibility(View.VISIBLE);
                    holder.iv_evaluate_img4.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", holder.iv_evaluate_img1, imgOptions);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(1) + "!160", holder.iv_evaluate_img2, imgOptions);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(2) + "!160", holder.iv_evaluate_img3, imgOptions);
                    ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(3) + "!160", holder.iv_evaluate_img4, imgOptions);
                    break;
            }
        } else {
            // A null or empty image list hides the whole image row.
            holder.ll_evaluate_four_img.setVisibility(View.GONE);
        }

        return convertView;
    }
}

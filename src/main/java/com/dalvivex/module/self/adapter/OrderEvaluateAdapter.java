/*
 * A RecyclerView adapter that shows one row per Evaluation for reviewing an order: product image,
 * name, link text, star rating, comment box and up to four attached local images. Each holder
 * wires its listeners once, in its constructor. The star callback and the text watcher write the
 * rating and the comment into the Evaluation at the holder's layout position, so the shared list
 * is the state the caller reads after editing. Camera and thumbnail taps go to
 * OnAdapterClickListener with a row index read from a view tag that setData stores. The camera tap
 * is refused once a row already holds four images.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.module.self.domain.Evaluation;
import com.dalvivex.module.self.domain.ImageUp;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;
import com.dalvivex.views.EvaluateStarView;

import java.util.List;

/**
 * desc:订单评价适配器
 */
public class OrderEvaluateAdapter extends RecyclerView.Adapter<OrderEvaluateAdapter.OrderEvaluateViewHolder> {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * The list passed in by the caller, held as the same reference. The holders change its
     * Evaluation objects in place, and getItemCount reads its size on each call.
     */
    private List<Evaluation> mList;
    /**
     * This may be null, and every place that calls it checks for null first.
     */
    private OnAdapterClickListener mClickListener;
    /**
     * Put in front of local image paths so the image loader treats them as file URIs.
     */
    public static final String FILE_PREFIX = "file://";

    public OrderEvaluateAdapter(Context context, List<Evaluation> mList, OnAdapterClickListener listener){
        this.mContext = context;
        this.mList = mList;
        this.mClickListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OrderEvaluateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new OrderEvaluateViewHolder(mLayoutInflater.inflate(R.layout.item_order_evaluate,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(OrderEvaluateViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    /**
     * An inner class rather than a static one, so its listeners can reach mList and mClickListener
     * of the enclosing adapter.
     */
    public class OrderEvaluateViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_oe_prod_img)
        ImageView iv_oe_prod_img;
        @Bind(R.id.tv_oe_prod_name)
        TextView tv_oe_prod_name;
        @Bind(R.id.tv_oe_prod_size)
        TextView tv_oe_prod_size;
        @Bind(R.id.esv_oe_star_count)
        EvaluateStarView esv_oe_star_count;
        @Bind(R.id.rl_oe_camera)
        RelativeLayout rl_oe_camera;
        @Bind(R.id.et_oe_content)
        EditText et_oe_content;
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
        @Bind(R.id.v_oe_line)
        View v_oe_line;
        /**
         * The same placeholder is shown while loading, for an empty URI and on failure. Images are
         * cached in memory and on disk, and are decoded as RGB_565, which uses half the memory per
         * pixel of ARGB_8888.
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

        private EvaluateStarView.OnClickStarCallBack mCallBack   = new EvaluateStarView.OnClickStarCallBack() {
            @Override
            public void onClickStar(int whichStar) {
                // The row is found at the moment of the tap, not fixed when the holder is created,
                // so the score lands on whatever row this recycled holder is showing now. setData
                // reads the score back through showStar.
                Evaluation evaluation = mList.get(getLayoutPosition());
                evaluation.setScore(whichStar);
            }
        };

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.rl_oe_camera:
                        // The row index comes from the tag that setData stored on this view.
                        int index =(int) v.getTag(R.id.tag_public_first);
                        Evaluation evaluation = mList.get(index);
                        List<ImageUp> images = evaluation.getImages();
                        // Four matches the number of thumbnail slots. A null image list counts as
                        // no images, so the camera request still goes through.
                        if (images != null && images.size() >= 4) {
                            T.instance.tShort("最多上传4张图哦");
                        } else {
                            if (mClickListener != null) {
                                mClickListener.onCameraClick(index);
                            }
                        }
                        break;

                    case R.id.iv_evaluate_img1:
                        // Slots 0 to 3 follow the order of the images list that setData used to
                        // fill the thumbnails.
                        imageClick(v,0);
                        break;
                    case R.id.iv_evaluate_img2:
                        imageClick(v,1);
                        break;
                    case R.id.iv_evaluate_img3:
                        imageClick(v,2);
                        break;
                    case R.id.iv_evaluate_img4:
                        imageClick(v,3);
                        break;
                }
            }

            private void imageClick(View v, int which){
                if (mClickListener != null) {
                    // The row index comes from the thumbnail's tag, which setData sets only when
                    // the row has images. Without images the container is GONE, so these views
                    // cannot be tapped.
                    mClickListener.onImageClick((Integer)v.getTag(R.id.tag_public_first),which);
                }
            }
        };

        private TextWatcher mTextWatcher  = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when setData calls setText. In that case it writes the bound text
                // back to the row at the holder's layout position.
                Evaluation evaluation = mList.get(getLayoutPosition());
                evaluation.setComment(s.toString());
                L.i("position = "+getLayoutPosition()+" s = "+s);
            }
        };

        public OrderEvaluateViewHolder(View itemView) {
            super(itemView);
            // The fields are null until this binding runs, so it has to come before any listener
            // is attached.
            ButterKnife.bind(this,itemView);
            // The listeners are attached once per holder, not on each bind. Each of them finds its
            // row when the event happens, either by layout position or by tag.
            esv_oe_star_count.setOnClickStarCallBack(mCallBack);
            et_oe_content.addTextChangedListener(mTextWatcher);
            rl_oe_camera.setOnClickListener(mOnClickListener);
            iv_evaluate_img1.setOnClickListener(mOnClickListener);
            iv_evaluate_img2.setOnClickListener(mOnClickListener);
            iv_evaluate_img3.setOnClickListener(mOnClickListener);
            iv_evaluate_img4.setOnClickListener(mOnClickListener);
        }

        public void setData(Evaluation evaluation){
            ImageLoaderUtil.getImageLoader().displayImage(evaluation.getProdImageUrl(), iv_oe_prod_img, imgOptions);
            tv_oe_prod_name.setText(evaluation.getProdName());
            tv_oe_prod_size.setText(evaluation.getProdBuyLink());
            esv_oe_star_count.showStar(evaluation.getScore());
            L.i("content = "+evaluation.getComment());
            if (!TextUtils.isEmpty(evaluation.getComment())) {

                et_oe_content.setText(evaluation.getComment());
            } else {
                // Clearing the text stops a recycled holder from showing the comment of the row it
                // displayed before.
                et_oe_content.setText("");
            }
            // Removes any focus left over from the earlier row that this recycled holder
            // displayed.
            et_oe_content.clearFocus();
            int position = getLayoutPosition();
            rl_oe_camera.setTag(R.id.tag_public_first, position);
            // A new listener is made on each bind. On Done it hides the soft keyboard and returns
            // true to consume the action. Any other action returns false, so default handling
            // still applies.
            et_oe_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE){
                        InputMethodManager imm = ( InputMethodManager ) v.getContext( ).getSystemService( Context.INPUT_METHOD_SERVICE );
                        if ( imm.isActive( ) ){
                            imm.hideSoftInputFromWindow( v.getApplicationWindowToken( ) , 0 );
                        }
                        return true ;
                    }
                    return false ;
                }
            });
            List<ImageUp> images = evaluation.getImages();
            // Slots after the image count are set INVISIBLE rather than GONE, so the images
            // already shown keep their places. For example, with two images, slots 1 and 2 load
            // their files and slots 3 and 4 keep their space but stay empty.
            if (images != null && images.size() > 0) {
                iv_evaluate_img1.setTag(R.id.tag_public_first, position);
                iv_evaluate_img2.setTag(R.id.tag_public_first, position);
                iv_evaluate_img3.setTag(R.id.tag_public_first, position);
                iv_evaluate_img4.setTag(R.id.tag_public_first, position);
                ll_evaluate_four_img.setVisibility(View.VISIBLE);
                switch (images.size()){
                    case 1:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.INVISIBLE);
                        iv_evaluate_img3.setVisibility(View.INVISIBLE);
                        iv_evaluate_img4.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX + images.get(0).imgFile, iv_evaluate_img1, imgOptions);
                        break;
                    case 2:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.VISIBLE);
                        iv_evaluate_img3.setVisibility(View.INVISIBLE);
                        iv_evaluate_img4.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX+ images.get(0).imgFile, iv_evaluate_img1, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX + images.get(1).imgFile, iv_evaluate_img2, imgOptions);
                        break;
                    case 3:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.VISIBLE);
                        iv_evaluate_img3.setVisibility(View.VISIBLE);
                        iv_evaluate_img4.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX + images.get(0).imgFile, iv_evaluate_img1, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX + images.get(1).imgFile, iv_evaluate_img2, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX + images.get(2).imgFile, iv_evaluate_img3, imgOptions);
                        break;
                    // Covers four or more images. Only the first four are shown.
                    default:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.VISIBLE);
                        iv_evaluate_img3.setVisibility(View.VISIBLE);
                        iv_evaluate_img4.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX+ images.get(0).imgFile, iv_evaluate_img1, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX+ images.get(1).imgFile, iv_evaluate_img2, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX+ images.get(2).imgFile, iv_evaluate_img3, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(FILE_PREFIX+ images.get(3).imgFile, iv_evaluate_img4, imgOptions);
                        break;
                }
            } else {
                // Hiding the whole container also means the thumbnail tags, which are only set in
                // the branch above, are never needed.
                ll_evaluate_four_img.setVisibility(View.GONE);
            }
            // The separator line is hidden only on the last row. For example, with a list of three
            // rows, position 2 hides it.
            if (position == mList.size() - 1) {
                v_oe_line.setVisibility(View.GONE);
            } else {
                v_oe_line.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * position is the index into the adapter's list. imageIndex is the image slot, 0 to 3.
     */
    public interface OnAdapterClickListener{
        /**
         * Called only when the row has fewer than four images.
         */
        void onCameraClick(int position);
        /**
         * Called only from a visible thumbnail, so imageIndex is always below the row's image
         * count.
         */
        void onImageClick(int position, int imageIndex);
    }

}

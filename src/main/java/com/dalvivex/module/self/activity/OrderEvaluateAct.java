/*
 * Runs evaluation as a chain of callbacks. initViews builds one Evaluation per non-gift product,
 * and the adapter reports camera and image taps, which open the gallery or offer deletion and then
 * refresh that row. Submitting disables the button, shows a loading dialog and calls uploadImages,
 * which uploads the first image not yet completed. Each success calls uploadImages again, so
 * images go one at a time in list order, and when none remain postEvaluation sends the JSON. Any
 * failure hides the dialog and re-enables the button, and a new tap resumes from the first
 * unfinished image.
 */
package com.dalvivex.module.self.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.activity.GalleryListAct;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.self.adapter.OrderEvaluateAdapter;
import com.dalvivex.module.self.domain.Evaluation;
import com.dalvivex.module.self.domain.EvaluationUp;
import com.dalvivex.module.self.domain.ImageUp;
import com.dalvivex.module.self.domain.OrderInfo;
import com.dalvivex.module.self.domain.UpanYunResult;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.module.self.upload.CompleteListener;
import com.dalvivex.module.self.upload.ProgressListener;
import com.dalvivex.module.self.upload.UpYunUtils;
import com.dalvivex.module.self.upload.UploaderManager;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.GsonMapper;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;
import com.dalvivex.views.ActionSheet;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 订单评价: 为订单里的每件商品打分、写评价, 每件最多传4张图片.
 * 图片先逐张上传到又拍云, 全部成功后提交评价; 成功后订单变为已完成并通知订单列表和详情.
 */
public class OrderEvaluateAct extends BaseActivity implements OrderEvaluateAdapter.OnAdapterClickListener {

    /**
     * 选择图片的请求码
     */
    private static final int REQUEST_CODE_GALLERY = 0x104;

    RecyclerView rv_oe_recycler_view;
    Button bt_oe_evaluate;

    private OrderInfo orderInfo;
    /**
     * Holds one entry per non-gift product in order-list order; adapter positions index into it.
     */
    private List<Evaluation> mEvaluations = new ArrayList<>();
    private OrderEvaluateAdapter mAdapter;
    /**
     * 正在选图片的商品位置
     */
    private int mCameraPosition;
    private Dialog mDeleteDialog;
    private Dialog mLoadingDialog;
    /**
     * Date parts are captured once in initViews and used for every upload path, so all images from
     * this screen share one folder even if the day changes.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_order_evaluate;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText(getString(R.string.text_evaluate));
        rv_oe_recycler_view = (RecyclerView) findViewById(R.id.rv_oe_recycler_view);
        bt_oe_evaluate = (Button) findViewById(R.id.bt_oe_evaluate);

        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to give 1 to 12 in the path.
        mMonth = cal.get(Calendar.MONTH) + 1;
        mDay = cal.get(Calendar.DATE);

        // 每件购买的商品一条评价 (赠品不评价), 默认5星
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");
        // A missing order_info extra yields null and would throw here, so this screen requires it.
        for (ProductC prodC : orderInfo.getProdList()) {
            // Gift lines are skipped, so Evaluation indexes do not match product indexes when the
            // order contains gifts.
            if (prodC.isPresent()) continue;
            mEvaluations.add(new Evaluation(prodC.getProdMainId(), prodC.getProdImageUrl(),
                    prodC.getProdName(), prodC.getProdBuyLink()));
        }
        mAdapter = new OrderEvaluateAdapter(this, mEvaluations, this);
        rv_oe_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        rv_oe_recycler_view.setAdapter(mAdapter);
        bt_oe_evaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_oe_evaluate:
                // Disabled first so a second tap cannot start a parallel upload chain; each
                // failure path turns it back on.
                bt_oe_evaluate.setEnabled(false);
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogUtil.createLoading(this);
                }
                mLoadingDialog.show();
                uploadImages();
                break;
        }
    }

    /**
     * 打开相册, 已选的图片一并带过去
     */
    @Override
    public void onCameraClick(int position) {
        // Remembered for onActivityResult, which puts the returned images on this row.
        mCameraPosition = position;
        Intent intent = new Intent(this, GalleryListAct.class);
        // Passes this row's current list so the gallery can show what is already chosen; the list
        // is null for a row that never had images.
        intent.putExtra("selected_images", (Serializable) mEvaluations.get(position).getImages());
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * 点击已选的图片: 可以删除
     */
    @Override
    public void onImageClick(final int position, final int imageIndex) {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_action_delete_image, null);
        layout.findViewById(R.id.tv_delete_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
                // Removes by index from the row's list, then redraws only that row.
                mEvaluations.get(position).getImages().remove(imageIndex);
                mAdapter.notifyItemChanged(position);
            }
        });
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        // mDeleteDialog is assigned here, before either listener can run, so the dismiss calls
        // above find it set.
        mDeleteDialog = ActionSheet.showSheet(this, layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the row's images as they were.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            List<ImageUp> images = (List<ImageUp>) data.getSerializableExtra("selected_images");
            // The returned list replaces the row's list outright rather than merging with it, so
            // deselected images drop out.
            mEvaluations.get(mCameraPosition).setImages(images);
            mAdapter.notifyItemChanged(mCameraPosition);
        }
    }

    /**
     * 上传下一张还没传成功的图片; 都传完了就提交评价
     */
    private void uploadImages() {
        // Scans from the start on every call, skipping completed images, so each call finds the
        // next pending one. With rows of 2 and 1 images, the first three calls upload them one by
        // one and the fourth posts the evaluation.
        for (Evaluation evaluation : mEvaluations) {
            if (evaluation.getImages() != null) {
                for (ImageUp imageUp : evaluation.getImages()) {
                    // Failed and still-uploading images also count as not completed, so a retry
                    // sends a failed image again.
                    if (imageUp.status != ImageUp.STATUS_COMPLETED) {
                        uploadImage(evaluation, imageUp);
                        // Returns at once; the upload callback continues the chain.
                        return;
                    }
                }
            }
            // Reached only when this row has no pending image, including rows with a null image
            // list.
            evaluation.setUploadStatus(ImageUp.STATUS_COMPLETED);
        }
        postEvaluation();
    }

    private String getSavePath() {
        // Month and day are not zero-padded, so month 3 gives "/3/" rather than "/03/"; the file
        // name is a random string plus ".png".
        return "/order/evaluate/" + mYear + "/" + mMonth + "/" + mDay + "/" + Utils.getStringRandom() + ".png";
    }

    /**
     * 上传图片到又拍云
     */
    private void uploadImage(final Evaluation evaluation, final ImageUp imageUp) {
        File localFile = new File(imageUp.imgFile);
        imageUp.status = ImageUp.STATUS_UPLOADING;
        evaluation.setUploadStatus(ImageUp.STATUS_UPLOADING);
        try {
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void transferred(long transferedBytes, long totalBytes) {
                    L.i("trans:" + transferedBytes + "; total:" + totalBytes);
                }
            };
            // Fixed once per image, so the fallback path below matches the path this upload was
            // asked to use.
            final String savePath = getSavePath();
            CompleteListener completeListener = new CompleteListener() {
                @Override
                public void result(boolean isComplete, String result, String error) {
                    L.i("isComplete:" + isComplete + ";result:" + result + ";error:" + error);
                    // A finishing activity ignores the result, so the chain stops without touching
                    // its views.
                    if (isFinishing()) {
                        return;
                    }
                    if (isComplete) {
                        UpanYunResult upanYunResult = GsonMapper.getInstance().fromJson(result, UpanYunResult.class);
                        // 没有返回路径时用上传前定的路径
                        imageUp.imgUrl = TextUtils.isEmpty(upanYunResult.getPath()) ? savePath : upanYunResult.getPath();
                        imageUp.status = ImageUp.STATUS_COMPLETED;
                        // Re-enters the scan, which either starts the next pending image or posts
                        // the evaluation.
                        uploadImages();
                    } else {
                        uploadFailed(evaluation, imageUp);
                    }
                }
            };

            // The client gets 60 for both connect and response timeouts before the file parameters
            // are built.
            UploaderManager uploaderManager = UploaderManager.getInstance("YOUR_UPYUN_BUCKET");
            uploaderManager.setConnectTimeout(60);
            uploaderManager.setResponseTimeout(60);
            // The policy and the signature are both derived from this one parameter map, built
            // from the local file and the target path.
            Map<String, Object> paramsMap = uploaderManager.fetchFileInfoDictionaryWith(localFile, savePath);
            String policy = UpYunUtils.getPolicy(paramsMap);
            String signature = UpYunUtils.getSignature(paramsMap, "YOUR_UPYUN_FORM_API_SECRET");
            uploaderManager.upload(policy, signature, localFile, progressListener, completeListener);
        } catch (Exception e) {
            L.e(e.toString());
            uploadFailed(evaluation, imageUp);
        }
    }

    /**
     * Resets the UI for a retry: the dialog is hidden and the button re-enabled, while images
     * already completed keep their status and are skipped next time.
     */
    private void uploadFailed(Evaluation evaluation, ImageUp imageUp) {
        imageUp.status = ImageUp.STATUS_FAILURE;
        evaluation.setUploadStatus(ImageUp.STATUS_FAILURE);
        dismissLoading();
        bt_oe_evaluate.setEnabled(true);
        T.instance.tShort("图片上传失败");
    }

    /**
     * 提交评价: 每件商品的评分、内容和图片地址(逗号分隔), 以 JSON 数组提交
     */
    private void postEvaluation() {
        List<EvaluationUp> evaluationUps = new ArrayList<>();
        for (Evaluation evaluation : mEvaluations) {
            // Image URLs are joined with commas in list order: URLs u1 and u2 give "u1,u2", and a
            // row without images gives an empty string.
            StringBuilder prodImages = new StringBuilder();
            if (evaluation.getImages() != null) {
                for (ImageUp imageUp : evaluation.getImages()) {
                    if (prodImages.length() > 0) {
                        prodImages.append(",");
                    }
                    // uploadImages posts only when no image is pending, so every imgUrl here has
                    // been set.
                    prodImages.append(imageUp.imgUrl);
                }
            }
            evaluationUps.add(new EvaluationUp(evaluation.getProdId(), evaluation.getComment(),
                    prodImages.toString(), evaluation.getScore()));
        }
        // One JSON array with an entry per Evaluation is sent together with the order code.
        String commentContent = GsonMapper.getInstance().toJson(evaluationUps);
        SelfDataTool.getInstance().prodRecomment(this, commentContent, orderInfo.getOrderCode(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                dismissLoading();
                if (result != null) {
                    if (result.isSuccess()) {
                        T.instance.tShort("评价成功");
                        // Status 6 is set together with the completed label, and the updated
                        // orderInfo is posted on the default EventBus before the screen closes.
                        orderInfo.setOrderStatus(6);
                        orderInfo.setOrderStatusName(getString(R.string.text_completed));
                        EventBus.getDefault().post(orderInfo);
                        finish();
                    } else {
                        // The uploaded URLs are kept, so a retry goes straight to posting without
                        // uploading again.
                        bt_oe_evaluate.setEnabled(true);
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                dismissLoading();
                bt_oe_evaluate.setEnabled(true);
                L.e(error.toString());
                T.instance.tShort("评价失败，网络不给力哦~");
            }
        });
    }

    private void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any open dialogs as the activity goes away, so none stays attached to a destroyed
        // window.
        dismissLoading();
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
    }
}

/*
 * Lets the user edit their avatar, nickname and gender, shows a masked phone number, and saves the
 * changes through SelfDataTool. Picking an avatar runs camera or gallery, then crop, then an
 * asynchronous upload. Saving must wait for that upload, so savePath, mIsComplete and
 * isClickSaveBtn are shared between the save path and the upload callback. If Save is tapped
 * mid-upload, a loading dialog shows and the callback re-enters saveUserInfo when the upload ends.
 * A failed upload falls back to the stored avatar URL.
 */
package com.dalvivex.module.self.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.self.domain.UpanYunResult;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.module.self.upload.CompleteListener;
import com.dalvivex.module.self.upload.ProgressListener;
import com.dalvivex.module.self.upload.UpYunUtils;
import com.dalvivex.module.self.upload.UploaderManager;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.ChoosePicUtil;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.GsonMapper;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;
import com.dalvivex.views.ActionSheet;
import com.dalvivex.views.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * @aboutclass:  个人信息修改
 */
public class AmendUserInfoAct extends BaseActivity {
    public static final Object TAG = "AmendUserInfoAct";
    @Bind(R.id.rl_amend_header)
    RelativeLayout rl_amend_header;
    @Bind(R.id.tv_gender)
    TextView tv_gender;
    @Bind(R.id.cv_self_header)
    CircleImageView cv_self_header;
    @Bind(R.id.et_amend_name)
    EditText et_amend_name;
    @Bind(R.id.tv_phone_num)
    TextView tv_phone_num;
    @Bind(R.id.bt_bind)
    Button bt_bind;
    @Bind(R.id.rl_gender)
    RelativeLayout rl_gender;
    private ChoosePicUtil mChoosePicUtil;
    private Dialog dialog;
    private Dialog genderDialog;
    /**
     * Today's date parts, read once in initViews and used only to build the remote upload
     * directory in getSavePath.
     */
    private int mYear, mMonth, mDay;
    /**
     * Null means no new avatar is pending. While uploading it holds the generated remote path, and
     * after success it holds the path the server returned. At save time a null value is replaced
     * by userImg.
     */
    String savePath;

    /**
     * Becomes true only when the upload callback has run, whether it succeeded or failed. It is
     * reset to false when a new crop arrives.
     */
    private boolean mIsComplete;
    /**
     * Set when Save is tapped while an upload is still running, so the completion callback knows
     * to resubmit the form.
     */
    private boolean isClickSaveBtn;
    /**
     * Stored avatar URL. It also marks whether initContent has already loaded the profile, since
     * it stays null until that first load.
     */
    private String userImg;
    /**
     * Created lazily by validImg and reused, so repeated Save taps never stack several loading
     * dialogs.
     */
    private Dialog mLoadingDialog;


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_amend_user_info;
    }

    @Override
    protected void initViews() {
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added; March gives 3, and the upload path uses
        // the human month number.
        mMonth = cal.get(Calendar.MONTH) + 1;
        mDay = cal.get(Calendar.DATE);
        initTitle();
        // All three listeners point at this activity, so every tap is routed through the switch in
        // onClick.
        rl_amend_header.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        bt_bind.setOnClickListener(this);
    }

    /**
     * Loads the profile from preferences on the first start only, so that later starts (back from
     * the camera, gallery, crop or BindPhoneAct) keep the user's edits; the phone is read each time.
     * Stored sex code 1 shows 男, 2 shows 女, anything else shows 未知.
     */
    private void initContent() {
        if (userImg == null) {
            userImg = PreferenceHelper.getString("user_head_image", "");
            String nickname = PreferenceHelper.getString("user_nick_name", "");
            int userGender = PreferenceHelper.getInt("user_sex", 0);

            ImageLoaderUtil.getImageLoader().displayImage(userImg, cv_self_header);
            et_amend_name.setText(nickname);
            // Attached only on the first load; tapping the name field clears it through onClick.
            et_amend_name.setOnClickListener(this);
            if (userGender == 1) {
                tv_gender.setText("男");
            } else if (userGender == 2) {
                tv_gender.setText("女");
            } else {
                tv_gender.setText("未知");
            }
        }
        String phone = PreferenceHelper.getString("user_phone", "");
        // With no stored phone, the bind button and the phone text keep whatever visibility the
        // layout gives them.
        if (!TextUtils.isEmpty(phone)) {
            bt_bind.setVisibility(View.GONE);
            tv_phone_num.setVisibility(View.VISIBLE);
            // headS is always the first three characters. For an 11-digit number such as
            // 13812345678, it becomes 138 + **** + 5678, hiding characters four to seven.
            String headS = phone.substring(0, phone.length() - phone.substring(3).length());
            String footS = phone.substring(7);
            String phoneCode = headS + "****" + footS;
            tv_phone_num.setText(phoneCode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initContent();
    }

    private void initTitle() {
        showTitleLeftBtn();
        setTitleMiddleText("个人信息");
        showTitleRightText("保存");
        tv_public_title_right.setTextColor(getResources().getColor(R.color.color_text_red));
        tv_public_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sheet items from both dialogs are not listed here, so they reach dialogItemClick
        // through the default branch.
        switch (v.getId()) {
            case R.id.rl_amend_header:
                showChooseDialog();
                break;
            case R.id.et_amend_name:
                et_amend_name.setText("");
                break;
            case R.id.rl_gender:
                showChooseGender();
                break;
            case R.id.bt_bind:
                Intent intent = new Intent(this, BindPhoneAct.class);
                startActivity(intent);
                break;
            case R.id.tv_public_title_right:
                //调用网络接口，修改用户信息
                saveUserInfo();
                break;
            default:
                dialogItemClick(v);
                break;
        }
    }

    private void showChooseGender() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_gender, null);
        layout.findViewById(R.id.tv_gender_boy).setOnClickListener(this);
        layout.findViewById(R.id.tv_gender_girl).setOnClickListener(this);
        layout.findViewById(R.id.tv_unknown).setOnClickListener(this);
        layout.findViewById(R.id.tv_gender_cancle).setOnClickListener(this);
        genderDialog = ActionSheet.showSheet(this, layout);
    }

    private void saveUserInfo() {

        // Save first rejects an empty nickname. It then asks validImg whether the avatar is ready;
        // if not, the upload callback calls this method again later.
        String nickName = et_amend_name.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            T.instance.tShort("昵称不能为空");
        } else {
            L.d("path = " + savePath + " isComplete = " + mIsComplete);

            if (validImg()) {//更新用户资料
                // At this point imgPath is either the uploaded server path, the stored userImg
                // when no new image was chosen, or the generated remote path when the server
                // returned an empty one.
                Map<String, String> params = new HashMap<>();
                params.put("imgPath", savePath);
                params.put("nickName", nickName);
                params.put("userGender", String.valueOf(chooseGender()));
                SelfDataTool.getInstance().amendUserInfo(
                        this,
                        params,
                        new VolleyCallBack<BaseResponse>() {

                            @Override
                            public void loadSucceed(BaseResponse result) {
                                // A null response is ignored without any message, and the activity
                                // stays open. A failed response shows its data text as a toast.
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        finish();
                                    } else {
                                        T.instance.tShort(result.getData());
                                    }
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError error) {
                                L.d(TAG, "____________loadFailed" + error);
                                T.instance.tShort("请求失败,请检查网络");
                            }
                        });
            }
        }
    }

    /**
     * Returns true when no upload is pending (savePath null) or the upload callback has already
     * run. Otherwise it shows the loading dialog, marks the Save tap and returns false, so
     * saveUserInfo sends nothing yet.
     */
    private boolean validImg() {
        boolean valid = false;
        if (savePath == null || mIsComplete)
        //当图片为空或者图片上传完成才判断通过
        {
            isClickSaveBtn = false;
            // The owner-activity checks keep the dialog from being dismissed while the activity is
            // going away.
            if (mLoadingDialog != null && mLoadingDialog.isShowing() && mLoadingDialog.getOwnerActivity() != null
                    && !mLoadingDialog.getOwnerActivity().isFinishing()) {
                mLoadingDialog.dismiss();
            }
            if (savePath == null)//当图片为空
            {
                // With no new avatar, the current stored URL is sent, so the server keeps the same
                // image.
                savePath = userImg;
            }
            valid = true;
        } else {
            //图片上传异步处理，需要等待
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogUtil.createLoading(this);
            }
            if (!mLoadingDialog.isShowing())
                mLoadingDialog.show();

            isClickSaveBtn = true;
        }
        return valid;
    }

    private int chooseGender() {
        // Reverses the display mapping: 男 gives 1, 女 gives 2, and any other text, including 未知,
        // gives 0.
        return tv_gender.getText().toString().equals("男") ?
                1 : tv_gender.getText().toString().equals("女") ? 2 : 0;

    }

    private void showChooseDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_action_sheet, null);
        layout.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        layout.findViewById(R.id.tv_take_gallery).setOnClickListener(this);
        layout.findViewById(R.id.tv_take_cancle).setOnClickListener(this);
        dialog = ActionSheet.showSheet(this, layout);
    }

    /**
     * Handles taps on items of the photo sheet and the gender sheet. Cancel items fall into the
     * default case, and every path ends by closing whichever sheet is open.
     */
    private void dialogItemClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                getChoosePicUtil().openCamera(18);
                break;
            case R.id.tv_take_gallery:
                getChoosePicUtil().selectPicture();
                break;
            case R.id.tv_gender_boy:
                tv_gender.setText("男");
                break;
            case R.id.tv_gender_girl:
                tv_gender.setText("女");
                break;
            case R.id.tv_unknown:
                tv_gender.setText("未知");
                break;
            default:
                break;
        }
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every image source ends in a crop with request code 19. The camera's code 18 crops the
        // captured file, and both gallery codes crop the chosen URI. Only the crop result starts
        // the upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 18:
                    getChoosePicUtil().buildCropFromCamera(19);
                    break;
                case ChoosePicUtil.SELECT_PIC_KITKAT:
                    Uri uri = data.getData();
                    L.d("KITKAT_ABOVE uri=" + uri);
                    String thePath = getChoosePicUtil().getPath(uri);
                    L.d("KITKAT_ABOVE imgPath=" + thePath);
                    getChoosePicUtil().cropPicture(Uri.fromFile(new File(thePath)), 19);
                    break;
                case ChoosePicUtil.SELECT_PIC:
                    if (data != null) {
                        Uri otherUri = data.getData();
                        L.d("KITKAT_LESS uri=" + otherUri);
                        getChoosePicUtil().cropPicture(otherUri, 19);
                    }
                    break;
                case 19:
                    // Clearing both flags before uploadImage means a Save tap during the new
                    // upload waits for it, not for a previous upload's result.
                    mIsComplete = false;
                    savePath = null;
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each dialog reference is nulled after dismissal so the next tap builds a fresh sheet.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
            genderDialog = null;
        }
    }

    /**
     * Created once and reused, so the camera, crop and upload steps all go through the same helper
     * instance.
     */
    private ChoosePicUtil getChoosePicUtil() {
        if (mChoosePicUtil == null) {
            mChoosePicUtil = new ChoosePicUtil(this);
        }
        return mChoosePicUtil;
    }

    private String getSavePath() {
        // Builds a path from the current date and a random string; for a March 5 start, this gives
        // /user/header/<year>/3/5/<random>.png.
        return "/user/header/" + mYear + "/" + mMonth + "/" + mDay + "/" + Utils.getStringRandom() + ".png";
    }

    /**
     * 上传图片到又拍云
     */
    private void uploadImage() {
        File localFile = getChoosePicUtil().getFile();
        try {
            ProgressListener progressListener =
                    new ProgressListener() {
                        @Override
                        public void transferred(long transferedBytes, long totalBytes) {
                            L.i("trans:" + transferedBytes + "; total:"
                                    + totalBytes);
                        }

                    };
            CompleteListener completeListener =
                    new CompleteListener() {
                        @Override
                        public void result(boolean isComplete, String result, String error) {
                            L.i("isComplete:" + isComplete
                                    + ";result:" + result + ";error:" + error);

                            // On success, savePath switches from the generated path to the path
                            // parsed from the server's JSON. It is left unchanged when that path
                            // is empty.
                            if (isComplete) {
                                UpanYunResult upanYunResult = GsonMapper.getInstance().fromJson(result, UpanYunResult.class);
                                if (!TextUtils.isEmpty(upanYunResult.getPath())) {
                                    savePath = upanYunResult.getPath();
                                    L.i("path = " + upanYunResult.getPath());
                                }
                            } else {
                                // On failure, the preview is reset to the stored avatar and
                                // savePath is cleared. A later Save then falls back to userImg.
                                savePath = null;
                                if (cv_self_header != null) {
                                    ImageLoaderUtil.getImageLoader().displayImage(userImg, cv_self_header);
                                }
                                T.instance.tShort("头像上传失败");
                            }
                            mIsComplete = true;
                            // Resubmits only when Save was tapped during the upload and an image
                            // path exists; otherwise it just closes the loading dialog.
                            if (isClickSaveBtn && savePath != null && !isFinishing()) {
                                saveUserInfo();
                            } else {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing() && mLoadingDialog.getOwnerActivity() != null
                                        && !mLoadingDialog.getOwnerActivity().isFinishing()) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                        }

                    };

            UploaderManager uploaderManager = UploaderManager.getInstance("YOUR_UPYUN_BUCKET");
            uploaderManager.setConnectTimeout(60);
            uploaderManager.setResponseTimeout(60);
            //上传本地图片
            savePath = getSavePath();
            Map<String, Object> paramsMap = uploaderManager.fetchFileInfoDictionaryWith(localFile, savePath);
            String policyForInitial = UpYunUtils.getPolicy(paramsMap);
            String signatureForInitial = UpYunUtils.getSignature(paramsMap, "YOUR_UPYUN_FORM_API_SECRET");
            uploaderManager.upload(policyForInitial,
                    signatureForInitial, localFile, progressListener, completeListener);
            // Shows the cropped image at once as a local preview, before the upload result is
            // known.
            Bitmap galleryBitmap = getChoosePicUtil().decodeUriToBitmap(ChoosePicUtil.getUri());
            cv_self_header.setImageBitmap(galleryBitmap);
        } catch (Exception e) {
            // Any exception while preparing or starting the upload leaves no pending image. Save
            // then proceeds with the stored avatar URL.
            mIsComplete = false;
            savePath = null;
            ImageLoaderUtil.getImageLoader().displayImage(userImg, cv_self_header);
            T.instance.tShort("头像上传失败");
            L.e(e.toString());
        }
    }
}

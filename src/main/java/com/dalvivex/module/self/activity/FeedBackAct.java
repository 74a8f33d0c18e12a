/*
 * A feedback screen backed by one endpoint, setfeedback, which both accepts a message and returns
 * the feedback list. On start it calls the endpoint with empty content and model to load the list
 * into the RecyclerView. Tapping the send label trims the input and, if it is not empty, sends it
 * with the device model. Any successful response clears the input and replaces the adapter with
 * the returned list. A text watcher turns the send label red while the input holds text.
 */
package com.dalvivex.module.self.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.adapter.FeedBackAdapter;
import com.dalvivex.module.self.domain.FeedBack;
import com.dalvivex.module.self.domain.FeedBackList;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.List;

/**
 * 意见反馈界面
 */
public class FeedBackAct extends BaseActivity {

    @Bind(R.id.rv_feedback)
    RecyclerView rv_feedback;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_feed)
    TextView tv_feed;
    /**
     * onTextChanged always runs before afterTextChanged for an edit, so temp is set by the time it
     * is read.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            L.d("feed" + temp.length());
            // The raw length counts spaces. For example, typing a single space turns the label
            // red, but sendContent trims the text and rejects it as empty.
            if (temp.length() > 0) {
                tv_feed.setTextColor(getResources().getColor(R.color.color_text_red));
            } else {
                tv_feed.setTextColor(getResources().getColor(R.color.color_main_text_nor));
            }
        }
    };




    /**
     * 内容
     */
    private String content = "";

    /**
     * 手机型号
     */
    private String model = "";

    @Override
    protected boolean isJumpToLogin() {
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initViews() {
        initTitle();
        // The first call passes the two empty fields, and the response provides the existing list;
        // nothing in the shown code changes these fields.
        getFeedBack(content, model);
        tv_feed.setOnClickListener(this);
        rv_feedback.setLayoutManager(new LinearLayoutManager(null));
        et_content.addTextChangedListener(mTextWatcher);
    }

    /**
     * 意见反馈
     */
    private void getFeedBack(String content, String model) {
        SelfDataTool.getInstance().setfeedback(this, content, model, new VolleyCallBack<FeedBack>() {
            @Override
            public void loadSucceed(FeedBack result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // This also runs after the initial load, and each success builds a new
                        // adapter rather than updating the old one.
                        FeedBackAct.this.et_content.setText("");
                        List<FeedBackList> list = result.getList();
                        rv_feedback.setAdapter(new FeedBackAdapter(FeedBackAct.this, list));

                    } else {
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


    private void initTitle() {
        showTitleLeftBtn();
        setTitleMiddleText("意见反馈");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_feed://意见反馈发送
                sendContent();
                break;
        }
    }

    /**
     * 发送反馈内容
     */
    private void sendContent() {
        String mContent = et_content.getText().toString().trim();
        // Build.MODEL is the device model name, sent along with the text.
        String mModel = Build.MODEL;
        L.d("feed" + mContent);
        // Input that is empty or only whitespace trims to "" and is rejected with a toast, without
        // any request.
        if (TextUtils.isEmpty(mContent)) {
            T.instance.tShort("内容不能为空");
        } else {
            getFeedBack(mContent, mModel);
        }
    }
}

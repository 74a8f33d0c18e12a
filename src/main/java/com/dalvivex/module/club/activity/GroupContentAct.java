/*
 * Group introduction screen. initViews reads the group id, title, leader name and leader avatar
 * URL from the launching Intent and fills the title bar and leader views at once. It then asks
 * ClubDataTool for the introduction by group id. On success the introduction text and the
 * submission email line are filled in. A failed request shows a network toast and logs the error,
 * and onResume/onPause bracket the page for TCAgent.
 */
package com.dalvivex.module.club.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.club.domain.GroupIntroduce;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;
import com.dalvivex.views.CircleImageView;

/**
 * 描    述:讨论组介绍
 */
public class GroupContentAct extends BaseActivity {

    @Bind(R.id.tv_group_leader_name)
    TextView tv_group_leader_name;

    @Bind(R.id.tv_group_introduce)
    TextView tv_group_introduce;

    @Bind(R.id.tv_group_introduce_contribution)
    TextView tv_group_introduce_contribution;

    @Bind(R.id.tv_group_introduce_email)
    TextView tv_group_introduce_email;

    @Bind(R.id.cv_group_introduce_header)
    CircleImageView cv_group_introduce_header;   //组长头像

    private int groupId;
    private String groupTitle;
    private String gtoupLeaderName;  //组长名字
    private String groupHead;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_group_introduce;
    }

    @Override
    protected void initViews() {
        // The extra keys must match those the launching screen puts; a missing group id falls back
        // to 0 and the request is still sent with it.
        groupId = getIntent().getIntExtra("club_group_id", 0);
        groupTitle = getIntent().getStringExtra("group_title");
        gtoupLeaderName = getIntent().getStringExtra("group_leader");
        groupHead = getIntent().getStringExtra("group_leader_head");
        initTitle(groupTitle, gtoupLeaderName, groupHead);
        initData(groupId);

    }

    /**
     * Everything shown here comes from the Intent, so it appears before the network reply.
     */
    private void initTitle(String groupTitle, String gtoupLeaderName, String groupHead) {
        setTitleMiddleText(groupTitle);
        showTitleLeftBtn();
        tv_group_leader_name.setText(gtoupLeaderName);
        tv_group_introduce_contribution.setText("欢迎投稿给" + gtoupLeaderName);
        ImageLoaderUtil.getImageLoader().displayImage(groupHead, cv_group_introduce_header);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void initData(int groupId) {
        ClubDataTool.getInstance().getGroupIntroduce(GroupContentAct.this, groupId, new VolleyCallBack<GroupIntroduce>() {
            @Override
            public void loadSucceed(GroupIntroduce result) {
                // A null result is ignored silently; a non-success result shows its data text as a
                // toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        tv_group_introduce.setText(result.getDetail());
                        // The response's remark field supplies the email address shown after the
                        // label.
                        tv_group_introduce_email.setText("投稿邮箱:" + result.getRemark());

                    } else {
                        T.instance.tShort(result.getData());

                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // Any Volley failure is reported to the user as a network problem, whatever its
                // cause.
                T.instance.tShort("请求失败,请检查网络");
                L.e(error.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "GroupContentAct");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "GroupContentAct");
    }
}

/*
 * Lists the logistics questions from a QuestionList passed in through the fragment arguments,
 * followed by a customer-service footer. Tapping a question opens AnswerAct with its question and
 * reply text. Tapping the footer's service row asks for confirmation and then calls the hotline
 * number. The fragment must be built with getInstance so that the "question_list" argument exists,
 * because both initBeforeSetContentView and initFooter read it.
 */
package com.dalvivex.module.self.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.module.self.activity.AnswerAct;
import com.dalvivex.module.self.adapter.QuestionAdapter;
import com.dalvivex.module.self.domain.QuestionList;
import com.dalvivex.utils.DialogUtil;

public class LogisticsQFrg extends BaseFragment{
    private View vFooter;
    private LinearLayout ll_service_online;
    private QuestionList questionList;
    private QuestionAdapter questionAdapter;
    @Bind(R.id.lv_question_list)
    ListView lv_question_list;
    /**
     * Created on the first tap of the service row and reused for later taps.
     */
    private Dialog dialog;
    public static LogisticsQFrg getInstance(QuestionList questionList) {
        Bundle args = new Bundle();
        // Stored as a Serializable under the key both readers use, so QuestionList must be
        // Serializable.
        args.putSerializable("question_list", questionList);
        LogisticsQFrg logisticsQFrg = new LogisticsQFrg();
        logisticsQFrg.setArguments(args);
        return logisticsQFrg;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_question_q;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        questionList = (QuestionList) getArguments().getSerializable("question_list");
    }

    @Override
    protected void initViews() {
        initFooter();
    }
    private void initFooter(){
        questionList = (QuestionList) getArguments().getSerializable("question_list");
        // Inflated with no parent, so it is attached only as the list footer below.
        vFooter = LayoutInflater.from(getActivity ()).inflate(R.layout.item_service_online, null);
        ll_service_online = (LinearLayout) vFooter.findViewById(R.id.ll_service_online);
        TextView tv_call = (TextView) vFooter.findViewById(R.id.tv_call);
        TextView tv_work_time = (TextView) vFooter.findViewById(R.id.tv_work_time);
        if (questionAdapter == null) {
            questionAdapter = new QuestionAdapter(getActivity(),questionList.getLogisticsList());
        }
        // The footer is added with no data and as not selectable, so item clicks report only
        // question rows. It is added before setAdapter, which some older Android releases require.
        lv_question_list.addFooterView(vFooter, null, false);
        lv_question_list.setAdapter(questionAdapter);
        tv_call.setText("电话客服：" + questionList.getConsumerHotline());
        tv_work_time.setText("工作时间：" + questionList.getOperatingHours());
        ll_service_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        lv_question_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),AnswerAct.class);
                // position indexes getLogisticsList directly because the only extra row, the
                // footer, comes after the questions.
                intent.putExtra("question",questionList.getLogisticsList().get(position).getVal());
                intent.putExtra("answer",questionList.getLogisticsList().get(position).getReplay());
                getActivity().startActivity(intent);
            }
        });
    }
    private void showCallDialog(){
        if(dialog==null){
            // The hotline number shown in the dialog is read when the dialog is first built.
            dialog = DialogUtil.createSelectedDialog(getActivity(), "确定拨打电话?", questionList.getConsumerHotline(), "取消", "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // ACTION_CALL places the call at once instead of opening the dialer,
                            // and it needs the CALL_PHONE permission.
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + questionList.getConsumerHotline())));
                        }
                    });
        }
        dialog.show();
    }

}

/*
 * Shows a list of shopping questions with a customer-service footer. getInstance stores a
 * QuestionList in the fragment arguments, and initViews reads it back, fills the list from its
 * shop list, and writes the hotline number and working hours into the footer. Tapping a question
 * opens AnswerAct with that item's question and reply text. Tapping the footer asks for
 * confirmation before dialling the hotline.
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

public class ShoppingQFrg extends BaseFragment {

    @Bind(R.id.lv_question_list)
    ListView lv_question_list;

    private View vFooter;
    private QuestionList questionList;
    private QuestionAdapter questionAdapter;

    private LinearLayout ll_service_online;


    /**
     * The list travels as a Serializable argument under the key that initViews reads back, so it
     * is restored along with the fragment.
     */
    public static ShoppingQFrg getInstance(QuestionList questionList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_list", questionList);
        ShoppingQFrg frg = new ShoppingQFrg();
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_question_q;
    }

    @Override
    protected void initViews() {
        questionList = (QuestionList) getArguments().getSerializable("question_list");
        vFooter = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_online, null);
        ll_service_online = (LinearLayout) vFooter.findViewById(R.id.ll_service_online);
        TextView tv_call = (TextView) vFooter.findViewById(R.id.tv_call);
        TextView tv_work_time = (TextView) vFooter.findViewById(R.id.tv_work_time);
        // The adapter is created only once and reused if initViews runs again.
        if (null == questionAdapter) {
            questionAdapter = new QuestionAdapter(getActivity(), questionList.getShopList());
        }
        // The footer sits after the items and is passed as not selectable, so item clicks never
        // report it. Positions 0 to size-1 therefore index getShopList directly in the item
        // listener.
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
                Intent answerIntent = new Intent(getActivity(), AnswerAct.class);
                answerIntent.putExtra("question", questionList.getShopList().get(position).getVal());
                answerIntent.putExtra("answer", questionList.getShopList().get(position).getReplay());
                getActivity().startActivity(answerIntent);
            }
        });
    }

    private Dialog dialog;

    /**
     * The dialog is built on first use and then reused, so its message and the number it dials
     * come from questionList as it was at that first call. ACTION_CALL places the call directly
     * rather than opening the dialer, which requires the CALL_PHONE permission.
     */
    private void showCallDialog() {
        if (null == dialog) {
            dialog = DialogUtil.createSelectedDialog(getActivity(),
                    "确定拨打电话?", questionList.getConsumerHotline(), "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + questionList.getConsumerHotline()));
                            startActivity(call);
                        }
                    });
        }
        dialog.show();
    }
}

/*
 * Shows one question-and-answer pair passed in the starting Intent's "question" and "answer"
 * extras. The question is prefixed with "Q:", and the page adds only a back button and title.
 */
package com.dalvivex.module.self.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;

/**
 * @aboutclass:  问答页面
 */
public class AnswerAct extends BaseActivity {
    @Bind(R.id.tv_quesiton)
    TextView tv_quesiton;
    @Bind(R.id.tv_answer)
    TextView tv_answer;

    private String question;
    private String answer;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_answer;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("在线客服");
        // A missing extra is concatenated as the text null after the prefix, while a missing
        // answer simply leaves the view empty.
        tv_quesiton.setText("Q:" + getIntent().getStringExtra("question"));
        tv_answer.setText(getIntent().getStringExtra("answer"));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}

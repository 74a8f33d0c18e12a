/*
 * Lists FAQ entries, one row per Question showing only its question text from getVal(); the answer
 * is not shown by this adapter.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.self.domain.Question;

import java.util.List;

/**
 * 客服常见问题列表的适配器，每行显示一个问题。
 */
public class QuestionAdapter extends CustomAdapter<Question> {
    public QuestionAdapter(Context context, List<Question> questions) {
        super(context, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_q_name;
        // The row's only text view is its tag, so recycled rows reuse it without a lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_question_list, parent, false);
            tv_q_name = (TextView) convertView.findViewById(R.id.tv_q_name);
            convertView.setTag(tv_q_name);
        } else {
            tv_q_name = (TextView) convertView.getTag();
        }
        tv_q_name.setText(mList.get(position).getVal());
        return convertView;
    }
}

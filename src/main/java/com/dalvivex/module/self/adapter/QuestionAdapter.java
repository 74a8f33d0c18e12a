package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.self.domain.Question;

import java.util.List;

/**
 * 客服常见问题列表的适配器，每行显示一个问题。
 */
public class QuestionAdapter extends BaseAdapter {
    private List<Question> questions;
    private LayoutInflater mLayoutInflater;

    public QuestionAdapter(Context context, List<Question> questions) {
        this.questions = questions;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_q_name;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_question_list, parent, false);
            tv_q_name = (TextView) convertView.findViewById(R.id.tv_q_name);
            convertView.setTag(tv_q_name);
        } else {
            tv_q_name = (TextView) convertView.getTag();
        }
        tv_q_name.setText(questions.get(position).getVal());
        return convertView;
    }
}

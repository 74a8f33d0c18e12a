/*
 * RecyclerView holder for a feedback row that shows the text either in the rl_me layout or in the
 * rl_re layout, chosen by the item's fromType.
 */
package com.dalvivex.module.self.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.module.self.domain.FeedBackList;

public class FeedBackListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.rl_me)
    RelativeLayout rl_me;
    @Bind(R.id.rl_re)
    RelativeLayout rl_re;
    @Bind(R.id.tv_recontent)
    TextView tv_recontent;
    public FeedBackListViewHolder(View itemView) {
        super(itemView);
        // Fills the four annotated fields from itemView; they are package-private so the binder in
        // this package can assign them.
        ButterKnife.bind(this,itemView);
    }

    public void setData(FeedBackList feedBackList) {
        L.d("feed"+feedBackList.getContent());
        // fromType 0 selects rl_me and tv_content, and any other value selects rl_re and
        // tv_recontent. Both branches set both visibilities because a recycled holder may still
        // show the other layout.
        if(feedBackList.getFromType() == 0){
            rl_me.setVisibility(View.VISIBLE);
            rl_re.setVisibility(View.GONE);
            tv_content.setText(feedBackList.getContent());
        }else{
            rl_re.setVisibility(View.VISIBLE);
            rl_me.setVisibility(View.GONE);
            tv_recontent.setText(feedBackList.getContent());
        }
    }

}

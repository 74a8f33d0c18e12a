/*
 * One tab of a bottom navigation bar. The constructor inflates a child layout, reads icons, label
 * colours and text from XML attributes, and starts with the unselected look. The overridden
 * setSelected keeps icon and text colour in step with the view's selected state, and imageAnim
 * plays a separate pulse on the icon.
 */
package com.dalvivex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvivex.R;

/**
 * 底部导航的一个标签：图标加文字，选中时换图标和文字颜色
 */
public class NavigationTabView extends RelativeLayout {

    private ImageView iv_main_tab_icon;
    private TextView tv_main_tab_desc;

    private int iconNormal;
    private int iconSelected;
    private int nameNormal;
    private int nameSelected;

    public NavigationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_navigation_tab, this);
        iv_main_tab_icon = (ImageView) findViewById(R.id.iv_main_tab_icon);
        tv_main_tab_desc = (TextView) findViewById(R.id.tv_main_tab_desc);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationTabView);
        // Missing icon attributes give resource id 0. Missing colours fall back to gray for normal
        // and red for selected.
        iconNormal = a.getResourceId(R.styleable.NavigationTabView_navigation_icon_normal, 0);
        iconSelected = a.getResourceId(R.styleable.NavigationTabView_navigation_icon_selected, 0);
        nameNormal = a.getColor(R.styleable.NavigationTabView_navigation_name_normal, Color.GRAY);
        nameSelected = a.getColor(R.styleable.NavigationTabView_navigation_name_selected, Color.RED);
        tv_main_tab_desc.setText(a.getString(R.styleable.NavigationTabView_navigation_text));
        a.recycle();

        // Called directly rather than through setSelected, so the initial look is set without
        // changing the view's selected flag.
        showState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState(selected);
    }

    private void showState(boolean selected) {
        iv_main_tab_icon.setImageResource(selected ? iconSelected : iconNormal);
        tv_main_tab_desc.setTextColor(selected ? nameSelected : nameNormal);
    }

    /**
     * 点击时图标放大后复原
     */
    public void imageAnim() {
        // Scales to 120% about the icon centre over 150 ms, then one reversed repeat brings it
        // back: 300 ms in total.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        iv_main_tab_icon.startAnimation(animation);
    }
}

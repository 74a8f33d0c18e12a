/*
 * Shows a full-screen, title-less pager of the guide images in imgs, with one small radio button
 * per page as a position indicator, and then hands off to MainTabAct. initViews builds one
 * ImageView per image and hands them to GuideAdapter. It also wires a page listener that keeps the
 * indicator checked on the current page and swaps the indicator for the start button on the last
 * page. The push bean read from the launching intent in initBeforeSetContentView is held in
 * baiDuPush until the start button's click forwards it to MainTabAct and closes this activity.
 */
package com.dalvivex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.domain.BaiDuPush;

import java.util.ArrayList;
import java.util.List;

public class GuideAct extends BaseActivity{
	private ViewPager vp_guide;
	private RadioGroup rg_splash_indicator;
	private Button bt_guide_start;
	/**
	 * Page images in display order; the array length fixes the page count, the indicator count and
	 * which position counts as the last page.
	 */
	private int[] imgs = new int[]{R.drawable.ic_guide_01,R.drawable.ic_guide_02,R.drawable.ic_guide_03,R.drawable.ic_guide_04,R.drawable.ic_guide_05};
	private BaiDuPush baiDuPush;
	@Override
	protected boolean isUseDefaultTitleLayout() {
		return false;
	}

	@Override
	protected void initBeforeSetContentView(Bundle savedInstanceState) {
		super.initBeforeSetContentView(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent newIntent = getIntent();
		// The extra is removed after reading, so this activity's own intent no longer carries it
		// and the value lives on only in baiDuPush.
		baiDuPush = (BaiDuPush) newIntent.getSerializableExtra("bai_du_push_bean");
		newIntent.removeExtra("bai_du_push_bean");
	}

	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_guide;
	}

	@Override
	protected void initViews() {
		bt_guide_start = (Button) findViewById(R.id.bt_guide_start);
		bt_guide_start.setOnClickListener(this);
		if(imgs != null && imgs.length > 1) vp_guide = (ViewPager) findViewById(R.id.vp_guide);

		rg_splash_indicator = (RadioGroup) findViewById(R.id.rg_splash_indicator);
		// One ImageView per image, built up front and sized to fill the pager; GuideAdapter hands
		// back the same instance for a position each time that page is created.
		List<ImageView> views = new ArrayList<ImageView>();
		for(int i = 0; i < imgs.length; i++){
			ImageView iView = new ImageView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			iView.setLayoutParams(params);
			views.add(iView);
		}

		vp_guide.setAdapter(new GuideAdapter(views));
		// The indicators are built before the listener is attached, so the first page starts
		// checked without needing a page-selected callback.
		initPoint(0);
		vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			/**
			 * On the last page the start button is shown and the indicator is hidden
			 */
			@Override
			public void onPageSelected(int position) {
				// With five images, position 4 is last, so the start button appears and the
				// indicator hides; any other position reverses that.
				if(position == imgs.length - 1){
					bt_guide_start.setVisibility(View.VISIBLE);
					rg_splash_indicator.setVisibility(View.INVISIBLE);
				}else{
					bt_guide_start.setVisibility(View.INVISIBLE);
					rg_splash_indicator.setVisibility(View.VISIBLE);
				}
				((RadioButton) rg_splash_indicator.getChildAt(position)).setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		if (imgs.length <= 1) rg_splash_indicator.setVisibility(View.GONE);
		else rg_splash_indicator.setVisibility(View.VISIBLE);
	}

	private void initPoint(int currentPosition){
		int size = imgs.length;
		// Old buttons are cleared first so repeated calls don't stack extra indicators;
		// currentPosition must be below imgs.length, since getChildAt returns null past the last
		// child and the cast call would then fail.
		rg_splash_indicator.removeAllViews();
		for (int i = 0; i < size; i ++){
			RadioButton radioButton = getRadioButton();
			rg_splash_indicator.addView(radioButton);
		}
		((RadioButton) rg_splash_indicator.getChildAt(currentPosition)).setChecked(true);
	}

	private RadioButton getRadioButton(){
		RadioButton radioButton = new RadioButton(this);
		// Each indicator is a 6dp square with a 3dp left gap, converted to pixels through the app
		// context.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DimensUtil.dip2px(App.getContext(), 6f), DimensUtil.dip2px(App.getContext(), 6f));
		params.leftMargin = DimensUtil.dip2px(App.getContext(),3f);
		radioButton.setLayoutParams(params);
		radioButton.setBackgroundResource(R.drawable.selector_splash_banner_rb_bg);
		// An empty bitmap drawable replaces the default radio circle, so only the selector
		// background shows the checked state.
		radioButton.setButtonDrawable(new BitmapDrawable((Bitmap)null));
		return radioButton;
	}

	class GuideAdapter extends PagerAdapter{
		private List<ImageView> views;
		public GuideAdapter(List<ImageView> views){
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's ImageView itself, so identity is the match the
			// pager needs.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = views.get(position);
			// The image resource is set each time the page is created, not when the view is first
			// built.
			view.setImageResource(imgs[position]);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same pre-built view that instantiateItem added for this position.
			container.removeView(views.get(position));
		}
	}

	private void startPlayVideo() {

	}

	private void startAnimation(View view){
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,"alpha",0.5f,1f);
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view,"translationY",500f,0f);
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(view,"scaleX",0.5f,1.2f);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view,"scaleY",0.5f,1.2f);
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(2500);
		animSet.setInterpolator(new LinearInterpolator());
		animSet.playTogether(alphaAnimator,translationAnimator,anim1,anim2);
		animSet.start();
	}

	@Override
	public void onClick(View v) {
		// bt_guide_start is the only view this activity registers for clicks, so any click here
		// ends the guide.
		super.onClick(v);
		Intent intent = new Intent(this,MainTabAct.class);
		// The push bean is forwarded under the same key it arrived with, and only when one was
		// passed in.
		if(baiDuPush != null) intent.putExtra("bai_du_push_bean", baiDuPush);
		startActivity(intent);
		finish();
	}
}

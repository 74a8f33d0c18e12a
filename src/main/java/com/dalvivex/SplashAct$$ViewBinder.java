/*
 * ButterKnife binder for SplashAct. bind finds each of the three required views by id in source,
 * casts it to the field's type and stores it in the target's package-private field. unbind sets
 * the same three fields back to null. The quoted field name is used in the error raised when a
 * required view is absent.
 */
package com.dalvivex;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

public class SplashAct$$ViewBinder<T extends SplashAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vv_guide, "field 'vv_guide'");
    target.vv_guide = finder.castView(view, R.id.vv_guide, "field 'vv_guide'");
    view = finder.findRequiredView(source, R.id.iv_splash_advert, "field 'iv_splash_advert'");
    target.iv_splash_advert = finder.castView(view, R.id.iv_splash_advert, "field 'iv_splash_advert'");
    view = finder.findRequiredView(source, R.id.bt_jump, "field 'bt_jump'");
    target.bt_jump = finder.castView(view, R.id.bt_jump, "field 'bt_jump'");
  }

  @Override public void unbind(T target) {
    target.vv_guide = null;
    target.iv_splash_advert = null;
    target.bt_jump = null;
  }
}

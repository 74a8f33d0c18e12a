/*
 * Fills and clears the holder's single text field for ButterKnife: bind finds tv_card_introduce in
 * the source view and casts it, failing with the quoted field description if it is absent or of
 * another type, and unbind nulls it.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ICardIntroduceViewHolder$$ViewBinder<T extends ICardIntroduceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_introduce, "field 'tv_card_introduce'");
    target.tv_card_introduce = finder.castView(view, R.id.tv_card_introduce, "field 'tv_card_introduce'");
  }

  @Override public void unbind(T target) {
    target.tv_card_introduce = null;
  }
}

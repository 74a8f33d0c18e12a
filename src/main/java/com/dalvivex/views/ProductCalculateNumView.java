/*
 * Shows a quantity between a minus and a plus image, with the count in an EditText, and keeps the
 * count within 1 to 20 on clicks. Each click disables both images, changes productSum, and reports
 * the old and new values to an OnNumChangedListener along with the positions stored as the images'
 * tags. Without a listener the images are re-enabled at once; with one they stay disabled until
 * setEnableClick(true) is called. setPosition must run before clicks when a listener is set, since
 * the tags are unboxed to int.
 */
package com.dalvivex.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvivex.R;

/**
 * 商品数量计算器
 * 
 */
public class ProductCalculateNumView extends LinearLayout implements View.OnClickListener {

    private ImageView iv_calculator_remove;
    private ImageView iv_calculator_add;
    private EditText et_calculator_sum;

    /**
     * Starts at 1, the lower bound that clicks keep.
     */
    private int productSum = 1;

    private OnNumChangedListener listener;

    public ProductCalculateNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_product_num_calculator, this);

        iv_calculator_remove = (ImageView) findViewById(R.id.iv_calculator_remove);
        et_calculator_sum = (EditText) findViewById(R.id.et_calculator_sum);
        iv_calculator_add = (ImageView) findViewById(R.id.iv_calculator_add);
        iv_calculator_remove.setOnClickListener(this);
        iv_calculator_add.setOnClickListener(this);
        et_calculator_sum.setText(String.valueOf(getProductSum()));
        et_calculator_sum.addTextChangedListener(mTextWatcher);
    }

    public int getProductSum() {
        return productSum;
    }

    /**
     * Sets the count and its text directly, with no range check and no listener call.
     */
    public void setProductSum(int productSum) {
        this.productSum = productSum;
        et_calculator_sum.setText(String.valueOf(getProductSum()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calculator_remove:
                setEnableClick(false);
                productSum--;
                if (listener != null) {
                    // The listener is called before the lower-bound check, so from a count of 1 it
                    // receives 1 and 0. The count then returns to 1 and the text is left
                    // unchanged.
                    listener.numChange(productSum + 1, productSum, (Integer) iv_calculator_add.getTag(), (Integer) iv_calculator_remove.getTag(),
                            this);
                }
                else {
                    setEnableClick(true);
                }
                if (productSum < 1) {
                    productSum++;
                }
                else {
                    et_calculator_sum.setText(String.valueOf(productSum));
                }
                break;
            case R.id.iv_calculator_add:
                setEnableClick(false);
                productSum++;
                if (listener != null) {
                    // The reported current value is clamped here: from 20 the listener gets 20 and
                    // 20, and the count goes back to 20.
                    listener.numChange(productSum - 1, productSum > 20 ? productSum - 1 : productSum, (Integer) iv_calculator_add.getTag(),
                            (Integer) iv_calculator_remove.getTag(), this);
                }
                else {
                    setEnableClick(true);
                }
                if (productSum > 20) {
                    productSum--;
                }
                else {
                    et_calculator_sum.setText(String.valueOf(productSum));
                }
                break;
            default:
                break;
        }
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        this.listener = listener;
    }

    public interface OnNumChangedListener {
        void numChange(int previousNum, int currentNum, int groupPosition, int childPosition, ProductCalculateNumView view);
    }
    
    TextWatcher mTextWatcher = new TextWatcher() {
        private String temp;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void setPosition(int groupPosition, int childPosition) {
        // The plus image's tag holds groupPosition and the minus image's tag holds childPosition;
        // onClick reads them back in that order.
        iv_calculator_add.setTag(groupPosition);
        iv_calculator_remove.setTag(childPosition);
    }

    public void setEnableClick(boolean enabled) {
        iv_calculator_add.setEnabled(enabled);
        iv_calculator_remove.setEnabled(enabled);
    }
}

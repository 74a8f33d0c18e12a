/*
 * Flies a rounded copy of a drawable from a start point to the centre of a cart view along a
 * parabola, shrinking it as it goes. The two view-based excuteAnim overloads turn window positions
 * into centre points and hand them to the drawable-based one. That overload puts an ImageView into
 * the layout from AnimalUtil.createAnimLayout and runs startAnimat. When the animation set ends,
 * it removes the view and calls the callback.
 */
package com.dalvivex.utils;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ShopCartAnimat {
    
    private static void startAnimat(Activity act, final View view, long duration, final int startX, final int endX, final int startY, final int endY,Animator.AnimatorListener animatorlistener){
        // Shifting by half the view's size makes the view's centre, not its top-left corner,
        // follow the path.
        final int newStartX = startX - DimensUtil.getWidth(view)/2;
        final int newStartY = startY - DimensUtil.getHeight(view)/2;
        
        final int translateX = endX - startX;
        final int translateY = endY - startY;

        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        
        /** 计算抛物线因子 **/
        final float parabolaFactor = ( translateX * translateX ) / ( 2.0f * translateY );
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(duration);
        
        // The single object value only sets the value type; the evaluator ignores start and end
        // values and derives each point from the fraction alone.
        valueAnimator.setObjectValues(new PointF(0,0));
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF mPoint = new PointF();
                float fraction_x = (translateX) * fraction;
                mPoint.x = newStartX + fraction_x;
                // A zero horizontal move would make the factor zero, so that case moves linearly
                // along the vertical only; a zero vertical move makes the float factor infinite
                // and the offset 0, giving a flat line.
                mPoint.y = translateX == 0 ? newStartY + translateY * fraction
                        : newStartY + (fraction_x * fraction_x) / (2 * parabolaFactor);
                return mPoint;
            }
        });

        
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                ViewHelper.setX(view, pointF.x);
                ViewHelper.setY(view, pointF.y);
            }
        });
        
        // Both scales run for the same duration as the path, so the view shrinks from 0.8 to 0.02
        // while travelling.
        ObjectAnimator animWidth = ObjectAnimator.ofFloat(view, "scaleX", 0.8f,0.02f);
        animWidth.setDuration(duration);
        ObjectAnimator animHeight = ObjectAnimator.ofFloat(view, "scaleY", 0.8f,0.02f);
        animHeight.setDuration(duration);
     
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(valueAnimator,animWidth,animHeight);
        if(animatorlistener != null){
        	// The listener sits on the set, so its end fires after the path and both scales
        	// finish.
        	animationSet.addListener(animatorlistener);
        }
        animationSet.start();
    }

   
    
    public static void excuteAnim(final Activity act, int startX, int startY, View shopCar, Drawable drawable, final ShopCartAnimCallBack animEndCallBack) {
        
        int[] shop_location = new int[2];
        shopCar.getLocationInWindow(shop_location); 
        int shopX = shop_location[0];
        int shopY = shop_location[1];
        int shopW = shopCar.getWidth();
        int shopH = shopCar.getHeight();
        
        // The end point is the cart's centre in window coordinates, e.g. a cart at (600, 1200)
        // sized 80 by 80 gives (640, 1240).
        int endX = shopX + shopW/2;
        int endY = shopY + shopH/2;
        
        excuteAnim(act, drawable, animEndCallBack, startX, startY, endX, endY);
        
    }
    
	public static void excuteAnim(final Activity act, final View viewPager, final View shopCar, Drawable drawable, final ShopCartAnimCallBack animEndCallBack) {
        
        int[] start_location = new int[2];
        viewPager.getLocationInWindow(start_location);   
        int vpx = start_location[0];
        int vpy = start_location[1];
        int vpW = viewPager.getWidth();
        int vpH = viewPager.getHeight();
        
        int[] shop_location = new int[2];
        shopCar.getLocationInWindow(shop_location); 
        int shopX = shop_location[0];
        int shopY = shop_location[1];
        int shopW = shopCar.getWidth();
        int shopH = shopCar.getHeight();
        
        //小球从起始视图中心向购物车移动
        int startX = vpx + vpW/2;
        int startY = vpy + vpH/2;
        int endX = shopX + shopW/2;
        int endY = shopY + shopH/2;
        
        excuteAnim(act, drawable, animEndCallBack, startX, startY, endX, endY);
        
    }
	
	
	public static void excuteAnim(final Activity act, Drawable drawable, final ShopCartAnimCallBack animEndCallBack,
            int startX, int startY, int endX, int endY) {
        final ImageView goods = new ImageView(act);
        // The drawable must be a BitmapDrawable, or this cast throws.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        goods.setImageBitmap(BitmapHelper.getRoundedCornerBitmap(bd.getBitmap(), 300));
        
        final ViewGroup createAnimLayout = AnimalUtil.createAnimLayout(act);
        createAnimLayout.addView(goods);
        
        // Arguments follow startAnimat's order: start X, end X, start Y, end Y; the flight lasts
        // 1000 ms.
        startAnimat(act, goods, 1000L, startX, endX, startY, endY, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(animEndCallBack != null){
                    animEndCallBack.animStart();
                }
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal happens before animFinish, so the callback sees the overlay without the
                // flying image.
                createAnimLayout.removeView(goods);
                if(animEndCallBack != null){
                    animEndCallBack.animFinish();
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                
            }
        });
    }
    
    
    public static interface ShopCartAnimCallBack{
        public void animStart();
        public void animFinish();
    }
}

/*
 * A container for a tab's icon that lifts and lowers it. On its first measure pass it finds the
 * first ImageView child and records a 45 dip icon size, and the float and retract calls act only
 * after that. animFloat marks the layout floating and cancels any retract already running.
 * animRetract is allowed only after a float and runs a 300 ms animator from the lifted height down
 * to zero, passing each frame to setFloatHeight, which schedules a redraw. Both calls share the
 * floating flag and the lazily created animator.
 */
package com.jz.tftj.widget.nav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jz.core.utils.DensityUtil;
import com.sensorsdata.analytics.android.sdk.util.SADisplayUtil;

public class NavLayout extends RelativeLayout{
    public static final int defaultValue = 0;
    public final float baseHeight;

    public ImageView icon;
    public boolean floating;

    public int iconSize = 0;
    public ValueAnimator animator;

    public NavLayout(Context context) {
        this(context, null);
    }

    public NavLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, defaultValue);
    }

    public NavLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resting lift in pixels as converted by DensityUtil; the lifted height used by both
        // animations is this plus a further 7 dp.
        this.baseHeight = DensityUtil.INSTANCE.dp2px(13.0F);
        floating = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // 得到当前系统的版本号
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

    }

    public void animFloat() {
        // Until onMeasure has found an ImageView, icon is null and iconSize is 0, so the call is
        // ignored and floating stays false.
        if (this.icon != null && iconSize > 0
        ) {
            floating = true;
            if (animator != null) animator.cancel();
            setFloatHeight(baseHeight + DensityUtil.INSTANCE.dp2px(7.0F));
        }

    }

    public void animRetract() {
        if (!floating) return;
        if (this.icon != null && iconSize > 0
        ) {
            floating = false;
            // Built once and reused, so each later retract restarts the same 300 ms run.
            if (animator == null) {
                animator = ValueAnimator.ofFloat( baseHeight + DensityUtil.INSTANCE.dp2px(7.0F),0);
                animator.setDuration(300);
                animator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    setFloatHeight(value);
                });
            }

            animator.start();
        }
    }

    public void setFloatHeight(float value) {
        postInvalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The search happens once: after an ImageView is cached, later measure passes skip it, so
        // an icon child added afterwards is not picked up.
        if (icon == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof ImageView) {
                    icon = (ImageView) view;
                    iconSize = SADisplayUtil.dip2px(getContext(), 45);
                    break;
                }
            }
        }
    }


}

/*
 * One tab cell: it inflates its layout into itself, keeps the icon, title, badges and lifting
 * NavLayout, and paints them from a NavView.NavBean. setNavData must run first, since setSelected,
 * setIcon, showRedPoint and isShowBot all read or write that bean. Selecting swaps the icon to its
 * selected source, switches the title color and background, and lifts the NavLayout; deselecting
 * restores the default source and lowers it. The icon and dot setters also write their new state
 * back into the bean.
 */
package com.jz.tftj.widget.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.hjq.shape.view.ShapeTextView;
import com.jz.core.extension.ExtendCtxFunsKt;
import com.jz.tftj.R;


public class NavViewItem extends FrameLayout{
    public final ShapeTextView numPointView;
    public final View redPointView;
    public final TextView titleView;
    public final LottieAnimationView iconView;
    public final View botDot;
    public NavView.NavBean CbnBar;
    public boolean selected = false;
    public final NavLayout navLayout;

    public NavViewItem(@NonNull Context context) {
        this(context,null);
    }

    public NavViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NavViewItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The views below come from the inflated layout; each id must exist in it, or the matching
        // final field is null.
        inflate(context, R.layout.viewgroup_tab,this);

        navLayout = findViewById(R.id.item_meituannav_mnl);
        iconView= findViewById(R.id.item_meituannav_img);
        titleView= findViewById(R.id.item_meituannav_tv);
        botDot = findViewById(R.id.item_meituannav_bot);
        redPointView = findViewById(R.id.red_point_item_meituannav);
        numPointView = findViewById(R.id.item_meituannav_num);
    }

    public void setNavData(@NonNull NavView.NavBean CbnBar){
        this.CbnBar = CbnBar;

        // Default icon source order: resource id, then a non-empty URL loaded by Glide, then a
        // bitmap; with none set, the icon keeps what the layout gave it.
        if (CbnBar.getDefaultImageRes() != null) {
            iconView.setImageResource(CbnBar.getDefaultImageRes());
        }else if (!TextUtils.isEmpty(CbnBar.getDefaultImageUrl())) {
            Log.e("navtab", "setNavData: "+CbnBar.getDefaultImageUrl() );
            Glide.with(getContext()).load(CbnBar.getDefaultImageUrl()).into(iconView);

        }else if (CbnBar.getDefaultImageBitmap() != null) {
            iconView.setImageBitmap(CbnBar.getDefaultImageBitmap());
        }
        if (!TextUtils.isEmpty(CbnBar.getName())) {
            titleView.setText(CbnBar.getName());
        }

        titleView.setTextColor(CbnBar.getDefaultTxtColor());
        if (CbnBar.getShowDot()){
            botDot.setVisibility(VISIBLE);
        }else {
            botDot.setVisibility(GONE);
        }

        navLayout.setBackgroundColor(CbnBar.getBg());
    }

    @Override
    public void setSelected(boolean selected){
        this.selected = selected;

        if (selected){
            // Selected source order: resource id, URL, bitmap, then Lottie JSON. The first one set
            // wins, e.g. a bean with both a selected resource and JSON never plays the animation.
            if (CbnBar.getSelectedImageRes() != null) {
                iconView.setImageResource(CbnBar.getSelectedImageRes());
            }else if(!TextUtils.isEmpty(CbnBar.getSelectedImageUrl()) && getContext() != null) {
                // The URL is loaded only while getActivity returns an Activity that is not
                // destroyed; otherwise the icon stays as it was.
                Activity activity = ExtendCtxFunsKt.getActivity(getContext());
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(getContext()).load(CbnBar.getSelectedImageUrl()).into(iconView);
                }
            }else if (CbnBar.getSelectedImageBitmap() != null) {
                iconView.setImageBitmap(CbnBar.getSelectedImageBitmap());
            }else if (!TextUtils.isEmpty(CbnBar.getSelectedLottieJson())) {
                String lottieJsonStr = CbnBar.getSelectedLottieJson();
                if (lottieJsonStr != null) {
                    // Parsing runs as a Lottie task keyed by the tab name; its result goes to a
                    // NavIconLottieListener that holds this item.
                    LottieCompositionFactory.fromJsonString(lottieJsonStr, CbnBar.getName()).addListener(new NavIconLottieListener(this));
                }
            }
            titleView.setTextColor(CbnBar.getSelectedTxtColor());
            titleView.setBackgroundResource(CbnBar.getSelectedTxtBgRes());
            // Lifts only once NavLayout has measured and found its icon; see NavLayout.animFloat.
            navLayout.animFloat();
        }else {
            // A load of the selected URL still under way would land over the default icon.
            if (!TextUtils.isEmpty(CbnBar.getSelectedImageUrl())) {
                Glide.with(getContext().getApplicationContext()).clear(iconView);
            }
            // Same order as setNavData but with no Lottie case, so an icon shown from selected
            // JSON is replaced by the default source here.
            if (CbnBar.getDefaultImageRes() != null) {
                iconView.setImageResource(CbnBar.getDefaultImageRes());
            }else if (!TextUtils.isEmpty(CbnBar.getDefaultImageUrl())) {
                Glide.with(getContext()).load(CbnBar.getDefaultImageUrl()).into(iconView);
            }else if (CbnBar.getDefaultImageBitmap() != null) {
                iconView.setImageBitmap(CbnBar.getDefaultImageBitmap());
            }
            titleView.setTextColor(CbnBar.getDefaultTxtColor());
            titleView.setBackgroundResource(CbnBar.getDefaultTxtBgRes());
            // Runs the drop animation only if this item had floated.
            navLayout.animRetract();
        }
    }

    @SuppressWarnings("unused")
    public void setIcon(int resId){
        // Overwrites the bean's selected resource too, so later selections keep using the new id.
        CbnBar.setSelectedImageRes(resId);
        Integer selectedImageRes = CbnBar.getSelectedImageRes();
        iconView.setImageResource(selectedImageRes);
    }

    public void setIcon(Bitmap bitmap){
        // Stored as the selected bitmap, but a selected resource or URL in the bean still wins on
        // the next selection.
        CbnBar.setSelectedImageBitmap(bitmap);
        iconView.setImageBitmap(bitmap);
    }

    public void setNumPoint(int numPoint){
        // Worked cases: 5 shows "5", 150 shows "99+", and 0 or a negative count hides the badge.
        // The count is not stored in the bean.
        if (numPoint>0){
            numPointView.setVisibility(VISIBLE);
            if (numPoint>99){
                numPointView.setText("99+");
            }else {
                numPointView.setText(numPoint+"");
            }
        }else {
            numPointView.setVisibility(GONE);
        }
    }

    @SuppressWarnings("unused")
    public void showRedPoint(boolean isShow){
        CbnBar.setShowRedPoint(isShow);
        if (isShow){
            redPointView.setVisibility(VISIBLE);
        }else {
            redPointView.setVisibility(GONE);
        }
    }

    @SuppressWarnings("unused")
    public void isShowBot(boolean isShow){
        // The flag is kept in the bean as well as applied to the dot's visibility.
        CbnBar.setShowDot(isShow);
        if (isShow){
            botDot.setVisibility(VISIBLE);
        }else {
            botDot.setVisibility(GONE);
        }
    }


}

/*
 * Lays out a horizontal row of tabs, one NavViewItem per NavBean, all sharing one set of
 * equal-width layout params. A tap does not select anything by itself: the item only reports its
 * index to the registered CallBack, and the highlight moves only when setCurTab runs. The
 * per-position methods fetch a child by index and cast it to NavViewItem, so they rely on the
 * children being those that setNavDatas added and on an index below the child count.
 */
package com.jz.tftj.widget.nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.tftj.R;

import java.util.List;

public class NavView extends LinearLayout {
    public final static int defaultOrientation = LinearLayout.HORIZONTAL;

    /**
     * One instance is given to every item: width 0 with weight 1 makes the row split its width
     * evenly, e.g. four tabs in a 1080 px row get 270 px each, and any change to it applies to all
     * items.
     */
    public final LayoutParams itemLayoutParams;
    public CallBack callBack;

    @SuppressWarnings("unused")
    public NavView(Context context) {
        this(context,null);
    }

    @SuppressWarnings("WeakerAccess")
    public NavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(defaultOrientation);

        //设置item的宽高
        itemLayoutParams = new LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
    }

    /**
     * 设置Item的数据
     * @param BarArray 数据
     * @param defaultTab 默认选中
     */
    @SuppressWarnings("WeakerAccess")
    public void setNavDatas( @NonNull List<NavBean> BarArray, int defaultTab) {
        //清空子view
        this.removeAllViews();

        //添加子view
        for (int i =0 ;i<BarArray.size();i++){
            // List index i becomes child index i, which is the position that every other method
            // here takes.
            final NavBean CbnBar = BarArray.get(i);
            NavViewItem item = new NavViewItem(getContext());
            item.setNavData(CbnBar);
            // Logs only and returns false, so the long press is reported as unhandled.
            item.setOnLongClickListener(v -> {
                    Log.e("navtab", "setOnLongClickListener: long click" );
                return false;
            });
            final int index = i;
            // A tap only calls back with the index; it does not change selection, so the receiver
            // has to call setCurTab for the highlight to move.
            item.setOnClickListener(v -> {
                if (this.callBack!=null)
                    callBack.onSelected(index);
            });
            item.setLayoutParams(itemLayoutParams);

            // Posted so it runs after the loop has added every item and setCurTab can walk them
            // all. With three beans and defaultTab 1, item 1 is selected and items 0 and 2
            // unselected; a defaultTab outside 0..size-1 posts nothing.
            if (defaultTab == i)
                item.post(() -> setCurTab(defaultTab));

            this.addView(item);
        }
    }


    /**
     * @param position 0 ...
     * @param resId R.mipmap.id_
     */
    @SuppressWarnings("unused")
    public void updateIcon(int position, int resId){
        // Through NavViewItem.setIcon the id is stored as the bean's selected image and shown at
        // once, whatever the item's selection state.
        NavViewItem item = (NavViewItem) getChildAt(position);
        item.setIcon(resId);
    }

    @SuppressWarnings("unused")
    public void updateIcon(int position, NavBean bean){
        NavViewItem item = (NavViewItem) getChildAt(position);
        // A resource id wins over a bitmap, and a bean with neither leaves the item unchanged.
        // Only the item's own bean and icon change; the passed bean itself is not kept.
        if (bean.getSelectedImageRes() != null) {
            item.setIcon(bean.getSelectedImageRes());
        }else if (bean.getSelectedImageBitmap() != null) {
            item.setIcon(bean.getSelectedImageBitmap());
        }
    }

    /**
     * @param position 0 ...
     * @param numPoint 0 - 99
     */
    @SuppressWarnings("unused")
    public void setNumPoint(int numPoint,int position){
        // The count comes first in the argument order; over 99 shows "99+", and 0 or less hides
        // the badge.
        NavViewItem item = (NavViewItem) getChildAt(position);
        item.setNumPoint(numPoint);
    }

    @SuppressWarnings("unused")
    public void showBot(int pos){
        NavViewItem item = (NavViewItem) getChildAt(pos);
        item.isShowBot(true);
    }

    @SuppressWarnings("unused")
    public void hideBot(int pos){
        NavViewItem item = (NavViewItem) getChildAt(pos);
        item.isShowBot(false);
    }

    /**
     * 是否显示红点
     * @param isShow 是否显示
     * @param position 0 ...
     */
    @SuppressWarnings("unused")
    public void showRedPoint(boolean isShow, int position){
        NavViewItem item = (NavViewItem) getChildAt(position);
        item.showRedPoint(isShow);
    }


    @SuppressWarnings("unused")
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置当前选中
     * @param pos 索引
     */
    public void setCurTab(int pos){
        // Exactly one item ends selected when pos is a valid index; any other pos, such as -1,
        // deselects them all. Children that are not NavViewItem are skipped.
        for (int i =0 ;i<getChildCount();i++){
            View view = getChildAt(i);
            if (view instanceof NavViewItem){
                ((NavViewItem) view).setSelected(i == pos);
            }
        }
    }

    public interface CallBack{
        /**
         * 选择回调
         * @param pos 索引
         */
        void onSelected(int pos);
    }



    /**
     * Tab中每一项的数据bean类
     */
    @SuppressWarnings("WeakerAccess")
    public static class NavBean {
        /**
         * Image ids are Integer so that null can mean unset; NavViewItem tries a resource first,
         * then a URL, then a bitmap, and for the selected state finally a Lottie JSON string.
         */
        public Integer selectedImageRes;
        public Integer defaultImageRes;

        public Bitmap selectedImageBitmap;
        public Bitmap defaultImageBitmap;

        public String defaultImageUrl;
        public String selectedImageUrl;

        /**
         * Shown as the title when non-empty, and used as the cache key when the selected Lottie
         * JSON is parsed.
         */
        public String name;
        public int type;
        public String selectedLottieJson;
        public String h5Link;

        /**
         * Text colors and title backgrounds for the two states; setNavData applies only the
         * default color, and setSelected applies the pair for the chosen state.
         */
        public int defaultTxtColor = Color.parseColor("#666666");
        public int selectedTxtColor = Color.parseColor("#802913");
        public int defaultTxtBgRes = R.drawable.shape_bg_home_tab_normal;
        public int selectedTxtBgRes = R.drawable.shape_bg_home_tab_press;
        public int bg = Color.WHITE;

        /**
         * Kept boxed; setNavData unboxes showDot, so it must not be null then. showRedPoint is
         * written by NavViewItem.showRedPoint, but setNavData does not show the red point from it.
         */
        public Boolean showDot = false;
        public Boolean showRedPoint = false;


        public NavBean(Integer defaultImageRes, Integer selectedImageRes, String name) {
            this.defaultImageRes = defaultImageRes;
            this.selectedImageRes = selectedImageRes;
            this.name = name;
        }
        /**
         * The selected bitmap comes first here, the reverse of the resource constructor's order.
         */
        public NavBean(Bitmap selectedImageBitmap, Bitmap defaultImageBitmap, String name) {
            this.selectedImageBitmap = selectedImageBitmap;
            this.defaultImageBitmap = defaultImageBitmap;
            this.name = name;
        }

        public NavBean() {

        }

        public Integer getSelectedImageRes() {
            return selectedImageRes;
        }

        public Bitmap getSelectedImageBitmap() {
            return selectedImageBitmap;
        }

        public void setSelectedImageBitmap(Bitmap selectedImageBitmap) {
            this.selectedImageBitmap = selectedImageBitmap;
        }

        public String getSelectedImageUrl() {
            return selectedImageUrl;
        }

        public void setSelectedImageUrl(String selectedImageUrl) {
            this.selectedImageUrl = selectedImageUrl;
        }

        public String getDefaultImageUrl() {
            return defaultImageUrl;
        }

        public void setDefaultImageUrl(String defaultImageUrl) {
            this.defaultImageUrl = defaultImageUrl;
        }

        /**
         * Takes an int and boxes it; once set, the selected resource takes priority over a
         * selected URL, bitmap or Lottie JSON.
         */
        public void setSelectedImageRes(int selectedImageRes) {
            this.selectedImageRes = selectedImageRes;
        }

        public Bitmap getDefaultImageBitmap() {
            return defaultImageBitmap;
        }

        public void setDefaultImageBitmap(Bitmap defaultImageBitmap) {
            this.defaultImageBitmap = defaultImageBitmap;
        }

        public Integer getDefaultImageRes() {
            return defaultImageRes;
        }

        public void setDefaultImageRes(int defaultImageRes) {
            this.defaultImageRes = defaultImageRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SuppressWarnings( "WeakerAccess")
        public int getDefaultTxtColor() {
            return defaultTxtColor;
        }

        @SuppressWarnings("unused")
        public void setDefaultTxtColor(int defaultTxtColor) {
            this.defaultTxtColor = defaultTxtColor;
        }

        @SuppressWarnings("WeakerAccess")
        public int getSelectedTxtColor() {
            return selectedTxtColor;
        }

        public void setSelectedTxtColor(int selectedTxtColor) {
            this.selectedTxtColor = selectedTxtColor;
        }

        public Boolean getShowDot() {
            return showDot;
        }

        public void setShowDot(Boolean showDot) {
            this.showDot = showDot;
        }

        public int getDefaultTxtBgRes() {
            return defaultTxtBgRes;
        }

        public void setDefaultTxtBgRes(int defaultTxtBgRes) {
            this.defaultTxtBgRes = defaultTxtBgRes;
        }

        public int getSelectedTxtBgRes() {
            return selectedTxtBgRes;
        }

        public void setSelectedTxtBgRes(int selectedTxtBgRes) {
            this.selectedTxtBgRes = selectedTxtBgRes;
        }


        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public String getH5_link() {
            return h5Link;
        }

        public void setH5_link(String h5_link) {
            h5Link = h5_link;
        }

        public Boolean getShowRedPoint() {
            return showRedPoint;
        }

        public void setShowRedPoint(Boolean showRedPoint) {
            this.showRedPoint = showRedPoint;
        }

        public String getSelectedLottieJson() {
            return selectedLottieJson;
        }

        public void setSelectedLottieJson(String selectedLottieJson) {
            this.selectedLottieJson = selectedLottieJson;
        }
    }
}

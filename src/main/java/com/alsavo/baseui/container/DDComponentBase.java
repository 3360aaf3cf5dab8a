/*
 * Abstract base for a list-item view bound to one module and its list config. A subclass assigns
 * holder, then initView applies padding scaled from the 320-wide design and the margins from
 * initMargins. setData stores the bean that the getters read, so it must come before any getter.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.baseui.R;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

public abstract class DDComponentBase {
    /**
     * Root view of the item; it must be set before initView or initCornerViews.
     */
    public View holder;
    protected Context mContext;
    protected DDModule mModule;
    protected DDListConfig mListConfig;
    /**
     * Null when the holder's layout has no view with this id.
     */
    protected View indexpic_layout;
    private DDComponentBean mBean;

    public DDComponentBase(Context context, DDModule module, DDListConfig listConfig) {
        mContext = context;
        mModule = module;
        mListConfig = listConfig;
    }

    public void initView() {
        indexpic_layout = holder.findViewById(R.id.indexpic_layout);
        // Padding values are design units; for example, 10 on a 640 px wide screen becomes 20 px.
        holder.setPadding(DDScreenUtils.to320(mListConfig.itemPaddingLeft), DDScreenUtils.to320(mListConfig.itemPaddingTop),
                DDScreenUtils.to320(mListConfig.itemPaddingRight), DDScreenUtils.to320(mListConfig.itemPaddingBottom));
        // initMargins must return at least four values, in the order left, top, right, bottom.
        int[] margins = initMargins();
        // These params replace any the holder already had, with both sizes set to wrap content.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        holder.setLayoutParams(params);
    }

    /** 项的最小尺寸：索引图加内边距 */
    public void initCornerViews(int picWidth, int picHeight, int width, int height) {
        holder.setMinimumWidth(width);
        holder.setMinimumHeight(height);
    }

    /** 没有数据的项在本组件中的可见性 */
    public int getVisibilityInThisComponent() {
        return View.GONE;
    }

    public void setData(int position, Object data) {
        // Any data that is not a DDComponentBean throws ClassCastException here.
        mBean = (DDComponentBean) data;
    }

    public void setContentCmpViewAndData(int position, Object data) {
        // Null data hides the item as getVisibilityInThisComponent decides; any other data makes
        // it visible.
        holder.setVisibility(data == null ? getVisibilityInThisComponent() : View.VISIBLE);
    }

    protected abstract int[] initMargins();

    public abstract void setListUiData();

    public abstract void setNavData();

    /** 子模块容器的项是导航项 */
    public boolean isNavComponent() {
        // Returns false when the module has no component config; when a config exists, its
        // container_type must not be null.
        DDComponentConfig config = DDConfig.getComponentConfig(mModule.id);
        return config != null && config.container_type.contains("submodules_container");
    }

    public String getTitle() {
        return mBean.title;
    }

    public DDImage getCover() {
        return mBean.cover;
    }

    public String getNavTitle() {
        return mBean.navTitle;
    }

    public String getDescription() {
        return mBean.description;
    }

    public String getUrl() {
        return mBean.url;
    }

    public String getIs_new() {
        return mBean.is_new;
    }

    public String getIcon() {
        return mBean.icon;
    }

    public String getSelected_icon() {
        return mBean.selected_icon;
    }
}

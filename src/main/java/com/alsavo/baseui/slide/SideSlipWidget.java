/*
 * Shows a horizontally scrolling strip of picture items inside a FrameLayout. Callers set the
 * dividers, item background, listener and setConfig first, then call setImages for component beans
 * or setContentImages for photo beans. Each of these two calls discards the old strip and builds a
 * new RecyclerView from the current fields. Both adapters give every holder its own SlipItemView,
 * which inflates one of four layouts picked by the list config's style and sizes the picture from
 * it. Binding fills the view with list, navigation or content-photo data, and taps go to
 * OnItemClickListener.onClick or onContentClick.
 */
package com.alsavo.baseui.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.context.DDApplication;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.R;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.baseui.recyclerview.decoration.VerticalDividerItemDecoration;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDImageView;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDPhotoBean;

import java.util.List;

public class SideSlipWidget extends FrameLayout {
    private Context context;
    private RecyclerView mRecyclerView;
    /**
     * Shared by both adapters and set by whichever of setImages or setContentImages ran last, so
     * only the adapter built by that same call reads a matching list.
     */
    private int mCount;
    private List<DDComponentBean> mImgs;
    private List<DDPhotoBean> mContentImgs;
    private OnItemClickListener itemClickListener;
    private StateListDrawable itemBg;
    private int dividerPaddingTop, dividerPaddingBottom;
    private int dividerColor;
    private int dividerWidth;
    private DDModule module;
    private DDListConfig listConfig;
    protected int mLayoutId;

    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setItemBg(StateListDrawable itemBg) {
        this.itemBg = itemBg;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerPaddingTop(int dividerPaddingTop) {
        this.dividerPaddingTop = dividerPaddingTop;
    }

    public void setDividerPaddingBottom(int dividerPaddingBottom) {
        this.dividerPaddingBottom = dividerPaddingBottom;
    }

    public SideSlipWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setConfig(DDModule module, DDListConfig listConfig) {
        this.module = module;
        this.listConfig = listConfig;
    }

    public void setImages(List<DDComponentBean> imgs) {
        mImgs = imgs;
        // The list is held by reference, not copied; an empty list gives a strip with no items,
        // and a null one throws here.
        mCount = imgs.size();
        initViews();
    }
    public void setContentImages(List<DDPhotoBean> contentImages) {
        mContentImgs = contentImages;
        mCount = contentImages.size();
        initContentViews();
    }
    private void initContentViews() {
        // Removing the previous RecyclerView keeps repeated calls from stacking strips.
        removeAllViews();
        mRecyclerView = new RecyclerView(context);
        RecyclerLayoutManager linearLayoutManager = new RecyclerLayoutManager(context, LinearLayout.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Divider colour, size and margins are read now, so divider setters called after this have
        // no effect until the next setImages or setContentImages.
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(dividerColor).size(dividerWidth)
                .margin(dividerPaddingTop, dividerPaddingBottom).build());
        addView(mRecyclerView);
        mRecyclerView.setAdapter(new ContentImageAdapter());
    }

    private void initViews() {
        removeAllViews();
        mRecyclerView = new RecyclerView(context);
        RecyclerLayoutManager linearLayoutManager = new RecyclerLayoutManager(context, LinearLayout.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(dividerColor).size(dividerWidth)
                .margin(dividerPaddingTop, dividerPaddingBottom).build());
        addView(mRecyclerView);
        mRecyclerView.setAdapter(new ImageAdapter());
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        @Override
        public int getItemCount() {
            return mCount;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder vh, int position) {
            // Since getItemCount is mCount, position is always below mCount and the modulo leaves
            // it unchanged, e.g. 2 % 5 = 2. With mCount 0, binding never runs.
            position = position % mCount;
            final DDComponentBean imageBean = mImgs.get(position);
            vh.setItemData(imageBean);
            // The background and tap handler are set only if a listener exists at bind time, so
            // one set later reaches only items bound afterwards.
            if (itemClickListener != null) {
                vh.itemView.setBackgroundDrawable(itemBg);
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClick(imageBean);
                    }
                });
            }
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder wraps the inflated root view (item.holder) and keeps the SlipItemView so
            // binding can reach its injected views.
            SlipItemView item = new SlipItemView(context, module, listConfig);
            ImageViewHolder vh = new ImageViewHolder(item.holder);
            vh.setItem(item);
            return vh;
        }
    }
    class ContentImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        @Override
        public int getItemCount() {
            return mCount;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder vh, int position) {
            position = position % mCount;
            final DDPhotoBean imageBean = mContentImgs.get(position);
            vh.setItemContentData(imageBean);
            if (itemClickListener != null) {
                vh.itemView.setBackgroundDrawable(itemBg);
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onContentClick(imageBean);
                    }
                });
            }
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SlipItemView item = new SlipItemView(context, module, listConfig);
            ImageViewHolder vh = new ImageViewHolder(item.holder);
            vh.setItem(item);
            return vh;
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private SlipItemView item;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public void setItem(SlipItemView item) {
            this.item = item;
        }

        public void setItemData(DDComponentBean data) {
            // Position is always passed as 0; the item's data comes from the bean itself.
            this.item.setData(0, data);
        }
        public void setItemContentData(DDPhotoBean data) {
            item.setContentCmpViewAndData(0, data);
        }
    }

    class SlipItemView extends DDComponentBase {
        @InjectByName
        private DDImageView iv_indexpic;
        @InjectByName
        private DDTextView tv_title, tv_summary;
        @InjectByName
        private ViewStub iv_new;

        /**
         * Indexed by listConfig.getStyle(); e.g. style 2 uses cmp_item_side_slip_3, while a
         * negative style or 4 and above falls back to the first layout.
         */
        private int[] layoutIds = new int[]{
                R.layout.cmp_item_side_slip_1,
                R.layout.cmp_item_side_slip_2,
                R.layout.cmp_item_side_slip_3,
                R.layout.cmp_item_side_slip_4
        };
        private int picWidth;
        private int picHeight;

        public SlipItemView(Context context, DDModule module, DDListConfig listConfig) {
            super(context, module, listConfig);
            int layoutID = layoutIds[0];
            if (listConfig.getStyle() >= 0 && listConfig.getStyle() < layoutIds.length) {
                layoutID = layoutIds[listConfig.getStyle()];
            }
            this.holder = DDApplication.getView(context, layoutID);
            // Fills the @InjectByName fields from the inflated view, so it must run before
            // tv_title, tv_summary and iv_indexpic are used below.
            Injection.init(this, holder);
            initView();
            tv_title.init(listConfig.title);
            tv_summary.init(listConfig.brief);
            // Config sizes are converted with to320 before use, and listConfig.indexPic must be
            // non-null here. The cast below needs indexpic_layout to sit in a LinearLayout in
            // every layout.
            picWidth = DDScreenUtils.to320(listConfig.indexPic.width);
            picHeight = DDScreenUtils.to320(listConfig.indexPic.height);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indexpic_layout.getLayoutParams();
            params.width = picWidth;
            params.height = picHeight;
            indexpic_layout.setLayoutParams(params);
            // Passes the picture size and the outer size, which is the picture plus converted item
            // paddings, e.g. width 100 with paddings 10 and 10 gives 120.
            initCornerViews(picWidth, picHeight,
                    picWidth + DDScreenUtils.to320(listConfig.itemPaddingLeft) + DDScreenUtils.to320(listConfig.itemPaddingRight),
                    picHeight + DDScreenUtils.to320(listConfig.itemPaddingTop) + DDScreenUtils.to320(listConfig.itemPaddingBottom));
        }

        @Override
        public int getVisibilityInThisComponent() {
            return View.INVISIBLE;
        }
        @Override
        public void setData(int position, Object data) {
            super.setData(position, data);
            if (isNavComponent()) {
                setNavData();
            } else {
                setListUiData();
            }
        }
        @Override
        public void setContentCmpViewAndData(int position, Object data) {
            super.setContentCmpViewAndData(position, data); //用于内容区重载

            // Data must be a DDPhotoBean or null; a null bean loads an empty URL.
            DDPhotoBean img = (DDPhotoBean) data;
            // 赋值，设置数据
            setContentUiData(img);
        }
        public void setContentUiData(DDPhotoBean img) {
            // Content mode shows only the picture, hiding both texts.
            tv_title.setVisibility(GONE);
            tv_summary.setVisibility(GONE);
            // Corner radius comes from indexPic.leftTopRadius after conversion, or 0 without an
            // indexPic config.
            Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(mContext,
                    mListConfig.indexPic == null ? 0 : DDScreenUtils.to320(mListConfig.indexPic.leftTopRadius));
            DDImageLoader.loadImage(mContext, img == null? "": img.getImageUrl(picWidth, picHeight), iv_indexpic, transform);
        }
        @Override
        protected int[] initMargins() {
            return new int []{0,0,0,0};
        }
        @Override
        public void setListUiData() {
            tv_title.setValue(getTitle());
            // List mode clears the summary; only navigation data fills it.
            tv_summary.setValue("");
            DDImage image = getCover();
            Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(mContext,
                    mListConfig.indexPic == null ? 0 : DDScreenUtils.to320(mListConfig.indexPic.leftTopRadius));
            DDImageLoader.loadImage(mContext, image == null ? "" : image.getImageUrl(picWidth, picHeight), iv_indexpic, transform);
        }

        @Override
        public void setNavData() {
            tv_title.setValue(getNavTitle());
            tv_summary.setValue(getDescription());
            // The stored flag is keyed by the item's URL and defaults to true. The badge shows
            // only when the item's is_new is the string "true" and the flag is still true, and
            // iv_new is checked for null before either change.
            boolean is_new = DDNavigatorSharePreference.getSp().getBoolean(getUrl(), true) ;
            if ("true".equals(getIs_new() ) && is_new ){
                if (iv_new != null) {
                    iv_new.setVisibility(VISIBLE);
                }
            } else {
                if (iv_new != null) {
                    iv_new.setVisibility(GONE);
                }
            }
            Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(mContext,
                    mListConfig.indexPic != null ? DDScreenUtils.to320(mListConfig.indexPic.leftTopRadius):0);
            // Passes both the normal and the selected icon to the loader, with the same corner
            // transform as the other modes.
            DDImageLoader.loadImage(mContext, getIcon(), getSelected_icon(), iv_indexpic, transform);
        }

    }

    /**
     * onClick serves items from setImages and onContentClick serves items from setContentImages.
     */
    public interface OnItemClickListener {
        void onClick(DDComponentBean bean);
        void onContentClick(DDPhotoBean photo);
    }
}

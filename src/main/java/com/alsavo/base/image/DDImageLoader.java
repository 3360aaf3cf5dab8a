/*
 * Static Glide helpers: plain loads into an ImageView, loads through a bitmap transformation, and
 * a chained load that builds a selected/pressed state drawable. CornerTransform crops to the
 * display size and then draws the result with rounded corners.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class DDImageLoader {
    public static Transformation<Bitmap> getCornerTransform(Context context, int radius) {
        return new CornerTransform(context, radius);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transform) {
        Glide.with(context).load(url).bitmapTransform(transform).into(imageView);
    }

    /** 加载图标，视图选中或按下时显示选中图标 */
    public static void loadImage(final Context context, String icon, final String selectedIcon,
                                 final ImageView imageView, final Transformation<Bitmap> transform) {
        // The selected icon is requested only after the normal icon arrives, so the drawable is
        // set only when both loads succeed; if either fails, the view is left unchanged.
        Glide.with(context).load(icon).asBitmap().transform(transform).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap iconBitmap, GlideAnimation<? super Bitmap> animation) {
                Glide.with(context).load(selectedIcon).asBitmap().transform(transform).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap selectedBitmap, GlideAnimation<? super Bitmap> animation) {
                        StateListDrawable drawable = new StateListDrawable();
                        BitmapDrawable selected = new BitmapDrawable(context.getResources(), selectedBitmap);
                        // Selected and pressed share one bitmap.
                        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
                        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
                        // The empty state set matches every state, and StateListDrawable uses the
                        // first match, so this default must be added last.
                        drawable.addState(new int[0], new BitmapDrawable(context.getResources(), iconBitmap));
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        });
    }

    private static class CornerTransform extends BitmapTransformation {
        private final int radius;

        CornerTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // 先按显示尺寸裁剪，圆角才不随图片缩放
            Bitmap cropped = TransformationUtils.centerCrop(null, source, outWidth, outHeight);
            // The output is always a new ARGB_8888 bitmap of exactly outWidth by outHeight.
            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP maps the cropped bitmap from the origin; because it already has the output
            // size, its pixels line up with the rounded rect.
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The radius is in pixels and is the same for all four corners.
            new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so different radii cache separately; radius 8
            // gives "corner8".
            return "corner" + radius;
        }
    }
}

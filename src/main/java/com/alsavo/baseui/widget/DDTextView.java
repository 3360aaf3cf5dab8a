/*
 * TextView that can take its size and colour from a DDListConfig.TextStyle; setValue just sets the
 * text.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDListConfig;

public class DDTextView extends TextView {
    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(DDListConfig.TextStyle style) {
        // A null style leaves the view's size and colour unchanged.
        if (style != null) {
            // Size is scaled from design units to pixels; 14 on a 720 px screen gives 31 px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DDScreenUtils.to320(style.size));
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            setTextColor(Color.parseColor(style.color));
        }
    }

    public void setValue(String value) {
        setText(value);
    }
}

/*
 * Fluent wrapper around a MaterialDialog.Builder. Each setter forwards to the builder and returns
 * this, so calls chain. show() builds a new MaterialDialog from the builder's current settings,
 * passes its content, title and both action buttons to DDTextUtils.excludeFontPadding, and shows
 * it. Button callbacks are translated from the library's DialogAction into this class's
 * SingleButtonCallback with the int constants below. get() and dismiss() act on the dialog from
 * the latest show(), and get() returns null before the first one.
 */
package com.alsavo.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alsavo.baseui.utils.DDTextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DDDialog {
    /**
     * Collects every setting; mMaterialDialog stays null until show() builds it.
     */
    private final MaterialDialog.Builder mBuilder;

    private MaterialDialog mMaterialDialog;
    private Context mContext;

    public DDDialog(Context context) {
        mContext = context;
        mBuilder = new MaterialDialog.Builder(context);
    }

    /**
     * 设置标题
     *
     * @param titleRes the resource of text for the title.
     */
    public DDDialog title(@StringRes int titleRes) {
        // getText keeps any styling in the string resource, since it returns a CharSequence rather
        // than a plain String.
        title(mContext.getText(titleRes));
        return this;
    }

    /**
     * 设置标题
     *
     * @param title The title text.
     */
    public DDDialog title(@NonNull CharSequence title) {
        mBuilder.title(title);
        return this;
    }

    /**
     * 设置标题对齐方式
     *
     * @param gravityScope 两个选项： GRAVITY_START / GRAVITY_CENTER
     */
    public DDDialog titleGravity(@GravityScope int gravityScope) {
        // Any value other than GRAVITY_START, including unlisted ints, maps to CENTER.
        mBuilder.titleGravity(gravityScope == GRAVITY_START ? GravityEnum.START : GravityEnum.CENTER);
        return this;
    }

    /**
     * 设置内容
     *
     * @param contentRes the resource of text for the content.
     */
    public DDDialog content(@StringRes int contentRes) {
        content(mContext.getText(contentRes));
        return this;
    }

    /**
     * 设置内容
     *
     * @param content The content.
     */
    public DDDialog content(@NonNull CharSequence content) {
        mBuilder.content(content);
        return this;
    }

    /**
     * 设置内容对齐方式
     *
     * @param gravityScope 两个选项：GRAVITY_START/GRAVITY_CENTER
     */
    public DDDialog contentGravity(@GravityScope int gravityScope) {
        // Same mapping as titleGravity: anything but GRAVITY_START centres the content.
        mBuilder.contentGravity(gravityScope == GRAVITY_START ? GravityEnum.START : GravityEnum.CENTER);
        return this;
    }

    /**
     * 设置内容颜色
     *
     * @param color color
     */
    public DDDialog contentColor(@ColorInt int color) {
        mBuilder.contentColor(color);
        return this;
    }

    public DDDialog negativeColor(@NonNull ColorStateList colorStateList) {
        mBuilder.negativeColor(colorStateList);
        return this;
    }

    public DDDialog negativeColor(@ColorInt int color) {
        mBuilder.negativeColor(color);
        return this;
    }

    /**
     * 设置返回键文字
     */
    public DDDialog negativeText(@StringRes int negativeRes) {
        return negativeText(mContext.getText(negativeRes));
    }

    /**
     * 设置返回键文字
     */
    public DDDialog negativeText(@NonNull CharSequence message) {
        mBuilder.negativeText(message);
        return this;
    }

    public DDDialog onNegative(@NonNull final SingleButtonCallback callback) {
        // The callback receives this wrapper's built dialog from get() rather than the library's
        // dialog argument, and always DIALOG_ACTION_NEGATIVE whatever the library reports.
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                callback.onClick(get(), DIALOG_ACTION_NEGATIVE);
            }
        });
        return this;
    }

    public DDDialog onPositive(@NonNull final SingleButtonCallback callback) {
        // Mirrors onNegative, always reporting DIALOG_ACTION_POSITIVE.
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                callback.onClick(get(), DIALOG_ACTION_POSITIVE);
            }
        });
        return this;
    }

    public DDDialog positiveColor(@NonNull ColorStateList colorStateList) {
        mBuilder.positiveColor(colorStateList);
        return this;
    }

    public DDDialog positiveColor(@ColorInt int color) {
        mBuilder.positiveColor(color);
        return this;
    }

    /**
     * 设置确定键文字
     */
    public DDDialog positiveText(@StringRes int positiveRes) {
        return positiveText(mContext.getText(positiveRes));
    }

    /**
     * 设置确定键文字
     */
    public DDDialog positiveText(@NonNull CharSequence message) {
        mBuilder.positiveText(message);
        return this;
    }

    /**
     * 设置点击外部是否可取消
     */
    public DDDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mBuilder.canceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 监听按键事件
     */
    public DDDialog keyListener(DialogInterface.OnKeyListener onKeyListener) {
        mBuilder.keyListener(onKeyListener);
        return this;
    }

    /**
     * 设置加载转动进度
     */
    public DDDialog progress() {
        // Requests an indeterminate progress indicator; the max of 0 has no meaning for an
        // indeterminate bar.
        mBuilder.progress(true, 0);
        return this;
    }

    public DDDialog progressIndeterminateStyle(boolean horizontal) {
        mBuilder.progressIndeterminateStyle(horizontal);
        return this;
    }

    public DDDialog show() {
        // Each call builds a new dialog and replaces the reference, so settings changed after one
        // show() only take effect at the next show().
        mMaterialDialog = mBuilder.build();
        DDTextUtils.excludeFontPadding(mMaterialDialog.getContentView(), mMaterialDialog.getTitleView(),
                mMaterialDialog.getActionButton(DialogAction.NEGATIVE), mMaterialDialog.getActionButton(DialogAction.POSITIVE));
        mMaterialDialog.show();
        return this;
    }

    public void dismiss() {
        // Makes dismiss a no-op before the first show().
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
    }

    public Dialog get() {
        return mMaterialDialog;
    }

    /**
     * Lint restricts the gravity parameters to the two constants below; SOURCE retention means
     * nothing of it remains at runtime.
     */
    @IntDef({GRAVITY_START, GRAVITY_CENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityScope {
    }

    @IntDef({DIALOG_ACTION_NEGATIVE, DIALOG_ACTION_POSITIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogActionScope {
    }

    //Gravity.START
    public static final int GRAVITY_START = 0;
    //Gravity.CENTER
    public static final int GRAVITY_CENTER = 1;

    //DialogAction.NEGATIVE
    public static final int DIALOG_ACTION_NEGATIVE = 0;
    //DialogAction.POSITIVE
    public static final int DIALOG_ACTION_POSITIVE = 1;

    /**
     * Replaces the library's callback type so callers see a plain Dialog and an int action.
     */
    public interface SingleButtonCallback {
        /**
         * 单个按钮点击事件
         * @param dialog The dialog the button click occurred in.
         * @param which The {@link DialogActionScope active button} that was clicked.
         */
        void onClick(@NonNull Dialog dialog, @DialogActionScope int which);
    }
}

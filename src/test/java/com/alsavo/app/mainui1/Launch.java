/*
 * Robolectric driver that prints visible view trees and saves screenshots. launch runs steps from
 * the "steps" system property, separated by ";", where "back" sends the back key and any other
 * step clicks the view with that text. example shows DDDialog and SideSlipWidget. The static
 * helpers are also used by DDMainActivity1Test.
 */
package com.alsavo.app.mainui1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.baseui.dialog.DDDialog;
import com.alsavo.baseui.slide.SideSlipWidget;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDPhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Counts screenshots across every show call in the process, so file names don't repeat.
     */
    private static int shots;

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(DDMainActivity1.class).setup().get();
        show(activity, activity.getWindow().getDecorView(), "start");
        // An empty property gives one empty step, which only prints the screen again.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.equals("back")) {
                back(activity);
            } else if (!step.isEmpty()) {
                find(activity.getWindow().getDecorView(), step).performClick();
            }
            show(activity, activity.getWindow().getDecorView(), step);
        }
    }

    @Test
    public void example() throws Exception {
        Activity activity = Robolectric.buildActivity(DDMainActivity1.class).setup().get();
        Dialog dialog = new DDDialog(activity).title(R.string.dd_dialog_title).content(R.string.dd_dialog_content)
                .negativeText(R.string.dd_dialog_negative).positiveText(R.string.dd_dialog_positive)
                .onPositive((shown, which) -> System.out.println("onPositive: " + which)).show().get();
        show(activity, dialog.getWindow().getDecorView(), "DDDialog");
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        DDDialog progress = new DDDialog(activity).content("加载中").progress().show();
        show(activity, progress.get().getWindow().getDecorView(), "progress");
        progress.dismiss();
        SideSlipWidget widget = new SideSlipWidget(activity, null);
        DDListConfig config = new DDListConfig();
        config.indexPic = new DDListConfig.IndexPic();
        config.indexPic.width = config.indexPic.height = 100;
        widget.setConfig(null, config);
        widget.setItemClickListener(new SideSlipWidget.OnItemClickListener() {
            public void onClick(DDComponentBean bean) {
            }

            public void onContentClick(DDPhotoBean photo) {
                System.out.println("onContentClick: " + photo.url);
            }
        });
        DDPhotoBean blue = new DDPhotoBean(), green = new DDPhotoBean();
        blue.url = "file:///android_asset/blue.png";
        green.url = "file:///android_asset/green.png";
        widget.setContentImages(Arrays.asList(blue, green));
        activity.setContentView(widget);
        show(activity, widget, "SideSlipWidget");
        ((ViewGroup) widget.getChildAt(0)).getChildAt(1).performClick();
    }

    public static void back(Activity activity) {
        // Sends down then up so the activity receives a complete key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Lets Glide's loads land. */
    public static void idle() {
        // Runs 20 rounds of about 25 ms each, roughly half a second, sleeping and then running
        // queued main-looper tasks, so results from background loads get posted.
        for (int i = 0; i < 20; i++) {
            LockSupport.parkNanos(25_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search for a TextView with this exact text; a match that is not shown returns
     * null.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                // If the match is not clickable but this group is, the group is returned, so
                // clicks reach the clickable container; this repeats at each level going up.
                return found.isClickable() || !view.isClickable() ? found : view;
            }
        }
        return null;
    }

    public static void show(Activity activity, View root, String step) throws Exception {
        idle();
        System.out.println("== " + step + (activity.isFinishing() ? " (activity finishing)" : ""));
        print(root, "");
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so each toast is printed once.
            ShadowToast.reset();
        }
        // The root must already be laid out, because createBitmap throws for a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist for the file to open.
        String file = "target/screen-" + (++shots) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void print(View view, String indent) {
        // Hidden views and their subtrees are skipped. Visible leaves print their class, their
        // quoted text or "(image)", and whether they are selected.
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        } else if (view.isShown()) {
            String shows = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
                    : view instanceof ImageView && ((ImageView) view).getDrawable() != null ? "(image)" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + shows + (view.isSelected() ? " [selected]" : ""));
        }
    }
}

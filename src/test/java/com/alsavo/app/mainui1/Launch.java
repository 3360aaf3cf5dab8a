package com.alsavo.app.mainui1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The host's part: starts the app as Android does, then carries out -Dsteps ("更多;频道;back": a tap on
 * the visible view showing that text, or the back key), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private static int shots;

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(DDMainActivity1.class).setup().get();
        show(activity, activity.getWindow().getDecorView(), "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.equals("back")) {
                back(activity);
            } else if (!step.isEmpty()) {
                find(activity.getWindow().getDecorView(), step).performClick();
            }
            show(activity, activity.getWindow().getDecorView(), step);
        }
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The visible view showing text, or the clickable one around it; null if none. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found.isClickable() || !view.isClickable() ? found : view;
            }
        }
        return null;
    }

    /** Lets Glide's loads land, then prints the visible views, a new toast and finishing, and writes a screenshot. */
    static void show(Activity activity, View root, String step) throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + step + (activity.isFinishing() ? " (activity finishing)" : ""));
        print(root, "");
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + (++shots) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void print(View view, String indent) {
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        } else if (view.isShown()) {
            String shows = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : "";
            if (view instanceof ImageView) {
                shows = ((ImageView) view).getDrawable() == null ? "(no image)" : "(image)";
            }
            System.out.println(indent + view.getClass().getSimpleName() + " " + shows + (view.isSelected() ? " [selected]" : ""));
        }
    }
}

/*
 * Builds a DDDialog on a Robolectric activity with one callback shared by both buttons and checks
 * that nothing exists before show. It then clicks each button and checks which dialog and action
 * code the callback recorded. Last, it shows and dismisses an indeterminate progress dialog.
 */
package com.alsavo.baseui.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alsavo.app.mainui1.DDMainActivity1;
import com.alsavo.baseui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDDialogTest {
    /**
     * The callback writes these fields. The start value of -1 makes the action check fail if no
     * click reaches the callback.
     */
    private Dialog clickedDialog;
    private int clickedAction = -1;

    @Test
    public void buttonsCallBackWithTheShownDialogAndTheirActionAndProgressShows() {
        Activity activity = Robolectric.buildActivity(DDMainActivity1.class).setup().get();
        DDDialog.SingleButtonCallback callback = (dialog, which) -> {
            clickedDialog = dialog;
            clickedAction = which;
        };
        DDDialog ddDialog = new DDDialog(activity).title(R.string.dd_dialog_title).content(R.string.dd_dialog_content)
                .negativeText(R.string.dd_dialog_negative).positiveText(R.string.dd_dialog_positive)
                .onNegative(callback).onPositive(callback);
        // The test expects no underlying dialog before show. The dismiss that follows must not
        // throw in this state.
        assertNull(ddDialog.get());
        ddDialog.dismiss();
        // show returns the same DDDialog, so get yields the MaterialDialog whose buttons are
        // clicked below.
        MaterialDialog shown = (MaterialDialog) ddDialog.show().get();
        assertFalse(shown.getTitleView().getIncludeFontPadding());
        shown.getActionButton(DialogAction.NEGATIVE).performClick();
        // The callback is expected to receive the shown MaterialDialog itself, not a wrapper.
        assertSame(shown, clickedDialog);
        assertEquals(DDDialog.DIALOG_ACTION_NEGATIVE, clickedAction);
        shown.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(DDDialog.DIALOG_ACTION_POSITIVE, clickedAction);
        // The progress dialog has content text but no buttons.
        DDDialog progress = new DDDialog(activity).content("加载中").progress().show();
        assertTrue(((MaterialDialog) progress.get()).getProgressBar().isIndeterminate());
        progress.dismiss();
        assertFalse(progress.get().isShowing());
    }
}

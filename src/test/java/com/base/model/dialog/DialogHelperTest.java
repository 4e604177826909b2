package com.base.model.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.base.model.R;
import com.base.model.binding.dialog.PopupDialog;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Dialogs DialogHelper builds for the editor: the exit-multi-select prompt and the missing Excel
 * source prompt, shown from an Activity and driven through their buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DialogHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void exitMultipleConfirmRunsCallbackAndCloses() {
        AtomicInteger exits = new AtomicInteger();
        PopupDialog dialog = DialogHelper.createExitMultipleDialog(activity, exits::incrementAndGet);
        assertTrue("the dialog shows itself", dialog.isShowing());
        TextView confirm = dialog.findViewById(R.id.text_conform);
        assertEquals(activity.getString(R.string.main_cancel_multi_element), confirm.getText().toString());

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, exits.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitMultipleCloseIconOnlyDismisses() {
        AtomicInteger exits = new AtomicInteger();
        PopupDialog dialog = DialogHelper.createExitMultipleDialog(activity, exits::incrementAndGet);

        dialog.findViewById(R.id.text_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, exits.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rebindExcelButtonsRunTheirOwnCallback() {
        AtomicInteger disconnects = new AtomicInteger();
        AtomicInteger rebinds = new AtomicInteger();
        PopupDialog dialog = DialogHelper.createRebindExcelTipsDialog(activity,
                disconnects::incrementAndGet, rebinds::incrementAndGet);
        dialog.show();
        dialog.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, disconnects.get());
        assertEquals(1, rebinds.get());
        assertFalse(dialog.isShowing());

        dialog = DialogHelper.createRebindExcelTipsDialog(activity,
                disconnects::incrementAndGet, rebinds::incrementAndGet);
        dialog.show();
        dialog.findViewById(R.id.common_cancel_confirm_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, disconnects.get());
        assertEquals(1, rebinds.get());
        assertFalse(dialog.isShowing());
    }
}

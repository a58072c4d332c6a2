/*
 * Runs the app end to end as the launcher would. It resolves the package's launch intent, checks
 * that it targets LoginActivity and logs in with the key that a long press on the icon copies. It
 * then starts MainActivity from the intent login sent, with ShizukuStandIn already handed over.
 * The screens, the latest dialog and the latest toast are printed to standard output, and the
 * asserts check only a few key points.
 */
package com.Jalretix.luo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shizuku.ShizukuStandIn;

/**
 * The start: the app launched the way Android's launcher does, under Robolectric (its host here).
 * It prints the login screen, logs in through the app's own key flow (long press copies the key,
 * paste, 登录) with the Shizuku stand-in handed over, and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @After
    public void stopShizuku() {
        ShizukuStandIn.goAway();
    }

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest as Robolectric reads it, so the assert below
        // shows that LoginActivity is the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        String loginScreen = Ui.screen(login);
        System.out.println("== LoginActivity\n" + loginScreen);
        assertTrue(loginScreen.contains("星河Mode卡密系统"));

        View icon = Ui.find(login.getWindow().getDecorView(), ImageView.class, null);
        icon.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        EditText key = Ui.find(login.getWindow().getDecorView(), EditText.class, null);
        // Pastes what the long press copied, as a user would.
        key.setText(clipboard.getPrimaryClip().getItemAt(0).getText());
        // 登录 is found as a TextView, which also matches a Button since Button extends TextView.
        Ui.find(login.getWindow().getDecorView(), TextView.class, "登录").performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Handed over before MainActivity is built, so its start finds a binder whose permission
        // is already granted.
        ShizukuStandIn.handOver(context, true, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the dialog and toast posted at start exist before they are printed.
        shadowOf(Looper.getMainLooper()).idle();
        String mainScreen = Ui.screen(main);
        System.out.println("== MainActivity\n" + mainScreen);
        // This is whichever dialog was shown last at start, for example the device list.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
        System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        assertTrue(mainScreen.contains("满血显卡"));
        assertTrue(main.permissionGranted);
    }
}

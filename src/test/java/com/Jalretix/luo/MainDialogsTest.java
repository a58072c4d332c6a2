/*
 * Checks the dialogs MainActivity opens for information: the extra buttons of the list dialogs,
 * device info, donation, the changelog, and the group links in the feedback dialog. Each test
 * starts a fresh MainActivity through MainStartTest.start() without handing over Shizuku. Dialogs
 * are read through Ui, which always takes the latest AlertDialog shown. A group link first shows a
 * ProgressDialog and opens only after a 500 ms delay on the main looper, so the tests advance the
 * looper's clock to see the intent.
 */
package com.Jalretix.luo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** MainActivity's dialogs and the links that open other apps. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void startMain() {
        main = MainStartTest.start();
    }

    @Test
    public void listDialogsShowTheirTutorialOrIntro() {
        // Each pair is a main button and the title of the dialog that its list's positive button
        // opens.
        String[][] buttons = {{"游戏插帧", "使用教程"}, {"更多功能", "使用教程"}, {"功能清除", "使用教程"}, {"未开放", "攻略"}};
        for (String[] button : buttons) {
            Ui.tap(main, button[0]);
            AlertDialog list = Ui.dialog();
            Ui.tapDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals(button[1], Ui.dialogTitle());
            // The list must still be showing after its positive button has opened the next dialog,
            // so that button does not dismiss it.
            assertTrue(list.isShowing());
        }
    }

    @Test
    public void deviceInfoShowsTheBuildAndScreen() {
        Ui.tap(main, "更多功能");
        // In the 更多功能 list, the neutral button opens device info.
        Ui.tapDialog(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("设备信息", Ui.dialogTitle());
        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        String info = Ui.dialogMessage();
        assertTrue(info.contains("设备型号: " + Build.MODEL + "\n"));
        assertTrue(info.contains("SDK 版本: 35\n"));
        // The resolution line is built from the activity's own DisplayMetrics, width first, joined
        // by "×".
        assertTrue(info.contains("分辨率: " + screen.widthPixels + "×" + screen.heightPixels + "\n"));
    }

    @Test
    public void donateShowsTheImageAndItsRules() {
        Ui.tap(main, "捐赠支持");
        assertEquals("捐赠支持", Ui.dialogTitle());
        // The image sits in the dialog's custom view (android.R.id.custom), not in its message.
        ImageView image = Ui.find(Ui.dialog().findViewById(android.R.id.custom), ImageView.class, null);
        assertEquals(R.drawable.捐赠支持, shadowOf(image.getDrawable()).getCreatedFromResId());
        Ui.tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("捐赠守则", Ui.dialogTitle());
    }

    @Test
    public void changelogShowsTheReleases() {
        Ui.tap(main, "更新日志");
        assertEquals("更新日志", Ui.dialogTitle());
        assertTrue(Ui.dialogMessage().startsWith("星河v1.7.4\n"));
        assertTrue(Ui.dialogMessage().endsWith("☆感谢你对星河Mode的支持★"));
    }

    private void tapGroupLink(int index) {
        Ui.tap(main, "问题反馈");
        TextView message = Ui.dialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The feedback message is a Spanned that carries ClickableSpans; index picks the link, and
        // its onClick is called directly with the message view.
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(message);
        // Idling runs what the click posted, which here is showing the progress dialog.
        Ui.idle();
    }

    @Test
    public void feedbackLinksShowProgressThenOpenTheirGroup() {
        String[] groups = {"uin=100000001", "uin=100000002"};
        for (int i = 0; i < groups.length; i++) {
            tapGroupLink(i);
            ProgressDialog progress = (ProgressDialog) Ui.dialog();
            assertTrue(progress.isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
            // Before 500 ms no activity has been started; advancing the clock by 500 ms runs the
            // delayed step that fires the VIEW intent and dismisses the progress dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent group = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, group.getAction());
            assertTrue(group.getDataString().endsWith("card_type=group&" + groups[i]));
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void feedbackLinkWithoutNetworkSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapGroupLink(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("网络不可用，请连接网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // On the no-network path the progress dialog is dismissed all the same.
        assertFalse(Ui.dialog().isShowing());
    }
}

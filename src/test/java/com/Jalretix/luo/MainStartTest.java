/*
 * Checks what MainActivity does as it starts. It copies its bundled script assets into the
 * external files folder and shows the device-support dialog, with its three-second countdown, only
 * on some starts. It then gives a network toast, and its dialogs and flags depend on whether
 * Shizuku is absent, granted or refused. start() is also used by the other test classes: it builds
 * the activity through resume and idles the main looper so that posted work, the first dialog
 * included, has run. Tests that hand over ShizukuStandIn rely on @After to kill it.
 */
package com.Jalretix.luo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import shizuku.ShizukuStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopShizuku() {
        ShizukuStandIn.goAway();
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what the activity posted while starting, such as its first dialog and the
        // network toast.
        Ui.idle();
        return main;
    }

    @Test
    public void startCopiesTheScriptsAndShowsTheDeviceListWithItsButtonLockedForThreeSeconds() throws Exception {
        start();
        // Each asset folder holds 11 scripts, and each copy must match its asset's bytes.
        assertEquals(11, context.getAssets().list("清除").length);
        assertEquals(11, context.getAssets().list("优化").length);
        for (String folder : new String[] {"优化", "清除"}) {
            for (String name : context.getAssets().list(folder)) {
                try (InputStream asset = context.getAssets().open(folder + "/" + name)) {
                    // The copy keeps its folder and file name under getExternalFilesDir(null), the
                    // folder in which ShizukuStandIn runs commands.
                    File copy = new File(context.getExternalFilesDir(null), folder + "/" + name);
                    assertEquals(new String(asset.readAllBytes()), new String(Files.readAllBytes(copy.toPath())));
                }
            }
        }

        assertEquals("设备支持名单", Ui.dialogTitle());
        Button ok = Ui.dialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ok.isEnabled());
        assertEquals("明白(3)", ok.getText().toString());
        // The button reads "明白(3)" at the start, still "明白(1)" after 2.9 s, and is enabled as "明白"
        // after 3.1 s, so the count drops once a second and the button unlocks at three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(ok.isEnabled());
        assertEquals("明白(1)", ok.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ok.isEnabled());
        assertEquals("明白", ok.getText().toString());
        ok.performClick();
        assertFalse(Ui.dialog().isShowing());
        // With Robolectric's default network in place, starting shows the success toast.
        assertEquals("网络连接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceListShowsOnTheFirstAndEveryTenthStartOnly() {
        start();
        AlertDialog first = Ui.dialog();
        start();
        assertSame(first, Ui.dialog());
        // Writing 8 makes the next start count 9, which shows no new dialog, and the one after it
        // count 10, which shows one; assertSame proves that no newer dialog appeared.
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putInt("install_dialog_count", 8).commit();
        start();
        assertSame(first, Ui.dialog());
        start();
        assertNotSame(first, Ui.dialog());
        assertEquals("设备支持名单", Ui.dialogTitle());
    }

    @Test
    public void networkToastSaysWhenThereIsNoNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutShizukuACommandOffersTheDownloadPage() {
        MainActivity main = start();
        // With no binder handed over, shizukuAvailable is false and running a command opens the
        // 未下载 dialog instead.
        assertFalse(main.shizukuAvailable);
        Ui.tap(main, "游戏插帧");
        Ui.tapItem(0);
        assertEquals("未下载", Ui.dialogTitle());
        AlertDialog download = Ui.dialog();
        // Its positive button first shows a ProgressDialog, and only 500 ms later dismisses it and
        // opens the download page with ACTION_VIEW.
        Ui.tapDialog(AlertDialog.BUTTON_POSITIVE);
        AlertDialog progress = Ui.dialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(progress.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://shizuku.rikka.app/download/", page.getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clicks the saved 未下载 dialog, because Ui.dialog() now returns the ProgressDialog.
        download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(Ui.dialog().isShowing());
        assertEquals("网络不可用，请连接网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shizukuPermissionIsAskedForAndTheAnswerShown() {
        // Not granted yet, but the user allows: the app asks, the answer arrives on the main
        // looper that start() idles, and 成功授权 is shown.
        ShizukuStandIn.handOver(context, false, true);
        MainActivity main = start();
        assertEquals("成功授权", Ui.dialogTitle());
        assertTrue(main.permissionGranted);

        AlertDialog answer = Ui.dialog();
        // Already granted: nothing is asked, so no new dialog appears and the earlier one is still
        // the latest.
        ShizukuStandIn.handOver(context, true, false);
        main = start();
        assertTrue(main.permissionGranted);
        assertSame(answer, Ui.dialog());
    }

    @Test
    public void refusedShizukuPermissionShowsItsDialogAndCommandsOfferTheDownload() {
        // The binder is present but the user refuses, so shizukuAvailable is true,
        // permissionGranted is false and commands still lead to 未下载.
        ShizukuStandIn.handOver(context, false, false);
        MainActivity main = start();
        assertEquals("授权失败", Ui.dialogTitle());
        assertEquals("取消", Ui.dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(main.shizukuAvailable);
        assertFalse(main.permissionGranted);
        Ui.tap(main, "终端模式");
        assertEquals("未下载", Ui.dialogTitle());
    }
}

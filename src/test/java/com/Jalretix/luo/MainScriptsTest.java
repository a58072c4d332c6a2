/*
 * Runs MainActivity's mode buttons, list items and terminal dialog against ShizukuStandIn with
 * permission already granted. The tests check both the text added to outputView and the settings
 * that the scripts leave behind. Each command runs on execThread while stdoutThread and
 * stderrThread copy its streams, so Ui.output joins all three and idles the looper before reading.
 * Settings are read back by running "settings get" through the same terminal dialog, so it uses
 * the same shell and settings file as the scripts. Handing over must come before MainActivity
 * starts so the activity finds the binder, and @After kills it so the next test begins without
 * Shizuku.
 */
package com.Jalretix.luo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import shizuku.ShizukuStandIn;

/** The commands that MainActivity runs through Shizuku, here its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScriptsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ShizukuStandIn shizuku;

    @Before
    public void startWithShizuku() {
        // Already granted and the user would allow, so start() meets no permission prompt.
        shizuku = ShizukuStandIn.handOver(context, true, true);
        main = MainStartTest.start();
    }

    @After
    public void stopShizuku() {
        ShizukuStandIn.goAway();
    }

    /** Starts a command through the Terminal dialog. */
    private void type(String command) {
        Ui.tap(main, "终端模式");
        // The only EditText in the dialog's window is the command field.
        Ui.find(Ui.dialog().getWindow().getDecorView(), EditText.class, null).setText(command);
        Ui.tapDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Runs a command through the Terminal dialog and gives its output. */
    private String terminal(String command) throws InterruptedException {
        type(command);
        return Ui.output(main);
    }

    private String setting(String namespace, String key) throws InterruptedException {
        // trim() drops the newline at the end of the command's output.
        return terminal("settings get " + namespace + " " + key).trim();
    }

    @Test
    public void modeButtonShowsItsIntroFirstAndRunsItsScriptOnTheSecondTap() throws Exception {
        // Each row is a button label, then the namespace, key and value its script writes; the
        // script prints them as "label: namespace key = value".
        String[][] modes = {
                {"满血显卡", "global", "updatable_driver_all_apps", "1"},
                {"极致性能", "global", "animator_duration_scale", "0.5"},
                {"均衡日用", "global", "private_dns_specifier", "dns.adguard-dns.com"},
                {"性能模式", "global", "cached_apps_freezer", "disabled"},
                {"续航优化", "global", "low_power", "1"},
        };
        for (String[] mode : modes) {
            String before = main.outputView.getText().toString();
            Ui.tap(main, mode[0]);
            assertEquals(mode[0], Ui.dialogTitle());
            // The first tap only shows the intro dialog titled with the label and runs nothing, so
            // the output is unchanged.
            assertEquals(before, main.outputView.getText().toString());
            // A second tap on the same button runs its script.
            Ui.tap(main, mode[0]);
            assertTrue(Ui.output(main).contains(mode[0] + ": " + mode[1] + " " + mode[2] + " = " + mode[3] + "\n"));
            assertEquals(mode[3], setting(mode[1], mode[2]));
        }
    }

    @Test
    public void anotherButtonBetweenTwoTapsShowsTheIntroAgain() {
        Ui.tap(main, "满血显卡");
        // A tap on another button in between resets the pending first tap, so the third tap shows
        // the intro again; no command starts and execThread stays null.
        Ui.tap(main, "续航优化");
        Ui.tap(main, "满血显卡");
        assertEquals("满血显卡", Ui.dialogTitle());
        assertFalse(main.commandRunning);
        assertEquals(null, main.execThread);
    }

    @Test
    public void frameGenerationRunsEachRateWithItsToasts() throws Exception {
        // Items 0, 1 and 2 of the 游戏插帧 list pick these rates; each script sets both
        // peak_refresh_rate and min_refresh_rate.
        String[] rates = {"90", "120", "144"};
        for (int i = 0; i < rates.length; i++) {
            Ui.tap(main, "游戏插帧");
            Ui.tapItem(i);
            // showedToast looks at every toast shown, since the success toast becomes the latest
            // one once the command ends.
            assertTrue(ShadowToast.showedToast("启动插" + rates[i] + "帧中"));
            // This is an exact match, so in the second and third rounds the output view holds only
            // the latest command's two lines: it is cleared before each command.
            assertEquals("插" + rates[i] + "帧: system peak_refresh_rate = " + rates[i] + "\n插" + rates[i]
                    + "帧: system min_refresh_rate = " + rates[i] + "\n", Ui.output(main));
            assertEquals("启动成功，恭喜您开启插帧，刷新率暴涨提升，B站打开回车热门区可以看到效果", ShadowToast.getTextOfLatestToast());
            assertEquals(rates[i], setting("system", "min_refresh_rate"));
        }
    }

    @Test
    public void moreFeaturesRunTheirScripts() throws Exception {
        // Only the first line of each script's output is checked.
        String[] lines = {"直驱供电: system bypass_charging = 1", "超感触控: secure long_press_timeout = 250",
                "网络优化: global tcp_default_init_rwnd = 60"};
        for (int i = 0; i < lines.length; i++) {
            Ui.tap(main, "更多功能");
            Ui.tapItem(i);
            assertTrue(Ui.output(main).startsWith(lines[i] + "\n"));
        }
    }

    @Test
    public void clearScriptsUndoTheirPartnersAndClearAllUndoesEverything() throws Exception {
        // Each row names a script in the 优化 folder and a setting it writes; item i of the 功能清除
        // list must undo row i, which reads back as "null".
        String[][] partners = {
                {"直驱供电", "system", "bypass_charging"}, {"性能模式", "global", "cached_apps_freezer"},
                {"均衡日用", "global", "private_dns_mode"}, {"续航优化", "global", "low_power"},
                {"满血显卡", "global", "updatable_driver_all_apps"}, {"超感触控", "secure", "multi_press_timeout"},
                {"极致性能", "global", "window_animation_scale"}, {"插120帧", "system", "peak_refresh_rate"},
                {"网络优化", "global", "tcp_default_init_rwnd"},
        };
        // DEVICE_FILES is the app's folder as a device sees it; ShizukuStandIn rewrites that path
        // in each command's stdin to the host folder.
        String dir = ShizukuStandIn.DEVICE_FILES + "/优化/";
        for (int i = 0; i < partners.length; i++) {
            // Running the partner script first gives the clear something to remove.
            terminal("sh " + dir + partners[i][0] + ".sh");
            Ui.tap(main, "功能清除");
            Ui.tapItem(i);
            assertTrue(Ui.output(main).contains(partners[i][1] + " " + partners[i][2]));
            // "settings get" prints "null" for a key that isn't set.
            assertEquals("null", setting(partners[i][1], partners[i][2]));
        }
        for (String[] partner : partners) {
            terminal("sh " + dir + partner[0] + ".sh");
        }
        // Once all nine have run again, 清除游戏增强 removes cached_apps_freezer but leaves
        // peak_refresh_rate at 120, so it clears only part of them.
        terminal("sh " + ShizukuStandIn.DEVICE_FILES + "/清除/清除游戏增强.sh");
        assertEquals("null", setting("global", "cached_apps_freezer"));
        assertEquals("120", setting("system", "peak_refresh_rate"));

        Ui.tap(main, "功能清除");
        // Item 9 comes after the nine partner clears and removes everything.
        Ui.tapItem(9);
        assertTrue(ShadowToast.showedToast("正在清除所有优化数值!"));
        // Waits for the clear-all command so that its final toast has been shown.
        Ui.output(main);
        assertEquals("已全部清除重启手机还原", ShadowToast.getTextOfLatestToast());
        // An empty settings file shows that every key was removed.
        assertEquals("", new String(Files.readAllBytes(shizuku.settingsFile().toPath())));
    }

    @Test
    public void comingSoonItemsShowTheShellsErrorInRed() throws Exception {
        Ui.tap(main, "未开放");
        // Item 1 of 未开放 runs a script that the shell fails on; its error text names the script
        // file.
        Ui.tapItem(1);
        String output = Ui.output(main);
        assertTrue(output, output.contains("末开放.sh"));
        ForegroundColorSpan[] red = ((Spanned) main.outputView.getText()).getSpans(0, output.length(), ForegroundColorSpan.class);
        // Text from stderr is shown with a ForegroundColorSpan of opaque red, 0xFFFF0000 in ARGB.
        assertEquals(0xFFFF0000, red[0].getForegroundColor());
    }

    @Test
    public void terminalRunsATypedCommandAndRefusesBlankInput() throws Exception {
        assertEquals("hi\n", terminal("echo hi"));
        Ui.tap(main, "终端模式");
        // Confirming with the field left empty is refused with a toast before anything runs.
        Ui.tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入命令", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommandEndsOnlyOnceAllItsOutputShows() throws Exception {
        // 500 lines of 20-character padded numbers go to stdout and 500 to stderr, so each of the
        // two reader threads has plenty to copy.
        type("seq -f %020g 1 500; seq -f %020g 501 1000 >&2");
        main.execThread.join();
        Ui.idle();
        // Only execThread was joined, yet all 1000 lines must already show, so execThread has to
        // end only after both readers' lines have been posted.
        assertEquals(1000, main.outputView.getText().toString().split("\n").length);
    }

    @Test
    public void aSecondCommandWhileOneRunsIsRefused() throws Exception {
        // This command sleeps for 1 s, so it is still running when the 游戏插帧 item is tapped; that
        // tap is refused with a toast and the output holds only the first command's line.
        type("sleep 1; echo first");
        Ui.tap(main, "游戏插帧");
        Ui.tapItem(0);
        assertEquals("星河! 快要累死了😴", ShadowToast.getTextOfLatestToast());
        assertEquals("first\n", Ui.output(main));
    }
}

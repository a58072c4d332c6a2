/*
 * Drives LoginActivity under Robolectric and checks the icon that cycles on tap, the key copied on
 * long press and its rate limit, the lock toggle on the key field, and login. Each test opens
 * activities with open(). All of them share the application's SharedPreferences and clipboard, so
 * a second open() reads what the first one saved, and that is how restarts are checked. Views are
 * found through Ui.find, so the first ImageView and the first EditText in the tree are taken to be
 * the icon and the key field.
 */
package com.Jalretix.luo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The tests read the clipboard and the "login_prefs" preferences through this application
     * context and expect the activities' writes to show there.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its layout and listeners
        // exist when get() returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static ImageView icon(LoginActivity login) {
        return Ui.find(login.getWindow().getDecorView(), ImageView.class, null);
    }

    private static EditText keyField(LoginActivity login) {
        return Ui.find(login.getWindow().getDecorView(), EditText.class, null);
    }

    private static int shownIcon(LoginActivity login) {
        return shadowOf(icon(login).getDrawable()).getCreatedFromResId();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Assumes a long press has already put a clip there; only the first item's text is read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void opensWithIconTitleHintKeyFieldToggleAndLoginButton() {
        String screen = Ui.screen(open());
        // An exact match also checks the order of the views, so adding, removing or reordering a
        // view in the layout fails here; the empty text after "EditText: " is the field's empty
        // content.
        assertEquals("[image 图标]\nTextView: 星河Mode卡密系统\nTextView: 点击图片可切换，长按复制卡密\n"
                + "EditText:  (hint: 请输入卡密)\nTextView: 🔒\nButton: 登录\n", screen);
    }

    @Test
    public void tapShowsTheNextIconWrapsAfterTheSixthAndTheChoiceSurvivesARestart() {
        LoginActivity login = open();
        // The icon expected after each tap from a fresh start: the first tap shows 图标1 and the
        // sixth wraps back to 图标, so the stored index starts at 0.
        int[] icons = {R.drawable.图标1, R.drawable.图标2, R.drawable.图标3, R.drawable.图标4, R.drawable.图标5, R.drawable.图标};
        for (int expected : icons) {
            icon(login).performClick();
            assertEquals(expected, shownIcon(login));
        }
        // Two more taps after the wrap reach 图标2, and a newly opened activity must show that same
        // icon, so the index is saved rather than kept only in memory.
        icon(login).performClick();
        icon(login).performClick();
        assertEquals(R.drawable.图标2, shownIcon(open()));
    }

    @Test
    public void storedIconIndexOutOfRangeFallsBackToTheFirst() {
        // 6 is one past the last of the six icons (indices 0 to 5); commit() writes synchronously,
        // so the activity opened next reads it.
        context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).edit().putInt("current_image_index", 6).commit();
        assertEquals(R.drawable.图标, shownIcon(open()));
        // The fallback is also written back, so the stored index reads 0 and not -1, the default
        // used here to detect a missing key.
        assertEquals(0, context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getInt("current_image_index", -1));
    }

    @Test
    public void longPressCopiesTheSameKeyThreeTimesAMinuteThenRefuses() {
        LoginActivity login = open();
        icon(login).performLongClick();
        String key = clipboard();
        assertTrue(key.matches("[0-9A-Za-z]{100}"));
        assertEquals("卡密已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        // The second and third presses within the minute must copy the same key again rather than
        // a new one.
        icon(login).performLongClick();
        icon(login).performLongClick();
        assertEquals(key, clipboard());

        icon(login).performLongClick();
        assertEquals("操作过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        // After a new activity's long press the clipboard still holds the same key, so the key
        // outlives the activity.
        assertEquals(key, copyKeyOn(open()));
    }

    private String copyKeyOn(LoginActivity login) {
        icon(login).performLongClick();
        return clipboard();
    }

    @Test
    public void lockToggleShowsAndHidesTheKey() {
        LoginActivity login = open();
        TextView lock = Ui.find(login.getWindow().getDecorView(), TextView.class, "🔒");
        lock.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, keyField(login).getInputType());
        assertEquals("👁️", lock.getText().toString());
        lock.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, keyField(login).getInputType());
        assertEquals("🔒", lock.getText().toString());
    }

    @Test
    public void loginRefusesAnEmptyOrWrongKeyAndTheCopiedKeyOpensTheMainScreen() {
        LoginActivity login = open();
        Ui.tap(login, "登录");
        assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());

        String key = copyKeyOn(login);
        // A key of the right length that still differs, so the check has to compare the content.
        keyField(login).setText(key.substring(1) + "x");
        Ui.tap(login, "登录");
        assertEquals("卡密错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        keyField(login).setText(key);
        Ui.tap(login, "登录");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login finishes LoginActivity, and the accepted key is shown in the field
        // when the screen is opened again, so it was saved.
        assertTrue(login.isFinishing());
        assertEquals(key, keyField(open()).getText().toString());
    }
}

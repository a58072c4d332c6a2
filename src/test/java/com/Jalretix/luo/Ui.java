/*
 * Helpers that walk an activity's view tree depth-first to print or find views, and that click
 * views, dialog buttons and list items as a user would. Each tap idles the main looper afterwards
 * so that what the handlers posted has run. Dialog helpers always use the latest AlertDialog
 * Robolectric recorded, even one already dismissed. output() joins MainActivity's command and
 * reader threads before reading its output view.
 */
package com.Jalretix.luo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests and the start read off a screen, and how they tap it as a user does. */
final class Ui {
    private Ui() {
    }

    /** The texts, hints and images that an activity's screen shows, one view a line. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), activity, out);
        return out.toString();
    }

    private static void describe(View view, Activity activity, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An ImageView without a drawable prints nothing, since it is not a TextView either.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // Prints the drawable's resource entry name, for example "[image 图标]" for
            // R.drawable.图标.
            out.append("[image ").append(activity.getResources().getResourceEntryName(id)).append("]\n");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The simple class name is used, so a Button prints "Button: 登录" and an empty EditText
            // prints nothing after the colon.
            out.append(view.getClass().getSimpleName()).append(": ").append(text.getText());
            if (text.getHint() != null) {
                out.append(" (hint: ").append(text.getHint()).append(")");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), activity, out);
            }
        }
    }

    /** The first view of that type, and with that text where one is given. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // Pre-order: a matching parent is returned before its children are searched. A text may be
        // given only with TextView or a subclass as the type, because the view is cast to
        // TextView.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the activity's button with that label. */
    static void tap(Activity activity, String label) {
        find(activity.getWindow().getDecorView(), TextView.class, label).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogTitle() {
        // String.valueOf turns a missing title into "null" rather than throwing.
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    static String dialogMessage() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** Taps a button of the latest dialog. */
    static void tapDialog(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Taps an item of the latest list dialog. */
    static void tapItem(int index) {
        // clickOnItem calls the list's click listener for that position.
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    /** Waits for the command that MainActivity runs to end and shows its output. */
    static String output(MainActivity activity) throws InterruptedException {
        // Needs a command to have been started, since all three thread fields are joined directly;
        // the readers are joined too, so their lines have been posted before idle() shows them.
        activity.execThread.join();
        activity.stdoutThread.join();
        activity.stderrThread.join();
        idle();
        return activity.outputView.getText().toString();
    }
}

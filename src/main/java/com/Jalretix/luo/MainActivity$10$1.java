/*
 * Shows a non-cancelable info dialog when a view is clicked. It has a 24-unit title, a gray
 * 14-unit message and one close button. After show(), the window gets a white rounded background
 * and is widened to 85% of the screen, and the positive button is tinted blue.
 */
package com.Jalretix.luo;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

class MainActivity$10$1 implements android.view.View.OnClickListener {
    private final MainActivity activity;

    MainActivity$10$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        SpannableString title = new SpannableString("介绍");
        float scale = this.activity.getResources().getDisplayMetrics().scaledDensity;
        // The size is in pixels scaled by font density, e.g.
        // 24 × 3.0 = 72 px.
        title.setSpan(new AbsoluteSizeSpan((int) (24.0f * scale)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(title);
        SpannableString message = new SpannableString("未开放");
        int textSize = (int) (14.0f * scale);
        message.setSpan(new AbsoluteSizeSpan(textSize), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(message);
        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton("关闭", null);
        // Not cancelable, so the back key and outside taps leave it open and only the button
        // closes it.
        builder.setCancelable(false);
        android.app.AlertDialog dialog = builder.create();
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // The radius is 30 dp converted to pixels, e.g. 30 × density 3.0 = 90 px.
        background.setCornerRadius(this.activity.getResources().getDisplayMetrics().density * 30.0f);
        // Styling comes after show(), because the dialog's buttons are only set up once it is
        // shown; getButton would return null before that.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(background);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080 px wide screen gives a 918 px dialog.
            params.width = (int) (screenWidth * 0.85f);
            window.setAttributes(params);
        }
        android.widget.Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btn != null) {
            btn.setTextColor(0xFF007FFF);
        }
    }
}

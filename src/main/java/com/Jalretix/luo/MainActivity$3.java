/*
 * Clickable text span that shows a non-cancelable, indeterminate progress dialog on click. The
 * dialog has a scaled title, a gray message, a blue-tinted spinner, a white 30 dp rounded
 * background and 85% screen width. Half a second later it posts MainActivity$3$1, which checks the
 * network, opens a group link and dismisses the dialog.
 */
package com.Jalretix.luo;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

class MainActivity$3 extends ClickableSpan {
    private final Context context;

    MainActivity$3(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // With no context nothing is shown, since resources, the dialog and the later launch all
        // need one.
        if (this.context == null) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this.context);
        SpannableString title = new SpannableString("正在跳转 QQ 群");
        SpannableString message = new SpannableString("跳转中•••");
        float scale = this.context.getResources().getDisplayMetrics().scaledDensity;
        title.setSpan(new AbsoluteSizeSpan((int) (24.0f * scale)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new AbsoluteSizeSpan((int) (14.0f * scale)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // create() builds the views before show(), so the progress bar inside the window can be
        // found and tinted.
        progressDialog.create();
        Window window = progressDialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            ProgressBar progressBar = decorView.findViewById(android.R.id.progress);
            if (progressBar != null && progressBar.getIndeterminateDrawable() != null) {
                // SRC_IN keeps the spinner's shape but paints it in the blue.
                progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(0xFF007FFF, PorterDuff.Mode.SRC_IN));
            }
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // 30 dp in pixels, e.g. 30 × density 3.0 = 90 px.
        background.setCornerRadius(this.context.getResources().getDisplayMetrics().density * 30.0f);
        if (window != null) {
            window.setBackgroundDrawable(background);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
            // For example, 1080 px of screen width gives a 918 px dialog.
            params.width = (int) (screenWidth * 0.85f);
            window.setAttributes(params);
        }
        progressDialog.show();
        // The Handler uses the looper of the thread running onClick, the UI thread, so the
        // runnable may dismiss the dialog and start activities.
        new Handler().postDelayed(new MainActivity$3$1(this, this.context, progressDialog), 500);
    }
}

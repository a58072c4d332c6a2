/*
 * Shows a styled progress dialog when the view is clicked, then hands off after a short pause.
 * onClick builds the dialog, tints its spinner, and rounds and widens its window. It then posts
 * MainActivity$4$1 to a Handler, which receives this listener, the activity and the progress
 * dialog 500 ms later.
 */
package com.Jalretix.luo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

class MainActivity$4 implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;
    
    MainActivity$4(final MainActivity mainActivity, final AlertDialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        final Context context = this.activity;
        // Guards against a missing activity reference; nothing is shown in that case.
        if (context == null) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this.activity);
        final SpannableString title = new SpannableString("\u6b63\u5728\u8df3\u8f6c Shizuku \u5b98\u7f51");
        final SpannableString message = new SpannableString("\u8df3\u8f6c\u4e2d\u2022\u2022\u2022");
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Sizes are in pixels, so sp are scaled by hand: 24sp
        // at scaledDensity 3.0 gives 72 px.
        title.setSpan(new AbsoluteSizeSpan((int)(24.0f * scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The message size is computed the same way: 14sp at scaledDensity 3.0 is 42 px.
        message.setSpan(new AbsoluteSizeSpan((int)(14.0f * scaledDensity)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is opaque mid-grey (alpha 0xFF).
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // With cancelable false, Back and outside touches do not dismiss it, so it stays until
        // code closes it.
        progressDialog.setCancelable(false);
        // create() runs the dialog's onCreate now, so the decor view already holds the progress
        // bar that findViewById looks up below.
        progressDialog.create();
        final Window window = progressDialog.getWindow();
        if (window != null) {
            final ProgressBar progressBar = window.getDecorView().findViewById(android.R.id.progress);
            if (progressBar != null && progressBar.getIndeterminateDrawable() != null) {
                // SRC_IN keeps the spinner's shape and alpha but paints it solid blue.
                progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(0xFF007FFF, PorterDuff.Mode.SRC_IN));
            }
        }
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xFFFFFFFF);
        // The 30dp radius is converted to pixels by density: at 3.0 it becomes 90 px.
        gradientDrawable.setCornerRadius(30.0f * context.getResources().getDisplayMetrics().density);
        if (window != null) {
            window.setBackgroundDrawable(gradientDrawable);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 85% of the screen, so 1080 px gives 918 px.
            attributes.width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(attributes);
        }
        progressDialog.show();
        // The Handler binds to the looper of the thread running onClick, the UI thread, so the
        // follow-up runs there.
        new Handler().postDelayed(new MainActivity$4$1(this, this.activity, progressDialog), 500L);
    }
}

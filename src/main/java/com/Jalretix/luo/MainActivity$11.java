/*
 * Clickable text span that shows a non-cancelable, indeterminate progress dialog on click. The
 * dialog has a scaled title, a gray message, a blue-tinted spinner, a white rounded background and
 * 85% screen width. It then posts MainActivity$11$1 half a second later to check the network and
 * launch a link. That runnable, not this class, dismisses the dialog.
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

class MainActivity$11 extends ClickableSpan {
    private final Context context;

    MainActivity$11(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Without a context nothing is shown, since resources and the dialog both need one.
        if (this.context == null) return;
        ProgressDialog progressDialog = new ProgressDialog(this.context);
        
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
        // create() builds the dialog's views before show(), so the window's progress bar can be
        // found and tinted first.
        progressDialog.create();
        Window window = progressDialog.getWindow();
        if (window != null) {
            ProgressBar progressBar = window.getDecorView().findViewById(android.R.id.progress);
            if (progressBar != null && progressBar.getIndeterminateDrawable() != null) {
                // SRC_IN keeps the spinner's shape and replaces its color with the blue.
                progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(0xFF007FFF, PorterDuff.Mode.SRC_IN));
            }
        }
        
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // The radius is 35 dp in pixels, e.g. 35 × density 2.0 = 70 px.
        background.setCornerRadius(this.context.getResources().getDisplayMetrics().density * 35.0f);
        if (window != null) {
            window.setBackgroundDrawable(background);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(params);
        }
        progressDialog.show();
        
        // new Handler() binds to the looper of the thread running onClick, here the UI thread, so
        // the runnable can dismiss dialogs and start activities.
        new Handler().postDelayed(new MainActivity$11$1(this, context, progressDialog), 500);
    }
}

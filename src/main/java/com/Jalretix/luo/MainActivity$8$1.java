/*
 * Opens a fixed-text explanation dialog on click, with a large title, a grey message and one close
 * button. The window background, width and button colour are set only after show(), once those
 * views exist.
 */
package com.Jalretix.luo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

class MainActivity$8$1 implements View.OnClickListener {
    final MainActivity this$0;
    
    MainActivity$8$1(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
        final SpannableString title = new SpannableString("\u4ecb\u7ecd");
        final float scaledDensity = this.this$0.getResources().getDisplayMetrics().scaledDensity;
        // 24sp times scaledDensity gives pixels, e.g. 72 px
        // at 3.0.
        title.setSpan(new AbsoluteSizeSpan((int)(24.0f * scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final AlertDialog.Builder titledBuilder = builder.setTitle(title);
        final SpannableString message = new SpannableString("\u8fd9\u4e9b\u6e05\u9664\u9879\u76ee\u90fd\u662f\u72ec\u7acb\u7684\uff0c\u6bd4\u5982\u4f60\u6e05\u9664\u4e86\u6027\u80fd\u6a21\u5f0f\uff0c\u4e0d\u4f1a\u5f71\u54cd\u5176\u4ed6\u529f\u80fd\n\n\u6ce8\u610f: \u4e00\u952e\u5168\u6e05\u9664\u4f1a\u91cd\u7f6e\u6240\u6709\u529f\u80fd\u8bbe\u7f6e\uff0c\u8bf7\u8c28\u614e\u4f7f\u7528");
        // The message is 14sp in pixels, for example 42 px at scaledDensity 3.0.
        message.setSpan(new AbsoluteSizeSpan((int)(14.0f * scaledDensity)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The null-listener positive button still dismisses on tap. Since cancelable is false, it
        // is the only way out.
        final AlertDialog create = titledBuilder.setMessage(message).setPositiveButton("\u5173\u95ed", null).setCancelable(false).create();
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xFFFFFFFF);
        // 30dp times density gives the corner radius, for example 90 px at 3.0.
        gradientDrawable.setCornerRadius(30.0f * this.this$0.getResources().getDisplayMetrics().density);
        // The dialog is shown first, because getButton returns null before the dialog is created.
        create.show();
        final Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(gradientDrawable);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is set to 85% of the screen, for example 918 px of 1080.
            attributes.width = (int)(this.this$0.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(attributes);
        }
        final Button button = create.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(0xFF007FFF);
        }
    }
}

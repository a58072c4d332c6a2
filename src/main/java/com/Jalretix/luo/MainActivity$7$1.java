/*
 * Shows a fixed-text introduction dialog when the view is clicked. The dialog is built with a
 * large title, a grey message and a single close button. Only after show() are its window
 * background, width and button colour adjusted.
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

class MainActivity$7$1 implements View.OnClickListener {
    final MainActivity this$0;
    
    MainActivity$7$1(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
        final SpannableString title = new SpannableString("\u4ecb\u7ecd");
        final float scaledDensity = this.this$0.getResources().getDisplayMetrics().scaledDensity;
        // Sizes are pixels, so 24sp at scaledDensity 3.0
        // becomes 72 px.
        title.setSpan(new AbsoluteSizeSpan((int)(24.0f * scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final AlertDialog.Builder titledBuilder = builder.setTitle(title);
        final SpannableString message = new SpannableString("\u76f4\u9a71\u4f9b\u7535: \u5efa\u8bae\u4e0a\u6e38\u620f\u5f00\u542f\u6216\u5145\u7535\u65f6\u5f00\u542f\uff0c\u5145\u7535\u73a9\u624b\u673a\u65f6\u964d\u4f4e\u624b\u673a\u6e29\u5ea6\n\u8d85\u611f\u89e6\u63a7: \u81ea\u52a8\u68c0\u6d4b\u624b\u673a\u8fdb\u884c\u8d85\u611f\u89e6\u63a7\u4f18\u5316\uff0c\u63d0\u5347\u89e6\u63a7\u6d41\u7545\u54cd\u5e94\u5ea6\n\u7f51\u7edc\u4f18\u5316: \u53ef\u4ee5\u4f18\u5316\u7f51\u7edc\u5ef6\u8fdf\u7f51\u7ad9\u52a0\u8f7d\u901f\u5ea6\u4e0b\u8f7d\u901f\u5ea6");
        // The message uses 14sp scaled to pixels, for example 42 px at scaledDensity 3.0.
        message.setSpan(new AbsoluteSizeSpan((int)(14.0f * scaledDensity)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The positive button with a null listener dismisses on tap. With cancelable false, it is
        // the only exit.
        final AlertDialog create = titledBuilder.setMessage(message).setPositiveButton("\u5173\u95ed", null).setCancelable(false).create();
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xFFFFFFFF);
        // The radius is 30dp times density, so 90 px at 3.0.
        gradientDrawable.setCornerRadius(30.0f * this.this$0.getResources().getDisplayMetrics().density);
        // show() has to come before getWindow styling and getButton, which returns null on a
        // dialog not yet created.
        create.show();
        final Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(gradientDrawable);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is 85% of the screen width, for example 918 px on a 1080 px screen.
            attributes.width = (int)(this.this$0.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(attributes);
        }
        // Recolouring is skipped when no positive button exists.
        final Button button = create.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(0xFF007FFF);
        }
    }
}

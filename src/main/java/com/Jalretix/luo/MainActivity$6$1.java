/*
 * Opens a fixed-text help dialog when the view is clicked. The dialog has a large title, a smaller
 * grey message and one positive button. The window is restyled only after show(), when the window
 * and its buttons exist.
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

class MainActivity$6$1 implements View.OnClickListener {
    final MainActivity this$0;
    
    MainActivity$6$1(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
        final SpannableString title = new SpannableString("\u4f7f\u7528\u6559\u7a0b");
        final float scaledDensity = this.this$0.getResources().getDisplayMetrics().scaledDensity;
        // 24sp is turned into pixels by hand because
        // AbsoluteSizeSpan takes pixels.
        title.setSpan(new AbsoluteSizeSpan((int)(24.0f * scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final AlertDialog.Builder titledBuilder = builder.setTitle(title);
        final SpannableString message = new SpannableString("\u5173\u95ed\u5b98\u65b9\u63d2\u5e27: \u5e27\u7387\u63d0\u5347\u6216\u6e38\u620f\u63d2\u5e27\uff0c\u5426\u5219\u4f1a\u51b2\u7a81\n\u7a33\u5b9a\u5e27\u7387: \u4e0d\u5f00\u4efb\u4f55\u63d2\u5e27\uff0c\u6e38\u620f\u8981\u957f\u671f\u7a33\u5b9a\u5728(60 90 \u6216120\u5e27)\u3002\u5982\u679c\u5e27\u7387\u5728\u8df3\u52a8\uff0c\u63d2\u5e27\u53ea\u4f1a\u66f4\u5361\n\n\u6ce8\u610f: \u5982\u679c\u60f3\u63d290\u5e27\uff0c\u6e38\u620f\u5fc5\u987b\u662f60\u5e27\u624d\u53ef\uff0c120\u5e27\u4e5f\u4e00\u6837\uff0c\u6e38\u620f\u5fc5\u987b\u662f90\u5e27\uff0c144\u5e27\u6e38\u620f\u5fc5\u987b\u662f120\u5e27\u624d\u53ef\u4ee5\uff0c\u7cfb\u7edf\u4e5f\u4e00\u6837");
        // 14sp becomes pixels by scaledDensity, for example 42 px at 3.0.
        message.setSpan(new AbsoluteSizeSpan((int)(14.0f * scaledDensity)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null listener still lets the positive button dismiss the dialog. Because cancelable is
        // false, that button is the only way to close it.
        final AlertDialog create = titledBuilder.setMessage(message).setPositiveButton("\u5173\u95ed", null).setCancelable(false).create();
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xFFFFFFFF);
        // The corner radius is 30dp in pixels, for example 90 px at density 3.0.
        gradientDrawable.setCornerRadius(30.0f * this.this$0.getResources().getDisplayMetrics().density);
        // The dialog must be shown first, because getButton below returns null until the dialog
        // has been created.
        create.show();
        final Window window = create.getWindow();
        if (window != null) {
            // Setting this background replaces the default frame with the white rounded shape.
            window.setBackgroundDrawable(gradientDrawable);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The window takes 85% of the screen width; 1080 px gives 918 px.
            attributes.width = (int)(this.this$0.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(attributes);
        }
        // The null check covers a dialog without a positive button, so the recolour is skipped
        // rather than crashing.
        final Button button = create.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(0xFF007FFF);
        }
    }
}

/*
 * Shows a non-cancelable dialog with a fixed rules text when a view is clicked. It has a 24-unit
 * title, a gray 14-unit multi-line message and one button that only dismisses. After show(), the
 * window gets a white 30 dp rounded background and 85% screen width, and the button is tinted
 * blue.
 */
package com.Jalretix.luo;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

class MainActivity$14 implements android.view.View.OnClickListener {
    private final MainActivity activity;

    MainActivity$14(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        SpannableString title = new SpannableString("捐赠守则");
        float scale = this.activity.getResources().getDisplayMetrics().scaledDensity;
        // 24 is scaled by font density, e.g. 24 × 2.0 = 48 px.
        title.setSpan(new AbsoluteSizeSpan((int) (24.0f * scale)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(title);
        
        SpannableString message = new SpannableString("1. 捐赠是完全自愿的行为\n2. 捐赠金额不限，感谢您的支持\n3. 捐赠后不会获得特殊权限或功能\n\n感谢理解，我们团队也耗费很多精力来制作这个软件");
        // The size and color spans cover the whole message, line breaks included; e.g. 14 × 2.0 =
        // 28 px.
        message.setSpan(new AbsoluteSizeSpan((int) (14.0f * scale)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(message);
        
        // A null listener makes the button just dismiss the dialog.
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        
        android.app.AlertDialog dialog = builder.create();
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(this.activity.getResources().getDisplayMetrics().density * 30.0f);
        // The window and button are styled after show(), since the button does not exist until the
        // dialog is shown.
        dialog.show();
        
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(background);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
            // For example, a 720 px wide screen gives a 612 px dialog.
            params.width = (int) (screenWidth * 0.85f);
            window.setAttributes(params);
        }
        
        // getButton can return null, so the tint is guarded.
        android.widget.Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btn != null) {
            btn.setTextColor(0xFF007FFF);
        }
    }
}

/*
 * Does for the shell process's error stream what MainActivity$1 does for standard output. Each
 * line goes to the activity's handler as a what=3 message holding a SpannableString, colored red
 * unless the line is empty.
 */
package com.Jalretix.luo;

import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedReader;
import java.io.InputStreamReader;

class MainActivity$2 implements Runnable {
    private final MainActivity activity;

    MainActivity$2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            String line;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(this.activity.shellProcess.getErrorStream()));
            while ((line = reader.readLine()) != null) {
                Message msg = new Message();
                msg.what = 3;
                // Empty lines still send a SpannableString holding only a newline, so what=3
                // messages always carry the same type. Only non-empty lines get the red span.
                if (line.equals("")) {
                    msg.obj = new SpannableString("\n");
                } else {
                    SpannableString errorText = new SpannableString(line + "\n");
                    errorText.setSpan(new ForegroundColorSpan(Color.RED), 0, errorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msg.obj = errorText;
                }
                this.activity.mHandler.sendMessage(msg);
            }
            reader.close();
        } catch (Exception e) {
        }
    }
}

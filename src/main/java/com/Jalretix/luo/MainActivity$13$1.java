package com.Jalretix.luo;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.io.OutputStream;

import rikka.shizuku.Shizuku;

class MainActivity$13$1 implements Runnable {
    final MainActivity$13 parent;
    private final String val$command;

    MainActivity$13$1(MainActivity$13 outer, String str) {
        this.parent = outer;
        this.val$command = str;
    }

    @Override
    public void run() {
        try {
            Process shellProcess = Shizuku.newProcess(new String[]{"sh"}, null, null);
            // shellProcess must be set before the reader threads start, because both read it.
            this.parent.activity.shellProcess = shellProcess;
            OutputStream os = shellProcess.getOutputStream();
            os.write((val$command + "\n").getBytes());
            os.flush();
            // Closing stdin lets sh exit after running the single command.
            os.close();
            Thread stdout = new Thread(new MainActivity$1(this.parent.activity));
            Thread stderr = new Thread(new MainActivity$2(this.parent.activity));
            stdout.start();
            stderr.start();
            shellProcess.waitFor();
            // The readers finish first: destroy closes the streams, and the toast follows the output.
            stdout.join();
            stderr.join();
            shellProcess.destroy();
            this.parent.activity.runOnUiThread(new MainActivity$13$2(this));
            // commandRunning is cleared on both success and failure, so another command can be run.
            this.parent.activity.commandRunning = false;
        } catch (Exception e) {
            // A failure shows in red in the output view, as stderr does.
            SpannableString error = new SpannableString(e + "\n");
            error.setSpan(new ForegroundColorSpan(Color.RED), 0, error.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.parent.activity.mHandler.obtainMessage(3, error).sendToTarget();
            this.parent.activity.commandRunning = false;
        }
    }
}

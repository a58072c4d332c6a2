/*
 * Pumps the shell process's standard output, line by line, into the activity's handler as what=2
 * messages until the stream ends.
 */
package com.Jalretix.luo;

import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;

class MainActivity$1 implements Runnable {
    private final MainActivity activity;

    MainActivity$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            String line;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(this.activity.shellProcess.getInputStream()));
            while ((line = reader.readLine()) != null) {
                Message msg = new Message();
                msg.what = 2;
                // readLine strips the line ending, so one is added back; for example, "ok" is sent
                // as "ok\n" and an empty line as "\n".
                msg.obj = line.equals("") ? "\n" : line + "\n";
                this.activity.mHandler.sendMessage(msg);
            }
            reader.close();
        } catch (Exception e) {
        }
    }
}

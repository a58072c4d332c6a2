/*
 * Counts down on a dialog button and guards its click. Each run shows the remaining count and
 * reposts itself one second later. At zero, the button is relabeled, enabled and tinted blue.
 */
package com.Jalretix.luo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

class MainActivity$12 implements Runnable, android.view.View.OnClickListener {
    /**
     * Starts at 2, so the labels run (2), then (1), then the plain label, about two seconds in
     * all.
     */
    private int count;
    private final Button val$button;
    private final AlertDialog val$dialog;
    private final MainActivity val$this;

    MainActivity$12(MainActivity mainActivity, Button button, AlertDialog alertDialog) {
        this.val$this = mainActivity;
        this.val$button = button;
        this.val$dialog = alertDialog;
        this.count = 2;
    }

    @Override
    public void run() {
        if (this.count > 0) {
            this.val$button.setText("明白(" + this.count + ")");
            this.count--;
            new Handler().postDelayed(this, 1000);
        } else {
            this.val$button.setText("明白");
            this.val$button.setEnabled(true);
            this.val$button.setTextColor(0xFF007FFF);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks dismiss the dialog only once the countdown has enabled the button.
        if (this.val$button.isEnabled()) {
            this.val$dialog.dismiss();
        }
    }
}

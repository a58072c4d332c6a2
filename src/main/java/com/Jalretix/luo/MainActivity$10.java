/*
 * Forwards the which value of a dialog click to the activity's onStarModeSelected, which decides
 * what it means.
 */
package com.Jalretix.luo;

import android.content.DialogInterface;

class MainActivity$10 implements android.content.DialogInterface.OnClickListener {
    private final MainActivity activity;

    MainActivity$10(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onStarModeSelected(which);
    }
}

package com.Jalretix.luo;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class MainActivity$13 implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    private final EditText val$input;

    MainActivity$13(MainActivity mainActivity, EditText editText) {
        this.activity = mainActivity;
        this.val$input = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String command = this.val$input.getText().toString().trim();
        // Blank or whitespace-only input does nothing.
        if (!command.isEmpty()) {
            // commandRunning marks a command that is still running. Only one runs at a time, and further
            // requests just get a toast.
            if (this.activity.commandRunning) {
                Toast.makeText(this.activity, "星河! 快要累死了😴", Toast.LENGTH_SHORT).show();
            } else {
                // Clears the output view before the new command's output arrives.
                this.activity.outputView.setText(null);
                this.activity.commandRunning = true;
                new Thread(new MainActivity$13$1(this, command)).start();
            }
        }
    }
}

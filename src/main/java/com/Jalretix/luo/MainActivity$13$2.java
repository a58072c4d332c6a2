/*
 * Shows a toast saying the command finished; MainActivity$13$1 posts it to the UI thread after the
 * process and both reader threads end.
 */
package com.Jalretix.luo;

import android.widget.Toast;

class MainActivity$13$2 implements Runnable {
    final MainActivity$13$1 parent;

    MainActivity$13$2(MainActivity$13$1 outer) {
        this.parent = outer;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.parent.activity, "命令执行完成", Toast.LENGTH_SHORT).show();
    }
}

/*
 * A Runnable that, when run, shows a short fixed toast using the held activity as its context.
 */
package com.Jalretix.luo;

import android.widget.Toast;

class MainActivity$5 implements Runnable {
    final MainActivity this$0;
    
    MainActivity$5(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.this$0, "\u5df2\u5f00\u542f \u2713", Toast.LENGTH_SHORT).show();
    }
}

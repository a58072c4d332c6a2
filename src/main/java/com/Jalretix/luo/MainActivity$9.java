package com.Jalretix.luo;

import android.widget.Toast;

/**
 * A Runnable that shows a short fixed toast, using the held activity as context, each time it is
 * run.
 */
class MainActivity$9 implements Runnable {
    final MainActivity this$0;
    
    MainActivity$9(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.this$0, "\u6e05\u9664\u5b8c\u6210! \u6761\u4ef6\u5141\u8bb8\u5efa\u8bae\u91cd\u542f", Toast.LENGTH_SHORT).show();
    }
}

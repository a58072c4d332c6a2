/*
 * A dialog click listener that passes the clicked index, or button constant, on to the activity's
 * onRestoreFunctionSelected.
 */
package com.Jalretix.luo;

import android.content.DialogInterface;

class MainActivity$8 implements DialogInterface.OnClickListener {
    final MainActivity this$0;
    
    MainActivity$8(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.this$0.onRestoreFunctionSelected(n);
    }
}

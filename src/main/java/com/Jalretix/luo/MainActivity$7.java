/*
 * A dialog click listener that hands the clicked index, or button constant, to the activity's
 * onMoreFunctionSelected.
 */
package com.Jalretix.luo;

import android.content.DialogInterface;

class MainActivity$7 implements DialogInterface.OnClickListener {
    final MainActivity this$0;
    
    MainActivity$7(final MainActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.this$0.onMoreFunctionSelected(n);
    }
}

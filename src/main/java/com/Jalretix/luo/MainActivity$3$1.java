/*
 * Runs half a second after MainActivity$3 shows its progress dialog. With no connected network, it
 * dismisses the dialog and shows a toast. Otherwise it tries three group links in order and stops
 * at the first startActivity that does not throw. If all three fail, it dismisses the dialog and
 * shows a failure toast.
 */
package com.Jalretix.luo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

class MainActivity$3$1 implements Runnable {
    final MainActivity$3 parent;
    private final Context context;
    private final ProgressDialog progressDialog;

    MainActivity$3$1(MainActivity$3 outer, Context context, ProgressDialog progressDialog) {
        this.parent = outer;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        String[] qqSchemes = new String[]{
                "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=100000002", 
                "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&key=exampleGroupKeyB", 
                "https://jq.qq.com/?_wv=1027&k=exampleGroupKeyB"
        };
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager or no active network is treated as offline.
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = ni != null && ni.isConnected();
        if (!isConnected) {
            this.progressDialog.dismiss();
            Toast.makeText(this.context, "网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            // App deep links are tried before the https page; an exception, such as no app
            // handling the scheme, falls through to the next one.
            for (String scheme : qqSchemes) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    this.context.startActivity(intent);
                    this.progressDialog.dismiss();
                    return;
                } catch (Exception e) {
                }
            }
            // Reached only when every launch threw.
            this.progressDialog.dismiss();
            Toast.makeText(this.context, "跳转失败", Toast.LENGTH_SHORT).show();
        }
    }
}

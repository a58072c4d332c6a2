/*
 * Runs half a second after MainActivity$11 shows its progress dialog. It checks for a connected
 * active network, then tries three group links in order and stops at the first one whose
 * startActivity does not throw. Each path dismisses the progress dialog. A toast reports either no
 * network or that every link failed.
 */
package com.Jalretix.luo;

import android.content.Intent;
import android.widget.Toast;

class MainActivity$11$1 implements Runnable {
    final MainActivity$11 parent;
    private final android.content.Context context;
    private final android.app.ProgressDialog progressDialog;

    MainActivity$11$1(MainActivity$11 outer, android.content.Context context, android.app.ProgressDialog progressDialog) {
        this.parent = outer;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        String[] qqSchemes = new String[]{
                "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=100000001", 
                "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&key=exampleGroupKeyA", 
                "https://jq.qq.com/?_wv=1027&k=exampleGroupKeyA"
        };
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) this.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, the same as no active network.
        android.net.NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = ni != null && ni.isConnected();
        if (!isConnected) {
            this.progressDialog.dismiss();
            Toast.makeText(this.context, "网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Order matters: the two app deep links come first and the https page last. An exception,
        // such as no app handling the scheme, moves on to the next link.
        for (String scheme : qqSchemes) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(scheme));
                this.context.startActivity(intent);
                this.progressDialog.dismiss();
                return;
            } catch (Exception e) {
            }
        }
        // Reached only when all three launches threw.
        this.progressDialog.dismiss();
        Toast.makeText(this.context, "跳转失败", Toast.LENGTH_SHORT).show();
    }
}

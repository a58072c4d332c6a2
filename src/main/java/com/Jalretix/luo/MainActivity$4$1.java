/*
 * Runnable that first checks for a connected active network. If there is none, it dismisses the
 * progress dialog and shows a no-network toast. Otherwise it dismisses the dialog and opens a
 * fixed download page with ACTION_VIEW. A launch that throws ends with a failure toast.
 */
package com.Jalretix.luo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

class MainActivity$4$1 implements Runnable {
    final MainActivity$4 parent;
    private final Context context;
    private final ProgressDialog progressDialog;

    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = ni != null && ni.isConnected();
        if (!isConnected) {
            // Dismissal is guarded, so a null dialog or one already closed is skipped.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Toast.makeText(this.context, "网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The dialog is closed before startActivity, so it does not stay up behind the opened
            // page.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://shizuku.rikka.app/download/"));
            this.context.startActivity(intent);
        } catch (Exception e) {
            // If the launch threw after the dialog was closed, isShowing is false and only the
            // toast remains.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (this.context != null) {
                Toast.makeText(this.context, "跳转失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    MainActivity$4$1(MainActivity$4 outer, Context context, ProgressDialog progressDialog) {
        this.parent = outer;
        this.context = context;
        this.progressDialog = progressDialog;
    }
}

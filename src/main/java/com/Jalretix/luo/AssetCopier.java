package com.Jalretix.luo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier
{
    /**
     * Copies an asset into the app's external files directory, creating the
     * given folder there first if it does not exist yet.
     */
    public static void \u590d\u5236(final Context context, final String pathname, final String s, final String pathname2) {
        // mkdir() creates one level only, so a nested pathname whose parent is missing is not
        // created.
        final File file = new File(context.getExternalFilesDir(null), pathname);
        if (!file.exists()) {
            file.mkdir();
        }
        InputStream open = null;
        OutputStream outputStream = null;
        try {
            open = context.getAssets().open(s);
            // pathname2 is resolved against the files directory itself, not inside the folder made
            // above. An existing file there is truncated and overwritten.
            outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), pathname2));
            // Copies in 1 KB chunks, writing only the count actually read, so the final short read
            // isn't padded.
            final byte[] array = new byte[1024];
            while (true) {
                final int read = open.read(array);
                if (read == -1) {
                    break;
                }
                outputStream.write(array, 0, read);
            }
        }
        catch (IOException ex) {
            // Errors are only logged. A partly written output file is removed, so no truncated
            // copy is left to run.
            ex.printStackTrace();
            new File(context.getExternalFilesDir(null), pathname2).delete();
        }
        finally {
            try {
                if (open != null) {
                    open.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}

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
    public static void \u590d\u5236(final Context context, final String folder, final String assetPath, final String outputPath) {
        // mkdir() creates one level only, so a nested folder whose parent is missing is not
        // created.
        final File file = new File(context.getExternalFilesDir(null), folder);
        if (!file.exists()) {
            file.mkdir();
        }
        InputStream input = null;
        OutputStream outputStream = null;
        try {
            input = context.getAssets().open(assetPath);
            // outputPath is resolved against the files directory itself, not inside the folder made
            // above. An existing file there is truncated and overwritten.
            outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), outputPath));
            // Copies in 1 KB chunks, writing only the count actually read, so the final short read
            // isn't padded.
            final byte[] array = new byte[1024];
            while (true) {
                final int read = input.read(array);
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
            new File(context.getExternalFilesDir(null), outputPath).delete();
        }
        finally {
            try {
                if (input != null) {
                    input.close();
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

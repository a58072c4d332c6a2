package com.Jalretix.luo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AssetCopierTest {
    @Test
    public void copiesAnAssetIntoItsFolderOfTheExternalFilesDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AssetCopier.复制(context, "清除", "清除/一键全清除.sh", "清除/一键全清除.sh");
        File copy = new File(context.getExternalFilesDir(null), "清除/一键全清除.sh");
        try (InputStream asset = context.getAssets().open("清除/一键全清除.sh")) {
            assertEquals(new String(asset.readAllBytes()), new String(Files.readAllBytes(copy.toPath())));
        }
    }
}

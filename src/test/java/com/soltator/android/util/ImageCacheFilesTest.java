/*
 * Checks ImageCacheFiles under Robolectric. In the first test, a red PNG in the files folder is
 * fetched by downloadToCacheFile on a worker thread and must come back as a JPEG file in the
 * Wines/Large cache folder. In the second, byte arrays and a stream written to cache files must
 * read back unchanged. Both tests compare folders with dir, and neither depends on the order they
 * run in.
 */
package com.soltator.android.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.soltator.android.CoreApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheFilesTest {
    /**
     * Ends with a slash, so each check adds one to getParent(), which gives the path without one.
     */
    private final String dir = CoreApplication.getAppContext().getCacheDir() + "/Wines/Large/";

    @Test
    public void downloadedImageIsSavedAsJpeg() throws Exception {
        File png = new File(CoreApplication.getAppContext().getFilesDir(), "wine.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Feeding PNG input lets the JPEG check below prove that the file was re-encoded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Picasso's get() refuses the main thread
        File jpeg = Executors.newSingleThreadExecutor()
                .submit(() -> ImageCacheFiles.downloadToCacheFile(Uri.fromFile(png)))
                .get(30, TimeUnit.SECONDS);
        assertEquals(dir, jpeg.getParent() + "/");
        byte[] data = Files.readAllBytes(jpeg.toPath());
        // 0xFF 0xD8 opens every JPEG file, while a PNG begins with 0x89.
        assertEquals((byte) 0xFF, data[0]);
        assertEquals((byte) 0xD8, data[1]);
    }

    @Test
    public void bytesAndStreamsKeepTheirContent() throws Exception {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps every 256 values (for example 200 becomes -56), so a lost or shifted
            // chunk changes the content.
            data[i] = (byte) i;
        }
        // calls in a row mostly, not always, fall in one millisecond, so the pair is repeated
        for (byte i = 0; i < 10; i++) {
            File first = ImageCacheFiles.writeBytesToCacheFile(new byte[] {i});
            File written = ImageCacheFiles.writeBytesToCacheFile(data);
            // If both calls were given the same file, first would hold data here rather than {i},
            // and this check fails.
            assertArrayEquals(new byte[] {i}, Files.readAllBytes(first.toPath()));
            assertArrayEquals(data, Files.readAllBytes(written.toPath()));
        }
        File copied = ImageCacheFiles.copyStreamToCacheFile(new ByteArrayInputStream(data));
        assertEquals(dir, copied.getParent() + "/");
        assertArrayEquals(data, Files.readAllBytes(copied.toPath()));
    }
}

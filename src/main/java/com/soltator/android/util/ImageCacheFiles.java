package com.soltator.android.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.soltator.android.CoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将图片保存到缓存目录中的文件
 */
public class ImageCacheFiles {
    private static final String TAG = "ImageCacheFiles";
    private static long lastTimestamp;

    /**
     * Downloads and save image to cache file.
     * @param fullImageUri Method will try load full image from this URI.
     * @return Full image cache file.
     */
    public static File downloadToCacheFile(Uri fullImageUri) throws IOException {
        File fullImageCacheFile = createCacheFile();

        Picasso picasso = Picasso.with(CoreApplication.getAppContext());
        // Only the path exists at this point; nothing is written to disk until saveBitmapAsJpeg.
        Bitmap bitmap = picasso.load(fullImageUri).get();
        saveBitmapAsJpeg(bitmap, fullImageCacheFile);

        return fullImageCacheFile;
    }
    
    /**
     * Save the given bytes into a cache file.
     * @return Full image cache file.
     */
    public static File writeBytesToCacheFile(byte[] data) throws IOException {
        File fullImageCacheFile = createCacheFile();
        OutputStream fileStream = new FileOutputStream(fullImageCacheFile);
        try {
            fileStream.write(data);
        }
        finally {
            // The file stream is closed even when write throws, and the exception still reaches
            // the caller.
            fileStream.close();
        }
        return fullImageCacheFile;
    }
    
    /**
     * Copies the given input stream to a cache file.
     * @return Full image cache file.
     */
    public static File copyStreamToCacheFile(InputStream stream) throws IOException {
        File cacheFile = createCacheFile();
        OutputStream fileStream = new FileOutputStream(cacheFile);
        try {
            byte[] buffer = new byte[1024];
            int length;
            // Stops at end of stream (-1) and also on a read of 0 bytes. The input stream is left
            // open for the caller to close.
            while((length = stream.read(buffer)) > 0){
                fileStream.write(buffer, 0, length);
            }
        } finally {
            fileStream.close();
        }
        return cacheFile;
    }

    /**
     * The name comes from the current millisecond, e.g. 1234 gives camera_1234.jpg; a call in the
     * same millisecond as the one before takes the next number, so every call returns a new path.
     */
    public static synchronized File createCacheFile() {
        long currentTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        lastTimestamp = currentTimestamp;
        // The directory must exist before the file is opened; the result of mkdirs is not checked.
        ensureCacheDirectory();
        return new File(getCacheDirectoryPath(), "camera_" + currentTimestamp + ".jpg");
    }

    public static void ensureCacheDirectory() {
        File cacheDir = new File(getCacheDirectoryPath());
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public static String getCacheDirectoryPath() {
        return CoreApplication.getAppContext().getCacheDir() + "/Wines/Large/";
    }
    
    public static void saveBitmapAsJpeg(Bitmap bitmap, File file) throws IOException {
        FileOutputStream fullImageFileOutputStream = null;
        try {
            fullImageFileOutputStream = new FileOutputStream(file);
            // Always written as JPEG at quality 85. An IOException from opening the stream
            // propagates, while one from close is swallowed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fullImageFileOutputStream);
        } finally {
            try {
                if (fullImageFileOutputStream != null)
                    fullImageFileOutputStream.close();
            }
            catch(IOException e) {
            }
        }
    }
}

/*
 * Cache-directory helpers and download saving. makeDirs ensures a directory exists, and
 * write2SDFromInput copies a stream into a file there. Callback is the contract through which the
 * three outcomes of a download are reported.
 */
package com.ku.kubeauty.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static file helpers: the app's cache directories, and saving a download (DownloadRunnable,
 * whose outcome FileCallbackHandler hands to a Callback).
 */
public class FileUtils {

    public interface Callback {
        void onSuccess(File file);

        void onError(Exception e);

        /** The stream could not be saved. */
        void onFailed();
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // An existing directory answers true without calling mkdirs. A plain file at the path
        // makes both checks fail, so the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Copies the stream to path/fileName, making the directory first. Returns the file, or null
     * when it could not be written.
     */
    public static File write2SDFromInput(String path, String fileName, InputStream input) {
        if (!makeDirs(path)) {
            return null;
        }
        File file = new File(path, fileName);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int count;
            // The data is copied in 4 KB chunks; for example, 10 000 bytes arrive as 4096, 4096
            // and 1808.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed so a failed copy leaves nothing behind.
            file.delete();
            return null;
        } finally {
            if (output != null) {
                try {
                    // Only the output is closed; the input stream stays open for the caller to
                    // close.
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Copies the response body in 4096-byte chunks into a file named by UserConfig.getAccName(),
 * creating the folder first. It returns true after a flush and false on any IOException.
 */
package com.vellevel.simulator.gtble.gtapi;

import com.vellevel.simulator.gtble.gtconfig.UserConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves a download response body to the VellevelGT folder.
 */
public class DownloadUtil {

    public static boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            String bin_path = "mnt/sdcard/VellevelGT/";
            File file1 = new File(bin_path);
            if (!file1.exists()) {
                // The result of mkdirs is not checked; if the folder is still missing, opening the
                // stream throws an IOException and the method returns false.
                file1.mkdirs();
            }
            File file = new File("mnt/sdcard/VellevelGT/" + UserConfig.getAccName());

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {

                byte[] fileReader = new byte[4096];
                body.contentLength();

                inputStream = body.byteStream();
                // Opened without append, so an existing file of the same name is truncated and
                // overwritten.
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 only at end of stream; any other count, including a short
                    // one, is written as-is.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}

package com.vellevel.simulator.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Asset readers that return an empty or partial string instead of throwing on IO failure.
 */
public class ReadAssetsFileUtil {
    /**
     * 读取asset目录下的json文件
     * @param context
     * @param fileName 文件名
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // The reader uses the platform default charset and is never closed.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are removed, so multi-line content is joined; valid JSON still
                // parses, but line-sensitive text does not.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String readAssetsDocx(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName+".docx");
            // available() is used as the full length, which holds for uncompressed assets; a short
            // read leaves trailing zero bytes.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // A .docx is a zip archive, so decoding it as UTF-8 gives raw bytes rather than
            // document text.
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String readAssetsTxt(Context context, String fileName) {
        try {
            // The ".txt" suffix is added here, so callers pass the name without an extension.
            InputStream is = context.getAssets().open(fileName+".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string is returned both on IO failure and for an empty file.
        return "";

    }
}

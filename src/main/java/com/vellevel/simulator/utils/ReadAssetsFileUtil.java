package com.vellevel.simulator.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
            // A .docx is a zip archive: the document text is in the text (w:t) elements of its
            // word/document.xml entry, one line per paragraph (w:p); the parser matches local names.
            ZipInputStream zip = new ZipInputStream(is);
            StringBuilder text = new StringBuilder();
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!"word/document.xml".equals(entry.getName())) continue;
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(zip, "utf-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "t".equals(parser.getName())) {
                        text.append(parser.nextText());
                    } else if (event == XmlPullParser.END_TAG && "p".equals(parser.getName())) {
                        text.append('\n');
                    }
                }
            }
            zip.close();
            return text.toString();
        } catch (IOException | XmlPullParserException e) {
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

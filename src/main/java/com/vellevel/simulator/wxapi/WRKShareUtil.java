/*
 * Builds WeChat share requests with the Tencent OpenSDK message types and sends them through the
 * shared API object AppConfig.wx_api. Page shares may first load a thumbnail asynchronously with
 * Glide, falling back to the decoded launcher icon, and then pass through sendWebpage; image
 * shares build the message at once. Both paths end in send, which picks the chat or Moments scene
 * and stamps a transaction string, after toThumbData has turned the thumbnail into scaled JPEG
 * bytes.
 */
package com.vellevel.simulator.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.config.AppConfig;

import java.io.ByteArrayOutputStream;

/**
 * Shares links and images to WeChat through AppConfig.wx_api. type 1 sends to a chat, type 2 to
 * Moments.
 */
public class WRKShareUtil {
    /**
     * Side of the square thumbnail sent with a share, in pixels.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Created eagerly; the class holds no mutable state, so one shared instance serves all
     * callers.
     */
    private static final WRKShareUtil instance = new WRKShareUtil();

    private WRKShareUtil() {
    }

    public static WRKShareUtil getInstance() {
        return instance;
    }

    /**
     * Shares a web page. The thumbnail is loaded from imgUrl; the app icon stands in when imgUrl
     * is empty or cannot be loaded.
     */
    public void shareUrlToWx(final String url, final String title, final String description, String imgUrl, final int type) {
        // Without an image URL, the share is sent at once with the app icon.
        if (TextUtils.isEmpty(imgUrl)) {
            sendWebpage(url, title, description, getAppIcon(), type);
            return;
        }
        // The load is asynchronous, so when imgUrl is set this method returns first and the share
        // is sent later from a callback; the target asks Glide for a bitmap sized to 150 by 150.
        Glide.with(KApp.getInstance()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                sendWebpage(url, title, description, bitmap, type);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendWebpage(url, title, description, getAppIcon(), type);
            }

            // Nothing to release, since the bitmap is used only inside onResourceReady.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Shares an image, e.g. the visiting card.
     */
    public void shareImageToWx(Bitmap bitmap, String title, String description, int type) {
        // The full bitmap is the shared image, and the same bitmap, shrunk, becomes its thumbnail.
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = description;
        msg.thumbData = toThumbData(bitmap);
        send("img", msg, type);
    }

    private void sendWebpage(String url, String title, String description, Bitmap thumb, int type) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        msg.thumbData = toThumbData(thumb);
        send("webpage", msg, type);
    }

    private void send(String kind, WXMediaMessage msg, int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the current time in milliseconds, for example "webpage" followed by the
        // clock value, gives each request its own transaction string.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 2, including 1, goes to a chat.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        AppConfig.wx_api.sendReq(req);
    }

    private Bitmap getAppIcon() {
        // decodeResource returns null when the resource cannot be decoded as a bitmap; toThumbData
        // then yields no thumbnail.
        return BitmapFactory.decodeResource(KApp.getInstance().getResources(), R.mipmap.icon_launcher);
    }

    /**
     * The image scaled to THUMB_SIZE square as JPEG bytes; WeChat limits the thumbnail's size.
     */
    private byte[] toThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Scaled to exactly 150 by 150 whatever the aspect ratio, so non-square images are
        // stretched.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}

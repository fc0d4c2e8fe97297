/*
 * Builds a link preview. The page at a URL is fetched and parsed with Jsoup on an RxJava IO
 * thread, a title and a preview image address are extracted, and the result returns to the main
 * thread to fill the given views. Each call emits one map: on success it holds code "1" plus
 * title, url and img, and when fetching or parsing throws it holds only code "0". The second
 * overload does the same and also copies the shown title and image address into a
 * DynamicDetailsVo. No state is kept between calls.
 */
package com.vellevel.simulator.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DocumentUtil {

    /**
     * Shows loadingTV at once and returns before any network work happens. loadingTV is hidden
     * again only when the single result arrives. Because loadingTV is changed directly here, call
     * this on the thread that owns the views.
     */
    public static void showUrlWindow(final Context context, final String url, final TextView loadingTV, final TextView docUrlTitle, final ImageView linkImage, final ImageView defaultImage) {
        loadingTV.setVisibility(View.VISIBLE);

        // Observable.create lets the blocking fetch run inside subscribe, which
        // subscribeOn(Schedulers.io()) moves off the calling thread.
        Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> e) throws Exception {
                try {
                    // This is a blocking fetch and parse. Any IO, HTTP status or parse failure
                    // jumps to the catch and yields code "0". The Weibo check below tests the
                    // untrimmed url.
                    Document doc = Jsoup.connect(url.trim()).get();
                    String imgSrc = "";
                    String title = "";
                    // Weibo pages carry their data in a render_data script variable
                    if (url.contains("https://m.weibo.cn/")) {
                        // Each script body is split on "var", so every declared variable starts
                        // its own segment. The first segment that begins with render_data or
                        // $render_data is the one parsed.
                        Elements sc = doc.select("script");
                        if (sc != null && sc.size() > 0) {
                            boolean isTrue = false;
                            for (int i = 0; i < sc.size(); i++) {
                                // data() gives the raw script body. A script tag that has only a
                                // src gives "", which yields no render_data segment.
                                String sub = sc.get(i).data().toString();
                                String[] subs = sub.split("var");
                                for (int j = 0; j < subs.length; j++) {
                                    if (subs[j].trim().startsWith("$render_data") || subs[j].trim().startsWith("render_data")) {
                                        // Takes everything from the first [ to the last ],
                                        // inclusive; for example, ' render_data =
                                        // [{"status":{}}];' gives '[{"status":{}}]'. A matching
                                        // segment with no [ makes indexOf return -1, substring
                                        // throws, and the whole preview becomes code "0".
                                        String subsStr = subs[j].substring(subs[j].indexOf("["), subs[j].lastIndexOf("]") + 1);
                                        JSONArray jsonArray = new JSONArray(subsStr);
                                        // Entries are scanned in order, and only the first one
                                        // that has a status key is used. Setting isTrue then ends
                                        // the entry loop and the script loop.
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject json = jsonArray.getJSONObject(k);
                                            if (!json.has("status")) {
                                                continue;
                                            }
                                            JSONObject status = json.optJSONObject("status");
                                            if (status != null) {
                                                JSONObject page_info = status.optJSONObject("page_info");
                                                if (page_info != null) {
                                                    // Title precedence is title, then page_title, then
                                                    // content1. The image address comes only from
                                                    // page_pic.url.
                                                    if (page_info.has("title")) {
                                                        title = page_info.optString("title");
                                                    } else if (page_info.has("page_title")) {
                                                        title = page_info.optString("page_title");
                                                    } else if (page_info.has("content1")) {
                                                        title = page_info.optString("content1");
                                                    }
                                                    if (page_info.has("page_pic")) {
                                                        JSONObject page_pic = page_info.optJSONObject("page_pic");
                                                        if (page_pic != null) {
                                                            if (page_pic.has("url")) {
                                                                imgSrc = page_pic.optString("url");
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            isTrue = true;
                                            break;
                                        }
                                    } else {
                                        if (isTrue) {
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                    // Only the first render_data segment of a script is examined.
                                    // After it, the segment loop ends whether or not an entry with
                                    // status was found, and the next script is tried.
                                    break;
                                }
                                if (isTrue) {
                                    break;
                                }
                            }

                        }

                    }
                    // The HTML fallback runs only when no Weibo title was found. A Weibo title
                    // with no page_pic therefore leaves the image empty.
                    if (TextUtils.isEmpty(title)) {
                        Element head = doc.head();
                        Elements titleTag = head.select("title");
                        // text() joins the text of every matched title element. A head with no
                        // title yields "".
                        title = titleTag.text();
                        // The meta and link lookups run only when the Weibo data gave no image.
                        // The og:title lookup inside them runs only for pages whose title tag was
                        // empty too.
                        if (TextUtils.isEmpty(imgSrc)) {
                            if (TextUtils.isEmpty(title)) {
                                Elements tagsMeta = head.select("meta");
                                if (tagsMeta != null && tagsMeta.size() > 0) {
                                    for (int i = 0; i < tagsMeta.size(); i++) {
                                        // Jsoup's Attributes.get returns "" for an absent
                                        // attribute, so equals is never called on null here.
                                        if (tagsMeta.get(i).attributes().get("property").equals("og:title")) {
                                            title = tagsMeta.get(i).attributes().get("content");
                                            break;
                                        }
                                    }
                                }
                            }
                            // The first meta in document order with property og:image or itemprop
                            // image wins, even when its content is empty; the empty check below
                            // then moves on to the link tags.
                            Elements iconTag = head.select("meta");
                            if (iconTag != null && iconTag.size() > 0) {
                                for (int i = 0; i < iconTag.size(); i++) {
                                    if (iconTag.get(i).attributes().get("property").equals("og:image") || iconTag.get(i).attributes().get("itemprop").equals("image")) {
                                        imgSrc = iconTag.get(i).attributes().get("content");
                                        break;
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(imgSrc)) {
                                // Falls back to an icon-like link tag. Its href is taken raw, not
                                // resolved against the page, so it may be relative or lack a
                                // scheme.
                                Elements imageTag = head.select("link");
                                if (imageTag != null && imageTag.size() > 0) {
                                    for (int i = 0; i < imageTag.size(); i++) {
                                        if (imageTag.get(i).attributes().get("type").equals("image/x-icon") || imageTag.get(i).attributes().get("type").equals("image") || imageTag.get(i).attributes().get("rel").equals("apple-touch-icon-precomposed")) {
                                            imgSrc = imageTag.get(i).attributes().get("href");
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Last resort, reached even after a non-empty title tag: the first img
                        // whose absolute src starts with http and does not end in .gif or .svg.
                        // abs:src resolves a relative src against the page URL and gives "" when
                        // that is not possible.
                        if (TextUtils.isEmpty(imgSrc)) {
                            Elements imageTag = doc.select("img");
                            if (imageTag != null && imageTag.size() > 0) {
                                for (int i = 0; i < imageTag.size(); i++) {
                                    String src = imageTag.get(i).attr("abs:src");
                                    if (src.startsWith("http") && !src.endsWith(".gif") && !src.endsWith(".svg")) {
                                        imgSrc = imageTag.get(i).attr("abs:src");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Success map. title and img may still be empty strings, which the consumer
                    // handles by showing the url and the default icon.
                    Map<String, String> mapObj = new HashMap<>();
                    mapObj.put("code", "1");
                    mapObj.put("title", title);
                    mapObj.put("url", url);
                    mapObj.put("img", imgSrc);
                    e.onNext(mapObj);
                } catch (Exception ex) {
                    // The failure map carries only code, so the consumer may read title and img
                    // only after checking for "1".
                    Map<String, String> mapObj = new HashMap<>();
                    mapObj.put("code", "0");
                    e.onNext(mapObj);
                    ex.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
            // Runs on the main thread because of observeOn, so views can be changed here. It
            // receives one map per call.
            @Override
            public void accept(Map map) {
                // Exceptions from the view updates are caught and dropped here, so they never
                // reach the subscription's error handling.
                try {
                    // The loading label is hidden for both success and failure results.
                    loadingTV.setVisibility(View.GONE);
                    if (map.get("code").equals("1")) {
                        if (!TextUtils.isEmpty(map.get("title").toString())) {
                            docUrlTitle.setText(map.get("title").toString());
                        } else {
                            // An empty extracted title falls back to the raw url text.
                            docUrlTitle.setText(url);
                        }
                        if (!TextUtils.isEmpty(map.get("img").toString())) {
                            linkImage.setVisibility(View.VISIBLE);
                            defaultImage.setVisibility(View.GONE);
                            String linkImg = map.get("img").toString();
                            if (!linkImg.startsWith("http")) {
                                linkImg = "http://" + linkImg;
                            }
                            // frame(1000L) asks Glide for the frame at 1000 microseconds when the
                            // address is a video. The grey link icon shows while loading, for a
                            // null model and on error.
                            Glide.with(context)
                                    .load(linkImg)
                                    .apply(new RequestOptions()
                                            .frame(1000L)
                                            .centerCrop()
                                            .placeholder(R.mipmap.icon_grey_link)
                                            .fallback(R.mipmap.icon_grey_link)
                                            .error(R.mipmap.icon_grey_link))
                                    .into(linkImage);

                        } else {
                            // With no image address, the default view shows the grey link icon and
                            // linkImage is hidden, the reverse of the branch above.
                            defaultImage.setVisibility(View.VISIBLE);
                            defaultImage.setImageDrawable(context.getDrawable(R.mipmap.icon_grey_link));
                            linkImage.setVisibility(View.GONE);
                        }
                    } else {
                        // On fetch failure, only the url is shown as the title, and both image
                        // views keep their earlier state.
                        docUrlTitle.setText(url);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Performs the same fetch, extraction and view updates as the first overload. It also records
     * the result in dynamicDetailsVo on the main thread once the single map arrives.
     */
    public static void showUrlWindow(final Context context, DynamicDetailsVo dynamicDetailsVo, final String url, final TextView loadingTV, final TextView docUrlTitle, final ImageView linkImage, final ImageView defaultImage) {
        loadingTV.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> e) throws Exception {
                try {
                    // The extraction below repeats the first overload step for step. A change to
                    // one copy has to be made in the other, or the two previews will differ for
                    // the same url.
                    Document doc = Jsoup.connect(url.trim()).get();
                    String imgSrc = "";
                    String title = "";
                    // Weibo pages carry their data in a render_data script variable
                    if (url.contains("https://m.weibo.cn/")) {
                        Elements sc = doc.select("script");
                        if (sc != null && sc.size() > 0) {
                            boolean isTrue = false;
                            for (int i = 0; i < sc.size(); i++) {
                                String sub = sc.get(i).data().toString();
                                String[] subs = sub.split("var");
                                for (int j = 0; j < subs.length; j++) {
                                    if (subs[j].trim().startsWith("$render_data") || subs[j].trim().startsWith("render_data")) {
                                        // Same bracket slicing as above. A render_data segment
                                        // without [ throws here and turns the whole result into
                                        // code "0".
                                        String subsStr = subs[j].substring(subs[j].indexOf("["), subs[j].lastIndexOf("]") + 1);
                                        JSONArray jsonArray = new JSONArray(subsStr);
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject json = jsonArray.getJSONObject(k);
                                            if (!json.has("status")) {
                                                continue;
                                            }
                                            JSONObject status = json.optJSONObject("status");
                                            if (status != null) {
                                                JSONObject page_info = status.optJSONObject("page_info");
                                                if (page_info != null) {
                                                    if (page_info.has("title")) {
                                                        title = page_info.optString("title");
                                                    } else if (page_info.has("page_title")) {
                                                        title = page_info.optString("page_title");
                                                    } else if (page_info.has("content1")) {
                                                        title = page_info.optString("content1");
                                                    }
                                                    if (page_info.has("page_pic")) {
                                                        JSONObject page_pic = page_info.optJSONObject("page_pic");
                                                        if (page_pic != null) {
                                                            if (page_pic.has("url")) {
                                                                imgSrc = page_pic.optString("url");
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            // Only the first array entry with a status key is
                                            // used, and its title and image address are final for
                                            // the Weibo path.
                                            isTrue = true;
                                            break;
                                        }
                                    } else {
                                        if (isTrue) {
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                }
                                if (isTrue) {
                                    break;
                                }
                            }

                        }

                    }
                    // Follows the same HTML fallback order as the first overload: title tag,
                    // og:title, og:image or itemprop image, icon link, then first suitable img.
                    if (TextUtils.isEmpty(title)) {
                        Element head = doc.head();
                        Elements titleTag = head.select("title");
                        title = titleTag.text();
                        if (TextUtils.isEmpty(imgSrc)) {
                            if (TextUtils.isEmpty(title)) {
                                Elements tagsMeta = head.select("meta");
                                if (tagsMeta != null && tagsMeta.size() > 0) {
                                    for (int i = 0; i < tagsMeta.size(); i++) {
                                        if (tagsMeta.get(i).attributes().get("property").equals("og:title")) {
                                            title = tagsMeta.get(i).attributes().get("content");
                                            break;
                                        }
                                    }
                                }
                            }
                            Elements iconTag = head.select("meta");
                            if (iconTag != null && iconTag.size() > 0) {
                                for (int i = 0; i < iconTag.size(); i++) {
                                    if (iconTag.get(i).attributes().get("property").equals("og:image") || iconTag.get(i).attributes().get("itemprop").equals("image")) {
                                        imgSrc = iconTag.get(i).attributes().get("content");
                                        break;
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(imgSrc)) {
                                Elements imageTag = head.select("link");
                                if (imageTag != null && imageTag.size() > 0) {
                                    for (int i = 0; i < imageTag.size(); i++) {
                                        if (imageTag.get(i).attributes().get("type").equals("image/x-icon") || imageTag.get(i).attributes().get("type").equals("image") || imageTag.get(i).attributes().get("rel").equals("apple-touch-icon-precomposed")) {
                                            imgSrc = imageTag.get(i).attributes().get("href");
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (TextUtils.isEmpty(imgSrc)) {
                            Elements imageTag = doc.select("img");
                            if (imageTag != null && imageTag.size() > 0) {
                                for (int i = 0; i < imageTag.size(); i++) {
                                    String src = imageTag.get(i).attr("abs:src");
                                    if (src.startsWith("http") && !src.endsWith(".gif") && !src.endsWith(".svg")) {
                                        imgSrc = imageTag.get(i).attr("abs:src");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    Map<String, String> mapObj = new HashMap<>();
                    mapObj.put("code", "1");
                    mapObj.put("title", title);
                    mapObj.put("url", url);
                    mapObj.put("img", imgSrc);
                    // The single emission consumed on the main thread below. The Observable never
                    // completes and never signals an error.
                    e.onNext(mapObj);
                } catch (Exception ex) {
                    Map<String, String> mapObj = new HashMap<>();
                    mapObj.put("code", "0");
                    e.onNext(mapObj);
                    ex.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
            // dynamicDetailsVo is written only here, on the main thread, after the views have been
            // set from the same map.
            @Override
            public void accept(Map map) {
                try {
                    loadingTV.setVisibility(View.GONE);
                    if (map.get("code").equals("1")) {
                        if (!TextUtils.isEmpty(map.get("title").toString())) {
                            docUrlTitle.setText(map.get("title").toString());
                        } else {
                            docUrlTitle.setText(url);
                        }
                        if (!TextUtils.isEmpty(map.get("img").toString())) {
                            linkImage.setVisibility(View.VISIBLE);
                            defaultImage.setVisibility(View.GONE);
                            String linkImg = map.get("img").toString();
                            if (!linkImg.startsWith("http")) {
                                linkImg = "http://" + linkImg;
                            }
                            Glide.with(context)
                                    .load(linkImg)
                                    .apply(new RequestOptions()
                                            .frame(1000L)
                                            .centerCrop()
                                            .placeholder(R.mipmap.icon_grey_link)
                                            .fallback(R.mipmap.icon_grey_link)
                                            .error(R.mipmap.icon_grey_link))
                                    .into(linkImage);
                            dynamicDetailsVo.setLinkAddrImg(linkImg);
                        } else {
                            defaultImage.setVisibility(View.VISIBLE);
                            defaultImage.setImageDrawable(context.getDrawable(R.mipmap.icon_grey_link));
                            linkImage.setVisibility(View.GONE);
                            // Clears any earlier image address, so the value object does not keep
                            // an old image for this link.
                            dynamicDetailsVo.setLinkAddrImg("");
                        }
                    } else {
                        // On failure, the image field of dynamicDetailsVo is left as it was; only
                        // the title below is updated.
                        docUrlTitle.setText(url);
                    }
                    // Reads back the text just set. The stored title is therefore the extracted
                    // title or, when that was empty or the fetch failed, the url, trimmed in both
                    // cases. An exception earlier in this block skips this line.
                    dynamicDetailsVo.setLinkAddrTitle(docUrlTitle.getText().toString().trim());
                } catch (Exception e) {
                }
            }
        });
    }
}

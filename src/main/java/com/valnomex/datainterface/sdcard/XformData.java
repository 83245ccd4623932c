/*
 * Loads one magazine's articles from articles.json in its sdcard folder, turning each JSON object
 * into a PojoTextModeArticle whose image names become files beside that JSON file; any read or
 * parse error yields an empty list rather than a partial one.
 */
package com.valnomex.datainterface.sdcard;

import android.os.Environment;

import com.valnomex.datainterface.api.pojo.PojoTextModeArticle;
import com.valnomex.datainterface.api.pojo.PojoTmArtImage;
import com.valnomex.wl.global.StLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the magazines stored on the sdcard, one folder xform/<key> each, as README shows.
 */
public class XformData {

    private static final String TAG = "XformData";

    // Empty when the magazine is missing or its articles.json is not such JSON.
    public static ArrayList<PojoTextModeArticle> getAllTextModeArticles(String key){
        ArrayList<PojoTextModeArticle> ret = new ArrayList<>();
        File folder = new File(Environment.getExternalStorageDirectory(), "xform/" + key);
        // The \\A delimiter makes next() return the whole file as one token; a missing file throws
        // FileNotFoundException, an IOException, and try-with-resources closes the stream.
        try (Scanner scanner = new Scanner(new FileInputStream(new File(folder, "articles.json")), "UTF-8").useDelimiter("\\A")) {
            // An empty file has no token, so JSONArray gets "" and throws, giving an empty list.
            JSONArray articles = new JSONArray(scanner.hasNext() ? scanner.next() : "");
            for(int i = 0; i < articles.length(); i++){
                JSONObject article = articles.getJSONObject(i);
                JSONArray names = article.optJSONArray("images");
                // An article without an images array gets a zero-length array, never null.
                PojoTmArtImage[] images = new PojoTmArtImage[names == null ? 0 : names.length()];
                for(int j = 0; j < images.length; j++)
                    images[j] = new PojoTmArtImage(new File(folder, names.getString(j)));
                ret.add(new PojoTextModeArticle(article.getInt("id"), article.getString("url"), article.getString("description"), images));
            }
        } catch (IOException | JSONException e) {
            StLog.error(TAG, "Cannot read magazine " + key + ": " + e);
            // Drops articles added before the fault, e.g. a second entry lacking url leaves none
            // of the first.
            ret.clear();
        }
        return ret;
    }
}

/*
 * Tracks the names of cached files in a list that is written to and read from JSON with Gson;
 * clearing the cache hands this manager to a background task that deletes the files, empties the
 * list and saves the result.
 */
package org.valdator.bangla.taka.converter.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

public class InternalStorageManager {
    final ArrayList<String> cachedFileNames = new ArrayList<>();

    public static InternalStorageManager fromJson(String json) {
        InternalStorageManager storageManager = new InternalStorageManager();
        // An empty string, or one Gson fails to parse, leaves the new manager with no names, since
        // errors are swallowed.
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                storageManager = gson.fromJson(json, InternalStorageManager.class);
            } catch (Exception ignore) {
            }
        }
        return storageManager;
    }

    public void addCachedFile(String fileName) {
        // The check keeps each name at most once.
        if (!cachedFileNames.contains(fileName))
            cachedFileNames.add(fileName);
    }

    public void clearLocalStorageCache(Context context) {
        new DeleteFilesFromLocalStorageTask(this, context).execute();
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

/*
 * Runs in the background to delete, from the app's cache directory, every file whose name the
 * storage manager has recorded, then empties that list and saves the manager through
 * CurrencyHelper.
 */
package org.valdator.bangla.taka.converter.data;

import android.content.Context;
import android.os.AsyncTask;

import util.CurrencyHelper;

import java.io.File;

class DeleteFilesFromLocalStorageTask extends AsyncTask<String, String, Void> {
    final InternalStorageManager storageManager;
    private Context context;

    public DeleteFilesFromLocalStorageTask(InternalStorageManager storageManager, Context context) {
        super();
        this.storageManager = storageManager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        for (String cachedFileName : storageManager.cachedFileNames) {
            File cacheDir = context.getCacheDir();
            File cachedFile = new File(cacheDir, cachedFileName);
            // A name whose file is already gone is skipped here.
            if (cachedFile.exists())
                cachedFile.delete();
        }
        storageManager.cachedFileNames.clear();
        CurrencyHelper.saveStorageManager(context, storageManager);
        // Dropping the context once work ends stops the finished task from keeping it reachable.
        this.context = null;
        return null;
    }
}

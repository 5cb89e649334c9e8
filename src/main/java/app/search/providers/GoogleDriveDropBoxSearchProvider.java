/*
 * Runs file searches against the server for Google Drive or Dropbox, with one singleton per store
 * chosen by mode. searchByQuery starts the Dropbox call and searchByRequest starts the Google
 * Drive call. Each enqueues its Retrofit call with an ApiCallbackDispatcher given this provider,
 * the returned holder and a code: 16 for Dropbox, 17 for Google Drive. The holder is returned at
 * once, before the asynchronous call completes.
 */
package app.search.providers;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;

import app.kaltura.ApiCallbackDispatcher;
import app.repository.BaseRepository;
import requests.ActivityRequest;

import java.util.WeakHashMap;

@SuppressWarnings({"ununsed","FieldCanBeLocal"})
public final class GoogleDriveDropBoxSearchProvider extends BaseRepository {

    // 0 serves Google Drive file search, 1 serves Dropbox file search
    public final int mode;
    // Both singletons are created lazily under a lock on this class, each with its fixed mode.
    public static GoogleDriveDropBoxSearchProvider googleDriveInstance;
    public static GoogleDriveDropBoxSearchProvider dropBoxInstance;

    public GoogleDriveDropBoxSearchProvider(int mode) {
        super();
        this.mode=mode;
    }

    public static GoogleDriveDropBoxSearchProvider getGoogleDriveInstance() {
        if (googleDriveInstance == null) {
            synchronized (GoogleDriveDropBoxSearchProvider.class) {
                if (googleDriveInstance == null) {
                    googleDriveInstance =  new GoogleDriveDropBoxSearchProvider(0);
                }
            }
        }
        return googleDriveInstance;
    }

    public static GoogleDriveDropBoxSearchProvider getDropBoxInstance() {
        if (dropBoxInstance == null) {
            synchronized (GoogleDriveDropBoxSearchProvider.class) {
                if (dropBoxInstance == null) {
                    dropBoxInstance =  new GoogleDriveDropBoxSearchProvider(1);
                }
            }
        }
        return dropBoxInstance;
    }


    // In mode 0 (Google Drive) this returns a new, empty holder and sends no request; only mode 1
    // sends the query string for a Dropbox search.
    @Override
    public final d0_2 searchByQuery(String data, WeakHashMap viewStatus) {
        h0_2 results;
        switch (mode){
            case 1:
                results = new h0_2<>();
                ((retrofit2.Call) apiService.getGlobalSearchResultsDropBoxFiles(data)).enqueue(new ApiCallbackDispatcher(this,results,16));
                return results;
            default:
                return new h0_2<>();
        }
    }

    // In mode 1 (Dropbox) this returns a new, empty holder and sends no request; only mode 0 sends
    // the ActivityRequest for a Google Drive search.
    @Override
    public final h0_2 searchByRequest(ActivityRequest data) {
        h0_2 results;
        switch (mode){
            case 0:
                results = new h0_2<>();
                ((retrofit2.Call) apiService.getGlobalSearchResultsGoogleDriveFiles(data)).enqueue(new ApiCallbackDispatcher(this,results,17));
                return results;
            default:
                return new h0_2<>();
        }
    }
}

/*
 * Runs file searches against the server for Box or CRM, with one singleton per store chosen by
 * mode. searchByQuery starts the CRM call and searchByRequest starts the Box call. Each enqueues
 * its Retrofit call with an ApiCallbackDispatcher given this provider, the returned holder and a
 * code: 15 for CRM, 14 for Box. The holder is returned at once, before the asynchronous call
 * completes.
 */
package app.search.providers;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;

import app.kaltura.ApiCallbackDispatcher;
import app.repository.BaseRepository;
import requests.ActivityRequest;

import java.util.WeakHashMap;

@SuppressWarnings({"ununsed","FieldCanBeLocal"})
public final class CrmBoxSearchProvider extends BaseRepository {

    // 0 serves Box file search, 1 serves CRM file search
    public final int mode;
    // Both singletons are created lazily by their getters, each with its fixed mode.
    public static CrmBoxSearchProvider boxInstance;
    public static CrmBoxSearchProvider crmInstance;

    public CrmBoxSearchProvider(int mode) {
        super();
        this.mode=mode;
    }

    public static CrmBoxSearchProvider getBoxInstance() {
        if (boxInstance == null) {
            synchronized (CrmBoxSearchProvider.class) {
                if (boxInstance == null) {
                    boxInstance =  new CrmBoxSearchProvider(0);
                }
            }
        }
        return boxInstance;
    }

    public static CrmBoxSearchProvider getCrmInstance() {
        if (crmInstance == null) {
            synchronized (GoogleDriveDropBoxSearchProvider.class) {
                if (crmInstance == null) {
                    crmInstance =  new CrmBoxSearchProvider(1);
                }
            }
        }
        return crmInstance;
    }

    // In mode 0 (Box) this returns a new, empty holder and sends no request; only mode 1 sends the
    // query string to the server.
    @Override
    public final d0_2 searchByQuery(String data, WeakHashMap viewStatus) {
        h0_2 results;
        switch (mode){
            case 1:
                results = new h0_2<>();
                ((retrofit2.Call) apiService.getGlobalSearchResultsCrmFiles(data)).enqueue(new ApiCallbackDispatcher(this,results,15));
                return results;
            default:
                return new h0_2<>();
        }
    }

    // In mode 1 (CRM) this returns a new, empty holder and sends no request; only mode 0 sends the
    // ActivityRequest.
    @Override
    public final h0_2 searchByRequest(ActivityRequest data) {
        h0_2 results;
        switch (mode){
            case 0:
                results = new h0_2<>();
                ((retrofit2.Call) apiService.getGlobalSearchResultsBoxFiles(data)).enqueue(new ApiCallbackDispatcher(this,results,14));
                return results;
            default:
                return new h0_2<>();
        }
    }
}

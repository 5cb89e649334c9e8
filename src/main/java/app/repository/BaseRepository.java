package app.repository;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;

import com.oblalin.aurora.network.IRestApiService;

import java.util.WeakHashMap;

import app.home.LocalDataRepository;
import requests.ActivityRequest;

/**
 * A type-2 repository over the REST interface (the global search's sources, the content translation).
 * A search source answers a query as JSON text, or a request object, with the LiveData its result
 * arrives on; one that serves neither answers a fresh LiveData that no call fills.
 */
public abstract class BaseRepository {

    protected final IRestApiService apiService;

    public BaseRepository() {
        apiService = new LocalDataRepository().getRestService();
    }

    public d0_2 searchByQuery(String data, WeakHashMap viewStatus) { return new h0_2<>(); }

    public h0_2 searchByRequest(ActivityRequest data) { return new h0_2<>(); }
}

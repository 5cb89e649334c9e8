package app.repository;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;

import com.oblalin.aurora.network.IRestApiService;

import java.util.WeakHashMap;

import app.home.LocalDataRepository;
import requests.ActivityRequest;

/**
 * A search source of the type-2 global search over the REST interface: a query as JSON text, or a
 * request object; each answers with the LiveData its result arrives on.
 */
public abstract class BaseRepository {

    protected final IRestApiService apiService;

    public BaseRepository() {
        apiService = new LocalDataRepository().getRestService();
    }

    public abstract d0_2 searchByQuery(String data, WeakHashMap viewStatus);

    public abstract h0_2 searchByRequest(ActivityRequest data);
}

package repository;

import androidx.lifecycle.LiveData;

import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.zeus.network.RestAPIInterface;

import java.util.WeakHashMap;

/**
 * Base of the type-2 repositories. The services are set by the network injector's
 * inject(BaseRepository); each repository serves one request kind through {@link #fetchData}.
 */
public class BaseRepository {
    public IRestApiService restApiService;
    public IRestExternalApiService externalApiService;
    /** The service the loaders enqueue their requests on. */
    public IRestApiService apiService;
    /** The call-based service, from the external Retrofit. */
    public RestAPIInterface restApi;

    /**
     * Starts the request named by key with these params and returns the LiveData that its
     * callback posts the result to.
     */
    public LiveData fetchData(String key, WeakHashMap params) {
        throw new UnsupportedOperationException(getClass().getName() + " serves no request");
    }
}

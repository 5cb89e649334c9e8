package app.base;

import androidx.lifecycle.LiveData;

import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * Base of the type-1 repositories. Each injects its services through the network component's
 * inject(BaseRepository) when made; each repository serves one request kind through {@link #fetchData}.
 */
public class BaseRepository {
    public IRestApiService restService;
    /** The same service, for the Observable-based calls. */
    public IRestApiService restInterface;
    public IRestExternalApiService externalRestService;
    public IRestAwsEnvService externalRestServiceAws;
    public IRestAwsEnvService awsEnvRestService;
    public RestAPIInterface jwtRestService;
    /** The call-based service the loaders enqueue their requests on. */
    public RestAPIInterface replyItems;

    public BaseRepository() {
        new app.feed3.AppComponentBuilder().build().inject(this);
    }

    /**
     * Starts the request named by key with these params (and body, when the request has one), and
     * returns the LiveData that its callback posts the result to.
     */
    public LiveData fetchData(String key, WeakHashMap params, RequestBody requestBody) {
        throw new UnsupportedOperationException(getClass().getName() + " serves no request");
    }
}

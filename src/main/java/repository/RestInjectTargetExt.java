package repository;

import com.oblalin.aurora.zeus.network.RestAPIInterface;

/**
 * Base of the type-2 repositories that also call through the call-based service: the network
 * injector sets the services of {@link BaseRepository} plus {@link #restApi} and
 * {@link #legacyRestApi}.
 */
public class RestInjectTargetExt extends BaseRepository {
    /** The call-based service on the legacy Retrofit. */
    public RestAPIInterface legacyRestApi;
}

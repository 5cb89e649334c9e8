package repository;

import com.oblalin.aurora.zeus.network.RestAPIInterface;

/**
 * Base of the type-2 repositories that also call the legacy server: the network injector sets the
 * services of {@link BaseRepository} and {@link #legacyRestApi}.
 */
public class RestInjectTargetExt extends BaseRepository {
    /** The call-based service on the legacy Retrofit. */
    public RestAPIInterface legacyRestApi;
}

/*
 * A Dagger factory that builds a new repository on each get, picked by kind, from its two
 * providers.
 */
package pairing;

import app.people.EnvRepository;
import app.recognition2.GiveRecognitionRepository;
import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The type-1 repositories built over two services, chosen by kind: 2 the give-recognition
 * repository (over the second, the AWS service), 3 the people repository (REST and AWS).
 */
public final class CombinedProvider implements Factory<Object> {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public CombinedProvider(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The provider casts are checked only here, so a provider of the wrong type fails at get
        // with a ClassCastException.
        switch (kind) {
            case 1:
                // Kind 1 builds a SharePoint repository from both providers, with the external API
                // service first.
                return new sharepoint.SharePointRepository((com.oblalin.aurora.sfcore.network.IRestExternalApiService) first.get(), (IRestApiService) second.get());
            case 2:
                return new GiveRecognitionRepository((IRestAwsEnvService) second.get());
            case 3:
                return new EnvRepository((IRestApiService) first.get(), (IRestAwsEnvService) second.get());
            default:
                // An unknown kind fails only when get is called, not at construction.
                throw new IllegalStateException("No binding of kind " + kind);
        }
    }
}

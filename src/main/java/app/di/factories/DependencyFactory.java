/*
 * Builds one of twelve repositories or view models on each get call, picked by the selector fixed
 * at construction. Every branch pulls one value from each provider, first then second, casts them
 * to the argument types of the chosen constructor, and returns a new instance, so nothing is
 * cached between calls. A selector outside 0 to 10 falls to the default branch, which builds a
 * HireCelebrationViewModel.
 */
package app.di.factories;

import analytics.events.AnalyticsTracker;

import viewmodel.ContentViewModel;
import viewmodels.HireCelebrationViewModel;
import app.awards.AwardRepository;
import app.sites.flow.AwarenessCheckRepository;
import app.commons.CommonDataRepository;
import app.content.ContentRepository;
import app.datasource.DataSource;
import app.people.EnvRepository;
import app.external.ExternalApiRepository;
import app.sites.SiteContentRepository;
import app.api.SitesApi;
import app.sites.SitesRepository;
import app.tracking.TrackingRepository;

import com.oblalin.aurora.commons.database.common.AppCommonDatabase;
import com.oblalin.aurora.commons.database.zeus.AppDatabase;
import com.oblalin.aurora.networking.api_services.RecognitionService;
import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.zeus.network.IListenerSuitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory {
    /**
     * Picks the branch in get: 0 to 10 each name one case, and any other value, negative or above
     * 10, takes the default branch.
     */
    public final int selector;
    public final Provider firstProvider;
    public final Provider secondProvider;

    /**
     * The selector comes last. The first provider always feeds the first constructor argument and
     * the second the second, so the providers must be passed in the order the chosen case expects.
     */
    public DependencyFactory(Provider firstProvider, Provider secondProvider, int selector) {
        this.selector = selector;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {


        switch (selector) {
            case 0: {

                // Both arguments are cast to RecognitionService, so both providers must yield that
                // type or the cast throws ClassCastException when get runs, not when the factory
                // is built.
                Object repo = new RecognitionRepository((RecognitionService) firstProvider.get(), (RecognitionService) secondProvider.get());
                return repo;
            }
            // Cases 1 to 3 and 6 to 9 all take the one IRestApiService.
            case 1: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                // Here the first provider supplies the external API service and the second the
                // general REST service. Cases 2, 3 and 6 to 9 take IRestApiService first instead.
                return new ExternalApiRepository((IRestExternalApiService) first, (IRestApiService) second);

            }
            case 2: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new AwardRepository((IRestApiService) first, (IRestAwsEnvService) second);
            }
            case 3:{
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new EnvRepository((IRestApiService) first, (IRestAwsEnvService) second);
            }
            case 4: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new TrackingRepository((DataSource) first, (AnalyticsTracker) second);
            }
            case 5: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new AwarenessCheckRepository((IListenerSuitService) first, (AppCommonDatabase) second);
            }
            case 6: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new SitesRepository((IRestApiService) first, (AppDatabase) second);
            }
            case 7: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new SiteContentRepository((IRestApiService) first, (AppDatabase) second);
            }
            case 8: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new CommonDataRepository((IRestApiService) first, (AppCommonDatabase) second);
            }
            case 9: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new ContentRepository((IRestApiService) first, (AppDatabase) second);
            }
            case 10: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                // Case 10 and the default build view models rather than repositories, each from a
                // repository plus a SitesApi.
                return new ContentViewModel((SitesRepository) first, (SitesApi) second);
            }
            // Any unmatched selector builds this view model rather than throwing, so a wrong
            // selector shows up only as a ClassCastException if the providers' types do not fit.
            default: {
                Object first = firstProvider.get();
                Object second = secondProvider.get();
                return new HireCelebrationViewModel((ContentRepository) first, (SitesApi) second);
            }
        }
    }
}

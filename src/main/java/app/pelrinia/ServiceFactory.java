/*
 * Dagger factory that builds one of many view models, repositories and API clients, chosen by the
 * kind number given at construction. get() switches on kind, reads the single dependency from
 * provider, casts it to the type that constructor needs and returns a fresh object, with no
 * caching. Kinds 8, 22, 23 and 24 build their object without touching provider. Every kind outside
 * 0 to 27, negatives included, falls through to the FileViewModel branch.
 */
package app.pelrinia;

import app.album.AlbumMediaViewModel;
import app.api.SitesApi;
import app.api.StatsApi;
import app.awaresites.AwareSitesModule;
import badges.BadgeHolder;
import colleagues.ColleagueSearchViewModel;
import app.album.ContentDetailViewModel;
import app.album.PageRepository;
import api.FeedApi;
import app.files.FileRepository;
import videosearch.GroupHolder;
import viewmodels.PageListingViewModel;
import browse.SiteViewModel;
import viewmodels.PageCategoryViewModel;
import newsletter.LocaleRepository;
import app.network.flow.AppConfig;
import app.network.flow.JwtRestRepository;
import app.people.EnvRepository;
import app.people.PeopleViewModel;
import app.repository.PeopleApi;
import app.config2.AppPreferences;
import app.search.providers.ContentRepository;
import app.search4.SearchRepository;
import app.sites.flow.AwarenessCheckRepository;
import app.sites.flow.AwarenessCheckViewModel;
import app.viewmodel4.ProfileRecognitionRepository;

import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;

import dagger.internal.Factory;

import javax.inject.Provider;

import languages.FileViewModel;

import people.search.ChatApi;

public final class ServiceFactory implements Factory {
    // selects which object is built from the provided dependency
    public final int kind;
    /**
     * Must supply the type the chosen kind casts to; for kind 6 that is an EnvRepository, and a
     * wrong type throws ClassCastException inside get().
     */
    public final Provider provider;

    public ServiceFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each call runs the constructor again, so two calls with the same kind yield two separate
        // instances.
        switch (this.kind) {
            case 0:
                return new PollingViewModel((JwtRestRepository) this.provider.get());
            case 1:
                return new RecognitionViewModel((AppConfig) this.provider.get());
            case 2:
                return new NominationListViewModel((AppConfig) this.provider.get());
            case 3:
                return new AwareSitesModule((IRestApiService) this.provider.get());
            case 4:
                return new ColleagueSearchViewModel((AwareSitesModule) this.provider.get());
            case 5:
                return new ProfileRecognitionRepository((IRestAwsEnvService) this.provider.get());
            case 6:
                return new PeopleViewModel((EnvRepository) this.provider.get());
            case 7:
                return new app.viewmodel2.PeopleViewModel((ProfileRecognitionRepository) this.provider.get());
            case 8:
                // Built with no arguments, so provider is never called and may even be null for
                // this kind.
                return new PageRepository();
            case 9:
                // The repository comes from provider, while a new AppSchedulerProvider is created
                // on every call.
                return new ContentDetailViewModel((PageRepository) this.provider.get(), new app.scheduler.AppSchedulerProvider());
            case 10:
                return new AwarenessCheckViewModel((AwarenessCheckRepository) this.provider.get());
            case 11:
                return new AlbumMediaViewModel((PeopleApi) this.provider.get());
            case 12:
                return new PeopleApi((IRestApiService) this.provider.get());
            case 13:
                return new StatsApi((IRestApiService) this.provider.get());
            case 14:
                return new SitesApi((IRestApiService) this.provider.get());
            case 15:
                return new LocaleRepository((AppPreferences) this.provider.get());
            case 16:
                return new FeedApi((IRestApiService) this.provider.get());
            case 17:
                // Same simple name as the kind 1 class but from the recognition package, and it
                // takes a FeedApi instead of an AppConfig.
                return new recognition.RecognitionViewModel((FeedApi) this.provider.get());
            case 18:
                return new FileRepository((IRestApiService) this.provider.get());
            case 19:
                return new ContentRepository((IRestApiService) this.provider.get());
            case 20:
                return new ChatApi((IRestApiService) this.provider.get());
            case 21:
                return new people.search.PeopleViewModel((ChatApi) this.provider.get());
            case 22:
                // Kinds 22 to 24 likewise ignore provider and call no-argument constructors.
                return new PageCategoryViewModel();
            case 23:
                return new PageListingViewModel();
            case 24:
                return new SiteViewModel();
            case 25:
                return new SearchRepository((IRestApiService) this.provider.get());
            case 26:
                return new GroupHolder((SearchRepository) this.provider.get());
            case 27:
                return new BadgeHolder((ContentRepository) this.provider.get());
            default:
                // Reached for kind 28 and for any other unmatched value, such as 99 or -1, so an
                // unexpected kind builds a FileViewModel instead of failing, as long as provider
                // returns a FileRepository.
                return new FileViewModel((FileRepository) this.provider.get());
        }
    }
}

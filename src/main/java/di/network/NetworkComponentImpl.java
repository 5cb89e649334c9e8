/*
 * Builds the network dependency graph once, in the constructor, and then hands out its pieces.
 * Session modules feed HTTP clients, the clients feed Retrofit services made with the given
 * builder, and the services feed repositories and view model providers, each field built from
 * fields assigned before it. getViewModelProviderFactory gathers the view model providers into a
 * map keyed by view model class. The inject methods fill fields on activities, fragments, adapters
 * and repositories from the same providers. Every provider wrapped in DoubleCheck.provider creates
 * its value on the first get() and returns that one value afterwards, so all injected targets of
 * one component share those clients and services.
 */
package di.network;

import analytics4.AnalyticsViewModel;

import app.pelrinia.NominateColleagueViewModel;
import app.pelrinia.NominationListViewModel;
import app.pelrinia.PollingViewModel;
import app.pelrinia.ServiceFactory;
import app.base.BaseRepository;
import app.base.BaseRestActivity;
import app.callbacks2.SyncServerOperations;
import app.dorlaza.viewmodel.CompanyValueViewModel;
import app.core.FactoryRegistry;
import app.events2.EventsAdapter;
import app.media.AlbumMediaViewModel;
import app.people.PeopleViewModel;
import app.questions.LeftPeopleViewModel;
import app.recognition2.RecognitionViewModel;
import app.recycler.BaseItemDecoration;
import app.sitepages.PageListAdapter;
import app.state.StateViewModel;

import client.ModuleClient;

import colleagues.ColleagueSearchViewModel;

import com.google.firebase.crashlytics.internal.common.g_2;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.di.components.NetworkComponent;
import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog;
import com.oblalin.aurora.sfcore.utils.BaseFragment;

import content.ui.ContentAdapter;

import shared.ContentListBuilder;

import garlanix.GarlanixViewModel;

import database.DatabaseManager;

import dependency.ClientDependency;

import expertise.search.ExpertiseViewModel;


import java.util.Map;

import javax.inject.Provider;

import local.LocalViewModel;

import network2.AnalyticsTag;
import network2.InterceptorFactory;
import network2.ProviderFactory;
import network2.SessionModule;

import pairing.CombinedProvider;

import profile.ProfileSummaryViewModel;

import providers.NoArgProvider;

import questiondetail.QuestionDetailViewModel;

import resource.ClientResource;

import dagger.internal.DoubleCheck;

import services.RetrofitServiceFactory;

import session.SessionManager;

import sharepoint.SharePointViewModel;

import viewmodel.ViewModelFactory;

import wiring.SwitchingProvider;

/**
 * <h1>NetworkComponentImpl class</h1>
 * This class includes component class for DI.
 * This class wires the retrofit services and the view model providers.
 */
public final class NetworkComponentImpl implements NetworkComponent {
    public final ContentListBuilder networkInterceptor;
    public SessionModule sessionProvider;
    public Provider sessionConfigProvider;
    public Provider httpClientProvider;
    public Provider restClientProvider;
    /**
     * Both restApiInterfaceProvider and restApiServiceProvider are built on this one provider, so
     * the main REST interface and REST service come from the same client source.
     */
    public SwitchingProvider restRetrofitProvider;
    public Provider restApiInterfaceProvider;
    public Provider restApiServiceProvider;
    public Provider colleagueSearchRepositoryProvider;
    public ServiceFactory colleagueSearchViewModelProvider;
    public Provider awsClientProvider;
    public Provider awsEnvServiceProvider;
    public Provider recognitionRepositoryProvider;
    public SwitchingProvider recognitionViewModelProvider;
    public Provider peopleRepositoryProvider;
    public ServiceFactory peopleViewModelProvider;
    public Provider leftPeopleRepositoryProvider;
    public SwitchingProvider leftPeopleViewModelProvider;
    public SwitchingProvider albumMediaViewModelProvider;
    public SwitchingProvider expertiseViewModelProvider;
    public SwitchingProvider companyValueViewModelProvider;
    public SwitchingProvider questionDetailViewModelProvider;
    public Provider garlanixClientProvider;
    public Provider garlanixServiceProvider;
    public Provider externalSessionProvider;
    public Provider externalClientProvider;
    public Provider externalApiServiceProvider;
    public SwitchingProvider garlanixViewModelProvider;
    public Provider localRepositoryProvider;
    public SwitchingProvider localViewModelProvider;
    public Provider pelriNiaRepositoryProvider;
    public ServiceFactory awardRecognitionViewModelProvider;
    public ServiceFactory nominationListViewModelProvider;
    public ServiceFactory pollingViewModelProvider;
    public SwitchingProvider nominateColleagueViewModelProvider;
    public Provider peopleListRepositoryProvider;
    public ServiceFactory peopleListViewModelProvider;
    public Provider analyticsRepositoryProvider;
    public SwitchingProvider analyticsViewModelProvider;
    public Provider sharePointRepositoryProvider;
    public SwitchingProvider sharePointViewModelProvider;
    public Provider secondaryRestClientProvider;
    public Provider secondaryRestApiInterfaceProvider;
    public Provider secondaryAwsClientProvider;
    public Provider secondaryAwsEnvServiceProvider;

    /**
     * The Retrofit builder is passed to every RetrofitServiceFactory, analyticsTag to every
     * session, interceptor and client factory, and builderAws is only stored.
     */
    public NetworkComponentImpl(retrofit2.a_2 builder, AnalyticsTag analyticsTag, ContentListBuilder builderAws) {
        this.networkInterceptor = builderAws;
        // Unlike the clients and services, this one is not wrapped by DoubleCheck.provider. It
        // feeds httpClientProvider and the AWS, Garlanix and external client factories.
        this.sessionProvider = new SessionModule(analyticsTag, 0);
        // Each DoubleCheck wrapper here is lazy: nothing below makes a network client until some
        // inject or view model provider calls get().
        this.sessionConfigProvider = DoubleCheck.provider(new SessionModule(analyticsTag, 2));
        // The main HTTP client combines sessionProvider with sessionConfigProvider; the main and
        // secondary REST clients are both built on it.
        this.httpClientProvider = DoubleCheck.provider(new InterceptorFactory(analyticsTag, this.sessionProvider, this.sessionConfigProvider, 1));
        // Order matters throughout this constructor: each line reads fields assigned above it, and
        // a field read before its own assignment is still null when handed to the factory.
        this.restClientProvider = DoubleCheck.provider(new ProviderFactory(analyticsTag, this.httpClientProvider, 3));
        this.restRetrofitProvider = new SwitchingProvider(this.restClientProvider, 2);
        this.restApiInterfaceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, this.restRetrofitProvider, 0));
        this.restApiServiceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, this.restRetrofitProvider, 2));
        this.colleagueSearchRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this.restApiServiceProvider, 3));
        this.colleagueSearchViewModelProvider = new ServiceFactory(this.colleagueSearchRepositoryProvider, 4);
        // The AWS client is built straight from sessionProvider rather than from
        // httpClientProvider, so it does not share the main HTTP client.
        this.awsClientProvider = DoubleCheck.provider(new ProviderFactory(analyticsTag, this.sessionProvider, 1));
        this.awsEnvServiceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, new SwitchingProvider(this.awsClientProvider, 6), 5));
        // The recognition repository and the people repository both take the REST service and the
        // AWS environment service, differing only in the final selector argument.
        this.recognitionRepositoryProvider = DoubleCheck.provider(new CombinedProvider(this.restApiServiceProvider, this.awsEnvServiceProvider, 2));
        this.recognitionViewModelProvider = new SwitchingProvider(this.recognitionRepositoryProvider, 26);
        this.peopleRepositoryProvider = DoubleCheck.provider(new CombinedProvider(this.restApiServiceProvider, this.awsEnvServiceProvider, 3));
        this.peopleViewModelProvider = new ServiceFactory(this.peopleRepositoryProvider, 6);
        // The left-people, analytics and pelrinia repositories are cached with DoubleCheck while
        // their view model providers are not, so one repository is shared by every view model
        // those providers make.
        this.leftPeopleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.restApiServiceProvider, 24));
        this.leftPeopleViewModelProvider = new SwitchingProvider(this.leftPeopleRepositoryProvider, 22);
        // The album media, expertise, company value and question detail chains have no cached
        // repository of their own; only the underlying REST or AWS environment service is shared.
        this.albumMediaViewModelProvider = new SwitchingProvider(new SwitchingProvider(this.restApiServiceProvider, 16), 15);
        this.expertiseViewModelProvider = new SwitchingProvider(new SwitchingProvider(this.restApiServiceProvider, 18), 19);
        this.companyValueViewModelProvider = new SwitchingProvider(new SwitchingProvider(this.awsEnvServiceProvider, 11), 12);
        this.questionDetailViewModelProvider = new SwitchingProvider(new SwitchingProvider(this.awsEnvServiceProvider, 25), 23);
        this.garlanixClientProvider = DoubleCheck.provider(new ProviderFactory(analyticsTag, this.sessionProvider, 2));
        this.garlanixServiceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, new SwitchingProvider(this.garlanixClientProvider, 7), 4));
        this.externalSessionProvider = DoubleCheck.provider(new SessionModule(analyticsTag, 1));
        // The external client takes externalSessionProvider first and sessionProvider second, the
        // reverse of the order httpClientProvider receives its two session providers in.
        this.externalClientProvider = DoubleCheck.provider(new InterceptorFactory(analyticsTag, this.externalSessionProvider, this.sessionProvider, 0));
        this.externalApiServiceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, new SwitchingProvider(this.externalClientProvider, 0), 1));
        // This needs the Garlanix, rest and external services, so it must come after
        // externalApiServiceProvider.
        this.garlanixViewModelProvider = new SwitchingProvider(new SessionManager(this.garlanixServiceProvider, this.restApiServiceProvider, this.externalApiServiceProvider, 0), 17);
        // The local repository comes from a ready-made static provider and needs no client or
        // service from this graph.
        this.localRepositoryProvider = DoubleCheck.provider(g_2.r);
        this.localViewModelProvider = new SwitchingProvider(this.localRepositoryProvider, 21);
        this.pelriNiaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.awsEnvServiceProvider, 28));
        this.awardRecognitionViewModelProvider = new ServiceFactory(this.pelriNiaRepositoryProvider, 1);
        this.nominationListViewModelProvider = new ServiceFactory(this.pelriNiaRepositoryProvider, 2);
        // The polling view model provider builds on its own uncached provider over the AWS
        // environment service instead of on pelriNiaRepositoryProvider.
        this.pollingViewModelProvider = new ServiceFactory(new SwitchingProvider(this.awsEnvServiceProvider, 27), 0);
        this.nominateColleagueViewModelProvider = new SwitchingProvider(this.pelriNiaRepositoryProvider, 29);
        this.peopleListRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this.awsEnvServiceProvider, 5));
        this.peopleListViewModelProvider = new ServiceFactory(this.peopleListRepositoryProvider, 7);
        this.analyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.restApiServiceProvider, 13));
        this.analyticsViewModelProvider = new SwitchingProvider(this.analyticsRepositoryProvider, 14);
        // The SharePoint repository takes the external service first and the REST service second.
        this.sharePointRepositoryProvider = DoubleCheck.provider(new CombinedProvider(this.externalApiServiceProvider, this.restApiServiceProvider, 1));
        this.sharePointViewModelProvider = new SwitchingProvider(this.sharePointRepositoryProvider, 20);
        // The secondary REST client reuses httpClientProvider but has its own DoubleCheck wrapper,
        // so it is a separate cached client from restClientProvider even though both sit on the
        // same HTTP client.
        this.secondaryRestClientProvider = DoubleCheck.provider(new ProviderFactory(analyticsTag, this.httpClientProvider, 4));
        this.secondaryRestApiInterfaceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, new SwitchingProvider(this.secondaryRestClientProvider, 3), 6));
        // The secondary AWS client is likewise a separate cached client from awsClientProvider,
        // although both are made from sessionProvider.
        this.secondaryAwsClientProvider = DoubleCheck.provider(new ProviderFactory(analyticsTag, this.sessionProvider, 0));
        this.secondaryAwsEnvServiceProvider = DoubleCheck.provider(new RetrofitServiceFactory(builder, new SwitchingProvider(this.secondaryAwsClientProvider, 1), 3));
    }

    /**
     * A new map is built on each call, but the providers put into it are the shared fields, so
     * cached services are not rebuilt by calling this again.
     */
    public final Map getViewModelProviderFactory() {
        // The 19 equals the number of put calls below. Keep the two in step when adding a view
        // model.
        FactoryRegistry builder = new FactoryRegistry(19);
        // Keys are Class objects, and several view models share a simple name in different
        // packages (CompanyValueViewModel, RecognitionViewModel, PeopleViewModel), so the fully
        // qualified class on each put decides which screen gets which provider; changing an import
        // can silently move a provider to another key.
        builder.put(ColleagueSearchViewModel.class, this.colleagueSearchViewModelProvider);
        builder.put(RecognitionViewModel.class, this.recognitionViewModelProvider);
        builder.put(PeopleViewModel.class, this.peopleViewModelProvider);
        builder.put(LeftPeopleViewModel.class, this.leftPeopleViewModelProvider);
        builder.put(AlbumMediaViewModel.class, this.albumMediaViewModelProvider);
        // The state view model needs nothing from the network graph, so a shared no-argument
        // provider serves it.
        builder.put(StateViewModel.class, NoArgProvider.instance);
        builder.put(ExpertiseViewModel.class, this.expertiseViewModelProvider);
        builder.put(CompanyValueViewModel.class, this.companyValueViewModelProvider);
        // The type-2 company values step searches the values on the recognition server.
        builder.put(app.viewmodel.flow.CompanyValueViewModel.class, (Provider) () -> new app.viewmodel.flow.CompanyValueViewModel(
                new app.dorlaza.DorlaZaSource(((retrofit2.Retrofit) this.awsClientProvider.get())
                        .create(com.oblalin.aurora.networking.api_services.RecognitionService.class))));
        // The type-2 give-recognition screen's awards and people, over the REST service.
        builder.put(recognition.RecognitionViewModel.class, (Provider) () -> new recognition.RecognitionViewModel(
                new api.FeedApi((com.oblalin.aurora.network.IRestApiService) this.restApiServiceProvider.get())));
        // Each of these lambda providers builds a new view model and a new wrapper on every get(),
        // while the REST service inside is the one cached by restApiServiceProvider; the lambdas
        // that cast awsClientProvider.get() to Retrofit call create on each get(), which makes a
        // new service proxy over the shared cached client.
        builder.put(people.search.PeopleViewModel.class, (Provider) () -> new people.search.PeopleViewModel(
                new people.search.ChatApi((com.oblalin.aurora.network.IRestApiService) this.restApiServiceProvider.get())));
        // The profile awards and their filters, on the recognition server.
        builder.put(app.recognition4.AwardsViewModel.class, (Provider) () -> new app.recognition4.AwardsViewModel(
                new app.di.factories.RecognitionRepository(((retrofit2.Retrofit) this.awsClientProvider.get())
                        .create(com.oblalin.aurora.networking.api_services.RecognitionService.class))));
        builder.put(QuestionDetailViewModel.class, this.questionDetailViewModelProvider);
        builder.put(GarlanixViewModel.class, this.garlanixViewModelProvider);
        builder.put(LocalViewModel.class, this.localViewModelProvider);
        builder.put(app.pelrinia.RecognitionViewModel.class, this.awardRecognitionViewModelProvider);
        builder.put(NominationListViewModel.class, this.nominationListViewModelProvider);
        builder.put(PollingViewModel.class, this.pollingViewModelProvider);
        builder.put(NominateColleagueViewModel.class, this.nominateColleagueViewModelProvider);
        builder.put(app.viewmodel2.PeopleViewModel.class, this.peopleListViewModelProvider);
        builder.put(AnalyticsViewModel.class, this.analyticsViewModelProvider);
        builder.put(SharePointViewModel.class, this.sharePointViewModelProvider);
        // The type-2 global search's video results, over the REST service.
        builder.put(videosearch.GroupHolder.class, (Provider) () -> new videosearch.GroupHolder(
                new app.search4.SearchRepository((com.oblalin.aurora.network.IRestApiService) this.restApiServiceProvider.get())));
        // The type-1 home screen's site join/leave state.
        builder.put(viewmodel.ActivityRefreshCoroutine.class, (Provider) viewmodel.ActivityRefreshCoroutine::new);
        // The type-2 show-all lists of new hires and celebrations.
        builder.put(viewmodels.ApiInterceptor.class, (Provider) viewmodels.ApiInterceptor::new);
        // The type-2 page listing: the pages of a page category.
        builder.put(browse.ApiHandler.class, (Provider) browse.ApiHandler::new);
        // The type-2 show-all of a page categories tile.
        builder.put(browse.ApiResponder.class, (Provider) browse.ApiResponder::new);
        // The returned map is what every ViewModelFactory in the inject methods below receives.
        return builder.build();
    }

    @Override
    public final void inject(ModuleClient moduleClient) {
        // These two objects are new on each call and take nothing from the provider graph.
        moduleClient.dependency = new ClientDependency();
        moduleClient.resource = new ClientResource();
    }

    @Override
    public final void inject(RecognitionPeopleListBottomSheetDialog dialog) {
        // Each inject builds its own map and factory, so two targets never share a
        // ViewModelFactory instance, though the view model providers behind them are the same
        // fields.
        dialog.factory = new ViewModelFactory(getViewModelProviderFactory(), 0);
    }

    @Override
    public final void inject(BaseFragment fragment) {
        fragment.viewModelFactory = new ViewModelFactory(getViewModelProviderFactory(), 0);
    }

    @Override
    public final void inject(NetworkActivity networkActivity) {
        // The REST interface is cached, so this activity, the adapters and SyncServerOperations
        // all receive the same RestAPIInterface instance.
        networkActivity.restInterface = (RestAPIInterface) this.restApiInterfaceProvider.get();
        networkActivity.viewModelFactory = new ViewModelFactory(getViewModelProviderFactory(), 0);
    }

    @Override
    public final void inject(SyncServerOperations syncServerOperations) {
        // All four services here are cached, so repeated injection hands the same instances back
        // rather than new clients.
        syncServerOperations.restApi = (RestAPIInterface) this.restApiInterfaceProvider.get();
        syncServerOperations.restApiService = (IRestApiService) this.restApiServiceProvider.get();
        syncServerOperations.restExternalApiService = (IRestExternalApiService) this.externalApiServiceProvider.get();
        // restApiSecondary comes from the secondary rest interface, a different provider from the
        // one behind restApi.
        syncServerOperations.restApiSecondary = (RestAPIInterface) this.secondaryRestApiInterfaceProvider.get();
    }

    @Override
    public final void inject(BaseItemDecoration dayDecoration) {
        RestAPIInterface restApi = (RestAPIInterface) this.restApiInterfaceProvider.get();
        throw null;
    }

    @Override
    public final void inject(PageListAdapter pageListAdapter) {
        // The page list, events and content adapters all get the main REST interface, never the
        // secondary one.
        pageListAdapter.restApi = (RestAPIInterface) this.restApiInterfaceProvider.get();
    }

    @Override
    public final void inject(EventsAdapter eventsAdapter) {
        eventsAdapter.restApi = (RestAPIInterface) this.restApiInterfaceProvider.get();
    }

    @Override
    public final void inject(ProfileSummaryViewModel profileSummaryViewModel) {
        // The profile summary reads through the secondary REST interface, which sits on the
        // secondary REST client rather than on the one behind restApiInterfaceProvider.
        profileSummaryViewModel.apiService = (RestAPIInterface) this.secondaryRestApiInterfaceProvider.get();
    }

    @Override
    public final void inject(BaseRepository baseRepository) {
        // restService and restInterface come from the same cached provider, so both fields point
        // at one object; jwtRestService and replyItems below are likewise one secondary REST
        // interface.
        baseRepository.restService = (IRestApiService) this.restApiServiceProvider.get();
        baseRepository.restInterface = (IRestApiService) this.restApiServiceProvider.get();
        baseRepository.externalRestService = (IRestExternalApiService) this.externalApiServiceProvider.get();
        // The two AWS environment fields differ: externalRestServiceAws uses the secondary AWS
        // client and awsEnvRestService the primary one.
        baseRepository.externalRestServiceAws = (IRestAwsEnvService) this.secondaryAwsEnvServiceProvider.get();
        baseRepository.awsEnvRestService = (IRestAwsEnvService) this.awsEnvServiceProvider.get();
        baseRepository.jwtRestService = (RestAPIInterface) this.secondaryRestApiInterfaceProvider.get();
        baseRepository.replyItems = (RestAPIInterface) this.secondaryRestApiInterfaceProvider.get();
    }

    @Override
    public final void inject(ContentAdapter contentAdapter) {
        contentAdapter.restApi = (RestAPIInterface) this.restApiInterfaceProvider.get();
    }

    @Override
    public final void inject(BaseRestActivity baseRestActivity) {
        // As in inject(BaseRepository), externalRestServiceAws is the secondary AWS environment
        // service while simpplrJwtRestService is the primary one from awsEnvServiceProvider.
        baseRestActivity.restService = (IRestApiService) this.restApiServiceProvider.get();
        baseRestActivity.externalRestService = (IRestExternalApiService) this.externalApiServiceProvider.get();
        baseRestActivity.externalRestServiceAws = (IRestAwsEnvService) this.secondaryAwsEnvServiceProvider.get();
        baseRestActivity.simpplrJwtRestService = (IRestAwsEnvService) this.awsEnvServiceProvider.get();
    }

    @Override
    public final void inject(DatabaseManager user) {
    }
}

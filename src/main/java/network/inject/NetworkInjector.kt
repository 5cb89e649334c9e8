/*
 * Builds a graph of service providers from the constructor arguments, once per instance. It hands
 * the resulting REST services and view model factories to the screens and repositories that ask
 * for them through the inject methods. The init block must run in its written order, since each
 * provider is built from fields assigned just before it and read back with !!. Providers wrapped
 * by DoubleCheck.provider create their object on the first get and return that same object
 * afterwards, so every inject method that reads the same field shares one instance.
 */
package network.inject

import viewmodel.ContentViewModel as ApiCallback
import viewmodels.PageListingViewModel as ApiHandler
import viewmodels.HireCelebrationViewModel as ApiInterceptor
import browse.SiteViewModel as ApiRequestHolder
import viewmodels.PageCategoryViewModel as ApiResponder
import app.album.AlbumMediaViewModel
import app.album.ContentDetailViewModel
import app.album.ServiceHolder
import app.api.ContentActions
import app.pelrinia.ServiceFactory
import app.bootstrap.AppBootstrap
import app.core.FactoryRegistry
import app.di.factories.DependencyFactory
import app.network.PrefsModule
import app.profile.ui.PublishedContentAdapter
import app.push.PushNotifier
import app.site.request.ObvaFenFragment
import app.sites.flow.AwarenessCheckViewModel
import app.state2.StateDefaults
import app.survey.handlers.AppComponent
import app.sync2.AppSessionSync
import app.zeus.db.AnalyticsTracker
import badges.BadgeHolder
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.di.components.NetworkComponent
import com.oblalin.aurora.zeus.network.IListenerSuitService
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import app.album.ContentDetailViewModel as CommentHolder
import dagger.internal.DoubleCheck
import emptytarget.EmptyInjectTargetExt
import videosearch.GroupHolder
import app.home2.HomeViewModel
import javax.inject.Provider
import languages.FileViewModel
import lists.ListInjectTarget
import newsletter.LocaleRepository
import mentions.MentionsInjectTarget
import network2.AnalyticsTag
import network2.InterceptorFactory
import network2.ProviderFactory
import network2.SessionModule
import people.search.PeopleViewModel
import profile.ProfileInjectTarget
import recognition.RecognitionViewModel
import recognitiontarget.RecognitionInjectTarget
import app.repository.BaseApiRepository
import repository.BaseRepository
import repository.RestInjectTargetExt
import servicefactory.ScopedFactory
import session.SessionManager
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKeyFactory

/**
 * The constructor arguments serve only as inputs to the init block, except metricFactory, which is
 * kept as parentComponent.
 */
class NetworkInjector(
    destination: retrofit2.a_2,
    calculator: AnalyticsTag,
    settings: AppBootstrap,
    metricFactory: AppComponent
) : NetworkComponent {
    var parentComponent: AppComponent
    /**
     * Declared nullable so init can assign them in dependency order; init gives every one a
     * non-null value, which the !! reads elsewhere rely on.
     */
    var sessionModule: SessionModule? = null
    var retrofitProvider: Provider<*>? = null
    var clientProvider: Provider<*>? = null
    var cacheProvider: Provider<*>? = null
    var prefsModule: PrefsModule? = null
    var restApiProvider: Provider<*>? = null
    var externalProvider: Provider<*>? = null
    var legacyRestProvider: Provider<*>? = null
    var restServiceProvider: Provider<*>? = null
    var listenerFactory: ServiceFactory? = null
    var suitServiceProvider: Provider<*>? = null
    var dialogFactory: ServiceFactory? = null
    var presenterFactory: ServiceFactory? = null
    var fragmentFactory: ServiceFactory? = null
    var analyticsModule: ViewModelKeyFactory? = null
    var sessionFactory: ServiceFactory? = null
    var userProvider: Provider<*>? = null
    var apiServiceProvider: Provider<*>? = null
    var mentionFactory: ServiceFactory? = null
    var surveyFactory: DependencyFactory? = null
    var pulseFactory: DependencyFactory? = null
    var peopleFactory: ServiceFactory? = null
    var expertiseFactory: ServiceFactory? = null
    var loaderFactory: SessionManager? = null
    var valueFactory: ServiceFactory? = null
    var feedFactory: ServiceFactory? = null
    var externalApiProvider: Provider<*>? = null
    var externalModule: PrefsModule? = null
    var reportProvider: Provider<*>? = null
    var summaryFactory: ServiceFactory? = null
    var badgeFactory: ServiceFactory? = null
    var externalRestProvider: Provider<*>? = null
    var networkProvider: Provider<*>? = null
    var cacheBuilderProvider: Provider<*>? = null
    var tokenProvider: Provider<*>? = null

    init {
        parentComponent = metricFactory
        sessionModule = SessionModule(calculator, 0)
        // sessionModule is a plain instance used directly, while this one is wrapped so its object
        // is created at most once.
        retrofitProvider   = DoubleCheck.provider(SessionModule(calculator, 2))
        // Combines the plain session module with the cached retrofit provider; the cache,
        // external, user and external-API providers below are all derived from this client
        // provider.
        clientProvider     = DoubleCheck.provider(InterceptorFactory(calculator, sessionModule!!, retrofitProvider!!, 1))
        cacheProvider      = DoubleCheck.provider(ProviderFactory(calculator, clientProvider!!, 3))
        // prefsModule is shared by restApiProvider and restServiceProvider, so both services are
        // built on the same cached provider.
        prefsModule        = PrefsModule(cacheProvider!!, 2)
        restApiProvider    = DoubleCheck.provider(ScopedFactory(destination, prefsModule!!, 0))
        externalProvider   = DoubleCheck.provider(ProviderFactory(calculator, clientProvider!!, 5))
        legacyRestProvider = DoubleCheck.provider(ScopedFactory(destination, PrefsModule(externalProvider!!, 4), 6))
        // restServiceProvider is the main source: most screen factories below and the repository
        // injections read from it.
        restServiceProvider = DoubleCheck.provider(
            ScopedFactory(
                destination,
                prefsModule!!,
                3
            )
        )
        listenerFactory = ServiceFactory(ServiceFactory(restServiceProvider!!, 16), 17)
        suitServiceProvider = DoubleCheck.provider(ServiceFactory(restServiceProvider!!, 20))
        // dialogFactory reaches restServiceProvider through the cached suitServiceProvider rather
        // than directly.
        dialogFactory        = ServiceFactory(suitServiceProvider!!, 21)
        presenterFactory     = ServiceFactory(ServiceFactory(restServiceProvider!!, 25), 26)
        fragmentFactory      = ServiceFactory(ServiceFactory(restServiceProvider!!, 12), 11)
        analyticsModule      = ViewModelKeyFactory(settings, 1)
        sessionFactory       = ServiceFactory(DependencyFactory(restServiceProvider!!, analyticsModule!!, 8), 15)
        userProvider         = DoubleCheck.provider(ProviderFactory(calculator, clientProvider!!, 6))
        // apiServiceProvider gets its own client-derived user provider; it feeds mentionFactory
        // and the ContentDetailViewModel injection.
        apiServiceProvider   = DoubleCheck.provider(ScopedFactory(destination, PrefsModule(userProvider!!, 5), 1))
        mentionFactory       = ServiceFactory(DependencyFactory(apiServiceProvider!!, analyticsModule!!, 5), 10)
        // A second key factory and shared factories are used only while building the factories below.
        val secondaryKeyFactory = ViewModelKeyFactory(settings, 2)
        val surveySource        = DependencyFactory(restServiceProvider!!, secondaryKeyFactory, 9)
        val sharedServiceFactory = ServiceFactory(restServiceProvider!!, 14)
        // The survey and pulse factories each pair their own source with the one
        // sharedServiceFactory, which peopleFactory, expertiseFactory and loaderFactory also wrap.
        surveyFactory        = DependencyFactory(surveySource, sharedServiceFactory, 11)
        val pulseSource      = DependencyFactory(restServiceProvider!!, secondaryKeyFactory, 6)
        pulseFactory         = DependencyFactory(pulseSource, sharedServiceFactory, 10)
        peopleFactory        = ServiceFactory(sharedServiceFactory, 24)
        expertiseFactory     = ServiceFactory(sharedServiceFactory, 22)
        // loaderFactory reuses pulseSource, so the factories for HomeViewModel and for the pulse
        // screen build from the same source object.
        loaderFactory        = SessionManager(DependencyFactory(restServiceProvider!!, secondaryKeyFactory, 7), pulseSource, sharedServiceFactory, 1)
        valueFactory         = ServiceFactory(ServiceFactory(restServiceProvider!!, 18), 28)
        feedFactory          = ServiceFactory(ServiceFactory(restServiceProvider!!, 13), 23)
        externalApiProvider  = DoubleCheck.provider(ProviderFactory(calculator, clientProvider!!, 4))
        // externalModule is shared by reportProvider and externalRestProvider; summaryFactory is
        // the only screen factory built on this external chain.
        externalModule       = PrefsModule(externalApiProvider!!, 3)
        reportProvider       = DoubleCheck.provider(ScopedFactory(destination, externalModule!!, 4))
        summaryFactory       = ServiceFactory(ServiceFactory(reportProvider!!, 19), 27)
        badgeFactory         = ServiceFactory(ServiceFactory(restServiceProvider!!, 8), 9)
        externalRestProvider = DoubleCheck.provider(ScopedFactory(destination, externalModule!!, 5))
        // The token chain is built last, from a separate network provider plus the plain
        // sessionModule, and does not use clientProvider.
        networkProvider      = DoubleCheck.provider(SessionModule(calculator, 1))
        cacheBuilderProvider = DoubleCheck.provider(InterceptorFactory(calculator, networkProvider!!, sessionModule!!, 0))
        tokenProvider        = DoubleCheck.provider(ScopedFactory(destination, PrefsModule(cacheBuilderProvider!!, 0), 2))
    }

    /**
     * Builds a fresh registry and ViewModelFactory on each call, but the fifteen registered
     * factories are the fields built once in init. Several keys are import aliases: ApiInterceptor
     * is HireCelebrationViewModel, ApiCallback is ContentViewModel, ApiRequestHolder is
     * SiteViewModel, ApiResponder is PageCategoryViewModel, ApiHandler is PageListingViewModel and
     * CommentHolder is ContentDetailViewModel.
     */
    fun createViewModelFactory(): ViewModelFactory {
        val builder = FactoryRegistry(15)
        builder.register(RecognitionViewModel::class.java, listenerFactory!!)
        builder.register(PeopleViewModel::class.java, dialogFactory!!)
        builder.register(GroupHolder::class.java, presenterFactory!!)
        builder.register(AlbumMediaViewModel::class.java, fragmentFactory!!)
        builder.register(LocaleRepository            ::class.java, sessionFactory!!)
        builder.register(AwarenessCheckViewModel     ::class.java, mentionFactory!!)
        builder.register(ApiInterceptor              ::class.java, surveyFactory!!)
        builder.register(ApiCallback                 ::class.java, pulseFactory!!)
        builder.register(ApiRequestHolder            ::class.java, peopleFactory!!)
        builder.register(ApiResponder                ::class.java, expertiseFactory!!)
        builder.register(HomeViewModel               ::class.java, loaderFactory!!)
        builder.register(FileViewModel               ::class.java, valueFactory!!)
        builder.register(ApiHandler                  ::class.java, feedFactory!!)
        builder.register(BadgeHolder                 ::class.java, summaryFactory!!)
        builder.register(CommentHolder               ::class.java, badgeFactory!!)
        return ViewModelFactory((builder.getMap()), 1)
    }

    /**
     * Nothing is injected into this target or the next one.
     */
    override fun inject(instance: AnalyticsTracker) {}

    override fun inject(instance: EmptyInjectTargetExt) {}

    /**
     * Each call gives the notifier a new AppSessionSync; nothing from the provider graph is passed
     * in.
     */
    override fun inject(instance: PushNotifier) {
        parentComponent.javaClass
        instance.component = AppSessionSync()
    }

    /**
     * The object from apiServiceProvider is cast to IListenerSuitService before being wrapped, so
     * that provider must yield that type.
     */
    override fun inject(instance: ContentDetailViewModel) {
        val service = apiServiceProvider!!.get() as IListenerSuitService
        parentComponent.javaClass
        instance.pendingAction = ServiceHolder(service)
    }

    /**
     * Gets the primary and legacy REST interfaces, which come from distinct cached providers on
     * different client chains, plus a new view model factory.
     */
    override fun inject(instance: NetworkActivity) {
        instance.restApi = restApiProvider!!.get() as RestAPIInterface
        instance.restApiSecondary = legacyRestProvider!!.get() as RestAPIInterface
        instance.viewModelFactory = createViewModelFactory()
    }

    /**
     * searchApiService comes from the external chain, not from the one behind apiService.
     */
    override fun inject(instance: ContentActions) {
        instance.apiService = restApiProvider!!.get() as RestAPIInterface
        instance.searchApiService = externalRestProvider!!.get() as RestAPIInterface
    }

    /**
     * restApiProvider.get() still runs first, so its cached service is created on the first call
     * even though injection then fails.
     */
    override fun inject(instance: MentionsInjectTarget) {
        val restApi = restApiProvider!!.get() as RestAPIInterface
        // Injection of this target always fails after the service is resolved.
        throw NullPointerException()
    }

    override fun inject(instance: RecognitionInjectTarget) {
        instance.restApi = restApiProvider!!.get() as RestAPIInterface
    }

    /**
     * This restApi comes from the external chain, unlike the restApi given to
     * RecognitionInjectTarget, ProfileInjectTarget and PublishedContentAdapter.
     */
    override fun inject(instance: ListInjectTarget) {
        instance.restApi = externalRestProvider!!.get() as RestAPIInterface
    }

    /**
     * restApiService and apiService are filled from the same cached restServiceProvider, so both
     * hold one object, while restApi comes from the external chain.
     */
    override fun inject(instance: BaseRepository) {
        instance.restApiService = restServiceProvider!!.get() as IRestApiService?
        instance.externalApiService = tokenProvider!!.get() as IRestExternalApiService?
        instance.restApi = externalRestProvider!!.get() as RestAPIInterface

        instance.apiService = restServiceProvider!!.get() as IRestApiService?
        instance.restApi = externalRestProvider!!.get() as RestAPIInterface
    }

    /**
     * Receives the same services as BaseRepository, plus legacyRestApi from the legacy provider.
     */
    override fun inject(instance: RestInjectTargetExt) {
        instance.restApiService = restServiceProvider!!.get() as IRestApiService?
        instance.externalApiService = tokenProvider!!.get() as IRestExternalApiService?
        instance.restApi = externalRestProvider!!.get() as RestAPIInterface

        instance.apiService = restServiceProvider!!.get() as IRestApiService?
        instance.restApi = externalRestProvider!!.get() as RestAPIInterface

        instance.legacyRestApi = legacyRestProvider!!.get() as RestAPIInterface
        instance.legacyRestApi = legacyRestProvider!!.get() as RestAPIInterface
    }

    override fun inject(instance: ProfileInjectTarget) {
        instance.restApi = restApiProvider!!.get() as RestAPIInterface
    }

    override fun inject(instance: PublishedContentAdapter) {
        instance.restApi = restApiProvider!!.get() as RestAPIInterface
    }

    override fun inject(instance: StateDefaults) {
        // StateDefaults, AppSessionSync, BaseApiRepository and ObvaFenFragment all receive
        // the same two services.
        instance.restApiService = restServiceProvider!!.get() as IRestApiService?
        instance.externalApiService = tokenProvider!!.get() as IRestExternalApiService?
    }

    override fun inject(instance: AppSessionSync) {
        instance.restApiService = restServiceProvider!!.get() as IRestApiService?
        instance.externalApiService = tokenProvider!!.get() as IRestExternalApiService?
    }

    override fun inject(instance: BaseApiRepository) {
        instance.restApiService = restServiceProvider!!.get() as IRestApiService?
        instance.externalApiService = tokenProvider!!.get() as IRestExternalApiService?
    }

    override fun inject(fragment: ObvaFenFragment) {
        fragment.restApiService = restServiceProvider!!.get() as IRestApiService?
        fragment.externalApiService = tokenProvider!!.get() as IRestExternalApiService?
    }

    /**
     * Each fragment injection builds its own ViewModelFactory through createViewModelFactory.
     */
    override fun inject(fragment: BaseFragment) {
        fragment.viewModelFactory = createViewModelFactory()
    }

    /**
     * The dialog gets a view model factory of its own, built the same way as for fragments and
     * NetworkActivity.
     */
    override fun inject(dialog: RecognitionPeopleListBottomSheetDialog) {
        dialog.factory = createViewModelFactory()
    }
}

/*
 * Builds one dependency per get call from a single input provider, with the kind fixed at
 * construction choosing what to build. Some kinds pass the input on as is; the rest wrap it in a
 * new repository or view model. Each get creates a new object for the wrapping kinds.
 */
package wiring;

import analytics4.AnalyticsViewModel;
import analytics4.RestRepository;
import app.network.flow.AppConfig;
import app.dorlaza.viewmodel.CompanyValueViewModel;
import app.media.AlbumMediaViewModel;
import app.network.flow.JwtRestRepository;
import app.pelrinia.NominateColleagueViewModel;
import app.recognition2.GiveRecognitionRepository;
import app.recognition2.RecognitionViewModel;
import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import dagger.internal.Factory;
import expertise.search.ExpertiseViewModel;
import expertise2.ExpertiseRepository;
import fc.AlbumRepository;
import garlanix.GarlanixViewModel;
import javax.inject.Provider;
import qna2.ApiRepository;
import questiondetail.QuestionDetailViewModel;
import repository.CoveoRepository;
import repository.ValueRepository;

/**
 * The type-1 network component's bindings over one input provider, chosen by kind. Kinds 0 to 7
 * hand on the input's Retrofit to the service factories. The others build a repository from the
 * input's service, or a view model from the input's repository.
 */
public final class SwitchingProvider implements Factory<Object> {
    /**
     * The source of every kind's input; it is read on each get.
     */
    public final Provider provider;
    /**
     * Selects the case in get; it never changes after construction.
     */
    public final int kind;

    public SwitchingProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Fetched before the switch for every kind, including 22, which does not use it.
        Object input = provider.get();
        switch (kind) {
            // These kinds return the input unchanged, so the provider must already yield the
            // object wanted.
            case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                return input;
            // Each cast must match the provider's real type; a mismatch throws ClassCastException
            // here, when get runs.
            case 11:
                return new ValueRepository((IRestAwsEnvService) input);
            case 12:
                return new CompanyValueViewModel((ValueRepository) input);
            case 13:
                return new RestRepository((IRestApiService) input);
            case 14:
                return new AnalyticsViewModel((RestRepository) input);
            case 15:
                return new AlbumMediaViewModel((AlbumRepository) input);
            case 16:
                return new AlbumRepository((IRestApiService) input);
            case 17:
                return new GarlanixViewModel((CoveoRepository) input);
            case 18:
                return new ExpertiseRepository((IRestApiService) input);
            case 19:
                return new ExpertiseViewModel((ExpertiseRepository) input);
            case 20:
                return new sharepoint.SharePointViewModel((sharepoint.SharePointRepository) input);
            case 21:
                return new local.LocalViewModel((app.home.LocalDataRepository) input);
            case 23:
                return new QuestionDetailViewModel((ApiRepository) input);
            case 25:
                return new ApiRepository((IRestAwsEnvService) input);
            case 26:
                return new RecognitionViewModel((GiveRecognitionRepository) input);
            case 27:
                return new JwtRestRepository((IRestAwsEnvService) input);
            case 22:
                // The attachments view model keeps its own state; its repository (kind 24) is unused.
                return new app.questions.LeftPeopleViewModel();
            // Like kinds 0 to 7, the input is handed on unchanged.
            case 24:
                return input;
            case 28:
                return new AppConfig((IRestAwsEnvService) input);
            case 29:
                return new NominateColleagueViewModel((AppConfig) input);
            // Kinds with no case, such as 8 to 10, fail here rather than returning null.
            default:
                throw new IllegalStateException("No binding of kind " + kind);
        }
    }
}

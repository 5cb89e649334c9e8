package rxbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of survey reload requests (SurveyReloadEvent). Subscribers get only what is posted after they subscribe. */
public final class SurveyBus {
    private static final SurveyBus INSTANCE = new SurveyBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private SurveyBus() {
    }

    public static SurveyBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        subject.onNext(event);
    }
}

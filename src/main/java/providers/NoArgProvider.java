package providers;

import app.state.StateViewModel;

import dagger.internal.Factory;

/** Makes a new StateViewModel, which needs nothing injected. */
public final class NoArgProvider implements Factory<StateViewModel> {
    public static final NoArgProvider instance = new NoArgProvider();

    @Override
    public StateViewModel get() {
        return new StateViewModel();
    }
}

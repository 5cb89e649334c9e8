package retrofit2;

import androidx.lifecycle.ViewModelProvider;

import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider;

/**
 * The app's network module object, handed to its component builders, and the base of its
 * view-model factories (which override create). View models take it as their scheduler provider.
 */
public class a_2 implements ViewModelProvider.Factory, BaseSchedulerProvider {
    public a_2() {
    }
}

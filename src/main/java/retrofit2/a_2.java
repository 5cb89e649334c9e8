package retrofit2;

import androidx.lifecycle.ViewModelProvider;

/**
 * The app's network module object, handed to its component builders, and the base of its
 * view-model factories (which override create).
 */
public class a_2 implements ViewModelProvider.Factory {
    public a_2() {
    }
}

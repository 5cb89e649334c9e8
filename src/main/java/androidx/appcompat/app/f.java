package androidx.appcompat.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** The screens' view-model lookup: the owner's view model of a class, made by the factory when missing. */
public class f extends ViewModelProvider {

    public f(@NonNull ViewModelStoreOwner owner) {
        super(owner);
    }

    public f(@NonNull ViewModelStoreOwner owner, @NonNull ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    @NonNull
    public <T extends ViewModel> T B(@NonNull Class<T> modelClass) {
        return get(modelClass);
    }
}

package androidx.databinding;

/**
 * The app's binding component. Its binding adapters are all static, so it asks for no instances.
 */
public interface DataBindingComponent {
}

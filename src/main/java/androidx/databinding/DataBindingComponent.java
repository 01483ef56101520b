package androidx.databinding;

/**
 * The component the data-binding compiler generates in every app: it would carry getters for binding adapters
 * that are instance methods. This app's adapters are all static, so it is empty, as generated.
 */
public interface DataBindingComponent {
}

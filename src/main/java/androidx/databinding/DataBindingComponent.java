package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler writes for each app: it would hand
 * out the instances of non-static binding adapters. This app's adapters are static, so it has no
 * members.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component type the data-binding compiler generates for the app. Every binding adapter here
 * is static, so it declares no getters.
 */
public interface DataBindingComponent {
}

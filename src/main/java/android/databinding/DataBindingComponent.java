package android.databinding;

/**
 * The generated component interface; this app declares no binding adapters that need one.
 */
public interface DataBindingComponent {
}

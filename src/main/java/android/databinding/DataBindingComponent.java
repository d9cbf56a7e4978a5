package android.databinding;

/**
 * Written in place of the class the data binding compiler generates: the app has no binding
 * adapters that need a component, so it is empty.
 */
public interface DataBindingComponent {
}

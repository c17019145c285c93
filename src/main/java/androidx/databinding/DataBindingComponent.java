package androidx.databinding;

/**
 * What the data binding compiler generates for an app without binding adapters that need an
 * instance: an interface with no members, which the binding classes take.
 */
public interface DataBindingComponent {
}

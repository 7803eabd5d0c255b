// Stand-in for the data-binding runtime (no registry here serves it): the component type bindings receive.
package androidx.databinding;

public interface DataBindingComponent {
}

/*
 * Stand-in for androidx.databinding (the data-binding runtime, which no registry here serves): the
 * component type that bindings are built with; the app builds them with none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

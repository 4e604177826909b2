package androidx.databinding;

/**
 * Gives the bindings their instance binding adapters. Every binding adapter of this app is
 * static, so there is nothing to provide.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component the data-binding compiler writes for an app; this app binds no adapters, so it
 * has no members.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * Generated into every app by the data binding compiler (the runtime AAR references it but does
 * not ship it). This app has no BindingAdapter-holding classes, so it declares no getters.
 */
public interface DataBindingComponent {
}

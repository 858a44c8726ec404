// Stand-in for the androidx data binding runtime, which Maven Central does not serve.
// Holds nothing: the app declares no binding adapters that need an instance.
package androidx.databinding;

public interface DataBindingComponent {
}

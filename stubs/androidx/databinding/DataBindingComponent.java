// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: the empty
// component type that the generated bindings pass around (this program has no binding adapters
// that need one).
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: told when a
// two-way bound view attribute changes, so the binding writes it back to the model.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}

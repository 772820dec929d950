// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: turns an
// inflated layout into its binding class. The program's own layout table is DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding of root, inflated from layoutId, or null when layoutId has no binding. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);
}

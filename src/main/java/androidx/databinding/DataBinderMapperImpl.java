package androidx.databinding;

import android.view.View;

/**
 * The app's layout table for DataBindingUtil: the binding class of each layout that has one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        return null;
    }
}

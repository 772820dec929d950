package androidx.databinding;

import android.view.View;

import snow.music.R;
import snow.music.databinding.ActivityNavigationBindingImpl;
import snow.music.databinding.ActivityNavigationHorizontalBindingImpl;

/**
 * The app's layout table for DataBindingUtil: the binding class of each layout that has one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.activity_navigation) {
            return new ActivityNavigationBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_navigation_horizontal) {
            return new ActivityNavigationHorizontalBindingImpl(component, root);
        }
        return null;
    }
}

// Stand-in for the databinding runtime (androidx.databinding): a module's table of layouts to bindings and BR ids.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; a leaf module has none. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

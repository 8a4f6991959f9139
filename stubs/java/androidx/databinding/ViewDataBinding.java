// Stand-in for the databinding runtime (androidx.databinding): base type of data-bound layout bindings.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Empty here, while the library's ViewDataBinding extends BaseObservable and holds the root view
 * and the pending-binding logic.
 */
public abstract class ViewDataBinding implements ViewBinding {
}

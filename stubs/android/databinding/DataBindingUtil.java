// Stand-in for the data binding runtime (android.databinding library; no served release has LiveData support):
// DataBindingUtil, which inflates a processed layout and makes its binding through the app's root mapper.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** The app always passes attachToParent false, so the inflated view is the layout's root. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        // Unlike the library, there is no attachToParent branch: with true, the parent itself
        // would go to the mapper.
        return bind(null, inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }

    /**
     * A new binding from the mapper. Roots come here freshly inflated (an included layout's root is bound once,
     * by the binding that includes it), so none has a binding yet.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
    }
}

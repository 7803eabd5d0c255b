// Stand-in for the data-binding runtime: finds the app's generated mapper and binds through it.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;
    private static DataBindingComponent sDefaultComponent;

    /**
     * No setter exists in this stub, so this always returns null, unlike the library, where
     * setDefaultComponent sets it.
     */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        return mapper().getDataBinder(component, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                String pkg = application().getPackageName();
                sMapper = (DataBinderMapper) Class.forName(pkg + ".DataBinderMapperImpl").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return sMapper;
    }

    private static android.content.Context application() throws ReflectiveOperationException {
        return (android.content.Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
    }
}

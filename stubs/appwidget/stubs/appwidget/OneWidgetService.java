// Stand-in for the Android host's one app-widget service: on a device every context reaches the same widgets, while
// Robolectric gives each context its own AppWidgetManager. install() hands every context the given one; restore() undoes it.
package stubs.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

public final class OneWidgetService {
    private static Object original;

    private OneWidgetService() {}

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fetchers() throws ReflectiveOperationException {
        Field f = Class.forName("android.app.SystemServiceRegistry").getDeclaredField("SYSTEM_SERVICE_FETCHERS");
        f.setAccessible(true);
        return (Map<String, Object>) f.get(null);
    }

    public static void install(AppWidgetManager manager) throws ReflectiveOperationException {
        Class<?> fetcher = Class.forName("android.app.SystemServiceRegistry$ServiceFetcher");
        original = fetchers().put(Context.APPWIDGET_SERVICE,
            Proxy.newProxyInstance(fetcher.getClassLoader(), new Class<?>[] {fetcher}, (proxy, method, args) -> manager));
    }

    public static void restore() throws ReflectiveOperationException {
        if (original != null) fetchers().put(Context.APPWIDGET_SERVICE, original);
        original = null;
    }
}

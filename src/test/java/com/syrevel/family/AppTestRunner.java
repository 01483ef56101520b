package com.syrevel.family;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host, starting the process as Android does: the content providers the merged manifest
 * declares (Firebase's, androidx startup's) are created before Application.onCreate. Robolectric can do this but
 * leaves it off by default.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // The analytics reporter is a static singleton: each test's Application starts it anew, as a new process
        // does (its event store, context and network callback are then this test's, not the first test's).
        Class<?> reporterType = loader.loadClass("cache.EventReporter");
        Object reporter = reporterType.getField("INSTANCE").get(null);
        reporterType.getField("started").setBoolean(reporter, false);
        Object holder = reporterType.getField("connectivityHolder").get(reporter);
        holder.getClass().getField("callback").set(holder, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Each test gets a new Application in the same class loader: AppContext's lazy value is set to this
        // test's Application, not the first test's.
        Object lazy = field(loader.loadClass("app.core.AppContext"), "appContext$delegate").get(null);
        Object application = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        field(lazy.getClass(), "_value").set(lazy, application);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

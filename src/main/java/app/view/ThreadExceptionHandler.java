/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler, found through
 * reflection on Thread, on API levels 26 and 27 only. The reflected method is looked up on first
 * use and cached in _preHandler, where the instance itself marks the not-yet-looked-up state. A
 * failed lookup caches null, so later calls do nothing.
 */
package app.view;

import android.os.Build;

import context.ContextElement;
import coroutines.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ThreadExceptionHandler extends ContextElement implements ExceptionHandler {
    public ThreadExceptionHandler() {
        super(ExceptionHandler.Key.INSTANCE);
    }
    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        // O is level 26, so only levels 26 and 27 get past this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || 28 <= Build.VERSION.SDK_INT) return;

        Method method;
        Object obj = _preHandler;
        if (obj != this) {
            method = (Method) obj;
        } else {
            // Looked up once; the result (or null) replaces this instance in _preHandler.
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is kept, because it is invoked with a null receiver.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable th) {
                method = null;
            }
            this._preHandler = method;
        }

        Object result;
        if (method != null) {
            // Exceptions thrown by the invoked method propagate to the caller, as the throws
            // clause declares.
            result = method.invoke(null);
        } else {
            result = null;
        }
        Thread.UncaughtExceptionHandler preHandler = result instanceof Thread.UncaughtExceptionHandler
                ? (Thread.UncaughtExceptionHandler) result : null;

        if (preHandler != null) {
            preHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }

    /**
     * Volatile so a lookup cached by one thread is visible to others. Concurrent first calls may
     * each do the lookup.
     */
    private volatile Object _preHandler = this;
}

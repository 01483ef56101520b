/*
 * Joins the coroutine dispatcher base class with the Interceptor interface and adds no members.
 */
package app.view;

import coroutines.CoroutineDispatcher;
import coroutines.Interceptor;

public abstract class DispatcherBase extends CoroutineDispatcher implements Interceptor {
}

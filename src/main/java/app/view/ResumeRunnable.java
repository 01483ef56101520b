package app.view;

import coroutines.CancellableContinuation;
import coroutines.Continuation;

import kotlin.Unit;

/**
 * Resumes the continuation with {@link Unit} on the given element when run.
 */
public final class ResumeRunnable implements Runnable {
  public final Continuation dispatcher;
  public final Element element;

  public ResumeRunnable(CancellableContinuation dispatcher,
      Element element
  ) {
    this.dispatcher = dispatcher;
    this.element = element;
  }

  @Override
  public final void run() {
    Unit unit = Unit.INSTANCE;
    dispatcher.resume(element, unit);
  }
}

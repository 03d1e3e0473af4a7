package com.android.ralletia.musicedit.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Passes lifecycle events to the application. Only ON_START is handled, and ON_ANY calls return at
 * once.
 */
public class RalleTiaApplication_LifecycleAdapter implements GeneratedAdapter {
  public final RalleTiaApplication target;

  public RalleTiaApplication_LifecycleAdapter(RalleTiaApplication target) {
    this.target = target;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Records the call so the method runs only once per event; a second ON_START with the
        // same logger returns early.
        if (!logger.approveCall("onMoveToForeground", 1)) {
          return;
        }
      }
      target.onMoveToForeground();
    }
  }
}

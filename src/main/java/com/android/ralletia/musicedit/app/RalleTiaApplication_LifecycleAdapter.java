package com.android.ralletia.musicedit.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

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
  public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Records the call so the method runs only once per event.
        Map calledMethods = (Map) logger.t;
        Integer previous = (Integer) calledMethods.get("onMoveToForeground");
        // Bit 1 marks the call as made. For example, a missing entry reads as 0 and is stored as
        // 1, so a second ON_START with the same logger returns early.
        int mask = previous != null ? previous : 0;
        boolean alreadyCalled = (mask & 1) != 0;
        calledMethods.put("onMoveToForeground", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      target.onMoveToForeground();
    }
  }
}

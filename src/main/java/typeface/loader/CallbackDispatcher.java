/*
 * Turns a font load result into a callback on the handler's thread: a success code posts the
 * typeface through a TypefaceCallbackRunnable, and any other code posts an ErrorCallbackRunnable
 * that carries the code.
 */
package typeface.loader;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.callback.CallbackTarget;

public final class CallbackDispatcher {

  public final Handler handler;
  public final CallbackTarget callback;

  /**
   * The handler decides which thread gets both success and error callbacks.
   */
  public CallbackDispatcher(CallbackTarget callback, @NonNull Handler handler) {
    this.callback = callback;
    this.handler = handler;
  }

  public final void dispatchResult(final FontLoader.LoadResult result) {
    int resultCode = result.resultCode;
    final boolean success = resultCode == FontLoader.RESULT_SUCCESS;
    if (success) {
      final Typeface typeface = result.typeface;
      handler.post(
          new TypefaceCallbackRunnable(callback, typeface));
    } else {
      handler.post(new ErrorCallbackRunnable(callback, resultCode));
    }
  }
}

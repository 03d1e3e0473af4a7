/*
 * Delivers a font load error code to the listener held by the callback target, which must be a
 * FontBuilder.FontRequestHolder; when that holder has no listener, the run does nothing.
 */
package typeface.loader;

import androidx.annotation.NonNull;

import app.callback.CallbackTarget;
import app.font.FontBuilder;
import app.resources.FontResources;

public final class ErrorCallbackRunnable implements Runnable {

  public final CallbackTarget callback;
  public final int resultCode;

  public ErrorCallbackRunnable(@NonNull final CallbackTarget callback, final int resultCode) {
    this.callback = callback;
    this.resultCode = resultCode;
  }

  @Override public void run() {
    final FontResources.Callback listener = ((FontBuilder.FontRequestHolder) callback).callback;
    if (listener != null){
      listener.onError(resultCode);
    }
  }
}

/*
 * Delivers a loaded typeface to the listener held by the callback target, which must be a
 * FontBuilder.FontRequestHolder. When that holder has no listener, nothing happens. The typeface
 * is passed on as given, and it may be null.
 */
package typeface.loader;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.CallbackTarget;
import app.font.FontBuilder;
import app.resources.FontResources;

public final class TypefaceCallbackRunnable implements Runnable {

  public final CallbackTarget callback;
  public final Typeface typeface;

  public TypefaceCallbackRunnable(@NonNull final CallbackTarget callback,
      @Nullable final Typeface typeface) {
    this.callback = callback;
    this.typeface = typeface;
  }

  @Override public void run() {
    final FontResources.Callback listener = ((FontBuilder.FontRequestHolder) callback).callback;
    if (listener != null){
      listener.onTypefaceLoaded(typeface);
    }
  }

}

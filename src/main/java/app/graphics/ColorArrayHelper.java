package app.graphics;

import android.content.res.TypedArray;

import java.util.ArrayList;

public final class ColorArrayHelper {
  /**
   * Adds a color from the typed array to the {@code dest} list.
   *
   * {@see android.content.res.TypedArray}
   */
  public static void addColor(TypedArray typedArray, int attr, int defValue,
      ArrayList<Integer> dest) {
    // Uses defValue when the attribute at index attr is not defined in the typed array.
    int color = typedArray.getColor(attr, defValue);
    dest.add(color);
  }
}

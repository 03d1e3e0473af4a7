/*
 * Orders byte arrays by length first, shorter first, then by the first byte that differs, compared
 * as signed values; for example {1, -1} sorts before {1, 2} because -1 is less than 2.
 */
package typeface.loader;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator<byte[]> {

  public static final ByteArrayComparator INSTANCE = new ByteArrayComparator();

  @Override
  public int compare(final byte[] left, final byte[] right) {
    if (left.length != right.length) {
      return left.length - right.length;
    }
    for (int i = 0; i < left.length; i++) {
      if (left[i] != right[i]) {
        return left[i] - right[i];
      }
    }
    return 0;
  }
}

/*
 * Orders Long values ascending; a null element throws when unboxed.
 */
package com.android.ralletia.musicedit.ui;

import java.util.Comparator;

/**
 * Long升序
 */
public final class LongAscComparator implements Comparator<Long> {
  @Override
  public final int compare(Long o1, Long o2) {
    return Long.compare(o1, o2);
  }
}

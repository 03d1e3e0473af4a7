/*
 * Same ascending Long order, passed to Collections.sort below API 24.
 */
package com.android.ralletia.musicedit.ui;

import java.util.Comparator;

public final class LongAscComparatorLegacy implements Comparator<Long> {
  @Override
  public final int compare(Long o1, Long o2) {
    return Long.compare(o1, o2);
  }
}

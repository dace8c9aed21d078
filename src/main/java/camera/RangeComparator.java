/*
 * Adapts a two-argument Kotlin function to java.util.Comparator so it can be passed to Java
 * sorting APIs.
 */
package camera;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/** Comparator over a Kotlin comparison function (its result is a Number). */
public final class RangeComparator implements Comparator {
  public final int kind;
  public final Function2 compare;

  public RangeComparator(int kind, Function2 compare) {
    this.kind = kind;
    this.compare = compare;
  }

  @Override
  public int compare(Object first, Object second) {
    // The function must return a Number; a Long or Double result is narrowed by intValue.
    return ((Number) this.compare.invoke(first, second)).intValue();
  }
}

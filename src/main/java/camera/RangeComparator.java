package camera;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/** Comparator over a Kotlin comparison function (its result is a Number). */
public final class RangeComparator implements Comparator {
  // Orders ranges widest first: the result is the second range's span minus the first's.
  public static final Function2 WIDEST_FIRST = (first, second) -> {
    android.util.Range left = (android.util.Range) first;
    android.util.Range right = (android.util.Range) second;
    return (((Number) right.getUpper()).intValue() - ((Number) right.getLower()).intValue())
        - (((Number) left.getUpper()).intValue() - ((Number) left.getLower()).intValue());
  };

  public final int kind;
  public final Function2 compare;

  public RangeComparator(int kind, Function2 compare) {
    this.kind = kind;
    this.compare = compare;
  }

  @Override
  public int compare(Object first, Object second) {
    return ((Number) this.compare.invoke(first, second)).intValue();
  }
}

/*
 * Orders objects for sorting, with the rule picked once by kind at construction: files by
 * modification time, or PurchaseInfo products by price or by number. The casts assume every
 * compared object matches the kind. An unknown kind throws on the first comparison, not when the
 * comparator is constructed.
 */
package comparators;

import java.util.Comparator;

import purchase.PurchaseInfo;

/**
 * Comparator whose order is chosen by kind. Kind 9: files, oldest first; kinds 10 and 11: the
 * videos list's files, oldest or newest first. Kind 12: donation products by price (unknown prices
 * last); kind 13: donation products by their number (donate_3 before donate_10, one-time
 * donations before subscriptions).
 */
public final class KindComparator implements Comparator<Object> {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 9:
                // Recorded files, oldest first (the loop recording deletes in this order).
                return Long.compare(((java.io.File) a).lastModified(), ((java.io.File) b).lastModified());
            case 10:
                // The videos list, ascending: oldest first.
                return Long.compare(((java.io.File) a).lastModified(), ((java.io.File) b).lastModified());
            case 11:
                // The videos list, descending: newest first.
                return Long.compare(((java.io.File) b).lastModified(), ((java.io.File) a).lastModified());
            case 12: {
                // priceMicros is a boxed Long and may be null. Null becomes Long.MAX_VALUE, so
                // 990000 against null compares 990000 with Long.MAX_VALUE and the priced product
                // comes first.
                Long priceA = ((PurchaseInfo) a).priceMicros;
                Long priceB = ((PurchaseInfo) b).priceMicros;
                return Long.compare(priceA != null ? priceA : Long.MAX_VALUE, priceB != null ? priceB : Long.MAX_VALUE);
            }
            case 13: {
                String idA = ((PurchaseInfo) a).productId;
                String idB = ((PurchaseInfo) b).productId;
                // Boolean.compare puts false before true, so a one-time id sorts before any
                // donate_sub_ id, and the number only decides within the same group.
                int bySubscription = Boolean.compare(idA.startsWith("donate_sub_"), idB.startsWith("donate_sub_"));
                return bySubscription != 0 ? bySubscription : Integer.compare(numberOf(idA), numberOf(idB));
            }
            default:
                throw new IllegalStateException("KindComparator kind " + kind);
        }
    }

    private static int numberOf(String productId) {
        // Keeps every digit of the id and joins them, so "donate_10" gives 10 and "donate_sub_3"
        // gives 3. An id without digits counts as 0.
        String digits = productId.replaceAll("\\D+", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}

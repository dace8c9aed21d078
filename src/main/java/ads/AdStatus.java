/*
 * Three ad levels, ordered from fewest ads to most, matching the ordinals that callers rely on.
 */
package ads;

/**
 * How many ads the user sees, decided from the donations (ConsentInfo.getAdStatus): none after a
 * donation at or above the minimum price or an active subscription, limited after a smaller one,
 * all otherwise. Callers rely on the ordinals 0, 1 and 2.
 */
public enum AdStatus {
    NO_ADS,
    LIMITED_ADS,
    ALL_ADS
}

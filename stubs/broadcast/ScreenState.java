// Stands for the Google Mobile Ads SDK's internal screen/user-present tracker (not served here).
package broadcast;

public class ScreenState {
    public boolean userPresent = true;
}

// Stands for the Google Mobile Ads SDK's AdapterStatus (not served here).
package adinit;

public interface AdapterState {
    String description();

    int latency();
}

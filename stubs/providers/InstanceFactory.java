// Stands for the Google Mobile Ads SDK's internal instance factory (not served), whose factory
// lambdas the shrinker merged into RecorderServiceLauncher. Only the member used there.
package providers;

public interface InstanceFactory {
    Object create();
}

// Stands for the Google Mobile Ads SDK's AdRequest.Builder (not served here) under the name the
// code uses; the shrinker merged it with other classes, hence the kind.
package app.dispatch;

public class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}

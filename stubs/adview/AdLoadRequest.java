// Stands for the Google Mobile Ads SDK's AdRequest (not served here).
package adview;

import app.dispatch.RequestBuilder;

public class AdLoadRequest {
    public AdLoadRequest(RequestBuilder builder) {
    }
}

// Stands for play-services-basement's DynamiteModule.VersionPolicy, under the name that the merged
// version policies in RecorderServiceLauncher use. Only the member they implement.
package modules;

import android.content.Context;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

public interface VersionSelector {
    SelectionResult selectModule(Context context, String moduleId, ModuleVersions versions);
}

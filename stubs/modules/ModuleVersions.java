// Stands for play-services-basement's DynamiteModule.VersionPolicy.IVersions (zza = local version,
// zzb = remote version), under the names that RecorderServiceLauncher's merged policies call.
package modules;

import android.content.Context;

public interface ModuleVersions {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}

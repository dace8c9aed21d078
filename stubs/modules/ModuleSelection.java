// Stands for play-services-basement's DynamiteModule.VersionPolicy.SelectionResult (-1 local,
// 1 remote, 0 none), under the name that RecorderServiceLauncher's merged policies use.
package modules;

public class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}

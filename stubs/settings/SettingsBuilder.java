// Stands for the UMP consent SDK's ConsentDebugSettings.Builder (not served here) under the name
// the code uses: formVersion = the debug geography.
package settings;

public class SettingsBuilder {
    public int formVersion;
}

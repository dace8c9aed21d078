// Stands for an unidentified library singleton class that the shrinker merged into RecorderUtils'
// companion (built with a kind number).
package config;

public class ConfigValue {
    public final int kind;

    public ConfigValue(int kind) {
        this.kind = kind;
    }
}

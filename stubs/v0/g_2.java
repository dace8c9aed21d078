// Stands for the suspend lambda of DataStore's DataMigrationInitializer.runMigrations under its shrunk
// name (it runs each migration that applies and collects their clean-ups).
package v0;

import java.util.List;

public class g_2 {
    public final List<?> migrations;
    public final List<?> cleanUps;

    public g_2(List<?> migrations, List<?> cleanUps, Object continuation) {
        this.migrations = migrations;
        this.cleanUps = cleanUps;
    }
}

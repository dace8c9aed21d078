// Stands for datatransport's PriorityMapping (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package priority;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    /**
     * Null and non-enums give 0 here, whereas PriorityMapping throws.
     */
    public static int toInt(Object priority) {
        return priority instanceof Enum ? ((Enum) priority).ordinal() : 0;
    }
}

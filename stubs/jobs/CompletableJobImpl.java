/*
 * Stands for kotlinx.coroutines' CompletableDeferredImpl (package-private there), as the merged
 * DataStore code in app/datastore casts an update's ack to it.
 */
package jobs;

public class CompletableJobImpl extends JobSupportBase {
}

/*
 * Stands for kotlinx.coroutines' ThreadState (kotlinx.coroutines.internal, package-private there),
 * the fold state that the coroutine-context code merged into app/datastore/ModuleDefinitions casts
 * to.
 */
package coroutines;

public final class ThreadState {
}

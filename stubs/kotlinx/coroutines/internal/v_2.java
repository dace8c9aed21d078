/*
 * Stands for kotlinx.coroutines' ThreadState (kotlinx.coroutines.internal, package-private there),
 * the fold state that the coroutine-context code merged into app/datastore/ModuleDefinitions casts
 * to.
 */
package kotlinx.coroutines.internal;

public final class v_2 {
}

/*
 * Stands for a library factory interface (not identified) whose lazy `{ factory.create() }` the
 * shrinker merged into app/datastore/LazyStoreFactory (kind 2). Only the called member.
 */
package support;

public interface ValueFactory {
    Object create();
}

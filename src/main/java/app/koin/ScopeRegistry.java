/*
 * Registers scopes for an injector. The constructor creates a root scope under the shared root
 * qualifier. It records that scope both in the set of known qualifiers and in the id-to-scope map.
 */
package app.koin;

import injection.InjectorHub;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.qualifier.StringQualifier;
import scope.ScopeInstance;

public final class ScopeRegistry {
    public static final StringQualifier rootQualifier;

    public final InjectorHub koin;

    /**
     * registered scope qualifiers
     */
    public final HashSet scopeIds;

    /**
     * id to scope map
     */
    public final ConcurrentHashMap scopesById;

    static {
        rootQualifier = new StringQualifier("_root_");
    }

    // Root scope
    public final ScopeInstance rootScope;

    public ScopeRegistry(InjectorHub koin) {
        this.koin = koin;
        scopeIds = new HashSet();
        scopesById = new ConcurrentHashMap();

        // The root scope is added to both collections during construction, so neither collection
        // starts empty.
        rootScope = new ScopeInstance(rootQualifier, koin);
        scopeIds.add(rootScope.qualifier);
        scopesById.put(rootScope.id, rootScope);
    }
}

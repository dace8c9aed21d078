// Stands for Koin's Scope (koin-core) as the shrunk copy in the app names it (app/datastore/LazyStoreFactory,
// app/datastore/ModuleDefinitions); the served class keeps the fields internal. Only the members that
// the copy uses; get resolves from the Koin scope that this one wraps (setup.ModuleLoader).
package scope;

import java.util.ArrayList;

import injection.InjectorHub;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public class InjectionScope {
    public boolean closed;
    public InjectorHub container;
    public String scopeId;
    public final ArrayList closeCallbacks = new ArrayList();
    public final Scope koinScope;

    public InjectionScope() {
        this(null);
    }

    public InjectionScope(Scope koinScope) {
        this.koinScope = koinScope;
    }

    public Object get(Object qualifier, KClass clazz, Object parameters) {
        return koinScope.get(clazz, (Qualifier) qualifier, (Function0) parameters);
    }
}

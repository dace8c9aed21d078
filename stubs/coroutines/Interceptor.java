// Stands for kotlin.coroutines.ContinuationInterceptor under the name app/datastore/ModuleDefinitions
// uses: the element that its copy of CoroutineContext.plus keeps outermost.
package coroutines;

public interface Interceptor extends ContextElement {
}

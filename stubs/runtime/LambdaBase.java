// Stands for kotlin.jvm.internal.Lambda (the base of Kotlin lambdas, constructed with the arity)
// under the name app/datastore/ModuleDefinitions uses.
package runtime;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}

// Stands for kotlin.jvm.internal.Lambda (the base of Kotlin lambda classes; the argument is the
// arity) under the name the videos code uses.
package lambdas;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}

// Stands for kotlin.jvm.functions.Function1 under its shrunk name: f = invoke.
package qa;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    default Object f(Object value) {
        return invoke(value);
    }

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}

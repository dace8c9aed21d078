// Stands for kotlin.jvm.functions.Function2 under its shrunk name: e = invoke.
package qa;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}

// Stands for kotlin.jvm.functions.Function0 under its shrunk name: k = invoke.
package qa;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    default Object k() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return k();
    }
}

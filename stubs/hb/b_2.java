// Stands for Koin 3's StateViewModelFactory under its shrunk name: w = its view-model parameter, whose
// u is the parameters definition (a kotlin.jvm.functions.Function0 giving a Koin ParametersHolder).
package hb;

public class b_2 {
    public final Parameter w;

    public b_2(Parameter w) {
        this.w = w;
    }

    public static class Parameter {
        public final Object u;

        public Parameter(Object u) {
            this.u = u;
        }
    }
}

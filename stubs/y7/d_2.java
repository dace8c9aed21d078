// Stands for firebase-encoders' JSON/proto encoder builder under its shrunk name (a = registerEncoder).
package y7;

import java.util.HashMap;
import java.util.Map;

public class d_2 implements x7.a_2 {
    public final Map<Class<?>, Object> encoders = new HashMap<>();

    public d_2 a(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}

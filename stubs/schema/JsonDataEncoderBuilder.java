// Stands for firebase-encoders' JSON/proto encoder builder in the shrunk form that
// StorageUtils.configureEncoders calls (a = registerEncoder).
package schema;

import java.util.HashMap;
import java.util.Map;

public class JsonDataEncoderBuilder implements EncoderConfig {
    public final Map<Class<?>, Object> encoders = new HashMap<>();

    public JsonDataEncoderBuilder a(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}

// Stands for kotlin.jvm.functions.Function0 under the name the videos code uses.
package functions;

public interface Function extends kotlin.jvm.functions.Function0<Object> {
}

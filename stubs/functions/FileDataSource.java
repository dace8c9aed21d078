// Stands for kotlin.jvm.functions.Function2 under the name the code uses.
package functions;

public interface FileDataSource extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

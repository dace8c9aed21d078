// Stands for kotlin.Lazy under its shrunk name (see g6.e_2.x = lazy).
package fa;

public interface c_2 extends kotlin.Lazy<Object> {
}

// Stands for kotlin.jvm.functions.Function0 under another name the videos code uses (a Function).
package functions;

public interface Action extends Function {
}

// Stands for firebase-encoders' EncoderConfig under its shrunk name.
package x7;

public interface a_2 {
}

// Stands for firebase-encoders' EncoderConfig in the shrunk form that StorageUtils.configureEncoders
// takes (the served interface has the registerEncoder members).
package schema;

public interface EncoderConfig {
}

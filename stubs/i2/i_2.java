// Stands for an unidentified library class merged into StorageUtils (type of its sharedState).
package i2;

public class i_2 {
}

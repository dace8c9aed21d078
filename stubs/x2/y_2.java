// Stands for an unidentified library type: the result of StorageUtils.i.
package x2;

public class y_2 {
}

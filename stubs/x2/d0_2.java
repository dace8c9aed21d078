// Stands for an unidentified library type: the argument of StorageUtils.i.
package x2;

public class d0_2 {
}

// Stands for kotlin.jvm.functions.Function2 under the name app/rec/ui/HandleTaskResultSuspend uses.
package sources;

public interface FileDataSource extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

// Stands for kotlinx.coroutines' Job under the name some callers import (isActive).
package jobs;

public interface PendingJob {
    boolean isActive();
}

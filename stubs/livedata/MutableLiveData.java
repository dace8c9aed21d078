// Stands for androidx.lifecycle.MutableLiveData under the shrunk member names the videos code
// calls on it: d = getValue, e = observe, i = postValue, k = removeObservers, update = setValue.
package livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class MutableLiveData extends androidx.lifecycle.MutableLiveData<Object> {
    public MutableLiveData() {
        super();
    }

    public MutableLiveData(Object value) {
        super(value);
    }

    public final Object d() {
        return getValue();
    }

    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public final void i(Object value) {
        postValue(value);
    }

    public final void k(LifecycleOwner owner) {
        removeObservers(owner);
    }

    public final void update(Object value) {
        setValue(value);
    }
}

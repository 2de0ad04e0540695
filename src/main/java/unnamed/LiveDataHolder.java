package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data the live view model fills from its worker threads: post hands a value to the main
 * thread's observers.
 */
public class LiveDataHolder<T> extends MutableLiveData<T> {

    public void post(T value) {
        postValue(value);
    }
}

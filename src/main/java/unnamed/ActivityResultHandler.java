package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** A result launcher's callback whose result goes to onResult. */
public interface ActivityResultHandler extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}

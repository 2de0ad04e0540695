package unnamed;

import java.util.HashMap;

/**
 * Receives the values of a filled form, keyed by field. Implementers override onSubmit or
 * onLoaded; a form reports through any of the three names.
 */
public interface FormCallback {
    default void onResult(HashMap values) {
        onSubmit(values);
    }

    default void onSubmit(HashMap values) {
        onLoaded(values);
    }

    default void onLoaded(HashMap values) {
    }
}

/*
 * Turns a list of bundles received through a binder into media items and passes them to the
 * controller's onMediaItems for the calling controller. Every type value runs the same steps: read
 * the bundle list, convert each bundle using the caller's version, and build one list. Any runtime
 * failure while reading or converting is logged and returned as a failed result, so the controller
 * never receives a partial list.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.util.Log;

import java.util.List;

public final class MediaItemBundleHandler implements SessionTask {
    public final int type;
    public final IBinder binder;

    public MediaItemBundleHandler(IBinder binder, int type) {
        this.type = type;
        this.binder = binder;
    }

    @Override
    public final Object handle(PlaybackController2 controller, Callback6 caller, int sequence) {
        switch (this.type) {
            case 0: {
                ErrorType items;
                try {
                    // Exceptions thrown while retrieving the list from the binder are caught the
                    // same way as conversion errors.
                    List bundles = BundleListRetriever.fromBinder(this.binder);
                    ListBuilder builder = ArrayHelper.builder();
                    for (int index = 0; index < bundles.size(); ++index) {
                        Bundle bundle = (Bundle) bundles.get(index);
                        // A null bundle throws NullPointerException here, which the catch below
                        // turns into a failed result like any other malformed entry.
                        bundle.getClass();
                        builder.add(Item.fromBundle(caller.version, bundle));
                    }
                    items = builder.build();
                } catch (RuntimeException e) {
                    Log.w("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
                    return Clamp.failed(e);
                }
                // Reached only when every bundle converted; the items keep the order of the
                // bundles.
                return controller.onMediaItems(caller, items);
            }
            case 1: {
                ErrorType items;
                try {
                    List bundles = BundleListRetriever.fromBinder(this.binder);
                    ListBuilder builder = ArrayHelper.builder();
                    for (int index = 0; index < bundles.size(); ++index) {
                        Bundle bundle = (Bundle) bundles.get(index);
                        bundle.getClass();
                        builder.add(Item.fromBundle(caller.version, bundle));
                    }
                    items = builder.build();
                } catch (RuntimeException e) {
                    Log.w("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
                    return Clamp.failed(e);
                }
                return controller.onMediaItems(caller, items);
            }
        }
        // Types other than 0 and 1 take this path, which repeats the steps of both cases above.
        ErrorType items;
        try {
            List bundles = BundleListRetriever.fromBinder(this.binder);
            ListBuilder builder = ArrayHelper.builder();
            for (int index = 0; index < bundles.size(); ++index) {
                Bundle bundle = (Bundle) bundles.get(index);
                bundle.getClass();
                builder.add(Item.fromBundle(caller.version, bundle));
            }
            items = builder.build();
        } catch (RuntimeException e) {
            Log.w("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
            return Clamp.failed(e);
        }
        return controller.onMediaItems(caller, items);
    }
}

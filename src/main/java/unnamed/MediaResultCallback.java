/*
 * Forwards media browser results to the platform MediaBrowserService.Result stored inside a
 * TypedWrapper. Callers pass ParcelableItem objects, which are written into fresh Parcel objects
 * before being sent. mode picks the shape: 1 sends a single item, while 0 and any other value send
 * a list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public final class MediaResultCallback extends ResultCallbackBase
{
    public final int mode;
    public final TypedWrapper result;
    
    /**
     * Always uses mode 2, which takes the list path under default.
     */
    public MediaResultCallback(final BaseBrowserCallbacks service, final String s, final TypedWrapper result, final Bundle bundle) {
        super(s);
        this.mode = 2;
        this.result = result;
    }
    
    public MediaResultCallback(final String s, final TypedWrapper result, final int mode) {
        super(s);
        this.mode = mode;
        this.result = result;
    }
    
    @Override
    public final void detach() {
        // Every mode detaches the wrapped platform Result in the same way.
        final int mode = this.mode;
        final TypedWrapper result = this.result;
        switch (mode) {
            case 0: {
                ((MediaBrowserService.Result)result.value).detach();
                break;
            }
            case 1: {
                ((MediaBrowserService.Result)result.value).detach();
                break;
            }
            default: {
                ((MediaBrowserService.Result)result.value).detach();
                break;
            }
        }
    }
    
    @Override
    public final void onResultSent(final Object o) {
        final int mode = this.mode;
        final TypedWrapper result = this.result;
        switch (mode) {
            case 0: {
                // List mode: each item is written into its own Parcel with flags 0, keeping input
                // order, so three items become a list of three Parcels.
                final List list = (List)o;
                ArrayList<Parcel> list2;
                if (list != null) {
                    list2 = new ArrayList<Parcel>(list.size());
                    for (final ParcelableItem o2 : (List<ParcelableItem>)list) {
                        final Parcel obtain = Parcel.obtain();
                        o2.writeToParcel(obtain, 0);
                        list2.add(obtain);
                    }
                }
                else {
                    // A null list is sent on as null rather than as an empty list.
                    list2 = null;
                }
                result.sendMediaResult(list2);
                return;
            }
            case 1: {
                Parcel obtain2;
                // A null item is sent as null; otherwise one Parcel holds the item.
                if (o == null) {
                    obtain2 = null;
                }
                else {
                    obtain2 = Parcel.obtain();
                    ((ParcelableItem)o).writeToParcel(obtain2, 0);
                }
                result.sendMediaResult(obtain2);
                return;
            }
            default: {
                // Same conversion as mode 0; an item that is not a ParcelableItem throws
                // ClassCastException while iterating.
                final List list3 = (List)o;
                if (list3 == null) {
                    result.sendMediaResult(null);
                }
                else {
                    final ArrayList<Parcel> list2 = new ArrayList<Parcel>(list3.size());
                    for (final ParcelableItem o3 : (List<ParcelableItem>)list3) {
                        final Parcel obtain3 = Parcel.obtain();
                        o3.writeToParcel(obtain3, 0);
                        list2.add(obtain3);
                    }
                    result.sendMediaResult(list2);
                }
                return;
            }
        }
    }
}

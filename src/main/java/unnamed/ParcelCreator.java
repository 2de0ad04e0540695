/*
 * Turns a Parcel back into an object, either through a class's own CREATOR or Parcel constructor,
 * or by reading fields inline in the order shown below. The inline cases read each field as a
 * fixed sequence of primitives, so that order must equal the order the matching writer used.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

/**
 * One Parcelable.Creator shared by several classes. type picks what createFromParcel builds and
 * what newArray returns, and any value outside 0..13 falls to ViewSavedState. Both switches must
 * map each type to the same class.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction, so one instance always builds the same class.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Default for the boolean reads in cases 11 and 12, cleared when the parcelled int is not
        // 1.
        boolean flag = true;
        switch (this.type) {
            case 0: {
                // A null loader makes Parcel use its default class loader; fromToken wraps the
                // nested Parcelable.
                Parcelable inner = parcel.readParcelable(null);
                MediaSessionCompat.Token mediaSessionCompat$Token = MediaSessionCompat.Token.fromToken(inner);
                return mediaSessionCompat$Token;
            }
            case 1: {
                TaggedItem taggedItem;
                taggedItem = new TaggedItem();
                // Tag int first, then the nested content, loaded with TaggedItem's own class
                // loader.
                taggedItem.tag = parcel.readInt();
                taggedItem.content = (ItemContent) parcel.readParcelable(TaggedItem.class.getClassLoader());
                return taggedItem;
            }
            case 2: {
                ParcelledMessage message;
                message = new ParcelledMessage(parcel);
                // The Parcel constructor consumes its own fields first; the code int follows them.
                message.code = parcel.readInt();
                return message;
            }
            case 3: {
                ParcelImpl parcelImpl;
                parcelImpl = ParcelImpl.CREATOR.createFromParcel(parcel);
                return parcelImpl;
            }
            case 4: {
                ParcelableVolumeInfo parcelableVolumeInfo;
                // Five ints: volume type, audio stream, control type, max and current volume.
                parcelableVolumeInfo = new ParcelableVolumeInfo(parcel);
                return parcelableVolumeInfo;
            }
            case 5: {
                ParcelledState state;
                state = new ParcelledState(parcel);
                return state;
            }
            case 6: {
                PlaybackStateCompat playbackStateCompat;
                playbackStateCompat = PlaybackStateCompat.CREATOR.createFromParcel(parcel);
                return playbackStateCompat;
            }
            case 7: {
                ParcelledEntry entry;
                entry = new ParcelledEntry(parcel);
                return entry;
            }
            case 8: {
                RatingValue ratingValue;
                // Read order is an int, then a float.
                ratingValue = new RatingValue(parcel.readInt(), parcel.readFloat());
                return ratingValue;
            }
            case 9: {
                RatingCompat ratingCompat;
                ratingCompat = RatingCompat.CREATOR.createFromParcel(parcel);
                return ratingCompat;
            }
            case 10: {
                BinderReceiver binderReceiver;
                binderReceiver = new BinderReceiver();
                // A binder from this process yields the local ReceiverInterface directly; one from
                // another process is wrapped in a ReceiverProxy. A null binder leaves receiver
                // null.
                IBinder iBinder = parcel.readStrongBinder();
                ReceiverInterface receiver = null;
                int transactionCode = ReceiverStub.transactionCode;
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface(ReceiverInterface.DESCRIPTOR);
                    if (queryLocalInterface != null && queryLocalInterface instanceof ReceiverInterface) {
                        receiver = (ReceiverInterface) queryLocalInterface;
                    } else {
                        ReceiverProxy proxy;
                        proxy = new ReceiverProxy();
                        receiver = proxy;
                        proxy.remote = iBinder;
                    }
                }
                binderReceiver.receiver = receiver;
                return binderReceiver;
            }
            case 11: {
                SpanGapItem gapItem;
                gapItem = new SpanGapItem();
                gapItem.position = parcel.readInt();
                gapItem.gapDirection = parcel.readInt();
                // Any value other than 1 means false.
                if (parcel.readInt() != 1) {
                    flag = false;
                }
                gapItem.hasGapAfter = flag;
                int readInt = parcel.readInt();
                // The count is a separate int before the array; readIntArray then reads its own
                // length prefix and expects it to equal the array size. A count of zero or less
                // leaves gaps null.
                if (readInt > 0) {
                    gapItem.gaps = new int[readInt];
                    parcel.readIntArray(gapItem.gaps);
                }
                return gapItem;
            }
            case 12: {
                StaggeredLayoutState layoutState;
                layoutState = new StaggeredLayoutState();
                layoutState.anchorPosition = parcel.readInt();
                layoutState.visibleAnchorPosition = parcel.readInt();
                int readInt2 = parcel.readInt();
                // The size is stored even when it is zero or negative, in which case the array
                // stays null.
                layoutState.offsetsSize = readInt2;
                if (readInt2 > 0) {
                    layoutState.offsets = new int[readInt2];
                    parcel.readIntArray(layoutState.offsets);
                }
                int readInt3 = parcel.readInt();
                layoutState.lookupSize = readInt3;
                if (readInt3 > 0) {
                    layoutState.lookup = new int[readInt3];
                    parcel.readIntArray(layoutState.lookup);
                }
                // Three booleans in a row, each true only for 1.
                layoutState.reverseLayout = parcel.readInt() == 1;
                layoutState.anchorFromEnd = parcel.readInt() == 1;
                if (parcel.readInt() != 1) {
                    flag = false;
                }
                layoutState.lastLayoutRtl = flag;
                // SpanGapItem's class loader is passed so the list elements can be rebuilt.
                ArrayList arrayList = parcel.readArrayList(SpanGapItem.class.getClassLoader());
                layoutState.gapItems = arrayList;
                return layoutState;
            }
            case 13: {
                ParcelledRecord record;
                record = new ParcelledRecord(parcel);
                return record;
            }
            default: {
                ViewSavedState item;
                item = new ViewSavedState(parcel);
                return item;
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Each case gives an array of the class createFromParcel builds for the same type.
        switch (this.type) {
            case 0: {
                return new MediaSessionCompat.Token[i];
            }
            case 1: {
                return new TaggedItem[i];
            }
            case 2: {
                return new ParcelledMessage[i];
            }
            case 3: {
                return new ParcelImpl[i];
            }
            case 4: {
                return new ParcelableVolumeInfo[i];
            }
            case 5: {
                return new ParcelledState[i];
            }
            case 6: {
                return new PlaybackStateCompat[i];
            }
            case 7: {
                return new ParcelledEntry[i];
            }
            case 8: {
                return new RatingValue[i];
            }
            case 9: {
                return new RatingCompat[i];
            }
            case 10: {
                return new BinderReceiver[i];
            }
            case 11: {
                return new SpanGapItem[i];
            }
            case 12: {
                return new StaggeredLayoutState[i];
            }
            case 13: {
                return new ParcelledRecord[i];
            }
            default: {
                return new ViewSavedState[i];
            }
        }
    }
}

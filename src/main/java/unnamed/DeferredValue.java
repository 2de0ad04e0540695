/*
 * Builds one value on demand, with the integer kind choosing the recipe and the two untyped slots
 * holding that recipe's inputs. Kinds 0, 2 and the default branch each derive a new Config4 from a
 * copy of an existing one through its buildUpon builder. Kind 1 assembles a MediaSourceFactory.
 * Casts in get() throw ClassCastException when the slots hold other types than the chosen kind
 * expects.
 */
package unnamed;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class DeferredValue implements Supplier2
{

    // Selects which value get() produces.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the Config4 as second, so first carries the other input for kind 0 or the surface
     * kinds.
     */
    public DeferredValue(Config4 config4, Object first, int kind)
    {
        this.kind = kind;
        this.second = config4;
        this.first = first;
    }

    public DeferredValue(Object first, Object second, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get()
    {
        switch(kind)
        {
            // Marks the session as state 1 in default processing mode, with a timestamp taken from
            // the position supplier's current reading and the source's timing, keeps lastPosition
            // and clears loading.
            case 0:
            {
                final RenderSource source = ((ContentBuilder) first);
                final Config4 paramConfig = ((Config4) second);
                SessionBuilder2 builder = paramConfig.buildUpon();
                builder.state = 1;
                builder.processingMode = ProcessingMode.DEFAULT;
                final long frameUs = ContentBuilder.frameTimeUs(paramConfig.positionSupplier.get(), paramConfig, source.timing);
                builder.timestamp = new TimeStamp(frameUs);
                builder.lastPosition = paramConfig.lastPosition;
                builder.loading = false;
                return new Config4(builder);
            }
            case 1:
            {
                // The holder's callback is cast to Callback3 and its options are copied onto the
                // factory, which is then switched on.
                final ValueHolder holder = (ValueHolder) first;
                final ProcessingContext context = (ProcessingContext) second;
                final MediaSourceFactory factory = new MediaSourceFactory(context, (Callback3) holder.callback);
                factory.options = holder.options;
                factory.enabled = true;
                return factory;
            }
            case 2:
            {
                final Config4 mConfig = ((Config4) second);
                final SessionBuilder2 s = mConfig.buildUpon();
                final SurfaceHolder holder = (SurfaceHolder) first;
                Size2 sz;
                // An invalid surface yields Size2.UNKNOWN instead of a frame size. A valid
                // 1920x1080 frame gives Size2(1920, 1080).
                if(!holder.getSurface().isValid())
                {
                    sz = Size2.UNKNOWN;
                    s.surfaceSize = sz;
                }
                else
                {
                    Rect sf = holder.getSurfaceFrame();
                    sz = new Size2(sf.width(), sf.height());
                    s.surfaceSize = sz;
                }
                return new Config4(s);
            }
            // Any kind other than 0, 1 or 2 lands here and expects a SurfaceView, reading its
            // holder's size the same way as kind 2.
            default:
            {
                final Config4 paramConfig2 = (Config4) second;
                final SurfaceView view = ((SurfaceView) first);
                final SessionBuilder2 s2 = paramConfig2.buildUpon();
                final SurfaceHolder mHolder = view.getHolder();
                final Size2 mSize;

                if(!mHolder.getSurface().isValid())
                {
                    mSize = Size2.UNKNOWN;
                    s2.surfaceSize = mSize;
                }
                else
                {
                    Rect mF = mHolder.getSurfaceFrame();
                    mSize = new Size2(mF.width(), mF.height());
                    s2.surfaceSize = mSize;
                }

                return new Config4(s2);
            }
        }
    }

}

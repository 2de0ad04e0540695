/*
 * ViewCallback with two uses picked by variant. Variant 0 passes every camera event on to each
 * callback in a BarcodeView's list q. Any other variant reacts only to onReady, copying a
 * ViewfinderView's framing rect and preview size and then redrawing. Those variants ignore
 * onError, onClosed, onOpened and onPaused.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

public final class ViewCallbackForwarder implements ViewCallback {
    public final int variant;
    public final View view;

    public ViewCallbackForwarder(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    private final void onIdle() {
    }

    private final void onFailure(Exception exc) {
    }

    private final void onStarted() {
    }

    private final void onStopped() {
    }

    @Override // unnamed.ViewCallback
    public final void onReady() {
        int i = this.variant;
        View view = this.view;
        switch (i) {
            case 0:
                // The list is walked with its own iterator, so a callback must not add to or
                // remove from q during the loop, or ArrayList throws
                // ConcurrentModificationException.
                for (ViewCallback callback : (ArrayList<ViewCallback>) ((BarcodeView) view).q) {
                    callback.onReady();
                }
                return;
            default:
                ViewfinderView viewfinderView = (ViewfinderView) view;
                iu cameraPreview = viewfinderView.p;
                // The rect and size are stored only when p exists and both are non-null, so this
                // method never stores one without the other.
                if (cameraPreview != null) {
                    Rect framingRect = cameraPreview.getFramingRect();
                    fm4 previewSize = viewfinderView.p.getPreviewSize();
                    if (framingRect != null && previewSize != null) {
                        viewfinderView.q = framingRect;
                        viewfinderView.r = previewSize;
                    }
                }
                // Redraws even when nothing was stored, so the view still refreshes once the
                // preview reports ready.
                viewfinderView.invalidate();
                return;
        }
    }

    @Override // unnamed.ViewCallback
    public final void onError(final Exception exc) {
        // Only variant 0 forwards errors. Every other variant drops them.
        switch (this.variant) {
            case 0:
                for (ViewCallback callback : (ArrayList<ViewCallback>) ((BarcodeView) this.view).q) {
                    callback.onError(exc);
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.ViewCallback
    public final void onClosed() {
        switch (this.variant) {
            case 0:
                for (ViewCallback callback : (ArrayList<ViewCallback>) ((BarcodeView) this.view).q) {
                    callback.onClosed();
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.ViewCallback
    public final void onOpened() {
        switch (this.variant) {
            case 0:
                for (ViewCallback callback : (ArrayList<ViewCallback>) ((BarcodeView) this.view).q) {
                    callback.onOpened();
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.ViewCallback
    public final void onPaused() {
        switch (this.variant) {
            case 0:
                for (ViewCallback callback : (ArrayList<ViewCallback>) ((BarcodeView) this.view).q) {
                    callback.onPaused();
                }
                return;
            default:
                return;
        }
    }
}

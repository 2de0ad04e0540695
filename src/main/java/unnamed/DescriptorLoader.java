/*
 * Opens a content URI read-only and returns either the AssetFileDescriptor itself (mode 0) or the
 * ParcelFileDescriptor inside it (any other mode). a reports the matching result class, and b
 * closes a result of that class. Both branches of f open the URI the same way and call
 * SettingsRouter.throwFileNotFound when no descriptor comes back.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class DescriptorLoader extends ff2 {
    public final int mode;

    public DescriptorLoader(ContentResolver contentResolver, Uri uri, boolean z, int i) {
        super(contentResolver, uri, z);
        this.mode = i;
    }

    @Override
    public final Class a() {
        switch (this.mode) {
            case 0: return AssetFileDescriptor.class;
            default:  return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void b(Object obj) throws IOException {
        switch (this.mode) {
            case 0: ((AssetFileDescriptor) obj).close(); return;
            default: ((ParcelFileDescriptor) obj).close(); return;
        }
    }

    @Override
    public final Object f(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        int i = this.mode;
        Object obj = null;
        boolean z = this.c;
        ContentResolver contentResolver2 = this.i;
        switch (i) {
            case 0:
                AssetFileDescriptor descriptor;
                // l2.g is used only when c is set and both l2.f(uri) and l2.e() return true;
                // otherwise the stored resolver opens the URI with mode "r".
                if (z && l2.f(uri) && l2.e()) {
                    descriptor = l2.g(uri, contentResolver2);
                } else {
                    descriptor = contentResolver2.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    obj = descriptor;
                } else {
                    SettingsRouter.throwFileNotFound(uri, "FileDescriptor is null for: ");
                }
                return obj;
            default:
                AssetFileDescriptor descriptor2;
                if (z && l2.f(uri) && l2.e()) {
                    descriptor2 = l2.g(uri, contentResolver2);
                } else {
                    descriptor2 = contentResolver2.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor2 != null) {
                    // Only the ParcelFileDescriptor is returned and the wrapping
                    // AssetFileDescriptor is not kept, so b closes just the former.
                    obj = descriptor2.getParcelFileDescriptor();
                } else {
                    SettingsRouter.throwFileNotFound(uri, "FileDescriptor is null for: ");
                }
                return obj;
        }
    }
}

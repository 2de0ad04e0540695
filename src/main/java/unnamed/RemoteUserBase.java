package unnamed;

import android.text.TextUtils;

/**
 * Who is on the other side of a media connection: package name, process id and user id. A
 * negative pid means unknown; then only package and uid are compared.
 */
public class RemoteUserBase {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUserBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserBase)) {
            return false;
        }
        RemoteUserBase other = (RemoteUserBase) obj;
        if (this.pid < 0 || other.pid < 0) {
            return TextUtils.equals(this.packageName, other.packageName) && this.uid == other.uid;
        }
        return TextUtils.equals(this.packageName, other.packageName) && this.pid == other.pid && this.uid == other.uid;
    }

    @Override
    public int hashCode() {
        return (this.packageName == null ? 0 : this.packageName.hashCode()) * 31 + this.uid;
    }
}

package unnamed;

import android.support.v4.os.IResultReceiver;

/**
 * Binder interface that receives a result code and data (the support library's IResultReceiver).
 */
public interface ReceiverInterface extends IResultReceiver {
}

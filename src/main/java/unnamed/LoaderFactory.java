/*
 * A factory hook that builds a BaseRequestManager from Glide, a lifecycle, a request-manager tree
 * node and a Context.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public interface LoaderFactory {
  BaseRequestManager createLoader(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode,
      Context context);
}

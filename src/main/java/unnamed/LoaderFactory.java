package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Builds the request manager for a given lifecycle and tree node.
 */
public interface LoaderFactory {
  BaseRequestManager createLoader(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode,
      Context context);
}

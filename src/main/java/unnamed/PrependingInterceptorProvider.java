/*
 * Wraps a DefaultExtractorsFactory so that both createExtractors variants return the delegate's
 * extractors shifted one slot right, with a new PrependedExtractor at index 0.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * {@link Callback3} 的实现，其中返回的数组的第一个元素始终是 {@link PrependedExtractor}。
 *
 */
public final class PrependingInterceptorProvider implements Callback3 {
    public final DefaultExtractorsFactory delegate;

    public PrependingInterceptorProvider(DefaultExtractorsFactory delegate) {
      this.delegate = delegate;
    }

    @Override
    public Extractor[] createExtractors() {
      Extractor[] extractors = delegate.createExtractors();
      // If the delegate returns 3 extractors, the result has 4: the new one at index 0 and the
      // delegate's at 1 to 3. Each call creates a fresh PrependedExtractor.
      Extractor[] prependingExtractors = new Extractor[extractors.length + 1];
      prependingExtractors[0] = new PrependedExtractor();
      System.arraycopy(extractors, 0, prependingExtractors, 1, extractors.length);
      return prependingExtractors;
    }

    @Override
    public Extractor[] createExtractors(Map responseHeaders, Uri uri) {
      // Same layout as the no-argument variant; headers and uri go to the delegate unchanged.
      Extractor[] extractors = delegate.createExtractors(responseHeaders, uri);
      Extractor[] prependingExtractors = new Extractor[extractors.length + 1];
      prependingExtractors[0] = new PrependedExtractor();
      System.arraycopy(extractors, 0, prependingExtractors, 1, extractors.length);
      return prependingExtractors;
    }
  }

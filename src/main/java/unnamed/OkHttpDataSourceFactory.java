/*
 * Makes a new OkHttpDataSource on each call. All of them share the OkHttpClient as call factory
 * and the one requestProperties object, and each gets userAgent as it is at that moment.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpDataSourceFactory implements ProcessingContext {
   public final Call.Factory callFactory;
   public final ListenerHolder requestProperties;
   public String userAgent;

   public OkHttpDataSourceFactory(OkHttpClient client) {
      this.callFactory = client;
      this.requestProperties = new ListenerHolder(24);
   }

   @Override
   public final DataSource3 createDataSource() {
      String userAgent = this.userAgent;
      ListenerHolder requestProperties = this.requestProperties;
      Call.Factory callFactory = this.callFactory;
      return new OkHttpDataSource(callFactory, userAgent, requestProperties);
   }
}

/*
 * Error handlers for a LiveViewModel: each takes its value as a Throwable and posts a fallback
 * chosen by type. In type 0 and the default branch, a SourceException becomes an error Result
 * carrying its message. Otherwise type 0 posts an empty Result, type 1 posts false to status, type
 * 2 posts an empty Epg and the default branch posts an empty Live.
 */
package unnamed;

import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Result;

import java.util.function.Consumer;

public final class ResultConsumer2 implements Consumer {
   public final int type;
   public final LiveViewModel viewModel;

   public ResultConsumer2(LiveViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object value) {
      int type = this.type;
      LiveViewModel viewModel = this.viewModel;
      // The cast runs before the switch, so every type throws ClassCastException for a value that
      // is not a Throwable.
      Throwable error = (Throwable)value;
      switch(type) {
      case 0:
         LiveDataHolder result = viewModel.result;
         if(error instanceof SourceException) {
            result.post(Result.error(error.getMessage()));
         } else {
            result.post(new Result());
         }
         break;
      case 1:
         viewModel.status.post(Boolean.FALSE);
         break;
      case 2:
         viewModel.epg.post(new Epg());
         break;
      default:
         if(error instanceof SourceException) {
            viewModel.result.post(Result.error(error.getMessage()));
         } else {
            viewModel.live.post(new Live());
         }
      }

   }
}

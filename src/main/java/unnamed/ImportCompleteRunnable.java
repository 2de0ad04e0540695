/*
 * Reports a finished local-source import of count sites and then reloads. Type 0 shows the count
 * as a toast, and any other type writes it into the dialog's status text. Both paths then reload
 * the dialog's sites and post a reload callback to the history repository.
 */
package unnamed;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.regex.Pattern;

public final class ImportCompleteRunnable implements Runnable {
   public final int type;
   public final LocalSourceDialog owner;
   public final int count;

   public ImportCompleteRunnable(LocalSourceDialog owner, int count, int type) {
      this.type = type;
      this.owner = owner;
      this.count = count;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0: {
         LocalSourceDialog owner = this.owner;
         Object[] args = new Object[1];
         int count = this.count;
         Pattern pattern = LocalSourceDialog.SITE_GROUP_PATTERN;
         args[0] = count;
         PlaybackHelper.showToast(owner.getString(R.string.local_source_imported, args));
         owner.reloadSites();
         HistoryRepository.post(AppState.instance.get(), new ReloadCallback(2));
         break;
      }
      default: {
         LocalSourceDialog owner = this.owner;
         int count = this.count;
         Pattern pattern = LocalSourceDialog.SITE_GROUP_PATTERN;
         LocalSourceBinding binding = owner.binding;
         // When binding is null, this path does nothing at all: no status text and neither reload,
         // unlike type 0.
         if(binding != null) {
            ((MaterialTextView)binding.status).setText(owner.getString(R.string.local_source_imported, Integer.valueOf(count)));
            owner.reloadSites();
            HistoryRepository.post(AppState.instance.get(), new ReloadCallback(2));
         }
      }
      }

   }
}

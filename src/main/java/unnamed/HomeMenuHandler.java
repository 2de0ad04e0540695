package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.util.ArrayList;

/**
 * The home tab's handler for its toolbar menu, for the site home result (the category strip)
 * and for the APK picked to push to a device.
 */
public final class HomeMenuHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<Object>, Observer<Result> {
    public final VodFragment fragment;
    // What a device picked in the device sheet is asked to play.
    public CastTarget target;

    public HomeMenuHandler(VodFragment fragment) {
        this.fragment = fragment;
    }

    // The fullscreen item takes the web home in or out of the immersive mode; the history and
    // keep items open the watch history and the favourites.
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.history || item.getItemId() == R.id.keep) {
            fragment.startActivity(new Intent(fragment.requireContext(), item.getItemId() == R.id.history ? HistoryActivity.class : KeepActivity.class));
            return true;
        }
        if (item.getItemId() != R.id.web_home_fullscreen) return false;
        fragment.onImmersiveChanged(BaseDecoder.isImmersive(fragment.mode));
        return true;
    }

    // The APK picked for the device chosen before goes to the push screen.
    @Override
    public void onActivityResult(Object result) {
        if (!(result instanceof Uri) || fragment.device == null || !fragment.isAdded()) return;
        new ApkPushFragment(fragment.device, (Uri) result).show(fragment.getChildFragmentManager(), "apk_push");
    }

    /**
     * The site's categories fill the strip, one pager page each, and the first is selected. A
     * null result is one cleared by the screen and shows nothing.
     */
    @Override
    public void onChanged(Result result) {
        if (result == null || fragment.binding == null) return;
        if (fragment.webHome != null && fragment.webHome.isActive()) return;
        fragment.result = result;
        ArrayList items = (ArrayList) fragment.typeAdapter.items;
        items.clear();
        items.addAll(result.getTypes());
        fragment.typeAdapter.notifyDataSetChanged();
        fragment.notifyAdapterChanged();
        fragment.hideProgress();
        fragment.showContent();
        if (!items.isEmpty()) {
            fragment.typeAdapter.setSelectedIndex(0);
            ((RecyclerView) fragment.binding.type).scrollToPosition(0);
        }
        fragment.updateButtons(0);
    }
}

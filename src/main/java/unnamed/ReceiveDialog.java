/*
 * Bottom-sheet dialog for a history entry received from a sender. It builds its view binding,
 * wires the play button and fills in the name, sender and picture from the view model. Playback
 * opens VideoActivity at once when the entry's key matches the current site. Otherwise it hides
 * the content, shows a progress indicator and asks HistoryRepository to load by that key, with the
 * result coming back through ErrorSuccessCallback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.List;

public class ReceiveDialog extends BaseBottomSheetDialogFragment {
	public ConfigDialogBinding binding;
	public ReceiveViewModel model;

	@Override
	public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.dialog_receive, container, false);
		// id always names the view being looked up, so when a lookup fails the report names that
		// missing view; each lookup runs only after the previous one succeeded.
		int id = R.id.frame;
		FrameLayout frame = (FrameLayout) ViewFinder.findView(view, R.id.frame);
		if (frame != null) {
			id = R.id.from;
			MaterialTextView from = (MaterialTextView) ViewFinder.findView(view, R.id.from);
			if (from != null) {
				id = R.id.image;
				ShapeableImageView image = (ShapeableImageView) ViewFinder.findView(view, R.id.image);
				if (image != null) {
					id = R.id.name;
					MaterialTextView name = (MaterialTextView) ViewFinder.findView(view, R.id.name);
					if (name != null) {
						id = R.id.play;
						FrameLayout play = (FrameLayout) ViewFinder.findView(view, R.id.play);
						if (play != null) {
							id = R.id.progress;
							View inflate_view = ViewFinder.findView(view, R.id.progress);
							if (inflate_view != null) {
								ProgressBinding progress = ProgressBinding.bind(inflate_view);
								// The binding is kept in the field because initEvent, bindData and
								// startPlayback all read it.
								return binding = new ConfigDialogBinding((RelativeLayout) view, frame, from, image, name, play, progress, 5);
							}
						}
					}
				}
			}
		}
		// Reached when any required view is absent: the failure is reported and null is returned
		// instead of throwing.
		String missingId = view.getResources().getResourceName(id);
		ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
		return null;
	}

	@Override
	public final void initEvent() {
		// binding must be set by createBinding before this runs, or this throws
		// NullPointerException.
		FrameLayout play = (FrameLayout) binding.play;
		// Clicks on play go through DismissListener with code 25.
		play.setOnClickListener(new DismissListener(this, 25));
	}

	@Override
	public final void bindData() {
		History history = model.history;
		((MaterialTextView) binding.name).setText(history.getVodName());
		((MaterialTextView) binding.from).setText(model.sender.getName());
		ImageLoader.load(history.getVodName(), history.getVodPic(), (ShapeableImageView) binding.image);
	}

	public final void startPlayback() {
		// The current site key is compared with the model's key; only a match lets the history
		// play right away.
		if (AppState.instance.getSiteKey().equals(model.key)) {
			BaseActivity activity = (BaseActivity) requireActivity();
			// The history is saved to the database first, and the launch uses the fields of the
			// returned copy.
			History save = model.history.save(HistoryRepository.database());
			List items = VideoActivity.items;
			VideoActivity.start(activity, save.getSiteKey(), save.getVodId(), save.getVodName(), save.getVodPic(), null, false, save.getWallPic(), null, null);
			dismiss();
		} else {
			FrameLayout play = (FrameLayout) binding.play;
			// Disabling play keeps a second tap from starting another load while this one runs.
			play.setEnabled(false);
			FrameLayout play_frame = (FrameLayout) binding.frame;
			play_frame.setVisibility(View.GONE);
			((ProgressBinding) binding.progress).indicator.setVisibility(View.VISIBLE);
			// The load result comes back through ErrorSuccessCallback with code 2, which holds
			// this dialog.
			HistoryRepository.load(model.key, new ErrorSuccessCallback(this, 2));
		}
	}
}

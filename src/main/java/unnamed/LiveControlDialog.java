/*
 * Bottom-sheet dialog of live-playback controls that mirrors the host screen's control row.
 * createBinding inflates the layout and looks up each required child in a fixed order, failing
 * with the resource name of the first one missing. initEvent then attaches a LiveControlAction
 * with its own code to each control, and initView copies text, selection and visibility from
 * parentBinding and fills the scale labels. setupBottomSheet sizes the sheet from screen height
 * and orientation and locks it open. The window style is applied when the dialog is created and
 * again on every resume.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.custom.ContextWallImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet that mirrors text, selection and visibility from parentBinding's control views.
 * parentBinding must be set before initView or updateTrackRow runs, because both read its control
 * action row.
 */
public class LiveControlDialog extends BaseBottomSheetDialogFragment {
    /**
     * Raw list of the five scale TextViews in the order scale_0 to scale_4, set in createBinding.
     * initView indexes it in step with scaleNames, and initEvent gives every entry the same action
     * code.
     */
    public List scaleViews;
    /**
     * Host screen's binding; this class only reads from it, through its control action row, in
     * initView and updateTrackRow.
     */
    public LiveBinding parentBinding;
    /**
     * Assigned only when createBinding finds every view; initEvent, initView and updateTrackRow
     * all dereference it without a null check.
     */
    public ViewHolderBinding binding;
    /**
     * Label array read once per instance; initView stops labelling once its length is used up.
     */
    public final String[] scaleNames = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_scale);

    /**
     * Returns with no change for a null dialog or a dialog without a window. Otherwise it clears
     * the window flags in mask 1026, removes the dim behind the sheet, sets the soft-input mode
     * and passes the window to applyImmersive. It is static so onResume can reapply the same style
     * to getDialog's result.
     */
    public static void applyDialogWindowStyle(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        Window window = dialog.getWindow();
        window.clearFlags(1026);
        window.setDimAmount(0.0f);
        window.setSoftInputMode(48);
        BaseHandlerSource.applyImmersive(window, true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Styling right after the base class builds the dialog means the first frame already has
        // no dim; onResume repeats it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyDialogWindowStyle(dialog);
        return dialog;
    }

    @Override
    public final LayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching to container, so the caller owns attaching the
        // returned root.
        View view = inflater.inflate(com.lanmo.android.lab.R.layout.dialog_live_control, container, false);
        // id always holds the ID currently being looked up. Each successful lookup moves it to the
        // next ID, so when the chain stops it names the first missing view.
        int id = com.lanmo.android.lab.R.id.across;

        // Lookups run in a fixed order, and any null result skips every later lookup and falls
        // through to the failure call below. Reordering the steps changes which ID a failure
        // reports.
        MaterialTextView across = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.across);
        if (across != null) {
            id = com.lanmo.android.lab.R.id.audio;

            MaterialTextView audio = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.audio);
            if (audio != null) {
                id = com.lanmo.android.lab.R.id.background;

                MaterialTextView background = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.background);
                if (background != null) {
                    id = com.lanmo.android.lab.R.id.cast;

                    MaterialTextView cast = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.cast);
                    if (cast != null) {
                        id = com.lanmo.android.lab.R.id.change;

                        MaterialTextView change = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.change);
                        if (change != null) {
                            id = com.lanmo.android.lab.R.id.config;

                            MaterialTextView config = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.config);
                            if (config != null) {
                                id = com.lanmo.android.lab.R.id.controlScroll;

                                NestedScrollView controlScroll = (NestedScrollView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.controlScroll);
                                if (controlScroll != null) {
                                    id = com.lanmo.android.lab.R.id.decode;

                                    MaterialTextView decode = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.decode);
                                    if (decode != null) {
                                        id = com.lanmo.android.lab.R.id.epg;

                                        MaterialTextView epg = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.epg);
                                        if (epg != null) {
                                            id = com.lanmo.android.lab.R.id.invert;

                                            MaterialTextView invert = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.invert);
                                            if (invert != null) {
                                                id = com.lanmo.android.lab.R.id.listReadable;

                                                MaterialTextView listReadable = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.listReadable);
                                                if (listReadable != null) {
                                                    id = com.lanmo.android.lab.R.id.listTransparent;

                                                    MaterialTextView listTransparent = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.listTransparent);
                                                    if (listTransparent != null) {
                                                        id = com.lanmo.android.lab.R.id.pip;

                                                        MaterialTextView pip = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.pip);
                                                        if (pip != null) {
                                                            id = com.lanmo.android.lab.R.id.player;

                                                            MaterialTextView player = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.player);
                                                            if (player != null) {
                                                                id = com.lanmo.android.lab.R.id.scale_0;

                                                                MaterialTextView scale_0 = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.scale_0);
                                                                if (scale_0 != null) {
                                                                    id = com.lanmo.android.lab.R.id.scale_1;

                                                                    MaterialTextView scale_1 = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.scale_1);
                                                                    if (scale_1 != null) {
                                                                        id = com.lanmo.android.lab.R.id.scale_2;

                                                                        MaterialTextView scale_2 = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.scale_2);
                                                                        if (scale_2 != null) {
                                                                            id = com.lanmo.android.lab.R.id.scale_3;

                                                                            MaterialTextView scale_3 = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.scale_3);
                                                                            if (scale_3 != null) {
                                                                                id = com.lanmo.android.lab.R.id.scale_4;

                                                                                MaterialTextView scale_4 = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.scale_4);
                                                                                if (scale_4 != null) {
                                                                                    id = com.lanmo.android.lab.R.id.sheetWall;

                                                                                    ContextWallImageView sheetWall = (ContextWallImageView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.sheetWall);
                                                                                    if (sheetWall != null) {
                                                                                        id = com.lanmo.android.lab.R.id.source;

                                                                                        MaterialTextView source = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.source);
                                                                                        if (source != null) {
                                                                                            id = com.lanmo.android.lab.R.id.text;

                                                                                            MaterialTextView text = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.text);
                                                                                            if (text != null) {
                                                                                                id = com.lanmo.android.lab.R.id.trackRow;

                                                                                                LinearLayoutCompat trackRow = (LinearLayoutCompat) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.trackRow);
                                                                                                if (trackRow != null) {
                                                                                                    id = com.lanmo.android.lab.R.id.trackText;

                                                                                                    MaterialTextView trackText = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.trackText);
                                                                                                    if (trackText != null) {
                                                                                                        id = com.lanmo.android.lab.R.id.video;

                                                                                                        MaterialTextView video = (MaterialTextView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.video);
                                                                                                        if (video != null) {
                                                                                                            // Reached only when all 25 children were found. The
                                                                                                            // root view is cast to FrameLayout, so the layout's
                                                                                                            // root must be one.
                                                                                                            binding = new ViewHolderBinding(
                                                                                                                (FrameLayout) view,
                                                                                                                across, audio, background, cast, change, config,
                                                                                                                controlScroll, decode, epg, invert, listReadable, listTransparent,
                                                                                                                pip, player, scale_0, scale_1, scale_2, scale_3, scale_4,
                                                                                                                sheetWall, source, text, trackRow, trackText, video
                                                                                                            );

                                                                                                            // Arrays.asList gives a fixed-size list in index
                                                                                                            // order, so position i matches scaleNames[i] and the
                                                                                                            // index that initView compares with getScaleSetting.
                                                                                                            scaleViews = Arrays.asList(new TextView[]{scale_0, scale_1, scale_2, scale_3, scale_4});
                                                                                                            return binding;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if audio is absent, across was found and id was advanced to R.id.audio, so the
        // message names that resource. If fail returns normally, the caller gets null and binding
        // keeps its earlier value.
        ExoAssert.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Must run after createBinding, since it reads binding and scaleViews. Codes 0 to 15 each go
     * to one view, one view also gets a long-click handler with code 3, and all scale views share
     * code 16, so they differ only in the view they are attached to.
     */
    @Override
    public final void initEvent() {
        ((MaterialTextView) binding.overlay).setOnClickListener(new LiveControlAction(this, 9));
        ((MaterialTextView) binding.extraIcon).setOnClickListener(new LiveControlAction(this, 0));
        ((MaterialTextView) binding.shuffleIcon).setOnClickListener(new LiveControlAction(this, 1));
        ((MaterialTextView) binding.timeText).setOnClickListener(new LiveControlAction(this, 2));
        ((MaterialTextView) binding.coverImage).setOnClickListener(new LiveControlAction(this, 3));
        ((MaterialTextView) binding.durationText).setOnClickListener(new LiveControlAction(this, 4));
        ((MaterialTextView) binding.menuView).setOnClickListener(new LiveControlAction(this, 5));
        // titleText and subtitleText are used without a cast, unlike the other fields here.
        binding.titleText.setOnClickListener(new LiveControlAction(this, 6));
        ((MaterialTextView) binding.rootView).setOnClickListener(new LiveControlAction(this, 7));
        ((MaterialTextView) binding.controlsRow).setOnClickListener(new LiveControlAction(this, 8));
        ((MaterialTextView) binding.playerView).setOnClickListener(new LiveControlAction(this, 10));
        ((MaterialTextView) binding.nextIcon).setOnClickListener(new LiveControlAction(this, 11));
        ((MaterialTextView) binding.nextIcon).setOnLongClickListener(new LongClickAction(this, 3));
        ((MaterialTextView) binding.sideList).setOnClickListener(new LiveControlAction(this, 12));
        ((MaterialTextView) binding.extraState).setOnClickListener(new LiveControlAction(this, 13));
        binding.subtitleText.setOnClickListener(new LiveControlAction(this, 14));
        ((MaterialTextView) binding.parentBinding).setOnClickListener(new LiveControlAction(this, 15));

        // Unchecked cast of the raw list; it holds only the TextViews put there by createBinding.
        for (TextView scaleView : (List<TextView>) scaleViews) {
            scaleView.setOnClickListener(new LiveControlAction(this, 16));
        }
    }

    /**
     * Copies text and selection from parentBinding's control views, so that action row must
     * already be populated.
     */
    @Override
    public final void initView() {
        ((ContextWallImageView) binding.prevIcon).setVisibility(View.GONE);
        ((MaterialTextView) binding.nextIcon).setText(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).labelD).getText());
        ((MaterialTextView) binding.sideList).setText(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).buttonA).getText());

        ((MaterialTextView) binding.menuView).setSelected(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).buttonB).isSelected());
        // Text and selection are copied once per initView call; later changes to the parent's
        // views are not mirrored unless initView runs again.
        binding.titleText.setSelected(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).iconA).isSelected());
        ((MaterialTextView) binding.rootView).setSelected(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).iconC).isSelected());

        // Visibility of the three track views, and of the row around them, comes from
        // updateTrackRow rather than from the copying above.
        updateTrackRow();

        // The two list-style views form a pair: exactly one of them is selected, depending on
        // isLiveListStyle.
        boolean canvasActive = MediaUtils.isLiveListStyle();
        ((MaterialTextView) binding.controlsRow).setSelected(canvasActive);
        ((MaterialTextView) binding.playerView).setSelected(!canvasActive);

        // The loop covers the shorter of scaleViews and scaleNames. With five views and four
        // names, the fifth view keeps its layout text and its selection is not set. Only the view
        // whose index equals getScaleSetting is selected, so a setting outside the label range
        // selects none.
        for (int i = 0; i < scaleViews.size(); i++) {
            if (i >= scaleNames.length) {
                break;
            }

            ((TextView) scaleViews.get(i)).setText(scaleNames[i]);
            ((TextView) scaleViews.get(i)).setSelected(i == MediaUtils.getScaleSetting());
        }

        ((NestedScrollView) binding.listView).post(new RunnableTask(this, 28));
    }

    /**
     * Finds the frame the Material library uses for the sheet; if it is missing, the sheet keeps
     * its default size and behavior.
     */
    @Override
    public final void setupBottomSheet(InputDialog bottomSheetFragment) {
        FrameLayout bottomSheet = bottomSheetFragment.findViewById(com.lanmo.android.lab.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        // The sheet's own frame is made transparent, so only the inflated layout's background
        // shows.
        bottomSheet.setBackgroundColor(App.instance.getColor(com.lanmo.android.lab.R.color.transparent));
        int screenHeight = DisplayUtil.getScreenHeight(requireContext());
        // The portrait height is 52% of screen height, clamped to 330–520 dp. For example, with a
        // 1000 px screen and 2 px per dp, 520 px is below the 660 px floor, so 660 is used.
        int phoneTargetHeight = Math.max(DisplayUtil.dp2px(330), Math.min(DisplayUtil.dp2px(520), Math.round((float) screenHeight * 0.52f)));
        // The landscape height is 82% of screen height, clamped to 260–420 dp. For the same 1000
        // px and 2 px per dp, 820 px lies within 520–840 and is kept. phoneTargetHeight is used
        // only when not landscape.
        int targetHeight = DisplayUtil.isLandscape(requireContext()) ? Math.max(DisplayUtil.dp2px(260), Math.min(DisplayUtil.dp2px(420), Math.round((float) screenHeight * 0.82f))) : phoneTargetHeight;

        // Fixing the layout height to the same value as the peek height keeps the sheet's frame
        // and its resting position in agreement.
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = targetHeight;
        bottomSheet.setLayoutParams(params);

        // With the peek height equal to the full height, collapse skipped and dragging off, the
        // user cannot resize or drag the sheet, and the state is set directly.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(targetHeight);
        behavior.setState(3);
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(false);
    }

    /**
     * Fixed true for every instance, as is isCancelableOutside below.
     */
    @Override
    public final boolean isExpanded() {
        return true;
    }

    @Override
    public final boolean isCancelableOutside() {
        return true;
    }

    /**
     * The host activity must be a LiveActivity, otherwise the cast throws ClassCastException.
     */
    public final void onClick(View view) {
        LiveActivity liveActivity = (LiveActivity) requireActivity();
        // The tapped view's tag must be a decimal integer: a null tag throws NullPointerException
        // and a non-numeric tag throws NumberFormatException before any dialog is made.
        int value = Integer.parseInt(view.getTag().toString());
        TrackDialog episodeDialog = new TrackDialog();
        episodeDialog.type = value;
        // The new dialog acts on the activity's service player. The activity's controls are hidden
        // only after show has been called.
        episodeDialog.controller = liveActivity.service.player;
        episodeDialog.show(liveActivity);
        liveActivity.hideControl();
    }

    /**
     * Copies the visibility of three parent labels (B, A, C) onto three local views, then shows or
     * hides two more views based on the result. For example, parent states GONE, INVISIBLE, GONE
     * give hasTrack 1, so both views become VISIBLE.
     */
    public final void updateTrackRow() {
        int extraRowVisibility = ((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).labelB).getVisibility();
        ((MaterialTextView) binding.extraState).setVisibility(extraRowVisibility);
        binding.subtitleText.setVisibility(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).labelA).getVisibility());
        ((MaterialTextView) binding.parentBinding).setVisibility(((MaterialTextView) ((LayoutViews) ((TitleBinding) parentBinding.control).action).labelC).getVisibility());

        // hasTrack is an int used as a flag: 0 when no track view is showing, 1 otherwise.
        int hasTrack;
        // INVISIBLE counts as present; the row is hidden only when all three views are GONE.
        if (((MaterialTextView) binding.extraState).getVisibility() == View.GONE && binding.subtitleText.getVisibility() == View.GONE && ((MaterialTextView) binding.parentBinding).getVisibility() == View.GONE) {
            hasTrack = 0;
        } else {
            hasTrack = 1;
        }

        ((MaterialTextView) binding.extraView).setVisibility(hasTrack != 0 ? View.VISIBLE : View.GONE);
        // extraView and container are always switched together, so both are shown or both are
        // hidden.
        binding.container.setVisibility(hasTrack == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the window style each time the fragment resumes; if getDialog returns null,
        // applyDialogWindowStyle returns without change.
        applyDialogWindowStyle(getDialog());
    }
}

/*
 * Presents a bottom-sheet panel that mirrors the hosting VideoActivity's playback controls (speed,
 * scale, tracks, episode layout, timer, parse choices) and routes taps back through numbered click
 * listeners. initView first calls initPlayer to pull the activity binding, player controller,
 * history and immersive flag from the host. Only when both the binding and the player are present
 * does it copy text, selection and visibility from the activity's control binding into this sheet,
 * and initEvent wires listeners only when that result was true. The window is left undimmed and
 * not resized for input, set both at creation and on every start. setupBottomSheet sizes the sheet
 * from its measured content, capped by getSheetHeight, and sizes it again after layout.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.ContextWallImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.Arrays;
import java.util.List;

/**
 * Receives parse choices through ParseListener; the ParseAdapter built in initView is given this
 * instance.
 */
public class ControlDialogFragment extends BaseBottomSheetDialogFragment implements ParseListener {

    /**
     * Filled from the activity by initPlayer only while still null; applySpeed writes the new
     * speed into it when it is present.
     */
    public History history;
    /**
     * Re-copied from the activity on every initPlayer call; it decides whether the parse list and
     * its label are shown.
     */
    public boolean immersive;
    /**
     * Result of initPlayer as recorded in initView; initEvent attaches no listeners while it is
     * false.
     */
    public boolean ready;
    /**
     * The layout's own bottom padding of controlScroll, captured once in initView so that
     * applyBottomPadding always adds the inset to the same base and repeated calls do not
     * accumulate.
     */
    public int basePaddingBottom;
    public ControlDialogBinding binding;
    /**
     * Source of every mirrored value: control.binding is cast to ControlBinding and read
     * throughout. It stays null until initPlayer finds a VideoActivity host.
     */
    public VideoBinding activityBinding;
    /**
     * The five scale buttons in layout order; initView pairs index i with scaleNames[i].
     */
    public List<TextView> scaleViews;
    /**
     * The ten speed preset buttons; each view's tag must parse as a float, because
     * updateSpeedSelection matches on the tag rather than on position.
     */
    public List<TextView> speedViews;
    /**
     * Taken from the activity's service; it stays null while the service is null, so initPlayer
     * returns false and later calls try again.
     */
    public PlayerController player;
    /**
     * Loaded when the fragment is constructed; initView indexes it with positions 0 to 4, so the
     * array needs at least five entries.
     */
    public final String[] scaleNames = DisplayUtil.getStringArray(R.array.select_scale);

    /**
     * Extra gap in dp added below the measured content in setupSheetHeight.
     */
    private static final int BOTTOM_SPACE_DP = 8;

    /**
     * Static so that both onCreateDialog and onStart can apply it, and a no-op when there is no
     * dialog or window. It removes the dim and fullscreen flags, sets dim to zero and uses
     * SOFT_INPUT_ADJUST_NOTHING so a keyboard does not resize the sheet, then passes the window on
     * for further shared setup.
     */
    public static void configureWindow(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;

        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setDimAmount(0.0f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        BaseHandlerSource.configureWindow(window, true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        configureWindow(dialog);
        return dialog;
    }

    /**
     * The activity applies the chosen parse first; the whole list is then rebound so every row can
     * redraw its selected state.
     */
    @Override
    public final void onParseSelected(Parse item) {
        ((VideoActivity) requireActivity()).onParseSelected(item);
        // With the item animator removed in initView, this range change rebinds each row without
        // change animations.
        binding.parse.getAdapter().notifyItemRangeChanged(0, binding.parse.getAdapter().getItemCount());
    }

    /**
     * Inflates the layout and looks up each required child in turn. Before each lookup, id is set
     * to that child's resource, so when a lookup returns null the labeled break leaves id naming
     * the missing view, and an NPE carrying its resource name is raised. On success the binding
     * and the two button lists are built.
     */
    @Override
    public final je5 createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_control, container, false);
        int id;
        // Any missing view jumps past the binding construction to the error below.
        missingId:
        {
            id = R.id.audio;
            MaterialTextView audio = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.audio);
            if (audio == null) break missingId;
            id = R.id.codecCapability;
            MaterialTextView codecCapability = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.codecCapability);
            if (codecCapability == null) break missingId;
            id = R.id.compactEpisodeTitle;
            MaterialTextView compactEpisodeTitle = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.compactEpisodeTitle);
            if (compactEpisodeTitle == null) break missingId;
            id = R.id.controlScroll;
            NestedScrollView controlScroll = (NestedScrollView) ViewFinder.findChildViewById(view, R.id.controlScroll);
            if (controlScroll == null) break missingId;
            id = R.id.danmaku;
            MaterialTextView danmaku = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.danmaku);
            if (danmaku == null) break missingId;
            id = R.id.decode;
            MaterialTextView decode = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.decode);
            if (decode == null) break missingId;
            id = R.id.ending;
            MaterialTextView ending = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.ending);
            if (ending == null) break missingId;
            id = R.id.episodeColumn1;
            MaterialTextView episodeColumn1 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.episodeColumn1);
            if (episodeColumn1 == null) break missingId;
            id = R.id.episodeColumn2;
            MaterialTextView episodeColumn2 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.episodeColumn2);
            if (episodeColumn2 == null) break missingId;
            id = R.id.episodeColumnRow;
            LinearLayoutCompat episodeColumnRow = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.episodeColumnRow);
            if (episodeColumnRow == null) break missingId;
            id = R.id.episodeColumnText;
            MaterialTextView episodeColumnText = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.episodeColumnText);
            if (episodeColumnText == null) break missingId;
            id = R.id.immersiveAudio;
            MaterialTextView immersiveAudio = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.immersiveAudio);
            if (immersiveAudio == null) break missingId;
            id = R.id.lut;
            MaterialTextView lut = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.lut);
            if (lut == null) break missingId;
            id = R.id.opening;
            MaterialTextView opening = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.opening);
            if (opening == null) break missingId;
            id = R.id.panDiagnostic;
            MaterialTextView panDiagnostic = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.panDiagnostic);
            if (panDiagnostic == null) break missingId;
            id = R.id.parse;
            RecyclerView parse = (RecyclerView) ViewFinder.findChildViewById(view, R.id.parse);
            if (parse == null) break missingId;
            id = R.id.parseText;
            MaterialTextView parseText = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.parseText);
            if (parseText == null) break missingId;
            id = R.id.player;
            MaterialTextView player = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.player);
            if (player == null) break missingId;
            id = R.id.repeat;
            MaterialTextView repeat = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.repeat);
            if (repeat == null) break missingId;
            id = R.id.reset;
            MaterialTextView reset = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.reset);
            if (reset == null) break missingId;
            id = R.id.scale_0;
            MaterialTextView scale0 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.scale_0);
            if (scale0 == null) break missingId;
            id = R.id.scale_1;
            MaterialTextView scale1 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.scale_1);
            if (scale1 == null) break missingId;
            id = R.id.scale_2;
            MaterialTextView scale2 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.scale_2);
            if (scale2 == null) break missingId;
            id = R.id.scale_3;
            MaterialTextView scale3 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.scale_3);
            if (scale3 == null) break missingId;
            id = R.id.scale_4;
            MaterialTextView scale4 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.scale_4);
            if (scale4 == null) break missingId;
            id = R.id.sheetWall;
            ContextWallImageView sheetWall = (ContextWallImageView) ViewFinder.findChildViewById(view, R.id.sheetWall);
            if (sheetWall == null) break missingId;
            id = R.id.speed;
            Slider speed = (Slider) ViewFinder.findChildViewById(view, R.id.speed);
            if (speed == null) break missingId;
            id = R.id.speed_05;
            MaterialTextView speed05 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_05);
            if (speed05 == null) break missingId;
            id = R.id.speed_075;
            MaterialTextView speed075 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_075);
            if (speed075 == null) break missingId;
            id = R.id.speed_10;
            MaterialTextView speed10 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_10);
            if (speed10 == null) break missingId;
            id = R.id.speed_125;
            MaterialTextView speed125 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_125);
            if (speed125 == null) break missingId;
            id = R.id.speed_15;
            MaterialTextView speed15 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_15);
            if (speed15 == null) break missingId;
            id = R.id.speed_175;
            MaterialTextView speed175 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_175);
            if (speed175 == null) break missingId;
            id = R.id.speed_20;
            MaterialTextView speed20 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_20);
            if (speed20 == null) break missingId;
            id = R.id.speed_25;
            MaterialTextView speed25 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_25);
            if (speed25 == null) break missingId;
            id = R.id.speed_30;
            MaterialTextView speed30 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_30);
            if (speed30 == null) break missingId;
            id = R.id.speed_50;
            MaterialTextView speed50 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.speed_50);
            if (speed50 == null) break missingId;
            id = R.id.text;
            MaterialTextView text = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.text);
            if (text == null) break missingId;
            id = R.id.timer;
            MaterialTextView timer = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.timer);
            if (timer == null) break missingId;
            id = R.id.title;
            MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.title);
            if (title == null) break missingId;
            id = R.id.trackRow;
            LinearLayoutCompat trackRow = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.trackRow);
            if (trackRow == null) break missingId;
            id = R.id.trackText;
            MaterialTextView trackText = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.trackText);
            if (trackText == null) break missingId;
            id = R.id.video;
            MaterialTextView video = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.video);
            if (video == null) break missingId;

            // The layout's root view must be a FrameLayout, or this cast fails.
            binding = new ControlDialogBinding((FrameLayout) view, audio, codecCapability, compactEpisodeTitle, controlScroll, danmaku, decode, ending, episodeColumn1, episodeColumn2, episodeColumnRow, episodeColumnText, immersiveAudio, lut, opening, panDiagnostic, parse, parseText, player, repeat, reset, scale0, scale1, scale2, scale3, scale4, sheetWall, speed, speed05, speed075, speed10, speed125, speed15, speed175, speed20, speed25, speed30, speed50, text, timer, title, trackRow, trackText, video);
            // List order must match the scaleNames order used in initView.
            scaleViews = Arrays.asList(new TextView[]{scale0, scale1, scale2, scale3, scale4});
            // Built from the binding's fields rather than the locals; they are the same views.
            // Because selection is matched by tag, this order only decides the order in which
            // listeners are attached.
            speedViews = Arrays.asList(new TextView[]{binding.speed05, binding.speed075, binding.speed10, binding.speed125, binding.speed15, binding.speed175, binding.speed20, binding.speed25, binding.speed30, binding.speed50});
            return binding;
        }
        // getResourceName turns the recorded id into its resource name for the message.
        Errors.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initEvent() {
        // Without the activity binding and the player, every button in the sheet stays without a
        // handler.
        if (!ready) return;

        // The integer passed to each ControlClickListener selects the action for that view, so
        // each view must keep its own number; the ten speed buttons all share one code and the
        // five scale buttons another.
        binding.timer.setOnClickListener(new ControlClickListener(this, 14));
        binding.immersiveAudio.setOnClickListener(new ControlClickListener(this, 4));
        Slider slider = binding.speed;
        // applySpeed and refreshAll also call setValue on this slider; Material's Slider notifies
        // change listeners for those programmatic changes with fromUser set to false.
        SpeedChangeListener listener = new SpeedChangeListener(this);
        slider.addOnChangeListener(listener);
        for (TextView view : speedViews) {
            view.setOnClickListener(new ControlClickListener(this, 7));
        }
        for (TextView view : scaleViews) {
            view.setOnClickListener(new ControlClickListener(this, 8));
        }
        binding.reset.setOnClickListener(new ControlClickListener(this, 9));
        binding.text.setOnClickListener(new ControlClickListener(this, 10));
        binding.audio.setOnClickListener(new ControlClickListener(this, 11));
        binding.video.setOnClickListener(new ControlClickListener(this, 12));
        binding.episodeColumn1.setOnClickListener(new ControlClickListener(this, 13));
        binding.episodeColumn2.setOnClickListener(new ControlClickListener(this, 15));
        binding.compactEpisodeTitle.setOnClickListener(new ControlClickListener(this, 16));
        binding.title.setOnClickListener(new ControlClickListener(this, 17));
        binding.player.setOnClickListener(new ControlClickListener(this, 18));
        binding.danmaku.setOnClickListener(new ControlClickListener(this, 19));
        binding.repeat.setOnClickListener(new ControlClickListener(this, 20));
        binding.decode.setOnClickListener(new ControlClickListener(this, 0));
        binding.codecCapability.setOnClickListener(new ControlClickListener(this, 1));
        binding.panDiagnostic.setOnClickListener(new ControlClickListener(this, 2));
        binding.lut.setOnClickListener(new ControlClickListener(this, 3));
        binding.ending.setOnClickListener(new ControlClickListener(this, 5));
        binding.opening.setOnClickListener(new ControlClickListener(this, 6));
        // Long-click codes are numbered separately from the click codes above, with 0 to 2 used
        // for player, ending and opening.
        binding.player.setOnLongClickListener(new ControlLongClickListener(this, 0));
        binding.ending.setOnLongClickListener(new ControlLongClickListener(this, 1));
        binding.opening.setOnLongClickListener(new ControlLongClickListener(this, 2));
    }

    @Override
    public final void initView() {
        // Also fills activityBinding, player, history and immersive, which everything below reads.
        ready = initPlayer();
        if (!ready) {
            // When the host is not ready, only a posted runnable on the root is scheduled and no
            // view is populated.
            binding.root.post(new ScrollRunnable2(this, 0));
            return;
        }

        // Recorded before applyBottomPadding so the base excludes any inset.
        basePaddingBottom = binding.controlScroll.getPaddingBottom();
        applyBottomPadding();
        binding.sheetWall.setVisibility(View.GONE);
        binding.decode.setText(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).decode).getText());
        // Despite its name, updateEndingText copies the activity's lut text; the ending text
        // itself is copied on the next line.
        updateEndingText();
        binding.ending.setText(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).ending).getText());
        binding.opening.setText(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).opening).getText());
        binding.repeat.setSelected(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).repeat).isSelected());
        binding.immersiveAudio.setSelected(PlayerUtils.isImmersiveAudioMode());
        updateAudioVisibility();
        // Marked selected while a countdown timer is held in ViewFinder.timerTask.
        binding.timer.setSelected((CountDownTimer) ViewFinder.timerTask.timer != null);
        // This first pass runs before title's visibility is copied, so the second call below
        // recomputes the track label and row with title's copied visibility included.
        updateControlsVisibility();
        binding.title.setVisibility(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).title).getVisibility());
        updateControlsVisibility();

        // A scale button is selected only when its name equals the scale text the activity is
        // showing; if that text matches no name, no scale button is selected.
        for (int i = 0; i < scaleViews.size(); i++) {
            scaleViews.get(i).setText(scaleNames[i]);
            scaleViews.get(i).setSelected(scaleViews.get(i).getText().equals(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).scale).getText()));
        }

        updateRenderMode();
        // Repeats some work done above; refreshAll also syncs the slider, speed buttons, player
        // and reset texts, and the decode and danmaku visibility.
        refreshAll();
        binding.parse.setVisibility(immersive ? View.VISIBLE : View.GONE);
        binding.parseText.setVisibility(immersive ? View.VISIBLE : View.GONE);
        // The list is given no item animator, so selection refreshes redraw rows in place.
        binding.parse.setHasFixedSize(true);
        binding.parse.setItemAnimator(null);
        binding.parse.addItemDecoration(new SpacingDecoration(-1, 8));
        binding.parse.setAdapter(new ParseAdapter(this));
        // Posted so it runs after the scroll view has been laid out.
        binding.controlScroll.post(new ScrollRunnable2(this, 1));
    }

    /**
     * Finds the Material bottom-sheet container, makes its background transparent and turns off
     * fit-to-contents and dragging, so the user cannot drag the sheet. It is sized at once and
     * then again from a posted call, once the sheet has a real width and laid-out content.
     */
    @Override
    public final void setupBottomSheet(InputDialog dialog) {
        FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) return;

        sheet.setBackgroundColor(App.instance.getColor(R.color.transparent));
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setFitToContents(false);
        behavior.setDraggable(false);
        setupSheetHeight(sheet, behavior);
        // On the first call the sheet's width may still be 0, in which case setupSheetHeight falls
        // back to the screen width; this posted call measures with the laid-out width.
        sheet.post(() -> setupSheetHeight(sheet, behavior));
    }

    /**
     * The new speed goes to PlayerUtils first; the activity label, the preset selection and the
     * slider then read player.speed rather than the argument. The slider value is clamped to at
     * least 0.5, and the history entry, when present, stores player.speed.
     */
    public final void applySpeed(float speed) {
        PlayerUtils.setPlaySpeed(speed);
        ((MaterialTextView) ((ControlBinding) activityBinding.control.binding).speed).setText(player.formatSpeed(speed));
        updateSpeedSelection();
        binding.speed.setValue(Math.max(player.speed, 0.5f));
        History history = this.history;
        if (history != null) history.setSpeed(player.speed);
    }

    // Bottom system bar inset (at least 48dp); no inset when DisplayUtil reports landscape
    public final int getBottomInset() {
        boolean landscape = DisplayUtil.isLandscape(requireContext());
        if (landscape) return 0;

        View decorView = requireActivity().getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        // A missing insets object counts as 0. Example: at 3x density 48dp is 144px, so a 63px
        // navigation bar still yields 144, while a 200px bar yields 200.
        return Math.max(insets != null ? insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom : 0, DisplayUtil.dp2px(48));
    }

    // Sheet height: the space below the video frame, capped relative to the screen height
    public final int getSheetHeight() {
        int screenH = DisplayUtil.getScreenHeight(requireContext());
        if (DisplayUtil.isLandscape(requireContext())) {
            // Landscape uses 82% of the screen height, clamped to between 260dp and 420dp.
            // Example: at 2x density on a 1080px screen, 82% is 886px and 420dp is 840px, so the
            // result is 840px.
            return Math.max(DisplayUtil.dp2px(260), Math.min(DisplayUtil.dp2px(420), Math.round(screenH * 0.82f)));
        }

        // The local copy is only used for the null and height check; the branch reads the same
        // field through this.
        VideoBinding activityBinding = this.activityBinding;
        int panelH;
        // Used once the video view has a measured height. Otherwise 58% of the screen height
        // serves as the estimate.
        if (activityBinding != null && activityBinding.video.getHeight() > 0) {
            int[] panelLocation = new int[2];
            int[] rootLocation = new int[2];
            this.activityBinding.video.getLocationOnScreen(panelLocation);
            this.activityBinding.root.getLocationOnScreen(rootLocation);
            int sheetTop = rootLocation[1];
            // Screen y of the activity root's bottom edge; the panel height is the gap between it
            // and the video's bottom, less the bottom inset.
            int sheetBottom = this.activityBinding.root.getHeight() + sheetTop;
            int panelBottom = this.activityBinding.video.getHeight() + panelLocation[1];
            int bottomSpace = getBottomInset();
            panelH = Math.max(DisplayUtil.dp2px(260), sheetBottom - panelBottom - bottomSpace);
        } else {
            panelH = Math.round(screenH * 0.58f);
        }

        // The cap is the smaller of 640dp and 68% of the screen. A height at or below 330dp is
        // returned uncapped, and when the cap falls below 330dp the 330dp floor wins. Example: at
        // 3x density on a 2400px screen the cap is 1632px, so a 1500px panel stays 1500px and an
        // 1800px panel becomes 1632px.
        int maxHeight = Math.min(DisplayUtil.dp2px(640), Math.round(screenH * 0.68f));
        int minHeight = DisplayUtil.dp2px(330);
        if (panelH <= minHeight) return panelH;
        return Math.min(panelH, Math.max(minHeight, maxHeight));
    }

    /**
     * The clicked view's tag must hold an integer string, which becomes the TrackDialog type; the
     * dialog is given the service's player as its controller.
     */
    public final void showOptionDialog(View view) {
        PlayerActivity activity = (VideoActivity) requireActivity();
        int type = Integer.parseInt(view.getTag().toString());
        TrackDialog dialog = new TrackDialog();
        dialog.type = type;
        dialog.controller = activity.service.player;
        dialog.show(activity);
    }

    /**
     * Fills each still-null reference from a VideoActivity host and keeps existing ones; immersive
     * is refreshed every time. When the host is detached or of another type, nothing changes. It
     * returns true only when both the binding and the player are set; history may still be null.
     */
    public final boolean initPlayer() {
        FragmentActivity host = getActivity();
        if (host instanceof VideoActivity) {
            VideoActivity activity = (VideoActivity) host;
            if (activityBinding == null) activityBinding = activity.binding;
            if (player == null) {
                PlaybackService service = activity.service;
                player = service == null ? null : service.player;
            }
            if (history == null) history = activity.history;
            immersive = activity.immersive;
        }

        return activityBinding != null && player != null;
    }

    /**
     * Sets the bottom padding outright rather than adding to the current value, so the repeated
     * calls from setupSheetHeight leave it stable.
     */
    public final void applyBottomPadding() {
        // If this runs before initView has recorded basePaddingBottom, the base is 0 and the
        // padding equals the inset alone.
        int paddingBottom = basePaddingBottom + getBottomInset();
        View scroll = binding.controlScroll;
        scroll.setPaddingRelative(scroll.getPaddingStart(), binding.controlScroll.getPaddingTop(), binding.controlScroll.getPaddingEnd(), paddingBottom);
    }

    /**
     * Only column counts 1 and 2 select a button; any other value leaves both unselected. The
     * episode-column label and row are shown only while the activity's episode control is visible.
     */
    public final void updateRenderMode() {
        int columns = PlayerUtils.getEpisodeColumn();
        binding.episodeColumn1.setSelected(columns == 1);
        binding.episodeColumn2.setSelected(columns == 2);
        binding.compactEpisodeTitle.setSelected(EpisodeSetting.isCompactTitle());
        boolean show = ((MaterialTextView) ((ControlBinding) activityBinding.control.binding).episode).getVisibility() == View.VISIBLE;
        binding.episodeColumnText.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.episodeColumnRow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The immersive-audio toggle shows only in audio mode or when the activity reports an audio
     * cover; any other host hides it.
     */
    public final void updateAudioVisibility() {
        FragmentActivity host = getActivity();
        boolean audio = host instanceof VideoActivity && (((VideoActivity) host).audioMode || ((VideoActivity) host).hasAudioCover());
        binding.immersiveAudio.setVisibility(audio ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls initPlayer itself, so it can run before initView and does nothing until both the
     * binding and the player exist.
     */
    public final void updateEndingText() {
        if (binding != null && initPlayer()) {
            binding.lut.setText(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).lut).getText());
        }
    }

    /**
     * Safe to call repeatedly: it returns early until the binding is built and the player is
     * available, then resyncs the slider, texts and visibilities from the player and the activity.
     */
    public final void refreshAll() {
        if (binding == null || !initPlayer()) return;

        // The slider is held at a minimum of 0.5 even when the player reports a lower speed.
        binding.speed.setValue(Math.max(player.speed, 0.5f));
        updateSpeedSelection();
        binding.player.setText(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).player).getText());
        binding.reset.setText(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).reset).getText());
        updateEndingText();
        updateRenderMode();
        binding.decode.setVisibility(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).decode).getVisibility());
        binding.danmaku.setVisibility(((ControlBinding) activityBinding.control.binding).danmaku.getVisibility());
        updateAudioVisibility();
        updateControlsVisibility();
    }

    /**
     * Measures the scroll content at the exact available width with unspecified height to get its
     * natural height. That height plus both paddings and BOTTOM_SPACE_DP becomes the peek height,
     * capped at getSheetHeight. Example: top 0, content 900, bottom 144, plus 24px for 8dp at 3x
     * gives 1068px; against a 1500px cap the sheet is 1068px tall.
     */
    public final void setupSheetHeight(FrameLayout sheet, BottomSheetBehavior<FrameLayout> behavior) {
        int maxHeight = getSheetHeight();
        int contentHeight;
        if (binding != null && binding.controlScroll.getChildCount() != 0) {
            // Run before measuring so the bottom padding already includes the current inset.
            applyBottomPadding();
            View content = binding.controlScroll.getChildAt(0);
            int sheetWidth = sheet.getWidth() > 0 ? sheet.getWidth() : DisplayUtil.getScreenWidth(requireContext());
            int contentWidth = Math.max(0, sheetWidth - binding.controlScroll.getPaddingStart() - binding.controlScroll.getPaddingEnd());
            content.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentHeight = binding.controlScroll.getPaddingTop() + content.getMeasuredHeight() + binding.controlScroll.getPaddingBottom() + DisplayUtil.dp2px(BOTTOM_SPACE_DP);
        } else {
            // With no content to measure, the peek height falls back to the cap itself.
            contentHeight = getSheetHeight();
        }
        int peekHeight = Math.min(maxHeight, contentHeight);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = peekHeight;
        sheet.setLayoutParams(params);
        behavior.setPeekHeight(peekHeight);
        // Places the expanded top exactly peekHeight above the screen bottom; the offset is never
        // below 0.
        behavior.setExpandedOffset(Math.max(0, DisplayUtil.getScreenHeight(requireContext()) - peekHeight));
        behavior.setSkipCollapsed(true);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, and skipCollapsed keeps it from settling
        // collapsed.
        behavior.setState(3);
    }

    public final void updateSpeedSelection() {
        float speed = player.speed;
        for (TextView view : speedViews) {
            // A tolerance of 0.01 absorbs float error: a 1.25 tag is selected for speeds strictly
            // between 1.24 and 1.26, and a speed matching no tag selects nothing.
            view.setSelected(Math.abs(Float.parseFloat(view.getTag().toString()) - speed) < 0.01f);
        }
    }

    /**
     * Copies the text, audio and video track visibilities from the activity. The track label and
     * row stay shown while any of text, audio, video, title or danmaku is not GONE, so INVISIBLE
     * counts as shown.
     */
    public final void updateControlsVisibility() {
        binding.text.setVisibility(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).text).getVisibility());
        binding.audio.setVisibility(((ControlBinding) activityBinding.control.binding).audio.getVisibility());
        binding.video.setVisibility(((MaterialTextView) ((ControlBinding) activityBinding.control.binding).video).getVisibility());
        boolean controlsVisible = binding.text.getVisibility() != View.GONE || binding.audio.getVisibility() != View.GONE || binding.video.getVisibility() != View.GONE || binding.title.getVisibility() != View.GONE || binding.danmaku.getVisibility() != View.GONE;
        binding.trackText.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        binding.trackRow.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Applies the window settings again on every start, in addition to the call made when the
        // dialog was created.
        configureWindow(getDialog());
    }
}

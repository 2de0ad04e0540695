/*
 * Holds final references to the views and nested bindings of a player screen layout so that other
 * code can reach each widget through a field rather than looking it up again. The constructor only
 * stores what it is given and performs no checks, so a null argument is kept as a null field.
 * getRoot exposes the top view of the layout. Nothing here attaches listeners or changes the
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornerix.android.tv.ui.custom.ContextWallImageView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tv.ui.custom.CustomSeekView;
import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.tornerix.android.tv.ui.custom.KaraokeStatusView;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.tornerix.android.tv.ui.custom.LyricsOverlayView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the player layout.
 */
public final class PlayerBinding implements LayoutBinding {
  /**
   * The top view of the layout, returned by getRoot; every other field refers to a view or binding
   * under it.
   */
  public final View root;
  
  /**
   * One of three horizontal containers of the same type, with menuBar and bottomBar; the
   * constructor takes them as separate parameters in that order.
   */
  public final LinearLayoutCompat controlBar;

  /**
   * Many text fields share this type, so swapping two text arguments in the constructor compiles
   * without error and binds the wrong view.
   */
  public final MaterialTextView titleText;

  public final AppCompatImageView backButton;

  public final MaterialTextView artistText;

  public final MaterialTextView albumText;

  public final ShapeableImageView coverImage;

  public final MaterialTextView timeText;

  /**
   * Shares its type with karaokeView further down; the two are told apart only by their
   * constructor position.
   */
  public final KaraokeStatusView karaokeStatus;

  public final MaterialTextView positionText;

  public final MaterialTextView durationText;

  /**
   * Shares its type with overlayView further down; both are filled purely by argument position.
   */
  public final LyricsOverlayView lyricsOverlay;

  public final MaterialTextView songText;

  public final MaterialTextView pitchText;

  public final AppCompatImageView playButton;

  public final AppCompatImageView prevButton;

  public final AppCompatImageView nextButton;

  public final AppCompatImageView repeatButton;

  public final AppCompatImageView shuffleButton;

  public final CustomSeekView seekView;

  public final MaterialTextView speedText;

  /**
   * Declared at the position of the adContainerRef parameter and filled from that argument, not
   * from the earlier parameter named adContainer.
   */
  public final FrameLayout adContainer;

  public final MaterialTextView volumeText;

  public final MaterialTextView brightnessText;

  public final MaterialTextView tempoText;

  public final MaterialTextView qualityText;

  public final LinearLayoutCompat menuBar;

  public final ImageView lockIcon;

  public final View dimmerView;

  public final ImageView fullscreenIcon;

  public final MaterialTextView ratioText;

  public final MaterialTextView decoderText;

  public final LinearLayoutCompat bottomBar;

  public final ContextWallImageView wallImage;

  /**
   * A nested binding object rather than a view; the same holds for lyricsHelper,
   * progressController and footerBinding.
   */
  public final ViewHolderBinding optionsAdapter;

  public final MaterialTextView hintText;

  public final CustomRecyclerView queueList;

  public final RecyclerView episodeList;

  /**
   * The media playback surface from the media3 UI library, held like any other view.
   */
  public final PlayerView playerView;

  public final RecyclerView chapterList;

  public final KaraokeStatusView karaokeView;

  public final LutQuickPanel lutPanel;

  public final LyricsOverlayView overlayView;

  public final AppCompatImageView toggleIcon;

  public final MaterialTextView statusText;

  public final ConfigDialogBinding lyricsHelper;

  public final MaterialTextView titleLabel;

  public final ProgressBinding progressController;

  public final ProgressLayout progressLayout;

  public final RecyclerView sourceList;

  public final MaterialTextView captionText;

  public final RecyclerView castList;

  public final MaterialTextView infoText;

  public final AppCompatImageView moreIcon;

  public final CustomNestedScrollView scrollView;

  /**
   * Four labels of the same text type passed in sequence, so their argument order decides which
   * label each field points to.
   */
  public final MaterialTextView labelOne;

  public final MaterialTextView labelTwo;

  public final MaterialTextView labelThree;

  public final MaterialTextView labelFour;

  public final View divider;

  public final SwipeRefreshLayout refreshLayout;

  public final FrameLayout overlayLayout;

  public final View spacer;

  public final LayoutHolder footerBinding;

  /**
   * Takes 65 parameters for 64 fields; arguments are matched by position, and the many repeated
   * types mean the compiler catches few ordering mistakes.
   */
  public PlayerBinding(
      View root,
      LinearLayoutCompat controlBar,
      MaterialTextView titleText,
      AppCompatImageView backButton,
      MaterialTextView artistText,
      MaterialTextView albumText,
      ShapeableImageView coverImage,
      FrameLayout adContainer,
      MaterialTextView timeText,
      KaraokeStatusView karaokeStatus,
      MaterialTextView positionText,
      MaterialTextView durationText,
      LyricsOverlayView lyricsOverlay,
      MaterialTextView songText,
      MaterialTextView pitchText,
      AppCompatImageView playButton,
      AppCompatImageView prevButton,
      AppCompatImageView nextButton,
      AppCompatImageView repeatButton,
      AppCompatImageView shuffleButton,
      CustomSeekView seekView,
      MaterialTextView speedText,
      FrameLayout adContainerRef,
      MaterialTextView volumeText,
      MaterialTextView brightnessText,
      MaterialTextView tempoText,
      MaterialTextView qualityText,
      LinearLayoutCompat menuBar,
      ImageView lockIcon,
      View dimmerView,
      ImageView fullscreenIcon,
      MaterialTextView ratioText,
      MaterialTextView decoderText,
      LinearLayoutCompat bottomBar,
      ContextWallImageView wallImage,
      ViewHolderBinding optionsAdapter,
      MaterialTextView hintText,
      CustomRecyclerView queueList,
      RecyclerView episodeList,
      PlayerView playerView,
      RecyclerView chapterList,
      KaraokeStatusView karaokeView,
      LutQuickPanel lutPanel,
      LyricsOverlayView overlayView,
      AppCompatImageView toggleIcon,
      MaterialTextView statusText,
      ConfigDialogBinding lyricsHelper,
      MaterialTextView titleLabel,
      ProgressBinding progressController,
      ProgressLayout progressLayout,
      RecyclerView sourceList,
      MaterialTextView captionText,
      RecyclerView castList,
      MaterialTextView infoText,
      AppCompatImageView moreIcon,
      CustomNestedScrollView scrollView,
      MaterialTextView labelOne,
      MaterialTextView labelTwo,
      MaterialTextView labelThree,
      MaterialTextView labelFour,
      View divider,
      SwipeRefreshLayout refreshLayout,
      FrameLayout overlayLayout,
      View spacer,
      LayoutHolder footerBinding) {
    this.root = root;
    this.controlBar = controlBar;
    this.titleText = titleText;
    this.backButton = backButton;
    this.artistText = artistText;
    this.albumText = albumText;
    this.coverImage = coverImage;
    this.timeText = timeText;
    this.karaokeStatus = karaokeStatus;
    this.positionText = positionText;
    this.durationText = durationText;
    this.lyricsOverlay = lyricsOverlay;
    this.songText = songText;
    this.pitchText = pitchText;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
    this.seekView = seekView;
    this.speedText = speedText;
    // This field takes the twenty-third argument, adContainerRef.
    this.adContainer = adContainerRef;
    this.volumeText = volumeText;
    this.brightnessText = brightnessText;
    this.tempoText = tempoText;
    this.qualityText = qualityText;
    this.menuBar = menuBar;
    this.lockIcon = lockIcon;
    this.dimmerView = dimmerView;
    this.fullscreenIcon = fullscreenIcon;
    this.ratioText = ratioText;
    this.decoderText = decoderText;
    this.bottomBar = bottomBar;
    this.wallImage = wallImage;
    this.optionsAdapter = optionsAdapter;
    this.hintText = hintText;
    this.queueList = queueList;
    this.episodeList = episodeList;
    this.playerView = playerView;
    this.chapterList = chapterList;
    this.karaokeView = karaokeView;
    this.lutPanel = lutPanel;
    this.overlayView = overlayView;
    this.toggleIcon = toggleIcon;
    this.statusText = statusText;
    this.lyricsHelper = lyricsHelper;
    this.titleLabel = titleLabel;
    this.progressController = progressController;
    this.progressLayout = progressLayout;
    this.sourceList = sourceList;
    this.captionText = captionText;
    this.castList = castList;
    this.infoText = infoText;
    this.moreIcon = moreIcon;
    this.scrollView = scrollView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.overlayLayout = overlayLayout;
    this.spacer = spacer;
    this.footerBinding = footerBinding;
  }

  /**
   * Returns the stored root as is.
   */
  @Override
  public final View getRoot() {
    return root;
  }

}

/*
 * Holds the views of the player settings page so the page can reach each row, and the text showing
 * its value, without looking them up. The constructor only stores what it is given, and getRoot
 * hands back the outer layout. Apart from root, which has no text, the fields come in pairs: a
 * LinearLayoutCompat row and its MaterialTextView value text.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the player settings page (fragment_setting_player): each row and the text of its
 * current value.
 */
public final class PlayerSettingBinding implements ViewBinding {
    /**
     * The outermost layout of the page, which is the view a caller of getRoot receives; it is not
     * itself a settings row.
     */
    public final LinearLayoutCompat root;
    /**
     * Fields are declared in alphabetical order by name, pair by pair, which is why a few texts
     * sit apart from their rows.
     */
    public final LinearLayoutCompat aac;
    public final MaterialTextView aacText;
    public final LinearLayoutCompat adblock;
    public final MaterialTextView adblockText;
    public final LinearLayoutCompat audioDecode;
    public final MaterialTextView audioDecodeText;
    public final LinearLayoutCompat audioPassThrough;
    public final MaterialTextView audioPassThroughText;
    public final LinearLayoutCompat autoChange;
    public final MaterialTextView autoChangeText;
    public final LinearLayoutCompat autoPlay;
    public final MaterialTextView autoPlayText;
    public final LinearLayoutCompat backBuffer;
    public final MaterialTextView backBufferText;
    public final LinearLayoutCompat background;
    public final MaterialTextView backgroundText;
    public final LinearLayoutCompat buffer;
    public final LinearLayoutCompat bufferBytes;
    public final MaterialTextView bufferBytesText;
    /**
     * bufferText comes after the bufferBytes pair instead of next to the buffer row because of the
     * alphabetical order. Code that walks the fields in order must not assume each text directly
     * follows its row.
     */
    public final MaterialTextView bufferText;
    public final LinearLayoutCompat caption;
    public final MaterialTextView captionText;
    public final LinearLayoutCompat exo4kCompat;
    public final MaterialTextView exo4kCompatText;
    public final LinearLayoutCompat kernel;
    public final MaterialTextView kernelText;
    public final LinearLayoutCompat lut;
    public final MaterialTextView lutText;
    public final LinearLayoutCompat mpvConfig;
    public final MaterialTextView mpvConfigText;
    public final LinearLayoutCompat osd;
    public final MaterialTextView osdText;
    public final LinearLayoutCompat padLive;
    public final MaterialTextView padLiveText;
    public final LinearLayoutCompat playCache;
    public final MaterialTextView playCacheText;
    public final LinearLayoutCompat playerButtons;
    public final MaterialTextView playerButtonsText;
    /**
     * The preload row is followed by the Ahead, Pause and Size pairs, then by preloadText, which
     * is the main row's own text, and then by the Thread and Time pairs.
     */
    public final LinearLayoutCompat preload;
    public final LinearLayoutCompat preloadAhead;
    public final MaterialTextView preloadAheadText;
    public final LinearLayoutCompat preloadPause;
    public final MaterialTextView preloadPauseText;
    public final LinearLayoutCompat preloadSize;
    public final MaterialTextView preloadSizeText;
    public final MaterialTextView preloadText;
    public final LinearLayoutCompat preloadThread;
    public final MaterialTextView preloadThreadText;
    public final LinearLayoutCompat preloadTime;
    public final MaterialTextView preloadTimeText;
    public final LinearLayoutCompat render;
    public final MaterialTextView renderText;
    public final LinearLayoutCompat scale;
    public final MaterialTextView scaleText;
    public final LinearLayoutCompat speed;
    public final MaterialTextView speedText;
    public final LinearLayoutCompat tunnel;
    public final MaterialTextView tunnelText;
    public final LinearLayoutCompat ua;
    public final MaterialTextView uaText;
    /**
     * videoDecode is the last pair, both among the fields and as the constructor's final two
     * parameters.
     */
    public final LinearLayoutCompat videoDecode;
    public final MaterialTextView videoDecodeText;

    /**
     * Takes every view by position, in the same alphabetical order as the fields. Many
     * neighbouring parameters share a type, e.g. bufferBytesText and bufferText are both
     * MaterialTextView, so passing two of them swapped still compiles and runs, and one setting's
     * value would then appear in the other's text. Callers must keep the exact order. No argument
     * is checked for null.
     */
    public PlayerSettingBinding(LinearLayoutCompat root, LinearLayoutCompat aac, MaterialTextView aacText,
            LinearLayoutCompat adblock, MaterialTextView adblockText, LinearLayoutCompat
            audioDecode, MaterialTextView audioDecodeText, LinearLayoutCompat audioPassThrough,
            MaterialTextView audioPassThroughText, LinearLayoutCompat autoChange, MaterialTextView
            autoChangeText, LinearLayoutCompat autoPlay, MaterialTextView autoPlayText,
            LinearLayoutCompat backBuffer, MaterialTextView backBufferText, LinearLayoutCompat
            background, MaterialTextView backgroundText, LinearLayoutCompat buffer,
            LinearLayoutCompat bufferBytes, MaterialTextView bufferBytesText, MaterialTextView
            bufferText, LinearLayoutCompat caption, MaterialTextView captionText, LinearLayoutCompat
            exo4kCompat, MaterialTextView exo4kCompatText, LinearLayoutCompat kernel,
            MaterialTextView kernelText, LinearLayoutCompat lut, MaterialTextView lutText,
            LinearLayoutCompat mpvConfig, MaterialTextView mpvConfigText, LinearLayoutCompat osd,
            MaterialTextView osdText, LinearLayoutCompat padLive, MaterialTextView padLiveText,
            LinearLayoutCompat playCache, MaterialTextView playCacheText, LinearLayoutCompat
            playerButtons, MaterialTextView playerButtonsText, LinearLayoutCompat preload,
            LinearLayoutCompat preloadAhead, MaterialTextView preloadAheadText, LinearLayoutCompat
            preloadPause, MaterialTextView preloadPauseText, LinearLayoutCompat preloadSize,
            MaterialTextView preloadSizeText, MaterialTextView preloadText, LinearLayoutCompat
            preloadThread, MaterialTextView preloadThreadText, LinearLayoutCompat preloadTime,
            MaterialTextView preloadTimeText, LinearLayoutCompat render, MaterialTextView
            renderText, LinearLayoutCompat scale, MaterialTextView scaleText, LinearLayoutCompat
            speed, MaterialTextView speedText, LinearLayoutCompat tunnel, MaterialTextView
            tunnelText, LinearLayoutCompat ua, MaterialTextView uaText, LinearLayoutCompat
            videoDecode, MaterialTextView videoDecodeText) {
        // Each assignment copies one parameter to the field of the same name. Reordering or
        // renaming a parameter without its assignment would leave a field pointing at the wrong
        // view.
        this.root = root;
        this.aac = aac;
        this.aacText = aacText;
        this.adblock = adblock;
        this.adblockText = adblockText;
        this.audioDecode = audioDecode;
        this.audioDecodeText = audioDecodeText;
        this.audioPassThrough = audioPassThrough;
        this.audioPassThroughText = audioPassThroughText;
        this.autoChange = autoChange;
        this.autoChangeText = autoChangeText;
        this.autoPlay = autoPlay;
        this.autoPlayText = autoPlayText;
        this.backBuffer = backBuffer;
        this.backBufferText = backBufferText;
        this.background = background;
        this.backgroundText = backgroundText;
        // Here the order is buffer, bufferBytes, bufferBytesText, bufferText, matching the
        // parameter list, so the buffer row and its text are assigned apart.
        this.buffer = buffer;
        this.bufferBytes = bufferBytes;
        this.bufferBytesText = bufferBytesText;
        this.bufferText = bufferText;
        this.caption = caption;
        this.captionText = captionText;
        this.exo4kCompat = exo4kCompat;
        this.exo4kCompatText = exo4kCompatText;
        this.kernel = kernel;
        this.kernelText = kernelText;
        this.lut = lut;
        this.lutText = lutText;
        this.mpvConfig = mpvConfig;
        this.mpvConfigText = mpvConfigText;
        this.osd = osd;
        this.osdText = osdText;
        this.padLive = padLive;
        this.padLiveText = padLiveText;
        this.playCache = playCache;
        this.playCacheText = playCacheText;
        this.playerButtons = playerButtons;
        this.playerButtonsText = playerButtonsText;
        this.preload = preload;
        this.preloadAhead = preloadAhead;
        this.preloadAheadText = preloadAheadText;
        this.preloadPause = preloadPause;
        this.preloadPauseText = preloadPauseText;
        this.preloadSize = preloadSize;
        this.preloadSizeText = preloadSizeText;
        // preloadText is assigned between the preloadSize and preloadThread pairs, matching its
        // position in the parameter list.
        this.preloadText = preloadText;
        this.preloadThread = preloadThread;
        this.preloadThreadText = preloadThreadText;
        this.preloadTime = preloadTime;
        this.preloadTimeText = preloadTimeText;
        this.render = render;
        this.renderText = renderText;
        this.scale = scale;
        this.scaleText = scaleText;
        this.speed = speed;
        this.speedText = speedText;
        this.tunnel = tunnel;
        this.tunnelText = tunnelText;
        this.ua = ua;
        this.uaText = uaText;
        this.videoDecode = videoDecode;
        this.videoDecodeText = videoDecodeText;
    }

    /**
     * getRoot is the ViewBinding entry point. It returns the outer layout rather than any single
     * row, so callers reach the rows through the fields.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Builds the audio and video renderer lists for a player by extending the base factory, adding
 * optional FFmpeg decoders and extra video renderers, and builds an audio sink. The constructor
 * stores all settings in final fields, which the build methods read when the base class calls
 * them. Audio renderers come from the base class, with an FFmpeg audio renderer then inserted.
 * Video renderers are added in a fixed order: native, profiled or base, frame, then FFmpeg. A
 * failure building an optional renderer is swallowed, so the list keeps whatever was added before
 * it.
 */
package com.tornerix.android.tv.player.exo;

import android.content.Context;
import android.os.Handler;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;

import java.util.ArrayList;

import unnamed.AudioCapabilities;
import unnamed.AudioCapabilitiesSupplier;
import unnamed.ArrayHelper;
import unnamed.AudioConfig;
import unnamed.AudioListener;
import unnamed.AudioProcessorHook;
import unnamed.AudioRouteFactory;
import unnamed.AudioRouteHolder;
import unnamed.BaseRenderersFactory;
import unnamed.BundleUtil;
import unnamed.DefaultErrorHandler;
import unnamed.ErrorHandler;
import unnamed.FragmentHost;
import unnamed.FrameRenderer;
import unnamed.MapWrapper;
import unnamed.MediaUtils;
import unnamed.Player;
import unnamed.PcmBuffer;
import unnamed.PlayerBuilder;
import unnamed.PlayerUtils;
import unnamed.Preconditions;
import unnamed.ProfiledVideoRenderer;
import unnamed.RenderersFactoryImpl;
import unnamed.ScheduleDecision;
import unnamed.SessionState;
import unnamed.SettingsView;
import unnamed.StateHolder3;
import unnamed.ThrowHelper;
import unnamed.TrackIterator;
import unnamed.Delegate;
import unnamed.NativeInfo;

public final class NextRenderersFactory extends BaseRenderersFactory {

    /**
     * May be null; buildAudioSink then creates capabilities from the context it is given.
     */
    public final AudioCapabilities audioCapabilities;
    /**
     * Used in place of the mode argument of buildAudioRenderers; zero skips the FFmpeg audio
     * renderer.
     */
    public final int extensionRendererMode;
    /**
     * Zero gives video the ThrowHelper(3) selector and allows the profiled renderer; nonzero uses
     * the caller's handler and adds the FFmpeg video renderer.
     */
    public final int decoderMode;
    public final boolean preferFFmpegAudio;
    public final boolean preferFFmpegVideo;
    public final boolean ffmpegHighQuality;
    /**
     * Read only in buildVideoRenderers, where a non-null value with decoderMode zero chooses
     * ProfiledVideoRenderer over the base renderers.
     */
    public final SessionState audioSinkFactory;
    public final AudioProcessorHook audioProcessorHook;
    public final ScheduleDecision videoSinkOptions;
    public final StateHolder3 videoFrameProcessor;

    public NextRenderersFactory(App app, int extensionRendererMode, int decoderMode, boolean preferFFmpegAudio, boolean preferFFmpegVideo, boolean ffmpegHighQuality, SessionState audioSinkFactory, AudioProcessorHook audioProcessorHook, ScheduleDecision videoSinkOptions, StateHolder3 videoFrameProcessor, AudioCapabilities audioCapabilities) {
        super(app);
        this.audioCapabilities = audioCapabilities;
        this.extensionRendererMode = extensionRendererMode;
        this.decoderMode = decoderMode;
        this.preferFFmpegAudio = preferFFmpegAudio;
        this.preferFFmpegVideo = preferFFmpegVideo;
        this.ffmpegHighQuality = ffmpegHighQuality;
        this.audioSinkFactory = audioSinkFactory;
        this.audioProcessorHook = audioProcessorHook;
        this.videoSinkOptions = videoSinkOptions;
        this.videoFrameProcessor = videoFrameProcessor;
    }

    @Override
    public final void buildAudioRenderers(Context context, int extensionRendererMode, ErrorHandler errorHandler, boolean enableDecoderFallback, AudioListener audioListener, Handler eventHandler, SettingsView messageSettingsListener, ArrayList renderersList) {
        // An existing DefaultErrorHandler is kept as it is
        if (!(errorHandler instanceof DefaultErrorHandler)) {
            // The DEFAULT handler maps to the shared instance; any other handler that is not
            // already a DefaultErrorHandler gets a fresh one.
            if (errorHandler == ErrorHandler.DEFAULT) {
                errorHandler = DefaultErrorHandler.INSTANCE;
            } else {
                errorHandler = new DefaultErrorHandler();
            }
        }

        // Passes the stored mode rather than the argument and always enables decoder fallback.
        super.buildAudioRenderers(context, this.extensionRendererMode, errorHandler, true, audioListener, eventHandler, messageSettingsListener, renderersList);
        if (this.extensionRendererMode != 0) {
            try {
                boolean ffmpegFirst = this.preferFFmpegAudio;
                // Example: three renderers with preferFFmpegAudio true give index 2, ahead of the
                // third; with it false and mode 1, index is 3, so the renderer is appended.
                int size = renderersList.size();
                // Placed ahead of the last renderer when FFmpeg is preferred or the mode is 2
                int index = (size <= 0 || (!ffmpegFirst && this.extensionRendererMode != 2)) ? size : size - 1;
                // Any Throwable while constructing the FFmpeg renderer leaves the list as the base
                // class built it.
                renderersList.add(index, new io.github.anilbeesetti.nextlib.media3ext.ffdecoder.a(context, eventHandler, messageSettingsListener, audioListener, this.ffmpegHighQuality));
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final Player buildAudioSink(Context context) {
        // The result later decides whether the output provider receives the application context.
        boolean isAudioPassThrough = PlayerUtils.isAudioPassThroughFor(0);
        if (SpiderDebug.isEnabled()) {
            // Debug-only logging; the route factory built here only feeds the log line and is not
            // used for the sink.
            AudioRouteFactory audioOutputProvider = AudioRouteFactory.create(context.getApplicationContext(), AudioConfig.DEFAULT, null, AudioRouteFactory.DEFAULT_OPTIONS);
            ArrayHelper speakerMasks = audioOutputProvider.speakerMasks;
            int maxSpeakerChannelCount = 0;
            TrackIterator speakerMaskIterator = speakerMasks.listIterator(0);
            while (speakerMaskIterator.hasNext()) {
                Integer speakerMask = (Integer) speakerMaskIterator.next();
                if (speakerMask != null) {
                    // Channel count is the number of set bits in each mask; a mask with six bits
                    // set counts as six, and null entries are skipped.
                    maxSpeakerChannelCount = Math.max(maxSpeakerChannelCount, Integer.bitCount(speakerMask));
                }
            }

            SpiderDebug.log("exo-audio", "configured passthrough=%s maxChannels=%d speakerChannels=%d speakerMasks=%s ac3=%s", isAudioPassThrough, audioOutputProvider.maxChannelCount, maxSpeakerChannelCount, speakerMasks, BundleUtil.contains(audioOutputProvider.encodings, 5));
        }

        AudioCapabilities audioCapabilities = this.audioCapabilities;
        // Falls back to capabilities read from the context when none were passed to the
        // constructor.
        if (audioCapabilities == null) {
            audioCapabilities = new AudioCapabilities(context);
        }

        // Without passthrough the supplier receives a null context.
        Context providerContext = isAudioPassThrough ? context.getApplicationContext() : null;
        MapWrapper supplier = new MapWrapper(providerContext);
        supplier.audioCapabilities = audioCapabilities;
        supplier.capabilitiesSupplier = new AudioCapabilitiesSupplier(audioCapabilities, 2);
        AudioRouteHolder audioOutputProvider = new AudioRouteHolder(supplier);
        PlayerBuilder player = new PlayerBuilder(context);
        RenderersFactoryImpl audioOutputProviderInstance = new RenderersFactoryImpl(audioCapabilities, audioOutputProvider);
        // The check on context being non-null runs before the provider is stored on the builder.
        Preconditions.check("Cannot set AudioOutputProvider without a Context", context != null);
        player.audioOutputProvider = audioOutputProviderInstance;
        return player.build();
    }

    @Override
    public final void buildVideoRenderers(Context context, int extensionRendererMode, ErrorHandler errorHandler, boolean enableDecoderFallback, Handler eventHandler, Delegate videoRendererEventListener, ArrayList renderersList) {
        ScheduleDecision videoSinkOptions = this.videoSinkOptions;
        PcmBuffer provider = this.pcmBuffer;
        int decoderMode = this.decoderMode;
        ErrorHandler selector;
        // The caller's handler is kept only when an FFmpeg video decoder will be added.
        if (decoderMode != 0) {
            selector = errorHandler;
        } else {
            selector = new ThrowHelper(3);
        }

        try {
            // The native renderer goes first, and only when setting 2 is enabled and native info
            // reports it available; a Throwable from either lookup skips it.
            boolean dolbyVisionEnabled = MediaUtils.get().settings.isEnabled(2);
            NativeInfo nativeInfo = ExoDv5Native.getInfo();
            if (dolbyVisionEnabled && nativeInfo.available) {
                renderersList.add(new NativeVideoRenderer(context, provider, selector, enableDecoderFallback, eventHandler, videoRendererEventListener, videoSinkOptions, new ExoListener()));
            }
        } catch (Throwable ignored) {
        }

        SessionState videoSinkFactory = this.audioSinkFactory;
        // Both a non-null factory and decoderMode zero are needed; otherwise the base video
        // renderers are added instead.
        if (videoSinkFactory != null && decoderMode == 0) {
            AudioProcessorHook subtitleInlineHandler = this.audioProcessorHook;
            renderersList.add(new ProfiledVideoRenderer(context, provider, selector, enableDecoderFallback, eventHandler, videoRendererEventListener, videoSinkFactory, subtitleInlineHandler, videoSinkOptions));
        } else {
            // Passes the stored decoderMode rather than the mode argument.
            super.buildVideoRenderers(context, this.decoderMode, selector, enableDecoderFallback, eventHandler, videoRendererEventListener, renderersList);
        }

        try {
            // init runs before getMode is read; mode 1 sets the pending-frame flag passed to the
            // frame renderer.
            FragmentHost.init();
            boolean hasPendingFrame = FragmentHost.getMode() == 1;
            StateHolder3 videoFrameProcessor = this.videoFrameProcessor;
            renderersList.add(new FrameRenderer(context, provider, selector, enableDecoderFallback, eventHandler, videoRendererEventListener, videoSinkOptions, hasPendingFrame, videoFrameProcessor));
        } catch (Throwable ignored) {
        }

        if (decoderMode != 0) {
            try {
                boolean ffmpegFirst = this.preferFFmpegVideo;
                int size = renderersList.size();
                // Placed ahead of the last renderer when FFmpeg is preferred or the mode is 2
                int index = (size <= 0 || (!ffmpegFirst && decoderMode != 2)) ? size : size - 1;
                // The decoder is given one thread count per available processor.
                int threads = Runtime.getRuntime().availableProcessors();
                // High quality changes only the last three constructor arguments; both variants go
                // to the same computed index.
                renderersList.add(index,
                        !this.ffmpegHighQuality
                                ? new io.github.anilbeesetti.nextlib.media3ext.ffdecoder.c(eventHandler, videoRendererEventListener, threads, 0, 0, 0)
                                : new io.github.anilbeesetti.nextlib.media3ext.ffdecoder.c(eventHandler, videoRendererEventListener, threads, 8, 48, 1));
            } catch (Throwable ignored) {
            }
        }
    }
}

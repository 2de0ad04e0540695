/*
 * Groups static helpers for a media player: EGL and GLES setup with error checks for an offscreen
 * GL context, per-player preference writers, cache size stepping and storage budgeting, a parser
 * for a boxed, optionally compressed curve payload, WebView factory lookup, and Rhino script
 * helpers. The EGL path runs getInitializedEglDisplay, then createEglContext (which picks a config
 * through chooseEglConfig), then createPbufferSurface (which makes the context current), and ends
 * with destroySurface and releaseContext; checkEglError and checkGlError raise SetupException
 * after each step. Each preference setter calls migrateLegacySettings before writing, so shared
 * legacy values reach the per-player keys before any per-player write. computeCacheBudget yields a
 * CacheBudget that getCacheStatus turns into a CacheStatus. Instance methods form a URL-to-Source
 * pipeline that subclasses complete by overriding the throwing methods.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;

/**
 * Nothing in the class is abstract; a subclass takes part in the URL pipeline at the bottom by
 * overriding the throwing instance methods it needs, while every static helper works without an
 * instance.
 */
public abstract class PlaybackSupport {
    public static final double[][] colorTransformMatrix = new double[][]{new double[]{0.401288, 0.650173, -0.051461}, new double[]{-0.250268, 1.204414, 0.045854}, new double[]{-0.002079, 0.048952, 0.953127}};
    /**
     * createEglContext accepts only this list or configAttribs10Bit, compared by content with
     * Arrays.equals, so a copy with equal contents passes but any edited list is rejected. The
     * 10-bit list differs only in the per-channel values 10, 10, 10, 2 where this one has four 8s.
     */
    public static final int[] configAttribs8Bit = new int[]{12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12326, 0, 12344};
    public static final int[] configAttribs10Bit = new int[]{12352, 4, 12324, 10, 12323, 10, 12322, 10, 12321, 2, 12325, 0, 12326, 0, 12344};
    public static final int[] contextPriorityHighAttribs = new int[]{12445, 13120, 12344, 12344};
    public static final int[] contextPriorityLowAttribs = new int[]{12445, 13632, 12344, 12344};
    public static final int[] eglNoneAttribs = new int[]{12344};
    /**
     * Ascending steps of 24, 48, 64, 96, 128 and 192 MiB (25,165,824 is 24 × 1,048,576).
     * roundToCacheStep and pickCacheSize depend on the ascending order and on the first and last
     * entries matching the bounds they hard-code.
     */
    public static final long[] cacheSizeSteps = new long[]{25_165_824L, 50_331_648L, 67_108_864L, 100_663_296L, 134_217_728L, 201_326_592L};
    public static final ObjectPool objectPool = new ObjectPool(7);

    /**
     * The numeric playback error code is turned into its name by media3's
     * PlaybackException.getErrorCodeName before the classification is built.
     */
    public static ErrorClassification createGlRenderer(GlHost glHost, ConfidenceLevel confidenceLevel, String str, int i, FrameListener frameListener) {
        return new ErrorClassification(glHost, confidenceLevel, str, androidx.media3.common.PlaybackException.getErrorCodeName(i), frameListener);
    }

    public static boolean startsWithNonNull(String str, String str2) {
        return str != null && str.startsWith(str2);
    }

    /**
     * From API 28 the class loader comes from ClassLoaderProvider. Below that, WebView's declared
     * static getFactory is invoked reflectively and the returned factory's class loader is used.
     * The glue class is then loaded through that loader without running its static initializer
     * (the false argument), and its static createWebViewProviderFactory is invoked. Only a failed
     * pre-28 lookup is logged and returns null; failures in the final lookup propagate as the
     * declared exceptions.
     */
    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = ClassLoaderProvider.webViewClassLoader();
        } else {
            Object factory;
            try {
                Method webViewFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                // setAccessible lets invoke succeed whatever the method's access modifier; the
                // null receiver works because the method is static.
                webViewFactoryMethod.setAccessible(true);
                factory = webViewFactoryMethod.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                ErrorLogger.log(e);
                return null;
            }
            classLoader = factory.getClass().getClassLoader();
        }
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }

    /**
     * The same surface serves as both draw and read surface, then framebuffer 0 is bound with an i
     * by i2 viewport.
     */
    public static void makeContextCurrent(EGLDisplay display, EGLContext context, EGLSurface surface, int i, int i2) throws SetupException {
        EGL14.eglMakeCurrent(display, surface, surface, context);
        checkEglError("Error making context current");
        bindFramebufferAndViewport(0, i, i2);
        // getContextVersion queries the current context, so this check must come after
        // eglMakeCurrent. A surfaceless context, or one below version 3, skips resetting the draw
        // and read buffers.
        if (!surface.equals(EGL14.EGL_NO_SURFACE) && getContextVersion() >= 3) {
            int[] iArr = {GLES30.GL_BACK};
            GLES30.glDrawBuffers(1, iArr, 0);
            checkGlError();
            GLES30.glReadBuffer(GLES30.GL_BACK);
            checkGlError();
        }
    }

    /**
     * The entry must exist, be valid at time j, hold a positive value and have a certainty other
     * than LOW or UNKNOWN. The value is unboxed through a Long cast, so a non-Long value throws
     * ClassCastException here.
     */
    public static boolean isPlayableAt(CacheEntry cacheEntry, long j) {
        return cacheEntry != null && cacheEntry.isValidAt(j) && (Long) cacheEntry.value > 0 && cacheEntry.certainty != Certainty.LOW && cacheEntry.certainty != Certainty.UNKNOWN;
    }

    /**
     * Rebinds only when the current binding differs from i. checkGlError runs after the bind and
     * after the viewport, so an error from either throws SetupException before the caller goes on.
     */
    public static void bindFramebufferAndViewport(int i, int i2, int i3) throws SetupException {
        int[] iArr = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, iArr, 0);
        if (iArr[0] != i) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, i);
        }
        checkGlError();
        GLES20.glViewport(0, 0, i2, i3);
        checkGlError();
    }

    /**
     * Reads attribute 12440 of the current context, the same key createEglContext fills with its
     * version argument 2 or 3. makeContextCurrent compares the result against 3.
     */
    public static long getContextVersion() throws SetupException {
        int[] iArr = new int[1];
        EGL14.eglQueryContext(EGL14.eglGetDisplay(0), EGL14.eglGetCurrentContext(), 12440, iArr, 0);
        checkGlError();
        return iArr[0];
    }

    /**
     * The default display is initialized on every call, including each hasEglExtension query.
     * checkState throws SetupException without the callers declaring it, either when no display
     * exists or when eglInitialize fails. The major and minor version outputs go into throwaway
     * arrays.
     */
    public static EGLDisplay getInitializedEglDisplay() {
        EGLDisplay display = EGL14.eglGetDisplay(0);
        checkState("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY));
        checkState("Error in eglInitialize.", EGL14.eglInitialize(display, new int[1], 0, new int[1], 0));
        checkEglError("Error in getDefaultEglDisplay");
        return display;
    }

    /**
     * Asks for at most one match and ignores the returned count, so a successful call that matched
     * nothing returns configs[0], which is still null.
     */
    public static EGLConfig chooseEglConfig(EGLDisplay display, int[] iArr) throws SetupException {
        EGLConfig[] configs = new EGLConfig[1];
        if (EGL14.eglChooseConfig(display, iArr, 0, configs, 0, 1, new int[1], 0)) {
            return configs[0];
        }
        throw new SetupException("eglChooseConfig failed.");
    }

    /**
     * Four vertices of four floats each, with x and y at ±1 and z = 0, w = 1. They are ordered
     * bottom-left, bottom-right, top-left, top-right, an order that covers the square as two
     * triangles when drawn as a strip.
     */
    public static float[] getFullScreenQuadVertices() {
        return new float[]{-1.0f, -1.0f, 0.0f, 1.0f, 1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f};
    }

    /**
     * EmptySentinel.INSTANCE stands for an absent segment and is logged and mapped to null. Any
     * other object is cast directly, so a non-Segment throws ClassCastException.
     */
    public static final Segment asSegment(Object obj) {
        if (obj != EmptySentinel.INSTANCE) {
            return (Segment) obj;
        }
        Logger2.error("Does not contain segment");
        return null;
    }

    /**
     * The check starts with playerError itself, so a playerError that is an instance of cls
     * returns true at once.
     */
    public static boolean hasCauseOfType(PlayerError playerError, Class cls) {
        int depth = 0;
        Throwable th = playerError;
        // Walks at most 12 levels of the cause chain.
        while (th != null && depth++ < 12) {
            if (cls.isInstance(th)) {
                return true;
            }
            Throwable cause = th.getCause();
            // A throwable that names itself as its cause ends the walk at once instead of spending
            // the remaining depth on the same object.
            if (cause == th) {
                return false;
            }
            th = cause;
        }
        return false;
    }

    /**
     * The SDK test runs first, so devices below API 33 never initialize EGL here.
     */
    public static boolean supportsBt2020Pq() {
        return Build.VERSION.SDK_INT >= 33 && hasEglExtension("EGL_EXT_gl_colorspace_bt2020_pq");
    }

    /**
     * The string from attribute 12373 of a freshly initialized default display is searched as a
     * plain substring. A name that is a prefix of a longer listed entry therefore also matches.
     */
    public static boolean hasEglExtension(String str) {
        String extensions = EGL14.eglQueryString(getInitializedEglDisplay(), 12373);
        return extensions != null && extensions.contains(str);
    }

    /**
     * obj is the receiver of equals, so it must be non-null whenever the entry is present and
     * valid at j.
     */
    public static boolean isValueEqual(long j, CacheEntry cacheEntry, Object obj) {
        return cacheEntry != null && cacheEntry.isValidAt(j) && obj.equals(cacheEntry.value);
    }

    public static KeepRequest newKeepRequest(String str) {
        return new KeepRequest(VulkanOption.KEEP, str);
    }

    /**
     * Index 2 selects "perf_mpv_", index 1 "perf_ijk_", and every other value, including 0,
     * "perf_exo_". For example, (1, "buffer") gives "perf_ijk_buffer".
     */
    public static String prefixedKey(int i, String str) {
        return (i == 2 ? "perf_mpv_" : i == 1 ? "perf_ijk_" : "perf_exo_").concat(str);
    }

    /**
     * Modes "direct" and "custom" map to localized strings. Any other mode, including null,
     * returns str unchanged, which may itself be null.
     */
    public static String getProxyLabel(BaseActivity baseActivity, String str, String str2) {
        if ("direct".equals(str2) || "direct".equals(str2)) {
            return baseActivity.getString(R.string.update_proxy_direct);
        }
        return ("custom".equals(str2) || "custom".equals(str2)) ? baseActivity.getString(R.string.update_proxy_custom) : str;
    }

    /**
     * Locale.ROOT keeps the result independent of the device language; null becomes an empty
     * string.
     */
    public static String toLowerCaseLocale(String str) {
        return str != null ? str.toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Each boxed value is null-checked before unboxing, so a null short-circuits to false instead
     * of throwing.
     */
    public static boolean allAtLeast(Long l, long j, Long l2, long j2, Long l3, long j3) {
        return l != null && l.longValue() >= j && l2 != null && l2.longValue() >= j2 && l3 != null && l3.longValue() >= j3;
    }

    /**
     * Computes floor(j × j2 / j3) without overflowing the product by splitting j into quotient q
     * and remainder r over j3, giving q × j2 + r × j2 / j3. For example, j = 10, j2 = 3, j3 = 4: q
     * = 2 and r = 2, wholePart = 6, fractionPart = 6, 6 / 4 = 1, result 7, which equals 30 / 4
     * rounded down.
     */
    public static long saturatedScale(long j, long j2, long j3) {
        long wholePart;
        long fractionPart;
        // Any non-positive input returns 0, which also rules out division by zero.
        if (j <= 0 || j2 <= 0 || j3 <= 0) {
            return 0L;
        }
        long j4 = j / j3;
        long j5 = j % j3;
        if (!(j4 > 0) || !(j2 > 0)) {
            wholePart = 0;
        } else if (j4 > Long.MAX_VALUE / j2) {
            wholePart = Long.MAX_VALUE;
        } else {
            wholePart = j4 * j2;
        }
        if (!(j5 > 0) || !(j2 > 0)) {
            fractionPart = 0;
        } else if (j5 > Long.MAX_VALUE / j2) {
            fractionPart = Long.MAX_VALUE;
        } else {
            fractionPart = j5 * j2;
        }
        long j6 = fractionPart / j3;
        // The sum saturates at Long.MAX_VALUE rather than wrapping negative.
        if (wholePart >= Long.MAX_VALUE - j6) {
            return Long.MAX_VALUE;
        }
        return wholePart + j6;
    }

    /**
     * i picks the player through prefixedKey, and i2 picks one of two default profiles: 1 or 3
     * select the second profile further down, every other value the first. For i = 0 and i2 = 0
     * the writes are buffer 10, buffer_bytes 2, back_buffer 0, play_cache 2, preload on with size
     * 512. For i = 0 and i2 = 1 they are buffer 1, buffer_bytes 1, back_buffer 0, play_cache 0,
     * preload off with size 128, and prefer_aac on.
     */
    public static void applyPlayerDefaults(int i, int i2) {
        int i3;
        int i4;
        int i5;
        int i6;
        if (i2 != 3 && i2 != 1) {
            if (i == 0) {
                i3 = (i2 == 1 || i2 == 3) ? 1 : 10;
            } else if (i != 2) {
                i3 = 10;
            } else {
                i3 = (i2 == 3 || i2 == 1) ? 5 : 10;
            }
            setBufferSize(i, i3);
            if (i == 0) {
                i4 = i2 == 0 ? 2 : i2 != 4 ? 1 : 0;
            } else if (i != 2) {
                i4 = 3;
            } else if (i2 != 1 && i2 != 3) {
                i4 = i2 != 4 ? 3 : 0;
            } else {
                i4 = 1;
            }
            setBufferBytes(i, i4);
            // Player 0 always gets 0. Player 2 gets 0 when i2 is 1, 3 or 4, and 2 otherwise. Any
            // other player gets 2; for example, i = 2, i2 = 4 gives 0, while i = 2, i2 = 0 gives
            // 2.
            setBackBufferSize(i, i != 0 ? (i != 2 || (i2 != 1 && i2 != 3 && i2 != 4)) ? 2 : 0 : 0);
            setPlayCache(i, 2);
            setPreload(i, true);
            setPreloadThreads(i, 1);
            setPreloadSize(i, 512);
            setPreloadTime(i, 20);
            setPreloadAhead(i, 300);
            setPreloadPause(i, 2);
            // Pass-through is on unless PlayerConfig.outputMode reports 1 for this player.
            setAudioPassThrough(i, PlayerConfig.outputMode(i) != 1);
            migrateLegacySettings();
            // Unlike the values above, these three flags are written straight to Prefs, each
            // preceded by the same migration guard the setters run.
            Prefs.put(Boolean.FALSE, prefixedKey(i, "prefer_aac"));
            migrateLegacySettings();
            Prefs.put(Boolean.FALSE, prefixedKey(i, "audio_prefer"));
            migrateLegacySettings();
            Prefs.put(Boolean.FALSE, prefixedKey(i, "video_prefer"));
            return;
        }
        // The second profile differs for players other than 0 and 2, which get buffer 5 and
        // buffer_bytes 1 instead of 10 and 3.
        if (i == 0) {
            i5 = (i2 == 1 || i2 == 3) ? 1 : 10;
        } else if (i != 2) {
            i5 = 5;
        } else {
            i5 = (i2 == 3 || i2 == 1) ? 5 : 10;
        }
        setBufferSize(i, i5);
        if (i == 0) {
            i6 = i2 == 0 ? 2 : i2 != 4 ? 1 : 0;
        } else if (i != 2) {
            i6 = 1;
        } else if (i2 != 1 && i2 != 3) {
            i6 = i2 != 4 ? 3 : 0;
        } else {
            i6 = 1;
        }
        setBufferBytes(i, i6);
        // Only player 2 can get a back buffer here, and only when i2 is not 1, 3 or 4.
        setBackBufferSize(i, (i == 2 && i2 != 1 && i2 != 3 && i2 != 4) ? 2 : 0);
        setPlayCache(i, 0);
        setPreload(i, false);
        setPreloadThreads(i, 1);
        setPreloadSize(i, 128);
        setPreloadTime(i, 20);
        setPreloadAhead(i, 300);
        setPreloadPause(i, 2);
        setAudioPassThrough(i, PlayerConfig.outputMode(i) != 1);
        migrateLegacySettings();
        Prefs.put(Boolean.TRUE, prefixedKey(i, "prefer_aac"));
        migrateLegacySettings();
        Prefs.put(Boolean.FALSE, prefixedKey(i, "audio_prefer"));
        migrateLegacySettings();
        Prefs.put(Boolean.FALSE, prefixedKey(i, "video_prefer"));
    }

    /**
     * Both arguments are rounded down to steps, with the limit floored at 24 MiB. Below the limit,
     * the result is the next step above the current one, capped at the limit; otherwise it is the
     * limit, so the result can also step down. For example, j = 60,000,000 rounds to 48 MiB and j2
     * = 150,000,000 to 128 MiB, giving 64 MiB (67,108,864). With j = 200 MiB and j2 = 50 MiB the
     * result is 48 MiB.
     */
    public static long pickCacheSize(long j, long j2) {
        long currentStep = roundToCacheStep(j);
        long limitStep = roundToCacheStep(Math.max(25_165_824L, j2));
        if (currentStep < limitStep) {
            for (int i = 0; i < 6; i++) {
                long j3 = cacheSizeSteps[i];
                if (j3 > currentStep) {
                    return Math.min(j3, limitStep);
                }
            }
        }
        return limitStep;
    }

    /**
     * The style is applied with force set to true, so it overrides attributes the theme already
     * defines. peekDecorView does not create a decor view, so before the window builds its views
     * only the activity theme changes; afterwards, the decor view's context theme receives the
     * style as well.
     */
    public static void applyThemeToActivity(android.app.Activity themedActivity, int i) {
        themedActivity.getTheme().applyStyle(i, true);
        Window window = themedActivity.getWindow();
        Resources.Theme theme = null;
        if (window != null) {
            View decorView = window.peekDecorView();
            if (decorView != null) {
                Context context = decorView.getContext();
                if (context != null) {
                    theme = context.getTheme();
                }
            }
            if (theme != null) {
                theme.applyStyle(i, true);
            }
        }
    }

    /**
     * Lowercasing happens before trimming, and null becomes "".
     */
    public static String normalizeKey(String str) {
        return toLowerCaseLocale(str).trim();
    }

    /**
     * A non-positive maximum is taken to mean no GL context is current on this thread. Zero sizes
     * pass; negative sizes, or a size above the maximum in either dimension, throw SetupException.
     */
    public static void checkTextureSize(int i, int i2) throws SetupException {
        int[] iArr = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, iArr, 0);
        int maxSize = iArr[0];
        Checks.checkState("Create a OpenGL context first or run the GL methods on an OpenGL thread.", maxSize > 0);
        if (i < 0 || i2 < 0) {
            throw new SetupException("width or height is less than 0");
        }
        if (i > maxSize || i2 > maxSize) {
            throw new SetupException(TextUtil.append(maxSize, "width or height is greater than GL_MAX_TEXTURE_SIZE "));
        }
    }

    /**
     * Clamps to the 24–192 MiB range, then keeps the largest step not above the value.
     * Non-positive inputs and anything under 24 MiB give 24 MiB. For example, 70,000,000 passes
     * 24, 48 and 64 MiB but stops at 96 MiB, giving 67,108,864.
     */
    public static long roundToCacheStep(long j) {
        if (j <= 0) {
            return 25_165_824L;
        }
        long clamped = Math.max(0L, Math.min(201_326_592L, j));
        long j2 = 25_165_824L;
        for (int i = 0; i < 6; i++) {
            long j3 = cacheSizeSteps[i];
            if (j3 > clamped) {
                break;
            }
            j2 = j3;
        }
        return j2;
    }

    /**
     * The texture must be bound first because glTexParameteri acts on whatever texture is bound to
     * target i. Filter i3 goes to parameter 10240 and to the minification filter, both wrap axes
     * clamp to the edge, and each call is checked so the first failing step throws.
     */
    public static void setTextureParameters(int i, int i2, int i3) throws SetupException {
        GLES20.glBindTexture(i, i2);
        checkGlError();
        GLES20.glTexParameteri(i, 10240, i3);
        checkGlError();
        GLES20.glTexParameteri(i, GLES30.GL_TEXTURE_MIN_FILTER, i3);
        checkGlError();
        GLES20.glTexParameteri(i, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES20.glTexParameteri(i, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError();
    }

    public static InputStream openAssetStream(String str) {
        try {
            return AppHolder.get().getAssets().open(str.replace("assets://", ""));
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * 12288 is the only value accepted as success. Any other code is reported in hex with the code
     * attached and thrown through sneakyThrow, so callers need not declare SetupException.
     */
    public static void checkEglError(String str) {
        int eglError = EGL14.eglGetError();
        if (eglError != 12288) {
            throw sneakyThrow(new SetupException(str + ", error code: 0x" + Integer.toHexString(eglError), ArrayHelper.single(Integer.valueOf(eglError))));
        }
    }

    /**
     * The header must start with a zero byte; seven further bytes are skipped, and a four-byte tag
     * decides whether the payload is inflated, read as is, or rejected with null. The payload is a
     * run of child boxes, each a size (counted from the box start) and a type. Boxes of type
     * 1835365224 are decoded into a CurveSet; other types are skipped. Any bad size, count or
     * index makes the whole call return null.
     */
    public static ArrayList parseSampleBox(ByteReader2 byteReader2) {
        if (byteReader2.readUnsignedByte() != 0) {
            return null;
        }
        byteReader2.skipBytes(7);
        int encoding = byteReader2.readInt();
        if (encoding == 1684433976) {
            // Compressed payload: inflate it into a new reader first.
            ByteReader2 inflated = new ByteReader2();
            // true selects raw deflate data with no zlib header or checksum. end in the finally
            // block releases the inflater's native memory on every path, including failure.
            Inflater inflater2 = new Inflater(true);
            try {
                if (!BundleUtil.inflate(byteReader2, inflated, inflater2)) {
                    return null;
                }
                byteReader2 = inflated;
            } finally {
                inflater2.end();
            }
        } else if (encoding != 1918990112) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // The bounds are read after the possible swap, so they describe the inflated data.
        int i = byteReader2.position;
        int i2 = byteReader2.limit;
        while (i < i2) {
            // For example, a box starting at i = 16 with size 40 ends at 56. A size of zero or
            // less, or one reaching past the limit, rejects the whole input.
            int boxEnd = byteReader2.readInt() + i;
            if (boxEnd <= i || boxEnd > i2) {
                return null;
            }
            if (byteReader2.readInt() == 1835365224) {
                int vertexCount = byteReader2.readInt();
                CurveSet curveSet = null;
                // Each rejection below breaks out of this labeled block with curveSet still null,
                // and that null makes the whole call return null rather than skipping the box.
                parse:
                if (vertexCount >= 0 && vertexCount <= 10000) {
                    float[] fArr = new float[vertexCount];
                    for (int i3 = 0; i3 < vertexCount; i3++) {
                        fArr[i3] = Float.intBitsToFloat(byteReader2.readInt());
                    }
                    int pointCount = byteReader2.readInt();
                    if (pointCount < 0 || pointCount > 32000) {
                        break parse;
                    }
                    // Each index takes ceil(log2(2 × vertexCount)) bits, enough for a signed
                    // delta. With 100 vertices, log2(200) ≈ 7.64 rounds up to 8 bits.
                    int indexBits = (int) Math.ceil(Math.log(vertexCount * 2.0d) / Math.log(2.0d));
                    // The bit reader shares the byte array but keeps its own position, so
                    // byteReader2.position does not advance while bits are read.
                    BitBuffer2 bitBuffer2 = new BitBuffer2(byteReader2.data, byteReader2.data.length);
                    bitBuffer2.seekToBit(byteReader2.position * 8);
                    float[] fArr2 = new float[pointCount * 5];
                    int[] iArr = new int[5];
                    int i4 = 0;
                    // Indices are zigzag-encoded deltas against the previous value of each component.
                    for (int i5 = 0; i5 < pointCount; i5++) {
                        for (int i6 = 0; i6 < 5; i6++) {
                            int bits = bitBuffer2.readBits(indexBits);
                            // Zigzag maps 0, 1, 2, 3, 4 to 0, −1, 1, −2, 2. For example, a
                            // previous index of 10 with bits = 4 gives 12, and with bits = 3 gives
                            // 8.
                            int i7 = iArr[i6] + ((-(bits & 1)) ^ (bits >> 1));
                            if (i7 >= vertexCount || i7 < 0) {
                                break parse;
                            }
                            fArr2[i4] = fArr[i7];
                            iArr[i6] = i7;
                            i4++;
                        }
                    }
                    // Rounds the bit position up to the next byte boundary: bit 83 becomes 90 & ~7
                    // = 88.
                    bitBuffer2.seekToBit((bitBuffer2.bitPosition() + 7) & (-8));
                    int curveCount = bitBuffer2.readBits(32);
                    // Each curve header takes 48 bits, so the count cannot exceed what the remaining data holds.
                    if (curveCount < 0 || curveCount > ((long) i2 * 8 - bitBuffer2.bitPosition()) / 48) {
                        break parse;
                    }
                    Curve[] curveArr = new Curve[curveCount];
                    for (int i9 = 0; i9 < curveCount; i9++) {
                        int first = bitBuffer2.readBits(8);
                        int second = bitBuffer2.readBits(8);
                        int curvePointCount = bitBuffer2.readBits(32);
                        if (curvePointCount < 0 || curvePointCount > 128000) {
                            break parse;
                        }
                        // The width depends only on pointCount, so it is the same for every curve.
                        // For example, 300 points gives log2(600) ≈ 9.23, which rounds up to 10
                        // bits.
                        int pointIndexBits = (int) Math.ceil(Math.log(pointCount * 2.0d) / Math.log(2.0d));
                        float[] fArr3 = new float[curvePointCount * 3];
                        float[] fArr4 = new float[curvePointCount * 2];
                        int i10 = 0;
                        for (int i11 = 0; i11 < curvePointCount; i11++) {
                            int bits = bitBuffer2.readBits(pointIndexBits);
                            // The delta accumulates from 0 across the points of one curve and
                            // restarts at 0 for each curve.
                            i10 += (-(bits & 1)) ^ (bits >> 1);
                            if (i10 < 0 || i10 >= pointCount) {
                                break parse;
                            }
                            // Each referenced point has five floats: the first three go to the
                            // three-wide array and the last two to the two-wide array, at the same
                            // point position.
                            int i12 = i11 * 3;
                            int i13 = i10 * 5;
                            fArr3[i12] = fArr2[i13];
                            fArr3[i12 + 1] = fArr2[i13 + 1];
                            fArr3[i12 + 2] = fArr2[i13 + 2];
                            int i14 = i11 * 2;
                            fArr4[i14] = fArr2[i13 + 3];
                            fArr4[i14 + 1] = fArr2[i13 + 4];
                        }
                        curveArr[i9] = new Curve(first, fArr3, fArr4, second);
                    }
                    curveSet = new CurveSet(curveArr);
                }
                if (curveSet != null) {
                    arrayList.add(curveSet);
                } else {
                    return null;
                }
            }
            // Jumping to boxEnd is required because the bit reads never moved
            // byteReader2.position. It also skips any unread tail of the box.
            byteReader2.setPosition(boxEnd);
            i = boxEnd;
        }
        return arrayList;
    }

    /**
     * A null key is reported through ErrorReporter2 with the value's text and does not throw. A
     * non-null key with a null value throws, for example "null value in entry: a=null".
     */
    public static void checkNonNullEntry(Object obj, Object obj2) {
        if (obj != null) {
            if (obj2 == null) {
                throw new NullPointerException("null value in entry: " + obj + "=null");
            }
            return;
        }
        ErrorReporter2.report(ValueObject.prefixed(obj2, "null key in entry: null="));
    }

    public static void setAudioPassThrough(int i, boolean z) {
        migrateLegacySettings();
        Prefs.put(Boolean.valueOf(z), prefixedKey(i, "audio_pass_through"));
    }

    /**
     * Keeps calling glGetError until it returns 0, because several error flags can be pending and
     * one read could leave stale errors to be blamed on a later call. Each error adds a line
     * "glError: " plus the GLU description, or the hex code when GLU has none, and its code joins
     * a growable array. One SetupException carries all of them; no errors means a normal return.
     */
    public static void checkGlError() throws SetupException {
        StringBuilder sb = new StringBuilder();
        requireNonNegativeCount(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int length = 0;
        boolean z = false;
        while (true) {
            int glError = GLES20.glGetError();
            if (glError != 0) {
                if (z) {
                    sb.append('\n');
                }
                String errorString = GLU.gluErrorString(glError);
                if (errorString == null) {
                    errorString = "error code: 0x" + Integer.toHexString(glError);
                }
                sb.append("glError: ").append(errorString);
                Integer errorCode = Integer.valueOf(glError);
                int i = length + 1;
                // The array starts with four slots and grows only when the next slot would not
                // fit, by the size CapacityMath returns.
                int capacity = CapacityMath.expandedCapacity(objArr.length, i);
                if (capacity > objArr.length) {
                    objArr = Arrays.copyOf(objArr, capacity);
                }
                objArr[length] = errorCode;
                length = i;
                z = true;
            } else {
                if (z) {
                    throw new SetupException(sb.toString(), ArrayHelper.fromArray(length, objArr));
                }
                return;
            }
        }
    }

    /**
     * Stored in the range 0 to 3, so 5 becomes 3 and −1 becomes 0.
     */
    public static void setBackBufferSize(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(clamp(i2, 0, 3)), prefixedKey(i, "back_buffer"));
    }

    /**
     * Throws through sneakyThrow, so SetupException escapes without a throws clause at the call
     * sites.
     */
    public static void checkState(String str, boolean z) {
        if (!z) {
            throw sneakyThrow(new SetupException(str));
        }
    }

    /**
     * Stored in the range 1 to 10, so 0 becomes 1.
     */
    public static void setBufferSize(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(clamp(i2, 1, 10)), prefixedKey(i, "buffer"));
    }

    /**
     * For example, ("size", −1) gives "size (-1) must be >= 0"; zero passes.
     */
    public static void requireNonNegative(long j, String str) {
        if (j < 0) {
            throw new IllegalArgumentException(new StringBuilder(str).append(" (").append(j).append(") must be >= 0").toString());
        }
    }

    /**
     * Stored in the range 0 to 3, like back_buffer.
     */
    public static void setBufferBytes(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(clamp(i2, 0, 3)), prefixedKey(i, "buffer_bytes"));
    }

    public static void requireNonNegativeCount(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(new StringBuilder(str).append(" cannot be negative but was: ").append(i).toString());
        }
    }

    /**
     * Both migrations run before the write, so the old policy is rewritten before it could
     * overwrite this value. Any value other than 2 is stored as 1, so the key holds only 1 or 2.
     */
    public static void setPreloadPause(int i, int i2) {
        migrateLegacySettings();
        migratePreloadPolicy();
        Prefs.put(Integer.valueOf(i2 != 2 ? 1 : 2), prefixedKey(i, "preload_pause"));
    }

    /**
     * z is the result of the exactness test; false means rounding would have changed the value.
     */
    public static void requireExactRounding(boolean z) {
        if (!z) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Stored in the range 0 to 4.
     */
    public static void setPlayCache(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(clamp(i2, 0, 4)), prefixedKey(i, "play_cache"));
    }

    /**
     * This assumes i2 ≤ i3; if i2 > i3 the result is always i3. Examples: clamp(12, 1, 10) = 10,
     * clamp(−3, 0, 3) = 0.
     */
    public static int clamp(int i, int i2, int i3) {
        return Math.min(Math.max(i, i2), i3);
    }

    public static void setPreload(int i, boolean z) {
        migrateLegacySettings();
        Prefs.put(Boolean.valueOf(z), prefixedKey(i, "preload"));
    }

    /**
     * Clears to transparent black with depth 1.0 using mask 16640, then checks for GL errors.
     */
    public static void clearGlBuffers() throws SetupException {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClearDepthf(1.0f);
        GLES20.glClear(16640);
        checkGlError();
    }

    /**
     * Unlike the sibling setters, the value is stored as given, with no clamping or snapping.
     */
    public static void setPreloadAhead(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(i2), prefixedKey(i, "preload_ahead"));
    }

    /**
     * Picks the power of two from 128 to 32768 closest to i. On a tie the smaller size wins, since
     * only a strictly smaller distance replaces the choice. For example, 384 is 128 away from both
     * 256 and 512, so it gives 256; 100 gives 128; and 50,000 gives 32768.
     */
    public static int nearestPreloadSize(int i) {
        int i2 = Integer.MAX_VALUE;
        int i3 = 128;
        for (int i4 : new int[]{128, 256, 512, 1024, 2048, 4096, 8192, 16384, 32768}) {
            int distance = Math.abs(i - i4);
            if (distance < i2) {
                i3 = i4;
                i2 = distance;
            }
        }
        return i3;
    }

    /**
     * Off-grid sizes snap through nearestPreloadSize, so 700 is stored as 512.
     */
    public static void setPreloadSize(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(nearestPreloadSize(i2)), prefixedKey(i, "preload_size"));
    }

    /**
     * Returns MergedRange.empty() when neither entry is playable, or when z requires the first and
     * it is not. The total is the sum of the playable values and saturates at Long.MAX_VALUE; an
     * entry that is not playable adds 0. The source comes from the first entry when it is
     * playable, otherwise from the second. For example, first 100 at ordinal 1 and second 50 at
     * ordinal 2 give 150 with the second certainty, since ordinal 2 ranks lower.
     */
    public static MergedRange mergeDataRanges(CacheEntry cacheEntry, CacheEntry cacheEntry2, long j, boolean z) {
        boolean firstPlayable = isPlayableAt(cacheEntry, j);
        boolean secondPlayable = isPlayableAt(cacheEntry2, j);
        if (z && !firstPlayable || !firstPlayable && !secondPlayable) {
            return MergedRange.empty();
        }
        long total = Long.MAX_VALUE;
        long firstValue = 0L;
        Certainty certainty = Certainty.HIGH;
        ValueSource valueSource;
        if (firstPlayable) {
            firstValue = (Long) cacheEntry.value;
            if (0L >= Long.MAX_VALUE - firstValue) {
                firstValue = Long.MAX_VALUE;
            }
            Certainty firstCertainty = cacheEntry.certainty;
            int ordinal = firstCertainty.ordinal();
            // Ordinal 0 keeps the initial HIGH and ordinals 1 to 3 take the entry's certainty; any
            // other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    throw new RuntimeException(null, null);
                }
                certainty = firstCertainty;
            }
            valueSource = cacheEntry.source;
        } else {
            valueSource = null;
        }
        if (secondPlayable) {
            long secondValue = (Long) cacheEntry2.value;
            // When the sum would overflow, total keeps its initial Long.MAX_VALUE.
            if (firstValue < Long.MAX_VALUE - secondValue) {
                total = firstValue + secondValue;
            }
            Certainty secondCertainty = cacheEntry2.certainty;
            // A higher rank means more certain; the result keeps the less certain of both.
            int firstRank;
            int ordinal = certainty.ordinal();
            if (ordinal == 0) {
                firstRank = 3;
            } else if (ordinal == 1) {
                firstRank = 2;
            } else if (ordinal == 2) {
                firstRank = 1;
            } else if (ordinal == 3) {
                firstRank = 0;
            } else {
                throw new RuntimeException(null, null);
            }
            int secondRank;
            int ordinal2 = secondCertainty.ordinal();
            if (ordinal2 == 0) {
                secondRank = 3;
            } else if (ordinal2 == 1) {
                secondRank = 2;
            } else if (ordinal2 == 2) {
                secondRank = 1;
            } else if (ordinal2 == 3) {
                secondRank = 0;
            } else {
                throw new RuntimeException(null, null);
            }
            if (firstRank > secondRank) {
                certainty = secondCertainty;
            }
            if (!firstPlayable) {
                valueSource = cacheEntry2.source;
            }
        } else {
            total = firstValue;
        }
        return new MergedRange(total, TrackType.TRACK_FORMAT, valueSource, certainty);
    }

    /**
     * Stored in the range 1 to 4.
     */
    public static void setPreloadThreads(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(clamp(i2, 1, 4)), prefixedKey(i, "preload_threads"));
    }

    /**
     * Compiles in interpreted mode (optimization level −1) and discards the compiled script, so
     * the only effect is to throw on source that does not compile. The Rhino context is closed on
     * both paths; a failure while closing after an error is attached to the original as
     * suppressed.
     */
    public static void compileScript(String str) {
        org.mozilla.javascript.Context context = org.mozilla.javascript.Context.enter();
        try {
            context.setOptimizationLevel(-1);
            context.compileString(str, null, 1, null);
            if (context != null) {
                context.close();
            }
        } catch (Throwable th) {
            if (context != null) {
                try {
                    context.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
    }

    /**
     * Stored in the range 20 to 120, so 5 becomes 20.
     */
    public static void setPreloadTime(int i, int i2) {
        migrateLegacySettings();
        Prefs.put(Integer.valueOf(clamp(i2, 20, 120)), prefixedKey(i, "preload_time"));
    }

    /**
     * A 4×4 identity matrix as 16 floats, in the column-major layout android.opengl.Matrix uses.
     */
    public static float[] createIdentityMatrix() {
        float[] fArr = new float[16];
        Matrix.setIdentityM(fArr, 0);
        return fArr;
    }

    /**
     * Direct storage in native byte order, four bytes per float, lets GL read the memory directly.
     * flip sets position 0 and limit to the array length, so the buffer reads from its start.
     */
    public static FloatBuffer toFloatBuffer(float[] fArr) {
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(fArr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(fArr)).flip();
    }

    /**
     * The whole asset is decoded as UTF-8.
     */
    public static String readAssetText(String str) {
        String text = "";
        try {
            InputStream inputStream = openAssetStream(str);
            text = new String(ViewFinder.readBytes(inputStream), StandardCharsets.UTF_8);
        } catch (Exception unused) {
            // A missing or unreadable asset yields an empty text.
        }
        return text;
    }

    /**
     * Rejects config lists other than the two shown above and versions other than 2 and 3. The new
     * context shares GL objects with sharedContext. On failure the whole display is terminated
     * before throwing, so it must be initialized again before any reuse.
     */
    public static EGLContext createEglContext(EGLContext sharedContext, EGLDisplay display, int i, int[] iArr) throws SetupException {
        Checks.checkArgument(Arrays.equals(iArr, configAttribs8Bit) || Arrays.equals(iArr, configAttribs10Bit));
        Checks.checkArgument(i == 2 || i == 3);
        int[] iArr2 = {12440, i, 12344};
        EGLConfig config = chooseEglConfig(display, iArr);
        EGLContext context = EGL14.eglCreateContext(display, config, sharedContext, iArr2, 0);
        if (context == null || context.equals(EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglTerminate(display);
            throw new SetupException(TextUtil.append(i, "eglCreateContext() failed to create a valid context. The device may not support EGL version "));
        }
        checkEglError("Error in createEglContext");
        return context;
    }

    /**
     * The button shows the localized label for the parsed proxy. The input and toggle views get
     * the same visibility value, chosen by whether the mode is exactly "custom"; a null mode
     * counts as not custom.
     */
    public static void bindGithubProxyView(BaseActivity baseActivity, ViewBindings viewBindings, DanmakuSettingsBinding danmakuSettingsBinding) {
        Object[] objArr = new Object[1];
        ProxyConfig2 proxyConfig = ThemeUtil.parseGithubProxy((String) danmakuSettingsBinding.githubProxy);
        MaterialButton materialButton = (MaterialButton) viewBindings.titleText;
        String label = proxyConfig.label;
        String mode = proxyConfig.mode;
        objArr[0] = getProxyLabel(baseActivity, label, mode);
        materialButton.setText(baseActivity.getString(R.string.update_github_proxy_value, objArr));
        boolean isCustom = "custom".equals(mode);
        ((TextInputLayout) viewBindings.firstImage).setVisibility(isCustom ? 0 : 8);
        ((MaterialButtonToggleGroup) viewBindings.secondImage).setVisibility(isCustom ? 0 : 8);
    }

    /**
     * With the surfaceless extension no surface is created, and EGL_NO_SURFACE is returned and
     * made current. Otherwise a pbuffer is created from the 8-bit config list and the attribute
     * array here. Either way the context becomes current with a 1 by 1 viewport, so a caller must
     * release it on this thread.
     */
    public static EGLSurface createPbufferSurface(EGLContext context, EGLDisplay display) throws SetupException {
        EGLSurface surface;
        if (hasEglExtension("EGL_KHR_surfaceless_context")) {
            surface = EGL14.EGL_NO_SURFACE;
        } else {
            int[] iArr = {12375, 1, 12374, 1, 12344};
            surface = EGL14.eglCreatePbufferSurface(display, chooseEglConfig(display, configAttribs8Bit), iArr, 0);
            checkEglError("Error creating a new EGL Pbuffer surface");
        }
        makeContextCurrent(display, context, surface, 1, 1);
        return surface;
    }

    /**
     * Like bindGithubProxyView, but only the caption view's visibility depends on the "custom"
     * mode.
     */
    public static void bindOciMirrorView(BaseActivity baseActivity, ViewBindings viewBindings, DanmakuSettingsBinding danmakuSettingsBinding) {
        Object[] objArr = new Object[1];
        ProxyConfig2 mirror = IjkSettings.parseOciMirror((String) danmakuSettingsBinding.ociMirror);
        String label = getProxyLabel(baseActivity, mirror.label, mirror.mode);
        MaterialButton materialButton = (MaterialButton) viewBindings.inputField;
        objArr[0] = label;
        materialButton.setText(baseActivity.getString(R.string.update_oci_mirror_value, objArr));
        ((TextInputLayout) viewBindings.captionText).setVisibility("custom".equals(mirror.mode) ? 0 : 8);
    }

    /**
     * Copies seven budget figures into the status after the ready flag, the reason and the current
     * size; the budget's mode is not passed.
     */
    public static CacheStatus buildCacheStatus(boolean z, StatusReason statusReason, CacheBudget cacheBudget, long j) {
        return new CacheStatus(z, statusReason, j, cacheBudget.targetBytes, cacheBudget.requestedBytes, cacheBudget.freeBytes, cacheBudget.totalBytes, cacheBudget.reserveBytes, cacheBudget.growthBytes, cacheBudget.reclaimBytes);
    }

    /**
     * The two containers always get opposite visibility values, switched by whether the update
     * source equals "github".
     */
    public static void bindSourceVisibility(ViewBindings viewBindings, DanmakuSettingsBinding danmakuSettingsBinding) {
        boolean isGithub = "github".equals((String) danmakuSettingsBinding.updateSource);
        ((LinearLayoutCompat) viewBindings.thirdImage).setVisibility(isGithub ? 0 : 8);
        ((LinearLayoutCompat) viewBindings.scrollContainer).setVisibility(isGithub ? 8 : 0);
        Pattern pattern = PatternHolder.pattern;
    }

    /**
     * A no-display argument makes this a no-op. Otherwise the calling thread first drops its
     * current context and surfaces, then the given context is destroyed unless it is null or
     * EGL_NO_CONTEXT. The display itself stays initialized.
     */
    public static void releaseContext(EGLContext context, EGLDisplay display) {
        if (display.equals(EGL14.EGL_NO_DISPLAY)) {
            return;
        }
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        EGL14.eglMakeCurrent(display, surface, surface, EGL14.EGL_NO_CONTEXT);
        checkEglError("Error releasing context");
        if (context != null && !context.equals(EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglDestroyContext(display, context);
            checkEglError("Error destroying context");
        }
    }

    /**
     * z states whether storage is usable; j is the requested size, j2 the current cache, j3 the
     * free space and j4 the total. Inconsistent figures, such as cache plus free above total, give
     * UNAVAILABLE with zeros. Otherwise usable = cached + free (saturating) and maxCache = usable
     * − reserve, floored at 0. target = min(requested, maxCache), and growth or reclaim is the gap
     * to cached. For example, total 10,000 MiB gives a 1,000 MiB reserve; cached 2,000 plus free
     * 1,500 gives maxCache 2,500; requesting 3,000 gives target 2,500, growth 500 and SAFE.
     */
    public static CacheBudget computeCacheBudget(boolean z, long j, long j2, long j3, long j4) {
        long requested = Math.max(0L, j);
        long cached = Math.max(0L, j2);
        long free = Math.max(0L, j3);
        long total = Math.max(0L, j4);
        if (!z || j2 < 0 || j3 < 0 || j4 <= 0 || j2 > j4 || j3 > j4 || j2 > j4 - j3) {
            return new CacheBudget(CacheMode.UNAVAILABLE, requested, cached, free, total, 0L, 0L, 0L, 0L, 0L, 0L);
        }
        // Ten percent is built from hundredths plus the remainder so that total × 10 can never
        // overflow. For example, 68,719,476,736 gives 687,194,767 × 10 + 36 × 10 / 100 =
        // 6,871,947,673.
        long hundredths = total / 100;
        // Keeps at least 512 MiB or a tenth of the storage free.
        long reserve = Math.max(536870912L, (total % 100) * 10 / 100 + hundredths * 10);
        long reserveShortfall = Math.max(0L, reserve - Math.min(reserve, free));
        long usable = Long.MAX_VALUE;
        if (cached <= Long.MAX_VALUE - free) {
            usable = cached + free;
        }
        long maxCache = Math.max(0L, usable - Math.min(usable, reserve));
        long target = Math.min(requested, maxCache);
        long growth = Math.max(0L, target - Math.min(target, cached));
        long reclaim = Math.max(0L, cached - Math.min(cached, target));
        // Checked in this order: requested 0 gives DISABLED, then any reclaim gives
        // RECLAIM_REQUIRED, then any growth gives SAFE, and NO_GROWTH covers a target exactly
        // equal to cached.
        CacheMode cacheMode = requested == 0 ? CacheMode.DISABLED : reclaim > 0 ? CacheMode.RECLAIM_REQUIRED : growth > 0 ? CacheMode.SAFE : CacheMode.NO_GROWTH;
        return new CacheBudget(cacheMode, requested, cached, free, total, reserve, reserveShortfall, maxCache, target, growth, reclaim);
    }

    /**
     * Null and EGL_NO_SURFACE are ignored, so the surface createPbufferSurface returns on the
     * surfaceless path can be passed here directly.
     */
    public static void destroySurface(EGLDisplay display, EGLSurface surface) {
        if (display.equals(EGL14.EGL_NO_DISPLAY) || surface == null || surface.equals(EGL14.EGL_NO_SURFACE)) {
            return;
        }
        EGL14.eglDestroySurface(display, surface);
        checkEglError("Error destroying surface");
    }

    /**
     * Checks run in this order, and the first match decides: unavailable, disabled, reclaim
     * pending, size above target, and then non-positive size. For example, with target 2,500, size
     * 3,000 gives CAPACITY_REBUILD_REQUIRED, size 0 gives NO_ACTIVE_CAPACITY, and size 2,000 gives
     * READY. A negative size counts as 0.
     */
    public static CacheStatus getCacheStatus(CacheBudget cacheBudget, long j) {
        long size = Math.max(0L, j);
        CacheMode cacheMode = cacheBudget.mode;
        if (cacheMode == CacheMode.UNAVAILABLE) {
            return buildCacheStatus(false, StatusReason.STORAGE_UNAVAILABLE, cacheBudget, size);
        }
        if (cacheMode == CacheMode.DISABLED) {
            return buildCacheStatus(false, StatusReason.CACHE_DISABLED, cacheBudget, size);
        }
        if (cacheBudget.reclaimBytes > 0) {
            return buildCacheStatus(false, StatusReason.RECLAIM_REQUIRED, cacheBudget, size);
        }
        if (size > cacheBudget.targetBytes) {
            return buildCacheStatus(false, StatusReason.CAPACITY_REBUILD_REQUIRED, cacheBudget, size);
        }
        return size <= 0 ? buildCacheStatus(false, StatusReason.NO_ACTIVE_CAPACITY, cacheBudget, size) : buildCacheStatus(true, StatusReason.READY, cacheBudget, size);
    }

    // Copies the old shared player settings into per-player keys once.
    public static synchronized void migrateLegacySettings() {
        // After the flag is set every later call returns here at once, which lets each setter run
        // this first. That order matters: a per-player value written before migration would
        // otherwise be overwritten by the shared legacy value later.
        if (Prefs.getBoolean("perf_kernel_shared_migrated", false)) {
            return;
        }
        // Legacy values get the same clamps and snapping as the setters, so a missing "buffer"
        // (default 0) becomes 1 and a "preload_size" of 700 becomes 512.
        int buffer = clamp(Prefs.getInt("buffer", 0), 1, 10);
        int bufferBytes = clamp(Prefs.getInt("buffer_bytes", 0), 0, 3);
        int backBuffer = clamp(Prefs.getInt("back_buffer", 0), 0, 3);
        int playCache = clamp(Prefs.getInt("play_cache", 0), 0, 4);
        boolean preload = Prefs.getBoolean("preload", false);
        int preloadThreads = clamp(Prefs.getInt("preload_threads", 1), 1, 4);
        int preloadSize = nearestPreloadSize(Prefs.getInt("preload_size", 128));
        int preloadTime = clamp(Prefs.getInt("preload_time", 20), 20, 120);
        boolean audioPassThrough = Prefs.getBoolean("audio_pass_through", true);
        boolean preferAac = Prefs.getBoolean("prefer_aac", false);
        boolean audioPrefer = Prefs.getBoolean("audio_prefer", false);
        boolean videoPrefer = Prefs.getBoolean("video_prefer", false);
        // Copies to players 0, 2 and 1, overwriting any per-player values already stored.
        for (int i : new int[]{0, 2, 1}) {
            Prefs.put(Integer.valueOf(buffer), prefixedKey(i, "buffer"));
            Prefs.put(Integer.valueOf(bufferBytes), prefixedKey(i, "buffer_bytes"));
            Prefs.put(Integer.valueOf(backBuffer), prefixedKey(i, "back_buffer"));
            Prefs.put(Integer.valueOf(playCache), prefixedKey(i, "play_cache"));
            Prefs.put(Boolean.valueOf(preload), prefixedKey(i, "preload"));
            Prefs.put(Integer.valueOf(preloadThreads), prefixedKey(i, "preload_threads"));
            Prefs.put(Integer.valueOf(preloadSize), prefixedKey(i, "preload_size"));
            Prefs.put(Integer.valueOf(preloadTime), prefixedKey(i, "preload_time"));
            Prefs.put(Boolean.valueOf(audioPassThrough), prefixedKey(i, "audio_pass_through"));
            Prefs.put(Boolean.valueOf(preferAac), prefixedKey(i, "prefer_aac"));
            Prefs.put(Boolean.valueOf(audioPrefer), prefixedKey(i, "audio_prefer"));
            Prefs.put(Boolean.valueOf(videoPrefer), prefixedKey(i, "video_prefer"));
        }
        // The flag is written last, so an interruption before this line repeats the whole copy on
        // the next call.
        Prefs.put(Boolean.TRUE, "perf_kernel_shared_migrated");
    }

    /**
     * Evaluates script str in standard objects from initSafeStandardObjects, using str2 as the
     * source name. It then calls the global named str2 with the string arguments and returns the
     * result's toString. A global that is not a Function fails with ClassCastException. The
     * context is closed on both paths, as in compileScript.
     */
    public static String callScriptFunction(String str, String str2, String... strArr) {
        org.mozilla.javascript.Context context = org.mozilla.javascript.Context.enter();
        try {
            context.setOptimizationLevel(-1);
            ScriptableObject scope = context.initSafeStandardObjects();
            context.evaluateString(scope, str, str2, 1, null);
            String string = ((Function) scope.get(str2, scope)).call(context, scope, scope, strArr).toString();
            if (context != null) {
                context.close();
            }
            return string;
        } catch (Throwable th) {
            if (context != null) {
                try {
                    context.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
    }

    /**
     * Rewrites each player's preload_pause: a stored 0 becomes 1, and anything else, including a
     * missing key (read as 2), becomes 2. The flag is written after the loop, so the rewrite runs
     * at most once after it completes.
     */
    public static synchronized void migratePreloadPolicy() {
        if (Prefs.getBoolean("perf_pause_preload_policy_v2_migrated", false)) {
            return;
        }
        for (int i : new int[]{0, 2, 1}) {
            String key = prefixedKey(i, "preload_pause");
            int stored = Prefs.preferences().contains(key) ? Prefs.getInt(key, 2) : 2;
            Prefs.put(Integer.valueOf(stored == 0 ? 1 : 2), key);
        }
        Prefs.put(Boolean.TRUE, "perf_pause_preload_policy_v2_migrated");
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }

    // Each subclass implements the group of methods it serves; the others are unsupported.
    public String prepareUrl(String str) throws ParseFailure { throw new UnsupportedOperationException(); }

    public String rewriteUrl(String str) throws ParseFailure { throw new UnsupportedOperationException(); }

    public int getPlaybackState() { throw new UnsupportedOperationException(); }

    /**
     * readByte and readBytes have stream-style signatures but, like the other methods here, throw
     * UnsupportedOperationException unless a subclass overrides them.
     */
    public int readByte() throws IOException { throw new UnsupportedOperationException(); }

    public int readBytes(byte[] bArr, int offset, int length) throws IOException { throw new UnsupportedOperationException(); }

    public void setParameter(Object parameter, float value) { throw new UnsupportedOperationException(); }

    public float toFloat(Object value) { throw new UnsupportedOperationException(); }

    public boolean isSeekable() { throw new UnsupportedOperationException(); }

    public boolean isAcceptedUrl(String url) throws ParseFailure { throw new UnsupportedOperationException(); }

    /**
     * A null or empty url is logged and returns null rather than throwing. Otherwise the
     * normalized url, together with a parameter extracted from it, goes to createSource.
     */
    public Source createSourceFromUrl(String str) throws ParseFailure {
        if (UrlUtils.isNullOrEmpty(str)) {
            Logger3.error("The url is null or empty");
            return null;
        }
        String normalized = UrlUtils.normalize(str);
        return createSource(normalized, UrlUtils.extractParameter(normalized));
    }

    /**
     * isAcceptedUrl gates prepareUrl, and transformUrl receives the prepared url along with str2.
     * The Source keeps the original str, the transformed url and the prepared url. A subclass must
     * override isAcceptedUrl, prepareUrl, and rewriteUrl or transformUrl, or this throws
     * UnsupportedOperationException.
     */
    public Source createSource(String str, String str2) throws ParseFailure {
        Objects.requireNonNull(str, "URL cannot be null");
        if (isAcceptedUrl(str)) {
            String prepared = prepareUrl(str);
            return new Source(str, transformUrl(prepared, str2), prepared);
        }
        throw new ParseFailure("URL not accepted: " + str);
    }

    /**
     * The default ignores str2 and delegates to rewriteUrl; a subclass that needs the extracted
     * parameter overrides this method instead.
     */
    public String transformUrl(String str, String str2) throws ParseFailure {
        return rewriteUrl(str);
    }
}

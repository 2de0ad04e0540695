/*
 * Drives WebReaderActivity under Robolectric with a UTF-8 text file in the app's files folder,
 * passed in through the localPath extra. The tests play the host's parts by hand: the WebView's
 * page-finished callback, calls into the Reader JavaScript bridge, and the speech engine's init
 * callback. The first test checks that the file's text and name reach the page in a window.render
 * script once the bridge reports ready. The second checks that a segment asked for before speech
 * is ready is spoken once init succeeds.
 */
package com.tornerix.android.tv.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

/** The web reader opened by the file manager's reader mode on a text file. */
@RunWith(RobolectricTestRunner.class)
public class WebReaderActivityTest {

    @Test
    public void aLocalTextFileIsShownOnceThePageIsReady() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.txt");
        Files.write(book.toPath(), "第一章 开端".getBytes(StandardCharsets.UTF_8));
        // The intent the file manager sends for it (FileActivityTest).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebReaderActivity.class).putExtra("localPath", book.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so webView and the bridge
        // exist before the shadow is read.
        WebReaderActivity reader = Robolectric.buildActivity(WebReaderActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(reader.webView);
        // The shadow WebView runs no page, so the page-finished callback is called here with the
        // last URL the activity asked it to load.
        web.getWebViewClient().onPageFinished(reader.webView, web.getLastLoadedUrl());
        // Polls for up to ten seconds (10,000,000,000 ns) of real time, idling the main looper
        // each round, until the file's text is held in pendingText; past the deadline the loop
        // just ends and the assertion below fails.
        long end = System.nanoTime() + 10_000_000_000L;
        while (reader.pendingText == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle();
        // The page's script says it is ready: the file's text is drawn.
        ((WebReaderActivity.Bridge) web.getJavascriptInterface("Reader")).ready();
        shadowOf(Looper.getMainLooper()).idle();
        String script = web.getLastEvaluatedJavascript();
        // The script itself is the assertion message, so a failure shows what was sent to the
        // page.
        assertTrue(script, script.startsWith("window.render(") && script.contains("第一章 开端") && script.contains("book.txt"));
    }

    @Test
    public void thePageReadsItsTextAloudOnceSpeechIsReady() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "speak.txt");
        Files.write(book.toPath(), "第一句".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebReaderActivity.class).putExtra("localPath", book.getAbsolutePath());
        WebReaderActivity reader = Robolectric.buildActivity(WebReaderActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(reader.webView);
        // The page's script asks for a segment to be spoken.
        ((WebReaderActivity.Bridge) web.getJavascriptInterface("Reader")).speak(0, "第一句");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = shadowOf(reader.tts);
        // The speech engine (the host's) reports it is ready.
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.ttsReady);
        // The spoken text is the segment that was asked for before init, so the held request was
        // replayed once the engine was ready.
        assertEquals("第一句", tts.getLastSpokenText());
    }
}

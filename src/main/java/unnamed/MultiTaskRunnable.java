/*
 * Runnable whose kind selects one of several unrelated tasks, each using a target object and an
 * argument. The tasks cover scrolling a settings item into view and focusing it, removing or
 * enabling an extension, and recording a request or log line in a RequestLog, then refreshing its
 * visible tab. Others release a playback wake lock on a separate thread, forward a message, error,
 * video size or settings object to an owner's delegate, or run a throwing task whose failure is
 * reported to a GlTaskExecutor. Kinds without a case, including unlisted numbers, fall to the
 * scroll branch.
 */
package unnamed;

import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lanmo.android.lab.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Scrolls by the gap between the item's top and the current scroll, so the scroll
                // offset becomes the item's top and x resets to 0; e.g. top 600 at scrollY 200
                // scrolls down 400.
                GestureState settingsActivity = (GestureState) this.target;
                View item = (LinearLayoutCompat) this.argument;
                CustomNestedScrollView scrollView = (CustomNestedScrollView) settingsActivity.binding.footerLayout;
                int top = item.getTop();
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
                item.requestFocus();
                return;
            }
            case 10: {
                GestureState settingsActivity = (GestureState) this.target;
                String key = ((InstalledExtension) this.argument).id;
                Type type = ExtensionStore.TYPE;
                // Load, filter and save run under one lock on ExtensionStore.class, so other code
                // taking that lock cannot interleave; the store is rewritten only when an entry
                // with the id was removed.
                synchronized (ExtensionStore.class) {
                    ArrayList entries = ExtensionStore.load();
                    if (entries.removeIf(entry -> TextUtils.equals(((InstalledExtension) entry).id, key))) {
                        ExtensionStore.save(entries);
                    }
                }
                settingsActivity.reloadExtensions(true);
                return;
            }
            case 9: {
                GestureState settingsActivity = (GestureState) this.target;
                SiteDataSummary summary = (SiteDataSummary) this.argument;
                ExtensionManager.INSTANCE.setEnabled(summary.id, true);
                ResolverState.notifyChanged();
                settingsActivity.refreshExtensions();
                return;
            }
            case 8: {
                RequestLog requestLog = (RequestLog) this.target;
                RequestLogEntry entry = (RequestLogEntry) this.argument;
                ArrayList requests = requestLog.requests;
                boolean started = "START".equals(entry.subtype);
                String category = entry.type;
                RequestLogEntry match = null;
                // 非起始、非资源类事件合并到最近一条尚未结束的同类起始记录
                if (!started && !"RESOURCE".equals(category)) {
                    // Searches newest first for an open START record (statusCode 0 or less) with
                    // the same type, method and URL.
                    for (int index = requests.size() - 1; index >= 0; index--) {
                        RequestLogEntry candidate = (RequestLogEntry) requests.get(index);
                        if ("START".equals(candidate.subtype) && candidate.statusCode <= 0 && candidate.type.equals(category)
                                && candidate.method.equals(entry.method) && candidate.url.equals(entry.url)) {
                            match = candidate;
                            break;
                        }
                    }
                }
                // Unmatched entries, including every START and RESOURCE event, are appended as new
                // records; a match is updated in place.
                if (match == null) {
                    requests.add(entry);
                } else {
                    match.subtype = entry.subtype;
                    match.statusCode = entry.statusCode;
                    match.duration = entry.duration;
                    String detail = match.detail;
                    String newDetail = entry.detail;
                    // Detail merge: old a with new b gives a, a blank line, then b; a new detail
                    // already contained in the old one is ignored; an empty new detail keeps the
                    // old, with null turned into an empty string.
                    if (TextUtils.isEmpty(newDetail)) {
                        if (detail == null) {
                            detail = "";
                        }
                    } else if (TextUtils.isEmpty(detail)) {
                        detail = newDetail;
                    } else if (!detail.contains(newDetail)) {
                        detail = detail + "\n\n" + newDetail;
                    }
                    match.detail = detail;
                    if (!TextUtils.isEmpty(entry.extra)) {
                        match.extra = entry.extra;
                    }
                }
                // Keeps at most 500 records by dropping the oldest first.
                while (requests.size() > 500) {
                    requests.remove(0);
                }
                // Set once, from the first record stored or updated while it is still 0.
                if (requestLog.firstRequestId == 0) {
                    requestLog.firstRequestId = (match != null ? match : entry).sequence;
                }
                SettingsBinding2 binding = requestLog.binding;
                // The visible list is rebuilt only while the button in tertiaryInput is checked.
                if (binding != null && ((MaterialButton) binding.tertiaryInput).isChecked()) {
                    requestLog.refreshRequests();
                }
                return;
            }
            case 7: {
                RequestLog requestLog = (RequestLog) this.target;
                String line = (String) this.argument;
                ArrayList logLines = requestLog.logLines;
                // Each line gets a timeFormat timestamp prefix, and only the newest 300 lines are
                // kept.
                logLines.add(requestLog.timeFormat.format(new Date()) + " " + line);
                while (logLines.size() > 300) {
                    logLines.remove(0);
                }
                boolean inspect = line.contains("[fm-inspect]");
                SettingsBinding2 binding = requestLog.binding;
                // An inspect line switches to the elements tab and, when a bridge exists, runs a
                // page snapshot script; otherwise the log view refreshes only if its button is
                // checked.
                if (inspect) {
                    ((MaterialButtonToggleGroup) binding.secondaryInput).check(R.id.tabElements);
                    LoadTask bridge = requestLog.bridge;
                    if (bridge != null) {
                        ScriptResultCallback callback = new ScriptResultCallback(requestLog, 1);
                        // The script returns pretty-printed JSON. It holds the page title, URL and
                        // ready state, and a tag#id.class path of up to 10 elements for the
                        // focused one. It also holds window.__fmInspectLast, 1200 characters of
                        // body text, HTML length and element count. Up to 120 visible elements
                        // from the first 220 follow, each with depth, tag, id, class, up to 8
                        // other attributes, 160 characters of text and a rounded box.
                        // ScriptResultCallback kind 1 receives the result.
                        bridge.webView.post(new PostedTask(16, bridge, callback,
                                "(function(){\n  const active=document.activeElement;\n  const path=function(el){\n    const arr=[];\n    for(let n=el;n&&n.nodeType===1&&arr.length<10;n=n.parentElement){\n      let s=n.tagName.toLowerCase();\n      if(n.id)s+='#'+n.id;\n      if(n.className&&typeof n.className==='string')s+='.'+n.className.trim().split(/\\s+/).slice(0,3).join('.');\n      arr.unshift(s);\n    }\n    return arr.join(' > ');\n  };\n  const htmlLength=(document.documentElement&&document.documentElement.outerHTML||'').length;\n  const nodes=Array.prototype.slice.call(document.querySelectorAll('body *'),0,220).map(function(n){\n    const rect=n.getBoundingClientRect();\n    const depth=(function(el){let d=0;for(let p=el.parentElement;p&&d<20;p=p.parentElement)d++;return d;})(n);\n    const attrs=[];\n    for(let i=0;i<n.attributes.length&&i<8;i++){\n      const a=n.attributes[i];\n      if(a.name==='class'||a.name==='id')continue;\n      attrs.push(a.name+'=\"'+String(a.value).slice(0,120)+'\"');\n    }\n    return {\n      depth:depth,\n      tag:n.tagName.toLowerCase(),\n      id:n.id||'',\n      className:typeof n.className==='string'?n.className:'',\n      attrs:attrs.join(' '),\n      text:(n.innerText||n.textContent||'').trim().replace(/\\s+/g,' ').slice(0,160),\n      x:Math.round(rect.left),y:Math.round(rect.top),w:Math.round(rect.width),h:Math.round(rect.height)\n    };\n  }).filter(function(n){return n.w>0&&n.h>0;}).slice(0,120);\n  return JSON.stringify({\n    title:document.title,\n    url:location.href,\n    readyState:document.readyState,\n    active:active?path(active):'',\n    selected:window.__fmInspectLast||null,\n    bodyTextPreview:(document.body&&document.body.innerText||'').trim().replace(/\\s+/g,' ').slice(0,1200),\n    htmlLength:htmlLength,\n    totalElements:document.querySelectorAll('body *').length,\n    elements:nodes\n  },null,2);\n})();\n"));
                    }
                } else if (binding != null && ((MaterialButton) binding.subtitleView).isChecked()) {
                    requestLog.refreshLogs();
                }
                return;
            }
            case 6: {
                PlaybackHelper helper = (PlaybackHelper) this.target;
                AtomicBoolean pending = (AtomicBoolean) this.argument;
                // The flag is read again while holding the helper's monitor, since it may have
                // changed after kind 5 checked it on the calling thread.
                synchronized (helper) {
                    if (pending.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) helper.guard;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 5: {
                WakeLockOwner owner = (WakeLockOwner) this.target;
                AtomicBoolean pending = (AtomicBoolean) this.argument;
                PlaybackHelper playbackHelper = (PlaybackHelper) owner.helper;
                if (pending.get()) {
                    // Releasing runs on a new thread executing kind 6, so the caller never waits
                    // on the helper's monitor.
                    new Thread(new MultiTaskRunnable(playbackHelper, pending, 6), "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 4: {
                Owner owner = (Owner) this.target;
                String message = (String) this.argument;
                // Kinds 4 to 1 hand the argument unchanged to the owner's delegate, on whatever
                // thread runs this task.
                Delegate delegate = (Delegate) owner.delegate;
                String tag = BundleUtil.TAG;
                delegate.onMessage(message);
                return;
            }
            case 3: {
                Owner owner = (Owner) this.target;
                Exception error = (Exception) this.argument;
                Delegate delegate = (Delegate) owner.delegate;
                String tag = BundleUtil.TAG;
                delegate.onError(error);
                return;
            }
            case 2: {
                Owner owner = (Owner) this.target;
                VideoSize videoSize = (VideoSize) this.argument;
                Delegate delegate = (Delegate) owner.delegate;
                String tag = BundleUtil.TAG;
                delegate.onVideoSizeChanged(videoSize);
                return;
            }
            case 1: {
                Owner owner = (Owner) this.target;
                Object settings = this.argument;
                Delegate delegate = (Delegate) owner.delegate;
                String tag = BundleUtil.TAG;
                delegate.onSettings(settings);
                return;
            }
            case 0: {
                GlTaskExecutor executor = (GlTaskExecutor) this.target;
                ThrowingRunnable task = (ThrowingRunnable) this.argument;
                // Any Exception from the task goes to reportError instead of leaving run; Errors
                // still propagate.
                try {
                    task.run();
                } catch (Exception exception) {
                    executor.reportError(exception);
                }
                return;
            }
        }
    }
}

/*
 * Runs one of several reader activity actions chosen by an action code: closing the activity,
 * showing failure toasts, asking the loaded page to show its loading indicator, or loading a file
 * into a JSON string for the page. The file load picks a reader by file extension. It then hands
 * its result to ResultPost on the UI thread, and failures become an error JSON instead of
 * escaping.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.Toast;

import com.tornerix.android.tv.ui.web.WebReaderActivity;

import java.io.File;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReaderTask implements Runnable {
    public final int action;
    public final WebReaderActivity activity;

    public ReaderTask(WebReaderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        WebReaderActivity baseActivity = this.activity;

        switch (action) {
            case 0:
                baseActivity.finish();
                break;
            case 1: {
                String[] entries = WebReaderActivity.ENTRIES;
                Toast.makeText(baseActivity, "图片下载失败，未设置壁纸", 0).show();
                baseActivity.showMessage("设置壁纸", "图片下载失败，未设置壁纸", false);
                break;
            }
            case 2: {
                String[] entries = WebReaderActivity.ENTRIES;
                WebView webView = baseActivity.webView;
                // The script runs only once the page is marked ready, and any failure while
                // evaluating it is ignored.
                if (webView != null && baseActivity.ready) {
                    try {
                        webView.evaluateJavascript("window.showLoading && window.showLoading(true);", null);
                    } catch (Throwable ignored) {
                    }
                }
                break;
            }
            case 3: {
                String[] entries = WebReaderActivity.ENTRIES;
                Object obj;
                try {
                    File f = new File(baseActivity.filePath);
                    if (!f.exists()) {
                        obj = WebReaderActivity.errorJson("文件不存在");
                    } else {
                        String n = f.getName();
                        // Locale.ROOT keeps the lower-casing independent of the device language,
                        // so the extension checks match the same way on every device.
                        String low = n.toLowerCase(Locale.ROOT);
                        // Order matters: epub, zip, pdf and images are tried first. Only names
                        // that match none of them reach the text branch. For example, Book.TXT
                        // becomes book.txt and is read as text, keeping Book.TXT as vodName.
                        if (low.endsWith(".epub")) {
                            obj = baseActivity.readEpub(f);
                        } else if (low.endsWith(".zip")) {
                            obj = baseActivity.readZip(f);
                        } else if (low.endsWith(".pdf")) {
                            obj = WebReaderActivity.readDocument(f, true);
                        } else if (WebReaderActivity.isImage(low)) {
                            obj = WebReaderActivity.readDocument(f, false);
                        } else {
                            // The metadata fields are left empty, with current 0 and an empty
                            // chapter list.
                            JSONObject json = new JSONObject();
                            json.put("siteKey", "");
                            json.put("flag", "");
                            json.put("vodId", "");
                            json.put("vodName", n);
                            json.put("vodPic", "");
                            json.put("current", 0);
                            json.put("chapters", new JSONArray());
                            if (!low.endsWith(".txt") && !low.endsWith(".html") && !low.endsWith(".htm")) {
                                obj = WebReaderActivity.errorJson("不支持的格式：" + n);
                            } else {
                                json.put("kind", 1);
                                json.put("title", n);
                                json.put("content", WebReaderActivity.readText(f));
                                obj = json.toString();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Catching Throwable turns IO, JSON and runtime errors alike into an error
                    // JSON carrying the exception message, so a reply is still posted.
                    obj = WebReaderActivity.errorJson("读取失败：" + e.getMessage());
                }

                // Posts the result to the UI thread with code 3; the cast assumes each reader
                // returns a String.
                baseActivity.runOnUiThread(new ResultPost(baseActivity, (String) obj, 3));
                break;
            }
            case 4: {
                String[] entries = WebReaderActivity.ENTRIES;
                Toast.makeText(baseActivity, "系统 TTS 初始化失败", 0).show();
                break;
            }
            // Any code outside 0 to 4 lands here.
            default: {
                String[] entries = WebReaderActivity.ENTRIES;
                Toast.makeText(baseActivity, "无法打开系统 TTS 设置", 0).show();
            }

        }

    }
}

package com.tornerix.android.tv.lab;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.ConfigRepository;

/**
 * Lab actions shared by its screens: the pending file choosers of lab web pages, page loading
 * for the lab browser, the end states of install and export dialogs, and linking an installed
 * tool's programs into the shared bin folder.
 */
public class LabCommands {
    public static ValueCallback<Uri[]> filePathCallback;
    public static ValueCallback fileChooserCallback;

    // Loads a page of the lab browser itself, so the lab proxy and headers apply.
    public static WebResourceResponse fetchPage(String url, String userAgent, Map<String, String> headers) throws Exception {
        Map<String, String> all = new HashMap<>(headers == null ? new HashMap<>() : headers);
        if (userAgent != null) all.put("User-Agent", userAgent);
        Response response = ConfigRepository.client().newCall(new Request.Builder().url(url).headers(Headers.of(all)).build()).execute();
        MediaType type = response.body().contentType();
        String mime = type == null ? "text/html" : type.type() + "/" + type.subtype();
        String charset = type == null || type.charset() == null ? "utf-8" : type.charset().name();
        Map<String, String> responseHeaders = new HashMap<>();
        for (String name : response.headers().names()) responseHeaders.put(name, response.header(name));
        String reason = response.message().isEmpty() ? "OK" : response.message();
        return new WebResourceResponse(mime, charset, response.code(), reason, responseHeaders, response.body().byteStream());
    }

    // The text a command runs, with the placeholders that need no tool put in: {envRootPath},
    // {serverPort} and {sdcard}.
    public static String resolve(LabModels.Command command) {
        Map<String, String> values = new HashMap<>();
        values.put("envRootPath", LabFiles.labDir(com.tornerix.android.tv.App.context).getAbsolutePath());
        values.put("serverPort", String.valueOf(LabSettings.getGlobalProxyPort()));
        values.put("sdcard", android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        return LabCommandRunner.fill(command.cmd == null ? "" : command.cmd, values);
    }

    // Runs the text in the background in the lab home; its exit code is shown when it ends.
    public static void execute(android.app.Activity activity, String text, LabModels.Command command) {
        try {
            ProcessUtils.run(text, new File(LabFiles.labDir(activity), "home"), new CommandExitListener(command));
        } catch (java.io.IOException e) {
            android.widget.Toast.makeText(activity, "启动失败：" + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    // A progress dialog that has finished can be closed again.
    public static void finishProgressDialog(AlertDialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) button.setEnabled(true);
    }

    public static void onInstallFailed(AlertDialog dialog) {
        finishProgressDialog(dialog);
    }

    // Links the tool's programs (its bin folder) into the shared bin folder.
    public static void onInstalled(BaseActivity activity, LabModels.Item item) {
        File[] programs = new File(LabFiles.installDir(activity, item), "bin").listFiles();
        if (programs == null) return;
        File bin = LabFiles.binDir(activity);
        for (File program : programs) {
            File link = new File(bin, program.getName());
            try {
                Files.deleteIfExists(link.toPath());
                Files.createSymbolicLink(link.toPath(), program.toPath());
            } catch (Exception ignored) {
            }
        }
    }
}

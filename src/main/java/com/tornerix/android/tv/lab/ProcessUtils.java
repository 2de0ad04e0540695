package com.tornerix.android.tv.lab;

import android.os.Process;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ProcessListener;

/**
 * External processes of the lab: the shell they run in (the "root" setting: "sh" by default, "su"
 * for root), their environment (the lab bin folder on PATH, lab home and tmp), the processes
 * started outside the command list (so they can all be stopped), and stopping by program name.
 */
public class ProcessUtils {
    private static final Set<java.lang.Process> processes = ConcurrentHashMap.newKeySet();

    // A shell running command in dir, with the lab's environment.
    public static ProcessBuilder shell(String command, File dir) {
        String root = LabSettings.prefs().getString("root", "");
        String shell = root == null || root.trim().isEmpty() ? "sh" : root.trim();
        ProcessBuilder builder = new ProcessBuilder(shell, "-c", command);
        File lab = LabFiles.labDir(com.tornerix.android.tv.App.context);
        Map<String, String> env = builder.environment();
        String path = env.get("PATH");
        env.put("PATH", LabFiles.binDir(com.tornerix.android.tv.App.context).getAbsolutePath() + (path == null ? "" : ":" + path));
        env.put("HOME", new File(lab, "home").getAbsolutePath());
        env.put("TMPDIR", new File(lab, "tmp").getAbsolutePath());
        LabFiles.prepareRootfs(com.tornerix.android.tv.App.context);
        if (dir != null && dir.isDirectory()) builder.directory(dir);
        return builder.redirectErrorStream(true);
    }

    // Runs command in the background; every output line and then the exit code go to listener.
    public static java.lang.Process run(String command, File dir, ProcessListener listener) throws IOException {
        java.lang.Process process = track(shell(command, dir).start());
        new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) if (listener != null) listener.onOutput(line);
            } catch (IOException ignored) {
            }
            int code;
            try {
                code = process.waitFor();
            } catch (InterruptedException e) {
                code = -1;
            }
            processes.remove(process);
            if (listener != null) listener.onExit(code);
        }, "lab-process").start();
        return process;
    }

    public static java.lang.Process track(java.lang.Process process) {
        processes.add(process);
        return process;
    }

    public static void destroy(java.lang.Process process) {
        if (process == null) return;
        processes.remove(process);
        process.destroy();
    }

    public static void stopAll() {
        for (java.lang.Process process : new ArrayList<>(processes)) destroy(process);
    }

    // Kills the app's own processes whose program (first word of /proc/PID/cmdline, without its
    // folder) is one of names.
    public static void killByName(String... names) {
        File[] entries = new File("/proc").listFiles();
        if (entries == null) return;
        List<String> wanted = java.util.Arrays.asList(names);
        for (File entry : entries) {
            if (!entry.getName().matches("\\d+")) continue;
            int pid = Integer.parseInt(entry.getName());
            if (pid == Process.myPid()) continue;
            try {
                byte[] cmdline = Files.readAllBytes(new File(entry, "cmdline").toPath());
                int end = 0;
                while (end < cmdline.length && cmdline[end] != 0) end++;
                String program = new String(cmdline, 0, end, StandardCharsets.UTF_8);
                if (wanted.contains(program.substring(program.lastIndexOf('/') + 1))) Os.kill(pid, OsConstants.SIGKILL);
            } catch (Exception ignored) {
            }
        }
    }
}

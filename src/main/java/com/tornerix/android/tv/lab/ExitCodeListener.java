/*
 * Process listener that ignores output and, on exit, posts a TaskRunner through App.post without
 * looking at the exit code.
 */
package com.tornerix.android.tv.lab;

import com.tornerix.android.tv.App;

import unnamed.ProcessListener;
import unnamed.TaskRunner;

public final class ExitCodeListener implements ProcessListener {
    @Override
    public final void onExit(int exitCode) {
        App.post(new TaskRunner(8));
    }

    @Override
    public final void onOutput(String line) {
    }
}

/*
 * Process listener for one lab command: it discards every output line and, on exit, posts a
 * ValueRunnable carrying the command and its exit code through App.post.
 */
package com.tornerix.android.tv.lab;

import com.tornerix.android.tv.App;

import unnamed.ProcessListener;
import unnamed.ValueRunnable;

public final class CommandExitListener implements ProcessListener {
    public final LabModels.Command command;

    public CommandExitListener(LabModels.Command command) {
        this.command = command;
    }

    @Override
    public final void onExit(int exitCode) {
        App.post(new ValueRunnable(command, exitCode, 6));
    }

    @Override
    public final void onOutput(String line) {
    }
}

/*
 * Process listener for one custom lab command: output lines are ignored, and on exit the command
 * and its exit code go into a ValueRunnable handed to App.post, whatever the code's value.
 */
package com.tornerix.android.tv.lab;

import com.tornerix.android.tv.App;

import unnamed.ProcessListener;
import unnamed.ValueRunnable;

public final class CustomCommandExitListener implements ProcessListener {
    public final LabCustomCommands.CustomCommand customCommand;

    public CustomCommandExitListener(LabCustomCommands.CustomCommand customCommand) {
        this.customCommand = customCommand;
    }

    @Override
    public final void onExit(int exitCode) {
        App.post(new ValueRunnable(customCommand, exitCode, 7));
    }

    @Override
    public final void onOutput(String line) {
    }
}

package com.tornerix.android.tv.lab;

import android.widget.EditText;

import java.util.HashMap;

/**
 * Shows a command's text with the values entered so far put in for its {name} placeholders.
 */
public class CommandPreview {
    public static void render(EditText input, LabModels.Command command, HashMap values) {
        input.setText(LabCommandRunner.fill(command.cmd == null ? "" : command.cmd, values));
    }
}

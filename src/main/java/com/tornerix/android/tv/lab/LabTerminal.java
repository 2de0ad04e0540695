package com.tornerix.android.tv.lab;

import java.util.regex.Pattern;

/**
 * Terminal text of the lab: the escape sequences (colours, cursor moves, titles) that the
 * screens strip from program output.
 */
public class LabTerminal {
    public static final Pattern ansiPattern = Pattern.compile("\u001B\\[[0-?]*[ -/]*[@-~]|\u001B\\][^\u0007\u001B]*(\u0007|\u001B\\\\)|\u001B[()][0-9A-Za-z]|\u001B[=>78MDE]");
}

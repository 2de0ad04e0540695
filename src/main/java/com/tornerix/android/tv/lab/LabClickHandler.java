package com.tornerix.android.tv.lab;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A click on an action of a tool's panel: the panel (the command's dialog) closes and the work the
 * action carries runs on the screen's thread.
 */
public final class LabClickHandler {
    private LabClickHandler() {
    }

    public static void handle(Activity owner, Object panel, LabModels.Click click, Object payload) {
        if (panel instanceof DialogInterface) ((DialogInterface) panel).dismiss();
        if (payload instanceof Runnable && !owner.isFinishing()) owner.runOnUiThread((Runnable) payload);
    }
}

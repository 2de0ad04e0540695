package com.tornerix.android.tv.lab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.LabDialogHelper;

/**
 * One run of a lab command: the screen it belongs to, the tool, the command ("entry"), the values
 * entered for its variables, and the listeners told when those values change.
 */
public class LabState {
    public final BaseActivity owner;
    public final LabModels.Item item;
    public final LabModels.Command entry;
    public final LabDialogHelper helper;
    public final Map<String, String> values = new HashMap<>();
    public final List<Runnable> listeners = new ArrayList<>();
    public Object panel;
    public Object payload;

    public LabState(BaseActivity owner, LabModels.Item item, LabModels.Command entry, LabDialogHelper helper) {
        this.owner = owner;
        this.item = item;
        this.entry = entry;
        this.helper = helper;
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    public void refresh() {
        notifyChanged();
    }
}

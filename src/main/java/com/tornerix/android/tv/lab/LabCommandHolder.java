/*
 * Builds one command row in code and keeps its views for CommandAdapter to fill: a column of name,
 * command text and state, then a run button and a start/stop button to its right.
 */
package com.tornerix.android.tv.lab;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.RecyclerHolder;

/**
 * A row of a tool's command list: name, command text, state, and the run and start/stop buttons.
 */
public final class LabCommandHolder extends RecyclerHolder {
    public final LabDetailActivity activity;
    public final LabModels.Item item;
    public final TextView nameView;
    public final TextView infoView;
    public final TextView stateView;
    public final Button runButton;
    public final Button toggleButton;

    public LabCommandHolder(LinearLayout row, LabDetailActivity activity, LabModels.Item item) {
        super(row);
        this.activity = activity;
        this.item = item;
        LinearLayout texts = new LinearLayout(row.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(row.getContext());
        nameView.setTextSize(16);
        infoView = new TextView(row.getContext());
        infoView.setSingleLine(true);
        stateView = new TextView(row.getContext());
        texts.addView(nameView);
        texts.addView(infoView);
        texts.addView(stateView);
        // Width 0 with weight 1 makes the text column take the space the two buttons leave.
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        runButton = new Button(row.getContext());
        runButton.setText("运行");
        // The toggle button gets its text only when the row is bound, since that text depends on
        // whether the command runs.
        toggleButton = new Button(row.getContext());
        row.addView(runButton);
        row.addView(toggleButton);
    }
}

package unnamed;

/**
 * Runs when a request of the site config form is over, whatever its outcome; kind picks the
 * work. 11: the form takes clicks again and shows its state. 23: the remote config page shows its
 * state again (its refresher).
 */
public final class DialogLoactionClickListene implements Runnable {
    public final int kind;
    public final LabFormViews form;
    public final BaseActivity activity;
    public final ConfigState state;

    public DialogLoactionClickListene(int kind, LabFormViews form, BaseActivity activity, ConfigState state) {
        this.kind = kind;
        this.form = form;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        // maxLength 1 marks a request in progress; 0 lets the rows be clicked again.
        form.maxLength = 0;
        ConfigUtils.render(activity, state, form);
    }
}

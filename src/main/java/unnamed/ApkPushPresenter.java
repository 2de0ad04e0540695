package unnamed;

/**
 * A holder shared by several views: a fill's colour and shader ("content"), a page binding and
 * the view it presents; kind tells the uses apart.
 */
public final class ApkPushPresenter {
    public final int kind;
    public int color;
    public Object content;
    public Object binding;
    public Object view;

    public ApkPushPresenter() {
        this(0);
    }

    public ApkPushPresenter(int kind) {
        this.kind = kind;
    }

    // The danmaku settings panel: shows the page of tab index (0 appearance, 1 timing) and marks
    // that tab as selected.
    public void selectTab(int index) {
        DanmakuSettingsBinding panel = (DanmakuSettingsBinding) binding;
        ((android.view.View) panel.firstTab).setSelected(index == 0);
        ((android.view.View) panel.secondTab).setSelected(index == 1);
        ((androidx.viewbinding.ViewBinding) panel.appearance).getRoot().setVisibility(index == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        ((ConfigDialogBinding) panel.timing).root.setVisibility(index == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    // A setting of the panel was stored: the view it presents redraws with the new value.
    public void update() {
        if (view instanceof android.view.View) ((android.view.View) view).invalidate();
    }
}

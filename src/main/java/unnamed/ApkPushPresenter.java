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
}

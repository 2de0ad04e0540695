package unnamed;

/**
 * Where the web home page asked to go, run on the main thread: 0 the settings tab, 1 the app's own
 * chrome again, 2 the vod home, 3 back in the page's history, 4 the page loaded again.
 */
public final class NavigateTask implements Runnable {
    public final LoadTask page;
    public final int kind;

    public NavigateTask(LoadTask page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                page.sink.onSwitchTab();
                break;
            case 1:
                page.sink.onChromeReset();
                break;
            case 2:
                page.sink.onHomeSelected();
                break;
            case 3:
                page.goBack();
                break;
            default:
                page.webView.reload();
                break;
        }
    }
}

package unnamed;

/**
 * What the novel page view tells its screen: the page shown changed, the middle of the page was
 * chosen (the menu opens), or a page before the first was asked for (the chapter before opens).
 */
public interface PageState3 {
    void onPageChanged(int page, int total);

    void onCenterClick();

    void onPrevChapter();
}

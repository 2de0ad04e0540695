package unnamed;

/**
 * Told about the scrolling and selection of a pager's pages.
 */
public interface PageChangeCallback {
    void onPageScrolled(float positionOffset, int position);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

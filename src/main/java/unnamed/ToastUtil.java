package unnamed;

/**
 * Toasts, shown through MessageUtil so a new one replaces the last.
 */
public final class ToastUtil {

    public static void show(String text) {
        MessageUtil.showToast(text);
    }

    public static void show(int resId) {
        MessageUtil.showToastResource(resId);
    }

    public static void showText(String text) {
        MessageUtil.showToast(text);
    }
}

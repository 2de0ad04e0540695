package unnamed;

/**
 * Short messages to the user, shown as the app's toast (MessageUtil).
 */
public final class Notify {

    public static void show(String text) {
        MessageUtil.showToast(text);
    }

    public static void show(int resId) {
        MessageUtil.showToastResource(resId);
    }

    public static void showText(String text) {
        MessageUtil.showToast(text);
    }

    public static void showResource(int resId) {
        MessageUtil.showToastResource(resId);
    }
}

package unnamed;

/** A profile an edit dialog saves: the repo it belongs to, its file type, its name and whether it becomes active. */
public final class SaveRequest {
    public final Object target;
    public final Object type;
    public final Object name;
    public final boolean setActive;

    public SaveRequest(MpvConfigRepo target, String type, String name, boolean setActive) {
        this.target = target;
        this.type = type;
        this.name = name;
        this.setActive = setActive;
    }
}

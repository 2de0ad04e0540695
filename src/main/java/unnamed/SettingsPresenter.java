package unnamed;

/**
 * A holder shared by settings and player statistics: the view and source it presents, the
 * profile and store it reads, and the two filter stages of a loudness limiter.
 */
public final class SettingsPresenter {
    public Object view;
    public Object source;
    public Object profile;
    public Object store;
    public Object firstStage;
    public Object secondStage;
}

package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;

/**
 * The default transition: disappearing views fade out, then views move and resize, then
 * appearing views fade in.
 */
public final class qi extends c65 {
    public qi() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT)).addTransition(new ChangeBounds()).addTransition(new Fade(Fade.IN));
    }
}

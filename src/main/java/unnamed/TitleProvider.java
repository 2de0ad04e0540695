package unnamed;

/**
 * Gives the title to show for what is playing.
 */
public interface TitleProvider {
    String getTitle();
}

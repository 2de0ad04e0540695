package unnamed;

/**
 * One person in a title's cast row: the TMDB person id, name, role and picture URL.
 */
public final class CastMember {
    public int id;
    public String name;
    public String role;
    public String avatar;
}

package unnamed;

/** One part (category, kind or detail) of a reported client agent, by its short code. */
public final class AgentCode {
    public final String code;

    public AgentCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}

/*
 * Singleton status value whose text form is always "Active".
 */
package unnamed;

public final class ActiveStatus implements StatusValue {
    public static final ActiveStatus INSTANCE = new ActiveStatus();

    @Override
    public final String toString() {
        return "Active";
    }
}

/*
 * Keeps the SettingsSource passed to the constructor in a public final field.
 */
package unnamed;

public final class SettingsHolder
{
    public final SettingsSource source;

    public SettingsHolder(SettingsSource source)
    {
        this.source = source;
    }
}

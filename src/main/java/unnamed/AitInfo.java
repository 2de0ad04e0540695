/*
 * Immutable value pairing a control code with a URL; its text form is Ait(controlCode=…,url=…).
 */
package unnamed;

public final class AitInfo implements LocationValue
{
    public final int controlCode;
    public final String url;

    public AitInfo(int controlCode, String url)
    {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString()
    {
        return LatencyMapper.finish(new StringBuilder("Ait(controlCode=").append(controlCode).append(",url="), url, ")");
    }
}

/*
 * Reports whether data is ready and opens a DelegateTarget for a string.
 */
package unnamed;

public interface DataSourceFactory {
    boolean isDataReady();

    DelegateTarget open(String str);
}

package unnamed;

/**
 * Makes the data sources a media source reads from. A factory gives either createDataSource or, when
 * it hands the work on to another factory, getInner; each of the two falls back on the other.
 */
public interface ProcessingContext {

    default DataSource3 createDataSource() {
        return getInner();
    }

    default DataSource3 getInner() {
        return createDataSource();
    }
}

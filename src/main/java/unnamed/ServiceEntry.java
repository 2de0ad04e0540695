package unnamed;

/**
 * Holds a service type, an implementation type and a factory.
 */
public final class ServiceEntry {
  public final Class serviceType;
  public final Class implType;
  public final EntryFactory factory;

  /**
   * Nothing is checked; null types or a null factory are stored as given.
   */
  public ServiceEntry(Class type, Class impl, EntryFactory factory) {
    this.serviceType = type;
    this.implType    = impl;
    this.factory     = factory;
  }
}

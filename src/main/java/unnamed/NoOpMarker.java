/*
 * Implements TypeMarker and adds no members.
 */
package unnamed;

public final class NoOpMarker implements TypeMarker {}

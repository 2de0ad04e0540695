/*
 * Turns an array of ResolveRequest, with a shared ResolveContext, into SampleStream2 results.
 */
package unnamed;

public interface Resolver {
    SampleStream2[] resolve(ResolveRequest[] requests, ResolveContext context);
}

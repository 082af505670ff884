/*
 * Find calls of the backend stand-in.
 */
package stubs.backend;

class FindRoutes {

    static void register(Backend b) {
    }
}

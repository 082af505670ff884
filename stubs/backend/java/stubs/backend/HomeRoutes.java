/*
 * Home calls of the backend stand-in.
 */
package stubs.backend;

class HomeRoutes {

    static void register(Backend b) {
    }
}

/*
 * Records calls of the backend stand-in.
 */
package stubs.backend;

class RecordsRoutes {

    static void register(Backend b) {
    }
}

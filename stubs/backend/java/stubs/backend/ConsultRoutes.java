/*
 * Consult calls of the backend stand-in.
 */
package stubs.backend;

class ConsultRoutes {

    static void register(Backend b) {
    }
}

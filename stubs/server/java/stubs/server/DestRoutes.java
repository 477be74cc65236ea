package stubs.server;

/** The server stand-in's routes for the Dest part. */
final class DestRoutes {

    private DestRoutes() {
    }

    static void register() {
    }
}

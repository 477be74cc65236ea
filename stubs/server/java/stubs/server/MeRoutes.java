package stubs.server;

/** The server stand-in's routes for the Me part. */
final class MeRoutes {

    private MeRoutes() {
    }

    static void register() {
    }
}

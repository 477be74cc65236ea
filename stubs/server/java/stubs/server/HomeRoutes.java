package stubs.server;

/** The server stand-in's routes for the Home part. */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register() {
    }
}

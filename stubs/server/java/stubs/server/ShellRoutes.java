package stubs.server;

/** The server stand-in's routes for the Shell part. */
final class ShellRoutes {

    private ShellRoutes() {
    }

    static void register() {
    }
}

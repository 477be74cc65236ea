package stubs.server;

/** The server stand-in's routes for the zhly app's user screens (login, register, upload, edit, search). */
final class ZhlyUserRoutes {

    private ZhlyUserRoutes() {
    }

    static void register() {
    }
}

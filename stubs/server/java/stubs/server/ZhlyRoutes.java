package stubs.server;

/** The server stand-in's routes for the Zhly part. */
final class ZhlyRoutes {

    private ZhlyRoutes() {
    }

    static void register() {
        ZhlyUserRoutes.register();
    }
}

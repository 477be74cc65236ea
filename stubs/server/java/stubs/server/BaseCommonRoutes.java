package stubs.server;

/** The server stand-in's routes for the BaseCommon part. */
final class BaseCommonRoutes {

    private BaseCommonRoutes() {
    }

    static void register() {
    }
}

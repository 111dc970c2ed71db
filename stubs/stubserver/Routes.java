package stubserver;

/** Stand-in server: the one place each part's paths are registered (see ReplacementServer). */
final class Routes {
    private Routes() {
    }

    static void registerAll(ReplacementServer server) {
        AccountRoutes.register(server);
        CoinRoutes.register(server);
        ConfigRoutes.register(server);
        HongYiRoutes.register(server);
        HuDongRoutes.register(server);
        ZhikeRoutes.register(server);
        LockRoutes.register(server);
        TongWanRoutes.register(server);
        NewsRoutes.register(server);
        OfferwallRoutes.register(server);
        GuideRoutes.register(server);
        BaoQuRoutes.register(server);
        TaskCenterRoutes.register(server);
        StatisticsRoutes.register(server);
        // After ConfigRoutes and StatisticsRoutes: it adds to their uploadAdTimes and error-monitor.
        AdStatRoutes.register(server);
        DownloadRoutes.register(server);
        LuckRoutes.register(server);
        IdiomRoutes.register(server);
        SignInRoutes.register(server);
        WebRoutes.register(server);
        DebugRoutes.register(server);
        HostRoutes.register(server);
        WeChatRoutes.register(server);
    }
}

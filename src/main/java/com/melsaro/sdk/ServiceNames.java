/*
 * Service-name prefixes that controllers return from getServiceName; buildUrl combines the chosen
 * one with the host and path.
 */
package com.melsaro.sdk;

public interface ServiceNames {

    String MAIN_SERVICE = "scenead_core_service";
    String ACTIVITY = "scenead_activity_service";
    String CONFIG_SERVICE = "scenead_config_service";

    String OPEN_SERVICE ="scenead_open_service";

    String SHENCE_SERVICE ="scenead_shence_service";

    String NEWS_SERVICE = "scenead_news_service";

}

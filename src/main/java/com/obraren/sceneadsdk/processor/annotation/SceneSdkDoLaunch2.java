package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a BaseLaunchHandle that com.obraren.sceneadsdk.launch.HandleDoLaunch2 tries before the
 * SDK's own launch chain (LaunchHelper finds HandleDoLaunch2 by reflection).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SceneSdkDoLaunch2 {
}

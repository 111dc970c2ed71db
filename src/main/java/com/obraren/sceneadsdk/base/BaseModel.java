package com.obraren.sceneadsdk.base;

import java.io.Serializable;

/**
 * Base of the response models that BaseNetController's get/post parse the server's data into.
 */
public class BaseModel implements Serializable {
}

package com.calnelor.zennorio.bean;

import java.io.Serializable;

/**
 * Base of every bean: Serializable, so beans go into Intents and the list cache.
 */
public class BaseBean implements Serializable {
}

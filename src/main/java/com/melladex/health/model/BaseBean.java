/*
 * Serializable base type that the shown model beans other than LocalStorage extend.
 */
package com.melladex.health.model;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 59231L;
}

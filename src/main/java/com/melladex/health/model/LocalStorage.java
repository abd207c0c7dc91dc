/*
 * Empty class with no fields or methods; it does not extend BaseBean.
 */
package com.melladex.health.model;

public class LocalStorage {
}

/*
 * Stand-in for the OpenInstall SDK's error (com.fm.openinstall), which is not served here. The
 * stand-in OpenInstall never reports one.
 */
package com.fm.openinstall.model;

public class Error {
}

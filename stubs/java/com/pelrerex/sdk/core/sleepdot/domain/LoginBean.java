/*
 * Stand-in for the sleep-dot device SDK (com.pelrerex.sdk, shipped obfuscated), which can't be had
 * here: the members PelrerexSdkInfo calls, under their short names. See b/a.java for what it does.
 */
package com.pelrerex.sdk.core.sleepdot.domain;

/**
 * A logged-in sleep dot.
 */
public class LoginBean {
}

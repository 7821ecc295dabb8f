package com.dortedex.txb.service.api.util;

/**
 * Commonly used header related fields are available here
 */
public interface Header {

    /**
     * Names of the request headers that carry the caller's credentials.
     */
    String AUTH_USER_NAME = "Username";
    String AUTH_PASSWORD = "Password";
}

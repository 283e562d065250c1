/*
 * Empty type with no fields or methods, so it carries no token data.
 */
package com.app.auth.login.result.token;

public class AccessToken {
}

/*
 * Empty type with no fields or methods, so it holds no user data.
 */
package com.app.auth.login.result.user;

public class SocialUser {
}

/*
 * Failed-share result whose code becomes the inherited requestCode, for example 102 or 106 from
 * LoginTask.
 */
package com.app.auth.login.error;

import app.login.error.PermissionResult;

/**
 * A failed share: the same thing as PermissionResult.
 */
public class LoginError extends PermissionResult {
    public LoginError(int code) {
        super(code);
    }
}

/*
 * Share input that passes its path up to ShareMedia and adds nothing else.
 */
package com.app.auth.login.result;

import app.login.result.ShareMedia;

/**
 * What a share starts with: the same thing as ShareMedia.
 */
public class LoginStartInfo extends ShareMedia {
    public LoginStartInfo(String path) {
        super(path);
    }
}

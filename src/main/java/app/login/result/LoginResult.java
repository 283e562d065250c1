/*
 * Holds a login outcome: an int type, a wxAuthCode required at construction, and an optional token
 * and user that are filled in later through public fields.
 */
package app.login.result;

import com.app.auth.login.result.token.AccessToken;
import com.app.auth.login.result.user.SocialUser;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginResult {
    public int type;
    @Nullable
    public AccessToken accessToken;
    @Nullable
    public String wxAuthCode;

    @Nullable
    public SocialUser socialUser;

    public LoginResult(int type, @NotNull String wxAuthCode) {
        // Throws on null, so wxAuthCode starts non-null, though the public field can later be
        // reassigned.
        Intrinsics.checkNotNullExpressionValue(wxAuthCode, "wxAuthCode");
        this.type = type;
        this.wxAuthCode = wxAuthCode;
    }

    @Override
    @NotNull
    public String toString() {
        // Unset fields print as null. For example, type 1 with code "c" gives LoginResult{type=1,
        // socialUser=null, accessToken=null, wxAuthCode='c'}.
        StringBuilder builder = new StringBuilder("LoginResult{type=");
        builder.append(this.type);
        builder.append(", socialUser=");
        builder.append(this.socialUser);
        builder.append(", accessToken=");
        builder.append(this.accessToken);
        builder.append(", wxAuthCode='");
        builder.append(this.wxAuthCode);
        builder.append("'");
        builder.append("}");
        return builder.toString();
    }
}

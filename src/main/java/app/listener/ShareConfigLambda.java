package app.listener;

import i.b.c.g;

import app.login.callback.LoginCallbackRegistry;

import unnamed.ShareResultLambdas;

/**
 * Fills in the share callbacks. A failure leads to a storage permission request made through this
 * context.
 */
public final class ShareConfigLambda extends k.n.c.h implements k.n.b.l_2<LoginCallbackRegistry, k.i_2> {
    public final g context;

    @Override
    public Object d(Object obj) {
        LoginCallbackRegistry loginCallbackRegistry = (LoginCallbackRegistry) obj;
        k.n.c.g.e(loginCallbackRegistry, "$receiver");
        loginCallbackRegistry.setOnStart(NoOpTwoArgFunction.INSTANCE);
        loginCallbackRegistry.setOnSuccess(ShareResultLambdas.ON_SUCCESS);
        // Passing this gives the failure handler access to context for its permission request.
        loginCallbackRegistry.setOnFailure(new PermissionRequestLambda(this));
        loginCallbackRegistry.setOnCancel(ShareResultLambdas.ON_CANCEL);
        return k.i_2.a;
    }

    public ShareConfigLambda(g gVar) {
        super(1);
        this.context = gVar;
    }
}

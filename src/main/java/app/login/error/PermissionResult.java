package app.login.error;

/**
 * A failed share; requestCode tells which permission, if any, it lacked.
 */
public class PermissionResult {
    public final int requestCode;
    public final String message;

    public PermissionResult(int requestCode, String message) {
        this.requestCode = requestCode;
        this.message = message;
    }
}

/*
 * Result that carries only an integer code; LoginError extends it for failed shares.
 */
package app.login.error;

/**
 * A failed share; requestCode tells which permission, if any, it lacked.
 */
public class PermissionResult {
    public final int requestCode;

    public PermissionResult(int requestCode) {
        this.requestCode = requestCode;
    }
}

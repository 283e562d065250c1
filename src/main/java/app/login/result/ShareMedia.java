/*
 * Immutable holder of one file path; CREATOR.parse is a factory that wraps a path, and LoginTask
 * checks that the path can be read.
 */
package app.login.result;

/**
 * A picture to share, read from its file path.
 */
public class ShareMedia {
    public static final Creator CREATOR = new Creator();
    public final String path;

    public ShareMedia(String path) {
        this.path = path;
    }

    public static final class Creator {
        public ShareMedia parse(String path) {
            return new ShareMedia(path);
        }
    }
}

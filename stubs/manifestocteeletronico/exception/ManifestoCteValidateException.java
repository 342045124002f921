/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.exception;

public class ManifestoCteValidateException extends Exception {

    public ManifestoCteValidateException() {
    }

    public ManifestoCteValidateException(String message) {
        super(message);
    }

    public ManifestoCteValidateException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManifestoCteValidateException(Throwable cause) {
        super(cause);
    }
}

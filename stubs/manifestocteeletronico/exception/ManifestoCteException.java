/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.exception;

public class ManifestoCteException extends Exception {

    public ManifestoCteException() {
    }

    public ManifestoCteException(String message) {
        super(message);
    }

    public ManifestoCteException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManifestoCteException(Throwable cause) {
        super(cause);
    }
}

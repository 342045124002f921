package mentor.exception;

public class FrameDependenceException extends Exception {

    public FrameDependenceException() {
    }

    public FrameDependenceException(String message) {
        super(message);
    }

    public FrameDependenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameDependenceException(Throwable cause) {
        super(cause);
    }
}

/*
 * A checked exception with no added behaviour; its constructors pass any message and cause
 * straight to Exception.
 */
package mentor.utilities.evento.exceptions;

public class EventoNotFoundException extends Exception {

    public EventoNotFoundException() {
    }

    public EventoNotFoundException(String message) {
        super(message);
    }

    public EventoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public EventoNotFoundException(Throwable cause) {
        super(cause);
    }
}

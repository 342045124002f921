/*
 * A checked exception that carries only an optional message and cause; every constructor delegates
 * to the matching Exception constructor.
 */
package mentor.utilities.horariotrabalho.exceptions;

public class HorarioTrabalhoNotFoundException extends Exception {

    public HorarioTrabalhoNotFoundException() {
    }

    public HorarioTrabalhoNotFoundException(String message) {
        super(message);
    }

    public HorarioTrabalhoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public HorarioTrabalhoNotFoundException(Throwable cause) {
        super(cause);
    }
}

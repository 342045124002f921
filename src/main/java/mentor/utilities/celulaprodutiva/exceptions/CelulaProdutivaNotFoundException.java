/*
 * A checked exception with no extra members; the four constructors hand any message and underlying
 * cause directly to the Exception superclass.
 */
package mentor.utilities.celulaprodutiva.exceptions;

public class CelulaProdutivaNotFoundException extends Exception {

    public CelulaProdutivaNotFoundException() {
    }

    public CelulaProdutivaNotFoundException(String message) {
        super(message);
    }

    public CelulaProdutivaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CelulaProdutivaNotFoundException(Throwable cause) {
        super(cause);
    }
}

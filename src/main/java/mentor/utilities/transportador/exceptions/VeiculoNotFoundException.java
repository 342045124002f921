/*
 * Checked exception for a veiculo that cannot be found; the constructors only forward message and
 * cause to Exception.
 */
package mentor.utilities.transportador.exceptions;

public class VeiculoNotFoundException extends Exception {

    public VeiculoNotFoundException() {
    }

    public VeiculoNotFoundException(String message) {
        super(message);
    }

    public VeiculoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public VeiculoNotFoundException(Throwable cause) {
        super(cause);
    }
}

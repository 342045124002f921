/*
 * A checked exception with no extra state; every constructor delegates its message and cause
 * arguments to the Exception superclass.
 */
package mentor.utilities.equipamento.exceptions;

public class EquipamentoNotFoundException extends Exception {

    public EquipamentoNotFoundException() {
    }

    public EquipamentoNotFoundException(String message) {
        super(message);
    }

    public EquipamentoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public EquipamentoNotFoundException(Throwable cause) {
        super(cause);
    }
}

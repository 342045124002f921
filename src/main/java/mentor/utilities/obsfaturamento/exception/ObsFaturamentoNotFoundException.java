/*
 * A checked exception, with an optional message, for a billing observation lookup that finds
 * nothing.
 */
package mentor.utilities.obsfaturamento.exception;

public class ObsFaturamentoNotFoundException extends Exception {

    public ObsFaturamentoNotFoundException() {
    }

    public ObsFaturamentoNotFoundException(String msg) {
        super(msg);
    }
}

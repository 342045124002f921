/*
 * A checked exception, with an optional message, that marks a billing observation as not active.
 */
package mentor.utilities.obsfaturamento.exception;

public class ObsFaturamentoNotActiveException extends Exception {

    public ObsFaturamentoNotActiveException() {
    }

    public ObsFaturamentoNotActiveException(String msg) {
        super(msg);
    }
}

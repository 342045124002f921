/*
 * Checked exception that findBem declares for a missing Bem; message optional.
 */
package mentor.utilities.bem.exception;

public class BemNotFoundException extends Exception {

    public BemNotFoundException() {
        super();
    }

    public BemNotFoundException(String msg) {
        super(msg);
    }
}

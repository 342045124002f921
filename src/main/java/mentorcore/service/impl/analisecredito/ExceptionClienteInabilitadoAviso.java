package mentorcore.service.impl.analisecredito;

/**
 * The credit analysis found the client unable to buy (not enabled, or over its credit limit)
 * where the options ask only for a warning: the screens show the message and go on.
 */
public class ExceptionClienteInabilitadoAviso extends Exception {

    public ExceptionClienteInabilitadoAviso(String message) {
        super(message);
    }
}

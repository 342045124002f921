/*
 * Checked exception that findSituacaoPedidos throws when a primary-key lookup returns no record.
 */
package mentor.utilities.situacaopedido.exceptions;

public class SitPedidosNotFoundException extends Exception {

	public SitPedidosNotFoundException() {
		super();
	}
	
	public SitPedidosNotFoundException(String msg) {
		super(msg);
	}
		
}

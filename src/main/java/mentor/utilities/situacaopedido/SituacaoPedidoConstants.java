/*
 * Six distinct short codes, zero to five in declaration order, one per named situation.
 */
package mentor.utilities.situacaopedido;

public class SituacaoPedidoConstants {

	public static final short COMERCIAL = 0;
	public static final short FINANCEIRO = 1;
	public static final short EXPEDICAO = 2;
	public static final short FATURAMENTO = 3;
	public static final short CONFERENCIA = 4;
	public static final short SAIDA = 5;

}

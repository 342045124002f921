package mentorcore.utilities.impl.pedidocomercio;

public class UtilityPedidoComercio {
}

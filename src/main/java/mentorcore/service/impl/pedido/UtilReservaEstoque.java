package mentorcore.service.impl.pedido;

public class UtilReservaEstoque {
}

package mentor.dao.impl;

public class DAOMedidaConsumoAtivo {
}

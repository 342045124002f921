package mentor.gui.frame.vendas.pedidocomerciobar;

public interface OuvirEventosTeclado {
}

package mentor.gui.frame.vendas.pedidootimizado;

public interface OuvirEventosTeclado {
}

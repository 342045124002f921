package mentor.gui.frame.vendas.pedidocomerciobalcao;

import java.awt.event.KeyEvent;

/**
 * What receives the keys the order screen hands on while it or one of its dialogs is in front.
 */
public interface OuvirEventosTeclado {

    void ouvirEventosTeclado(KeyEvent keyEvent);
}

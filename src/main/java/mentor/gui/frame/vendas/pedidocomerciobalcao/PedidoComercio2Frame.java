package mentor.gui.frame.vendas.pedidocomerciobalcao;

import mentor.gui.frame.BasePanel;

/**
 * The counter's order screen, whose order the order reports print when it is the screen shown.
 * The screen itself is not part of this program, only its type, so the reports' check for it
 * never holds.
 */
public abstract class PedidoComercio2Frame extends BasePanel {
}

/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.util.ContatoClearUtil;

import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel laid out with a GridBagLayout unless told otherwise; clearing and access modes reach the
 * components inside it.
 */
public class ContatoPanel extends JPanel implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoPanel() {
        super(new GridBagLayout());
    }

    public ContatoPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public void clear() {
        ContatoClearUtil.clearContainerContatoComponents(this);
    }
}

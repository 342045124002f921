/*
 * An empty panel that only sets a GridBagLayout and adds no components.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class LeituraPontoFrame extends JPanel {

    public LeituraPontoFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
    }
}

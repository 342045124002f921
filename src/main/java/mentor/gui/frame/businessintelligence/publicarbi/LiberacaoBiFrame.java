/*
 * Hosts two tabs, one for releasing BI versions and one for maintaining them, in a tabbed pane
 * that fills the panel. Each tab panel is created once in initComponents and handles its own
 * loading and actions.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;

import org.apache.log4j.Logger;

public class LiberacaoBiFrame extends javax.swing.JPanel {

    private Logger logger = Logger.getLogger(this.getClass());
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private PainelLiberacaoBIFrame painelLiberacaoBIFrame1;
    private PainelManutencaoBIFrame painelManutencaoBIFrame1;

    public LiberacaoBiFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        painelLiberacaoBIFrame1 = new PainelLiberacaoBIFrame();
        painelManutencaoBIFrame1 = new PainelManutencaoBIFrame();

        this.setLayout(new java.awt.GridBagLayout());

        contatoTabbedPane1.addTab("Liberação", painelLiberacaoBIFrame1);
        contatoTabbedPane1.addTab("Manutenção", painelManutencaoBIFrame1);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Fill BOTH and non-zero weights let the tabbed pane take all space in its only cell and
        // grow with the panel.
        this.add(contatoTabbedPane1, gridBagConstraints);
    }

}

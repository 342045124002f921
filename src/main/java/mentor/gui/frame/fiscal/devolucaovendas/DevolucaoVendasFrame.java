/*
 * Modal dialog that runs a three-step wizard for a sales return: note data, person, then items.
 * The steps are built and the wizard is started inside the constructor, so the first step is
 * already showing when the dialog becomes visible. openDialog creates the dialog for a
 * DevolucaoVendas, sizes it to the screen, and blocks until it closes.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import org.apache.log4j.Logger;

public class DevolucaoVendasFrame extends javax.swing.JDialog {

    private WizardPanel pnlWizardPanel;
    private static Logger logger = Logger.getLogger(DevolucaoVendasFrame.class);
    private DevolucaoVendas devolucaoVendas;

    /**
     * This constructor leaves devolucaoVendas null, so the note-data step is built with null.
     */
    public DevolucaoVendasFrame() {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        this.scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    public DevolucaoVendasFrame(java.awt.Frame parent, boolean modal, DevolucaoVendas devolucaoVendas) {
        super(parent, modal);
        initComponents();
        this.devolucaoVendas = devolucaoVendas;
        pnlWizardPanel = new WizardPanel();
        this.scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    /**
     * Returns true once the modal dialog closes, whatever the wizard's outcome was. The value says
     * nothing about completion or cancellation.
     */
    public static Boolean openDialog(DevolucaoVendas vo) throws FrameDependenceException {
        DevolucaoVendasFrame d = new DevolucaoVendasFrame(MainFrame.getInstance(), true, vo);
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return true;
    }

    private void initComponents() {
        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Internal padding of 77 pixels in each direction enlarges the wizard area's minimum size.
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    private void addWizards() {
        try {
            List aux = new ArrayList();
            // The note-data and person steps receive afterShow, and the note-data step also fills
            // its operation-nature combo, before the wizard starts. The items step gets no such
            // preparation here.
            DadosNotaDevolucaoFrame dadosNota = new DadosNotaDevolucaoFrame(devolucaoVendas);
            dadosNota.afterShow();
            dadosNota.popularComboNaturezaOperacao();

            PessoaNotaTercDevolucaoFrame pessoa = new PessoaNotaTercDevolucaoFrame();
            pessoa.afterShow();

            ItensNotaDevolucaoVendasFrame itens = new ItensNotaDevolucaoVendasFrame();

            // List order sets step order. startWizard begins with an empty map, and the person
            // step later reads its keys from the parameters it is given.
            aux.add(dadosNota);
            aux.add(pessoa);
            aux.add(itens);
            pnlWizardPanel.setWizards(aux);
            pnlWizardPanel.startWizard(new HashMap());
        } catch (ContatoWizardException | FrameDependenceException e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.\n" + e.getMessage());
        }

    }
    private ContatoScrollPane scrollWizardPanel;
}

/*
 * Modal dialog for editing an existing purchase order through an embedded OrdemCompraFrame panel.
 * openDialog keeps the passed order as a backup, loads it into the panel, and blocks while the
 * dialog is shown. It then returns whatever object the panel holds. Saving copies the screen into
 * the object, validates it, creates titles if there are none, and checks title values before
 * closing. Cancel and the window close button put the backup back into the panel, so the caller
 * receives the order it passed in.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class EditarOrdemCompraFrame extends JDialog {

    private static Logger logger = Logger.getLogger(EditarOrdemCompraFrame.class);
    /**
     * The order passed to openDialog. It is set before the dialog is shown and restored into the
     * panel on cancel or window close.
     */
    private OrdemCompra ordemCompraBkp;
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private OrdemCompraFrame pnlOrdemCompra;

    public EditarOrdemCompraFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Closing through the title bar restores the backup like Cancel does; DISPOSE_ON_CLOSE
        // then releases the dialog, which unblocks openDialog.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                pnlOrdemCompra.setCurrentObject(ordemCompraBkp);
            }

        });
    }

    private void btnSalvarActionPerformed() {
        // The screen must be copied into the object first, so validation and title generation see
        // what the user typed.
        pnlOrdemCompra.screenToCurrentObject();
        if (pnlOrdemCompra.isValidBeforeSave()) {
            OrdemCompra vo = (OrdemCompra) pnlOrdemCompra.getCurrentObject();
            // Titles are generated only when the list is null or empty; existing titles are kept
            // and only their values are checked below.
            if (vo.getTitulos() == null || vo.getTitulos().isEmpty()) {
                try {
                    vo.setTitulos(criarTitulos(vo));
                } catch (ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    // Stops here so the dialog stays open and the user can correct the order after
                    // a generation failure.
                    return;
                }
            }

            try {
                // The dialog is disposed only when the title values pass. An ExceptionValidation
                // shows its message and leaves the dialog open.
                validarValoresTitulos(vo);
                dispose();
            } catch (ExceptionValidation ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnSalvar = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        pnlOrdemCompra = new OrdemCompraFrame();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnSalvar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setToolTipText("Salvar alterações da Ordem de Compra");
        btnSalvar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Delegates to the no-argument overload, which holds the save logic.
                btnSalvarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnSalvar, new java.awt.GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setToolTipText("Cancelar Alterações da Ordem de Compra");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setViewportView(pnlOrdemCompra);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        // pack sets only an initial size; openDialog then resizes the dialog to the maximum
        // on-screen size.
        pack();

    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // The backup is restored before dispose, so openDialog returns the original order rather
        // than the edited panel state.
        pnlOrdemCompra.setCurrentObject(ordemCompraBkp);
        dispose();
    }

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        btnSalvarActionPerformed();
    }

    public OrdemCompraFrame getPnlOrdemCompra() {
        return pnlOrdemCompra;
    }

    public void setPnlOrdemCompra(OrdemCompraFrame pnlOrdemCompra) {
        this.pnlOrdemCompra = pnlOrdemCompra;
    }

    /**
     * The panel is prepared with afterShow and component-state setup before the order is loaded
     * and painted. Any exception on the way is logged and rethrown as FrameDependenceException
     * with a fixed message.
     */
    public static OrdemCompra openDialog(OrdemCompra ordem) throws FrameDependenceException {
        try {
            EditarOrdemCompraFrame d = new EditarOrdemCompraFrame(MainFrame.getInstance(), true);
            d.ordemCompraBkp = ordem;
            d.getPnlOrdemCompra().afterShow();
            ManageComponents.manageComponentsState(d.getContentPane(), 1, 0);
            d.getPnlOrdemCompra().setCurrentObject(ordem);
            d.getPnlOrdemCompra().currentObjectToScreen();
            d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            d.setLocationRelativeTo(null);
            // The dialog is modal, so this call blocks until a dispose path runs; the return below
            // then reads the panel's final object.
            d.setVisible(true);
            return (OrdemCompra) d.pnlOrdemCompra.getCurrentObject();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao editar a Ordem de Compra.");
        }
    }

    private List criarTitulos(OrdemCompra ordemCompra) throws ExceptionGeracaoTitulos {
        // Titles are built from the order together with the financial options held in
        // StaticObjects.
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(ordemCompra, StaticObjects.getOpcaoFinanceira());
    }

    private void validarValoresTitulos(OrdemCompra vo) throws ExceptionValidation {
        CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(vo);
    }
}

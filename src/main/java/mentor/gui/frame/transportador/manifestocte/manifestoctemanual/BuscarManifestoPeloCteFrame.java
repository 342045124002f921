/*
 * A modal dialog asks for a CTe number, runs the manifesto CTe service's search with it, and hands
 * the resulting list back to whoever called showDialog. Because the dialog is modal, showDialog
 * waits at setVisible(true) until pesquisarCte or cancelarPesquisaCte disposes it, then returns
 * whatever list those methods left in manifestoCte. The button listeners can only be registered
 * after initComponents has created the buttons.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.ManifestoCteService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Frame criado para pesquisar o Manifesto que possui o CTe informado
 *
 */
public class BuscarManifestoPeloCteFrame extends JDialog implements ActionListener {

    private Logger logger = Logger.getLogger(getClass());
    /**
     * Result returned by showDialog. It starts as an empty list and is replaced only by a
     * non-empty search result. Cancel resets it to a new empty list, and closing the window leaves
     * its current value.
     */
    List manifestoCte = new ArrayList();
    private ContatoButton btnCancelarCte;
    private ContatoButton btnPesquisarCte;
    private ContatoLabel lblNumeroCte;
    private ContatoLongTextField txtNumeroCte;

    /**
     * Creates new form BuscarManifestoPeloCteFrame
     */
    public BuscarManifestoPeloCteFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must run after initComponents, because the buttons are still null before it.
        initActionListener();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        lblNumeroCte = new ContatoLabel();
        txtNumeroCte = new ContatoLongTextField();
        btnPesquisarCte = new ContatoButton();
        btnCancelarCte = new ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblNumeroCte.setText("Número do CTe");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The label and the field span both columns in rows 0 and 1. The two buttons share row 2,
        // with Pesquisar anchored east in column 0 and Cancelar anchored west in column 1, so they
        // meet in the middle with a 3-pixel inset on each side.
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(lblNumeroCte, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtNumeroCte, gridBagConstraints);

        btnPesquisarCte.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnPesquisarCte.setText("Pesquisar");
        btnPesquisarCte.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPesquisarCte.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 3);
        getContentPane().add(btnPesquisarCte, gridBagConstraints);

        btnCancelarCte.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelarCte.setText("Cancelar");
        btnCancelarCte.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCancelarCte.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        getContentPane().add(btnCancelarCte, gridBagConstraints);

    }// </editor-fold>                        

    private void initActionListener() {
        btnPesquisarCte.addActionListener(this);
        btnCancelarCte.addActionListener(this);
    }

    public static List showDialog() {
        BuscarManifestoPeloCteFrame b = new BuscarManifestoPeloCteFrame(MainFrame.getInstance(), true);
        // Sized to the main frame's maximum on-screen size, then centred on the screen by the null
        // argument.
        b.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        b.setLocationRelativeTo(null);
        // Blocks here until the dialog is disposed.
        b.setVisible(true);

        return b.manifestoCte;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog is the listener for both buttons, so the event source decides which action
        // runs.
        if (e.getSource().equals(btnPesquisarCte)) {
            pesquisarCte();
        } else if (e.getSource().equals(btnCancelarCte)) {
            cancelarPesquisaCte();
        }
    }

    private void cancelarPesquisaCte() {
        manifestoCte = new ArrayList();
        dispose();
    }

    private void pesquisarCte() {
        List lista = new ArrayList();
        try {
            // A blank, zero or negative number does nothing: no search, no message, and the dialog
            // stays open.
            if (txtNumeroCte.getLong() != null && txtNumeroCte.getLong() > 0L) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("numeroCte", txtNumeroCte.getLong());
                lista = (List) ServiceFactory.getManifestoCteService().execute(r, ManifestoCteService.PESQUISAR_MANIFESTO_CTE);
                // An empty result shows an error and returns without disposing, so the user can
                // try another number and manifestoCte keeps its previous value.
                if (lista.isEmpty()) {
                    DialogsHelper.showError("Não existe nenhum CTe no Manifesto CTe com esse número de CTe!");
                    return;
                }
                manifestoCte = lista;
                dispose();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao Pesquisar  Manifesto CTe pelo Número do CTe!");
        }
    }
}

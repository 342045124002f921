/*
 * Modal dialog that lists scopes, each with a checkbox, and returns the ones the user ticked. A
 * caller passes rows to showDialog. It builds the dialog, fills the table through the row-map
 * model, clears the shared static result and blocks on setVisible until a button disposes the
 * window. Confirm stores the ticked scopes in that static field and Cancel stores null. The caller
 * gets the outcome from the value showDialog returns once the dialog closes.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model.PainelEscopoInspecaoRealizadaPeriodoColumnModel;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model.PainelEscopoInspecaoRealizadaPeriodoTabelModel;

public class PainelEscopoInspecaoRealizadaPeriodoFrame extends JDialog {

    /**
     * Result slot shared by every instance. showDialog resets it to null before opening, so
     * closing the window without using either button also yields null.
     */
    private static List<Escopo> escopos = new ArrayList<>();

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblEscopos;

    /**
     * initTable must run after initComponents, because it replaces the placeholder model on the
     * table created there.
     */
    public PainelEscopoInspecaoRealizadaPeriodoFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEscopos = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Confirmar");
        btnSalvarItem.setMinimumSize(new Dimension(120, 20));
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(120, 20));
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // Only a minimum size is set here; the horizontal fill constraint below stretches the
        // scroll pane across the dialog's width.
        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Four-column placeholder model, replaced by initTable in the constructor.
        tblEscopos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblEscopos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

    }


    private void btnSalvarItemActionPerformed(ActionEvent evt) {

        salvarItens();

    }

    /**
     * Discards any selection by leaving the result null, then closes the dialog.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {

        if (evt.getSource() != null) {
            cancelAction();
        }

    }

    /**
     * Each list element must be a HashMap with an Escopo under "ESCOPO" and a Short under "ATIVO",
     * as the table model and escoposEscolhido read them. Returns the ticked scopes, an empty list
     * if Confirm is pressed with nothing ticked, or null on cancel.
     */
    public static Object showDialog(List list) {

        PainelEscopoInspecaoRealizadaPeriodoFrame painel = new PainelEscopoInspecaoRealizadaPeriodoFrame();
        painel.setSize(630, 380);
        painel.setLocationRelativeTo(null);
        // Because the dialog is modal, setVisible below does not return until the dialog is
        // disposed or hidden. That is what lets the result be read right after it.
        painel.setModal(true);

        painel.tblEscopos.addRows(list, false);
        // The reset comes after the rows are added and before the dialog is shown, so a value left
        // by an earlier dialog is never returned.
        PainelEscopoInspecaoRealizadaPeriodoFrame.escopos = null;
        painel.setVisible(true);

        return PainelEscopoInspecaoRealizadaPeriodoFrame.escopos;

    }

    private void cancelAction() {
        PainelEscopoInspecaoRealizadaPeriodoFrame.escopos = null;
        this.dispose();
    }

    private void salvarItens() {
        PainelEscopoInspecaoRealizadaPeriodoFrame.escopos = escoposEscolhido();
        this.dispose();
    }

    private void initTable() {
        tblEscopos.setModel(new PainelEscopoInspecaoRealizadaPeriodoTabelModel(new ArrayList()));
        tblEscopos.setColumnModel(new PainelEscopoInspecaoRealizadaPeriodoColumnModel());
        tblEscopos.setReadWrite();
    }

    /**
     * Collects the scopes whose ATIVO flag is exactly 1. Example: rows flagged 1, 0 and null give
     * a one-element list holding the first row's Escopo.
     */
    private List escoposEscolhido() {

        List aux = new ArrayList();

        for (Object o : tblEscopos.getObjects()) {

            HashMap h = (HashMap) o;

            Escopo e = (Escopo) h.get("ESCOPO");

            Short ativo = (Short) h.get("ATIVO");

            if (ativo != null && ativo.equals((short) 1)) {
                aux.add(e);
            }
        }

        return aux;
    }

}

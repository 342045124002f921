/*
 * Prints the individual notice-period report for the rescission that is open in the main frame's
 * body panel. The constructor stores the selected menu node and registers this panel as the
 * listener of printReportPanel2. If the rescission's getAvisoIndenizado flag is 1, it shows a
 * choice between option 1 and option 2, where option 2 takes a number of calendar days; otherwise
 * it hides that box. isValidBeforePrint and print read the same radio and days state, and
 * actionPerformed keeps the days field enabled only while option 2 is selected.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndividualAvisoPrevio extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    Logger logger = Logger.getLogger(RelatorioIndividualAvisoPrevio.class);
    /**
     * Menu node captured once at construction; isValidBeforePrint refuses to print while it is
     * null.
     */
    private Nodo nodo;
    Long id = null;

    public RelatorioIndividualAvisoPrevio() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Print requests from printReportPanel2 reach print and isValidBeforePrint through this
        // registration.
        printReportPanel2.setListener(this);
        // Assumes the body content is a BasePanel whose current object is a Recisao; any other
        // type makes the cast throw.
        Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // On a missing rescission the constructor returns here, so pnlOpcao stays visible, no
        // radio is selected and the radio listeners are never attached.
        if (recisao == null) {
            DialogsHelper.showError("Primeiro, pesquise uma rescisão.");
            return;
        }
        // Only a flag value of exactly 1 keeps the option box; any other value hides it, and print
        // then sends neither OPCAO nor DIAS.
        if (recisao.getAvisoIndenizado().shortValue() != 1) {
            pnlOpcao.setVisible(false);
        } else {
            // Defaults: option 1 selected, days field disabled but prefilled with 7, so switching
            // to option 2 enables a field that already holds 7.
            rdbOpcao1.setSelected(true);
            rdbOpcao1.addActionListener(this);
            rdbOpcao2.addActionListener(this);
            txtDias.setEnabled(false);
            txtDias.setInteger(7);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        grupOpcao = new contato.swing.ContatoButtonGroup();
        jPanel2 = new javax.swing.JPanel();
        printReportPanel2 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlOpcao = new contato.swing.ContatoPanel();
        txtDias = new contato.swing.ContatoIntegerTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        rdbOpcao1 = new contato.swing.ContatoRadioButton();
        rdbOpcao2 = new contato.swing.ContatoRadioButton();

        jPanel1.setLayout(new java.awt.GridBagLayout());
        jPanel1.add(printReportPanel1, new GridBagConstraints());

        setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());
        jPanel2.add(printReportPanel2, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jPanel2, gridBagConstraints);

        pnlOpcao.setBorder(javax.swing.BorderFactory.createTitledBorder("Opção"));

        txtDias.setMinimumSize(new java.awt.Dimension(30, 18));
        txtDias.setPreferredSize(new java.awt.Dimension(30, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOpcao.add(txtDias, gridBagConstraints);

        contatoLabel1.setText("dias corridos.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOpcao.add(contatoLabel1, gridBagConstraints);

        // Putting both radios in grupOpcao makes them mutually exclusive, which print and
        // isValidBeforePrint rely on when they test only rdbOpcao2.
        grupOpcao.add(rdbOpcao1);
        rdbOpcao1.setText("Opção 1: Redução de horas diárias.");
        pnlOpcao.add(rdbOpcao1, new GridBagConstraints());

        grupOpcao.add(rdbOpcao2);
        rdbOpcao2.setText("Opção 2: Ausência de trabalho de");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOpcao.add(rdbOpcao2, gridBagConstraints);

        add(pnlOpcao, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void print(String name, int op) {
        try {
            HashMap m = new HashMap();
            // The rescission is fetched again at print time, so the parameters follow the record
            // open now, not the one seen by the constructor.
            Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (recisao.getAvisoIndenizado().shortValue() == 1) {
                // Any state other than option 2 selected, including no selection at all, maps to
                // OPCAO 1.
                if (!rdbOpcao2.isSelected()) {
                    m.put("OPCAO", 1);
                } else {
                    m.put("OPCAO", 2);
                    // DIAS is sent only with option 2; isValidBeforePrint has already rejected an
                    // empty days field in that case.
                    m.put("DIAS", txtDias.getInteger());
                }
            }
            // The current object itself is the data source; m carries only the option parameters.
            RelatorioService.exportDataSource(getReport(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Printing is allowed only while the body panel reports state 0.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        // The days value is required only for option 2; focus moves to the field so the user can
        // fill it in.
        if ((rdbOpcao2.isSelected()) && (txtDias.getInteger() == null)) {
            DialogsHelper.showError("Primeiro, informe o numero de dias corridos!");
            txtDias.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reads the menu's selected node live rather than the nodo field; a single report that is null
     * or blank after trim counts as unsupported.
     */
    public static boolean isSupported() {
        if ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0)) {
            return true;
        }
        return false;
    }

    public String getReport() {
        // Report file name appended to the individual-reports directory supplied by
        // CoreReportUtil.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_AVISO_PREVIO.jasper";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Enables the days field for option 2 and disables it for option 1; events from other
        // sources change nothing.
        if (e.getSource().equals(rdbOpcao2)) {
            txtDias.setEnabled(true);
        } else if (e.getSource().equals(rdbOpcao1)) {
            txtDias.setEnabled(false);
        }
    }    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoButtonGroup grupOpcao;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private contato.swing.ContatoPanel pnlOpcao;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel2;
    private contato.swing.ContatoRadioButton rdbOpcao1;
    private contato.swing.ContatoRadioButton rdbOpcao2;
    private contato.swing.ContatoIntegerTextField txtDias;
    // End of variables declaration//GEN-END:variables
}

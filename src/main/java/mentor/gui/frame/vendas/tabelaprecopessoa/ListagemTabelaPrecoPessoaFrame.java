/*
 * Prints a listing restricted to a range of codes, using the report file of the menu node selected
 * when the panel is created. The form holds an initial and a final code field, a closing-text
 * component and a print panel that calls back this class. isValidBeforePrint requires both codes
 * and a final code that is not below the initial one. print turns the codes into Integer
 * parameters, adds the closing text as "FECHO" and exports the report through RelatorioService.
 * The static isSupported tells callers whether the current menu node has a non-blank listing
 * report.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemTabelaPrecoPessoaFrame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(ListagemTabelaPrecoPessoaFrame.class);
    private Nodo nodo;

    /**
     * Creates new form ListagemTabelaPrecoPessoaFrame
     */
    public ListagemTabelaPrecoPessoaFrame() {
        initComponents();
        // The node is read once here, so later menu selections do not change which report
        // getReport builds.
        nodo = MenuDispatcher.getSelectedNodo();
        // Registering this panel makes the print panel route validation and printing to the
        // methods below.
        printReportPanel1.setListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel2 = new contato.swing.ContatoPanel();
        lblCodInicial = new contato.swing.ContatoLabel();
        lblCodFinal = new contato.swing.ContatoLabel();
        txtCodigoInicial = new contato.swing.ContatoLongTextField();
        txtCodigoFinal = new contato.swing.ContatoLongTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        lblCodInicial.setText("Código Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Código Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        // jPanel2 holds the two labels in its first row and the two code fields in its second. The
        // closing-text component sits at gridy 2 and the print panel at gridy 3, under it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Joins the listings directory to the node's report name, and returns an empty string when no
     * node was selected at construction.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    @Override
    public void print(String name, int op) {
        try {

            // Raw map of report parameters, keyed by the names the report expects: ID_INICIAL,
            // ID_FINAL and FECHO.
            HashMap h = new HashMap();

            // Both fields must hold values, as isValidBeforePrint requires; calling toString on a
            // null Long throws NullPointerException, which neither catch clause handles.
            Long idInicial = txtCodigoInicial.getLong();
            Long idFinal = txtCodigoFinal.getLong();

            // Going through the string form makes Integer.parseInt reject codes outside int range.
            // For example, 3000000000 throws NumberFormatException, which the second catch reports
            // as a code above the maximum.
            String aux1 = idInicial.toString();
            String aux2 = idFinal.toString();

            Integer codInicial = Integer.parseInt(aux1);
            Integer codFinal = Integer.parseInt(aux2);

            h.put("ID_INICIAL", codInicial);
            h.put("ID_FINAL", codFinal);
            // The closing text comes from the embedded component as it stands when printing.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        } catch (NumberFormatException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Código informado maior que o valor máximo permitido.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        Long idInicial = txtCodigoInicial.getLong();
        Long idFinal = txtCodigoFinal.getLong();
        if (idInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        }
        if (idFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        // Equal codes pass, so a range from 10 to 10 prints one code, while 10 to 5 is rejected
        // and focus moves to the final field.
        if (idFinal < idInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Looks up the selected node afresh on each call. It returns true only when a node exists and
     * its list report, after toString and trim, is not empty.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel jPanel2;
    private contato.swing.ContatoLabel lblCodFinal;
    private contato.swing.ContatoLabel lblCodInicial;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoLongTextField txtCodigoFinal;
    private contato.swing.ContatoLongTextField txtCodigoInicial;
    // End of variables declaration//GEN-END:variables

}

/*
 * Panel for printing a listing of purchase orders between an initial and a final code. The
 * constructor builds the form, takes the menu node selected at that moment and registers itself
 * with the print panel through the PrintReportListener methods isValidBeforePrint and print. The
 * report file is that node's list report under the listings path. The code range and the result of
 * completaFechoRelatorioFrame1 go as parameters to an SQL-driven export.
 */
package mentor.gui.frame.suprimentos.ordemcompra.listagens;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ListagemOrdemCompraFrame extends ContatoPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    /**
     * The node is captured once in the constructor, so later menu selections do not change which
     * list report is printed.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;

    public ListagemOrdemCompraFrame() {
        super();
        initComponents();
        // The node is read after the form is built, so the form exists even when no node is
        // selected; getReport then gives an empty path.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoIntegerTextField();
        txtCodigoFinal = new ContatoIntegerTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        lblCodInicial.setText("Código Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // The label constraints leave gridx and gridy relative, while the two text fields below
        // are pinned to row 1, columns 0 and 1.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);
        lblCodFinal.setText("Código Final");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the final-code field has weights, so it is the field that claims any extra space in
        // the inner panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        add(jPanel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            // Both ids are read again here instead of being reused from validation, so the map
            // holds whatever the fields contain at print time.
            HashMap h = new HashMap();
            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();

            h.put("ID_INICIAL", idInicial);
            h.put("ID_FINAL", idFinal);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Integer codigoInicial = txtCodigoInicial.getInteger();
        Integer codigoFinal = txtCodigoFinal.getInteger();

        // Both codes are required and the range must not be reversed: 5 to 5 passes, while 7 to 5
        // fails and moves focus back to the final-code field.
        if (codigoInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        }
        if (codigoFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        if (codigoFinal < codigoInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        return true;
    }

    public String getReport() {
        // Joins the listings directory with the node's list report.
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    public static boolean isSupported() {
        // Supported only when a node is selected and its list report is non-null and not blank
        // after trimming, so a value made only of spaces counts as missing.
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}

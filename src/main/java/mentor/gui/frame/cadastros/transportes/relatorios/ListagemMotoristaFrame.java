/*
 * Shows a panel where the user enters a start and end code and closing text, then exports a
 * listing report filtered by that code range. The constructor builds the layout, keeps the menu
 * node selected at that moment and registers the panel as listener of the print panel. That panel
 * then reaches isValidBeforePrint and print through the listener interface. The report file comes
 * from the stored node, and the static isSupported check lets callers test the current menu
 * selection before building the panel.
 */
package mentor.gui.frame.cadastros.transportes.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemMotoristaFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(ListagemMotoristaFrame.class);
    /**
     * Captured once in the constructor; getReport depends on it, so a later change of menu
     * selection does not change which report this panel prints.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;

    public ListagemMotoristaFrame() {
        initComponents();
        // Read after initComponents, so the node is a snapshot of the selection when the panel is
        // created.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // The outer grid puts the code panel in row 0, the closing-text panel in row 2 and the
        // print panel in row 3. The print panel therefore sits below the closing text even though
        // it is added first, and row 1 stays empty.
        setLayout(new GridBagLayout());

        lblCodInicial.setText("Código Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // With gridx and gridy left at their RELATIVE default, the two labels fall side by side in
        // row 0 of the inner panel, above the fields placed explicitly in row 1.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Código Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * Joins the listings folder with the node's list report name, so a folder "a/" and a name "b"
     * give "a/b". With no node it returns an empty string.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + this.nodo.getListReport();
        }
        return "";
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();
            // The codes are read again from the fields here rather than reused from validation, so
            // they hold whatever the fields contain at print time.
            Long idInicial = this.txtCodigoInicial.getLong();
            Long idFinal = this.txtCodigoFinal.getLong();
            // ID_INICIAL and ID_FINAL carry the code range as Long values, and FECHO carries the
            // result of the closing-text panel.
            parametros.put("ID_INICIAL", idInicial);
            parametros.put("ID_FINAL", idFinal);
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportSQL(getReport(), parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Long codInicial = this.txtCodigoInicial.getLong();
        Long codFinal = this.txtCodigoFinal.getLong();
        if (codInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            this.txtCodigoInicial.requestFocus();
            return false;
        } else if (codFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            this.txtCodigoFinal.requestFocus();
            return false;
        } else if (codFinal < codInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            this.txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Static, so it can be asked before construction. It is true only when a node is selected and
     * its list report text is non-blank after trimming; a report of only spaces gives false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}

/*
 * Provides a filter panel for printing a listing over a code range. The constructor builds the
 * layout, records the menu node selected at that moment, and registers itself as the print panel's
 * listener. The print panel calls isValidBeforePrint and then print. print sends the two codes and
 * the closing text as report parameters, and the report path comes from the stored node. The
 * static isSupported lets callers check whether the selected node has a non-blank listing report
 * before creating this panel.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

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

public class ListatemModeloLancamentoBancario extends JPanel implements PrintReportListener {
    
    /**
     * Messages are logged under RelatorioListagemFrame's category, not this class.
     */
    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);

    private Nodo nodo;
    
    public ListatemModeloLancamentoBancario() {
        super();
        initComponents();
        // The node is read only once. A later change of menu selection does not change which
        // report getReport returns.
        nodo = MenuDispatcher.getSelectedNodo();
        // This must follow initComponents, which creates printReportPanel1.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoIntegerTextField();
        txtCodigoFinal = new ContatoIntegerTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        lblCodInicial.setText("Código Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // These are raw GridBagConstraints anchors: 13 is EAST, 17 is WEST and 18 is NORTHWEST.
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Código Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        // In GroupLayout, -2 and -1 are PREFERRED_SIZE and DEFAULT_SIZE, and 32767 is
        // Short.MAX_VALUE. Equal stretchable gaps on each side keep the stacked blocks centred.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, 32767)
            .addGroup(layout.createSequentialGroup().addGap(0, 50, 32767)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addGap(78, 78, 78)
            .addComponent(jPanel2, -2, -1, -2))
            .addComponent(completaFechoRelatorioFrame1, -2, -1, -2)
            .addGroup(layout.createSequentialGroup().addGap(37, 37, 37)
            .addComponent(printReportPanel1, -2, -1, -2)))
            .addGap(0, 50, 32767))
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, 32767)
            .addGroup(layout.createSequentialGroup().addGap(0, 100, 32767)
            .addComponent(jPanel2, -2, -1, -2)
            .addGap(3,3,3)
            .addComponent(completaFechoRelatorioFrame1, -2, -1, -2)
            .addGap(3,3,3)
            .addComponent(printReportPanel1, -2, -1, -2).addGap(0, 100, 32767))
        );
    }

    @Override
    public void print(String name, int op) {
        try {
            // The keys ID_INICIAL, ID_FINAL and FECHO are the parameter names the report receives.
            HashMap h = new HashMap();

            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();

            h.put("ID_INICIAL", idInicial);
            h.put("ID_FINAL", idFinal);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // op comes from the print panel and is passed through unchanged. Export failures are
            // logged and the user sees a generic error.
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Integer i = txtCodigoInicial.getInteger();
        Integer in = txtCodigoFinal.getInteger();
        if (i==null){
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        }
        if (in==null){
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        // Equal codes are allowed, so 7 to 7 prints a single code. Start 10 with end 5 fails here.
        if (in<i){
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }


    
    public String getReport() {
        if (nodo != null) {
            return (CoreReportUtil.getPathListagens() + nodo.getListReport());
        }
        // With no node, an empty path is returned.
        return "";
    }

    public static boolean isSupported(){
        // The selected node is fetched on each check. A report name of "  " trims to length 0, so
        // it counts as unsupported.
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;
}

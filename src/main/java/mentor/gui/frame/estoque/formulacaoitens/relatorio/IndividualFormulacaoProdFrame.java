/*
 * Builds a Swing panel that prints the report for a single product formula. When the panel is
 * built, it checks what the main window is showing. If that is a FormulacaoProdutoFrame, it takes
 * that panel's current object as the formula to print. The panel registers itself as the listener
 * of its print panel. Through the two callbacks, a missing formula is rejected, or the formula's
 * identifier and closing text are sent to the individual report template.
 */
package mentor.gui.frame.estoque.formulacaoitens.relatorio;

import com.touchcomp.basementor.model.vo.GradeFormulaProduto;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualFormulacaoProdFrame extends JPanel implements PrintReportListener {

    private GradeFormulaProduto formula;
    private Logger logger = Logger.getLogger(this.getClass());
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualFormulacaoProdFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // The formula is read only here, so a different record selected after this panel opens is
        // not picked up. Any other content type leaves formula null.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof FormulacaoProdutoFrame) {
            formula = (GradeFormulaProduto) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
    }

    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();
            // formula is dereferenced without a check. isValidBeforePrint is where a null formula
            // is reported to the user.
            parametros.put("ID_FORMULA_PRODUTO", formula.getIdentificador());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The template path is the individual-reports directory joined directly with the file
            // name, so the directory string must already end with its separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_FORMULACAO_ITENS.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A null formula means the constructor did not find a formula panel in the main window's
        // body.
        if (formula == null) {
            DialogsHelper.showError("Selecione uma Formulaçao.");
            return false;
        }
        return true;
    }

}

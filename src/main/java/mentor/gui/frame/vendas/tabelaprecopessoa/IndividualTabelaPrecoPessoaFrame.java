/*
 * Builds a report-printing panel for a single price table that is handed in at construction. The
 * constructor lays out a label and a print panel, registers this panel as the print panel's
 * listener, and keeps the table in tpp. When the print panel calls back print, gerarIndividual
 * sends the chosen output option and the stored table to the price-table service as a report
 * request. isValidBeforePrint performs no check and returns true, and afterShow delegates to
 * EmpresaUtilities.afterShow.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.TabelaPrecoPessoaService;
import mentor.utilities.empresa.EmpresaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class IndividualTabelaPrecoPessoaFrame extends ContatoPanel implements AfterShow, PrintReportListener {

    private Logger logger = Logger.getLogger(this.getClass());
    Produto produto;
    Double valorVendaAtualizado;
    Double percReajuste;
    TabelaPrecoPessoa tpp;
    Date dataInicial = new Date();
    private ContatoPanel jPanel1;
    private ContatoLabel lblPaginaInicial;
    private PrintReportPanel printReportPanel1;

    public IndividualTabelaPrecoPessoaFrame(Object tpp) {
        initComponents();

        // Registering this panel makes the print panel call back print and isValidBeforePrint on
        // it.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The cast runs after the components exist, so an argument that is not a TabelaPrecoPessoa
        // fails construction with a ClassCastException.
        this.tpp = (TabelaPrecoPessoa) tpp;

    }

    private void initComponents() {
        jPanel1 = new ContatoPanel();
        lblPaginaInicial = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 21, 5, 5);
        jPanel1.add(lblPaginaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    /**
     * Passes op through unchanged as the "OP" attribute, beside the table captured at
     * construction, and runs the service's report operation.
     */
    private void gerarIndividual(int op) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("OP", op);
        request.setAttribute("TABELA_PRECO_PESSOA", tpp);
        try {
            ServiceFactory.getTabelaPrecoPessoaService().execute(request, TabelaPrecoPessoaService.GERAR_RELATORIO_TABELA_PRECO_PESSOA);
        } catch (ExceptionService ex) {
            // A service failure is logged and shown as a dialog, so print returns normally instead
            // of propagating the exception.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();
    }

    @Override
    public void print(String name, int op) {
        gerarIndividual(op);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }
}

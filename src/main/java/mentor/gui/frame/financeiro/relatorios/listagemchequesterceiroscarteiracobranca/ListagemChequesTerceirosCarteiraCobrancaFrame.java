/*
 * Collects filters for a listing of third-party cheques and hands them as parameters to a Jasper
 * report exported through RelatorioService.exportHibernate. The filters are a due-date range, a
 * carteira de cobrança code range, a cheque status and a flag for showing observations. The print
 * panel calls isValidBeforePrint before print, and validation demands complete ranges only for
 * filters whose checkbox is ticked. print always sends both ends of each range along with a
 * FILTRAR_ flag, adds the closing text and status code, lets the report-options service adjust the
 * map for the selected menu node, and then exports. initFields must run after initComponents
 * because it wires the components that method creates.
 */
package mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ListagemChequesTerceirosCarteiraCobrancaFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(ListagemChequesTerceirosCarteiraCobrancaFrame.class);

    /**
     * Order matters: initFields uses fields that initComponents assigns, so swapping the calls
     * would dereference nulls.
     */
    public ListagemChequesTerceirosCarteiraCobrancaFrame() {

        initComponents();
        initFields();
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // Each filter checkbox drives the visibility of its input panel, so the range fields are
        // on screen only while that filter is enabled.
        chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataDeVencimento, true);
        chkFiltrarCarteiraCobranca.addComponentToControlVisibility(pnlCarteiraCobranca, true);

        // The range finder needs this DAO to look up carteira de cobrança records by code.
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        rdbTodos.setSelected(true);
    }

    @Override
    public void print(String codFunctionSujas, int tipoRel) {
        try {
            // Raw HashMap of the default report parameters; every filter value below is added to
            // this one map.
            HashMap h = (HashMap) RelatorioService.getDefaultParams(null);

            // Both dates are sent even when the filter is off, and they may then be null; the
            // FILTRAR_DATA_VENCIMENTO flag is what tells the report whether to apply them.
            h.put("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
            h.put("DATA_VENCIMENTO_INICIAL", pnlDataVencimento.getDataInicial());
            h.put("DATA_VENCIMENTO_FINAL", pnlDataVencimento.getDataFinal());

            // Same pattern as the dates: both codes are always sent, and the flag decides whether
            // the range applies.
            h.put("FILTRAR_CARTEIRA_COBRANCA", chkFiltrarCarteiraCobranca.isSelectedFlag());
            h.put("CARTEIRA_COBRANCA_INICIAL", pnlCarteiraCobranca.getIdentificadorCodigoInicial());
            h.put("CARTEIRA_COBRANCA_FINAL", pnlCarteiraCobranca.getIdentificadorCodigoFinal());

            if (rdbNaoCompensado.isSelected()) {
                h.put("STATUS_CHEQUE", (short) -1);
            } else if (rdbCompensado.isSelected()) {
                h.put("STATUS_CHEQUE", (short) 1);
            } else if (rdbDevolvido.isSelected()) {
                h.put("STATUS_CHEQUE", (short) 2);
            } else {
                h.put("STATUS_CHEQUE", Short.valueOf("3"));
            }

            // Closing text built by the fecho panel.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("P_MOSTRAR_OBSERVACAO", chkMostarObservacao.isSelectedFlag());

            // Runs before the export on the same map, so entries the options service sets for the
            // node currently selected in the menu reach the report parameters.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", h)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The report is filled from the path and parameter map alone; this panel passes no
            // data list.
            RelatorioService.exportHibernate(caminhoRelatorio(), h, tipoRel);
        } catch (ExceptionService ex) {
            // Logs the exception class as the message along with the stack trace, then shows a
            // generic error.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Resolves to <report
     * root>/financeiro/listagemchequesterceiroscarteiracobranca/LISTAGEM_CHEQUES_TERC_CARTEIRA_COBRANCA.jasper,
     * with the root taken from the Jasper reports utility.
     */
    private String caminhoRelatorio() {
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "financeiro"
                + File.separator + "listagemchequesterceiroscarteiracobranca" + File.separator + "LISTAGEM_CHEQUES_TERC_CARTEIRA_COBRANCA.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String codFunctionSujas) {
        // The date check comes first, so when both ranges are incomplete only the date message
        // appears; a filter whose box is unticked is never checked.
        if (chkFiltrarDataVencimento.isSelected() && (pnlDataVencimento.getDataInicial() == null || pnlDataVencimento.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
            return false;
        } else if (chkFiltrarCarteiraCobranca.isSelected() && (pnlCarteiraCobranca.getIdentificadorCodigoInicial() == null
                    || pnlCarteiraCobranca.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Carteira de Cobrança Inicial e Final!");
            return false;
        }

        return true;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Builds a single GridBagLayout column. Rows 0 and 1 hold the due-date filter, 7 and 9 the
        // carteira filter, 10 observations, 11 status, 12 the closing text and 13 the print panel.
        // Unused row numbers in between take no space, since GridBagLayout gives empty rows zero
        // height.
        StatusCheque = new ContatoButtonGroup();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        pnlDataDeVencimento = new ContatoPanel();
        pnlDataVencimento = new ContatoRangeDateField();
        pnlFiltrarCarteiraCobranca = new ContatoPanel();
        chkFiltrarCarteiraCobranca = new ContatoCheckBox();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlStatusCheque = new ContatoPanel();
        rdbNaoCompensado = new ContatoRadioButton();
        rdbCompensado = new ContatoRadioButton();
        rdbDevolvido = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlMostarObservacao = new ContatoPanel();
        chkMostarObservacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The bordered sections are 652 pixels wide, with minimum size equal to preferred size, so
        // the stacked sections line up.
        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataDeVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataDeVencimento.setMinimumSize(new Dimension(652, 43));
        pnlDataDeVencimento.setPreferredSize(new Dimension(652, 43));

        pnlDataVencimento.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataDeVencimento.add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataDeVencimento, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCarteiraCobranca.setText("Filtrar Carteira de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCarteiraCobranca.add(chkFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This is the only component with vertical weight, so extra height goes to the last row
        // and the sections above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlStatusCheque.setBorder(BorderFactory.createTitledBorder(null, "Status do Cheque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlStatusCheque.setMinimumSize(new Dimension(652, 45));
        pnlStatusCheque.setPreferredSize(new Dimension(652, 45));

        // Adding the four radio buttons to one group makes them mutually exclusive, which the
        // if-else chain in print relies on when it picks the selected status.
        StatusCheque.add(rdbNaoCompensado);
        rdbNaoCompensado.setText("Não Compensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlStatusCheque.add(rdbNaoCompensado, gridBagConstraints);

        StatusCheque.add(rdbCompensado);
        rdbCompensado.setText("Compensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlStatusCheque.add(rdbCompensado, gridBagConstraints);

        StatusCheque.add(rdbDevolvido);
        rdbDevolvido.setText("Devolvido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlStatusCheque.add(rdbDevolvido, gridBagConstraints);

        StatusCheque.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlStatusCheque.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatusCheque, gridBagConstraints);

        pnlMostarObservacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlMostarObservacao.setMinimumSize(new Dimension(652, 30));
        pnlMostarObservacao.setPreferredSize(new Dimension(652, 30));

        chkMostarObservacao.setText("Mostar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMostarObservacao.add(chkMostarObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlMostarObservacao, gridBagConstraints);
    }
    // Variables declaration - do not modify
    private ContatoButtonGroup StatusCheque;
    private ContatoCheckBox chkFiltrarCarteiraCobranca;
    private ContatoCheckBox chkFiltrarDataVencimento;
    /**
     * Its flag becomes P_MOSTRAR_OBSERVACAO in print.
     */
    private ContatoCheckBox chkMostarObservacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Range finder whose initial and final codes become CARTEIRA_COBRANCA_INICIAL and
     * CARTEIRA_COBRANCA_FINAL; the carteira checkbox shows and hides this panel directly.
     */
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDataDeVencimento;
    /**
     * Date range read both by validation and for the DATA_VENCIMENTO parameters; it sits inside
     * pnlDataDeVencimento, the panel the date checkbox shows and hides.
     */
    private ContatoRangeDateField pnlDataVencimento;
    private ContatoPanel pnlFiltrarCarteiraCobranca;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlMostarObservacao;
    private ContatoPanel pnlStatusCheque;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCompensado;
    private ContatoRadioButton rdbDevolvido;
    private ContatoRadioButton rdbNaoCompensado;
    private ContatoRadioButton rdbTodos;
    // End of variables declaration
    // </editor-fold>
}

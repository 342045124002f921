/*
 * Filter panel for the production-line service-order position listing. Three checkboxes each show
 * or hide a filter area (planned closing dates, issue dates and an OS code range) through item
 * listeners that call the matching enable method, and the constructor aligns the starting
 * visibility. isValidBeforePrint checks only the filters whose checkbox is ticked. print copies
 * every field, ticked or not, into one parameter map, along with the synthetic/analytic choice and
 * the result of completaFechoRelatorioFrame1. It passes that map to the report options service and
 * then exports the Jasper file built by getReport.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemposicaooslinhapro;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemPosicaoOSLinhaProdFrame extends JPanel implements PrintReportListener {

    /*
     * Logger para registro de detalhes da execução
     */
    private Logger logger = Logger.getLogger(this.getClass());

    // Declaração de painéis, labels e campos de texto
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel4;
    /**
     * Shown only while chcFiltrarDAtaEmissao is ticked, through enableFiltrarDataEmissao.
     */
    private ContatoPanel pnlDataEmissao;
    /**
     * Shown only while chcFiltrarDAtaPrevFechamento is ticked, through
     * enableFiltrarDataPrevFechamento.
     */
    private ContatoPanel pnlDataPrevFechamento;
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    /**
     * Holds both OS finders and is shown only while chcFiltrarOS is ticked, through
     * enableFiltrarOS.
     */
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinalEmissao;
    private ContatoDateTextField txtDataFinalPrevFechamento;
    private ContatoDateTextField txtDataInicialEmissao;
    private ContatoDateTextField txtDataInicialPrevFechamento;

    /**
     * initComponents must come first, because every later statement uses the components it
     * creates.
     */
    public ListagemPosicaoOSLinhaProdFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Item listeners fire only when a checkbox's state changes, so these explicit calls bring
        // the two date panels into line with the checkboxes' initial state.
        enableFiltrarDataEmissao();
        enableFiltrarDataPrevFechamento();
        // The OS panel is hidden directly here rather than through enableFiltrarOS; from then on
        // the chcFiltrarOS listener keeps it in step.
        pnlProdutos.setVisible(false);

        // Both finders search the same entity through the same DAO, so the initial and final codes
        // come from one set of service orders.
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());

        // Besides the pnlProdutos listener, both finders are also registered with chcFiltrarOS's
        // own visibility control.
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);

        // Synthetic is the default listing type, so SINTETICO_ANALITICO is 0 unless the user picks
        // analytic.
        rdbSintetico.setSelected(true);
    }

    private void initComponents() {

        TipoListagem = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialEmissao = new ContatoDateTextField();
        txtDataFinalEmissao = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chcFiltrarDAtaEmissao = new ContatoCheckBox();
        pnlProdutos = new ContatoPanel();
        pnlOSFinal = new SearchEntityFrame();
        pnlOSInicial = new SearchEntityFrame();
        chcFiltrarOS = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataInicialPrevFechamento = new ContatoDateTextField();
        txtDataFinalPrevFechamento = new ContatoDateTextField();

        // Main column layout, all in gridx 0: planned-closing checkbox (row 3) and its panel (row
        // 4), issue-date checkbox (row 6) and panel (row 7), OS checkbox (row 9) and panel (row
        // 10), listing type (row 13), closing frame (row 14), label (row 15) and print panel (row
        // 16). GridBagLayout gives rows with no components zero height, so the gaps in the
        // numbering add no space.
        setLayout(new GridBagLayout());

        pnlDataEmissao.setMinimumSize(new Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        // Both radio buttons join TipoListagem, so the pair acts as a single choice.
        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel4, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Emissão");
        // Each tick or untick re-runs enableFiltrarDataEmissao, which keeps pnlDataEmissao visible
        // exactly when the box is ticked.
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        pnlProdutos.setMinimumSize(new Dimension(600, 100));
        pnlProdutos.setPreferredSize(new Dimension(600, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);
        pnlProdutos.add(pnlOSInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarOS, gridBagConstraints);

        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel row has vertical weight, so it absorbs the spare height, and NORTH
        // keeps it directly under the label.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

    }

    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    @Override
    public void print(String name, int op) {
        try {
            // Keys must match the Jasper report's parameter names.
            HashMap h = new HashMap();
            // Parametros Gerais
            h.put("FILTRAR_DATA_EMISSAO", chcFiltrarDAtaEmissao.isSelectedFlag());
            // Dates are sent even when their filter is unticked and may be null; the report must
            // rely on the FILTRAR_* flags to decide whether to apply them.
            h.put("DATA_INICIAL_EMISSAO", txtDataInicialEmissao.getDate());
            h.put("DATA_FINAL_EMISSAO", txtDataFinalEmissao.getDate());
            h.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_PREV_FECH", txtDataInicialPrevFechamento.getDate());
            h.put("DATA_FINAL_PREV_FECH", txtDataFinalPrevFechamento.getDate());
            h.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            // The code is read from each finder's identifier text field, while isValidBeforePrint
            // checks the finder's getValue instead.
            h.put("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            h.put("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            // Analytic maps to 1 and anything else to 0; for example, the constructor's default of
            // synthetic sends 0.
            h.put("SINTETICO_ANALITICO", rdbAnalitico.isSelected() ? 1 : 0);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The same map instance, with the selected menu node, is handed to the options service
            // before being used for the export.
            ServiceFactory.getServiceOpcoesRelatorio()
                    .execute(CoreRequestContext.newInstance().setAttribute("params", h)
                            .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * The result is the base report path followed by manufatura, linhaproducao, listagens,
     * listagemposicaooslinhaprod and LISTAGEM_POSICAO_OS_LINHA_PROD.jasper, joined with the
     * platform separator.
     */
    private String getReport() {
        StringBuilder b = new StringBuilder();
        // The report utility is initialised with the logged company immediately before its path is
        // read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        b.append(CoreReportUtil.getPathReports());
        b.append(File.separator);
        b.append("manufatura");
        b.append(File.separator);
        b.append("linhaproducao");
        b.append(File.separator);
        b.append("listagens");
        b.append(File.separator);
        b.append("listagemposicaooslinhaprod");
        b.append(File.separator);
        b.append("LISTAGEM_POSICAO_OS_LINHA_PROD.jasper");

        return b.toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in a fixed order: planned closing dates, then issue dates, then OS codes. The
        // first failure shows a message, moves focus and returns false, so later problems appear
        // only on the next attempt.
        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDataInicialPrevFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Inicial Obrigatorio");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalPrevFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Final Obrigatorio");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
            // The check uses after, so equal dates are accepted; when the start is later than the
            // end, focus goes to the final date field.
            if (txtDataInicialPrevFechamento.getDate().after(txtDataFinalPrevFechamento.getDate())) {
                DialogsHelper.showError(" Data Prev. Fechamento Inicial menor que Data Prev. Fechamento Final");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDAtaEmissao.isSelected()) {
            if (txtDataInicialEmissao.getDate() == null) {
                DialogsHelper.showError("Campo Data Inicial Obrigatorio");
                txtDataInicialEmissao.requestFocus();
                return false;
            }
            if (txtDataFinalEmissao.getDate() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
            // Same rule as for the planned closing dates: equal issue dates pass, and a reversed
            // range focuses the final field.
            if (txtDataInicialEmissao.getDate().after(txtDataFinalEmissao.getDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }
        // Both OS finders must hold a value; there is no comparison between the initial and final
        // codes.
        if (chcFiltrarOS.isSelected()) {
            if (pnlOSInicial.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlOSInicial.requestFocus();
                return false;
            }
            if (pnlOSFinal.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlOSFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Visibility always mirrors the checkbox, both when it is ticked and when it is cleared, so
     * calling this at any time is idempotent.
     */
    private void enableFiltrarDataEmissao() {
        boolean b = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(b);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean b = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(b);
    }

    /**
     * This toggles only the container; the two finders inside it also respond to chcFiltrarOS
     * through the registration made in the constructor.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(b);
    }

    
}

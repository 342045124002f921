/*
 * Swing panel that collects the filter choices for a production-by-product listing, checks them,
 * and exports a compiled Jasper report. The constructor builds the widgets in initComponents,
 * registers the panel as the print panel's listener, and gives the product, species, sub-species
 * and company finders their DAOs. Each date or product filter has a checkbox that shows or hides
 * its input panel, either through the enable methods called from item listeners or through
 * addComponentToControlVisibility. isValidBeforePrint checks the chosen ranges, and print puts all
 * of them into one parameter map. That map is passed to the report-options service and then to
 * RelatorioService.exportHibernate together with the .jasper path built by getReport.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeproducaoporproduto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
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

/**
 * Implements PrintReportListener so the PrintReportPanel added in initComponents can call back
 * into isValidBeforePrint and print; the link is made in the constructor through setListener.
 */
public class ListagemProducaoPorProdutoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Button group holding rdbSintetico and rdbAnalitico, so only one listing type can be selected
     * at a time; print reads only rdbAnalitico to set TIPO_REL.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaFechamento;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarDataFechamentoEvento;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataFechamento;
    /**
     * Range widget for the event closing date; unlike the other three date filters it has a single
     * control for both ends and is read through getDataInicial and getDataFinal.
     */
    private ContatoRangeDateTimeField pnlDataFechamentoEvento;
    private ContatoPanel pnlDataPrevFechamento;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    /**
     * Container for the two product finders; its visibility follows chcFiltrarProduto through
     * enableFiltrarOS.
     */
    private ContatoPanel pnlOS;
    private SearchEntityFrame pnlProdutoFinal;
    private SearchEntityFrame pnlProdutoInicial;
    private RangeEntityFinderFrame pnlSubEspecie;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinalEmissao;
    private ContatoDateTextField txtDataFinalFechamento;
    private ContatoDateTextField txtDataFinalPrevFechamento;
    private ContatoDateTextField txtDataInicialEmissao;
    private ContatoDateTextField txtDataInicialFechamento;
    private ContatoDateTextField txtDataInicialPrevFechamento;

    /**
     * initComponents must run first, since every later statement uses the fields it creates;
     * selecting rdbAnalitico makes the analytic listing the default, so a first print sends
     * TIPO_REL 1.
     */
    public ListagemProducaoPorProdutoFrame() {
        initComponents();
        this.printReportPanelListagem.setListener(this);
        this.rdbAnalitico.setSelected(true);
        this.putClientProperty("ACCESS", -10);

        // Runs the three date visibility methods once, so each date panel starts out matching its
        // checkbox; afterwards the item listeners keep them in step.
        this.enableFiltrarDataEmissao();
        this.enableFiltrarDataFechamento();
        this.enableFiltrarDataPrevFechamento();

        // The product container is hidden outright here, and enableFiltrarOS shows it again once
        // the product checkbox is ticked.
        this.pnlOS.setVisible(false);
        this.pnlProdutoFinal.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        this.pnlProdutoInicial.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());

        // Both product finders are tied to the product checkbox twice over: directly here, and
        // through their parent pnlOS in enableFiltrarOS.
        this.chcFiltrarProduto.addComponentToControlVisibility(pnlProdutoInicial);
        this.chcFiltrarProduto.addComponentToControlVisibility(pnlProdutoFinal);

        this.chcFiltrarDataFechamentoEvento.addComponentToControlVisibility(pnlDataFechamentoEvento);

        // Species, sub-species and company have no item listener of their own, so these calls are
        // the only thing that links each checkbox to its range finder.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);

        // Each range finder gets the DAO it searches; without these calls the finders have no
        // source to look codes up in.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
    }

    /**
     * Lays the form out as one GridBagLayout column. The gridy values set the top-to-bottom order:
     * event close filter at rows 0–1, close date at 2–3, forecast close at 5–6, emission at 8–9,
     * product at 11–12, species, sub-species and company at 13–18, listing type at 19, closing
     * text at 23, the report label at 24 and the print panel at 25. Gaps in the numbering take up
     * no space.
     */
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
        pnlOS = new ContatoPanel();
        pnlProdutoFinal = new SearchEntityFrame();
        pnlProdutoInicial = new SearchEntityFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataInicialPrevFechamento = new ContatoDateTextField();
        txtDataFinalPrevFechamento = new ContatoDateTextField();
        chcFiltrarDAtaFechamento = new ContatoCheckBox();
        pnlDataFechamento = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataInicialFechamento = new ContatoDateTextField();
        txtDataFinalFechamento = new ContatoDateTextField();
        chcFiltrarDataFechamentoEvento = new ContatoCheckBox();
        pnlDataFechamentoEvento = new ContatoRangeDateTimeField();
        chcFiltrarEspecie = new ContatoCheckBox();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlSubEspecie = new RangeEntityFinderFrame();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();

        // Every later add call on the panel itself relies on this GridBagLayout being in place
        // first.
        setLayout(new GridBagLayout());

        // The three plain date panels use the same 244 by 40 size and a two-by-two grid, with
        // labels in row 0, inputs in row 1, and a 3-pixel left inset on the right-hand column.
        pnlDataEmissao.setMinimumSize(new Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        // Default constraints place components with relative gridx and gridy, so the two labels
        // fall side by side in the first row.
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
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        // Adding each radio button to TipoListagem before it is placed in the panel makes them
        // mutually exclusive.
        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(contatoPanel4, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Emissão");
        // The item listener fires on both check and uncheck, so the emission panel's visibility
        // follows every change.
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        pnlOS.setMinimumSize(new Dimension(700, 100));
        pnlOS.setPreferredSize(new Dimension(700, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Inside pnlOS the final-product finder is given row 1 explicitly, while the initial
        // finder takes default relative constraints.
        pnlOS.add(pnlProdutoFinal, gridBagConstraints);

        pnlOS.add(pnlProdutoInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlOS, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Produto");
        chcFiltrarProduto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(chcFiltrarProduto, gridBagConstraints);

        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        // This is the only component with a nonzero weighty, so GridBagLayout gives all extra
        // vertical space to its row; the NORTH anchor keeps the panel at the top of that row,
        // under its label.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        add(contatoLabel13, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaFechamento.setText("Filtrar por Data Fechamento");
        chcFiltrarDAtaFechamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarDAtaFechamento, gridBagConstraints);

        pnlDataFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataFechamento.setPreferredSize(new Dimension(244, 40));

        contatoLabel9.setText("Data Inicial");
        pnlDataFechamento.add(contatoLabel9, new GridBagConstraints());

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataFechamento.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataInicialFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataFechamento.add(txtDataFinalFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataFechamento, gridBagConstraints);

        chcFiltrarDataFechamentoEvento.setText("Filtrar Data Fechamento Evento");
        // This checkbox is added with default constraints and has no item listener; its range
        // panel is shown and hidden by addComponentToControlVisibility in the constructor.
        add(chcFiltrarDataFechamentoEvento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;

        add(pnlDataFechamentoEvento, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcFiltrarEspecie, gridBagConstraints);

        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        chcFiltrarSubEspecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarSubEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlSubEspecie, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlEmpresa, gridBagConstraints);
    }

    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    private void chcFiltrarDAtaFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataFechamento();
    }

    private void chcFiltrarSubEspecieActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Puts every filter into one map whether or not its checkbox is ticked, so the report has to
     * look at each FILTRAR_ flag before using the matching range values. Species, sub-species and
     * company give their codes through getIdentificadorCodigoInicial and
     * getIdentificadorCodigoFinal, while products give theirs through each finder's code text
     * field. The map goes first to the report-options service with the selected menu node, and
     * then to the export with the operation code op. If either call throws ExceptionService, the
     * error is logged and a dialog is shown, and no export takes place when the options call
     * fails.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Each of the four date filters sends a flag plus start and end dates. With the filter
            // off, the dates are whatever the fields still hold, which can be null.
            h.put("FILTRAR_DATA_EMISSAO", chcFiltrarDAtaEmissao.isSelectedFlag());
            h.put("DATA_INICIAL_EMISSAO", txtDataInicialEmissao.getDate());
            h.put("DATA_FINAL_EMISSAO", txtDataFinalEmissao.getDate());

            h.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_PREV_FECH", txtDataInicialPrevFechamento.getDate());
            h.put("DATA_FINAL_PREV_FECH", txtDataFinalPrevFechamento.getDate());

            h.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDAtaFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_FECHAMENTO", txtDataInicialFechamento.getDate());
            h.put("DATA_FINAL_FECHAMENTO", txtDataFinalFechamento.getDate());

            h.put("FILTRAR_DATA_FECH_EVT", chcFiltrarDataFechamentoEvento.isSelectedFlag());
            h.put("DATA_INICIAL_FECH_EVT", pnlDataFechamentoEvento.getDataInicial());
            h.put("DATA_FINAL_FECH_EVT", pnlDataFechamentoEvento.getDataFinal());

            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            h.put("ID_PRODUTO_INICIAL", pnlProdutoInicial.getTxtIdentificadorCodigo().getValue());
            h.put("ID_PRODUTO_FINAL", pnlProdutoFinal.getTxtIdentificadorCodigo().getValue());

            h.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            h.put("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            h.put("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            h.put("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            h.put("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            h.put("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

            h.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            h.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            // The closing text comes from the CompletaFechoRelatorioFrame shown at row 23 of the
            // form.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // TIPO_REL is a short: 1 when the analytic button is selected and 0 otherwise, which
            // given the button group means synthetic.
            h.put("TIPO_REL", this.rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            // Runs before exportHibernate and gets the same map h, along with the menu node that
            // was open when print was called.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the absolute path of the compiled report under the company's report root.
     * CoreReportUtil.instance is called with the logged-in company before getPathReports, so the
     * root belongs to that company. With a root of R on a system whose separator is "/", the
     * result is
     * R/manufatura/linhaproducao/listagens/listagemproducaoporproduto/LISTAGEM_PRODUCAO_POR_PRODUTO.jasper.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).
                append(File.separator).append("manufatura").
                append(File.separator).append("linhaproducao").
                append(File.separator).append("listagens").
                append(File.separator).append("listagemproducaoporproduto").
                append(File.separator).append("LISTAGEM_PRODUCAO_POR_PRODUTO.jasper").
                toString();
    }

    /**
     * Checks the filters in a fixed order: event close, close, forecast close, emission, then
     * product, then the three range finders. It stops at the first failure, showing a message and
     * usually moving focus to the field at fault. A date range is rejected when a ticked filter
     * has a null end or when the start is after the end; equal dates pass. For example, start day
     * 10 and end day 9 fails, while both on day 10 passes.
     */
    public boolean isValidBeforePrint(String name) {

        // The event range widget gets the focus as a whole, since its two ends are not separate
        // fields here.
        if (chcFiltrarDataFechamentoEvento.isSelected()) {
            if (pnlDataFechamentoEvento.getDataInicial() == null) {
                DialogsHelper.showError("Campo Data Fechamento Evento Inicial Obrigatorio");
                pnlDataFechamentoEvento.requestFocus();
                return false;
            }
            if (pnlDataFechamentoEvento.getDataFinal() == null) {
                DialogsHelper.showError("Campo Data Fechamento Evento Final Obrigatorio");
                pnlDataFechamentoEvento.requestFocus();
                return false;
            }
            if (pnlDataFechamentoEvento.getDataInicial().after((Date) pnlDataFechamentoEvento.getDataFinal())) {
                DialogsHelper.showError(" Data Fechamento Evento Inicial menor que Data Fechamento Evento Final");
                pnlDataFechamentoEvento.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDAtaFechamento.isSelected()) {
            if (txtDataInicialFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Inicial Obrigatorio");
                txtDataInicialFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Final Obrigatorio");
                txtDataFinalFechamento.requestFocus();
                return false;
            }
            // The order checks use Date.after, which is strict, so a one-day range where start
            // equals end is allowed.
            if (txtDataInicialFechamento.getDate().after(txtDataFinalFechamento.getDate())) {
                DialogsHelper.showError(" Data Fechamento Inicial menor que Data Fechamento Final");
                // On an order error the focus goes to the final date field, not the initial one.
                txtDataFinalFechamento.requestFocus();
                return false;
            }
        }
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
            if (txtDataInicialEmissao.getDate().after(txtDataFinalEmissao.getDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }

        // The product filter only requires both finders to hold a value; the two products are not
        // compared with each other here.
        if (chcFiltrarProduto.isSelected()) {
            if (pnlProdutoInicial.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlProdutoInicial.requestFocus();
                return false;
            }
            if (pnlProdutoFinal.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlProdutoFinal.requestFocus();
                return false;
            }
        }

        // Species, sub-species and company are checked whether or not their checkboxes are ticked,
        // and each finder's own isValidInfo decides the outcome. Any false result cancels the
        // print.
        if (!pnlEspecie.isValidInfo()) {
            return false;
        }

        if (!pnlSubEspecie.isValidInfo()) {
            return false;
        }

        if (!pnlEmpresa.isValidInfo()) {
            return false;
        }

        return true;
    }

    /**
     * Shows the emission date panel only while its checkbox is ticked. It is called by the
     * constructor and by the item listener.
     */
    private void enableFiltrarDataEmissao() {
        boolean b = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(b);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean b = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(b);
    }

    private void enableFiltrarDataFechamento() {
        boolean b = chcFiltrarDAtaFechamento.isSelected();
        pnlDataFechamento.setVisible(b);
    }

    /**
     * Shows or hides the whole product container, and so both finders, according to the product
     * checkbox.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarProduto.isSelected();
        pnlOS.setVisible(b);
    }
}

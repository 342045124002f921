/*
 * Builds the filter screen for a production-schedule listing report and hands the chosen filters
 * to the report export. Four optional filters exist: two date ranges, a productive-cell range and
 * a service-order range, and each is switched on by a checkbox that shows or hides its inputs. The
 * panel registers itself as the listener of its PrintReportPanel, which calls back into
 * isValidBeforePrint and print. print packs every flag and value into one parameter map, passes it
 * with the selected menu node to the "setarParametrosRelatorio" service operation, and then
 * exports the compiled report whose path getReport assembles.
 */
package mentor.personalizacao.tecborr.listagemRelatorioCronogramaProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Map;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemRelatorioCronogramaRelatorioProducaoFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * The call order matters: initComponents creates every field the later steps use. The two
     * enable calls then set the date panels' visibility from the checkboxes' starting state,
     * because the item listeners only react to later changes.
     */
    public ListagemRelatorioCronogramaRelatorioProducaoFrame() {
        initComponents();
        initPropriets();
        initPanels();
        enableFiltrarDataEmissao();
        enableFiltrarDataPrevFechamento();
    }
    /**
     * Field initializers run before the constructor body, so the logger exists before print can
     * ever use it, even though it is declared after the constructor.
     */
    Logger logger = Logger.getLogger(getClass());

    /**
     * Creates the widgets and places them in one GridBagLayout column. Only the relative gridy
     * order matters, because rows with no component take no height. Top to bottom the rows are:
     * the closing-forecast checkbox (3) and its panel (4), the start-forecast checkbox (6) and its
     * panel (7), the cell checkbox (10) and its range (12), the OS checkbox (13) and its range
     * (14), then the report closing block (15) and the print panel (54).
     */
    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarCelulaProdutiva = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataInicialPrevFechamento = new ContatoDateTimeTextField();
        txtDataFinalPrevFechamento = new ContatoDateTimeTextField();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        chcFiltrarDAtaEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialPrevInicio = new ContatoDateTimeTextField();
        txtDataFinalPrevInicio = new ContatoDateTimeTextField();
        chcFiltrarOS = new ContatoCheckBox();
        pnlOrdemServico = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        // Anchor 11 is GridBagConstraints.NORTH, and weighty 1.0 makes this last row take all
        // spare height. The filters therefore stay packed at the top, and the print panel sits
        // directly under them.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarCelulaProdutiva.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlCelulaProdutiva, gridBagConstraints);

        // Minimum and preferred size are fixed at 244x40, so the panel keeps its slot whether or
        // not its fields are filled.
        pnlDataPrevFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        // The labels get default constraints with relative gridx, so "Data Inicial" and "Data
        // Final" sit side by side on row 0. The date fields below use explicit columns 0 and 1 on
        // row 1, placing each field under its own label.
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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        // Each toggle re-runs the matching enable method, so the date panel appears or disappears
        // immediately.
        chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        // The "Prev. início" checkbox drives pnlDataEmissao and the txtData…PrevInicio fields, so
        // the Emissao names here refer to the start-forecast filter.
        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Prev. início produção");
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        // Built like the closing-forecast panel above: labels on row 0 and the initial and final
        // fields on row 1, with a 3-pixel gap before the second column.
        pnlDataEmissao.setMinimumSize(new Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);

        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialPrevInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalPrevInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcFiltrarOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlOrdemServico, gridBagConstraints);
    }

    /**
     * The item event itself is ignored, because the handler only re-reads the checkbox state.
     */
    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBox chcFiltrarCelulaProdutiva;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarOS;
    private RangeEntityFinderFrame pnlOrdemServico;
    private PrintReportPanel printReportPanel1;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataPrevFechamento;
    private ContatoDateTimeTextField txtDataFinalPrevFechamento;
    private ContatoDateTimeTextField txtDataInicialPrevFechamento;
    private ContatoDateTimeTextField txtDataFinalPrevInicio;
    private ContatoDateTimeTextField txtDataInicialPrevInicio;

    private void initPropriets() {
        // Without this registration the print panel would never call isValidBeforePrint or print
        // on this screen.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * For the cell and OS filters, the checkbox is told which range finder's visibility to
     * control. Each finder is also given the DAO it uses for lookups.
     */
    private void initPanels() {
        chcFiltrarCelulaProdutiva.addComponentToControlVisibility(pnlCelulaProdutiva);
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());

        chcFiltrarOS.addComponentToControlVisibility(pnlOrdemServico);
        pnlOrdemServico.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());

    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Checks only the filters whose checkbox is selected, in screen order. The first problem shows
     * an error, moves focus to the offending field and returns false, so the user fixes one
     * problem at a time. Inputs of unselected filters are not checked at all.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (this.chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (this.txtDataInicialPrevFechamento.getDate() == null) {
                DialogsHelper.showError("O Campo data inicial de previsão de fechamento é obrigatório!");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            } else if (this.txtDataFinalPrevFechamento.getDate() == null) {
                DialogsHelper.showError("O Campo data final previsão de fechamento é obrigatório!");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            } else if (this.txtDataInicialPrevFechamento.getDate().after(txtDataFinalPrevFechamento.getDate())) {
                DialogsHelper.showError("O Campo data final previsão de fechamento deve ser maior que a inicial!");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }

        if (this.chcFiltrarDAtaEmissao.isSelected()) {
            if (this.txtDataInicialPrevInicio.getDate() == null) {
                DialogsHelper.showError("O Campo data inicial de previsão de inicio é obrigatório!");
                txtDataInicialPrevInicio.requestFocus();
                return false;
            } else if (this.txtDataFinalPrevInicio.getDate() == null) {
                DialogsHelper.showError("O Campo data final previsão de inicio é obrigatório!");
                txtDataFinalPrevInicio.requestFocus();
                return false;
            } else if (this.txtDataFinalPrevInicio.getDate().before(txtDataInicialPrevInicio.getDate())) {
                DialogsHelper.showError("O Campo data final previsão de inicio deve ser maior que a inicial!");
                txtDataFinalPrevInicio.requestFocus();
                return false;
            }
        }
        if (this.chcFiltrarCelulaProdutiva.isSelected()) {
            // Whether a range is acceptable is decided entirely by the range finder. This method
            // only stops the print when the finder reports invalid input.
            if (!this.pnlCelulaProdutiva.isValidInfo()) {
                return false;
            }
        }

        if (this.chcFiltrarOS.isSelected()) {
            if (!this.pnlOrdemServico.isValidInfo()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // Values are sent even for unselected filters, such as dates left in a hidden panel, so
        // the report needs the FILTRAR_* flags to know which ranges to apply. The attribute names
        // are the keys the report parameters are looked up by, so renaming one here breaks the
        // matching filter.
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            requestContext.setAttribute("FILTRAR_DATA_PREV_FECH", this.chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            requestContext.setAttribute("DATA_PREV_FECH_INICIAL", this.txtDataInicialPrevFechamento.getDate());
            requestContext.setAttribute("DATA_PREV_FECH_FINAL", this.txtDataFinalPrevFechamento.getDate());

            requestContext.setAttribute("FILTRAR_DATA_PREV_INICIO", this.chcFiltrarDAtaEmissao.isSelectedFlag());
            requestContext.setAttribute("DATA_PREV_INICIO_INICIAL", this.txtDataInicialPrevInicio.getDate());
            requestContext.setAttribute("DATA_PREV_INICIO_FINAL", this.txtDataFinalPrevInicio.getDate());

            requestContext.setAttribute("FILTRAR_CELULA_PRODUTIVA", this.chcFiltrarCelulaProdutiva.isSelectedFlag());
            requestContext.setAttribute("ID_CELULA_INICIAL", this.pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_CELULA_FINAL", this.pnlCelulaProdutiva.getIdentificadorCodigoFinal());

            requestContext.setAttribute("FILTRAR_OS", this.chcFiltrarOS.isSelectedFlag());
            requestContext.setAttribute("OS_INICIAL", this.pnlOrdemServico.getIdentificadorCodigoInicial());
            requestContext.setAttribute("OS_FINAL", this.pnlOrdemServico.getIdentificadorCodigoFinal());

            // The same map object goes to both the options service and the export, so both see an
            // identical parameter set.
            Map params = requestContext.toHashMap();

            // Runs before the export. If this call throws ExceptionService, the export below is
            // skipped and the error dialog is shown instead.
            ServiceFactory.getServiceOpcoesRelatorio()
                    .execute(
                            CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                            "setarParametrosRelatorio");

            // op comes unchanged from the print panel and is handed straight to the export. The
            // name argument is not used.
            RelatorioService.exportHibernate(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Joins the configured report root and a fixed subfolder chain with File.separator. For
     * example, root R gives
     * R/manufatura/sobencomenda/listagens/listagemcronogramaproducao/LISTAGEM_RELATORIO_CRONOGRAMA_PRODUCAO.jasper
     * on Unix, with backslashes on Windows.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();

        // Called first so that getPathReports is read after the utility has been set up for the
        // logged company.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator).append("manufatura")
                .append(File.separator).append("sobencomenda")
                .append(File.separator).append("listagens")
                .append(File.separator).append("listagemcronogramaproducao")
                .append(File.separator).append("LISTAGEM_RELATORIO_CRONOGRAMA_PRODUCAO.jasper")
                .toString();
    }

    @Override
    public void afterShow() throws FrameDependenceException {

    }

    /**
     * Hiding the panel does not clear its fields. print still sends those dates, but the report is
     * told to ignore them through the false filter flag.
     */
    private void enableFiltrarDataEmissao() {
        boolean visible = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(visible);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean visible = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(visible);
    }

    /**
     * Only toggles visibility, like the date helpers. The OS range values are likewise left in
     * place when it is hidden.
     */
    private void enableFiltrarOS() {
        boolean visible = chcFiltrarOS.isSelected();
        pnlOrdemServico.setVisible(visible);
    }
}

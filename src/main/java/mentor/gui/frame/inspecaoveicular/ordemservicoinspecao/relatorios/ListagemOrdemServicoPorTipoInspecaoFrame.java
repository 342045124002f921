/*
 * Builds a Swing form for filtering and printing a listing of inspection service orders, and sends
 * the chosen filters to the inspection service to produce a JasperReports document. The
 * constructor first lays out the widgets, then ties each filter checkbox to the panel holding its
 * inputs, preselects the default status and ordering, gives the two range finders their DAOs and
 * loads the inspection-type combo. The panel registers itself as the listener of its
 * PrintReportPanel. Through that hook, isValidBeforePrint checks that every enabled filter has its
 * values. print packs checkbox flags, ranges, status, ordering and report defaults into one
 * CoreRequestContext, then exports the returned JasperPrint or reports an empty result.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Acts as the PrintReportListener of its own printReportPanel, so the print callbacks of that
 * panel land in print and isValidBeforePrint below.
 */
public class ListagemOrdemServicoPorTipoInspecaoFrame extends JPanel implements PrintReportListener {

    /**
     * Shared by print and preencherTipoInspecao to log service failures that are also shown, or
     * silently swallowed, in the UI.
     */
    private Logger logger = Logger.getLogger(ListagemOrdemServicoPorTipoInspecaoFrame.class);
    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarTipoInspecao;
    /**
     * Holds TipoInspecao objects rather than text, so print can cast the selected item back and
     * read its identifier.
     */
    private ContatoComboBox cmbTipoInspecao;
    /**
     * Its getResult() is sent unchanged as the FECHO attribute of every print request.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    /**
     * Each group keeps its four radio buttons mutually exclusive; initFields preselects one in
     * each, so exactly one STATUS and one ORDENAR value is always sent.
     */
    private ContatoButtonGroup groupOrdenar;
    private ContatoButtonGroup groupStatus;
    private RangeEntityFinderFrame pnlCliente;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlDataEmissaoOrdemServico;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarTipoInspecao;
    private ContatoPanel pnlOrdenar;
    private ContatoPanel pnlStatus;
    private ContatoPanel pnlTipoInspecao;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbBloqueada;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbMaiorValor;
    private ContatoRadioButton rdbMenorValor;
    private ContatoRadioButton rdbNumeroOS;
    private ContatoRadioButton rdbRegular;
    private ContatoRadioButton rdbTodas;

    /**
     * initComponents must run first, because initFields dereferences fields that are only created
     * there and would fail with a NullPointerException otherwise.
     */
    public ListagemOrdemServicoPorTipoInspecaoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        printReportPanel.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // The date checkbox is linked to the outer pnlDataEmissaoOrdemServico wrapper, not to the
        // inner range field; the other three are linked directly to their finder or combo panels.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoOrdemServico, Boolean.TRUE);
        chkFiltrarCliente.addComponentToControlVisibility(pnlCliente, Boolean.TRUE);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, Boolean.TRUE);
        chkFiltrarTipoInspecao.addComponentToControlVisibility(pnlTipoInspecao, Boolean.TRUE);

        // Buttons in a button group start with none selected. Without these two calls the if/else
        // chains in print would match nothing, and STATUS and ORDENAR would be left off the
        // request.
        rdbRegular.setSelected(true);
        rdbDataEmissao.setSelected(true);

        // The client finder searches tomador/prestador records. Its start and end identifiers are
        // what print sends as CLIENTE_INICIAL and CLIENTE_FINAL.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        // Loaded last, after cmbTipoInspecao exists and the DAOs are set. A failure here only logs
        // and leaves the combo unfilled.
        preencherTipoInspecao();

    }

    /**
     * Lays everything out in one column (gridx 0); vertical order comes from gridy, not from the
     * order of the add calls. Rows run date checkbox 0, date range 1, client checkbox 2, client
     * finder 3, company checkbox 4, company finder 5, type checkbox 9, type combo 10, status 19,
     * ordering 20, closing text 22, print panel 23. GridBagLayout gives rows with no component
     * zero height, so the gaps in gridy leave no blank space.
     */
    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        groupOrdenar = new ContatoButtonGroup();
        pnlDataEmissaoOrdemServico = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlFiltrarCliente = new ContatoPanel();
        chkFiltrarCliente = new ContatoCheckBox();
        pnlStatus = new ContatoPanel();
        rdbRegular = new ContatoRadioButton();
        rdbBloqueada = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();
        pnlOrdenar = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbNumeroOS = new ContatoRadioButton();
        rdbMaiorValor = new ContatoRadioButton();
        rdbMenorValor = new ContatoRadioButton();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        pnlFiltrarTipoInspecao = new ContatoPanel();
        chkFiltrarTipoInspecao = new ContatoCheckBox();
        pnlTipoInspecao = new ContatoPanel();
        cmbTipoInspecao = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // An empty titled border draws a frame with no caption. The shared 652-pixel width keeps
        // the filter strips the same width.
        pnlDataEmissaoOrdemServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoOrdemServico.setMinimumSize(new Dimension(652, 52));
        pnlDataEmissaoOrdemServico.setPreferredSize(new Dimension(652, 52));

        pnlDataEmissao.setMinimumSize(new Dimension(203, 80));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Anchored NORTH so the range field sits at the top of its bordered wrapper.
        pnlDataEmissaoOrdemServico.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataEmissaoOrdemServico, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        // fill HORIZONTAL with weightx 1.0 stretches the checkbox across its strip. The 5-pixel
        // left inset keeps its text off the border; the same pattern is repeated for each filter
        // strip.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 4 puts the company checkbox below the client finder (row 3), even though it is added
        // earlier in the code.
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCliente.setText("Filtrar Tomador/Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCliente.add(chkFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status"));

        // Adding each button to groupStatus before placing it in pnlStatus makes the four status
        // choices exclusive. The buttons then sit side by side with default constraints.
        groupStatus.add(rdbRegular);
        rdbRegular.setText("Regular");
        pnlStatus.add(rdbRegular, new GridBagConstraints());

        groupStatus.add(rdbBloqueada);
        rdbBloqueada.setText("Bloqueada");
        pnlStatus.add(rdbBloqueada, new GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        pnlStatus.add(rdbCancelada, new GridBagConstraints());

        groupStatus.add(rdbTodas);
        rdbTodas.setText("Todas");
        pnlStatus.add(rdbTodas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlStatus, gridBagConstraints);

        pnlOrdenar.setBorder(BorderFactory.createTitledBorder("Ordenar"));

        // Same pattern as the status panel. The label order here matches the codes 0 to 3 that
        // print assigns to ORDENAR.
        groupOrdenar.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissão");
        pnlOrdenar.add(rdbDataEmissao, new GridBagConstraints());

        groupOrdenar.add(rdbNumeroOS);
        rdbNumeroOS.setText("Numero da OS");
        pnlOrdenar.add(rdbNumeroOS, new GridBagConstraints());

        groupOrdenar.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        pnlOrdenar.add(rdbMaiorValor, new GridBagConstraints());

        groupOrdenar.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        pnlOrdenar.add(rdbMenorValor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlOrdenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel all leftover vertical space, so every row above stays
        // packed toward the top of the form.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel, gridBagConstraints);

        pnlFiltrarTipoInspecao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoInspecao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoInspecao.setPreferredSize(new Dimension(652, 30));
        chkFiltrarTipoInspecao.setText("Filtrar Tipo de Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTipoInspecao.add(chkFiltrarTipoInspecao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoInspecao, gridBagConstraints);

        // Unlike the blank filter borders, this one has a centered caption above the combo.
        pnlTipoInspecao.setBorder(BorderFactory.
                createTitledBorder(null, "Tipo de Inspeção", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoInspecao.setMinimumSize(new Dimension(50, 50));
        pnlTipoInspecao.setPreferredSize(new Dimension(50, 50));
        pnlTipoInspecao.add(cmbTipoInspecao, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoInspecao, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {

            CoreRequestContext requestContext = new CoreRequestContext();

            requestContext.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            requestContext.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            requestContext.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            requestContext.setAttribute("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag());
            requestContext.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            requestContext.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            requestContext.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            requestContext.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            // Report defaults from RelatorioService, requested with a null argument, are sent
            // whole under PARAMETROS.
            requestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // Maps the status radio to a code: Regular 1, Bloqueada 2, Cancelada 3, Todas 0. For
            // example, choosing Cancelada sends STATUS = 3.
            if (rdbRegular.isSelected()) {
                requestContext.setAttribute("STATUS", Short.valueOf("1"));
            } else if (rdbBloqueada.isSelected()) {
                requestContext.setAttribute("STATUS", Short.valueOf("2"));
            } else if (rdbCancelada.isSelected()) {
                requestContext.setAttribute("STATUS", Short.valueOf("3"));
            } else if (rdbTodas.isSelected()) {
                requestContext.setAttribute("STATUS", Short.valueOf("0"));
            }
            // Maps the ordering radio to a code: Data Emissão 0, Numero da OS 1, Maior Valor 2,
            // Menor Valor 3. The preselected Data Emissão sends 0.
            if (rdbDataEmissao.isSelected()) {
                requestContext.setAttribute("ORDENAR", Short.valueOf("0"));
            } else if (rdbNumeroOS.isSelected()) {
                requestContext.setAttribute("ORDENAR", Short.valueOf("1"));
            } else if (rdbMaiorValor.isSelected()) {
                requestContext.setAttribute("ORDENAR", Short.valueOf("2"));
            } else if (rdbMenorValor.isSelected()) {
                requestContext.setAttribute("ORDENAR", Short.valueOf("3"));
            }

            // The flag is always sent, but TIPO_INSPECAO is only added when the checkbox is on.
            // isValidBeforePrint rejects that case when the combo has no selection, so the cast
            // item is not null there.
            requestContext.setAttribute("FILTRAR_TIPO_INSPECAO", chkFiltrarTipoInspecao.isSelectedFlag());
            if (chkFiltrarTipoInspecao.isSelected()) {
                TipoInspecao t = (TipoInspecao) cmbTipoInspecao.getSelectedItem();
                requestContext.setAttribute("TIPO_INSPECAO", t.getIdentificador());
            }

            // The service operation is chosen by the string name and its result is cast to
            // JasperPrint. A null result is treated as a report with no pages.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(requestContext, "gerarListagemOrdemServicoInspecao");

            if (jasperPrint != null) {
                // op is forwarded as received and decides how RelatorioService exports the
                // document.
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showError("Relatório sem páginas. Tente outros filtros!");
            }

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        if (chkFiltrarDataEmissao.isSelected()
                && ((pnlDataEmissao.getDataInicial() == null)
                || pnlDataEmissao.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial"
                    + " e Final!");
            return false;
        }

        // Both ends of a range are required. A filter with only one bound fails even though print
        // would still send the one value it has.
        if (chkFiltrarCliente.isSelected() && ((pnlCliente.getIdentificadorCodigoInicial() == null)
                || pnlCliente.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Cliente Final"
                    + " e Inicial");
            return false;
        }

        if (chkFiltrarEmpresa.isSelected() && ((pnlEmpresa.getIdentificadorCodigoInicial() == null)
                || pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa Final"
                    + " e Inicial");
            return false;
        }

        // The combo can be empty when no inspection type is linked to the logged company, or when
        // loading failed, leaving getSelectedItem() null.
        if (chkFiltrarTipoInspecao.isSelected() && cmbTipoInspecao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe o Tipo de Inspeção");
            return false;
        }

        return true;
    }

    // Fills the combo with the inspection types linked to the logged company
    private void preencherTipoInspecao() {
        // Loads every TipoInspecao and keeps a type whenever an entry in its company list equals
        // the logged company, using Empresa.equals.
        List aux = new ArrayList();
        try {
            List tipoInspecao = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoInspecao());
            for (Object o : tipoInspecao) {
                TipoInspecao t = (TipoInspecao) o;
                for (Empresa empresa : t.getEmpresa()) {
                    if (empresa.equals(StaticObjects.getLogedEmpresa())) {
                        aux.add(t);
                    }
                }
            }
            // The model is replaced only after the whole scan succeeds. If the query throws, the
            // combo keeps its previous model and the type filter cannot pass validation.
            cmbTipoInspecao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            // Unlike print, this path logs the full stack trace and shows nothing to the user.
            logger.error(ex.getMessage(), ex);
        }
    }
}

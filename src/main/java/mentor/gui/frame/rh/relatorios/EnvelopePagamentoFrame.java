/*
 * Collects filters for a pay-envelope report and has the movement-folha service build it as a
 * JasperPrint, which is then exported according to the operation the print panel passes in. The
 * constructor builds the layout, wires this panel as the print listener, sets defaults and loads
 * the last period date. afterShow later fills the three combo boxes from their DAOs.
 * isValidBeforePrint enforces the conditions that print relies on. print reads every control into
 * a CoreRequestContext under fixed attribute names, replacing absent choices with null or sentinel
 * values.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * As a PrintReportListener it is called back by printReportPanel1 for validation and printing. As
 * an AfterShow its lookup lists are filled only once the panel is shown, not in the constructor.
 */
public class EnvelopePagamentoFrame extends javax.swing.JPanel implements PrintReportListener, AfterShow {

    /**
     * A single logger shared by all instances, used for every caught ExceptionService.
     */
    private static Logger logger = Logger.getLogger(EnvelopePagamentoFrame.class);

    /**
     * The order matters here. initComponents must create every control before initFields and the
     * default values below touch them. The defaults are one copy with the date filter turned on.
     */
    public EnvelopePagamentoFrame() {
        initComponents();
        initFields();
        txtNrCopias.setInteger(1);
        chcFiltrarData.setSelected(true);
        // The same flag value is set on both collaborator finders, so the initial and final
        // lookups behave alike.
        pnlColaboradorInicial.setLiberarPesquisaGeral((short) 1);
        pnlColaboradorFinal.setLiberarPesquisaGeral((short) 1);
        try {
            // The service is called with a null request. Both period fields get the same date, so
            // the default range spans a single period. If the call fails, the fields stay empty,
            // and isValidBeforePrint then blocks printing while the date filter is checked.
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodoInicial.setPeriod(ultimaData);
            txtPeriodoFinal.setPeriod(ultimaData);
        } catch (ExceptionService ex) {
            // The failure is logged with its stack trace and shown to the user, but construction
            // continues, so the panel still opens.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Lays out the panel with GridBagLayout, and gridy alone decides the vertical order. The
     * cost-centre checkbox sits at 2 and its range at 3, the collaborator checkbox at 4 and its
     * panel at 5, grouping at 6–7, employee type at 8–9, folha type at 10–11, the closing text at
     * 12, the option boxes at 13–16, copies at 17–18 and the print panel at 19.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        pnlFiltrarPeriodo = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlFiltrarColaborador = new ContatoPanel();
        chcFiltrarColaborador = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        cmbTipoCalculoFolha = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        cmbTipoEmpregado = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlFiltrarColaborador1 = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new RangeEntityFinderFrame();
        txtNrCopias = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        chcMostrarFuncionariosDemitidos = new ContatoCheckBox();
        chcEnvelopeFolhaInteira = new ContatoCheckBox();
        pnlColaborador = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        pnlColaboradorInicial = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel2 = new ContatoPanel();
        pnlColaboradorFinal = new AutoCompleteSearchColaboradorEntityFrame();
        chcUtilizarNomeFantasia = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        cmbAgrupamento = new ContatoComboBox();
        chcImpTabInformativa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The filter panels share a fixed width of 652 so they line up in the single column.
        pnlPeriodo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Periodo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new java.awt.Dimension(652, 50));
        pnlPeriodo.setPreferredSize(new java.awt.Dimension(652, 50));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The left inset of 25 pixels separates the final period field from the initial one on the
        // same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlPeriodo, gridBagConstraints);

        pnlFiltrarPeriodo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarPeriodo.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarPeriodo.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarData.setText("Filtrar por Período");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarPeriodo.add(chcFiltrarData, gridBagConstraints);

        // The default constraints use relative placement rather than an explicit row, unlike most
        // other children.
        add(pnlFiltrarPeriodo, new java.awt.GridBagConstraints());

        pnlFiltrarColaborador.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarColaborador.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarColaborador.setText("Filtrar por Colaborador");
        chcFiltrarColaborador.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarColaborador.add(chcFiltrarColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlFiltrarColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // With weighty 1.0 and a north anchor, the print panel takes all spare height, so the
        // filters above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(cmbTipoCalculoFolha, gridBagConstraints);

        contatoLabel1.setText("Tipo de Empregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(cmbTipoEmpregado, gridBagConstraints);

        contatoLabel2.setText("Tipo de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoLabel2, gridBagConstraints);

        pnlFiltrarColaborador1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador1.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarColaborador1.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarCentroCusto.setText("Centro Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarColaborador1.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFiltrarColaborador1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(txtNrCopias, gridBagConstraints);

        contatoLabel3.setText("Nr Copias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(contatoLabel3, gridBagConstraints);

        chcMostrarFuncionariosDemitidos.setText("Mostrar Funcionarios Demitidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(chcMostrarFuncionariosDemitidos, gridBagConstraints);

        chcEnvelopeFolhaInteira.setText("Imprimir Envelope em Unica Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcEnvelopeFolhaInteira, gridBagConstraints);

        pnlColaborador.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // The "Inicial" and "Final" sub-panels each wrap one collaborator finder. Together they
        // form the panel that chcFiltrarColaborador controls.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel3.add(pnlColaboradorInicial, gridBagConstraints);

        pnlColaborador.add(contatoPanel3, new java.awt.GridBagConstraints());

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel2.add(pnlColaboradorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlColaborador.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlColaborador, gridBagConstraints);

        chcUtilizarNomeFantasia.setText("Utilizar Nome Fantasia para informação da Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcUtilizarNomeFantasia, gridBagConstraints);

        contatoLabel4.setText("Agrupamento Centro de Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(cmbAgrupamento, gridBagConstraints);

        chcImpTabInformativa.setText("Imprimir Tabela Informativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(chcImpTabInformativa, gridBagConstraints);
    }

    /**
     * Builds one request from the current state of every control and asks the service named
     * "getEnvelopePagamento" for a JasperPrint. The result is handed to RelatorioService.export
     * with the same op value the print panel passed in, so one report serves every output option.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // These lookups may be null when nothing has been chosen. Each one is turned into an
            // id or a default before being put in the request.
            Colaborador colaboradorInicial = (Colaborador) pnlColaboradorInicial.getCurrentObject();
            Colaborador colaboradorFinal = (Colaborador) pnlColaboradorFinal.getCurrentObject();
            TipoColaborador tipoColaborador = (TipoColaborador) cmbTipoEmpregado.getSelectedItem();
            CentroCusto centroCustoInicial = (CentroCusto) pnlCentroCusto.getCurrentObjectInicial();
            CentroCusto centroCustoFinal = (CentroCusto) pnlCentroCusto.getCurrentObjectFinal();
            request.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag().intValue());
            // The range runs from the initial date of the start period to the final date of the
            // end period. The dates are sent even when the date filter is off, and filtrarData
            // tells the service whether to use them.
            request.setAttribute("dataInicialInicioPeriodo", txtPeriodoInicial.getInitialDate());
            request.setAttribute("dataFinalFinalPeriodo", txtPeriodoFinal.getFinalDate());
            request.setAttribute("filtrarColaborador", chcFiltrarColaborador.isSelectedFlag().intValue());
            // A missing collaborator or employee type is sent as null instead of an id. With the
            // filter flag set but an end left empty, that end carries no bound.
            request.setAttribute("colaboradorInicial", (colaboradorInicial != null) ? colaboradorInicial.getIdentificador().intValue() : null);
            request.setAttribute("colaboradorFinal", (colaboradorFinal != null) ? colaboradorFinal.getIdentificador().intValue() : null);
            request.setAttribute("tipoColaborador", (tipoColaborador != null) ? tipoColaborador.getIdentificador().intValue() : null);
            // This line assumes a folha type is selected. isValidBeforePrint rejects a null
            // selection, and that check is what keeps this cast from failing.
            request.setAttribute("TIPO_FOLHA", ((TipoCalculo) this.cmbTipoCalculoFolha.getSelectedItem()).getIdentificador().intValue());
            request.setAttribute("DESCRICAO_TIPO_FOLHA", ((TipoCalculo) this.cmbTipoCalculoFolha.getSelectedItem()).getDescricao());
            request.setAttribute("op", Integer.valueOf(op));
            request.setAttribute("filtrarCentroCusto", chcFiltrarCentroCusto.isSelectedFlag().intValue());
            // Cost-centre codes are strings. An empty start becomes "0" and an empty end becomes
            // "999999999", so a range with only one end chosen still reaches every code on the
            // open side.
            request.setAttribute("centroCustoInicial", (centroCustoInicial != null) ? centroCustoInicial.getCodigo() : "0");
            request.setAttribute("centroCustoFinal", (centroCustoFinal != null) ? centroCustoFinal.getCodigo() : "999999999");
            request.setAttribute("numeroCopias", txtNrCopias.getInteger());
            // The helpers below turn checkbox states into integer flags. Note that the demitidos
            // mapping is inverted.
            request.setAttribute("mostrarDemitidos", getMostrarDemitidos());
            request.setAttribute("folhaInteira", getFolhaInteira());
            // The company id comes from the logged-in session and is never chosen on this screen.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
            // Unlike the other flags, this one is passed exactly as isSelectedFlag returns it,
            // with no intValue conversion.
            request.setAttribute("utilizarNomeFantasia", chcUtilizarNomeFantasia.isSelectedFlag());
            request.setAttribute("tabelaInformativa", chcImpTabInformativa.isSelectedFlag().intValue());
            // The grouping combo starts with no selection, in which case the id sent is 0.
            request.setAttribute("agrupamentoCC", getAgrupamentoCentroCusto((AgrupamentoCentroCusto) cmbAgrupamento.getSelectedItem()));
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getMovimentoFolhaService().execute(request, "getEnvelopePagamento");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.:" + ex.getMessage());
        }
    }

    /**
     * Checks run in order, and the first failure shows a message, focuses the field where it
     * applies and returns false. The period checks run only while the date filter is checked. The
     * comparison uses the final date of both fields: if the start period is a later month than the
     * end period, printing is rejected. Equal periods pass, because after is strict.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtPeriodoInicial.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período inicial.");
                txtPeriodoInicial.requestFocus();
                return false;
            }
            if (txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período final.");
                txtPeriodoFinal.requestFocus();
                return false;
            }
            if (txtPeriodoInicial.getFinalDate().after(txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Período inicial deve ser menor que o período final.");
                txtPeriodoInicial.requestFocus();
                return false;
            }
        }
        // A folha type is required because print dereferences the selection without a null check.
        // It can be null when the type list came back empty or failed to load.
        Object itemSelecionado = cmbTipoCalculoFolha.getSelectedItem();
        if (itemSelecionado == null) {
            DialogsHelper.showError("Selecione um tipo de folha.");
            return false;
        }
        // The copy count must be present and positive. For example, null, 0 or -2 are all
        // rejected, while 1 passes.
        if ((txtNrCopias.getInteger() == null) || (txtNrCopias.getInteger().intValue() <= 0)) {
            DialogsHelper.showError("Informe o numero de Copias.");
            txtNrCopias.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Called from the constructor after initComponents. It links this panel to the print panel,
     * sets the client property ACCESS to -10, and gives the cost-centre range finder its DAO so it
     * can search.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", Integer.valueOf(-10));

        /* Monta filtro de centro de custo */
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

        // Ties each filter checkbox to the panel that holds its inputs, so the visibility of those
        // inputs follows the checkbox.
        chcFiltrarData.addComponentToControlVisibility(pnlPeriodo);
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chcFiltrarColaborador.addComponentToControlVisibility(pnlColaborador);
    }

    /**
     * Fills the three combo boxes. Each list is loaded on its own, so one failure leaves the
     * others working.
     */
    @Override
    public void afterShow() {
        List<TipoColaborador> objects = new ArrayList<>();
        try {
            // If this load fails, the error is logged without telling the user, and the combo gets
            // an empty model built from the empty list.
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoColaboradorDAO());
        } catch (ExceptionService ex) {
            logger.error(ex);
        }
        cmbTipoEmpregado.setModel(new DefaultComboBoxModel<>(objects.toArray()));
        // The selection is cleared so that no employee type is chosen by default, and print then
        // sends null.
        cmbTipoEmpregado.setSelectedItem(null);

        Collection colecao = new ArrayList();
        try {
            colecao = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Calculo Folha.");
        }
        // DefaultComboBoxModel built from a non-empty array selects its first element, so folha
        // type defaults to the first loaded entry. The selection is not cleared here, unlike the
        // other two combos.
        cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(colecao.toArray()));

        try {
            // On failure the grouping combo keeps its previous model, and the error is both logged
            // and shown.
            colecao = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOAgrupamentoCentroCusto());
            cmbAgrupamento.setModel(new DefaultComboBoxModel(colecao.toArray()));
            cmbAgrupamento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The flag is inverted. A checked box gives 0 and an unchecked box gives 1, and print sends
     * this value as mostrarDemitidos.
     */
    private Integer getMostrarDemitidos() {
        if (this.chcMostrarFuncionariosDemitidos.isSelected()) {
            return 0;
        }
        return 1;
    }

    /**
     * A direct mapping: a checked box gives 1 and an unchecked box gives 0, sent as folhaInteira.
     */
    private Integer getFolhaInteira() {
        if (this.chcEnvelopeFolhaInteira.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * With no grouping selected, 0L is returned as the id. Otherwise the entity's own identifier
     * is returned unchanged.
     */
    private Long getAgrupamentoCentroCusto(AgrupamentoCentroCusto agrupamentoCentroCusto) {
        if (agrupamentoCentroCusto == null) {
            return 0L;
        }
        return agrupamentoCentroCusto.getIdentificador();
    }

    // Variables declaration - do not modify
    private ContatoCheckBox chcEnvelopeFolhaInteira;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarColaborador;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcImpTabInformativa;
    private ContatoCheckBox chcMostrarFuncionariosDemitidos;
    private ContatoCheckBox chcUtilizarNomeFantasia;
    private ContatoComboBox cmbAgrupamento;
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoComboBox cmbTipoEmpregado;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * A start-and-end finder over cost centres. Its DAO is set in initFields, and print reads both
     * of its ends.
     */
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoPanel pnlColaborador;
    /**
     * The end of the collaborator range. When empty, it is sent as null.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorFinal;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorInicial;
    private ContatoPanel pnlFiltrarColaborador;
    private ContatoPanel pnlFiltrarColaborador1;
    private ContatoPanel pnlFiltrarPeriodo;
    private ContatoPanel pnlPeriodo;
    private PrintReportPanel printReportPanel1;
    /**
     * Holds the copy count. It starts at 1 and must stay positive to pass validation.
     */
    private ContatoIntegerTextField txtNrCopias;
    /**
     * Holds the end of the period range. print uses its final date, and the constructor sets its
     * default.
     */
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    // End of variables declaration
}

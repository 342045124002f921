/*
 * Builds the panel that asks for the filters of a tax-base listing (INSS, IRRF or FGTS) and turns
 * them into a request for the base-calculation listing service. The listing is either per
 * collaborator or per payroll event, and the result is exported or reported as empty. The panel is
 * the print listener of its own PrintReportPanel, so isValidBeforePrint checks the inputs and
 * print sends the request to one of two builders. Both builders read the radio buttons, the period
 * field, the cost-centre range and the two combos directly. They also read the payroll type stored
 * in the tipoCalculo field, which only isValidBeforePrint assigns. afterShow fills the
 * payroll-type and worker-category combos, and the constructor presets the tax and filter radios
 * and the period.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener to supply validation and printing for the embedded report panel,
 * and AfterShow so that afterShow loads the combo contents.
 */
public class ListagemBCFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    private Logger logger = Logger.getLogger(ListagemBCFrame.class);
    /**
     * Menu node that was selected when the panel was built.
     */
    private Nodo nodo;
    private Date dataInicial = null;
    private Integer filtrarPeriodo = null;
    private Integer exibirCC = null;
    /**
     * Holds the code of the selected tax radio: 0 for INSS, 1 for IRRF, 2 for FGTS. Only
     * tipoRelatorio() updates it.
     */
    private Integer tipoRelatorio = 0;
    /**
     * Payroll type copied from the combo in isValidBeforePrint. Both print builders read this
     * field rather than the combo, so it holds the value from the last validation.
     */
    private TipoCalculo tipoCalculo;
    /**
     * Result of getImposto stored during validation. The value 3 means no tax radio was selected.
     */
    private Integer tipoImposto;
    /**
     * Set as a side effect of each getCategoria call. It is null when no category is chosen.
     */
    private CategoriaTrabalhador categoria;
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoComboBox cmbTipoCategoriaColaborador;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoButtonGroup groupFiltro;
    private ContatoButtonGroup groupImposto;
    private ContatoLabel lblCodInicial;
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlIMPOSTO;
    private ContatoPanel pnlIMPOSTO1;
    private ContatoPanel pnlPeriodo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbColaborador;
    private ContatoRadioButton rdbEventos;
    private ContatoRadioButton rdbFGTS;
    private ContatoRadioButton rdbINSS;
    private ContatoRadioButton rdbIRRF;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * The order matters here. Components must exist before the listener and defaults are attached.
     * The cost-centre panel is registered with the checkbox before its visibility is synced.
     */
    public ListagemBCFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        exibirCC = 0;
        tipoRelatorio = 0;
        rdbINSS.setSelected(true);
        // Lets the checkbox control the visibility of the cost-centre range panel.
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        pnlIMPOSTO.setVisible(true);
        // Makes the range panel's initial visibility match the checkbox's current state.
        habilitarCentroCusto();
        try {
            // Presets the period from the service. rdbColaborador is selected only if this call
            // succeeds. On failure no filter radio is chosen, and validation later asks the user
            // to pick one.
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodo.setPeriod(ultimaData);
            rdbColaborador.setSelected(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Gives the range finder the cost-centre DAO, which it needs to look up the initial and
        // final cost centres.
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        groupImposto = new ContatoButtonGroup();
        groupFiltro = new ContatoButtonGroup();
        pnlPeriodo = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlIMPOSTO = new ContatoPanel();
        rdbINSS = new ContatoRadioButton();
        rdbIRRF = new ContatoRadioButton();
        rdbFGTS = new ContatoRadioButton();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();
        cmbTipoCategoriaColaborador = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlIMPOSTO1 = new ContatoPanel();
        rdbColaborador = new ContatoRadioButton();
        rdbEventos = new ContatoRadioButton();
        pnlCentroCusto = new RangeEntityFinderFrame();

        lblCodInicial.setText("Período");
        pnlPeriodo.add(lblCodInicial, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPeriodo.add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        // Anchor 11 is GridBagConstraints.NORTH, which pins the component to the top of its cell.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 11;
        // weighty 1.0 on the last row gives it all spare vertical space, so the rows above stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 11;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Justification 2 and position 0 are TitledBorder.CENTER and DEFAULT_POSITION, so the
        // title is centred on the top edge.
        pnlIMPOSTO.setBorder(BorderFactory.createTitledBorder(null, "Imposto", 2, 0));
        pnlIMPOSTO.setMinimumSize(new Dimension(200, 50));
        pnlIMPOSTO.setPreferredSize(new Dimension(200, 50));

        groupImposto.add(rdbINSS);
        rdbINSS.setText("INSS");
        rdbINSS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbINSSActionPerformed(evt);
            }
        });
        pnlIMPOSTO.add(rdbINSS, new GridBagConstraints());

        groupImposto.add(rdbIRRF);
        rdbIRRF.setText("IRRF");
        rdbIRRF.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbIRRFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIMPOSTO.add(rdbIRRF, gridBagConstraints);

        groupImposto.add(rdbFGTS);
        rdbFGTS.setText("FGTS");
        rdbFGTS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbFGTSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIMPOSTO.add(rdbFGTS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        add(pnlIMPOSTO, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(480, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(480, 30));

        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        // Value 3 is SwingConstants.BOTTOM.
        chcFiltrarCentroCusto.setVerticalAlignment(3);
        chcFiltrarCentroCusto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Anchor 23 is FIRST_LINE_START. With weightx 1.0 this keeps the checkbox at the leading
        // edge of the wide panel.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        add(cmbTipoCalculoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        add(cmbTipoCategoriaColaborador, gridBagConstraints);

        contatoLabel2.setText("Categoria Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        pnlIMPOSTO1.setBorder(BorderFactory.createTitledBorder(null, "Filtro", 2, 0));
        pnlIMPOSTO1.setMinimumSize(new Dimension(200, 50));
        pnlIMPOSTO1.setPreferredSize(new Dimension(200, 50));

        groupFiltro.add(rdbColaborador);
        rdbColaborador.setText("COLABORADOR");
        rdbColaborador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbColaboradorActionPerformed(evt);
            }
        });
        pnlIMPOSTO1.add(rdbColaborador, new GridBagConstraints());

        groupFiltro.add(rdbEventos);
        rdbEventos.setText("EVENTOS");
        rdbEventos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIMPOSTO1.add(rdbEventos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlIMPOSTO1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        add(pnlCentroCusto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each of the three tax radios calls tipoRelatorio, so the tipoRelatorio field always follows
     * the current tax selection.
     */
    private void rdbIRRFActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbIRRFActionPerformed
        tipoRelatorio();

    }//GEN-LAST:event_rdbIRRFActionPerformed

    private void rdbINSSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbINSSActionPerformed
        tipoRelatorio();

    }//GEN-LAST:event_rdbINSSActionPerformed

    private void rdbFGTSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbFGTSActionPerformed
        tipoRelatorio();

    }//GEN-LAST:event_rdbFGTSActionPerformed

    /**
     * Shows or hides the cost-centre range each time the checkbox is toggled.
     */
    private void chcFiltrarCentroCustoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarCentroCustoActionPerformed
        habilitarCentroCusto();
    }//GEN-LAST:event_chcFiltrarCentroCustoActionPerformed

    /**
     * The filter choice is read directly from the radio in print, so selecting it changes no state
     * here.
     */
    private void rdbColaboradorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbColaboradorActionPerformed
    }//GEN-LAST:event_rdbColaboradorActionPerformed

    private void rdbEventosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbEventosActionPerformed
    }//GEN-LAST:event_rdbEventosActionPerformed

    @Override
    public void print(String string, int Export_Mode) {
        try {
            if (rdbColaborador.isSelected()) {
                imprimirHQLColaborador(Export_Mode);

            } else if (rdbEventos.isSelected()) {
                imprimirHQLPorEvento(Export_Mode);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());

        }
    }

    @Override
    public boolean isValidBeforePrint(String string) {
        // Stores the payroll type before any check. Even a failed validation therefore updates the
        // value the builders will read.
        tipoCalculo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Informe o Periodo");
            txtPeriodo.requestFocus();
            return false;
        }

        tipoImposto = getImposto();
        // 3 is getImposto's "nothing selected" code. It can only occur if no radio in the tax
        // group is selected.
        if (tipoImposto == 3) {
            DialogsHelper.showError("Informe um tipo de imposto");
            return false;
        }
        if ((!rdbColaborador.isSelected()) && (!rdbEventos.isSelected())) {
            DialogsHelper.showError("Informe o Tipo de Filtro Colaborador/Evento.");
            rdbColaborador.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        // Reports support only when a menu node is selected and its report list has a non-blank
        // string form.
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0));
    }

    /**
     * The checks run independently. Because the radios share one button group, at most one of them
     * matches.
     */
    private void tipoRelatorio() {

        if (rdbINSS.isSelected()) {
            tipoRelatorio = 0;
        }
        if (rdbIRRF.isSelected()) {
            tipoRelatorio = 1;
        }
        if (rdbFGTS.isSelected()) {
            tipoRelatorio = 2;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Calculo Folha.");
        }

        cmbTipoCalculoFolha.setModel(
                new DefaultComboBoxModel<>(c != null ? c.toArray() : new Object[0]));
        // Starts with no selection. In the collaborator report this means TIPO_FOLHA "TODAS", and
        // in the event report a null payroll identifier.
        cmbTipoCalculoFolha.setSelectedItem(null);
        c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCategoriaTrabalhador());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar as Categorias do Trabalhador.");
        }

        cmbTipoCategoriaColaborador.setModel(
                new DefaultComboBoxModel<>(c != null ? c.toArray() : new Object[0]));
        // No category selected means getCategoria returns 0, so the report is not filtered by
        // category.
        cmbTipoCategoriaColaborador.setSelectedItem(null);
    }

    /**
     * Converts the tax radios to a code. For example, with IRRF selected, the INSS check fails and
     * the IRRF check returns 1. With no radio selected, the method falls through to 3.
     */
    private Integer getImposto() {
        if (rdbINSS.isSelected()) {
            return 0;
        }
        if (rdbIRRF.isSelected()) {
            return 1;
        }
        if (rdbFGTS.isSelected()) {
            return 2;
        }
        return 3;
    }

    private void habilitarCentroCusto() {
        if (chcFiltrarCentroCusto.isSelected()) {
            pnlCentroCusto.setVisible(true);
        } else {
            pnlCentroCusto.setVisible(false);
        }
    }

    /**
     * Any code other than 0 or 1 gets the FGTS title, which would include the "none selected" code
     * 3.
     */
    private Object getTituloRelatorio() {
        Integer imposto = getImposto();
        if (imposto == 0) {
            return "Listagem da Base de Cálculo do INSS";
        }
        if (imposto == 1) {
            return "Listagem da Base de Cálculo do IRRF";
        }
        return "Listagem da Base de Cálculo do FGTS";
    }

    /**
     * Returns 1 when a category is selected and 0 otherwise. It also refreshes the categoria field
     * that later attributes read.
     */
    private Integer getCategoria() {
        categoria = (CategoriaTrabalhador) this.cmbTipoCategoriaColaborador.getSelectedItem();
        if (categoria == null) {
            return 0;
        }
        return 1;
    }

    /**
     * Builds the per-collaborator request from the current widgets and the stored payroll type. It
     * then asks the listing service for a JasperPrint and exports it.
     */
    private void imprimirHQLColaborador(int op) throws ExceptionService {
        // IRRF per collaborator needs a payroll type. Without one, the method shows an error and
        // returns without calling the service.
        if (rdbColaborador.isSelected() && rdbIRRF.isSelected() && (cmbTipoCalculoFolha.getSelectedItem() == null)) {
            DialogsHelper.showError("Informe o Tipo de Folha para valores do IRRF");
            return;
        }
        CoreRequestContext r = new CoreRequestContext();
        // This call also sets the categoria field. The CATEGORIA and DESCRICAO_CATEGORIA
        // attributes depend on that field, so this call must come before them.
        Integer c = getCategoria();
        r.setAttribute("EXIBIR_CC", chcFiltrarCentroCusto.isSelectedFlag().intValue());
        r.setAttribute("PERIODO", txtPeriodo.getPeriod());
        r.setAttribute("DATA_INICIAL", txtPeriodo.getInitialDate());
        r.setAttribute("DATA_FINAL", txtPeriodo.getFinalDate());
        // When a bound of the range is not picked, the bound widens to "0" or "999999999", so an
        // unset range covers every code between them.
        r.setAttribute("CENTRO_CUSTO_INICIAL", pnlCentroCusto.getCurrentObjectInicial() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectInicial()).getCodigo() : "0");
        r.setAttribute("CENTRO_CUSTO_FINAL", pnlCentroCusto.getCurrentObjectFinal() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectFinal()).getCodigo() : "999999999");
        // The initial and final company are both the logged-in company, which limits the listing
        // to that one company.
        r.setAttribute("EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        r.setAttribute("EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("TITULO", getTituloRelatorio());
        // Sends the payroll type's description, or "TODAS" when none is chosen. TIPO_CALCULO, on
        // the next line, sends the object stored during validation.
        r.setAttribute("TIPO_FOLHA", cmbTipoCalculoFolha.getSelectedItem() == null ? "TODAS" : ((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getDescricao());
        r.setAttribute("TIPO_CALCULO", tipoCalculo);

        // Calls getCategoria again, which re-reads the combo and yields the same 0/1 flag as c.
        r.setAttribute("FILTRAR_CATEGORIA", getCategoria());

        // When c is 1, categoria was set from a non-null selection, so its identifier can be read
        // without a null check.
        r.setAttribute("CATEGORIA", c == 0 ? null : Integer.valueOf(categoria.getIdentificador().intValue()));
        r.setAttribute("DESCRICAO_CATEGORIA", categoria == null ? null : categoria.getDescricao());
        r.setAttribute("IMPOSTO", getImposto());

        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));


        // A null result from the service means there are no pages. The user is then told to try
        // other filters instead of getting an export.
        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemBaseCalculo().execute(r, "gerarListagemBaseCalculoPorColaborador");
        if (jasperPrint != null) {
            RelatorioService.export(op, jasperPrint);
        } else {
            DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
        }
    }

    /**
     * Builds the per-event request. It always filters by date and sends the payroll type as an
     * identifier, not a description.
     */
    private void imprimirHQLPorEvento(int op) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA", 1);
        r.setAttribute("DATA_INICIAL", txtPeriodo.getInitialDate());
        r.setAttribute("DATA_FINAL", txtPeriodo.getFinalDate());
        // Reads the tipoCalculo field stored by isValidBeforePrint, not the combo itself.
        r.setAttribute("TIPO_FOLHA", tipoCalculo != null ? tipoCalculo.getIdentificador() : null);
        r.setAttribute("FILTRAR_CENTRO_CUSTO", chcFiltrarCentroCusto.isSelectedFlag().intValue());
        r.setAttribute("CENTRO_CUSTO_INICIAL", pnlCentroCusto.getCurrentObjectInicial() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectInicial()).getCodigo() : "0");
        r.setAttribute("CENTRO_CUSTO_FINAL", pnlCentroCusto.getCurrentObjectFinal() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectFinal()).getCodigo() : "999999999");
        r.setAttribute("EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        r.setAttribute("EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        // The cost-centre name comes only from the initial bound. It is empty when no initial cost
        // centre is picked.
        r.setAttribute("NOME_CENTRO_CUSTO", pnlCentroCusto.getCurrentObjectInicial() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectInicial()).getNome() : "");
        // INSS and FGTS are sent as short flags. With IRRF selected both would be 0, but getTitulo
        // below throws before the request is sent.
        r.setAttribute("FGTS", this.rdbFGTS.isSelected() ? (short) 1 : (short) 0);
        r.setAttribute("INSS", this.rdbINSS.isSelected() ? (short) 1 : (short) 0);
        // The title is resolved before the service call. An IRRF selection therefore aborts this
        // report with an ExceptionService that print catches.
        r.setAttribute("TITULO", getTitulo());

        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemBaseCalculo().execute(r, "gerarListagemBaseCalculoPorEvento");
        if (jasperPrint != null) {
            RelatorioService.export(op, jasperPrint);
        } else {
            DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
        }
    }

    /**
     * The event report supports only INSS and FGTS. Any selection other than IRRF or FGTS,
     * including no selection, falls back to the INSS title.
     */
    private String getTitulo() throws ExceptionService {
        if (rdbIRRF.isSelected()) {
            throw new ExceptionService("Opção Invalida para IRRF");
        }
        if (rdbFGTS.isSelected()) {
            return "Listagem de Conferencia de Base de FGTS";
        }
        return "Listagem de Conferencia de Base de INSS";
    }
}

/*
 * Lets the user pick an economic index and either a date range or an accounting closing, calculate
 * the index lines into a table, and print those lines through a business-intelligence report.
 * Pressing Calcular validates the inputs and then runs the calculation as a background task, which
 * fills tblLinhas. Printing reads the rows already in tblLinhas plus the filter fields and exports
 * the report that the BI service builds, so rows must be calculated before printing is allowed.
 * Choosing an entity in either finder reloads the goals combo for the selected index. The
 * constructor's call order matters: widgets are created first, then the table models are replaced,
 * listeners and defaults are set last.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.model.LinhaListagemColumnModel;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.model.LinhaListagemTableModel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Serves as its own listener in four roles: printReportPanel1 calls print and isValidBeforePrint,
 * both entity finders report to objectFindChanged, and the two radio buttons report to
 * itemStateChanged. afterShow, objectChanged and itemStateChanged have empty bodies, so only the
 * print callbacks and objectFindChanged act.
 */
public class ListagemIndEconomicoContabilFrame extends ContatoPanel implements AfterShow, PrintReportListener,
        EntityChangedListener, ItemListener {

    /**
     * Shared by the calculation, goal-loading and printing error paths, each of which also shows a
     * dialog to the user.
     */
    private static Logger logger = Logger.getLogger(ListagemIndEconomicoContabilFrame.class);
    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chkImprimirDatasAnteriores;
    private ContatoComboBox cmbMetasGerenciais;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoButtonGroup groupTipoRelatorio;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblPeriodo;
    private ContatoLabel lblPeriodo1;
    private ContatoLabel lblPrimeiraPagina;
    private SearchEntityBIFrame pnlBI;
    private SearchEntityFrame pnlEncerramento;
    private ContatoPanel pnlImprimirDatasAnteriores;
    private AutoCompleteSearchEntityFrame pnlIndiceEconomico;
    private ContatoPanel pnlOutrosDados;
    private ContatoPanel pnlOutrosDados1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbGerarPeriodo;
    private ContatoRadioButton rdbGerarSobreEncerramento;
    private ContatoTable tblLinhas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoIntegerTextField txtPrimeiraPagina;

    /**
     * initTblLinhas must run after initComponents because tblLinhas only exists once
     * initComponents has built it, with a placeholder model. initFields runs last so the defaults
     * it sets are what the user first sees.
     */
    public ListagemIndEconomicoContabilFrame() {
        initComponents();
        initTblLinhas();
        intProperties();
        initFields();
    }

    /**
     * Validation runs first on the calling thread, so its error dialogs and focus changes happen
     * before any task starts. A failed check returns with nothing queued. Otherwise calcularDados
     * is wrapped in a MentorRunnable, registered with the main frame under this class name and a
     * progress description.
     */
    private void initializeIndiceEconomico() {
        if (!isValidBefore()) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando indice economico") {

            @Override
            public void run() {
                calcularDados();
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Turns the chosen mode into a date range and a balance type. In closing mode the closing's
     * own start and end dates are used and the date fields are ignored, with
     * TIPO_SALDO_ENCERRAMENTO. In period mode the two date fields are used with TIPO_SALDO_NORMAL.
     * A missing index or a missing closing ends the method silently, without a dialog.
     */
    private void calcularDados() {
        try {
            IndiceEconomico indice = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();
            if (indice == null) {
                return;
            }
            // Maps the checkbox state onto the SIM/NAO enum that the service expects.
            EnumConstantsMentorSimNao imprimirAnosAnteriores = chkImprimirDatasAnteriores.isSelected() ? EnumConstantsMentorSimNao.SIM : EnumConstantsMentorSimNao.NAO;
            Date dataInicial;
            Date dataFinal;
            EnumConstantsTipoSaldoNormEnc tipoSaldo;
            if (rdbGerarSobreEncerramento.isSelected()) {
                if (pnlEncerramento.getCurrentObject() == null) {
                    return;
                }
                EncerramentoContabil enc = (EncerramentoContabil) pnlEncerramento.getCurrentObject();
                dataInicial = enc.getDataInicial();
                dataFinal = enc.getDataFinal();
                tipoSaldo = EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO;
            } else {
                dataInicial = txtDataInicial.getDate();
                dataFinal = txtDataFinal.getDate();
                tipoSaldo = EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_NORMAL;
            }
            // The service comes from the Spring context. The goal is whatever the combo has
            // selected and can be null when the chosen index has no goals. The company group comes
            // from the logged-in company.
            ServiceBuildIndiceEconomico service = (ServiceBuildIndiceEconomico) ConfApplicationContext.getBean(ServiceBuildIndiceEconomico.class);
            List dadosCalc = service.gerarCalcularIndiceEconomico(indice, (MetaControleContabil) cmbMetasGerenciais.getSelectedItem(), StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), dataInicial, dataFinal, imprimirAnosAnteriores, tipoSaldo);
            // The returned rows go into tblLinhas. isValidBeforePrint checks these rows and print
            // sends them as P_LISTA_DADOS.
            tblLinhas.addRows(dadosCalc, false);
        } catch (ExceptionIndiceEconomico ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao calcular os valores." + ex.getMessage());
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure: index, then the input for
     * the current mode, then the first page number. Each failure shows its own message, moves
     * focus to the offending field and returns false. In period mode only the start date is
     * required.
     */
    public boolean isValidBefore() {
        boolean retValue = true;
        retValue = pnlIndiceEconomico.getCurrentObject() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe um Índice Econômico.");
            pnlIndiceEconomico.requestFocus();
            return false;
        }
        if (rdbGerarPeriodo.isSelected()) {
            retValue = TextValidation.validateRequired(txtDataInicial.getDate());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe um Período.");
                txtDataInicial.requestFocus();
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(pnlEncerramento.getCurrentObject());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe um Encerramento de período.");
                pnlEncerramento.requestFocus();
                return false;
            }
        }

        // The page number is required in both modes. initFields presets it to 1, so this check
        // only fails if the user clears the field.
        retValue = TextValidation.validateRequired(txtPrimeiraPagina.getInteger());
        if (!retValue) {
            ContatoDialogsHelper.showError("Número da primeira página é obrigatório.");
            txtPrimeiraPagina.requestFocus();
            return false;
        }

        return retValue;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        groupTipoRelatorio = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        printReportPanel1 = new PrintReportPanel();
        pnlOutrosDados = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        lblPeriodo = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblPeriodo1 = new ContatoLabel();
        pnlImprimirDatasAnteriores = new ContatoPanel();
        chkImprimirDatasAnteriores = new ContatoCheckBox();
        pnlIndiceEconomico = new AutoCompleteSearchEntityFrame();
        rdbGerarSobreEncerramento = new ContatoRadioButton();
        rdbGerarPeriodo = new ContatoRadioButton();
        pnlOutrosDados1 = new ContatoPanel();
        pnlEncerramento = new SearchEntityFrame();
        lblPrimeiraPagina = new ContatoLabel();
        txtPrimeiraPagina = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        btnCalcular = new ContatoConfirmButton();
        pnlBI = new SearchEntityBIFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        jScrollPane1.setMinimumSize(new Dimension(455, 200));
        jScrollPane1.setPreferredSize(new Dimension(455, 200));

        // This four-row placeholder model is replaced in the constructor by initTblLinhas.
        tblLinhas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLinhas);

        // The panel is laid out as a single column whose order comes from gridy: closing finder at
        // 1, period radio at 2, date fields at 3, page label and field at 4 and 5, index at 6,
        // goals at 7 and 8, checkbox at 9, Calcular at 10, table at 11, BI finder at 13, closing
        // text at 15 and print panel at 20.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 1);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe um Período");
        txtDataInicial.setMinimumSize(new Dimension(110, 18));
        txtDataInicial.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOutrosDados.add(txtDataInicial, gridBagConstraints);

        lblPeriodo.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOutrosDados.add(lblPeriodo, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe um Período");
        txtDataFinal.setMinimumSize(new Dimension(110, 18));
        txtDataFinal.setPreferredSize(new Dimension(110, 18));
        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOutrosDados.add(txtDataFinal, gridBagConstraints);

        lblPeriodo1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOutrosDados.add(lblPeriodo1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlOutrosDados, gridBagConstraints);

        chkImprimirDatasAnteriores.setText("Imprimir valores de anos anteriores");
        pnlImprimirDatasAnteriores.add(chkImprimirDatasAnteriores, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirDatasAnteriores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlIndiceEconomico, gridBagConstraints);

        // Both radios share groupTipoRelatorio, so at most one mode is selected at a time.
        // isValidBefore and calcularDados branch on which one is selected.
        groupTipoRelatorio.add(rdbGerarSobreEncerramento);
        rdbGerarSobreEncerramento.setText("Gerar Sobre encerramento");
        add(rdbGerarSobreEncerramento, new GridBagConstraints());

        groupTipoRelatorio.add(rdbGerarPeriodo);
        rdbGerarPeriodo.setText("Gerar sobre período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(rdbGerarPeriodo, gridBagConstraints);

        pnlOutrosDados1.add(pnlEncerramento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlOutrosDados1, gridBagConstraints);

        lblPrimeiraPagina.setText("Nº da 1º Pagina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(lblPrimeiraPagina, gridBagConstraints);

        txtPrimeiraPagina.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtPrimeiraPagina, gridBagConstraints);

        contatoLabel3.setText("Metas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        add(cmbMetasGerenciais, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(93, 20));
        btnCalcular.setPreferredSize(new Dimension(93, 20));
        // A click leads to initializeIndiceEconomico, which validates and then queues the
        // calculation.
        btnCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void btnCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularActionPerformed
        initializeIndiceEconomico();
    }//GEN-LAST:event_btnCalcularActionPerformed

    /**
     * Starts the table empty, so isValidBeforePrint refuses to print until a calculation has added
     * rows.
     */
    private void initTblLinhas() {
        tblLinhas.setModel(new LinhaListagemTableModel(new ArrayList<>()));
        tblLinhas.setColumnModel(new LinhaListagemColumnModel());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Collects the report parameters into map h and passes them to the BI service, which renders
     * the chosen BI in VISUALIZAR format. RelatorioService then exports the result using the op
     * code supplied by the print panel. The first page number is sent under two keys,
     * P_FOLHA_INICIAL and P_PAGINA_INICIAL.
     */
    @Override
    public void print(String name, int op) {
        try {
            IndiceEconomico i = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();
            MetaControleContabil m = (MetaControleContabil) cmbMetasGerenciais.getSelectedItem();

            Map h = new HashMap();

            h.put("P_FLAG_DADOS_TELA", (short) 1);

            h.put("P_IMPRIMIR_ANOS_ANT", chkImprimirDatasAnteriores.isSelectedFlag());

            h.put("P_FOLHA_INICIAL", txtPrimeiraPagina.getInteger());

            // Passes the rows already calculated on screen.
            h.put("P_LISTA_DADOS", tblLinhas.getObjects());

            h.put("P_ID_INDICE_ECONOMICO", i.getIdentificador());

            // The goal is optional. When the combo has no selection, P_ID_META is left out of the
            // map instead of being set to null.
            if (m != null) {
                h.put("P_ID_META", m.getIdentificador());
            }

            h.put("P_ID_GRUPO_EMPRESA", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());

            h.put("P_DATA_INICIAL", txtDataInicial.getDate());
            h.put("P_DATA_FINAL", txtDataFinal.getDate());
            h.put("P_PAGINA_INICIAL", txtPrimeiraPagina.getInteger());

            // Supplies the closing text chosen in completaFechoRelatorioFrame1.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("businessIntelligence", pnlBI.getCurrentObject());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            cq.setAttribute("outrosParametros", h);

            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class))
                    .gerarConverterFormatoImpBI(((BusinessIntelligence) pnlBI.getCurrentObject()), ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(),
                    StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
            RelatorioService.export(op, out.getJasperPrint());

        } catch (ExceptionService | ExceptionBuildBI ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    /**
     * The report name is not used. The only check is that tblLinhas holds calculated rows.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (tblLinhas.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Não existem dados a serem impressos. Primeiro clique em calcular.");
            return false;
        }
        return true;
    }

    /**
     * Registers this panel as the print panel's listener and ties each radio button to the
     * visibility of its input: the date panel for period mode, the closing finder for closing
     * mode. It also wires the finders to their DAOs and to this listener.
     */
    private void intProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        rdbGerarPeriodo.addComponentToControlVisibility(pnlOutrosDados);
        rdbGerarSobreEncerramento.addComponentToControlVisibility(pnlEncerramento);

        // The index finder searches by descricao, with identificador as its key field.
        pnlIndiceEconomico.build(DAOFactory.getInstance().getDAOIndiceEconomico(), new String[]{"descricao"}, "identificador", 1);
        pnlEncerramento.setBaseDAO(DAOFactory.getInstance().getEncerramentoContabilDAO());
        pnlIndiceEconomico.addEntityChangedListener(this);
        // Period mode is selected before the item listeners are attached, so this default
        // selection triggers no itemStateChanged call.
        rdbGerarPeriodo.setSelected(true);
        rdbGerarPeriodo.addItemListener(this);
        rdbGerarSobreEncerramento.addItemListener(this);
        // With this registration, choosing a closing also calls objectFindChanged, which reloads
        // the goals for the current index.
        pnlEncerramento.addEntityChangedListener(this);
    }

    /**
     * Both dates default to today, so the default period covers a single day. The page number
     * defaults to 1, which satisfies the page check in isValidBefore.
     */
    private void initFields() {
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());
        txtPrimeiraPagina.setInteger(1);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Fires for both the index finder and the closing finder, and in each case reloads the goals
     * for the current index.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        loadMetas();
    }

    /**
     * Queries MetaControleContabil rows whose indiceEconomico equals the selected index, ordered
     * by identificador, and replaces the combo model. DefaultComboBoxModel built from an array
     * selects its first element. For example, loading three goals leaves the first one selected,
     * and that goal is used by calcularDados and print. An empty result leaves the selection null.
     */
    private void loadMetas() {
        try {
            List data = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMetaControleContabil(), "indiceEconomico", pnlIndiceEconomico.getCurrentObject(), 0, "identificador", true);
            cmbMetasGerenciais.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            // If loading fails, the error is logged and a dialog is shown, and the combo keeps its
            // previous model.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as metas.");
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }
}

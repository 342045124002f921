/*
 * Records and runs the closing of an accounting period (one quarter, the whole year or one month)
 * for the logged company. The user picks a year, a month and a closing type, and processarDatas
 * derives the start and end dates from them. screenToCurrentObject builds a new
 * EncerramentoContabil into currentObject, and isValidBeforeSave checks it: required fields, the
 * result account's nature, no later locked closing, a zeroed result account and balanced lots.
 * confirmAction then runs the closing service steps in a background runnable, with a profit or
 * loss entry generated between them. editAction and deleteAction refuse to change a locked
 * closing, or to delete one that a later locked closing follows.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LoteContabilService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Acts as the CRUD panel for EncerramentoContabil. As ItemListener it reacts to the six
 * closing-type radios. As OptionMenuClass it offers one extra menu action, the reversal of an
 * old-style closing. Through its Edit and BasePanel overrides it enforces the lock rules on edit
 * and delete.
 */
public class EncerramentoContabilFrame extends BasePanel implements AfterShow, ItemListener, OptionMenuClass, Edit {

    /**
     * Every catch block in this class logs its exception here before it shows the user an error
     * dialog.
     */
    private static Logger logger = Logger.getLogger(EncerramentoContabilFrame.class);

    /**
     * Its flag is stored as bloquearPeriodo. The value 1 marks a locked closing, which
     * existeEncerramento, existeEncerramentoMaior and editAction look for.
     */
    private ContatoCheckBox chcEncerrarBloquearPer;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    /**
     * Holds the six closing-type radios, so only one of them can be selected at a time.
     * screenToCurrentObject maps that single selection to one tipoEncerramento code.
     */
    private ContatoButtonGroup groupTipoEncerramento;
    private ContatoPanel jPanel1;
    private ContatoLabel lblMes;
    private ContatoPanel pnlBloqueio;
    private ContatoPanel pnlCredora;
    private ContatoPanel pnlDevedora;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    /**
     * Holds the standard history and the final history text for the profit or loss entry that
     * gerarLancamentoLucroPrejuizo creates. pnlHistoricoPadraoFrame holds the history of the
     * closing itself.
     */
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoLancamentoFrame;
    private ContatoPanel pnlLancamento;
    private ContatoPanel pnlPeriodos;
    /**
     * Credited in the generated entry when the result account's balance is negative. Its panel is
     * titled as the profit account.
     */
    private PlanoContaFindPanel pnlPlanoContaCredora;
    /**
     * Debited in the generated entry when the result account's balance is positive. Its panel is
     * titled as the loss account.
     */
    private PlanoContaFindPanel pnlPlanoContaDevedora;
    /**
     * The closing (result) account. Its balance decides whether an entry is generated and which
     * side it goes on, and isValidBeforeSave requires its operation nature code to be "09".
     */
    private PlanoContaFindPanel pnlPlanoContaResultado;
    private ContatoPanel pnlResultado;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbTrimestre1;
    private ContatoRadioButton rdbTrimestre2;
    private ContatoRadioButton rdbTrimestre3;
    private ContatoRadioButton rdbTrimestre4;
    private ContatoLongTextField txtAno;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoBloqueio;
    private EmpresaTextField txtEmpresa;
    /**
     * Read-only field that shows the identifier of the record's general lock. Only
     * currentObjectToScreen fills it.
     */
    private ContatoLongTextField txtIdBloqueio;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtMes;

    /**
     * initComponents must run first, because the other init calls use the components it creates.
     * initRadios attaches the item listener that keeps the dates in step with the chosen closing
     * type.
     */
    public EncerramentoContabilFrame() {
        initComponents();
        initRadios();
        initPanels();
        initTexts();
        initBloqueio();
    }

    /**
     * Builds the whole form inside jPanel1, with GridBagLayout rows from top to bottom: identifier
     * and company, lock panel, period panel, closing account, closing history, and the profit/loss
     * entry panel. The gridy values only set relative order; gaps between them add no space.
     */
    private void initComponents() {

        groupTipoEncerramento = new ContatoButtonGroup();
        jPanel1 = new ContatoPanel();
        pnlResultado = new ContatoPanel();
        pnlPlanoContaResultado = new PlanoContaFindPanel();
        contatoPanel2 = new ContatoPanel();
        rdbTrimestre1 = new ContatoRadioButton();
        rdbTrimestre2 = new ContatoRadioButton();
        rdbTrimestre3 = new ContatoRadioButton();
        rdbTrimestre4 = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        lblMes = new ContatoLabel();
        txtAno = new ContatoLongTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        rdbMensal = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtMes = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        txtEmpresa = new EmpresaTextField();
        pnlLancamento = new ContatoPanel();
        pnlCredora = new ContatoPanel();
        pnlPlanoContaCredora = new PlanoContaFindPanel();
        pnlDevedora = new ContatoPanel();
        pnlPlanoContaDevedora = new PlanoContaFindPanel();
        pnlHistoricoPadraoLancamentoFrame = new DefaultHistoricoPadraoFrame();
        pnlBloqueio = new ContatoPanel();
        txtIdBloqueio = new ContatoLongTextField();
        txtDescricaoBloqueio = new ContatoTextField();
        chcEncerrarBloquearPer = new ContatoCheckBox();
        pnlPeriodos = new ContatoPanel();

        setLayout(new GridBagLayout());

        pnlResultado.setBorder(BorderFactory.createTitledBorder("Conta Encerramento"));
        pnlResultado.setMinimumSize(new Dimension(600, 70));
        pnlResultado.setPreferredSize(new Dimension(600, 70));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlResultado.add(pnlPlanoContaResultado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        jPanel1.add(pnlResultado, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel2.setMinimumSize(new Dimension(600, 65));
        contatoPanel2.setPreferredSize(new Dimension(600, 65));

        groupTipoEncerramento.add(rdbTrimestre1);
        rdbTrimestre1.setText("1 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbTrimestre1, gridBagConstraints);

        groupTipoEncerramento.add(rdbTrimestre2);
        rdbTrimestre2.setText("2 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(rdbTrimestre2, gridBagConstraints);

        groupTipoEncerramento.add(rdbTrimestre3);
        rdbTrimestre3.setText("3 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(rdbTrimestre3, gridBagConstraints);

        groupTipoEncerramento.add(rdbTrimestre4);
        rdbTrimestre4.setText("4 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(rdbTrimestre4, gridBagConstraints);

        groupTipoEncerramento.add(rdbAnual);
        rdbAnual.setText("Anual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(rdbAnual, gridBagConstraints);

        lblMes.setText("Mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblMes, gridBagConstraints);

        // Leaving the year field recomputes the period dates, so typing a year and tabbing away
        // updates the start and end fields.
        txtAno.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtAnoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        groupTipoEncerramento.add(rdbMensal);
        rdbMensal.setText("Mensal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(rdbMensal, gridBagConstraints);

        contatoLabel5.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // Leaving the month field recomputes the dates too. Only the monthly branch of
        // processarDatas reads the month.
        txtMes.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtMesFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Row 0 of jPanel1 holds the identifier label. Its field and the company field below share
        // row 1.
        jPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        pnlHistoricoPadraoFrame.setBorder(BorderFactory.createTitledBorder(""));
        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(600, 190));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(600, 190));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 80, 0, 0);
        // Shares cell (0,1) with the identifier field. The left inset of 80 moves it to the right,
        // so both fields appear on one line.
        jPanel1.add(txtEmpresa, gridBagConstraints);

        pnlLancamento.setBorder(BorderFactory.createTitledBorder("Lançamento"));
        pnlLancamento.setMinimumSize(new Dimension(600, 380));
        pnlLancamento.setPreferredSize(new Dimension(600, 380));

        pnlCredora.setBorder(BorderFactory.createTitledBorder("Conta de Lucros"));
        pnlCredora.setMinimumSize(new Dimension(550, 65));
        pnlCredora.setPreferredSize(new Dimension(550, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnlCredora.add(pnlPlanoContaCredora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLancamento.add(pnlCredora, gridBagConstraints);

        pnlDevedora.setBorder(BorderFactory.createTitledBorder("Conta de Prejuízos"));
        pnlDevedora.setMinimumSize(new Dimension(550, 65));
        pnlDevedora.setPreferredSize(new Dimension(550, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnlDevedora.add(pnlPlanoContaDevedora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLancamento.add(pnlDevedora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLancamento.add(pnlHistoricoPadraoLancamentoFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlLancamento, gridBagConstraints);

        pnlBloqueio.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Bloqueio Gerado")));
        pnlBloqueio.setMinimumSize(new Dimension(600, 85));
        pnlBloqueio.setPreferredSize(new Dimension(600, 85));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlBloqueio.add(txtIdBloqueio, gridBagConstraints);

        txtDescricaoBloqueio.setMinimumSize(new Dimension(500, 18));
        txtDescricaoBloqueio.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlBloqueio.add(txtDescricaoBloqueio, gridBagConstraints);

        chcEncerrarBloquearPer.setText("Encerrar e bloquear o período definitivamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlBloqueio.add(chcEncerrarBloquearPer, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlBloqueio, gridBagConstraints);
        // Added with default constraints and no content of its own.
        jPanel1.add(pnlPeriodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        // jPanel1 fills the whole panel in both directions and takes all extra space.
        add(jPanel1, gridBagConstraints);
    }

    private void txtAnoFocusLost(FocusEvent evt) {
        processarDatas();
    }

    private void txtMesFocusLost(FocusEvent evt) {
        processarDatas();
    }

    /**
     * Runs once the frame is shown and hands the work to EmpresaUtilities. Any
     * FrameDependenceException it raises goes to the caller.
     */
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();
    }

    /**
     * A radio fires this both when it becomes selected and when it becomes deselected, so one
     * change can recompute the dates twice. Each call reads the current state of the fields, so
     * the last call decides the result.
     */
    public void itemStateChanged(ItemEvent ie) {
        processarDatas();
    }

    /**
     * Copies a loaded EncerramentoContabil onto the form. A null currentObject leaves every field
     * as it is.
     */
    public void currentObjectToScreen() {
        EncerramentoContabil vo = ((EncerramentoContabil) currentObject);
        if (vo != null) {
            //Identificador
            txtIdentificador.setLong(vo.getIdentificador());

            //Enc. Trimestral / Anual / Mensal
            if (vo.getTipoEncerramento().shortValue() == ((short) 0)) {
                // Codes 0 to 3 select quarters 1 to 4, 4 selects annual and 5 selects monthly, the
                // same codes screenToCurrentObject writes. Any other code changes no radio.
                rdbTrimestre1.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == ((short) 1)) {
                rdbTrimestre2.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == ((short) 2)) {
                rdbTrimestre3.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == ((short) 3)) {
                rdbTrimestre4.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == ((short) 4)) {
                rdbAnual.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == ((short) 5)) {
                rdbMensal.setSelected(true);
            }
            //Ano / Mes
            txtAno.setLong(vo.getAno());
            // Setting the year and month through setLong fires no focus event, so these values do
            // not trigger a date recalculation of their own.
            txtMes.setLong(vo.getMes());

            //Plano de Conta Encerramento 
            pnlPlanoContaResultado.setPlanoConta(vo.getContaResultado());
            pnlPlanoContaResultado.planoContaToScreen();

            //Data Inicial / Data Final
            txtDataInicial.setDate(vo.getDataInicial());
            // The stored dates are written after the radio is selected. Selecting the radio fires
            // processarDatas, and these lines overwrite whatever dates it derived with the saved
            // ones.
            txtDataFinal.setDate(vo.getDataFinal());

            //Historico Padrao
            pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);

            //Histórico final
            pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());

            //Encerrar e bloquear o período definitivamente
            chcEncerrarBloquearPer.setSelectedFlag(vo.getBloquearPeriodo());

            //Empresa
            txtEmpresa.setEmpresa(vo.getEmpresa());

            //Plano de Conta Credora
            pnlPlanoContaCredora.setPlanoConta(vo.getContaCredora());
            pnlPlanoContaCredora.planoContaToScreen();

            //Plano de Conta Devedora
            pnlPlanoContaDevedora.setPlanoConta(vo.getContaDevedora());
            pnlPlanoContaDevedora.planoContaToScreen();

            //Historico Padrao do Lançamento
            pnlHistoricoPadraoLancamentoFrame.setHistorico(vo.getHistoricoPadraoLanc(), true);
            // Restores the standard history and the final text of the profit/loss entry into the
            // second history panel.
            pnlHistoricoPadraoLancamentoFrame.setHistoricoFinal(vo.getHistoricoLanc());

            // Bloqueio
            if(vo.getBloqueioGeral() != null){
                // The lock fields are filled only when the record has a general lock. There is no
                // else branch, so otherwise they keep their earlier content.
                txtIdBloqueio.setLong(vo.getBloqueioGeral().getIdentificador());
                txtDescricaoBloqueio.setText(vo.getBloqueioGeral().getDescricao());
            }
        }
    }

    /**
     * Always builds a new instance. Data that the form does not show, such as the general lock or
     * the profit/loss lot, is not carried over from the previous currentObject.
     */
    public void screenToCurrentObject() {
        EncerramentoContabil vo = new EncerramentoContabil();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAno(txtAno.getLong());
        vo.setMes(txtMes.getLong());
        vo.setContaResultado(pnlPlanoContaResultado.getPlanoConta());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // When no radio is selected, the final else stores code 4 (annual). As a result
        // tipoEncerramento is never null here.
        if (rdbTrimestre1.isSelected()) {
            vo.setTipoEncerramento(((short) 0));
        } else if (rdbTrimestre2.isSelected()) {
            vo.setTipoEncerramento(((short) 1));
        } else if (rdbTrimestre3.isSelected()) {
            vo.setTipoEncerramento(((short) 2));
        } else if (rdbTrimestre4.isSelected()) {
            vo.setTipoEncerramento(((short) 3));
        } else if (rdbMensal.isSelected()) {
            vo.setTipoEncerramento(((short) 5));
        } else {
            vo.setTipoEncerramento(((short) 4));
        }

        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The company group comes from the chosen company's data. This line requires the company
        // field to hold a company with its data loaded.
        vo.setGrupoEmpresa(txtEmpresa.getEmpresa().getEmpresaDados().getGrupoEmpresa());

        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());

        // Stores the checkbox as a flag. isValidBeforeSave, editAction and the lookup queries
        // treat the value 1 as locked.
        vo.setBloquearPeriodo(chcEncerrarBloquearPer.isSelectedFlag());

        vo.setContaCredora(pnlPlanoContaCredora.getPlanoConta());
        vo.setContaDevedora(pnlPlanoContaDevedora.getPlanoConta());
        vo.setHistoricoPadraoLanc(pnlHistoricoPadraoLancamentoFrame.getHistorico());
        vo.setHistoricoLanc(pnlHistoricoPadraoLancamentoFrame.getHistoricoFinal());
        currentObject = vo;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEncerramentoContabilDAO();
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base class resets the form for a new record, the lock checkbox is disabled, so
        // the user cannot tick it while creating a closing.
        super.newAction();
        chcEncerrarBloquearPer.setEnabled(false);
    }

    @Override
    public void getFirstFocus() {
        // The cursor starts on the year, the first value that processarDatas needs.
        txtAno.requestFocus();
    }

    /**
     * Checks the object that screenToCurrentObject built, in a fixed order. It stops at the first
     * failure with an error dialog, and most checks also focus the offending field. Only when
     * every check passes, and the user confirms any lock, does it return true.
     */
    public boolean isValidBeforeSave() {
        EncerramentoContabil vo = (EncerramentoContabil) currentObject;
        boolean retValue = false;

        //Ano
        retValue = TextValidation.validateRequired(vo.getAno());
        if (!retValue) {
            DialogsHelper.showError("Campo ano é obrigatório.");
            txtAno.requestFocus();
            return false;
        }

        //Tipo Encerramento
        retValue = TextValidation.validateRequired(vo.getTipoEncerramento());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Encerramento é obrigatório.");
            rdbTrimestre1.requestFocus();
            return false;
        }

        //DataInicial
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        //DataFinal
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        //Plano de Conta Encerramento
        retValue = TextValidation.validateRequired(vo.getContaResultado());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Resultado é obrigatório.");
            pnlPlanoContaResultado.requestFocus();
            return false;
        }

        // The result account needs an operation nature whose code equals "09", ignoring case. A
        // missing nature fails the first operand, so the second operand never runs on null.
        retValue = TextValidation.validateRequired(vo.getContaResultado().getNaturezaOperacaoPC()) && vo.getContaResultado().getNaturezaOperacaoPC().getCodigo().equalsIgnoreCase("09");
        if (!retValue) {
            DialogsHelper.showError("O Plano de Conta de apuração de resultado deve possuir  Natureza de Operação e a mesma estar classificada como Outros");
            pnlPlanoContaResultado.requestFocus();
            return false;
        }

        //Historico
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            DialogsHelper.showError("Campo Historico é obrigatório.");
            return false;
        }

        // Blocks the save when another locked closing of the logged company ends on or after this
        // end date. For example, a locked annual closing of a year blocks any quarter of that same
        // year. If the lookup itself fails, it reports false and validation carries on.
        retValue = existeEncerramento(vo.getDataFinal(), vo.getIdentificador());
        if (retValue) {
            DialogsHelper.showError("Já foi encerrado este ou um período maior.");
            return false;
        }

        //Validar Rotinas de Encerramento
        retValue = true;
        // Requires the result account's balance over the period to be below 1 in absolute value.
        // The error text depends on whether the record is new or already saved.
        retValue = validarRotinaContabilEnc(vo);
        if (!retValue) {
            return false;
        }
        //Valida Lotes Inconsistentes
        retValue = validarLotesInconsistentes(vo);
        if (!retValue) {
            return false;
        }
        //Valida se Bloqueara Periodo
        if (vo.getBloquearPeriodo() != null && vo.getBloquearPeriodo().shortValue() == ((short) 1)) {
            int resposta = DialogsHelper.showQuestion("O Ano Contábil será fechado, e não poderá  mais fazer Lançamentos neste Ano , continuar?");
            if (resposta != JOptionPane.YES_OPTION) {
                return false;
            }
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Warns the user first, because the closing then runs in the background and this method
        // returns as soon as the runnable is registered.
        DialogsHelper.showInfo("Não realize nenhuma outra operação contábil enquanto o encerramento não for finalizado.\n O mesmo será executado em segundo plano. Você será avisado quando o processo for terminado.");
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Realizando enc. exercício Contábil") {
            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", currentObject);
                    // The steps run in a fixed order, and each step's result replaces
                    // currentObject and goes to the next step as "vo". Balances are saved before
                    // the period is closed. The profit/loss entry is generated from the balance
                    // that the closing leaves. The current balances are saved last.
                    currentObject = ServiceFactory.getEncerramentoContabilService().execute(r, "salvarSaldosAntesFechTotalPeriodo");
                    r.setAttribute("vo", currentObject);
                    currentObject = ServiceFactory.getEncerramentoContabilService().execute(r, "encerrarAnoContabilInternal");
                    // Runs between the closing and the final save of balances, so that the saved
                    // balances already include the generated profit or loss entry.
                    currentObject = gerarLancamentoLucroPrejuizo((EncerramentoContabil) currentObject);
                    r.setAttribute("vo", currentObject);
                    currentObject = ServiceFactory.getEncerramentoContabilService().execute(r, "salvarSaldosAtuais");
                    // Shows the final state returned by the service, including any lock that the
                    // closing created.
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Encerramento de exercício completado com sucesso.");
                } catch (ExceptionService ex) {
                    // A failure in any step stops the later steps, but the earlier ones may
                    // already have taken effect. That is why the message tells the user to delete
                    // any closing record that was created and to run the process again.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao encerrar o ano contábil. Entre em contato com o suporte Acme Software. Caso tenha sido gerado registro do encerramento, exclua-o e refaça o processo.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Derives the start and end dates from the year, month and selected radio. Nothing changes
     * when the year is missing or not positive.
     */
    private void processarDatas() {
        String txtDataIn = null;
        String txtDataFim = null;
        // The monthly branch needs a positive year, a month from 1 to 12 and the monthly radio
        // selected. Any other combination with a valid year falls through to the quarter and
        // annual branch.
        if (txtAno.getLong() != null && txtAno.getLong() > 0 && txtMes.getLong() != null && txtMes.getLong() > 0 && txtMes.getLong() <= 12 && rdbMensal.isSelected()) {
            String mes = "0";
            // Pads the month to two digits for the dd/MM/yyyy string: 3 becomes "03" and 11 stays
            // "11". So month 2 gives a start of "01/02/<year>" and an end whose day comes from
            // DateUtil.getLastDayOnMonth.
            if (txtMes.getLong() > 9) {
                mes = txtMes.getLong().toString();
            } else {
                mes = mes + txtMes.getLong().toString();
            }
            txtDataIn = "01/" + mes + "/" + txtAno.getLong();
            Integer ultimoDiaMes = DateUtil.getLastDayOnMonth(txtAno.getLong().intValue(), txtMes.getLong().intValue());
            txtDataFim = ultimoDiaMes + "/" + mes + "/" + txtAno.getLong();
            txtDataInicial.setDate(DateUtil.strToDate(txtDataIn));
            txtDataFinal.setDate(DateUtil.strToDate(txtDataFim));

        } else if (txtAno.getLong() != null && txtAno.getLong() > 0) {
            // Quarter and annual ranges use fixed days and months. This branch also runs when
            // monthly is selected but the month is missing or outside 1 to 12, and then no range
            // string is built.
            if (rdbTrimestre1.isSelected()) {
                txtDataIn = "01/01/" + txtAno.getLong();
                txtDataFim = "31/03/" + txtAno.getLong();
            } else if (rdbTrimestre2.isSelected()) {
                txtDataIn = "01/04/" + txtAno.getLong();
                txtDataFim = "30/06/" + txtAno.getLong();
            } else if (rdbTrimestre3.isSelected()) {
                txtDataIn = "01/07/" + txtAno.getLong();
                txtDataFim = "30/09/" + txtAno.getLong();
            } else if (rdbTrimestre4.isSelected()) {
                txtDataIn = "01/10/" + txtAno.getLong();
                txtDataFim = "31/12/" + txtAno.getLong();
            } else if (rdbAnual.isSelected()) {
                txtDataIn = "01/01/" + txtAno.getLong();
                txtDataFim = "31/12/" + txtAno.getLong();
            }
            txtDataInicial.setDate(DateUtil.strToDate(txtDataIn));
            txtDataFinal.setDate(DateUtil.strToDate(txtDataFim));
            // The month belongs only to monthly closings, so it is cleared whenever this branch
            // runs.
            txtMes.clear();
        }
    }

    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Estornar Enc. Contábil modo antigo"));
        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ignores which option was chosen and always runs the reversal. The user must confirm and
        // then give a year. A blank or cancelled input ends with an error dialog.
        int op = DialogsHelper.showQuestion("Deseja realmente estornar? Informe nas próximas telas, ano e o lote de encerramento. Tenha certeza de o lote ser o de encerramento.");
        if (op == JOptionPane.YES_OPTION) {
            String ano = DialogsHelper.showInputDialog("Informe o ano a ser estornado", "Pergunta");
            if (ano != null && ano.trim().length() > 0) {
                try {
                    // Looks up the BloqueioContabil by its "ano" field. If no lock exists for that
                    // year, an error is shown and the service is not called.
                    BloqueioContabil bloqueio = (BloqueioContabil) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getBloqueioContabilDAO(), "ano", new Long(ano), 0);
                    if (bloqueio != null) {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("ano", new Long(ano));
                        r.setAttribute("bloqueio", bloqueio);
                        // The reversal service receives both the year and the lock that was found.
                        ServiceFactory.getEncerramentoContabilService().execute(r, "estornarEncerramentoContAntigo");
                        DialogsHelper.showInfo("Encerramento estornado com sucesso.");
                    } else {
                        DialogsHelper.showError("Não foi encontrado nenhum lote com o número informado.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao estornar o encerramento contábil.");
                }
            } else {
                DialogsHelper.showError("Informe o ano e o lote contábil de resultado gerado para que o encerramento seja estornado.");
            }
        }
    }

    /**
     * Returns true when the logged company has a locked closing whose end date is on or after the
     * given one. When editing, id excludes the record itself, and for a new record id is null and
     * nothing is excluded. Lookup failures show an error and return false.
     */
    private boolean existeEncerramento(Date dataFinal, Long id) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getEncerramentoContabilDAO().getVOClass());
            b.and().greaterEqual("dataFinal", dataFinal);
            if (id != null) {
                b.and().notEqual("identificador", id);
            }
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            b.and().equal("bloquearPeriodo", (short) 1);
            // Only whether a match exists matters, so a single row is enough.
            b.setMaxResults(1);
            Object ret = Service.executeSearchUniqueResult(b);
            return ret != null;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar se o período já foi encerrado.");
            return false;
        }
    }

    /**
     * Uses a strictly later end date, so a closing is not counted against itself. No identifier
     * filter is needed. Failures show an error and return false, which lets the deletion go ahead.
     */
    private boolean existeEncerramentoMaior(Date dataFinal) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getEncerramentoContabilDAO().getVOClass());
            b.and().greater("dataFinal", dataFinal);
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            b.and().equal("bloquearPeriodo", (short) 1);
            b.setMaxResults(1);
            Object aux = Service.executeSearchUniqueResult(b);

            return aux != null;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar se o período já foi encerrado.");
            return false;
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        EncerramentoContabil vo = (EncerramentoContabil) currentObject;
        if (vo != null && vo.getBloquearPeriodo() != null && vo.getBloquearPeriodo().shortValue() == ((short) 1)) {
            throw new ExceptionService("Operação não permitida.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        EncerramentoContabil vo = (EncerramentoContabil) currentObject;
        if (!existeEncerramentoMaior(vo.getDataFinal())) {
            super.deleteAction();
        } else {
            throw new ExceptionService("Existe encerramento contábil após este encerramento. Exclua-os primeiro.");
        }
    }

    /**
     * Registers this panel on every closing-type radio, so any change of type recomputes the dates
     * through itemStateChanged.
     */
    private void initRadios() {
        rdbAnual.addItemListener(this);
        rdbTrimestre1.addItemListener(this);
        rdbTrimestre2.addItemListener(this);
        rdbTrimestre3.addItemListener(this);
        rdbTrimestre4.addItemListener(this);
        rdbMensal.addItemListener(this);

        rdbAnual.setReadWriteDontUpdate();
        rdbTrimestre1.setReadWriteDontUpdate();
        rdbTrimestre2.setReadWriteDontUpdate();
        rdbTrimestre3.setReadWriteDontUpdate();
        rdbTrimestre4.setReadWriteDontUpdate();
        rdbMensal.setReadWriteDontUpdate();
    }

    private void initPanels() {
        pnlHistoricoPadraoFrame.getTxtCodigoHistPadrao().setReadWriteDontUpdate();
        pnlHistoricoPadraoFrame.getBtnPesquisarHistorico().setReadWriteDontUpdate();
        pnlHistoricoPadraoLancamentoFrame.getTxtCodigoHistPadrao().setReadWriteDontUpdate();
        pnlHistoricoPadraoLancamentoFrame.getBtnPesquisarHistorico().setReadWriteDontUpdate();
    }

    private void initTexts() {
        txtAno.setReadWriteDontUpdate();
    }

    private void initBloqueio() {
        // The lock fields are display-only. Only currentObjectToScreen fills them, from the
        // record's general lock.
        txtIdBloqueio.setReadOnly();
        txtDescricaoBloqueio.setReadOnly();
    }

    /**
     * Reads the general balance of the result account over the period for the company group. For a
     * new record, an absolute balance of 1 or more fails with a message about the generated
     * entries. For a saved record, the same limit fails with a message asking the user to
     * distribute the result first. A balance of 0.75 passes in both cases. Service errors show a
     * dialog and return false.
     */
    private boolean validarRotinaContabilEnc(EncerramentoContabil vo) {
        try {
            SaldoContaContabil saldo = getSaldoConta(vo.getDataInicial(), vo.getDataFinal(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa(), vo.getContaResultado().getCodigo());
            // Novo encerramento: a conta de resultado deve estar zerada antes de gerar os lançamentos
            if (vo.getIdentificador() == null && Math.abs(saldo.getSaldoAtual().doubleValue()) >= 1) {
                DialogsHelper.showError("O saldo da conta de resultado deve ser zero, para que o Mentor gere corretamente os lançamentos de encerramento.");
                return false;
            }
            // Reached only when a new record's balance already passed the check above, or when a
            // saved record's balance is below 1. Both cases are accepted.
            if (vo.getIdentificador() == null || !(Math.abs(saldo.getSaldoAtual().doubleValue()) >= 1)) {
                return true;
            }
            DialogsHelper.showError("O saldo da conta de resultado deve ser zero. Você ainda não gerou os lançamentos de Lucro/Prejuizo para outro grupo de contas.\n Distribua o valor do resultado de exercício antes de finalizar o encerramento.");
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o saldo da conta de encerramento.");
            return false;
        }
    }

    /**
     * Asks the balance service for a single account's general balance. It passes the group's
     * identifier, not the group, and the account's code. Service errors are passed on to the
     * caller.
     */
    private SaldoContaContabil getSaldoConta(Date dataIn, Date dataFim, GrupoEmpresa gr, String codigoConta) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataIn);
        request.setAttribute("dataFinal", dataFim);
        request.setAttribute("grupoEmpresa", gr.getIdentificador());
        request.setAttribute("contaContabil", codigoConta);
        request.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
        return (SaldoContaContabil) ServiceFactory.getServiceSaldoConta().execute(request, ServiceSaldoConta.FIND_SALDO_CONTA_UNICA);
    }

    private EncerramentoContabil gerarLancamentoLucroPrejuizo(EncerramentoContabil vo) throws ExceptionService {
        // Uses the end date as both bounds of the balance query. The generated entry is based on
        // the balance returned for that day.
        SaldoContaContabil saldo = getSaldoConta(vo.getDataFinal(), vo.getDataFinal(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa(), vo.getContaResultado().getCodigo());
        // A zero balance needs no entry, so the closing is returned unchanged and no lot is
        // created.
        if (Math.abs(saldo.getSaldoAtual().doubleValue()) != 0) {
            Lancamento lanc = new Lancamento();
            lanc.setDataCadastro(new Date());
            lanc.setHistoricoPadrao(vo.getHistoricoPadraoLanc());
            lanc.setHistorico(vo.getHistoricoLanc());
            lanc.setGerado((short) 1);
            // A negative balance debits the result account and credits the profit account. A
            // positive one debits the loss account and credits the result account. For example,
            // -1500.0 posts 1500.0 with the result account on the debit side.
            if (saldo.getSaldoAtual() < 0) {
                lanc.setPlanoContaDeb(vo.getContaResultado());
                lanc.setPlanoContaCred(vo.getContaCredora());
            } else {
                lanc.setPlanoContaDeb(vo.getContaDevedora());
                lanc.setPlanoContaCred(vo.getContaResultado());
            }
            lanc.setValor(Math.abs(saldo.getSaldoAtual().doubleValue()));
            // Gets the next lot from the lot service and dates it at the period's end date, so the
            // entry, which copies the lot date, falls inside the closed period.
            LoteContabil loteContabil = (LoteContabil) ServiceFactory.getLoteContabilService().execute(new CoreRequestContext(), LoteContabilService.FIND_NEXT_LOTE);
            loteContabil.setDataCadastro(new Date());
            loteContabil.setDataLote(vo.getDataFinal());
            loteContabil.setEmpresa(vo.getEmpresa());
            loteContabil.setIndicador(1);
            lanc.setLoteContabil(loteContabil);
            lanc.setDataLancamento(lanc.getLoteContabil().getDataLote());
            // The cost centre comes from the closing company's data, so that data must be loaded.
            lanc.setCentroResultadoContFin(vo.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
            List lancamentos = new ArrayList();
            lancamentos.add(lanc);
            loteContabil.setLancamentos(lancamentos);
            vo.setLoteLancLucroPrejuizo(loteContabil);
            // Attaches the single-entry lot to the closing and saves it. The saved instance is
            // returned and becomes currentObject in confirmAction.
            vo = (EncerramentoContabil) Service.simpleSave(DAOFactory.getInstance().getEncerramentoContabilDAO(), vo);
        }
        return vo;
    }

    /**
     * Searches for any lot of the record's company group, dated within the period, whose balance
     * is not zero. Finding one fails the check. Search errors show a dialog and also return false.
     */
    private boolean validarLotesInconsistentes(EncerramentoContabil vo) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOLoteContabil().getVOClass());
            b.and().between("dataLote", vo.getDataInicial(), vo.getDataFinal());
            b.and().notEqual("saldo", 0.0);
            b.and().equal("empresa.empresaDados.grupoEmpresa", vo.getGrupoEmpresa());
            LoteContabil lote = (LoteContabil) Service.executeSearchUniqueResult(b);
            if (lote == null) {
                return true;
            }
            DialogsHelper.showError("Existe lotes inconsistentes no período informado. Primeiro, corrija esses lotes!");
            return false;
        } catch (ExceptionService ex) {
            // Logs the exception's cause, where the other catch blocks in this class log the
            // exception's class.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os lotes contábeis!");
            return false;
        }
    }
}

/*
 * Edits a GeracaoDapi record, which holds the settings for building a DAPI import file over a date
 * period, and runs two DAPI service operations on it: building that file and calculating the
 * line-70 ressarcimento rows. currentObjectToScreen copies a loaded record into the date fields,
 * the regime combo, the radio pairs and the embedded DapiRessarcimentoSTFrame.
 * screenToCurrentObject rebuilds a fresh record from those widgets and turns each radio pair into
 * a Short flag of 0 or 1. afterShow has to load the regime combo before a record is shown, and
 * newAction sets the default radio choices. File generation sends currentObject and a chosen file
 * to the service on a wait thread.
 */
package mentor.gui.frame.fiscal.geracaodapi;

import com.touchcomp.basementor.model.vo.DapiRegimeRecolhimento;
import com.touchcomp.basementor.model.vo.DapiRessarcimentoST;
import com.touchcomp.basementor.model.vo.GeracaoDapi;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implementing OptionMenuClass lets the frame offer menu options through getOptions and act on
 * them in processOption, which here lead to file generation.
 */
public class GeracaoDapiFrame extends BasePanel implements OptionMenuClass {

    /**
     * Update timestamp of the loaded record, kept in a field because no widget shows it.
     * currentObjectToScreen stores it and screenToCurrentObject writes it back into the rebuilt
     * record, so a save built from the screen still carries it.
     */
    private Timestamp dataAtualizacao;

    private static final Logger logger = Logger.getLogger(GeracaoDapiFrame.class);

    private ContatoButton btnCalcularOutrosValores;
    /**
     * Each ButtonGroup links one two-choice radio pair, so selecting one radio clears the other.
     * Until newAction or currentObjectToScreen selects one, a pair can have neither radio
     * selected, and the matching getter then returns its fallback value: 0 for the Sim/Não pairs,
     * 1 for the two adjustment pairs.
     */
    private ContatoButtonGroup btnGroupFundese;
    private ContatoButtonGroup btnGroupModeloDapi;
    private ContatoButtonGroup btnGroupMovimento;
    private ContatoButtonGroup btnGroupMovimentoCafe;
    private ContatoButtonGroup btnGroupRegimeEspecial;
    private ContatoButtonGroup btnGroupSubstituicao;
    private ContatoCheckBox chcSomarValorIcmsSubApur;
    private ContatoComboBox cmbRegimeRecolhimento;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoButtonGroup contatoButtonGroup5;
    private ContatoButtonGroup contatoButtonGroup6;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblDataLimitePagamento;
    private ContatoLabel lblPeriodo;
    private ContatoLabel lblPeriodoInicial;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlNaturOperacao10;
    private ContatoPanel pnlNaturOperacao11;
    private ContatoPanel pnlNaturOperacao2;
    private ContatoPanel pnlNaturOperacao3;
    private ContatoPanel pnlNaturOperacao4;
    private ContatoPanel pnlNaturOperacao5;
    private ContatoPanel pnlNaturOperacao6;
    private ContatoPanel pnlNaturOperacao7;
    private ContatoPanel pnlNaturOperacao8;
    private ContatoPanel pnlNaturOperacao9;
    /**
     * Embedded editor for the line-70 ressarcimento ST list. It is filled from the loaded record
     * or from calcularOutrosValores, read back in screenToCurrentObject, and holds a reference
     * back to this frame that the constructor sets.
     */
    private DapiRessarcimentoSTFrame pnlRessarcimentoST;
    private ContatoPanel pnlTermoAceite;
    private ContatoRadioButton rdbAjusteCreditoLinha89;
    private ContatoRadioButton rdbAjusteCreditoLinha90;
    private ContatoRadioButton rdbAjusteDebitoLinha94;
    private ContatoRadioButton rdbAjusteDebitoLinha95;
    private ContatoRadioButton rdbDapiMovimentoNao;
    private ContatoRadioButton rdbDapiMovimentoSim;
    private ContatoRadioButton rdbDapiSubstituicaoNao;
    private ContatoRadioButton rdbDapiSubstituicaoSim;
    private ContatoRadioButton rdbFundeseNao;
    private ContatoRadioButton rdbFundeseSim;
    private ContatoRadioButton rdbMovimentoCafeNao;
    private ContatoRadioButton rdbMovimentoCafeSim;
    private ContatoRadioButton rdbOutrosCreditos;
    private ContatoRadioButton rdbOutrosCreditosDifal;
    private ContatoRadioButton rdbOutrosCreditosLinha67;
    private ContatoRadioButton rdbOutrosCreditosLinha71;
    private ContatoRadioButton rdbOutrosDebitos;
    private ContatoRadioButton rdbOutrosDebitosDifal;
    private ContatoRadioButton rdbRegimeEspecialNao;
    private ContatoRadioButton rdbRegimeEspecialSim;
    private ContatoRadioButton rdbTermoAceiteNao;
    private ContatoRadioButton rdbTermoAceiteSim;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataLimitePagamento;
    private ContatoDoubleTextField txtSaldoCultura;
    private ContatoDoubleTextField txtSaldoEsporte;

    public GeracaoDapiFrame() {
        initComponents();
        // This reference can only be set after initComponents, because pnlRessarcimentoST is
        // created there.
        pnlRessarcimentoST.setGeracaoDapiFrame(this);
    }

    private void initComponents() {

        btnGroupModeloDapi = new ContatoButtonGroup();
        btnGroupSubstituicao = new ContatoButtonGroup();
        btnGroupFundese = new ContatoButtonGroup();
        btnGroupMovimento = new ContatoButtonGroup();
        btnGroupRegimeEspecial = new ContatoButtonGroup();
        btnGroupMovimentoCafe = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoButtonGroup5 = new ContatoButtonGroup();
        contatoButtonGroup6 = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlHeader = new ContatoPanel();
        lblPeriodoInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblPeriodo = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        cmbRegimeRecolhimento = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlNaturOperacao4 = new ContatoPanel();
        rdbDapiMovimentoSim = new ContatoRadioButton();
        rdbDapiMovimentoNao = new ContatoRadioButton();
        pnlNaturOperacao5 = new ContatoPanel();
        rdbFundeseSim = new ContatoRadioButton();
        rdbFundeseNao = new ContatoRadioButton();
        pnlNaturOperacao3 = new ContatoPanel();
        rdbRegimeEspecialSim = new ContatoRadioButton();
        rdbRegimeEspecialNao = new ContatoRadioButton();
        pnlNaturOperacao2 = new ContatoPanel();
        rdbDapiSubstituicaoSim = new ContatoRadioButton();
        rdbDapiSubstituicaoNao = new ContatoRadioButton();
        lblDataLimitePagamento = new ContatoLabel();
        txtDataLimitePagamento = new ContatoDateTextField();
        pnlNaturOperacao7 = new ContatoPanel();
        rdbMovimentoCafeSim = new ContatoRadioButton();
        rdbMovimentoCafeNao = new ContatoRadioButton();
        pnlTermoAceite = new ContatoPanel();
        rdbTermoAceiteSim = new ContatoRadioButton();
        rdbTermoAceiteNao = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSaldoCultura = new ContatoDoubleTextField();
        txtSaldoEsporte = new ContatoDoubleTextField();
        pnlNaturOperacao6 = new ContatoPanel();
        rdbOutrosCreditos = new ContatoRadioButton();
        rdbOutrosCreditosDifal = new ContatoRadioButton();
        pnlNaturOperacao8 = new ContatoPanel();
        rdbOutrosDebitos = new ContatoRadioButton();
        rdbOutrosDebitosDifal = new ContatoRadioButton();
        pnlNaturOperacao9 = new ContatoPanel();
        rdbAjusteCreditoLinha89 = new ContatoRadioButton();
        rdbAjusteCreditoLinha90 = new ContatoRadioButton();
        pnlNaturOperacao10 = new ContatoPanel();
        rdbAjusteDebitoLinha94 = new ContatoRadioButton();
        rdbAjusteDebitoLinha95 = new ContatoRadioButton();
        chcSomarValorIcmsSubApur = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlRessarcimentoST = new DapiRessarcimentoSTFrame();
        btnCalcularOutrosValores = new ContatoButton();
        pnlNaturOperacao11 = new ContatoPanel();
        rdbOutrosCreditosLinha67 = new ContatoRadioButton();
        rdbOutrosCreditosLinha71 = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The standard header shows the identifier, company and registration date that
        // currentObjectToScreen and screenToCurrentObject move to and from the record.
        add(pnlCabecalho, gridBagConstraints);

        // Period box: the labels sit on row 0 and the date fields on row 1, with the start date in
        // column 0 and the end date in column 1. Both dates are required by isValidBeforeSave and
        // by calcularOutrosValores.
        pnlHeader.setBorder(BorderFactory.createTitledBorder("Período"));
        lblPeriodoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataInicial, gridBagConstraints);

        lblPeriodo.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        // The regime combo has a fixed 450-pixel width and spans 10 columns on row 4, below its
        // label on row 3, which is added later in code. Its items come from afterShow.
        cmbRegimeRecolhimento.setMinimumSize(new Dimension(450, 20));
        cmbRegimeRecolhimento.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbRegimeRecolhimento, gridBagConstraints);

        contatoLabel3.setText("Regime de Recolhimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Each flag panel has a fixed 170 x 45 size and holds Sim in column 0 and Não in column 1
        // of its own grid. The panel itself is then placed inside contatoPanel1.
        pnlNaturOperacao4.setBorder(BorderFactory.createTitledBorder("DAPI com movimento"));
        pnlNaturOperacao4.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao4.setPreferredSize(new Dimension(170, 45));
        btnGroupMovimento.add(rdbDapiMovimentoSim);
        rdbDapiMovimentoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao4.add(rdbDapiMovimentoSim, gridBagConstraints);

        btnGroupMovimento.add(rdbDapiMovimentoNao);
        rdbDapiMovimentoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao4.add(rdbDapiMovimentoNao, gridBagConstraints);

        // In contatoPanel1, column 0 holds FUNDESE on row 4 above DAPI com movimento on row 5.
        // Column 1 holds substituição and Regime Especial, and column 2 holds Movimentação Café
        // and Termo de Aceite.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao4, gridBagConstraints);

        pnlNaturOperacao5.setBorder(BorderFactory.createTitledBorder("Optante pelo FUNDESE"));
        pnlNaturOperacao5.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao5.setPreferredSize(new Dimension(170, 45));
        btnGroupFundese.add(rdbFundeseSim);
        rdbFundeseSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao5.add(rdbFundeseSim, gridBagConstraints);

        btnGroupFundese.add(rdbFundeseNao);
        rdbFundeseNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao5.add(rdbFundeseNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao5, gridBagConstraints);

        pnlNaturOperacao3.setBorder(BorderFactory.createTitledBorder("Regime Especial Fiscalização"));
        pnlNaturOperacao3.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao3.setPreferredSize(new Dimension(170, 45));
        btnGroupRegimeEspecial.add(rdbRegimeEspecialSim);
        rdbRegimeEspecialSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao3.add(rdbRegimeEspecialSim, gridBagConstraints);

        btnGroupRegimeEspecial.add(rdbRegimeEspecialNao);
        rdbRegimeEspecialNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao3.add(rdbRegimeEspecialNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao3, gridBagConstraints);

        pnlNaturOperacao2.setBorder(BorderFactory.createTitledBorder("DAPI para substituição?"));
        pnlNaturOperacao2.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao2.setPreferredSize(new Dimension(170, 45));
        btnGroupModeloDapi.add(rdbDapiSubstituicaoSim);
        rdbDapiSubstituicaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao2.add(rdbDapiSubstituicaoSim, gridBagConstraints);

        btnGroupModeloDapi.add(rdbDapiSubstituicaoNao);
        rdbDapiSubstituicaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao2.add(rdbDapiSubstituicaoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao2, gridBagConstraints);

        // Column 3 of contatoPanel1 holds the payment-date label and field. isValidBeforeSave
        // requires this date only when Regime Especial is Sim.
        lblDataLimitePagamento.setText("Data Limite Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDataLimitePagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 gives any spare width in contatoPanel1 to this column, which keeps the flag
        // panels packed on the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataLimitePagamento, gridBagConstraints);

        pnlNaturOperacao7.setBorder(BorderFactory.createTitledBorder("Movimentação Cafe?"));
        pnlNaturOperacao7.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao7.setPreferredSize(new Dimension(170, 45));
        btnGroupMovimentoCafe.add(rdbMovimentoCafeSim);
        rdbMovimentoCafeSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao7.add(rdbMovimentoCafeSim, gridBagConstraints);

        btnGroupMovimentoCafe.add(rdbMovimentoCafeNao);
        rdbMovimentoCafeNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao7.add(rdbMovimentoCafeNao, gridBagConstraints);

        // No anchor or insets are set here, so this panel uses the GridBagConstraints defaults: a
        // CENTER anchor and zero insets.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(pnlNaturOperacao7, gridBagConstraints);

        pnlTermoAceite.setBorder(BorderFactory.createTitledBorder("Termo de Aceite"));
        pnlTermoAceite.setMinimumSize(new Dimension(170, 45));
        pnlTermoAceite.setPreferredSize(new Dimension(170, 45));
        contatoButtonGroup3.add(rdbTermoAceiteSim);
        rdbTermoAceiteSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTermoAceite.add(rdbTermoAceiteSim, gridBagConstraints);

        contatoButtonGroup3.add(rdbTermoAceiteNao);
        rdbTermoAceiteNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTermoAceite.add(rdbTermoAceiteNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(pnlTermoAceite, gridBagConstraints);

        // contatoPanel1 takes row 6 of the main grid, spans 14 columns and fills horizontally with
        // weightx 1.0, so it stretches with the frame's width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        // Incentive balances: the labels are on row 7 and the numeric fields on row 8. The fields
        // are read and written as doubles by screenToCurrentObject and currentObjectToScreen.
        contatoLabel1.setText("Saldo Incent. Cultura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Saldo Incent. Esporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSaldoCultura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSaldoEsporte, gridBagConstraints);

        pnlNaturOperacao6.setBorder(BorderFactory.createTitledBorder("Linha 71 - Outros Créditos"));
        pnlNaturOperacao6.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao6.setPreferredSize(new Dimension(320, 80));
        contatoButtonGroup1.add(rdbOutrosCreditos);
        rdbOutrosCreditos.setText("Linha 71 - Outros ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao6.add(rdbOutrosCreditos, gridBagConstraints);

        contatoButtonGroup1.add(rdbOutrosCreditosDifal);
        rdbOutrosCreditosDifal.setText("Linha 71.1 - Crédito Difal Origem (EC 87/2015)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao6.add(rdbOutrosCreditosDifal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        add(pnlNaturOperacao6, gridBagConstraints);

        pnlNaturOperacao8.setBorder(BorderFactory.createTitledBorder("Linha 74 - Outros Débitos"));
        pnlNaturOperacao8.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao8.setPreferredSize(new Dimension(320, 80));
        contatoButtonGroup2.add(rdbOutrosDebitos);
        rdbOutrosDebitos.setText("Linha 74 - Outros ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao8.add(rdbOutrosDebitos, gridBagConstraints);

        contatoButtonGroup2.add(rdbOutrosDebitosDifal);
        rdbOutrosDebitosDifal.setText("Linha 74.1 - Débito Difal Origem (EC 87/2015)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao8.add(rdbOutrosDebitosDifal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        add(pnlNaturOperacao8, gridBagConstraints);

        pnlNaturOperacao9.setBorder(BorderFactory.createTitledBorder("Apuração ICMS - Valor Ajustes Créditos"));
        pnlNaturOperacao9.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao9.setPreferredSize(new Dimension(320, 80));
        contatoButtonGroup4.add(rdbAjusteCreditoLinha89);
        rdbAjusteCreditoLinha89.setText("Exibir valor na Linha 89 - Outros Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao9.add(rdbAjusteCreditoLinha89, gridBagConstraints);

        contatoButtonGroup4.add(rdbAjusteCreditoLinha90);
        rdbAjusteCreditoLinha90.setText("Exibir Valor na Linha 90 - Estorno de Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao9.add(rdbAjusteCreditoLinha90, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        add(pnlNaturOperacao9, gridBagConstraints);

        pnlNaturOperacao10.setBorder(BorderFactory.createTitledBorder("Apuração ICMS - Valor Ajustes Débitos"));
        pnlNaturOperacao10.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao10.setPreferredSize(new Dimension(320, 80));
        contatoButtonGroup5.add(rdbAjusteDebitoLinha94);
        rdbAjusteDebitoLinha94.setText("Exibir valor na Liinha 94 - Outros Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao10.add(rdbAjusteDebitoLinha94, gridBagConstraints);

        contatoButtonGroup5.add(rdbAjusteDebitoLinha95);
        rdbAjusteDebitoLinha95.setText("Exibir Valor na Linha 95 - Estorno de Créditos");
        rdbAjusteDebitoLinha95.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAjusteDebitoLinha95ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao10.add(rdbAjusteDebitoLinha95, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        add(pnlNaturOperacao10, gridBagConstraints);

        // The checkbox state is stored as the record's somarIcmsRecolherSubApuracao flag through
        // setSelectedFlag and isSelectedFlag.
        chcSomarValorIcmsSubApur.setText("Somar o Valor Icms Recolher das Sub-Apurações no Valor do Recolhimento (Campo 104.1)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(chcSomarValorIcmsSubApur, gridBagConstraints);

        // The ressarcimento editor is the only tab and sits in contatoPanel2 with default
        // constraints.
        contatoPanel2.add(pnlRessarcimentoST, new GridBagConstraints());
        contatoTabbedPane1.addTab("Ressarcimento ST (Linha 70)", contatoPanel2);

        // The tab pane is the only component in the main grid with weighty, so spare vertical
        // space goes to its row 20. The calculate button that fills it sits just above on row 19.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        btnCalcularOutrosValores.setText("Calcular Outros Valores");
        // The button fills the ressarcimento tab from the service; see calcularOutrosValores.
        btnCalcularOutrosValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularOutrosValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(btnCalcularOutrosValores, gridBagConstraints);

        pnlNaturOperacao11.setBorder(BorderFactory.createTitledBorder("Outros Créditos da Apuração de ICMS"));
        pnlNaturOperacao11.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao11.setPreferredSize(new Dimension(320, 80));
        contatoButtonGroup6.add(rdbOutrosCreditosLinha67);
        rdbOutrosCreditosLinha67.setText("Linha 67 - Crédito Presumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao11.add(rdbOutrosCreditosLinha67, gridBagConstraints);

        contatoButtonGroup6.add(rdbOutrosCreditosLinha71);
        rdbOutrosCreditosLinha71.setText("Linha 71 - Outros Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturOperacao11.add(rdbOutrosCreditosLinha71, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        add(pnlNaturOperacao11, gridBagConstraints);
    }

    private void rdbAjusteDebitoLinha95ActionPerformed(ActionEvent evt) {
    }

    private void btnCalcularOutrosValoresActionPerformed(ActionEvent evt) {
        calcularOutrosValores();
    }

    /**
     * Copies currentObject into the widgets. A null currentObject leaves every widget as it was.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GeracaoDapi vo = (GeracaoDapi) currentObject;
            // The identifier is copied only when the record has one, so a header identifier shown
            // earlier stays when the record's is null.
            if (vo.getIdentificador() != null) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataLimitePagamento.setDate(vo.getDataPagamento());
            dataAtualizacao = vo.getDataAtualizacao();
            // Selection depends on the combo model that afterShow loads, so afterShow has to have
            // run before a record is shown.
            cmbRegimeRecolhimento.setSelectedItem(vo.getRegimeRecolhimento());
            // The first five flag setters call equals on the stored Short directly, so the record
            // must hold non-null values for these fields.
            setDapiSibustituto(vo);
            setDapiComMovimento(vo);
            setRegimeEspecialFiscalizacao(vo);
            setOptanteFundese(vo);
            setMovimentoCafe(vo);
            txtSaldoCultura.setDouble(vo.getSaldoIncentivoCultura());
            txtSaldoEsporte.setDouble(vo.getSaldoIncentivoEsporte());
            // These four setters check for null first and fall back to a default radio. The two
            // adjustment setters below call equals directly and need non-null values.
            setLinhaOutrosCreditos(vo);
            setOutrosCreditosLinha71(vo);
            setOutrosDebitosLinha74(vo);
            setTermoAceite(vo);
            setLinhaAjusteDebito(vo);
            setLinhaAjusteCredito(vo);
            chcSomarValorIcmsSubApur.setSelectedFlag(vo.getSomarIcmsRecolherSubApuracao());
            // The record's list replaces the panel's rows, and first() then moves the panel to the
            // first row.
            pnlRessarcimentoST.setList(vo.getRessarcimentoST());
            pnlRessarcimentoST.first();
        }
    }

    /**
     * Always builds a new GeracaoDapi instead of changing the loaded one, so any property not
     * copied here is unset in the result. dataAtualizacao is the only value taken from a field
     * rather than a widget.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoDapi vo = new GeracaoDapi();
        if (pnlCabecalho.getIdentificador() != null) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataPagamento(txtDataLimitePagamento.getDate());
        vo.setRegimeRecolhimento((DapiRegimeRecolhimento) cmbRegimeRecolhimento.getSelectedItem());
        // The substitution pair becomes the tipoArquivo flag: Sim gives 1, and Não or no selection
        // gives 0.
        vo.setTipoArquivo(getDapiSubstituto());
        vo.setDapiMovimento(getDapiComMovimento());
        vo.setOptanteFundese(getOptanteFundese());
        vo.setRegimeEspecialFiscalizacao(getRegimeEspecialFiscalizacao());
        vo.setMovimentoCafe(getmMovimentoCafe());
        vo.setSaldoIncentivoCultura(txtSaldoCultura.getDouble());
        vo.setSaldoIncentivoEsporte(txtSaldoEsporte.getDouble());
        vo.setLinhaOutrosCreditos(getLinhaOutrosCreditos());
        vo.setOutrosCreditosLinha71(getOutrosCreditosLinha71());
        vo.setOutrosDebitosLinha74(getOutrosDebitosLinha74());
        vo.setTermoAceite(getTermoAceite());
        vo.setLinhaAjusteCredito(getLinhaAjusteCredito());
        vo.setLinhaAjusteDebito(getLinhaAjusteDebito());
        vo.setSomarIcmsRecolherSubApuracao(chcSomarValorIcmsSubApur.isSelectedFlag());
        // Each ressarcimento item gets a link to the new record. forEach needs getList() to return
        // a list, which may be empty but not null.
        vo.setRessarcimentoST(pnlRessarcimentoST.getList());
        vo.getRessarcimentoST().forEach(item -> item.setGeracaoDapi(vo));
        // Replacing currentObject here means later validation and file generation see this rebuilt
        // record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoDapi();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Fills the regime combo with every DapiRegimeRecolhimento the DAO returns. A null or empty
     * result is turned into an ExceptionService and caught by the same handler as service
     * failures, which logs it and shows its message, and the combo then keeps its previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODapiRegimeRecolhimento());
            if (c == null || c.isEmpty()) {
                throw new ExceptionService("Erro ao buscar Regime de recolhimento.");
            }
            // Items appear in the order the DAO returns them.
            cmbRegimeRecolhimento.setModel(new DefaultComboBoxModel<>(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sim gives 1; Não or no selection gives 0. getDapiComMovimento,
     * getRegimeEspecialFiscalizacao, getOptanteFundese and getmMovimentoCafe follow the same rule
     * for their pairs.
     */
    private Short getDapiSubstituto() {
        if (rdbDapiSubstituicaoSim.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private Short getDapiComMovimento() {
        if (rdbDapiMovimentoSim.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private Short getRegimeEspecialFiscalizacao() {
        if (rdbRegimeEspecialSim.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private Short getOptanteFundese() {
        if (rdbFundeseSim.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * A value of 1 selects Sim and any other value selects Não. equals is called on the stored
     * value, so getTipoArquivo must not return null.
     */
    private void setDapiSibustituto(GeracaoDapi vo) {
        if (vo.getTipoArquivo().equals((short) 1)) {
            rdbDapiSubstituicaoSim.setSelected(true);
        } else {
            rdbDapiSubstituicaoNao.setSelected(true);
        }
    }

    private void setDapiComMovimento(GeracaoDapi vo) {
        if (vo.getDapiMovimento().equals((short) 1)) {
            rdbDapiMovimentoSim.setSelected(true);
        } else {
            rdbDapiMovimentoNao.setSelected(true);
        }
    }

    private void setOptanteFundese(GeracaoDapi vo) {
        if (vo.getOptanteFundese().equals((short) 1)) {
            rdbFundeseSim.setSelected(true);
        } else {
            rdbFundeseNao.setSelected(true);
        }
    }

    private void setRegimeEspecialFiscalizacao(GeracaoDapi vo) {
        if (vo.getRegimeEspecialFiscalizacao().equals((short) 1)) {
            rdbRegimeEspecialSim.setSelected(true);
        } else {
            rdbRegimeEspecialNao.setSelected(true);
        }
    }

    /**
     * Checks currentObject, not the widgets, so it sees whatever screenToCurrentObject last built.
     * The checks run in a fixed order and stop at the first failure, which shows a message and
     * moves focus to the related widget. For example, a missing end date focuses txtDataFinal and
     * returns false before the regime is checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        GeracaoDapi vo = (GeracaoDapi) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data Inicial.");
            txtDataInicial.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data Final.");
            txtDataFinal.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getRegimeRecolhimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Regime de Recolhimento.");
            cmbRegimeRecolhimento.requestFocus();
            return retValue;
        }
        // When the record comes from screenToCurrentObject, these flags come from getters that
        // return only 0 or 1, never null.
        retValue = TextValidation.validateRequired(vo.getOptanteFundese());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, marque a informação de Optante pela Fundese.");
            rdbFundeseNao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Arquivo ");
            rdbDapiSubstituicaoSim.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getMovimentoCafe());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe se houve Movimento de Café");
            rdbMovimentoCafeNao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDapiMovimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe se o Arquivo terá Movimentos.");
            rdbDapiMovimentoSim.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getRegimeEspecialFiscalizacao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe se houve Regime Especial de Fiscalização.");
            rdbRegimeEspecialNao.requestFocus();
            return retValue;
        }
        // The payment date is required only when Regime Especial is 1. With 0, an empty payment
        // date passes.
        if (vo.getRegimeEspecialFiscalizacao().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getDataPagamento());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe a data de pagamento.");
                txtDataLimitePagamento.requestFocus();
                return retValue;
            }
        }
        // Ressarcimento rows are checked by the embedded panel only when the list has at least one
        // entry. Its result becomes this method's result.
        if (vo.getRessarcimentoST() != null && !vo.getRessarcimentoST().isEmpty()) {
            retValue = pnlRessarcimentoST.isValidBeforeSave();
            if (!retValue) {
                return retValue;
            }
        }
        return retValue;
    }

    private Short getmMovimentoCafe() {
        if (rdbMovimentoCafeSim.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * Same rule as the other flag setters: 1 selects Sim, any other value selects Não, and the
     * stored value must not be null.
     */
    private void setMovimentoCafe(GeracaoDapi vo) {
        if (vo.getMovimentoCafe().equals((short) 1)) {
            rdbMovimentoCafeSim.setSelected(true);
        } else {
            rdbMovimentoCafeNao.setSelected(true);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        rdbFundeseNao.setSelected(true);
        rdbDapiMovimentoSim.setSelected(true);
        rdbMovimentoCafeNao.setSelected(true);
        rdbDapiSubstituicaoNao.setSelected(true);
        rdbRegimeEspecialNao.setSelected(true);
        rdbOutrosCreditos.setSelected(true);
        rdbOutrosDebitos.setSelected(true);
        rdbTermoAceiteNao.setSelected(true);
        rdbAjusteCreditoLinha90.setSelected(true);
        rdbAjusteDebitoLinha95.setSelected(true);
        rdbOutrosCreditosLinha71.setSelected(true);
    }

    /**
     * Offers a single menu entry, id 1, labelled Gerar Arquivo.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    /**
     * The option argument is not inspected, so any option passed in starts file generation.
     */
    @Override
    public void processOption(OptionMenu option) {
        gerarArquivo();
    }

    private void gerarArquivo() {
        // The work runs inside ExecuteWithWait, so the file dialog, the service call and the
        // result messages all happen in execute.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // Uses currentObject as it stands and does not call screenToCurrentObject.
                    // Edits still on screen that have not been copied into the record are not
                    // sent.
                    if (currentObject == null) {
                        DialogsHelper.showError("Primeiro, pesquise um Registro.");
                        return;
                    }
                    String arquivo = "ARQUIVO_DAPI";
                    // The save dialog suggests a name built from ARQUIVO_DAPI with the txt
                    // extension. The chosen file is then passed through getFileName with txt again
                    // before the null check ends the run.
                    File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
                    f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
                    if (f == null) {
                        DialogsHelper.showError("Primeiro, selecione um caminho para Armazenamento do Arquivo.");
                        return;
                    }
                    // The service operation gerarArquivoImportacaoDapi reads the record and the
                    // target file from the request under the keys geracaoDapi and arquivo.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("geracaoDapi", currentObject);
                    request.setAttribute("arquivo", f);
                    ServiceFactory.getServiceGeracaoDAPI().execute(request, "gerarArquivoImportacaoDapi");
                    // The success message appears only when execute returns without an
                    // ExceptionService. A failure is logged and shown with its message instead.
                    DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Gerar Arquivo: " + ex.getMessage());
                }
            }
        };
        // Starts the work on a wait thread that shows this message while the file is being built.
        ThreadExecuteWithWait.execute(e, "Criando Arquivo para Importação...!");
    }

    /**
     * The Difal radio gives 1; plain Outros or no selection gives 0. getOutrosDebitosLinha74 below
     * follows the same rule.
     */
    private Short getOutrosCreditosLinha71() {
        if (rdbOutrosCreditosDifal.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private Short getOutrosDebitosLinha74() {
        if (rdbOutrosDebitosDifal.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * A null value and any value other than 1 both select the plain Outros radio, so an older
     * record without this field loads as plain.
     */
    private void setOutrosCreditosLinha71(GeracaoDapi vo) {
        if (vo.getOutrosCreditosLinha71() != null) {
            if (vo.getOutrosCreditosLinha71().equals((short) 1)) {
                rdbOutrosCreditosDifal.setSelected(true);
            } else {
                rdbOutrosCreditos.setSelected(true);
            }
        } else {
            rdbOutrosCreditos.setSelected(true);
        }
    }

    private void setOutrosDebitosLinha74(GeracaoDapi vo) {
        if (vo.getOutrosDebitosLinha74() != null) {
            if (vo.getOutrosDebitosLinha74().equals((short) 1)) {
                rdbOutrosDebitosDifal.setSelected(true);
            } else {
                rdbOutrosDebitos.setSelected(true);
            }
        } else {
            rdbOutrosDebitos.setSelected(true);
        }
    }

    /**
     * Null or any value other than 1 selects Não. getTermoAceite returns 1 only for Sim.
     */
    private void setTermoAceite(GeracaoDapi vo) {
        if (vo.getTermoAceite() != null) {
            if (vo.getTermoAceite().equals((short) 1)) {
                rdbTermoAceiteSim.setSelected(true);
            } else {
                rdbTermoAceiteNao.setSelected(true);
            }
        } else {
            rdbTermoAceiteNao.setSelected(true);
        }
    }

    private Short getTermoAceite() {
        if (rdbTermoAceiteSim.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private void setLinhaAjusteCredito(GeracaoDapi vo) {
        if (vo.getLinhaAjusteCredito().equals((short) 0)) {
            rdbAjusteCreditoLinha89.setSelected(true);
        } else {
            rdbAjusteCreditoLinha90.setSelected(true);
        }
    }

    private Short getLinhaAjusteCredito() {
        if (rdbAjusteCreditoLinha89.isSelected()) {
            return (short) 0;
        } else {
            return (short) 1;
        }
    }

    private void setLinhaAjusteDebito(GeracaoDapi vo) {
        if (vo.getLinhaAjusteDebito().equals((short) 0)) {
            rdbAjusteDebitoLinha94.setSelected(true);
        } else {
            rdbAjusteDebitoLinha95.setSelected(true);
        }
    }

    private Short getLinhaAjusteDebito() {
        if (rdbAjusteDebitoLinha94.isSelected()) {
            return (short) 0;
        } else {
            return (short) 1;
        }
    }

    /**
     * Asks the service for the line-70 ressarcimento rows of the period and shows them in the
     * embedded panel. The rows are linked to a record only later, in screenToCurrentObject.
     */
    private void calcularOutrosValores() {
        try {
            // Both dates are read from the widgets, not from currentObject, and both are required
            // before the service is called.
            if (txtDataInicial.getDate() == null || txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe a data inicial e data final!");
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            // The company sent is the logged-in company from StaticObjects, not the company shown
            // in the header.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("dataInicial", txtDataInicial.getDate());
            request.setAttribute("dataFinal", txtDataFinal.getDate());
            // The service result is cast to a list of DapiRessarcimentoST for the operation
            // calcularRegistrosLinha70.
            List<DapiRessarcimentoST> lista = (List<DapiRessarcimentoST>) ServiceFactory.getServiceGeracaoDAPI().execute(request, "calcularRegistrosLinha70");
            // Only a non-empty result replaces the panel's rows. A null or empty result shows an
            // information message and leaves the existing rows in place.
            if (lista != null && !lista.isEmpty()) {
                pnlRessarcimentoST.setList(lista);
                pnlRessarcimentoST.first();
            } else {
                DialogsHelper.showInfo("Nenhum registro do tipo 70 encontrado dentro do período!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Short getLinhaOutrosCreditos() {
        if (rdbOutrosCreditosLinha67.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private void setLinhaOutrosCreditos(GeracaoDapi vo) {
        if (vo.getLinhaOutrosCreditos() != null) {
            if (vo.getLinhaOutrosCreditos().equals((short) 1)) {
                rdbOutrosCreditosLinha67.setSelected(true);
            } else {
                rdbOutrosCreditosLinha71.setSelected(true);
            }
        } else {
            rdbOutrosCreditosLinha71.setSelected(true);
        }
    }

}

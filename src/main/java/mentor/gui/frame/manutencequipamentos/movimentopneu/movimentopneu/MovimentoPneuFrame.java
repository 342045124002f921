/*
 * Edits one tire movement record in a Swing form. The user picks a tire, the form asks the
 * movement service for that tire's latest movement and shows it read-only beside the current one.
 * The chosen movement type then sets the preselected recap and decides whether vehicle, position
 * and road type can be entered. The field ultimoMovimentoPneu holds that latest movement and is
 * shared by display, validation, saving, deleting and the odometer math. Saving checks that no
 * other tire holds the same vehicle position, writes the driven distance into the previous
 * movement and then saves the current one, while deleting is allowed only for the tire's latest
 * movement.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.movimentopneu;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.TipoViaVeiculo;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pneu.PneuSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.veiculo.VeiculoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Hooks into the base panel's lifecycle through currentObjectToScreen, screenToCurrentObject,
 * isValidBeforeSave, confirmAction and deleteAction. It hears tire and vehicle searches through
 * EntityChangedListener and loads the road types in afterShow, where an empty list stops the frame
 * from opening.
 */
public class MovimentoPneuFrame extends BasePanel implements EntityChangedListener, AfterShow {

    /**
     * Update timestamp of the shown record, kept here because screenToCurrentObject builds a fresh
     * MovimentoPneu and would otherwise lose it. It is read in currentObjectToScreen and set back
     * to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Latest movement of the selected tire. findUltimoMovimento sets it when a tire is found, and
     * currentObjectToScreen sets it from the record's previous movement or to null. Validation,
     * the recap choice, the sulco and odometer defaults, calculaOdometroRodado and confirmAction
     * all read it, so a change of tire must refresh it before saving.
     */
    private MovimentoPneu ultimoMovimentoPneu;
    private final Logger logger = Logger.getLogger(MovimentoPneuFrame.class);
    private ContatoButton btnCacularValores;
    private ContatoComboBox cmbPosicao;
    private ContatoComboBox cmbRecap;
    private ContatoComboBox cmbTipoMovimento;
    private ContatoComboBox cmbTipoVia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTextField contatoTextField1;
    private ContatoLabel lblDataMovimento;
    private ContatoLabel lblDataMovimento1;
    private ContatoLabel lblMovimento;
    private ContatoLabel lblMovimento1;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblOdometro;
    private ContatoLabel lblOdometro1;
    private ContatoLabel lblOdometroRodado;
    private ContatoLabel lblPosicao;
    private ContatoLabel lblPosicao1;
    private ContatoLabel lblPosicao2;
    private ContatoLabel lblRecap;
    private ContatoLabel lblRecap1;
    private ContatoLabel lblRecap2;
    private ContatoLabel lblSulco;
    private ContatoLabel lblSulco1;
    private ContatoLabel lblUltimoMovimento;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlDadosPneu;
    private ContatoPanel pnlDadosUltimaMovimentacao;
    private SearchEntityFrame pnlFornecedorRecap;
    private SearchEntityFrame pnlItemNotaTerceiros;
    private PneuSearchFrame pnlPneu;
    private ContatoPanel pnlPrincipal;
    private VeiculoSearchFrame pnlVeiculo;
    private ContatoDateTextField txtDataMovimento;
    private ContatoDateTextField txtDataMovimentoAnterior;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtOdometro;
    private ContatoDoubleTextField txtOdometroAnterior;
    private ContatoDoubleTextField txtOdometroRodado;
    private ContatoDoubleTextField txtOdometroRodadoAnterior;
    private ContatoTextField txtPosicaoAnterior;
    private ContatoTextField txtRecapAnterior;
    private ContatoDoubleTextField txtSulco;
    private ContatoDoubleTextField txtSulcoAnterior;
    private ContatoDoubleTextField txtSulcoRestante;
    private ContatoTextField txtTipoMovimentoAnterior;
    private ContatoDoubleTextField txtTotalOdometroRodado;
    private ContatoDoubleTextField txtTotalSulcoRodado;
    private ContatoTextField txtUltimoMovimento;
    private ContatoTextField txtVeiculoAnterior;

    /**
     * initComponents has to run first because initCombo fills the combo models and initFiels sets
     * up components it creates; initFiels then clears the recap selection that initCombo's model
     * would otherwise start with.
     */
    public MovimentoPneuFrame() {
        initComponents();
        initCombo();
        initFiels();
    }

    /**
     * Lays out the form in a GridBagLayout. The header is on top, the current movement panel
     * (pnlPrincipal) is on the left, the read-only previous-movement panel starts at column 36,
     * and the consumption panel with the calculate button sits below it in the same column.
     */
    private void initComponents() {

        contatoTextField1 = new ContatoTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlPrincipal = new ContatoPanel();
        cmbPosicao = new ContatoComboBox();
        lblPosicao = new ContatoLabel();
        txtDataMovimento = new ContatoDateTextField();
        lblDataMovimento = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        lblObservacao = new ContatoLabel();
        pnlDadosPneu = new ContatoPanel();
        txtUltimoMovimento = new ContatoTextField();
        lblOdometro = new ContatoLabel();
        lblUltimoMovimento = new ContatoLabel();
        lblRecap = new ContatoLabel();
        lblSulco = new ContatoLabel();
        txtOdometro = new ContatoDoubleTextField();
        txtSulco = new ContatoDoubleTextField(4);
        lblMovimento = new ContatoLabel();
        cmbTipoMovimento = new ContatoComboBox();
        cmbRecap = new ContatoComboBox();
        lblOdometroRodado = new ContatoLabel();
        txtOdometroRodado = new ContatoDoubleTextField();
        pnlItemNotaTerceiros = new SearchEntityFrame();
        pnlPneu = new PneuSearchFrame();
        pnlVeiculo = new VeiculoSearchFrame();
        pnlFornecedorRecap = new SearchEntityFrame();
        cmbTipoVia = new ContatoComboBox();
        lblRecap2 = new ContatoLabel();
        pnlDadosUltimaMovimentacao = new ContatoPanel();
        lblMovimento1 = new ContatoLabel();
        lblRecap1 = new ContatoLabel();
        lblOdometro1 = new ContatoLabel();
        txtOdometroAnterior = new ContatoDoubleTextField();
        lblSulco1 = new ContatoLabel();
        txtSulcoAnterior = new ContatoDoubleTextField(4);
        lblPosicao1 = new ContatoLabel();
        lblDataMovimento1 = new ContatoLabel();
        txtDataMovimentoAnterior = new ContatoDateTextField();
        txtRecapAnterior = new ContatoTextField();
        txtTipoMovimentoAnterior = new ContatoTextField();
        txtPosicaoAnterior = new ContatoTextField();
        txtVeiculoAnterior = new ContatoTextField();
        lblPosicao2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtOdometroRodadoAnterior = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        btnCacularValores = new ContatoButton();
        txtTotalOdometroRodado = new ContatoDoubleTextField();
        txtTotalSulcoRodado = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSulcoRestante = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();

        contatoTextField1.setText("contatoTextField1");

        setBorder(BorderFactory.createTitledBorder("Cadastro"));
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlPrincipal.setBorder(BorderFactory.createTitledBorder("Dados da Movimentação Atual"));

        cmbPosicao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbPosicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(cmbPosicao, gridBagConstraints);

        lblPosicao.setText("Posição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(lblPosicao, gridBagConstraints);

        txtDataMovimento.setPreferredSize(new Dimension(100, 18));
        // The date is checked against the previous movement as soon as the field loses focus, so
        // the user sees the error before saving; isValidBeforeSave repeats the check.
        txtDataMovimento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataMovimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(txtDataMovimento, gridBagConstraints);

        lblDataMovimento.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(lblDataMovimento, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(400, 20));
        txtObservacao.setName(""); // NOI18N
        txtObservacao.setPreferredSize(new Dimension(400, 20));
        txtObservacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtObservacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(txtObservacao, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(lblObservacao, gridBagConstraints);

        pnlDadosPneu.setMaximumSize(new Dimension(760, 58));
        pnlDadosPneu.setMinimumSize(new Dimension(760, 58));
        pnlDadosPneu.setPreferredSize(new Dimension(760, 58));

        txtUltimoMovimento.setMaximumSize(new Dimension(140, 20));
        txtUltimoMovimento.setMinimumSize(new Dimension(140, 20));
        txtUltimoMovimento.setPreferredSize(new Dimension(140, 20));
        txtUltimoMovimento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtUltimoMovimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosPneu.add(txtUltimoMovimento, gridBagConstraints);

        lblOdometro.setText("Odometro Veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        pnlDadosPneu.add(lblOdometro, gridBagConstraints);

        lblUltimoMovimento.setText("Tipo Último Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosPneu.add(lblUltimoMovimento, gridBagConstraints);

        lblRecap.setText("Recap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlDadosPneu.add(lblRecap, gridBagConstraints);

        lblSulco.setText("Sulco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlDadosPneu.add(lblSulco, gridBagConstraints);

        txtOdometro.setMinimumSize(new Dimension(80, 20));
        txtOdometro.setName(""); // NOI18N
        txtOdometro.setPreferredSize(new Dimension(80, 20));
        txtOdometro.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtOdometroFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDadosPneu.add(txtOdometro, gridBagConstraints);

        txtSulco.setMinimumSize(new Dimension(80, 20));
        txtSulco.setName(""); // NOI18N
        txtSulco.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlDadosPneu.add(txtSulco, gridBagConstraints);

        lblMovimento.setText("Tipo de Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPneu.add(lblMovimento, gridBagConstraints);

        cmbTipoMovimento.setMinimumSize(new Dimension(158, 20));
        cmbTipoMovimento.setPreferredSize(new Dimension(158, 20));
        // Changing the movement type reselects the recap and turns vehicle, position and road type
        // on or off, as done in the no-argument cmbTipoMovimentoItemStateChanged.
        cmbTipoMovimento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoMovimentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPneu.add(cmbTipoMovimento, gridBagConstraints);

        cmbRecap.setMinimumSize(new Dimension(140, 20));
        cmbRecap.setPreferredSize(new Dimension(140, 20));
        // Every recap change decides again whether the recap supplier panel may be edited.
        cmbRecap.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbRecapItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosPneu.add(cmbRecap, gridBagConstraints);

        lblOdometroRodado.setText("Odometro Rodado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlDadosPneu.add(lblOdometroRodado, gridBagConstraints);

        // Read-only. In this class the value is set only when a saved record is shown, and
        // screenToCurrentObject copies it back; isValidBeforeSave rejects it when it is negative.
        txtOdometroRodado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDadosPneu.add(txtOdometroRodado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlDadosPneu, gridBagConstraints);

        // Invoice item search, saved as the record's ItemNotaTerceiros; its DAO is wired in
        // initFiels.
        pnlItemNotaTerceiros.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Recapagem"));
        pnlItemNotaTerceiros.setMinimumSize(new Dimension(760, 65));
        pnlItemNotaTerceiros.setPreferredSize(new Dimension(760, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPrincipal.add(pnlItemNotaTerceiros, gridBagConstraints);

        pnlPneu.setMinimumSize(new Dimension(760, 47));
        pnlPneu.setPreferredSize(new Dimension(760, 47));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlPneu, gridBagConstraints);

        pnlVeiculo.setMinimumSize(new Dimension(760, 47));
        pnlVeiculo.setPreferredSize(new Dimension(760, 47));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlVeiculo, gridBagConstraints);

        // Supplier search that stays disabled until enableForcedorRecap finds a recap identifier
        // that needs a supplier.
        pnlFornecedorRecap.setBorder(BorderFactory.createTitledBorder("Fornecedor da Recapagem"));
        pnlFornecedorRecap.setMinimumSize(new Dimension(760, 65));
        pnlFornecedorRecap.setPreferredSize(new Dimension(760, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPrincipal.add(pnlFornecedorRecap, gridBagConstraints);

        cmbTipoVia.setPreferredSize(new Dimension(140, 20));
        cmbTipoVia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoViaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlPrincipal.add(cmbTipoVia, gridBagConstraints);

        lblRecap2.setText("Tipo Via");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlPrincipal.add(lblRecap2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPrincipal, gridBagConstraints);

        pnlDadosUltimaMovimentacao.setBorder(BorderFactory.createTitledBorder("Dados da Última Movimentação"));
        pnlDadosUltimaMovimentacao.setMinimumSize(new Dimension(400, 249));
        pnlDadosUltimaMovimentacao.setPreferredSize(new Dimension(400, 249));

        lblMovimento1.setText("Tipo de Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblMovimento1, gridBagConstraints);

        lblRecap1.setText("Recap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblRecap1, gridBagConstraints);

        lblOdometro1.setText("Odometro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblOdometro1, gridBagConstraints);

        txtOdometroAnterior.setMinimumSize(new Dimension(80, 20));
        txtOdometroAnterior.setName(""); // NOI18N
        txtOdometroAnterior.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtOdometroAnterior, gridBagConstraints);

        lblSulco1.setText("Sulco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblSulco1, gridBagConstraints);

        txtSulcoAnterior.setMinimumSize(new Dimension(80, 20));
        txtSulcoAnterior.setName(""); // NOI18N
        txtSulcoAnterior.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtSulcoAnterior, gridBagConstraints);

        lblPosicao1.setText("Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblPosicao1, gridBagConstraints);

        lblDataMovimento1.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblDataMovimento1, gridBagConstraints);

        txtDataMovimentoAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtDataMovimentoAnterior, gridBagConstraints);

        txtRecapAnterior.setMinimumSize(new Dimension(250, 20));
        txtRecapAnterior.setPreferredSize(new Dimension(158, 20));
        txtRecapAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtRecapAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 11, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtRecapAnterior, gridBagConstraints);

        txtTipoMovimentoAnterior.setMinimumSize(new Dimension(250, 20));
        txtTipoMovimentoAnterior.setPreferredSize(new Dimension(158, 20));
        txtTipoMovimentoAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtTipoMovimentoAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtTipoMovimentoAnterior, gridBagConstraints);

        txtPosicaoAnterior.setMinimumSize(new Dimension(250, 20));
        txtPosicaoAnterior.setPreferredSize(new Dimension(250, 20));
        txtPosicaoAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtPosicaoAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtPosicaoAnterior, gridBagConstraints);

        txtVeiculoAnterior.setMinimumSize(new Dimension(250, 20));
        txtVeiculoAnterior.setPreferredSize(new Dimension(250, 20));
        txtVeiculoAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtVeiculoAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtVeiculoAnterior, gridBagConstraints);

        lblPosicao2.setText("Posição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblPosicao2, gridBagConstraints);

        contatoLabel1.setText("Odometro Rodado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(contatoLabel1, gridBagConstraints);

        // Read-only copy of the previous movement's driven distance, filled by
        // ultimoMovimentoToScreen.
        txtOdometroRodadoAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtOdometroRodadoAnterior, gridBagConstraints);

        // The previous-movement panel starts at column 36 because pnlPrincipal spans 35 columns
        // from column 0, so the two panels sit side by side.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 36;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        add(pnlDadosUltimaMovimentacao, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Informações de Consumo do Pneu"));
        contatoPanel1.setMinimumSize(new Dimension(399, 120));
        contatoPanel1.setPreferredSize(new Dimension(399, 120));

        btnCacularValores.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCacularValores.setText("Calcular Valores");
        // The button runs calculaSulcoAndOdometroRodados, which only fills the three read-only
        // consumption fields and changes nothing that is saved.
        btnCacularValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCacularValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(29, 12, 0, 0);
        contatoPanel1.add(btnCacularValores, gridBagConstraints);

        txtTotalOdometroRodado.setMinimumSize(new Dimension(90, 25));
        txtTotalOdometroRodado.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTotalOdometroRodado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTotalSulcoRodado, gridBagConstraints);

        contatoLabel2.setText("Total Odometro Rodado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Sulco Restante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSulcoRestante, gridBagConstraints);

        contatoLabel4.setText("Total Sulco Consumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 36;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void txtObservacaoActionPerformed(ActionEvent evt) {

    }

    private void cmbPosicaoActionPerformed(ActionEvent evt) {

    }

    private void txtUltimoMovimentoActionPerformed(ActionEvent evt) {

    }

    private void cmbTipoMovimentoItemStateChanged(ItemEvent evt) {
        // JComboBox sends a DESELECTED event for the old item and a SELECTED event for the new
        // one, so this filter makes the recap and vehicle logic run once per change rather than
        // twice.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            cmbTipoMovimentoItemStateChanged();
        }
    }

    private void txtRecapAnteriorActionPerformed(ActionEvent evt) {

    }

    private void txtTipoMovimentoAnteriorActionPerformed(ActionEvent evt) {

    }

    private void txtPosicaoAnteriorActionPerformed(ActionEvent evt) {

    }

    private void txtVeiculoAnteriorActionPerformed(ActionEvent evt) {

    }

    private void txtDataMovimentoFocusLost(FocusEvent evt) {
        // Clears the date and puts focus back on it when it falls before the previous movement's
        // date.
        isValidDataSuperiorAnterior();
    }

    private void txtOdometroFocusLost(FocusEvent evt) {
        setOdometroRodadoFocusLost();
    }

    private void cmbRecapItemStateChanged(ItemEvent evt) {
        // No event filter here, so this runs for both the deselect and the select event; both
        // calls read the current selection, so the outcome is the same.
        enableForcedorRecap();
    }

    private void btnCacularValoresActionPerformed(ActionEvent evt) {
        // Only fills the consumption fields for display; nothing is saved.
        calculaSulcoAndOdometroRodados();
    }

    private void cmbTipoViaItemStateChanged(ItemEvent evt) {

    }

    @Override
    public void currentObjectToScreen() {
        // Only a record that has an identifier is shown; a null or unsaved object leaves the
        // screen unchanged.
        MovimentoPneu vo = (MovimentoPneu) currentObject;
        if ((vo != null) && (vo.getIdentificador() != null)) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            txtDataMovimento.setDate(vo.getDataMovimento());
            pnlPneu.setCurrentObject(vo.getPneu());
            pnlPneu.currentObjectToScreen();
            // Selecting the type fires the item listener. The handler does nothing while
            // getCurrentState() is 0, but in other states it can change cmbRecap, which is why the
            // stored recap is applied later.
            cmbTipoMovimento.setSelectedItem(vo.getTipoMovimentoPneu());
            pnlVeiculo.setCurrentObject(vo.getVeiculo());
            pnlVeiculo.currentObjectToScreen();
            // The vehicle has to be on its search panel before this rebuilds the position list
            // from its vehicle type, and the stored position can only be selected once that list
            // exists.
            popularComboPosicaoVeiculo();
            cmbPosicao.setSelectedItem(vo.getPosicaoTipoVeiculo());
            txtSulco.setDouble(vo.getSulco());
            txtOdometro.setDouble(vo.getOdometro());
            txtObservacao.setText(vo.getObservacao());
            // Set after the movement type so that the stored recap replaces any recap the type
            // listener chose. This fires enableForcedorRecap, which clears the supplier panel when
            // the state is 0 or the recap needs no supplier, so the supplier is loaded only
            // further down.
            cmbRecap.setSelectedItem(vo.getRecap());
            // ultimoMovimentoPneu follows the shown record: its stored previous movement, or null,
            // so that a movement left over from another record or tire is not reused.
            if (vo.getMovimentoPneuAnterior() != null) {
                ultimoMovimentoPneu = vo.getMovimentoPneuAnterior();
                txtUltimoMovimento.setText(ultimoMovimentoPneu.getTipoMovimentoPneu().getDescricao());
                ultimoMovimentoToScreen();
            } else {
                ultimoMovimentoPneu = null;
            }
            pnlItemNotaTerceiros.setAndShowCurrentObject(vo.getItemNotaTerceiros());
            // Kept in the field so the rebuilt object in screenToCurrentObject can carry it back
            // unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtOdometroRodado.setDouble(vo.getOdometroRodado());
            // Loaded after the recap so the clear done by enableForcedorRecap cannot wipe it.
            pnlFornecedorRecap.setCurrentObject(vo.getFornecedorRecap());
            pnlFornecedorRecap.currentObjectToScreen();
            cmbTipoVia.setSelectedItem(vo.getTipoViaVeiculo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new MovimentoPneu rather than editing currentObject, so every value the record
        // needs has to be copied here, including the kept timestamp and previous-movement link.
        MovimentoPneu vo = new MovimentoPneu();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataMovimento(txtDataMovimento.getDate());
        vo.setTipoMovimentoPneu((TipoMovimentoPneu) cmbTipoMovimento.getSelectedItem());
        vo.setPneu((Pneu) pnlPneu.getCurrentObject());
        vo.setVeiculo((Veiculo) pnlVeiculo.getCurrentObject());
        vo.setPosicaoTipoVeiculo((PosicaoTipoVeiculo) cmbPosicao.getSelectedItem());
        vo.setSulco(txtSulco.getDouble());
        vo.setOdometro(txtOdometro.getDouble());
        vo.setObservacao(txtObservacao.getText());
        vo.setRecap((Recap) cmbRecap.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOdometroRodado(txtOdometroRodado.getDouble());
        // With no previous movement the link is left unset on the new object.
        if (ultimoMovimentoPneu != null) {
            vo.setMovimentoPneuAnterior(ultimoMovimentoPneu);
        }
        vo.setItemNotaTerceiros((ItemNotaTerceiros) pnlItemNotaTerceiros.getCurrentObject());
        vo.setFornecedorRecap((Fornecedor) pnlFornecedorRecap.getCurrentObject());
        vo.setTipoViaVeiculo((TipoViaVeiculo) cmbTipoVia.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMovimentoPneu();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the tire code, because picking the tire is what loads the history and
        // enables the movement type.
        pnlPneu.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        // Sets the screen up for a blank movement: today's date, no timestamp carried over, an
        // empty previous-movement panel, and no road type or movement type selected.
        super.clearScreen();
        txtDataMovimento.setDate(new Date());
        dataAtualizacao = null;
        pnlDadosUltimaMovimentacao.clear();
        cmbTipoVia.setSelectedIndex(-1);
        cmbTipoMovimento.clear();
    }

    private void initFiels() {
        txtUltimoMovimento.setReadOnly();
        // Recap can't be edited by the user. Only code sets it: from the tire, from the previous
        // movement, or from the rules for the movement type.
        cmbRecap.setReadOnly();
        cmbRecap.clear();
        pnlPneu.setBaseDAO(CoreDAOFactory.getInstance().getDAOPneu());
        // Registering the frame makes a found tire or vehicle reach objectFindChanged.
        pnlPneu.addEntityChangedListener(this);
        pnlVeiculo.setBaseDAO(CoreDAOFactory.getInstance().getDAOVeiculo());
        pnlVeiculo.addEntityChangedListener(this);
        // The invoice item search uses DAOFactory, while the other searches use CoreDAOFactory.
        pnlItemNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOItemNotaTerceiros());
        // The whole previous-movement panel is display-only; ultimoMovimentoToScreen fills it.
        pnlDadosUltimaMovimentacao.setReadOnly();
        pnlFornecedorRecap.getLblCustom().setText("Fornecedor Recap/Manutenção");
        pnlFornecedorRecap.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());
        // The supplier starts disabled; enableForcedorRecap turns it on only for recap identifiers
        // 2, 3, 4, 6, 7, 8 and 9 outside state 0.
        pnlFornecedorRecap.setEnabled(false);
        txtTotalSulcoRodado.setReadOnly();
        txtTotalOdometroRodado.setReadOnly();
        txtSulcoRestante.setReadOnly();
        btnCacularValores.setDontController();
        // Road type only becomes editable when movement type 2 is selected.
        habilitarDesabilitarTipoVia(false);
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Tells the two search panels apart by comparing the event source with the panel fields.
        if (source.equals(pnlPneu)) {
            // Order matters: findUltimoMovimento may clear the tire when its latest recap is 5,
            // and the next call reads the panel afterwards, so a cleared tire leaves the movement
            // type combo disabled.
            findUltimoMovimento(pnlPneu.getCurrentObject());
            habilitarDesabilitarTipoMovimento();
        } else if (source.equals(pnlVeiculo)) {
            // A new vehicle replaces the position list, and a cleared vehicle disables and empties
            // the position combo.
            popularComboPosicaoVeiculo();
            enableDisablePosicao();
        }
    }

    private void initCombo() {
        try {
            // Both lists come from plain findAll calls, and the combos show them in the order
            // returned.
            List<Recap> recaps = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAORecap());
            List<TipoMovimentoPneu> tipoMovimento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoMovimentoPneu());
            cmbTipoMovimento.setModel(new DefaultComboBoxModel(tipoMovimento.toArray()));
            cmbRecap.setModel(new DefaultComboBoxModel(recaps.toArray()));
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar por Tipos de movimento Pneu !");
            logger.error(ex.getMessage());
        }

    }

    /**
     * Loads the tire's latest movement into ultimoMovimentoPneu and fills the screen from it. A
     * null tire does nothing, which leaves the fields and ultimoMovimentoPneu as they were.
     */
    public void findUltimoMovimento(Object object) {
        try {
            Pneu pneu = ((Pneu) object);
            if (pneu != null) {
                CoreRequestContext coreRequest = new CoreRequestContext();
                coreRequest.setAttribute("pneu", pneu);
                // The service may return null when the tire has no movements yet.
                ultimoMovimentoPneu = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getUltimoMovimento");
                // A latest movement with recap identifier 5 blocks the tire: the user is told it
                // can't be moved and the tire search is cleared. ultimoMovimentoPneu still holds
                // that movement afterwards.
                if ((ultimoMovimentoPneu != null) && ultimoMovimentoPneu.getRecap().getIdentificador().equals(5L)) {
                    DialogsHelper.showInfo("Não é possível movimentar um pneu com baixa!");
                    pnlPneu.clear();
                } else if (ultimoMovimentoPneu != null) {
                    txtUltimoMovimento.setText(ultimoMovimentoPneu.getTipoMovimentoPneu().getDescricao());
                    ultimoMovimentoToScreen();
                    cmbRecap.setSelectedItem(ultimoMovimentoPneu.getRecap());
                } else {
                    // Without history, the recap comes from the tire itself and the last-movement
                    // field is emptied.
                    cmbRecap.setSelectedItem(pneu.getRecap());
                    txtUltimoMovimento.clear();
                }
                // In every branch, a previous movement of type 2 fills in the vehicle and position
                // and then locks them.
                setVeiculoAndPosicaoUltimoMovimento();
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar por ultimo movimento !");
            logger.error(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the MovimentoPneu held in currentObject rather than the widgets, and stops at the
        // first failed check, showing one error and returning false.
        MovimentoPneu vo = (MovimentoPneu) currentObject;
        Long movimentoAnterior = null;
        if (vo.getPneu() == null) {
            DialogsHelper.showError("Informe o Pneu!");
            return false;
        }
        // movimentoAnterior stays null for a tire with no history, which turns off every rule
        // below that compares with the previous type.
        if (ultimoMovimentoPneu != null) {
            movimentoAnterior = ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador();
        }
        if (vo.getTipoMovimentoPneu() == null) {
            DialogsHelper.showError("Informe o Tipo de Movimento do Pneu!");
            return false;
        }
        if (vo.getDataMovimento() == null) {
            DialogsHelper.showError("Informe a data do movimento!");
            txtDataMovimento.requestFocus();
            return false;
        }
        // Uses Date.before, which is strict: a previous movement on the 10th rejects the 9th, and
        // the same instant passes.
        if ((ultimoMovimentoPneu != null) && vo.getDataMovimento().before(ultimoMovimentoPneu.getDataMovimento())) {
            DialogsHelper.showError("Data do movimento não pode ser menor que a data do último movimento para esse Pneu!");
            txtDataMovimento.requestFocus();
            return false;
        }
        Long movimento = vo.getTipoMovimentoPneu().getIdentificador();
        // Repeating the previous movement type is refused except for type 2. For example, previous
        // 3 and new 3 fails, while previous 2 and new 2 passes here and is then checked against
        // the vehicle below.
        if ((movimentoAnterior != null) && movimento.equals(movimentoAnterior) && !movimento.equals(2L)) {
            DialogsHelper.showError("O tipo de movimento não pode ser igual ao tipo de movimento anterior!");
            return false;
        }
        // After a type 2 movement the odometer must be above 0; 0.0 itself is rejected.
        if (((movimentoAnterior != null) && movimentoAnterior.equals(2L)) && (vo.getOdometro() <= 0.0)) {
            DialogsHelper.showError("Informe o valor do odometro com valor maior que 0!");
            return false;
        }
        // Every movement type except 4 needs a tread depth above 0.
        if (!movimento.equals(4L) && (vo.getSulco() <= 0.0)) {
            DialogsHelper.showError("Informe o valor do sulco com valor maior que 0!");
            return false;
        }
        // Tread may not grow. With a previous sulco of 8, a new value of 9 is rejected, unless the
        // previous movement type was 3 or 5, after which a higher value is accepted.
        if (((ultimoMovimentoPneu != null) && (vo.getSulco() > ultimoMovimentoPneu.getSulco())) && !ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(3L) && !ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(5L)) {
            DialogsHelper.showError("Sulco atual deve ser menor ou igual ao sulco anterior!");
            return false;
        }

        // Type 2 needs both a vehicle and a position; both checks come after the tread rules.
        if (movimento.equals(2L) && (vo.getVeiculo() == null)) {
            DialogsHelper.showError("Informe o veiculo!");
            return false;
        }

        if (movimento.equals(2L) && (vo.getPosicaoTipoVeiculo() == null)) {
            DialogsHelper.showError("Informe a posição!");
            return false;
        }

        // Two type 2 movements in a row must name the same vehicle. Moving to another vehicle
        // needs a movement of another type in between, as the message says.
        if ((((ultimoMovimentoPneu != null) && ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) && vo.getTipoMovimentoPneu().getIdentificador().equals(2L)) && !ultimoMovimentoPneu.getVeiculo().equals(vo.getVeiculo())) {
            DialogsHelper.showError("Para fazer a troca de pneus entre veículos, primeiro o mesmo deve ir para estoque/recapagem, depois é feita a movimentação de pneus no novo veículo!");
            return false;
        }

        // After a type 2 movement the odometer can't go back: previous 12000 and new 11500 fails,
        // while 12000 passes.
        if (((ultimoMovimentoPneu != null) && ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) && (vo.getOdometro() < ultimoMovimentoPneu.getOdometro())) {
            DialogsHelper.showError("O Odometro nao pode ser menor que da última movimentação do pneu!");
            return false;
        }
        // A negative driven distance means the odometer ended up below the earlier reading.
        if (vo.getOdometroRodado() < 0.0) {
            DialogsHelper.showError("Verifique o odometro digitado. O mesmo não pode ser menor que o anterior!");
            return false;
        }
        // Movement types 3 and 5 with a recap identifier of 2, 3, 4, 6, 7, 8 or 9 need a supplier.
        // This is the same set for which enableForcedorRecap enables the supplier panel.
        if ((vo.getTipoMovimentoPneu().getIdentificador().equals(3L) || vo.getTipoMovimentoPneu().getIdentificador().equals(5L)) && (vo.getRecap().getIdentificador().equals(2L) || vo.getRecap().getIdentificador().equals(3L) || vo.getRecap().getIdentificador().equals(4L) || vo.getRecap().getIdentificador().equals(7L) || vo.getRecap().getIdentificador().equals(8L) || vo.getRecap().getIdentificador().equals(9L) || vo.getRecap().getIdentificador().equals(6L)) && (vo.getFornecedorRecap() == null)) {
            DialogsHelper.showError("Informe o Fornecedor da Recapagem ou Manutenção!");
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        ContatoManageComponents.manageComponentsState(pnlDadosPneu, 0, true, 4);
    }

    /**
     * Picks the recap that the selected movement type implies, then turns vehicle, position and
     * road type on or off. Nothing happens while getCurrentState() is 0 or while no type is
     * selected.
     */
    private void cmbTipoMovimentoItemStateChanged() {
        if (getCurrentState() != 0) {
            TipoMovimentoPneu tipoMovimentoPneu = (TipoMovimentoPneu) cmbTipoMovimento.getSelectedItem();
            if (tipoMovimentoPneu != null) {
                if (ultimoMovimentoPneu == null) {
                    // Without a previous movement the recap is the tire's own, whatever the type.
                    cmbRecap.setSelectedItem(((Pneu) pnlPneu.getCurrentObject()).getRecap());
                } else if (tipoMovimentoPneu.getIdentificador().equals(3L)) {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("pneu", ((Pneu) pnlPneu.getCurrentObject()));
                        List recapsPneu = (List) CoreServiceFactory.getServiceMovimentoPneu().execute(r, "getMovimentosPorPneu");
                        // Reversed so the loop reaches the end of the service's list first. It
                        // breaks at the first movement whose recap identifier is 2, 3, 4, 5, 7, 8
                        // or 9, and skips movements with any other recap.
                        Collections.reverse(recapsPneu);
                        // Stays 1 when no movement matches, which selects recap 2 below.
                        Long idUltimoRecap = 1L;
                        for (Object ob : recapsPneu) {
                            MovimentoPneu m = (MovimentoPneu) ob;
                            if (m.getRecap().getIdentificador().equals(2L)) {
                                idUltimoRecap = 2L;
                                break;
                            } else if (m.getRecap().getIdentificador().equals(3L)) {
                                idUltimoRecap = 3L;
                                break;
                            } else if (m.getRecap().getIdentificador().equals(4L)) {
                                // For recap 4, a question result of 0 sets 6 and so selects recap
                                // 7; any other result sets 4 and selects recap 5.
                                int op = DialogsHelper.showQuestion("Este Pneu já passou por 3 Recapagens. Deseja fazer mais uma? ");
                                if (op == 0) {
                                    idUltimoRecap = 6L;
                                } else {
                                    idUltimoRecap = 4L;
                                }
                                break;
                            } else if (m.getRecap().getIdentificador().equals(7L)) {
                                // For recap 7, a result of 0 keeps 7 and so selects recap 8;
                                // otherwise recap 5 is selected.
                                int op = DialogsHelper.showQuestion("Este Pneu já passou por 4 Recapagens. Deseja fazer mais uma? ");
                                if (op == 0) {
                                    idUltimoRecap = 7L;
                                } else {
                                    idUltimoRecap = 4L;
                                }
                                break;
                            } else if (m.getRecap().getIdentificador().equals(8L)) {
                                // For recap 8, a result of 0 keeps 8 and so selects recap 9;
                                // otherwise recap 5 is selected.
                                int op = DialogsHelper.showQuestion("Este Pneu já passou por 5 Recapagens. Deseja fazer mais uma? ");
                                if (op == 0) {
                                    idUltimoRecap = 8L;
                                } else {
                                    idUltimoRecap = 4L;
                                }
                                break;
                            } else if (m.getRecap().getIdentificador().equals(9L)) {
                                // Recap 9 always leads to recap 5, with no question asked.
                                idUltimoRecap = 4L;
                                break;
                            } else if (m.getRecap().getIdentificador().equals(5L)) {
                                // Recap 5 leads to recap 6.
                                idUltimoRecap = 5L;
                                break;
                            }
                        }
                        // The selected recap is always the found identifier plus one; for example,
                        // a last recap of 3 selects recap 4. If the lookup fails, a null comes
                        // back and the combo selection is cleared.
                        Recap recNew = findRecapPorIdentificador(idUltimoRecap + 1L);
                        cmbRecap.setSelectedItem(recNew);
                    } catch (ExceptionService ex) {
                        logger.error(ex, ex.getCause());
                        DialogsHelper.showError("Erro ao carregar os Movimentos do Pneu!");
                    }
                } else if (ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(5L)) {
                    Recap recNew = findRecapPorIdentificador(6L);
                    cmbRecap.setSelectedItem(recNew);
                } else if (tipoMovimentoPneu.getIdentificador().equals(4L)) {
                    // New type 4 selects recap 5.
                    Recap recNew = findRecapPorIdentificador(5L);
                    cmbRecap.setSelectedItem(recNew);
                } else if (tipoMovimentoPneu.getIdentificador().equals(5L)) {
                    // New type 5 selects recap 6.
                    Recap recNew = findRecapPorIdentificador(6L);
                    cmbRecap.setSelectedItem(recNew);
                } else {
                    // Any other case keeps the recap of the previous movement.
                    cmbRecap.setSelectedItem(ultimoMovimentoPneu.getRecap());
                }
                // Only type 2 opens vehicle, position and road type. Every other type disables
                // them and clears their values, so no vehicle or position is saved with that
                // movement.
                if (tipoMovimentoPneu.getIdentificador().equals(2L)) {
                    habilitarDesabilitarVeiculoAndPosicao(true);
                    habilitarDesabilitarTipoVia(true);
                } else {
                    habilitarDesabilitarVeiculoAndPosicao(false);
                    pnlVeiculo.clear();
                    cmbPosicao.clear();
                    habilitarDesabilitarTipoVia(false);
                    cmbTipoVia.clear();
                }
            }
        }
    }

    /**
     * Loads one Recap by primary key. On failure it shows an error and returns null, which callers
     * pass straight to setSelectedItem.
     */
    private Recap findRecapPorIdentificador(Long identificador) {
        try {
            Recap recap = (Recap) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORecap(), identificador);
            return recap;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar o Recap!");
            return null;
        }
    }

    private void habilitarDesabilitarTipoMovimento() {
        // The movement type can only be chosen once a tire is selected, because the recap rules
        // read the tire and its history.
        if (pnlPneu.getCurrentObject() == null) {
            cmbTipoMovimento.setEnabled(false);
        } else {
            cmbTipoMovimento.setEnabled(true);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // These run after the base new action, so their enabled states replace whatever it set.
        super.newAction();
        habilitarDesabilitarTipoMovimento();
        habilitarDesabilitarVeiculoAndPosicao(false);
    }

    /**
     * Rebuilds the position list from the vehicle's type and selects the first entry. With no
     * vehicle the old list stays as it is.
     */
    private void popularComboPosicaoVeiculo() {
        Veiculo veiculo = ((Veiculo) pnlVeiculo.getCurrentObject());
        if (veiculo != null) {
            cmbPosicao.setModel(new DefaultComboBoxModel(veiculo.getTipoVeiculo().getPosicoesVeiculo().toArray()));
            cmbPosicao.setSelectedIndex(0);
        }
    }

    /**
     * Enables the position combo when a vehicle is present; when the vehicle is gone it also
     * clears the position so a stale one is not saved.
     */
    private void enableDisablePosicao() {
        Veiculo veiculo = ((Veiculo) pnlVeiculo.getCurrentObject());
        if (veiculo != null) {
            cmbPosicao.setEnabled(true);
        } else {
            cmbPosicao.setEnabled(false);
            cmbPosicao.clear();
        }
    }

    private void habilitarDesabilitarVeiculoAndPosicao(Boolean habilita) {
        pnlVeiculo.setEnabled(habilita);
        cmbPosicao.setEnabled(habilita);
    }

    private void setVeiculoAndPosicaoUltimoMovimento() {
        // Only a previous type 2 movement fills in the vehicle and position. Both are then locked,
        // which matches the rule that two type 2 movements in a row must keep the same vehicle.
        if ((ultimoMovimentoPneu != null) && ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
            pnlVeiculo.setAndShowCurrentObject(ultimoMovimentoPneu.getVeiculo());
            cmbPosicao.setSelectedItem(ultimoMovimentoPneu.getPosicaoTipoVeiculo());
            habilitarDesabilitarVeiculoAndPosicao(false);
        }
    }

    private void ultimoMovimentoToScreen() {
        // Copies the previous movement into the read-only panel and may preload the current sulco
        // and odometer; it does nothing when there is no previous movement.
        if (ultimoMovimentoPneu != null) {
            txtDataMovimentoAnterior.setDate(ultimoMovimentoPneu.getDataMovimento());
            txtTipoMovimentoAnterior.setText(ultimoMovimentoPneu.getTipoMovimentoPneu().getDescricao());
            txtRecapAnterior.setText(ultimoMovimentoPneu.getRecap().getDescricao());
            txtSulcoAnterior.setDouble(ultimoMovimentoPneu.getSulco());
            txtOdometroAnterior.setDouble(ultimoMovimentoPneu.getOdometro());
            txtOdometroRodadoAnterior.setDouble(ultimoMovimentoPneu.getOdometroRodado());
            // Position and vehicle are optional on the previous movement. When they are absent,
            // their fields are cleared.
            if (ultimoMovimentoPneu.getPosicaoTipoVeiculo() != null) {
                txtPosicaoAnterior.setText(ultimoMovimentoPneu.getPosicaoTipoVeiculo().getDescricao());
            } else {
                txtPosicaoAnterior.clear();
            }
            if (ultimoMovimentoPneu.getVeiculo() != null) {
                txtVeiculoAnterior.setText(ultimoMovimentoPneu.getVeiculo().toString());
            } else {
                txtVeiculoAnterior.clear();
            }
            // After a previous movement of type 3, 1 or 5, the current tread field starts from the
            // previous tread.
            if (ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(3L) || ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(1L) || ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(5L)) {
                txtSulco.setDouble(ultimoMovimentoPneu.getSulco());
            }
            // The odometer is copied only after a previous type 1 movement whose reading is above
            // 0.
            if (ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(1L)) {
                if (ultimoMovimentoPneu.getOdometro() > 0) {
                    txtOdometro.setDouble(ultimoMovimentoPneu.getOdometro());
                }
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Does nothing when no record is loaded.
        MovimentoPneu vo = (MovimentoPneu) currentObject;
        if (vo != null) {
            CoreRequestContext coreRequest = new CoreRequestContext();
            coreRequest.setAttribute("pneu", vo.getPneu());
            MovimentoPneu ultimoMovimento = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getUltimoMovimento");
            // Only the tire's latest movement may be deleted; any older one raises
            // ExceptionService with the message and nothing is removed.
            if (!vo.getIdentificador().equals(ultimoMovimento.getIdentificador())) {
                throw new ExceptionService("Existe movimentos feito após este movimento que você está tentando excluir! Primeiro, exclua os movimentos posteriores.");
            } else {
                super.deleteAction();
                // Fetched again to find the movement that is now latest. Its driven distance is
                // reset to 0 and saved, undoing what setMovimentoPneuAnteriorAtualizado may have
                // written into it when the deleted movement was confirmed.
                ultimoMovimento = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getUltimoMovimento");
                // the deleted movement may have been the only one for this tire
                if (ultimoMovimento != null) {
                    ultimoMovimento.setOdometroRodado(0.0);
                    Service.simpleSave(DAOFactory.getInstance().getDAOMovimentoPneu(), ultimoMovimento);
                }
            }
        }
    }

    private void isValidDataSuperiorAnterior() {
        // Only checks when a previous movement and a date both exist. On failure it clears the
        // date and puts focus back on it so the user has to enter it again.
        if ((ultimoMovimentoPneu != null) && (txtDataMovimento.getDate() != null) && txtDataMovimento.getDate().before(ultimoMovimentoPneu.getDataMovimento())) {
            DialogsHelper.showError("Data do movimento atual não pode ser menor que o movimento anterior!");
            txtDataMovimento.clear();
            txtDataMovimento.requestFocus();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // When both vehicle and position are set, the position check runs first and may raise
        // ExceptionService before anything is saved.
        MovimentoPneu vo = (MovimentoPneu) currentObject;
        if ((vo.getPosicaoTipoVeiculo() != null) && (vo.getVeiculo() != null)) {
            if (!isValidColocaoVeiculoPosicao(vo)) {
                throw new ExceptionService("Já existe um movimento de Colocação para este Veículo na mesma Posição!");
            } else {
                if (ultimoMovimentoPneu != null) {
                    // The previous movement's driven distance is saved before super.confirmAction
                    // saves the current one. If that first save fails, an error is shown but the
                    // current save still goes ahead.
                    setMovimentoPneuAnteriorAtualizado(ultimoMovimentoPneu);
                }
                super.confirmAction();
            }
        } else {
            if (ultimoMovimentoPneu != null) {
                setMovimentoPneuAnteriorAtualizado(ultimoMovimentoPneu);
            }
            super.confirmAction();
        }
    }

    public Boolean isValidColocaoVeiculoPosicao(MovimentoPneu vo) throws ExceptionService {
        // Returns false only when another movement of type 2 still holds this vehicle and
        // position. A movement with no vehicle or position always passes.
        if ((vo.getVeiculo() == null) || (vo.getPosicaoTipoVeiculo() == null)) {
            return true;
        }
        CoreRequestContext request = new CoreRequestContext();
        // Only type 2 movements are checked; every other type falls through to true.
        if (vo.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
            request.setAttribute("veiculo", vo.getVeiculo());
            request.setAttribute("posicaoTipoVeiculo", vo.getPosicaoTipoVeiculo());
            // The service returns a movement for this vehicle and position, or null when there is
            // none, which means the position is free.
            MovimentoPneu ultMov = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(request, "isValidColocacaoVeiculoPosicao");
            if (ultMov == null) {
                return true;
            }
            request.setAttribute("pneu", ultMov.getPneu());
            // If that movement's tire has moved again since, the position is no longer held and
            // the check passes.
            MovimentoPneu ultMovPneu = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(request, "getUltimoMovimento");
            if ((ultMovPneu != null) && !ultMov.equals(ultMovPneu)) {
                return true;
            } else if ((vo.getIdentificador() != null) && !vo.getIdentificador().equals(ultMov.getIdentificador())) {
                if ((ultMov.getTipoMovimentoPneu().getIdentificador().equals(2L) && vo.getTipoMovimentoPneu().getIdentificador().equals(2L))
                        && ((ultMov.getVeiculo() != null) && ultMov.getVeiculo().equals(vo.getVeiculo()))
                        && ((ultMov.getPosicaoTipoVeiculo() != null) && ultMov.getPosicaoTipoVeiculo().equals(vo.getPosicaoTipoVeiculo()))) {
                    return false;
                }
            } else if ((vo.getIdentificador() == null) && ultMov.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
                if ((vo.getTipoMovimentoPneu().getIdentificador().equals(2L) && ((ultMov.getVeiculo() != null) && ultMov.getVeiculo().equals(vo.getVeiculo()))) && ((ultMov.getPosicaoTipoVeiculo() != null) && ultMov.getPosicaoTipoVeiculo().equals(vo.getPosicaoTipoVeiculo()))) {
                    return false;
                }
            }

        }
        return true;
    }

    private Double calculaOdometroRodado() {
        // Driven distance is the current odometer minus the previous reading, and only a previous
        // type 2 movement counts. For example, 15000 after a type 2 at 12000 gives 3000, while
        // with no qualifying previous movement 15000 is returned as is.
        Double odometro = txtOdometro.getDouble();
        Double odometroAnterior = 0.0;
        if ((ultimoMovimentoPneu != null) && ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
            odometroAnterior = ultimoMovimentoPneu.getOdometro();
        }
        return (odometro - odometroAnterior);
    }

    private MovimentoPneu setMovimentoPneuAnteriorAtualizado(MovimentoPneu ultMovPneu) {
        // Returns the saved previous movement, or a blank MovimentoPneu when nothing was saved.
        MovimentoPneu mov = new MovimentoPneu();
        // Only an already stored previous movement of type 2 is updated, using the odometer now on
        // screen; see calculaOdometroRodado.
        if (ultMovPneu.getIdentificador() != null) {
            try {
                if (ultMovPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
                    ultMovPneu.setOdometroRodado(calculaOdometroRodado());
                    mov = (MovimentoPneu) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOMovimentoPneu(), ultMovPneu);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar o Odômetro Rodado no Movimento Anterior");
            }
        }
        return mov;
    }

    private void enableForcedorRecap() {
        // Enables the supplier only for recap identifiers 2, 3, 4, 6, 7, 8 and 9, and never while
        // getCurrentState() is 0. Any other recap disables the panel and clears it; a null recap
        // changes nothing.
        Recap recap = (Recap) cmbRecap.getSelectedItem();
        if (recap != null) {
            if (((!recap.getIdentificador().equals(2L) && !recap.getIdentificador().equals(3L)) && (!recap.getIdentificador().equals(4L) && !recap.getIdentificador().equals(7L)) && (!recap.getIdentificador().equals(8L) && !recap.getIdentificador().equals(9L) && !recap.getIdentificador().equals(6L))) || (getCurrentState() == 0)) {
                pnlFornecedorRecap.setEnabled(false);
                pnlFornecedorRecap.clear();
            } else {
                pnlFornecedorRecap.setEnabled(true);
            }
        }
    }

    private void setOdometroRodadoFocusLost() {

    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is always refused with an ExceptionService.
        throw new ExceptionService("Operação não permitida");
    }

    /**
     * Fills the three consumption fields for display only. Sulco consumed is the tire's sulco
     * minus the sulco on screen, or minus the previous movement's sulco when the screen shows 0,
     * and it is 0 with no history. Remaining is the tire's sulco minus consumed.
     */
    private void calculaSulcoAndOdometroRodados() {
        if (pnlPneu.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe um Pneu!");
            return;
        }
        try {
            Pneu pneu = (Pneu) pnlPneu.getCurrentObject();
            CoreRequestContext coreRequest = new CoreRequestContext();
            coreRequest.setAttribute("pneu", pneu);

            Double sulcoConsumido = 0.0;
            Double sulcoRestante = 0.0;

            if (txtSulco.getDouble() != 0) {
                // For example, a tire sulco of 16 and 10 on screen gives 6 consumed and 10
                // remaining; with 0 on screen and a previous sulco of 12, it gives 4 consumed and
                // 12 remaining.
                sulcoConsumido = pneu.getSulco() - txtSulco.getDouble();
            } else {
                if (ultimoMovimentoPneu != null) {
                    sulcoConsumido = pneu.getSulco() - ultimoMovimentoPneu.getSulco();
                }
            }

            sulcoRestante = pneu.getSulco() - sulcoConsumido;

            // The service total may be null, which counts as 0. The current driven distance is
            // added to it: 40000 plus 3000 shows 43000.
            Double odometroTotalRodado = (Double) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getTotalOdometroRodadoPorPneu");
            if (odometroTotalRodado == null) {
                odometroTotalRodado = 0.0;
            }

            txtTotalOdometroRodado.setDouble(odometroTotalRodado + txtOdometroRodado.getDouble());
            txtTotalSulcoRodado.setDouble(sulcoConsumido);
            txtSulcoRestante.setDouble(sulcoRestante);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Total de Odômetro Rodado!");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base afterShow runs first. An empty road type list then raises
        // FrameDependenceException with a link, which blocks the frame until road types exist.
        super.afterShow();
        try {
            List tiposVia = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoViaVeiculo());
            if (tiposVia == null || tiposVia.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Dia da Revisão.");
                throw new FrameDependenceException(l);
            }
            cmbTipoVia.setModel(new DefaultComboBoxModel(tiposVia.toArray()));
        } catch (ExceptionService ex) {
            // A service error is logged and turned into FrameDependenceException, with the cause's
            // message added to the text.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Via." + ex.getMessage());
        }
    }

    private void habilitarDesabilitarTipoVia(boolean b) {
        cmbTipoVia.setEnabled(b);
    }
}

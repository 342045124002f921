/*
 * Swing form for creating and editing a Descontaminacao record tied to an OrdemServicoInspecao,
 * together with its table of ProcessoDescontaminacao rows. Choosing an OS in the autocomplete
 * panel calls back objectFindChanged or objectChanged. These check for an existing Descontaminacao
 * or a cancelled OS, then copy client and vehicle data into read-only fields. The BasePanel hooks
 * move data between the screen and the VO through currentObjectToScreen and screenToCurrentObject,
 * and isValidBeforeSave and confirmAction gate the save. The generated number, the user and the
 * descontaminador number come from the OS and the session when the VO is built. The buttons and
 * two checkboxes share one actionPerformed dispatcher, and the checkbox handlers change dependent
 * fields only while getCurrentState returns 1 or 2.
 */
package mentor.gui.frame.inspecaoveicular.descontaminacao;

import com.touchcomp.basementor.model.vo.Descontaminacao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.ProcessoDescontaminacao;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.descontaminacao.model.DescontaminacaoColumnModel;
import mentor.gui.frame.inspecaoveicular.descontaminacao.model.DescontaminacaoTableModel;
import mentor.gui.frame.inspecaoveicular.descontaminacao.relatorio.IndividualDescontaminacaoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Frame de cadastro de uma Descontaminação de uma Ordem de Serviço
 */
public class DescontaminacaoFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * Last-update timestamp read in currentObjectToScreen and written back unchanged in
     * screenToCurrentObject. The VO is rebuilt from scratch each time, so without this field the
     * value would be lost.
     */
    private Timestamp dataAtualizacao;
    /**
     * log4j logger used for ParseException and service errors before their message is shown to the
     * user; objectFindChanged logs through java.util.logging instead.
     */
    private static Logger logger = Logger.getLogger(DescontaminacaoFrame.class);
    private ContatoButton btnAdicionar;
    private ContatoButton btnClonar;
    private ContatoButton btnRemover;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoCheckBox chcCapacitacao;
    private ContatoCheckBox chcLacre;
    private ContatoCheckBox chcManutencao;
    private ContatoCheckBox chcMetrologica;
    private ContatoCheckBox chcOutros;
    private ContatoCheckBox chcReforma;
    private ContatoCheckBox chcReparo;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCGC;
    /**
     * Autocomplete selector for OrdemServicoInspecao, restricted in the constructor to the
     * logged-in empresa. Its current object is the OS that screenToCurrentObject stores and that
     * drives the vehicle fields, the RPS number and the generated number.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    /**
     * Table of ProcessoDescontaminacao rows; its getObjects list becomes the VO's process list on
     * save, and the add and clone handlers cap it at seven rows.
     */
    private ContatoTable tblProcessos;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    /**
     * preencherVeiculo writes the client's name into this field, while txtNomeCliente receives the
     * CNPJ.
     */
    private ContatoTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataLancamento;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtExplosimetro;
    private ContatoTimeTextField txtHoraFinalDesc;
    private ContatoTimeTextField txtHoraInicialDesc;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    /**
     * Masked field that receives the client's CNPJ/CPF; cgcFocus, mascaraCgcCPF and
     * validarMascaraCgc commit, reformat and check it.
     */
    protected ContatoMaskTextField txtNomeCliente;
    private ContatoTextField txtNrCipp;
    private ContatoTextField txtNrCiv;
    private ContatoTextField txtNrDescontaminador;
    private ContatoTextField txtNrEquipamento;
    /**
     * Editable only while chcLacre is checked, as set by liberarNumeroLacre.
     */
    private ContatoLongTextField txtNrLacre;
    /**
     * Shows the stored number only; screenToCurrentObject does not read this field and regenerates
     * the number with geraNrDescontaminacao.
     */
    private ContatoTextField txtNumeroDescontaminacao;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoLongTextField txtNumeroOS;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoTextField txtObservacao;
    /**
     * Editable only while chcOutros is checked; unchecking clears it in the states handled by
     * liberarTextoOutros.
     */
    private ContatoTextField txtOutrosDescricao;
    private ContatoTextField txtOximetro;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtPlaca;
    private ContatoDoubleTextField txtPrazoValidade;
    private ContatoTextField txtProcedimentoAplicavel;
    private ContatoTextField txtRegulamentacaoTecnica;
    private ContatoTextField txtRenavam;
    private ContatoDateTextField txtUltimaCalibracaoExplosimetro;
    private ContatoDateTextField txtUltimaCalibracaoOximetro;
    private ContatoTextField txtUsuario;

    /**
     * Construtor do Frame de Cadastro de Descontaminação.
     */
    public DescontaminacaoFrame() {
        super();
        // initComponents must run first because every field used below is created there; initTable
        // then replaces the placeholder table model that initComponents installed.
        initComponents();
        initTable();
        // The three buttons and the two checkboxes all route to this class's actionPerformed,
        // which tells them apart by event source.
        btnAdicionar.addActionListener(this);
        btnClonar.addActionListener(this);
        btnRemover.addActionListener(this);
        chcOutros.addActionListener(this);
        chcLacre.addActionListener(this);
        // The single filter limits OS lookups to records whose empresa equals the logged-in
        // empresa.
        List lista = new ArrayList();
        lista.add(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao(), lista);
        // Registering as listener makes OS selections call objectFindChanged or objectChanged on
        // this panel.
        pnlOrdemInspecao.addEntityChangedListener(this);
        // Starts locked; liberarTextoOutros, editAction and cloneObject unlock it only when
        // chcOutros is checked.
        txtOutrosDescricao.setEditable(false);
        //Seta tamanho dos textfield
        txtNrCipp.setColuns(30);
        txtNrCiv.setColuns(30);
        txtOutrosDescricao.setColuns(30);
        txtExplosimetro.setColuns(30);
        txtOximetro.setColuns(30);
        txtObservacao.setColuns(100);
        txtRegulamentacaoTecnica.setColuns(30);
        txtProcedimentoAplicavel.setColuns(30);
        // Read-only because the value saved comes from the inspection options in
        // screenToCurrentObject, not from what this field shows.
        txtNrDescontaminador.setReadOnly();
    }

    /**
     * Montagem da tela
     */
    private void initComponents() {
        // Builds three tabs (Cadastro, Descontaminação, Processos) under a standard header, all
        // laid out with GridBagLayout; the positions below are column and row pairs, and most
        // labels sit one row above their field.
        GridBagConstraints gridBagConstraints;

        cabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtEspecieVeiculo = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtCorVeiculo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtAnoFabricacaoVeiculo = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtCatPotCil = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtNumeroEixos = new ContatoShortTextField();
        contatoLabel15 = new ContatoLabel();
        txtRenavam = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        txtCmt = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtMarcaModeloVeiculo = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        txtCombustivelVeiculo = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtChassi = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        contatoButton1 = new ContatoButton();
        txtPbt = new ContatoDoubleTextField();
        txtPeso = new ContatoDoubleTextField();
        txtLotacao = new ContatoTextField();
        txtPlaca = new ContatoTextField();
        contatoLabel40 = new ContatoLabel();
        txtNomeCliente = new ContatoMaskTextField();
        contatoLabel2 = new ContatoLabel();
        lblCGC = new ContatoLabel();
        txtCnpjCliente = new ContatoTextField();
        txtNumeroOS = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel3 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtDataLancamento = new ContatoDateTextField();
        contatoPanel4 = new ContatoPanel();
        chcCapacitacao = new ContatoCheckBox();
        chcReforma = new ContatoCheckBox();
        chcManutencao = new ContatoCheckBox();
        chcMetrologica = new ContatoCheckBox();
        chcReparo = new ContatoCheckBox();
        chcOutros = new ContatoCheckBox();
        contatoLabel20 = new ContatoLabel();
        txtOutrosDescricao = new ContatoTextField();
        txtPrazoValidade = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        chcLacre = new ContatoCheckBox();
        contatoLabel22 = new ContatoLabel();
        txtNrLacre = new ContatoLongTextField();
        contatoPanel7 = new ContatoPanel();
        contatoLabel23 = new ContatoLabel();
        contatoLabel24 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtUltimaCalibracaoExplosimetro = new ContatoDateTextField();
        txtUltimaCalibracaoOximetro = new ContatoDateTextField();
        txtExplosimetro = new ContatoTextField();
        txtOximetro = new ContatoTextField();
        txtRegulamentacaoTecnica = new ContatoTextField();
        txtProcedimentoAplicavel = new ContatoTextField();
        contatoLabel29 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtNrCipp = new ContatoTextField();
        txtNrCiv = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        txtNumeroDescontaminacao = new ContatoTextField();
        contatoLabel31 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        contatoLabel32 = new ContatoLabel();
        txtNrEquipamento = new ContatoTextField();
        contatoLabel33 = new ContatoLabel();
        contatoLabel34 = new ContatoLabel();
        txtHoraInicialDesc = new ContatoTimeTextField();
        txtHoraFinalDesc = new ContatoTimeTextField();
        txtNrDescontaminador = new ContatoTextField();
        contatoLabel35 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProcessos = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnClonar = new ContatoButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        // The header spans six columns at the top-left of the panel; the tabbed pane is added in
        // row 1 at the end of this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 15, 0);
        add(cabecalho, gridBagConstraints);

        // Vehicle panel with a fixed 600x361 size; its fields form two columns, label row then
        // field row, from row 0 down to row 13, with the edit button at row 14.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 361));
        contatoPanel2.setPreferredSize(new Dimension(600, 361));

        contatoLabel5.setText("Especie\\Tipo veiculo");
        // No gridx or gridy is set, so the GridBagLayout defaults place this label relative to the
        // components added before it rather than at an explicit cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // Vehicle fields are read-only here; they are filled from the selected OS and change only
        // through the Alterar Dados Veiculo dialog followed by the OS reload.
        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEspecieVeiculo, gridBagConstraints);

        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        txtCorVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCorVeiculo, gridBagConstraints);

        contatoLabel3.setText("Ano de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtAnoFabricacaoVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAnoFabricacaoVeiculo, gridBagConstraints);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtCatPotCil.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCatPotCil, gridBagConstraints);

        contatoLabel10.setText("Lotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints);

        txtNumeroEixos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroEixos, gridBagConstraints);

        contatoLabel15.setText("Renavam");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel15, gridBagConstraints);

        txtRenavam.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtRenavam, gridBagConstraints);

        // The Peso label sits in column 0, row 10, above txtPeso at row 11; Cmt uses column 1,
        // with its label at row 8 and its field at row 9.
        contatoLabel14.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        txtCmt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCmt, gridBagConstraints);

        contatoLabel12.setText("Cmt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        txtMarcaModeloVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMarcaModeloVeiculo, gridBagConstraints);

        // This Chassi label is in column 1, row 4, directly above txtChassi at row 5.
        contatoLabel9.setText("Chassi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtCombustivelVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on this field lets column 1 absorb extra horizontal space in the vehicle
        // panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCombustivelVeiculo, gridBagConstraints);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtChassi.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChassi, gridBagConstraints);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel16.setText("Pbt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        // Opens the vehicle edit dialog through contatoButton1ActionPerformed, after which
        // alterarDadosVeiculo reloads the OS so the edits show.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 30));
        contatoButton1.setMinimumSize(new Dimension(120, 30));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        txtPbt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints);

        txtPeso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeso, gridBagConstraints);

        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints);

        txtPlaca.setMinimumSize(new Dimension(120, 18));
        txtPlaca.setPreferredSize(new Dimension(120, 18));
        txtPlaca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPlaca, gridBagConstraints);

        contatoLabel40.setText("Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel40, gridBagConstraints);

        // The vehicle panel goes in row 5 of the Cadastro tab, below the client fields, spanning
        // nine columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        // Tooltip, length-limited document and focus-lost handler prepare this field for CNPJ/CPF
        // input; setReadOnly below leaves preencherVeiculo as the code that sets its value.
        txtNomeCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtNomeCliente.setMinimumSize(new Dimension(300, 18));
        txtNomeCliente.setPreferredSize(new Dimension(300, 18));
        txtNomeCliente.putClientProperty("ACCESS", 1);
        txtNomeCliente.setDocument(new FixedLengthDocument(18));
        txtNomeCliente.setReadOnly();
        // Losing focus runs cgcFocus, which commits the edit, then reformats and validates the
        // CNPJ/CPF.
        txtNomeCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNomeClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        // Read-only field spanning three columns in row 4; preencherVeiculo writes the client name
        // into it.
        txtCnpjCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        txtNumeroOS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroOS, gridBagConstraints);

        contatoLabel1.setText("Numero OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on this last row pushes the Cadastro content to the top of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        // The OS selector occupies row 1 across six columns, above the client fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        // Descontaminação tab: number, RPS, equipment and descontaminador in rows 2 and 3, CIPP
        // and CIV in rows 4 and 5, launch date in rows 6 and 7, purpose box in row 8, validity and
        // times in rows 9 and 10, seal in rows 11 to 13, instrument panel in row 14 and
        // observation in rows 15 and 16.
        contatoLabel11.setText("CIPP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        contatoLabel17.setText("CIV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Data Lançamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataLancamento, gridBagConstraints);

        // Purpose box with a fixed 700x70 size; its six checkboxes map one-to-one to the
        // Finalidade flags of the VO in both transfer methods.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Finalidade da Descontaminação"));
        contatoPanel4.setMinimumSize(new Dimension(700, 70));
        contatoPanel4.setPreferredSize(new Dimension(700, 70));

        chcCapacitacao.setText("Capacitação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcCapacitacao, gridBagConstraints);

        chcReforma.setText("Reforma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcReforma, gridBagConstraints);

        chcManutencao.setText("Manutenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcManutencao, gridBagConstraints);

        chcMetrologica.setText("Verificação Metrologica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcMetrologica, gridBagConstraints);

        chcReparo.setText("Reparo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcReparo, gridBagConstraints);

        chcOutros.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcOutros, gridBagConstraints);

        // The Outros label and txtOutrosDescricao complete the purpose grid; the text field gets
        // both weights so it takes the remaining space of the box.
        contatoLabel20.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtOutrosDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPrazoValidade, gridBagConstraints);

        contatoLabel21.setText("Hora Inicial da Descontaminação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        // Toggling this checkbox triggers liberarNumeroLacre through actionPerformed.
        chcLacre.setText("Lacre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcLacre, gridBagConstraints);

        contatoLabel22.setText("Nr. Lacre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrLacre, gridBagConstraints);

        // Instrument panel with a fixed 700x130 size: explosimeter and oximeter serials with their
        // last calibration dates, then technical regulation and applicable procedure, each as a
        // label row over a field row in two columns.
        contatoPanel7.setMinimumSize(new Dimension(700, 130));
        contatoPanel7.setPreferredSize(new Dimension(700, 130));

        contatoLabel23.setText("Explosimetro (nº de serie)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel23, gridBagConstraints);

        contatoLabel24.setText("Data da Ultima Calibração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(contatoLabel24, gridBagConstraints);

        contatoLabel25.setText("Oximetro ( nº de serie)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel25, gridBagConstraints);

        contatoLabel26.setText("Data da Ultima Calibração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Regulamentação Tecnica Aplicavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel27, gridBagConstraints);

        contatoLabel28.setText("Procedimento  Aplicavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtUltimaCalibracaoExplosimetro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtUltimaCalibracaoOximetro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtExplosimetro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtOximetro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtRegulamentacaoTecnica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtProcedimentoAplicavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoPanel7, gridBagConstraints);

        contatoLabel29.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel29, gridBagConstraints);

        // Observation field fixed at 450 pixels wide; weighty 1.0 on it pushes the tab's contents
        // upward.
        txtObservacao.setMinimumSize(new Dimension(450, 18));
        txtObservacao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCipp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCiv, gridBagConstraints);

        contatoLabel30.setText("Numero Descontaminação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel30, gridBagConstraints);

        // Read-only and showing the stored number; the value saved is recomputed in
        // screenToCurrentObject.
        txtNumeroDescontaminacao.setPreferredSize(new Dimension(120, 18));
        txtNumeroDescontaminacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroDescontaminacao, gridBagConstraints);

        contatoLabel31.setText("Nr RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel31, gridBagConstraints);

        // Read-only; filled only by carregaNumRPS from the RPS linked to the OS.
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroRPS, gridBagConstraints);

        contatoLabel32.setText("Nr Equipamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel32, gridBagConstraints);

        txtNrEquipamento.setMinimumSize(new Dimension(60, 18));
        txtNrEquipamento.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrEquipamento, gridBagConstraints);

        contatoLabel33.setText("Hora Final da Descontaminação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel33, gridBagConstraints);

        contatoLabel34.setText("Prazo Validade do Serviço de Descontaminação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtHoraInicialDesc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtHoraFinalDesc, gridBagConstraints);

        txtNrDescontaminador.setMinimumSize(new Dimension(90, 18));
        txtNrDescontaminador.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrDescontaminador, gridBagConstraints);

        contatoLabel35.setText("Nr Descontaminador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel35, gridBagConstraints);

        contatoTabbedPane1.addTab("Descontaminação", contatoPanel3);

        // Placeholder four-by-four model with generic titles; initTable replaces it in the
        // constructor with the Descontaminação table and column models.
        tblProcessos.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProcessos);

        // The scroll pane fills both directions with full weights so the table takes the whole
        // Processos tab apart from the button bar.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // Button bar for the process table; the three buttons are wired to actionPerformed in the
        // constructor, not here.
        contatoPanel6.setMinimumSize(new Dimension(120, 100));
        contatoPanel6.setPreferredSize(new Dimension(400, 30));

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(110, 20));
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        btnClonar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnClonar.setText("Clonar");
        btnClonar.setMaximumSize(new Dimension(110, 20));
        btnClonar.setMinimumSize(new Dimension(110, 20));
        btnClonar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnClonar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnRemover, gridBagConstraints);

        // Default constraints place the button bar after the scroll pane.
        contatoPanel5.add(contatoPanel6, new GridBagConstraints());

        contatoTabbedPane1.addTab("Processos", contatoPanel5);

        // The tabbed pane fills the space under the header, spanning two columns and three rows
        // with full weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Validação do Cliente
     *
     * @param evt
     */
    private void txtNomeClienteFocusLost(FocusEvent evt) {
        // Delegates to cgcFocus so leaving the field applies the same mask and check used when the
        // OS fills it.
        cgcFocus();
    }

    /**
     * Chamada do Frame de Alteração dos Dados do Veiculo
     *
     * @param evt
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        // Delegates to alterarDadosVeiculo, which refuses to open the dialog without an OS.
        alterarDadosVeiculo();
    }

    /**
     * Insere valores em tela do Objeto VO com dados de Descontaminação
     */
    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object, leaving the screen as it was.
        if (currentObject != null) {
            Descontaminacao vo = (Descontaminacao) currentObject;
            // Only positive identifiers are shown; a null or zero identifier leaves the header's
            // identifier untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            // Held in the field so screenToCurrentObject can copy it into the VO it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            // Setting the OS on the selector and then redisplaying it shows the linked OS;
            // carregaNumRPS below reads the OS back from the selector.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdem());
            pnlOrdemInspecao.currentObjectToScreen();
            txtUsuario.setText(vo.getUsuario().toString());
            txtNrCipp.setText(vo.getCipp());
            txtNrCiv.setText(vo.getCiv());
            txtDataLancamento.setDate(vo.getDataLancamento());
            chcCapacitacao.setSelectedFlag(vo.getFinalidadeCapacitacao());
            chcManutencao.setSelectedFlag(vo.getFinalidadeManutencao());
            chcMetrologica.setSelectedFlag(vo.getFinalidadeVerificacaoMetrologica());
            chcOutros.setSelectedFlag(vo.getFinalidadeOutros());
            chcReforma.setSelectedFlag(vo.getFinalidadeReforma());
            chcReparo.setSelectedFlag(vo.getFinalidadeReparo());
            txtPrazoValidade.setDouble(vo.getPrazoValidadeServico());
            chcLacre.setSelectedFlag(vo.getLacre());
            txtNrLacre.setLong(vo.getNumeroLacre());
            txtExplosimetro.setText(vo.getExplosimetro());
            txtUltimaCalibracaoExplosimetro.setDate(vo.getUltimaCalibracaoExplosimetro());
            txtOximetro.setText(vo.getOximetro());
            txtUltimaCalibracaoOximetro.setDate(vo.getUltimaCalibracaoOximetro());
            txtRegulamentacaoTecnica.setText(vo.getRegulamentacaoTecnica());
            txtProcedimentoAplicavel.setText(vo.getProcedimentoAplicavel());
            txtObservacao.setText(vo.getObservacao());
            // Loads the stored processes into the table; screenToCurrentObject reads them back
            // through getObjects.
            tblProcessos.addRows(vo.getProcessosDescontaminacao(), false);
            txtOutrosDescricao.setText(vo.getTextoOutros());
            txtNumeroDescontaminacao.setText(vo.getNumeroDescontaminacao());
            // Reads the RPS number through the OS's grupo de apuração; the field keeps its
            // previous value if either link is null.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
            txtNrEquipamento.setText(vo.getNumeroEquipamento());
            // Called after the checkbox flags and texts are set so the editability of the Outros
            // text and the seal number follows the loaded checkboxes, in states 1 and 2.
            liberarTextoOutros();
            liberarNumeroLacre();
            txtHoraInicialDesc.setText(vo.getHoraInicialDescontaminacao());
            txtHoraFinalDesc.setText(vo.getHoraFinalDescontaminacao());
            // Shown as stored, although the saved value is taken from the inspection options
            // rather than from this field.
            txtNrDescontaminador.setText(vo.getNrDescontaminador());
        }
    }

    /**
     * Criação do Objeto VO de Descontaminação com valores informados em tela
     */
    @Override
    public void screenToCurrentObject() {
        // A new VO is built on every call, so identity survives only through the identifier copied
        // below, and any property not set here keeps the VO's default.
        Descontaminacao vo = new Descontaminacao();
        // The identifier is copied only when positive, so a new record keeps a null identifier,
        // which confirmAction uses to decide whether the duplicate-OS check applies.
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdem((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // The user stored is the session user, not the one shown in txtUsuario, so saving an
        // existing record assigns it to whoever saves.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setCipp(txtNrCipp.getText());
        vo.setCiv(txtNrCiv.getText());
        vo.setDataLancamento(txtDataLancamento.getDate());
        vo.setFinalidadeCapacitacao(chcCapacitacao.isSelectedFlag());
        vo.setFinalidadeManutencao(chcManutencao.isSelectedFlag());
        vo.setFinalidadeOutros(chcOutros.isSelectedFlag());
        vo.setFinalidadeReforma(chcReforma.isSelectedFlag());
        vo.setFinalidadeReparo(chcReparo.isSelectedFlag());
        vo.setFinalidadeVerificacaoMetrologica(chcMetrologica.isSelectedFlag());
        vo.setTextoOutros(txtOutrosDescricao.getText());
        vo.setPrazoValidadeServico(txtPrazoValidade.getDouble());
        vo.setLacre(chcLacre.isSelectedFlag());
        vo.setNumeroLacre(txtNrLacre.getLong());
        vo.setExplosimetro(txtExplosimetro.getText());
        vo.setUltimaCalibracaoExplosimetro(txtUltimaCalibracaoExplosimetro.getDate());
        vo.setOximetro(txtOximetro.getText());
        vo.setUltimaCalibracaoOximetro(txtUltimaCalibracaoOximetro.getDate());
        vo.setRegulamentacaoTecnica(txtRegulamentacaoTecnica.getText());
        vo.setProcedimentoAplicavel(txtProcedimentoAplicavel.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setProcessosDescontaminacao(tblProcessos.getObjects());
        // Each process gets a back-reference to this VO; this runs after
        // setProcessosDescontaminacao so it walks the same list that is stored on the VO.
        for (ProcessoDescontaminacao processoDescontaminacao : vo.getProcessosDescontaminacao()) {
            processoDescontaminacao.setDescontaminacao(vo);
        }
        vo.setNumeroEquipamento(txtNrEquipamento.getText());
        // Must follow setDataCadastro, because geraNrDescontaminacao reads month and year from
        // vo.getDataCadastro; with no OS selected the number becomes an empty string.
        vo.setNumeroDescontaminacao(geraNrDescontaminacao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));
        vo.setHoraInicialDescontaminacao(txtHoraInicialDesc.getText());
        vo.setHoraFinalDescontaminacao(txtHoraFinalDesc.getText());
        // The descontaminador number comes from the inspection options each time the VO is built,
        // regardless of what txtNrDescontaminador displays.
        vo.setNrDescontaminador(StaticObjects.getOpcoesInspecaoVeicular().getNrDescontaminador());
        // Replacing currentObject is what isValidBeforeSave and confirmAction read afterwards.
        currentObject = vo;
    }

    /**
     * Retorna objeto Dao de uma Descontaminação de uma Ordem de Serviço
     *
     * @return CoreBaseDAO DAO da Descontaminação
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAODescontaminacao();
    }

    /**
     * Foco inicial da Tela
     */
    @Override
    public void getFirstFocus() {
        // Initial focus goes to the OS selector, whose choice drives the client, vehicle, RPS and
        // number fields.
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Preenche os dados do veiculo ao alterar a ordem de serviço.
     *
     * @param change
     * @param source
     */
    @Override
    public void objectChanged(Object change, Object source) {
        // Fills client and vehicle fields directly, without the cancellation check done by
        // preencherVeiculoInsercao.
        preencherVeiculo();
    }

    /**
     * Verifica se a ordem encontrada já possui Descontaminação e preenche os
     * dados do veiculo.
     *
     * @param change
     * @param source
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        // The change object is cast without a null check and passed straight to
        // validaOSDuplicadas.
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;
        try {
            // validaOSDuplicadas returns false when some Descontaminacao already references this
            // OS; then the user sees an error and the OS and vehicle fields are cleared.
            if (!validaOSDuplicadas(os)) {
                DialogsHelper.showError("Já existe uma Descontaminação para esta OS!");
                clearOSAndVeiculo();
            } else {
                // Only an OS with no Descontaminação continues to preencherVeiculoInsercao, which
                // also rejects a cancelled OS.
                preencherVeiculoInsercao();
            }
        } catch (ExceptionService ex) {
            // A service failure during the duplicate check is only logged; the screen keeps the
            // chosen OS but gets no vehicle data.
            java.util.logging.Logger.getLogger(Descontaminacao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Preenche dados do Veiculo vinculado a Ordem de Inspeção selecionada
     */
    private void preencherVeiculo() {
        // Without a selected OS nothing changes. Otherwise the client name goes to txtCnpjCliente
        // and the CNPJ to txtNomeCliente before the vehicle fields are copied.
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // Validation runs right away so an invalid CNPJ/CPF on the client record is reported
            // when the OS is chosen.
            cgcFocus();
            txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
            txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
            txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
            txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
            txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
            txtChassi.setText(ordem.getVeiculo().getChassi());
            txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
            txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
            // Numeric values go through the typed setters of the double and short fields rather
            // than through text.
            txtPbt.setDouble(ordem.getVeiculo().getPbt());
            txtCmt.setDouble(ordem.getVeiculo().getCmt());
            txtPeso.setDouble(ordem.getVeiculo().getPeso());
            txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
            txtLotacao.setText(ordem.getVeiculo().getLotacao());
            txtPlaca.setText(ordem.getVeiculo().getPlaca());
        }
    }

    /**
     * Preenche dados do Veiculo vinculado a Ordem de Inspeção selecionada ao
     * Inserir Descontaminação
     */
    private void preencherVeiculoInsercao() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            // validaOrdemServico clears the OS and vehicle fields and returns false for a
            // cancelled OS, so nothing is copied in that case.
            if (validaOrdemServico(ordem)) {
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
                cgcFocus();
                txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
                txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
                txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
                txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
                txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
                txtChassi.setText(ordem.getVeiculo().getChassi());
                txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
                txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
                txtPbt.setDouble(ordem.getVeiculo().getPbt());
                txtCmt.setDouble(ordem.getVeiculo().getCmt());
                txtPeso.setDouble(ordem.getVeiculo().getPeso());
                txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
                txtLotacao.setText(ordem.getVeiculo().getLotacao());
                txtPlaca.setText(ordem.getVeiculo().getPlaca());
            }
        }

    }

    /**
     * Foco de validação do Cnpj/Cpf
     */
    public void cgcFocus() {
        try {
            // commitEdit pushes the typed text into the mask's value and throws ParseException
            // when it does not fit; the error is then logged and shown, and mascaraCgcCPF is
            // skipped.
            txtNomeCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Formata a mascara do CNPJ/CPF informado
     */
    public void mascaraCgcCPF() {
        // refina is applied to the text before deciding; a null or blank result clears the field
        // instead of formatting it.
        String cgc = ToolString.refina(txtNomeCliente.getText());
        if (cgc != null && cgc.trim().length() > 0) {
            // Formats first, then validarMascaraCgc re-reads the field and checks the digits.
            txtNomeCliente.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtNomeCliente.setText(null);
        }
    }

    /**
     * Valida mascara do CNPJ/CPF informado
     *
     * @return Boolean Validação
     */
    public boolean validarMascaraCgc() {
        // Reads getString rather than getText, then passes it through refina; a null or blank
        // result returns false without any message.
        String cgc = ToolString.refina(txtNomeCliente.getString());
        if (cgc != null && cgc.trim().length() > 0) {
            // A string of fourteen zeros is accepted alongside any value that passes
            // IsValid.testCPFCNPJ; both are reformatted and return true.
            if (cgc.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(cgc)) {
                txtNomeCliente.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                // On an invalid number the error is shown and focus returns to the field, then the
                // method falls through to return false.
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtNomeCliente.requestFocus();
            }
        }
        return false;
    }

    /**
     * Inicialização da Tabela
     */
    private void initTable() {
        // Installs the Descontaminação table and column models over the placeholder, starting with
        // an empty list, then enables the automatic key listener and switches the table to
        // read-write.
        tblProcessos.setModel(new DescontaminacaoTableModel(new ArrayList()));
        tblProcessos.setColumnModel(new DescontaminacaoColumnModel());
        tblProcessos.setAutoKeyEventListener(true);
        tblProcessos.setReadWrite();
    }

    /**
     * Single dispatcher for the sources registered in the constructor: the three table buttons and
     * the Outros and Lacre checkboxes; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            btnAdicionarProcesso();
        } else if (e.getSource().equals(btnClonar)) {
            clonarProcesso();
        } else if (e.getSource().equals(btnRemover)) {
            removerProcesso();
        } else if (((Object) chcOutros).equals(e.getSource())) {
            liberarTextoOutros();
        } else if (((Object) chcLacre).equals(e.getSource())) {
            liberarNumeroLacre();
        }
    }

    private void removerProcesso() {
        // Removes the selected rows from the table model that getObjects reads on save.
        tblProcessos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adiciona um novo Processo de Descontaminação vazio a tabela
     */
    private void btnAdicionarProcesso() {
        // The new row's compartment is the current count plus one: with six rows it becomes
        // compartment 7, and at seven rows the add is refused with a message.
        Integer numLinha = tblProcessos.getObjects().size() + 1;
        if (tblProcessos.getObjects().size() < 7) {
            ProcessoDescontaminacao p = new ProcessoDescontaminacao();
            p.setNrCompartimento(numLinha);
            tblProcessos.addRow(p);
        } else {
            DialogsHelper.showInfo("Numero de processos não pode ser maior que 7.");

        }

    }

    /**
     * Adiciona um Processo de Descontaminação clone do processo anterior
     */
    private void clonarProcesso() {
        // Cloning needs at least one row to copy and, like adding, stops at seven rows; an empty
        // table only shows a message.
        if (!tblProcessos.getObjects().isEmpty()) {
            if (tblProcessos.getObjects().size() < 7) {
                // The last row by row count is the template; a null object there means nothing is
                // added.
                Integer tamTabela = tblProcessos.getRowCount();
                ProcessoDescontaminacao pTabela = (ProcessoDescontaminacao) tblProcessos.getObject(tamTabela - 1);
                if (pTabela != null) {
                    ProcessoDescontaminacao pNew = clonarProcesso(pTabela);
                    tblProcessos.addRow(pNew);
                }
            } else {
                DialogsHelper.showInfo("Numero de processos não pode ser maior que 7.");
            }
        } else {
            DialogsHelper.showInfo("Não existem Processos na Tabela.");
        }
    }

    /**
     * Clona Processo de Descontaminação
     *
     * @param p ProcessoDescontaminacao
     * @return ProcessoDescontaminacao
     */
    private ProcessoDescontaminacao clonarProcesso(ProcessoDescontaminacao p) {
        // Copies nine descriptive fields into a new object. The compartment number and the parent
        // Descontaminacao are not copied, so the clone keeps what a new ProcessoDescontaminacao
        // has for them until screenToCurrentObject sets the parent.
        ProcessoDescontaminacao pNew = new ProcessoDescontaminacao();
        pNew.setClasseRisco(p.getClasseRisco());
        pNew.setMassaVapor(p.getMassaVapor());
        pNew.setNeutralizante(p.getNeutralizante());
        pNew.setNumeroOnu(p.getNumeroOnu());
        pNew.setProdPerigTrans(p.getProdPerigTrans());
        pNew.setTempoMinuto(p.getTempoMinuto());
        pNew.setVolumeAr(p.getVolumeAr());
        pNew.setVolumeM3(p.getVolumeM3());
        pNew.setPressaoVapor(p.getPressaoVapor());
        return pNew;
    }

    /**
     * Caso o Check Outros esteja ativado libera o campo de descrição; se
     * desativado, bloqueia e limpa o campo
     */
    private void liberarTextoOutros() {
        // Only states 1 and 2 from getCurrentState change the field; in other states toggling the
        // checkbox leaves it as it is.
        int currentState = getCurrentState();
        if (currentState == 1 || currentState == 2) {
            if (chcOutros.isSelected()) {
                txtOutrosDescricao.setEditable(true);
            } else {
                txtOutrosDescricao.setEditable(false);
                // Clearing on uncheck means screenToCurrentObject picks up no leftover description
                // for Outros.
                txtOutrosDescricao.clear();
            }
        }
    }

    /**
     * cria uma nova descontaminacao
     *
     * @throws ExceptionService
     */
    @Override
    public void newAction() throws ExceptionService {
        // The base newAction runs first; the settings below follow it so they apply to the new
        // record.
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        // Both dependent fields start locked for a new record, matching unchecked Outros and Lacre
        // checkboxes.
        txtOutrosDescricao.setEditable(false);
        txtNrLacre.setEditable(false);
        // The launch date defaults to the current date and time.
        txtDataLancamento.setDate(new Date());
        // Copies instrument, regulation, CIV and CIPP values from the empresa's last
        // Descontaminação; a service failure propagates as ExceptionService out of newAction.
        carregarDescontaminacaoAnterior();
    }

    /**
     * Caso o CheckLacre esteja ativado deve informar o numero do lacre
     */
    private void liberarNumeroLacre() {
        // Same rule as liberarTextoOutros: only in states 1 and 2, and unchecking clears the seal
        // number so no stale value is carried into the save.
        int currentState = getCurrentState();
        if (currentState == 1 || currentState == 2) {
            if (chcLacre.isSelected()) {
                txtNrLacre.setEditable(true);
            } else {
                txtNrLacre.setEditable(false);
                txtNrLacre.clear();
            }
        }
    }

    /**
     * Chama o Frame de Alteração de dados de um Veiculo
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            // Refuses to open the dialog without an OS, since the dialog edits the OS's vehicle.
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
                return;
            }
            // The dialog receives the vehicle of the OS as it was loaded into the selector.
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
            // The OS is reloaded by identifier after the vehicle dialog closes, so changes saved
            // there show up in the panel. Without a selected OS only an error is shown.
            os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao(), os.getIdentificador());
            pnlOrdemInspecao.setCurrentObject(os);
            pnlOrdemInspecao.currentObjectToScreen();
        } catch (ExceptionService ex) {
            // Both failure types are logged and reported; since setCurrentObject is not reached,
            // the selector keeps the OS it had before.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Função de chamada do relatorio
     *
     * @throws ExceptionService
     */
    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with a panel named Individual; the current record is not
        // passed to it here.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualDescontaminacaoFrame());
        relatorio.setVisible(true);
    }

    // VALIDAÇÕES
    /**
     * Impede o uso de uma Ordem de Serviço cancelada (status 3)
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        // A null OS passes; only status 3 blocks, showing the error and clearing the OS and
        // vehicle fields before returning false.
        if ((os != null) && (os.getStatus().shortValue() == 3)) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação desta Descontaminação.");
            clearOSAndVeiculo();
            return false;
        }
        return true;
    }

    /**
     * Valida o preenchimento de campo obrigatorios
     *
     * @return Boolean
     */
    @Override
    public boolean isValidBeforeSave() {
        // Validates the VO in currentObject, so screenToCurrentObject must have built it. Checks
        // run in order, and the first failure shows its message, focuses the related field and
        // returns false.
        Descontaminacao vo = (Descontaminacao) currentObject;
        boolean retValue = true;
        // The OS is checked first, so the later messages do not appear while it is missing.
        retValue = TextValidation.validateRequired(vo.getOrdem());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getExplosimetro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Explosimetro.");
            txtExplosimetro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getOximetro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Oximetro");
            txtOximetro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getRegulamentacaoTecnica());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Regulamentação Tecnica.");
            txtRegulamentacaoTecnica.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getProcedimentoAplicavel());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o procedimento Aplicavel.");
            txtProcedimentoAplicavel.requestFocus();
            return false;
        }
        // This last check reads the screen rather than the VO: with Outros checked, the
        // description text must not be empty.
        if (chcOutros.isSelected() && (txtOutrosDescricao.getText().isEmpty() || txtOutrosDescricao.getText() == null)) {
            DialogsHelper.showError("O campo de observação para Outros esta liberado porem nao contem dados!");
            txtOutrosDescricao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Gera numero da Descontaminação
     *
     * @param os OrdemServicoInspecao
     * @param vo Descontaminacao
     * @return String numero da Descontaminação
     */
    private String geraNrDescontaminacao(OrdemServicoInspecao os, Descontaminacao vo) {
        // Format is the OS number, a slash, the two-digit month, a dash and the last two digits of
        // the year; for OS 1234 and month 3 this gives "1234/03-" followed by two year digits.
        String nr = "";
        if (os != null) {
            Integer ano = DateUtil.yearFromDate(vo.getDataCadastro());
            Integer mes = DateUtil.monthFromDate(vo.getDataCadastro());
            // Months 1 to 9 get a leading zero by hand, so month 3 becomes "03" while month 11
            // stays "11".
            if (mes < 10) {
                // substring(2, 4) takes the third and fourth characters of the year text, which
                // assumes a four-digit year.
                nr = (Long.toString(os.getNumeroOS())) + "/0" + mes + "-" + ano.toString().substring(2, 4);
            } else {
                nr = (Long.toString(os.getNumeroOS())) + "/" + mes + "-" + ano.toString().substring(2, 4);
            }
        }
        return nr;
    }

    private void carregaNumRPS(OrdemServicoInspecao os) {
        // Both the grupo de apuração and its RPS must be present; otherwise txtNumeroRPS keeps its
        // previous value.
        if (os.getGrupoApuracaoOSInspecao() != null && os.getGrupoApuracaoOSInspecao().getRps() != null) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
        }
    }

    private void carregarDescontaminacaoAnterior() throws ExceptionService {
        // The request carries the logged-in empresa under the key "empresa" for the service's
        // findUltimaDescontaminacao operation.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        Descontaminacao d = (Descontaminacao) CoreServiceFactory.getServiceDescontaminacao().execute(request, "findUltimaDescontaminacao");
        // With no previous record the fields keep the values newAction left; otherwise eight
        // fields are prefilled from it.
        if (d != null) {
            txtExplosimetro.setText(d.getExplosimetro());
            txtUltimaCalibracaoExplosimetro.setDate(d.getUltimaCalibracaoExplosimetro());
            txtOximetro.setText(d.getOximetro());
            txtUltimaCalibracaoOximetro.setDate(d.getUltimaCalibracaoOximetro());
            txtRegulamentacaoTecnica.setText(d.getRegulamentacaoTecnica());
            txtProcedimentoAplicavel.setText(d.getProcedimentoAplicavel());
            txtNrCiv.setText(d.getCiv());
            txtNrCipp.setText(d.getCipp());

        }
    }

    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        // Looks up a single Descontaminacao whose ordem equals the OS; true means none was found,
        // so the OS is still free.
        Descontaminacao d = (Descontaminacao) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAODescontaminacao(), "ordem", os, 0);
        if (d != null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This resets the OS selection, the client, the vehicle fields shown above and the
     * Descontaminação and RPS numbers. Other Descontaminação data typed on the screen is kept.
     */
    public void clearOSAndVeiculo() {
        // Called when a duplicate or cancelled OS is rejected, from objectFindChanged,
        // validaOrdemServico and confirmAction.
        pnlOrdemInspecao.clear();
        txtNomeCliente.clear();
        txtCnpjCliente.clear();
        txtEspecieVeiculo.clear();
        txtCorVeiculo.clear();
        txtAnoFabricacaoVeiculo.clear();
        txtCatPotCil.clear();
        txtRenavam.clear();
        txtChassi.clear();
        txtMarcaModeloVeiculo.clear();
        txtCombustivelVeiculo.clear();
        txtPbt.clear();
        txtCmt.clear();
        txtPeso.clear();
        txtNumeroEixos.clear();
        txtLotacao.clear();
        txtPlaca.clear();
        txtNumeroRPS.clear();
        txtNumeroDescontaminacao.clear();
    }

    /**
     * Blocks saving a new record (null identifier) whose OS already has a Descontaminação,
     * clearing the OS and vehicle fields and throwing so the base save is not reached; other
     * records go to the base confirmAction.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Descontaminacao d = (Descontaminacao) currentObject;
        // validaOSDuplicadas is evaluated first, so the lookup runs even for records that already
        // have an identifier.
        if (!validaOSDuplicadas(d.getOrdem()) && d.getIdentificador() == null) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já existe uma Descontaminação para esta OS!");
        } else {
            super.confirmAction();
        }
    }

    /**
     * After the base editAction, the Outros description is unlocked, or locked and cleared, to
     * match chcOutros, without the state check used by liberarTextoOutros.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        if (chcOutros.isSelected()) {
            txtOutrosDescricao.setEditable(true);
        } else {
            txtOutrosDescricao.setEditable(false);
            txtOutrosDescricao.clear();
        }

    }

    /**
     * Applies the same Outros rule as editAction after the base cloneObject, so the cloned
     * record's description field follows its checkbox.
     */
    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
        if (chcOutros.isSelected()) {
            txtOutrosDescricao.setEditable(true);
        } else {
            txtOutrosDescricao.setEditable(false);
            txtOutrosDescricao.clear();
        }

    }
}

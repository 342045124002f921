/*
 * Swing screen for editing a vehicle inspection technical report (LaudoTecnico), which is tied to
 * exactly one inspection service order. When an order is picked, objectFindChanged first refuses
 * an order that already has a report. It then copies the client and vehicle data into read-only
 * fields, refuses a cancelled order and derives the due date from the inspection type or from a
 * service lookup. Photo bytes and the last-update timestamp live in instance fields, so that
 * currentObjectToScreen and screenToCurrentObject can carry them across a load-edit-save cycle;
 * screenToCurrentObject also regenerates the report number from the order number and registration
 * date. The test-method table is filled from a finder with duplicate filtering, and
 * isValidBeforeSave and confirmAction guard the save, the latter refusing a second report for the
 * same order.
 */
package mentor.gui.frame.inspecaoveicular.laudotecnico;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LaudoMetodoEnsaio;
import com.touchcomp.basementor.model.vo.LaudoTecnico;
import com.touchcomp.basementor.model.vo.MetodoEnsaio;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.laudotecnico.model.LaudoMetodoEnsaioTableModel;
import mentor.gui.frame.inspecaoveicular.laudotecnico.model.LaudoMetodoEnsarioColumnModel;
import mentor.gui.frame.inspecaoveicular.laudotecnico.relatorios.IndividualLaudoTecnicoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Extends BasePanel for the record-editing lifecycle (load, clear, new, validate, confirm).
 * Implements EntityChangedListener so it hears selections in the service-order search panel.
 * Implements ActionListener so one instance handles the Adicionar and Excluir buttons of the
 * test-method table.
 */
public class LaudoTecnicoFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * Raw bytes of the front photo. They are set from the loaded report or from a chosen file,
     * cleared by limpaFotoDianteira and clearScreen, and copied onto the report built by
     * screenToCurrentObject. Null means no photo, and putImage then removes the label icon.
     */
    private byte[] fotoDianteira;
    /**
     * Rear photo bytes, kept in the same way as fotoDianteira but shown in lblfotoTraseira.
     */
    private byte[] fotoTraseira;
    /**
     * First optional photo bytes, kept in the same way as fotoDianteira but shown in
     * lblfotoOpcional1.
     */
    private byte[] fotoOpcional1;
    /**
     * Second optional photo bytes, kept in the same way as fotoDianteira but shown in
     * lblfotoOpcional2.
     */
    private byte[] fotoOpcional2;
    /**
     * Last-update timestamp of the loaded report, which no component shows. It is held here only
     * so screenToCurrentObject can copy it onto the freshly created LaudoTecnico, which would
     * otherwise carry null; clearScreen resets it between records.
     */
    private Timestamp dataAtualizacao;

    /**
     * Shared by the catch blocks in cgcFocus, objectFindChanged, alterarDadosVeiculo and
     * calcularDataVencimento, which log the exception before showing its message in a dialog.
     */
    private static Logger logger = Logger.getLogger(LaudoTecnicoFrame.class);

    /**
     * The order matters. initComponents creates every component field,
     * initComponentsPersonalizados then wires DAOs and listeners onto those fields, and initTable
     * last replaces the placeholder table model that initComponents installed.
     */
    public LaudoTecnicoFrame() {
        initComponents();
        initComponentsPersonalizados();
        initTable();
    }

    /**
     * Gives each search panel the DAO it queries and registers this frame as the change listener
     * of the order panel only. Choosing an engineer or inspector therefore triggers nothing here,
     * while choosing an order drives objectChanged or objectFindChanged.
     */
    private void initComponentsPersonalizados() {
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);
        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Both colaborador panels are built with the same arguments: searched by pessoa.nome,
        // keyed by identificador. Any colaborador can be picked as engineer or as inspector; this
        // screen does not restrict the role.
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        // This registration is what makes the table buttons work. The handlers that initComponents
        // attaches to the same two buttons are empty, so the add and remove logic runs only
        // through actionPerformed.
        btnAddMetodoEnsaio.addActionListener(this);
        btnRemoverMetodo.addActionListener(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component before any layout code runs. groupAprovado later receives the
        // two approval radio buttons so that exactly one of them is selected at a time.
        groupAprovado = new ContatoButtonGroup();
        groupCaracteristica = new ContatoButtonGroup();
        groupOutrasInformacoes = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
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
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel20 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        contatoPanel16 = new ContatoPanel();
        contatoLabel33 = new ContatoLabel();
        contatoLabel34 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataInspecao = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel35 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbSimAprovado = new ContatoRadioButton();
        rdbNaoAprovado = new ContatoRadioButton();
        txtNumeroLaudo = new ContatoTextField();
        txtNumeroRPS = new ContatoLongTextField();
        contatoLabel25 = new ContatoLabel();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        txtPathImagemDianteira = new ContatoTextField();
        btnProcurarFotoDianteira = new ContatoButton();
        btnLimparFotoDianteira = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfotoDianteira = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        jPanel7 = new ContatoPanel();
        txtPathImagemTraseira = new ContatoTextField();
        btnProcurarImagemTraseira = new ContatoButton();
        btnLimparImagemTraseira = new ContatoButton();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfotoTraseira = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        jPanel8 = new ContatoPanel();
        txtPathImagemOpcional1 = new ContatoTextField();
        btnProcurarImagemOpcional1 = new ContatoButton();
        btnLimparImagemOpcional1 = new ContatoButton();
        contatoScrollPane3 = new ContatoScrollPane();
        lblfotoOpcional1 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        jPanel9 = new ContatoPanel();
        txtPathImagemOpcional2 = new ContatoTextField();
        btnProcurarImagemOpcional2 = new ContatoButton();
        btnLimparImagemOpcional2 = new ContatoButton();
        contatoScrollPane4 = new ContatoScrollPane();
        lblfotoOpcional2 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblMetodosEnsaio = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnRemoverMetodo = new ContatoButton();
        btnAddMetodoEnsaio = new ContatoButton();

        // The frame uses two grid rows: the standard header at row 0 and the main tab pane at row
        // 1. The tab pane carries the 1.0 weights, so it absorbs all extra space when the frame
        // grows.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Client name is display-only. It is filled from the order's tomadorPrestadorRps person in
        // preencherVeiculo and preencherVeiculoInsercao, and cleared by clearOSAndVeiculo and
        // validaOrdemServico.
        txtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // The field uses a FixedLengthDocument of 18 and is read-only, so the user never types
        // here. The fill methods call cgcFocus directly after setting the text, and the focus
        // listener below runs the same formatting when focus leaves the field.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        // Vehicle block on the Cadastro tab. It has two grid columns, and each label sits on the
        // row directly above its field. All fields in it are read-only and come from the order's
        // Veiculo.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 339));
        contatoPanel2.setPreferredSize(new Dimension(600, 339));
        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEspecieVeiculo, gridBagConstraints);

        // Cor label shares row 0 with the Especie label, in column 1 because gridx defaults to the
        // next free cell; txtCorVeiculo is placed explicitly at (1,1) under it.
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

        // Lotação is the last pair in column 0: label at row 12 and txtLotacao at row 13. It
        // shares row 13 with the vehicle edit button in column 1.
        contatoLabel10.setText("Lotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        // Numero de Eixos occupies column 1, rows 10 and 11, beside the Peso pair in column 0.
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

        // The label reading Peso sits at (0,10) over txtPeso at (0,11). The txtCmt field placed
        // just below goes to (1,9), under the Cmt label at (1,8). Label variable numbers do not
        // follow the visible order, so pair labels and fields by grid position.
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

        // contatoLabel9 shows Chassi, at (1,4) over txtChassi at (1,5). contatoLabel7 shows
        // Combustivel, at (1,6) over txtCombustivelVeiculo at (1,7).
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
        // The only weightx in the vehicle block, so column 1 takes any spare horizontal width of
        // contatoPanel2.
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

        // The edit button at (1,13) runs alterarDadosVeiculo, which edits the order's vehicle and
        // reloads the order so the read-only fields refresh.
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
        gridBagConstraints.gridy = 13;
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        // Pbt field at (0,9) under the Pbt label at (0,8); Peso goes to (0,11) and Lotação to
        // (0,13).
        txtPbt.setReadOnly();
        txtPeso.setReadOnly();
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints);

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

        // Places the vehicle block at row 3 of the Cadastro tab, spanning 9 columns, below the
        // order search at row 0, the client labels at row 1 and the client fields at row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        // Order search sits at the top of the Cadastro tab. Its selection is the entry point for
        // filling every client and vehicle field on this tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoPanel1.add(contatoPanel7, new GridBagConstraints());

        // Tabs are added in the order Cadastro, Dados Tecnicos, Imagens, Metodos de Ensaio, which
        // sets their indices from 0 to 3.
        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        // Rows on the Dados Tecnicos tab run top to bottom: number labels at row 3, number fields
        // at row 4, the date strip at row 5, the approval box at row 8, the inspector at rows 9–10
        // and the engineer at rows 11–12. The engineer carries the weights, so it takes the
        // leftover space.
        contatoPanel11.add(pnlInspetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel11.add(pnlEngenheiro, gridBagConstraints);

        contatoLabel20.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel20, gridBagConstraints);

        contatoLabel21.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel21, gridBagConstraints);

        // Date strip with emission, inspection and due dates in columns 0, 1 and 2. Emission is
        // set by newAction or from the order, due date by calcularDataVencimento, and inspection
        // only by the user.
        contatoPanel16.setMinimumSize(new Dimension(350, 40));
        contatoPanel16.setPreferredSize(new Dimension(350, 40));
        contatoLabel33.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel33, gridBagConstraints);

        contatoLabel34.setText("Data Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(txtDataInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(txtDataVencimento, gridBagConstraints);

        contatoLabel35.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(contatoLabel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel11.add(contatoPanel16, gridBagConstraints);

        contatoLabel18.setText("Numero Laudo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel18, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Laudo Aprovado"));
        contatoPanel3.setMinimumSize(new Dimension(200, 60));
        contatoPanel3.setPreferredSize(new Dimension(200, 60));
        // Sim starts selected, and the group keeps the two buttons exclusive.
        // screenToCurrentObject reads only rdbSimAprovado, so Não maps to 0 and Sim to 1.
        groupAprovado.add(rdbSimAprovado);
        rdbSimAprovado.setSelected(true);
        rdbSimAprovado.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbSimAprovado, gridBagConstraints);

        groupAprovado.add(rdbNaoAprovado);
        rdbNaoAprovado.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(rdbNaoAprovado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoPanel3, gridBagConstraints);

        // The report number is read-only. Its value is regenerated by geraNrDescontaminacao on
        // every screenToCurrentObject, so the text shown is the stored one, not something the user
        // edits.
        txtNumeroLaudo.setPreferredSize(new Dimension(120, 18));
        txtNumeroLaudo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroLaudo, gridBagConstraints);

        // RPS and NFSe numbers are read-only and filled by carregaNumRPS from the order's grouping
        // RPS.
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroRPS, gridBagConstraints);

        contatoLabel25.setText("Nr RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel25, gridBagConstraints);

        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel11);

        // Front-photo tab: a path field, Procurar and Limpar buttons on row 1, and a scrollable
        // preview below. The traseira and both opcional tabs repeat this layout with their own
        // fields.
        jPanel6.setMinimumSize(new Dimension(615, 200));
        jPanel6.setPreferredSize(new Dimension(615, 200));
        // Disabled and not editable; only the buscarFoto methods write the chosen file path here,
        // and the limpa methods reset it.
        txtPathImagemDianteira.setEditable(false);
        txtPathImagemDianteira.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemDianteira.setEnabled(false);
        txtPathImagemDianteira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemDianteira.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(txtPathImagemDianteira, gridBagConstraints);

        btnProcurarFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoDianteira.setText("Procurar");
        btnProcurarFotoDianteira.setToolTipText("Clique para procurar");
        btnProcurarFotoDianteira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnProcurarFotoDianteira, gridBagConstraints);

        btnLimparFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFotoDianteira.setText("Limpar");
        btnLimparFotoDianteira.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFotoDianteira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoDianteira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoDianteira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparFotoDianteiraActionPerformed(evt);
            }
        });
        // The Limpar button gets gridx 9 and weightx 1.0, which sends the spare horizontal space
        // to its column and keeps Procurar next to the path field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparFotoDianteira, gridBagConstraints);

        // The preview label has a fixed preferred size of 300x400. The scroll pane therefore shows
        // scroll bars only when its viewport is smaller than that, not according to the image
        // size.
        lblfotoDianteira.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoDianteira.setMaximumSize(new Dimension(10, 15));
        lblfotoDianteira.setMinimumSize(new Dimension(10, 15));
        lblfotoDianteira.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfotoDianteira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(contatoScrollPane1, gridBagConstraints);

        // The photo panel fills its tab in both directions through BOTH fill and 1.0 weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(jPanel6, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Dianteira", contatoPanel5);

        // Rear-photo tab, laid out the same way as the front tab and wired to buscarFotoTraseira
        // and limpaFotoTraseira.
        jPanel7.setMinimumSize(new Dimension(615, 200));
        jPanel7.setPreferredSize(new Dimension(615, 200));
        txtPathImagemTraseira.setEditable(false);
        txtPathImagemTraseira.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemTraseira.setEnabled(false);
        txtPathImagemTraseira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemTraseira.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(txtPathImagemTraseira, gridBagConstraints);

        btnProcurarImagemTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagemTraseira.setText("Procurar");
        btnProcurarImagemTraseira.setToolTipText("Clique para procurar");
        btnProcurarImagemTraseira.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagemTraseira.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagemTraseira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarImagemTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(btnProcurarImagemTraseira, gridBagConstraints);

        btnLimparImagemTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagemTraseira.setText("Limpar");
        btnLimparImagemTraseira.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagemTraseira.setMinimumSize(new Dimension(100, 20));
        btnLimparImagemTraseira.setPreferredSize(new Dimension(100, 20));
        btnLimparImagemTraseira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(btnLimparImagemTraseira, gridBagConstraints);

        lblfotoTraseira.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoTraseira.setMaximumSize(new Dimension(10, 15));
        lblfotoTraseira.setMinimumSize(new Dimension(10, 15));
        lblfotoTraseira.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane2.setViewportView(lblfotoTraseira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(contatoScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(jPanel7, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Traseira", contatoPanel6);

        // First optional-photo tab, same layout, wired to buscarFotoOpcional1 and
        // limparFotoOpcional1.
        jPanel8.setMinimumSize(new Dimension(615, 200));
        jPanel8.setPreferredSize(new Dimension(615, 200));
        txtPathImagemOpcional1.setEditable(false);
        txtPathImagemOpcional1.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemOpcional1.setEnabled(false);
        txtPathImagemOpcional1.setMinimumSize(new Dimension(400, 18));
        txtPathImagemOpcional1.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(txtPathImagemOpcional1, gridBagConstraints);

        btnProcurarImagemOpcional1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagemOpcional1.setText("Procurar");
        btnProcurarImagemOpcional1.setToolTipText("Clique para procurar");
        btnProcurarImagemOpcional1.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagemOpcional1.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagemOpcional1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarImagemOpcional1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(btnProcurarImagemOpcional1, gridBagConstraints);

        btnLimparImagemOpcional1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagemOpcional1.setText("Limpar");
        btnLimparImagemOpcional1.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagemOpcional1.setMinimumSize(new Dimension(100, 20));
        btnLimparImagemOpcional1.setPreferredSize(new Dimension(100, 20));
        btnLimparImagemOpcional1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemOpcional1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(btnLimparImagemOpcional1, gridBagConstraints);

        lblfotoOpcional1.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoOpcional1.setMaximumSize(new Dimension(10, 15));
        lblfotoOpcional1.setMinimumSize(new Dimension(10, 15));
        lblfotoOpcional1.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane3.setViewportView(lblfotoOpcional1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel8.add(contatoScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(jPanel8, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Opcional1", contatoPanel9);

        // Second optional-photo tab, same layout, wired to buscarFotoOpcional2 and
        // limparFotoOpcional2.
        jPanel9.setMinimumSize(new Dimension(615, 200));
        jPanel9.setPreferredSize(new Dimension(615, 200));
        txtPathImagemOpcional2.setEditable(false);
        txtPathImagemOpcional2.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemOpcional2.setEnabled(false);
        txtPathImagemOpcional2.setMinimumSize(new Dimension(400, 18));
        txtPathImagemOpcional2.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(txtPathImagemOpcional2, gridBagConstraints);

        btnProcurarImagemOpcional2.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagemOpcional2.setText("Procurar");
        btnProcurarImagemOpcional2.setToolTipText("Clique para procurar");
        btnProcurarImagemOpcional2.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagemOpcional2.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagemOpcional2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarImagemOpcional2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(btnProcurarImagemOpcional2, gridBagConstraints);

        btnLimparImagemOpcional2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagemOpcional2.setText("Limpar");
        btnLimparImagemOpcional2.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagemOpcional2.setMinimumSize(new Dimension(100, 20));
        btnLimparImagemOpcional2.setPreferredSize(new Dimension(100, 20));
        btnLimparImagemOpcional2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemOpcional2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(btnLimparImagemOpcional2, gridBagConstraints);

        lblfotoOpcional2.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoOpcional2.setMaximumSize(new Dimension(10, 15));
        lblfotoOpcional2.setMinimumSize(new Dimension(10, 15));
        lblfotoOpcional2.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane4.setViewportView(lblfotoOpcional2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel9.add(contatoScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(jPanel9, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Opcional2", contatoPanel10);

        // The inner photo tab pane fills the Imagens tab, so the preview scroll panes grow with
        // the frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Imagens", contatoPanel4);

        jScrollPane3.setMinimumSize(new Dimension(702, 402));
        jScrollPane3.setPreferredSize(new Dimension(702, 402));
        // Placeholder four-by-four model; initTable replaces both the model and the column model
        // right after this method returns in the constructor.
        tblMetodosEnsaio.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblMetodosEnsaio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        // Excluir is at column 2, right of Adicionar at column 1. Its weightx of 15 gives it the
        // spare width, keeping both buttons packed to the left.
        btnRemoverMetodo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverMetodo.setText("Excluir");
        btnRemoverMetodo.setMinimumSize(new Dimension(110, 20));
        btnRemoverMetodo.setPreferredSize(new Dimension(110, 20));
        btnRemoverMetodo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverMetodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel12.add(btnRemoverMetodo, gridBagConstraints);

        btnAddMetodoEnsaio.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddMetodoEnsaio.setText("Adicionar");
        btnAddMetodoEnsaio.setMinimumSize(new Dimension(110, 20));
        btnAddMetodoEnsaio.setPreferredSize(new Dimension(110, 20));
        btnAddMetodoEnsaio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddMetodoEnsaioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel12.add(btnAddMetodoEnsaio, gridBagConstraints);

        contatoPanel8.add(contatoPanel12, new GridBagConstraints());

        contatoTabbedPane1.addTab("Metodos de Ensaio", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Formats and validates whatever is in the CNPJ field when it loses focus, through cgcFocus.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCnpjClienteFocusLost
        cgcFocus();
    }//GEN-LAST:event_txtCnpjClienteFocusLost

    /**
     * Each generated photo handler below forwards to the matching buscar or limpa method, which
     * does the file and field work.
     */
    private void btnProcurarFotoDianteiraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarFotoDianteiraActionPerformed
        buscarFotoDianteira();
    }//GEN-LAST:event_btnProcurarFotoDianteiraActionPerformed

    private void btnLimparFotoDianteiraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparFotoDianteiraActionPerformed
        limpaFotoDianteira();
    }//GEN-LAST:event_btnLimparFotoDianteiraActionPerformed

    private void btnProcurarImagemTraseiraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarImagemTraseiraActionPerformed
        buscarFotoTraseira();
    }//GEN-LAST:event_btnProcurarImagemTraseiraActionPerformed

    private void btnLimparImagemTraseiraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparImagemTraseiraActionPerformed
        limpaFotoTraseira();
    }//GEN-LAST:event_btnLimparImagemTraseiraActionPerformed

    /**
     * Forwards the vehicle edit button to alterarDadosVeiculo.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        alterarDadosVeiculo();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Left empty; adding test methods runs through actionPerformed, registered in
     * initComponentsPersonalizados.
     */
    private void btnAddMetodoEnsaioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddMetodoEnsaioActionPerformed
    }//GEN-LAST:event_btnAddMetodoEnsaioActionPerformed

    /**
     * Left empty; removing test methods runs through actionPerformed, registered in
     * initComponentsPersonalizados.
     */
    private void btnRemoverMetodoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverMetodoActionPerformed
    }//GEN-LAST:event_btnRemoverMetodoActionPerformed

    private void btnProcurarImagemOpcional1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarImagemOpcional1ActionPerformed
        buscarFotoOpcional1();
    }//GEN-LAST:event_btnProcurarImagemOpcional1ActionPerformed

    private void btnLimparImagemOpcional1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparImagemOpcional1ActionPerformed
        limparFotoOpcional1();
    }//GEN-LAST:event_btnLimparImagemOpcional1ActionPerformed

    private void btnProcurarImagemOpcional2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarImagemOpcional2ActionPerformed
        buscarFotoOpcional2();
    }//GEN-LAST:event_btnProcurarImagemOpcional2ActionPerformed

    private void btnLimparImagemOpcional2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparImagemOpcional2ActionPerformed
        limparFotoOpcional2();
    }//GEN-LAST:event_btnLimparImagemOpcional2ActionPerformed

    /**
     * Copies a loaded LaudoTecnico onto the screen; with no current object nothing changes. Photo
     * bytes and dataAtualizacao go into fields rather than just components, so a later save writes
     * back unchanged photos and the original timestamp.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LaudoTecnico vo = (LaudoTecnico) currentObject;
            // An identifier that is null or not positive leaves the header's identifier untouched.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The order panel needs both calls: setCurrentObject stores the order and
            // currentObjectToScreen renders it. The RPS lookup at the end reads the order back
            // from this panel.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdemServicoInspecao());
            pnlOrdemInspecao.currentObjectToScreen();
            // Only an aprovado value of 1 selects Sim; every other value selects Não.
            if (vo.getAprovado().equals((short) 1)) {
                rdbSimAprovado.setSelected(true);
            } else {
                rdbNaoAprovado.setSelected(true);
            }
            txtNumeroLaudo.setText(vo.getNumeroLaudo());
            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.setCurrentObject(vo.getColaboradorInspetor());
            pnlInspetor.currentObjectToScreen();
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());
            // Each photo is stored in its field first and then rendered. A null array leaves the
            // preview without an icon.
            fotoDianteira = vo.getFotoDianteira();
            putImage(fotoDianteira, lblfotoDianteira);
            fotoTraseira = vo.getFotoTraseira();
            putImage(fotoTraseira, lblfotoTraseira);
            fotoOpcional1 = vo.getFotoOpcional1();
            putImage(fotoOpcional1, lblfotoOpcional1);
            fotoOpcional2 = vo.getFotoOpcional2();
            putImage(fotoOpcional2, lblfotoOpcional2);
            // Appends the report's stored test methods as rows. The false flag is the second
            // argument of ContatoTable.addRows, while adicionarMetodoEnsaio passes true.
            tblMetodosEnsaio.addRows(vo.getMetodosEnsaio(), false);
            // Runs after the order panel is set, so it sees the same order that was just rendered.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        }
    }

    /**
     * Builds a brand-new LaudoTecnico from the screen each time instead of editing the loaded
     * instance, then makes it the current object. Values not held by components, such as photos
     * and dataAtualizacao, come from the instance fields.
     */
    @Override
    public void screenToCurrentObject() {
        LaudoTecnico vo = new LaudoTecnico();
        // Only a positive header identifier is copied. A new record keeps a null identifier, which
        // confirmAction uses to decide whether to run the duplicate-order check.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setOrdemServicoInspecao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        if (rdbSimAprovado.isSelected()) {
            vo.setAprovado((short) 1);
        } else {
            vo.setAprovado((short) 0);
        }
        // The report number is recomputed from the selected order and the header's registration
        // date on every call, not read from txtNumeroLaudo. With no order selected it becomes an
        // empty string.
        vo.setNumeroLaudo(geraNrDescontaminacao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());
        // Emission date is converted to a Timestamp; the inspection and due dates are passed as
        // plain Date values.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        // Stamps the logged-in user from StaticObjects onto the report.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setFotoDianteira(this.fotoDianteira);
        vo.setFotoTraseira(this.fotoTraseira);
        vo.setFotoOpcional1(this.fotoOpcional1);
        vo.setFotoOpcional2(this.fotoOpcional2);
        vo.setMetodosEnsaio(tblMetodosEnsaio.getObjects());
        // Each table row is a LaudoMetodoEnsaio, and each is pointed back at the new report
        // through setLaudoAger. Without this the rows would still reference whatever parent they
        // had before, or none.
        for (LaudoMetodoEnsaio m : vo.getMetodosEnsaio()) {
            m.setLaudoAger(vo);
        }
        this.currentObject = vo;
    }

    /**
     * The DAO the BasePanel lifecycle uses for this record type.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLaudoTecnico();
    }

    /**
     * Initial focus goes to the order search, since picking an order fills most of the screen.
     */
    @Override
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * commitEdit pushes the typed text into the formatted field's value before masking. A
     * ParseException from it is logged and shown, and then no masking happens.
     */
    public void cgcFocus() {
        try {
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The text is first passed through ToolString.refina. Non-blank results are formatted as CNPJ
     * or CPF and then validated; a null or blank result empties the field.
     */
    public void mascaraCgcCPF() {
        String cgc = ToolString.refina(txtCnpjCliente.getText());
        if (cgc != null && (cgc.trim().length() > 0)) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Re-reads the field, then accepts either a fixed literal or any value passing
     * IsValid.testCPFCNPJ, reformatting it and returning true. An invalid value shows an error,
     * returns focus to the field and returns false, as does an empty field (without a message).
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(txtCnpjCliente.getString());
        if (cgc != null && (cgc.trim().length() > 0)) {
            if (cgc.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(cgc)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }

        return false;
    }

    /**
     * The file chooser returns null on cancel, which leaves the path, bytes and preview unchanged.
     * The path text is set before the file is read, so a read error shows the new path while the
     * previous bytes and preview stay in place.
     */
    private void buscarFotoDianteira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemDianteira.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    // The array is sized from available() and filled by a single read call;
                    // try-with-resources closes the stream even on error.
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoDianteira = byteArray;
                    putImage(byteArray, lblfotoDianteira);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same flow as buscarFotoDianteira, writing into fotoTraseira, lblfotoTraseira and
     * txtPathImagemTraseira.
     */
    private void buscarFotoTraseira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemTraseira.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoTraseira = byteArray;
                    putImage(byteArray, lblfotoTraseira);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Non-null bytes become an ImageIcon built from the byte array, followed by a repaint. Null
     * removes the icon, which is how an empty photo field is rendered after a load.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }

    }

    /**
     * After the base clear, drops the state that no component holds. Without this, the next new
     * record would inherit the previous record's photos and update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        fotoDianteira = null;
        fotoOpcional1 = null;
        fotoOpcional2 = null;
        fotoTraseira = null;
        dataAtualizacao = null;
    }

    /**
     * On this notification the vehicle fields are refilled from the order panel without the
     * cancellation check and without due-date calculation; contrast objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * Runs when an OS is picked in pnlOrdemInspecao. The duplicate check comes first: an OS that
     * already has a laudo is cleared together with the vehicle fields, and only a free OS goes on
     * to the fill that also checks for cancellation. A service error is logged and shown, and
     * the screen is left as it was.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        // The changed value is cast straight to OrdemServicoInspecao and passed to the duplicate
        // query.
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;
        try {
            if (!validaOSDuplicadas(os)) {
                DialogsHelper.showError("Já existe um Laudo Tecnico para esta OS!");
                clearOSAndVeiculo();
            } else {
                preencherVeiculoInsercao();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies client and vehicle data from the order currently in the panel. Nothing happens when
     * the panel holds no order. The chained getters expect the order to have a tomadorPrestadorRps
     * with pessoa and complemento, and a veiculo.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // Formats the CNPJ just written into the read-only field, since no focus-lost event
            // will fire for a programmatic setText.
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
            // An emission date already on screen wins; the order's emission date is used only when
            // the field is empty.
            if (txtDataEmissao.getDate() == null) {
                txtDataEmissao.setDate(ordem.getDataEmissao());
            }
        }
    }

    /**
     * Pre-fills the emission date with the current moment for a new record. That date then takes
     * precedence over the order's date in the fill methods and becomes the base for the due-date
     * calculation.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setDate(new Date());
    }

    /**
     * Fill used when an order is found for insertion. It first rejects a cancelled order through
     * validaOrdemServico, then copies the same fields as preencherVeiculo, and finally computes
     * the due date when none is on screen.
     */
    private void preencherVeiculoInsercao() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (validaOrdemServico(ordem)) {
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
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
                if (txtDataEmissao.getDate() == null) {
                    txtDataEmissao.setDate(ordem.getDataEmissao());
                }
                // Runs after the emission date is settled, since calcularDataVencimento adds days
                // to the emission date read from the screen.
                if (txtDataVencimento.getDate() == null) {
                    calcularDataVencimento(ordem);
                }
            }
        }
    }

    /**
     * Opens the vehicle edit dialog, then reloads the OS by primary key so the vehicle changes
     * show on screen. With no OS selected, an error is shown and nothing is opened.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
                return;
            }
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
            // Reloads the order by its identifier after the dialog closes. The vehicle changes
            // made in the dialog then appear through the panel's currentObjectToScreen and the
            // change listener.
            os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao(), os.getIdentificador());
            pnlOrdemInspecao.setCurrentObject(os);
            pnlOrdemInspecao.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills an empty due date from the emission date. A positive numeroDiasValidade on the
     * inspection type is added directly; for example, 365 days added to the emission date gives a
     * due date one year later. Otherwise the laudo-técnico service is asked for a period based on
     * the vehicle's age.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        try {
            if (txtDataVencimento.getDate() == null) {
                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0) {
                    Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade().intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    // The service receives three attributes, tipoInspecao, idade (from
                    // getIdadeVeiculo) and empresa (the logged company), and its
                    // buscarVencimentoPorIdadeVeiculo operation returns a day count.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    Integer diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request, "buscarVencimentoPorIdadeVeiculo");
                    // A null or non-positive day count leaves the due date empty, and
                    // isValidBeforeSave then demands it before saving.
                    if (diasPeriodo != null && diasPeriodo > 0) {
                        Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), diasPeriodo);
                        txtDataVencimento.setDate(aux);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Vehicle age in whole years: the current year minus the fabrication year parsed from the
     * vehicle's text field. A vehicle made ten years before the current year yields 10. A
     * non-numeric year makes the Integer constructor throw NumberFormatException.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());
        return (anoAtual - anoVeiculo);
    }

    /**
     * Checks the report built by screenToCurrentObject, in a fixed order: inspection date, order,
     * emission date, due date, engineer, inspector, approval, then date order. Only the first
     * failure is reported, with focus moved to its component.
     */
    @Override
    public boolean isValidBeforeSave() {
        LaudoTecnico vo = (LaudoTecnico) currentObject;

        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data da Inspeção.");
            txtDataInspecao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getOrdemServicoInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data da Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getColaboradorEngenheiro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Engenheiro.");
            pnlEngenheiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColaboradorInspetor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Inspetor.");
            pnlInspetor.requestFocus();
            return false;
        }

        // screenToCurrentObject always sets aprovado to 0 or 1, so for a report built from this
        // screen this check passes.
        retValue = TextValidation.validateRequired(vo.getAprovado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a situação do Laudo.");
            rdbSimAprovado.requestFocus();
            return false;
        }

        // Safe to dereference because the required checks above already returned for null dates.
        // before is strict, so a due date equal to the emission date is accepted.
        if (vo.getDataVencimento().before(vo.getDataEmissao())) {
            DialogsHelper.showError("Data do vencimento está anterior a Data da emissão.");
            txtDataVencimento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Installs the real model and column model over the placeholder from initComponents. It starts
     * from an empty list, enables automatic key handling and makes the table editable.
     */
    private void initTable() {
        tblMetodosEnsaio.setModel(new LaudoMetodoEnsaioTableModel(new ArrayList()));
        tblMetodosEnsaio.setColumnModel(new LaudoMetodoEnsarioColumnModel());
        tblMetodosEnsaio.setAutoKeyEventListener(true);
        tblMetodosEnsaio.setReadWrite();
    }

    /**
     * Dispatches by event source for the two buttons registered in initComponentsPersonalizados;
     * other sources are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnRemoverMetodo.equals(e.getSource())) {
            removerMetodoEnsaio();
        } else if (btnAddMetodoEnsaio.equals(e.getSource())) {
            adicionarMetodoEnsaio();
        }
    }

    /**
     * Deletes whichever rows are selected, using the table's standard-model helper.
     */
    private void removerMetodoEnsaio() {
        tblMetodosEnsaio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Pipeline from the finder selection to the table. Finder results are MetodoEnsaio, those
     * already present in the table are dropped, and the rest are wrapped as new LaudoMetodoEnsaio
     * rows and appended.
     */
    private void adicionarMetodoEnsaio() {
        List metodosEnsaios =  FinderFrame.find(CoreDAOFactory.getInstance().getDAOMetodoEnsaio());
        metodosEnsaios = verificarExistenciaMetodoEnsaio(metodosEnsaios);
        metodosEnsaios = createMetodoEnsaio(metodosEnsaios);
        tblMetodosEnsaio.addRows(metodosEnsaios, true);
    }

    /**
     * Keeps only the chosen methods not already referenced by a table row, comparing with equals
     * against each row's getMetodoEnsaio. For example, with A in the table and A and B chosen,
     * only B is returned and one info message is shown. achou is reset for each candidate, while
     * msg stays true once any match is seen.
     */
    private List verificarExistenciaMetodoEnsaio(List metodosEnsaios) {
        List aux = new ArrayList();
        boolean msg = false, achou = false;
        for (Object obj : metodosEnsaios){
            MetodoEnsaio metodo = (MetodoEnsaio) obj;
            for (Object object : tblMetodosEnsaio.getObjects()) {
                LaudoMetodoEnsaio metodoTabela = (LaudoMetodoEnsaio) object;
                if (metodo.equals(metodoTabela.getMetodoEnsaio())) {
                    achou = true;
                    msg = true;
                }
            }
            if (!achou) {
                aux.add(metodo);
            }
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns metodos Ensaios já estão na Tabela.");
        }
        return aux;
    }

    /**
     * Wraps each MetodoEnsaio in a new LaudoMetodoEnsaio with only the method set. The parent link
     * is added later by screenToCurrentObject.
     */
    private List createMetodoEnsaio(List metodosEnsaios) {
        List aux = new ArrayList();
        for (Object object : metodosEnsaios) {
            MetodoEnsaio m = (MetodoEnsaio) object;
            LaudoMetodoEnsaio l = new LaudoMetodoEnsaio();
            l.setMetodoEnsaio(m);
            aux.add(l);
        }
        return aux;
    }

    /**
     * Returns false for a cancelled order after showing an error and clearing the order panel, the
     * client and vehicle fields, and the due and inspection dates; the emission date keeps its
     * value. A null order or any other status returns true.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        // status 3: ordem de servico cancelada
        if ((os != null) && os.getStatus().shortValue() == 3) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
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
            txtDataEmissao.getDate();
            txtDataVencimento.clear();
            txtDataInspecao.clear();
            return false;
        }
        return true;
    }

    /**
     * Builds the report number as order number, slash, two-digit month, dash, last two digits of
     * the year from the registration date. For example, order 125 with month 3 and a year ending
     * in 24 gives "125/03-24". Months 10 to 12 need no zero pad, and substring(2, 4) expects a
     * four-digit year.
     */
    private String geraNrDescontaminacao(OrdemServicoInspecao os, LaudoTecnico vo) {
        String nr = "";
        Integer ano = DateUtil.yearFromDate(vo.getDataCadastro());
        Integer mes = DateUtil.monthFromDate(vo.getDataCadastro());
        if (os != null) {
            if (mes < 10) {
                nr = Long.toString(os.getNumeroOS()) + "/0" + mes + "-" + ano.toString().substring(2, 4);
            } else {
                nr = Long.toString(os.getNumeroOS()) + "/" + mes + "-" + ano.toString().substring(2, 4);
            }
        }
        return nr;
    }

    /**
     * Sets an empty ImageIcon rather than null, clears the path and drops the bytes, so the next
     * save stores no front photo.
     */
    private void limpaFotoDianteira() {
        lblfotoDianteira.setIcon(new ImageIcon());
        txtPathImagemDianteira.setText(null);
        fotoDianteira = null;
    }

    /**
     * Same as limpaFotoDianteira, for the rear photo.
     */
    private void limpaFotoTraseira() {
        lblfotoTraseira.setIcon(new ImageIcon());
        txtPathImagemTraseira.setText(null);
        fotoTraseira = null;
    }

    /**
     * Fills the RPS and NFSe numbers only when the order, its grouping and that grouping's RPS are
     * all present. Otherwise the two fields keep whatever they showed before.
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        if ((os != null) && (os.getGrupoApuracaoOSInspecao() != null) && (os.getGrupoApuracaoOSInspecao().getRps() != null)) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
        }
    }

    /**
     * Opens the shared report window with a single Individual panel for printing a report.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualLaudoTecnicoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Same flow as buscarFotoDianteira, writing into fotoOpcional1, lblfotoOpcional1 and
     * txtPathImagemOpcional1.
     */
    private void buscarFotoOpcional1() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemOpcional1.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoOpcional1 = byteArray;
                    putImage(byteArray, lblfotoOpcional1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same as limpaFotoDianteira, for the first optional photo.
     */
    private void limparFotoOpcional1() {
        lblfotoOpcional1.setIcon(new ImageIcon());
        txtPathImagemOpcional1.setText(null);
        fotoOpcional1 = null;
    }

    /**
     * Same flow as buscarFotoDianteira, writing into fotoOpcional2, lblfotoOpcional2 and
     * txtPathImagemOpcional2.
     */
    private void buscarFotoOpcional2() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemOpcional2.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoOpcional2 = byteArray;
                    putImage(byteArray, lblfotoOpcional2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same as limpaFotoDianteira, for the second optional photo.
     */
    private void limparFotoOpcional2() {
        lblfotoOpcional2.setIcon(new ImageIcon());
        txtPathImagemOpcional2.setText(null);
        fotoOpcional2 = null;
    }

    /**
     * Looks up a single LaudoTecnico whose ordemServicoInspecao equals the given order. The result
     * is inverted: true means no report exists yet, false means one does.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        LaudoTecnico l = (LaudoTecnico) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLaudoTecnico(), "ordemServicoInspecao", os, 0);
        if (l != null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the order selection and every client and vehicle field. Unlike the clearing in
     * validaOrdemServico, it leaves the three date fields alone.
     */
    public void clearOSAndVeiculo(){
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
    }

    /**
     * Before delegating the save, refuses a new report whose order already has one. The thrown
     * ExceptionService carries the message back to the caller, and the order and vehicle fields
     * are cleared first.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LaudoTecnico l = (LaudoTecnico) currentObject;
        // The check applies only when the identifier is null, that is, a new record. When editing,
        // the existing report would match its own order, so the duplicate check is skipped.
        if (validaOSDuplicadas(l.getOrdemServicoInspecao()) == false && l.getIdentificador() == null) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já existe um Laudo Tecnico para esta OS!");
        } else {
            super.confirmAction();
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAddMetodoEnsaio;
    private ContatoButton btnLimparFotoDianteira;
    private ContatoButton btnLimparImagemOpcional1;
    private ContatoButton btnLimparImagemOpcional2;
    private ContatoButton btnLimparImagemTraseira;
    private ContatoButton btnProcurarFotoDianteira;
    private ContatoButton btnProcurarImagemOpcional1;
    private ContatoButton btnProcurarImagemOpcional2;
    private ContatoButton btnProcurarImagemTraseira;
    private ContatoButton btnRemoverMetodo;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoScrollPane contatoScrollPane3;
    private ContatoScrollPane contatoScrollPane4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Holds rdbSimAprovado and rdbNaoAprovado so exactly one is selected; Sim is the default.
     */
    private ContatoButtonGroup groupAprovado;
    private ContatoButtonGroup groupCaracteristica;
    private ContatoButtonGroup groupOutrasInformacoes;
    private ContatoPanel jPanel6;
    private ContatoPanel jPanel7;
    private ContatoPanel jPanel8;
    private ContatoPanel jPanel9;
    private JScrollPane jScrollPane3;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblfotoDianteira;
    private ContatoLabel lblfotoOpcional1;
    private ContatoLabel lblfotoOpcional2;
    private ContatoLabel lblfotoTraseira;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Source of the order for the whole screen. Fill, report-number and RPS methods read its
     * current object, and this frame listens to its changes.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoRadioButton rdbNaoAprovado;
    private ContatoRadioButton rdbSimAprovado;
    /**
     * Test-method table. After initTable, its rows are LaudoMetodoEnsaio objects, read back with
     * getObjects in screenToCurrentObject.
     */
    private ContatoTable tblMetodosEnsaio;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    /**
     * Protected, unlike most components, and formatted as CNPJ or CPF by the cgcFocus chain.
     */
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    /**
     * Shows the stored report number; its value on save comes from geraNrDescontaminacao, not from
     * this field.
     */
    private ContatoTextField txtNumeroLaudo;
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoTextField txtPathImagemDianteira;
    private ContatoTextField txtPathImagemOpcional1;
    private ContatoTextField txtPathImagemOpcional2;
    private ContatoTextField txtPathImagemTraseira;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtRenavam;
    // End of variables declaration//GEN-END:variables
}

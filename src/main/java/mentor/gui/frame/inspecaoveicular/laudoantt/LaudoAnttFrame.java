/*
 * Edits ANTT vehicle inspection reports (LaudoANTT) in a tabbed Swing form. A chosen
 * OrdemServicoInspecao fills the read-only client and vehicle fields, while the user enters the
 * dates, inspector, engineer, cancelled flag and two photos. When an order is picked through the
 * finder, objectFindChanged turns away orders that already have a laudo, and
 * preencherVeiculoInsercao turns away orders with status 3; otherwise it copies the vehicle data
 * and fills any empty dates, taking the due date from the inspection type or from a service call
 * keyed on vehicle age. currentObjectToScreen and screenToCurrentObject move data between a
 * LaudoANTT and the widgets, with the photo bytes and dataAtualizacao kept in fields because no
 * widget holds them. isValidBeforeSave and confirmAction read the LaudoANTT that
 * screenToCurrentObject built, and confirmAction refuses a second laudo for the same order before
 * handing over to BasePanel.
 */
package mentor.gui.frame.inspecaoveicular.laudoantt;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LaudoANTT;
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
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;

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
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.laudoantt.relatorio.IndividualLaudoAnttFrame;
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
 * Implements EntityChangedListener so the order finder can call objectChanged and
 * objectFindChanged on this frame; the constructor registers it as that listener.
 */
public class LaudoAnttFrame extends BasePanel implements EntityChangedListener {

    private static Logger logger = Logger.getLogger(LaudoAnttFrame.class);
    /**
     * Update timestamp of the laudo on screen. It is copied from the loaded object and written
     * back unchanged by screenToCurrentObject, so a save keeps the value that was read;
     * clearScreen sets it to null, so a new record is built with null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Raw bytes of the front photo. They are set when a laudo is loaded or a file is picked, and
     * set to null by the Limpar button and by clearScreen. screenToCurrentObject stores this array
     * as it is, so the preview label and this field are always changed together by the helpers.
     */
    private byte[] fotoDianteira;
    /**
     * Raw bytes of the rear photo, kept under the same rules as fotoDianteira but through the
     * rear-photo helpers and label.
     */
    private byte[] fotoTraseira;
    private ContatoButton btnLimparFotoDianteira;
    private ContatoButton btnLimparFotoTraseira;
    private ContatoButton btnProcurarFotoDianteira;
    private ContatoButton btnProcurarFotoTraseira;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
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
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Holds the Sim and Não radio buttons, so selecting one deselects the other;
     * screenToCurrentObject turns the selection into cancelado 1 or 0.
     */
    private ContatoButtonGroup groupLaudoFinal;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblfotoDianteira;
    private ContatoLabel lblfotoTraseira;
    /**
     * Colaborador finder whose selection is saved as colaboradorEngenheiro; the constructor sets
     * it up exactly like pnlInspetor.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Order finder whose current object drives the client and vehicle fields, the RPS and NFSe
     * numbers, the laudo number and the duplicate check.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoRadioButton rdbNaoCancelado;
    private ContatoRadioButton rdbSimCancelado;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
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
     * Read-only. It shows the stored nrLaudo of a loaded laudo; screenToCurrentObject generates
     * the number again on each save and does not write it back here.
     */
    private ContatoTextField txtNumeroLaudo;
    /**
     * Read-only fields filled only by carregaNumRPS from the order's grupo de apuração RPS.
     */
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoTextField txtPathImagemDianteira;
    private ContatoTextField txtPathImagemTraseira;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtUsuario;

    /**
     * initComponents must run first, because it creates the finder panels that the following lines
     * configure; before it those fields are null.
     */
    public LaudoAnttFrame() {
        initComponents();
        pnlOrdemInspecao.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao());
        // Registering this frame as listener is what routes order selections to objectChanged and
        // objectFindChanged.
        pnlOrdemInspecao.addEntityChangedListener(this);
        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Both colaborador finders get the same setup: a DAO from CoreDAOFactory, search on
        // "pessoa.nome", the key property "identificador" and the argument 2, passed as they
        // stand.
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /**
     * Builds three tabs (Cadastro, Dados Tecnicos, Imagens) under a header. Anchor 23 is
     * GridBagConstraints.FIRST_LINE_START and 18 is NORTHWEST, so the components sit at the
     * top-left of their cells; fill 1 is BOTH. The outer panel puts the header in row 0, spanning
     * six columns, and the tabbed pane in row 1, where its weights take all the extra space.
     */
    private void initComponents() {

        groupLaudoFinal = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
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
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbSimCancelado = new ContatoRadioButton();
        rdbNaoCancelado = new ContatoRadioButton();
        contatoLabel20 = new ContatoLabel();
        txtDataInspecao = new ContatoDateTextField();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel22 = new ContatoLabel();
        contatoLabel23 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel24 = new ContatoLabel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel21 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel18 = new ContatoLabel();
        txtNumeroLaudo = new ContatoTextField();
        contatoLabel25 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        txtPathImagemDianteira = new ContatoTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfotoDianteira = new ContatoLabel();
        btnProcurarFotoDianteira = new ContatoButton();
        btnLimparFotoDianteira = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        txtPathImagemTraseira = new ContatoTextField();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfotoTraseira = new ContatoLabel();
        btnProcurarFotoTraseira = new ContatoButton();
        btnLimparFotoTraseira = new ContatoButton();
        cabecalho = new ContatoCabecalhoPadrao();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel2.setText("Cliente");
        // In the Cadastro tab the client label and field sit in rows 3 and 4, below the order
        // finder in row 1; the CNPJ field spans five columns, so the name column starts at gridx
        // 5.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // The field is read-only but keeps a focus listener: leaving it runs cgcFocus, which
        // commits, reformats and validates the CNPJ/CPF text.
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        txtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        // Vehicle block with two columns and a fixed 600x339 size. Each label sits in one row and
        // its field in the next row of the same column, from row 0 down to the button in row 13.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 339));
        contatoPanel2.setPreferredSize(new Dimension(600, 339));

        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEspecieVeiculo, gridBagConstraints);

        // With no gridx or gridy set, GridBagConstraints uses RELATIVE, so this label goes right
        // after the previous one in the same row: contatoLabel5 lands at (0,0) and this one at
        // (1,0), above txtCorVeiculo at (1,1).
        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        txtCorVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCorVeiculo, gridBagConstraints);

        contatoLabel3.setText("Ano de Fabrica\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtAnoFabricacaoVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAnoFabricacaoVeiculo, gridBagConstraints);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtCatPotCil.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCatPotCil, gridBagConstraints);

        // Lotação and its field take rows 12 and 13 of column 0, below Peso in rows 10 and 11;
        // column 1 holds Cmt in rows 8–9 and eixos in rows 10–11.
        contatoLabel10.setText("Lota\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints);

        txtNumeroEixos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroEixos, gridBagConstraints);

        contatoLabel15.setText("Renavam");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel15, gridBagConstraints);

        txtRenavam.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtRenavam, gridBagConstraints);

        contatoLabel14.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        txtCmt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCmt, gridBagConstraints);

        contatoLabel12.setText("Cmt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        txtMarcaModeloVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMarcaModeloVeiculo, gridBagConstraints);

        contatoLabel9.setText("Chassi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtCombustivelVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        // Only this cell carries weightx, so any extra width in the vehicle block goes to column 1
        // and column 0 keeps its preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCombustivelVeiculo, gridBagConstraints);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtChassi.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChassi, gridBagConstraints);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel16.setText("Pbt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        // Opens the vehicle edit dialog through alterarDadosVeiculo; it sits in column 1, row 13,
        // beside the Lotação field.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 30));
        contatoButton1.setMinimumSize(new Dimension(120, 30));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        // Pbt and Peso are made read-only here and placed further down, Pbt at row 9 and Peso at
        // row 11 of column 0, under their labels at rows 8 and 10.
        txtPbt.setReadOnly();

        txtPeso.setReadOnly();

        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeso, gridBagConstraints);

        // Lotação gets a fixed 70x18 size, unlike the other text fields in this block.
        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints);

        // The vehicle block goes into the Cadastro tab at row 5, spanning nine columns so it lines
        // up under the CNPJ and name fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        // weighty on this last row of the Cadastro tab takes the leftover height, and the
        // FIRST_LINE_START anchor keeps the field at its top, so the form stays packed at the top
        // of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        // The order finder goes first, in row 1 of the Cadastro tab, because picking an order is
        // what fills every other field in this tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadasto", contatoPanel1);

        // Cancelled flag box, placed in row 5 of the Dados Tecnicos tab above the three date
        // fields in rows 6 and 7.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Cancelado"));
        contatoPanel4.setMinimumSize(new Dimension(200, 60));
        contatoPanel4.setPreferredSize(new Dimension(200, 60));

        // Both radio buttons must be in groupLaudoFinal for the exclusive Sim/Não choice that
        // screenToCurrentObject reads.
        groupLaudoFinal.add(rdbSimCancelado);
        // With Não selected by default, a new laudo is saved as cancelado 0 unless Sim is chosen.
        rdbNaoCancelado.setSelected(true);
        rdbSimCancelado.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel4.add(rdbSimCancelado, gridBagConstraints);

        groupLaudoFinal.add(rdbNaoCancelado);
        rdbNaoCancelado.setText("N\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(rdbNaoCancelado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoLabel20.setText("Data Inspe\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel20, gridBagConstraints);

        // Inspection, emission and due dates share row 7 in columns 0, 1 and 2; the due date spans
        // two columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        contatoLabel22.setText("Data Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel22, gridBagConstraints);

        contatoLabel23.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataVencimento, gridBagConstraints);

        contatoLabel24.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        // The inspector finder spans nine columns with weightx 1.0, so it stretches across the tab
        // width.
        contatoPanel3.add(pnlInspetor, gridBagConstraints);

        contatoLabel21.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        // The engineer finder is the last row and carries weighty, so spare height collects below
        // it and the tab stays top-aligned.
        contatoPanel3.add(pnlEngenheiro, gridBagConstraints);

        contatoLabel18.setText("Numero Laudo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        // The laudo number, RPS and NFSe fields share row 3 under their labels in row 2; all three
        // are read-only and are filled only by code.
        txtNumeroLaudo.setPreferredSize(new Dimension(120, 18));
        txtNumeroLaudo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroLaudo, gridBagConstraints);

        contatoLabel25.setText("Nr RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel25, gridBagConstraints);

        txtNumeroRPS.setMinimumSize(new Dimension(90, 25));
        txtNumeroRPS.setPreferredSize(new Dimension(90, 25));
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroRPS, gridBagConstraints);

        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel3);

        // The path field is both disabled and not editable, so only buscarFotoDianteira and
        // limpaFotoDianteira change its text.
        txtPathImagemDianteira.setEditable(false);
        txtPathImagemDianteira.setToolTipText("Caminho do Leitor de Arquivos PDF Padr\u00e3o");
        txtPathImagemDianteira.setEnabled(false);
        txtPathImagemDianteira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemDianteira.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(txtPathImagemDianteira, gridBagConstraints);

        lblfotoDianteira.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoDianteira.setMaximumSize(new Dimension(10, 15));
        lblfotoDianteira.setMinimumSize(new Dimension(10, 15));
        lblfotoDianteira.setPreferredSize(new Dimension(300, 400));
        // The preview label is the scroll pane's view, and putImage sets its icon to show the
        // photo.
        contatoScrollPane1.setViewportView(lblfotoDianteira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        // The preview spans 12 columns and 16 rows with fill BOTH and both weights at 1.0, so it
        // takes all the space left under the path field and buttons.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(contatoScrollPane1, gridBagConstraints);

        btnProcurarFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoDianteira.setText("Procurar");
        btnProcurarFotoDianteira.setToolTipText("Clique para procurar");
        btnProcurarFotoDianteira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(btnProcurarFotoDianteira, gridBagConstraints);

        btnLimparFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFotoDianteira.setText("Limpar");
        btnLimparFotoDianteira.setToolTipText("Clique para limpar a imagem de Emiss\u00e3o de Documentos");
        btnLimparFotoDianteira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoDianteira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoDianteira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        // weightx on the Limpar cell in column 9 takes the spare width, so the path field and
        // Procurar button keep their preferred widths on the left.
        contatoPanel6.add(btnLimparFotoDianteira, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Dianteira", contatoPanel6);

        // The rear-photo tab repeats the front-photo layout, wired to the rear-photo helpers and
        // the fotoTraseira field.
        txtPathImagemTraseira.setEditable(false);
        txtPathImagemTraseira.setToolTipText("Caminho do Leitor de Arquivos PDF Padr\u00e3o");
        txtPathImagemTraseira.setEnabled(false);
        txtPathImagemTraseira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemTraseira.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(txtPathImagemTraseira, gridBagConstraints);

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
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(contatoScrollPane2, gridBagConstraints);

        btnProcurarFotoTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoTraseira.setText("Procurar");
        btnProcurarFotoTraseira.setToolTipText("Clique para procurar");
        btnProcurarFotoTraseira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoTraseira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoTraseira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(btnProcurarFotoTraseira, gridBagConstraints);

        btnLimparFotoTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFotoTraseira.setText("Limpar");
        btnLimparFotoTraseira.setToolTipText("Clique para limpar a imagem de Emiss\u00e3o de Documentos");
        btnLimparFotoTraseira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoTraseira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoTraseira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparFotoTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(btnLimparFotoTraseira, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Traseira", contatoPanel7);

        // GroupLayout keeps the photo tabs at their preferred size of 1179x721; -2 is
        // GroupLayout.PREFERRED_SIZE, and the zero-minimum gaps on each side absorb extra room,
        // which centers the tabs.
        GroupLayout contatoPanel5Layout = new GroupLayout(contatoPanel5);
        contatoPanel5.setLayout(contatoPanel5Layout);
        contatoPanel5Layout.setHorizontalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1179, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel5Layout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(contatoTabbedPane2, -2, 1179, -2)
            .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel5Layout.setVerticalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 721, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel5Layout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(contatoTabbedPane2, -2, 721, -2)
            .addGap(0, 0, Short.MAX_VALUE)))
        );

        contatoTabbedPane1.addTab("Imagens", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane goes in row 1 with fill BOTH and both weights, so it grows with the
        // frame while the header in row 0 keeps its size.
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = 23;
        // No gridx or gridy is set, so RELATIVE placement puts the header at (0,0), above the
        // tabbed pane.
        add(cabecalho, gridBagConstraints);
    }

    /**
     * The handlers below only forward Swing events to the helpers that hold the logic, so the
     * listeners in initComponents stay short.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void btnProcurarFotoDianteiraActionPerformed(ActionEvent evt) {
        buscarFotoDianteira();
    }

    private void btnLimparFotoDianteiraActionPerformed(ActionEvent evt) {
        limpaFotoDianteira();
    }

    private void btnProcurarFotoTraseiraActionPerformed(ActionEvent evt) {
        buscarFotoTraseira();
    }

    private void btnLimparFotoTraseiraActionPerformed(ActionEvent evt) {
        limpaFotoTraseira();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    /**
     * Shows the given bytes as the label's icon, or removes the icon when the array is null, as
     * for a laudo saved without that photo.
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
     * This callback refills the client and vehicle fields through preencherVeiculo without
     * checking for an existing laudo or the order's status; only objectFindChanged runs those
     * checks.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // The change is cast to OrdemServicoInspecao, so the finder must pass an order here; the
        // panel's current object is what preencherVeiculoInsercao reads afterwards.
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;

        try {
            // validaOSDuplicadas returns false when a laudo already points to this order. In that
            // case the error is shown and the order and vehicle fields are cleared, so no second
            // laudo can start from it.
            if (!validaOSDuplicadas(os)) {
                DialogsHelper.showError("Já existe um Laudo ANTT para esta OS!");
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
     * Copies client and vehicle data from the selected order into the read-only fields. It
     * requires the order, its tomador with pessoa and complemento, and its veículo all to be
     * present, since every step reads through them. Dates are filled only when empty, so dates
     * already on screen are kept.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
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

            // The emission date is filled before the due date, because calcularDataVencimento
            // counts its days from txtDataEmissao.
            if (txtDataEmissao.getDate() == null) {
                txtDataEmissao.setDate(new Date());
            }

            // The inspection date defaults to the order's own emission date, not to today.
            if (txtDataInspecao.getDate() == null) {
                txtDataInspecao.setDate(ordem.getDataEmissao());
            }

            if (txtDataVencimento.getDate() == null) {
                calcularDataVencimento(ordem);
            }
        }
    }

    /**
     * The same filling as preencherVeiculo, but only after validaOrdemServico accepts the order; a
     * rejected order has already been cleared from the screen by that check.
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
                    txtDataEmissao.setDate(new Date());
                }

                if (txtDataInspecao.getDate() == null) {
                    txtDataInspecao.setDate(ordem.getDataEmissao());
                }

                if (txtDataInspecao.getDate() == null) {
                    txtDataInspecao.setDate(ordem.getDataEmissao());
                }

                if (txtDataVencimento.getDate() == null) {
                    calcularDataVencimento(ordem);
                }
            }
        }
    }

    /**
     * commitEdit is the call here that can throw ParseException; if it does, the text is not
     * reformatted and the parser's message is logged and shown.
     */
    public void cgcFocus() {
        try {
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (java.text.ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * ToolString.refina is applied to the text before the blank test. A non-blank result is
     * formatted with FormatUtil.formatCNPJCPF and then checked; a blank one leaves the field with
     * null text. The boolean from validarMascaraCgc is not used here.
     */
    public void mascaraCgcCPF() {
        String cgc = ToolString.refina(txtCnpjCliente.getText());
        if ((cgc != null) && (cgc.trim().length() > 0)) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true and writes the formatted value back when the refined digits equal the literal
     * in the condition or pass IsValid.testCPFCNPJ. An invalid value shows an error and returns
     * focus to the field. Blank input returns false with no dialog.
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(txtCnpjCliente.getString());
        if ((cgc != null) && (cgc.trim().length() > 0)) {
            if ((cgc.equalsIgnoreCase("00000000000000")) || (IsValid.testCPFCNPJ(cgc))) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            }
            ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            txtCnpjCliente.requestFocus();
        }
        return false;
    }

    /**
     * Lets the user pick an image and loads it as the front photo. The absolute path is shown
     * first; the bytes are then read into fotoDianteira and shown in the preview. A cancelled
     * chooser returns null and changes nothing.
     */
    private void buscarFotoDianteira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemDianteira.setText(f.getAbsolutePath());
                try (java.io.FileInputStream inputStream = new java.io.FileInputStream(f)) {
                    // The array is sized from inputStream.available() and filled by one read, and
                    // the same array is stored in the field and passed to putImage.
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
     * Same steps as buscarFotoDianteira, for the rear photo, its path field and fotoTraseira.
     */
    private void buscarFotoTraseira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemTraseira.setText(f.getAbsolutePath());
                try (java.io.FileInputStream inputStream = new java.io.FileInputStream(f)) {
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

    @Override
    public void newAction() throws ExceptionService {
        // The defaults below are set after super.newAction, so the logged user and today's
        // emission date are the values left on screen for a new laudo.
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtDataEmissao.setDate(new Date());
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject nothing is shown; otherwise the object is cast to LaudoANTT.
        if (currentObject != null) {
            LaudoANTT vo = (LaudoANTT) currentObject;

            // The header gets an identificador only when it is positive, so a null or zero id
            // leaves the header's own value in place.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }

            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // This shows the user stored on the laudo, but screenToCurrentObject saves the logged
            // user, so the user of the last save is what gets stored.
            txtUsuario.setText(vo.getUsuario().toString());

            // getCancelado must be set on a loaded laudo; the short value 1 selects Sim, and any
            // other value selects Não.
            if (vo.getCancelado().equals((short) 1)) {
                rdbSimCancelado.setSelected(true);
            } else {
                rdbNaoCancelado.setSelected(true);
            }

            // The order panel is loaded before the dates, so the stored emission, inspection and
            // due dates are written last and replace any value filled in while the order was
            // loading.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdem());
            pnlOrdemInspecao.currentObjectToScreen();
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());
            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.setCurrentObject(vo.getColaboradorInspetor());
            pnlInspetor.currentObjectToScreen();
            // The photo fields take the stored arrays so a later save without changes writes the
            // same bytes back.
            fotoDianteira = vo.getFotoDianteira();
            fotoTraseira = vo.getFotoTraseira();
            putImage(fotoDianteira, lblfotoDianteira);
            putImage(fotoTraseira, lblfotoTraseira);
            txtNumeroLaudo.setText(vo.getNrLaudo());
            // RPS and NFSe numbers come from the order now in the panel, not from the laudo
            // itself.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new LaudoANTT is built on every call from the widgets and fields; nothing is copied
        // from the previous currentObject.
        LaudoANTT vo = new LaudoANTT();

        // The id is copied only when the header holds a positive value, so a new laudo keeps a
        // null identificador, which confirmAction uses to detect an insert.
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }

        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdem((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // The stored user is always the one logged in now, whatever user the loaded laudo showed.
        vo.setUsuario(StaticObjects.getUsuario());

        // The radio group gives cancelado 1 for Sim and 0 otherwise, so the value is never null
        // here.
        if (rdbSimCancelado.isSelected()) {
            vo.setCancelado((short) 1);
        } else {
            vo.setCancelado((short) 0);
        }

        // Only the emission date is converted with DateUtil.toTimestamp; the inspection and due
        // dates are stored as the Date objects the fields return.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setFotoDianteira(fotoDianteira);
        vo.setFotoTraseira(fotoTraseira);
        // The laudo number is rebuilt on every save from the order number and the header's
        // dataCadastro, which this object has just received; see geraNrDescontaminacao.
        vo.setNrLaudo(geraNrDescontaminacao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the LaudoANTT DAO from CoreDAOFactory to BasePanel; confirmAction's duplicate
        // query uses the same DAO.
        return CoreDAOFactory.getInstance().getDAOLaudoANTT();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the order finder, the field that fills the rest of the form.
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Opens the vehicle edit dialog for the selected order's vehicle. It then reloads the order by
     * its identificador, so the panel shows the vehicle as saved. With no order selected, an
     * error is shown and nothing is opened.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
                return;
            }
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
            os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao(), os.getIdentificador());
            pnlOrdemInspecao.setCurrentObject(os);
            pnlOrdemInspecao.currentObjectToScreen();
        } catch (ExceptionService ex) {
            // When either exception is caught, the panel keeps the order it showed before, unless
            // the failure came after the reload.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills an empty due date from the emission date on screen. If the inspection type has a
     * positive day count, that count is used; otherwise the service is asked for a period based on
     * vehicle age. The inspection type and its day count must be set, since both are read without
     * a null check.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        try {
            if (txtDataVencimento.getDate() == null) {
                // With numeroDiasValidade 365, DateUtil.nextDays gets the emission date and 365;
                // this branch never calls the service.
                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0L) {
                    Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade().intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    // The service receives the inspection type, the vehicle age from
                    // getIdadeVeiculo and the logged company under the names "tipoInspecao",
                    // "idade" and "empresa", and runs "buscarVencimentoPorIdadeVeiculo".
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

                    Integer diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request, "buscarVencimentoPorIdadeVeiculo");
                    // A null or non-positive period leaves the due date empty, and
                    // isValidBeforeSave will then stop the save until the user types a date.
                    if ((diasPeriodo != null) && (diasPeriodo > 0)) {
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
     * Age is the current year minus the vehicle's manufacture year, for example current year 2030
     * and anoFabricacao "2020" give 10. anoFabricacao must hold a plain integer: new Integer
     * throws NumberFormatException otherwise, which the ExceptionService handler in
     * calcularDataVencimento does not catch.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());
        return anoAtual - anoVeiculo;
    }

    @Override
    public boolean isValidBeforeSave() {

        // Reads the LaudoANTT built by screenToCurrentObject, so that method must run first. The
        // checks run in a fixed order; the first missing value shows its message, moves focus to
        // its field and returns false.
        LaudoANTT vo = (LaudoANTT) currentObject;
        boolean retValue = true;
        // screenToCurrentObject always sets cancelado to 0 or 1, so this first check passes for
        // any object built there.
        retValue = TextValidation.validateRequired(vo.getCancelado());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a situação do Laudo.");
            rdbNaoCancelado.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInspecao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Inspeção.");
            txtDataInspecao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataVencimento());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Vencimento.");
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

        // The order is checked last, so a laudo missing both an engineer and an order first
        // reports the engineer.
        retValue = TextValidation.validateRequired(vo.getOrdem());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Ordem de Servico.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * An order whose status is 3 is rejected with the cancelled-order message, and the order and
     * vehicle fields are cleared. A null order or any other status returns true.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        if ((os != null) && (os.getStatus() == 3)) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
            clearOSAndVeiculo();
            return false;
        }

        return true;
    }

    /**
     * Builds the laudo number as order number, slash, two-digit month, dash, two-digit year, taken
     * from the dataCadastro passed in. For numeroOS 152, month 3 and year 2030, mes < 10 adds the
     * leading zero and substring(2, 4) keeps "30", giving "152/03-30". A null order gives an empty
     * string.
     */
    private String geraNrDescontaminacao(OrdemServicoInspecao os, LaudoANTT vo) {
        String nr = "";
        // The year and month are read before the order check, so vo.getDataCadastro() must hold a
        // date even when no order is selected.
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
     * The front preview gets an empty ImageIcon rather than null, and both the path and
     * fotoDianteira are cleared, so the next save stores no front photo.
     */
    private void limpaFotoDianteira() {
        lblfotoDianteira.setIcon(new ImageIcon());
        txtPathImagemDianteira.setText(null);
        fotoDianteira = null;
    }

    /**
     * Rear-photo version of limpaFotoDianteira; it clears the preview, the path and fotoTraseira.
     */
    private void limpaFotoTraseira() {
        lblfotoTraseira.setIcon(new ImageIcon());
        txtPathImagemTraseira.setText(null);
        fotoTraseira = null;
    }

    /**
     * Fills the RPS and NFSe numbers only when the order, its grupo de apuração and that group's
     * RPS are all present; otherwise both fields keep whatever they showed before.
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        if ((os != null) && (os.getGrupoApuracaoOSInspecao() != null) && (os.getGrupoApuracaoOSInspecao().getRps() != null)) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());

        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the single "Individual" panel for printing laudos.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualLaudoAnttFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void clearScreen() {
        // super.clearScreen handles the widgets; the photo arrays and dataAtualizacao are reset
        // here because no widget holds them, and otherwise they would be carried into the next
        // record.
        super.clearScreen();
        fotoDianteira = null;
        fotoTraseira = null;
        dataAtualizacao = null;
    }

    /**
     * Returns true when no laudo refers to the given order, and false when the unique-result query
     * finds one. Query failures come out as ExceptionService.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        LaudoANTT l = (LaudoANTT) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLaudoANTT(), "ordem", os, 0);

        if (l != null) {
            return false;
        }

        return true;
    }

    /**
     * Clears the order finder and the client and vehicle fields; the dates, collaborators, photos
     * and cancelled flag stay as they are.
     */
    public void clearOSAndVeiculo() {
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

    @Override
    public void confirmAction() throws ExceptionService {
        // Reads the LaudoANTT built by screenToCurrentObject.
        LaudoANTT l = (LaudoANTT) currentObject;

        // The duplicate query runs on every confirm, but it blocks only a new laudo, one with a
        // null identificador. For example, a new laudo for an order that already has one clears
        // the order fields and throws, while editing a saved laudo for that same order passes
        // because its id is set.
        if ((!validaOSDuplicadas(l.getOrdem())) && (l.getIdentificador() == null)) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já existe um Laudo ANTT para esta OS!");
        }

        super.confirmAction();
    }
}

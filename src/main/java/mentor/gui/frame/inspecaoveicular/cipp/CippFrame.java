/*
 * Swing form that edits one Cipp record: currentObjectToScreen copies a loaded record into the
 * widgets, and screenToCurrentObject builds a fresh Cipp from them. The twelve photo byte arrays,
 * the last-update stamp and the menu node are kept in fields rather than in widgets. Choosing an
 * inspection order in pnlOrdemInspecao copies that order's client and vehicle into read-only
 * fields. A find change first rejects an order whose status marks it cancelled. On confirm, the
 * record is checked against other CIPPs of the same order and, when new, gets a number from the
 * inspection numbering control before the base class saves it. A menu option uploads chosen files
 * over FTP into a folder named after the record's numbers, and print opens the individual report
 * frame.
 */
package mentor.gui.frame.inspecaoveicular.cipp;

import com.touchcomp.basementormedia.ImageProviderFact;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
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
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import java.sql.Timestamp;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementortools.tools.string.ToolString;
import contato.dialog.ContatoDialogsHelper;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.util.Date;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.properties.NetworkProperties;
import org.apache.log4j.Logger;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.cipp.relatorio.IndividualCippFrame;
import mentor.gui.model.OptionMenu;

/**
 * Form for one CIPP record, laid out in three tabs. Cadastro holds the inspection order, the
 * client, the vehicle data and the user. Dados Tecnicos holds certificate numbers, dates, the
 * cancellation, the people involved, the equipment type and the report process. Imagens holds
 * twelve photo slots. Every event handler wired in initComponents is a method of this class.
 *
 * Screen for one Cipp record. It copies the record to the fields and back, keeps the photo bytes
 * and the last-update stamp outside the widgets, and loads vehicle data when an inspection order
 * is picked.
 *
 * Screen for a CIPP record tied to an inspection order, with client and vehicle data copied from
 * that order and up to three chosen photos kept as raw bytes.
 */
public class CippFrame extends BasePanel implements EntityChangedListener, ActionListener, OptionMenuClass {

    /**
     * Clear buttons for the twelve photo slots. Each one calls its own limparFoto method, which
     * empties the label, the path field and the stored byte array together, so the next save
     * writes null for that slot.
     */
    private ContatoButton btnLimparFoto1;
    private ContatoButton btnLimparImagem10;
    private ContatoButton btnLimparImagem11;
    private ContatoButton btnLimparImagem12;
    private ContatoButton btnLimparImagem2;
    private ContatoButton btnLimparImagem3;
    private ContatoButton btnLimparImagem4;
    private ContatoButton btnLimparImagem5;
    private ContatoButton btnLimparImagem6;
    private ContatoButton btnLimparImagem7;
    private ContatoButton btnLimparImagem8;
    private ContatoButton btnLimparImagem9;
    /**
     * Search buttons for the twelve photo slots. Each one calls its own buscarFoto method, which
     * reads the chosen file into the matching foto field and shows it in the matching lblfoto
     * label.
     */
    private ContatoButton btnProcurarFoto1;
    private ContatoButton btnProcurarImagem10;
    private ContatoButton btnProcurarImagem11;
    private ContatoButton btnProcurarImagem12;
    private ContatoButton btnProcurarImagem2;
    private ContatoButton btnProcurarImagem3;
    private ContatoButton btnProcurarImagem4;
    private ContatoButton btnProcurarImagem5;
    private ContatoButton btnProcurarImagem6;
    private ContatoButton btnProcurarImagem7;
    private ContatoButton btnProcurarImagem8;
    private ContatoButton btnProcurarImagem9;
    /**
     * Standard header holding the identifier, the company and the registration date. Both copy
     * methods move these three values through the header rather than through fields of this class.
     */
    private ContatoCabecalhoPadrao cabecalho;
    /**
     * Flag for a first inspection. It is copied with setSelectedFlag and isSelectedFlag, so the
     * record holds the flag form and not a plain boolean.
     */
    private ContatoCheckBox chkPrimeiraInspecao;
    /**
     * Opens the vehicle edit dialog through alterarDadosVeiculo. It refuses to act until an
     * inspection order has been chosen.
     */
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
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane10;
    private ContatoScrollPane contatoScrollPane11;
    private ContatoScrollPane contatoScrollPane12;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoScrollPane contatoScrollPane3;
    private ContatoScrollPane contatoScrollPane4;
    private ContatoScrollPane contatoScrollPane5;
    private ContatoScrollPane contatoScrollPane6;
    private ContatoScrollPane contatoScrollPane7;
    private ContatoScrollPane contatoScrollPane8;
    private ContatoScrollPane contatoScrollPane9;
    /**
     * Makes the nine equipment-type radios mutually exclusive. The numeric code of the selected
     * radio is what the record stores, and both copy methods translate between the radios and
     * those codes.
     */
    private ContatoButtonGroup groupTipoEquipamentp;
    private ContatoPanel jPanel10;
    private ContatoPanel jPanel11;
    private ContatoPanel jPanel12;
    private ContatoPanel jPanel13;
    private ContatoPanel jPanel14;
    private ContatoPanel jPanel15;
    private ContatoPanel jPanel16;
    private ContatoPanel jPanel17;
    private ContatoPanel jPanel6;
    private ContatoPanel jPanel7;
    private ContatoPanel jPanel8;
    private ContatoPanel jPanel9;
    /**
     * These scroll panes wrap the cancellation-reason and observation text areas in the Dados
     * Tecnicos tab.
     */
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCGC;
    private ContatoPanel pnlImagem;
    /**
     * Inner tabbed pane with one tab per photo slot, labelled Foto 1 to Foto 12, so tab n shows
     * foto n of the record.
     */
    private ContatoTabbedPane pnlImagens;
    /**
     * Outer tabbed pane that holds the Cadastro, Dados Tecnicos and Imagens tabs, in that order.
     */
    private ContatoTabbedPane pnlPainelPrincipal;
    /**
     * Holds the Sim and Não cancellation radios. Its selection decides the cancelado value, 1 or
     * 0, that screenToCurrentObject writes.
     */
    private ContatoButtonGroup groupCancelado;

    /**
     * Builds the form and wires the order finder and the cancellation buttons to this frame, as
     * the CIV screen does.
     */
    public CippFrame() {
        // The widgets must exist before the setup below, because every following line calls
        // methods on them.
        initComponents();
        // The menu node selected when the frame is built is kept for the frame's whole life.
        // screenToCurrentObject uses it to find the report process and revision, so the values
        // depend on the node that opened the frame, not on any later selection.
        nodo = MenuDispatcher.getSelectedNodo();
        // The order finder searches inspection orders. Registering this frame as its listener
        // sends its change events to objectChanged and objectFindChanged, which fill the client
        // and vehicle fields.
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);
        // The engineer and inspector finders are built identically over the collaborator DAO with
        // the pessoa.nome path and the identificador key. Both therefore search collaborators by
        // the person's name.
        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        // Both cancellation radios report to actionPerformed, which enables the cancellation date
        // and reason while Sim is chosen and disables and empties them for Não.
        rdbNaoCancelado.addActionListener(this);
        rdbSimCancelado.addActionListener(this);
    }

    /**
     * Creates every widget first and only then places them. A new control must therefore be
     * instantiated in the first block before any constraint below refers to it. Each placement
     * builds a new GridBagConstraints, so no setting carries over from the previous component.
     */
    private void initComponents() {
        groupCancelado = new ContatoButtonGroup();
        groupTipoEquipamentp = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        pnlPainelPrincipal = new ContatoTabbedPane();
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
        txtPlaca = new ContatoTextField();
        contatoLabel40 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel3 = new ContatoPanel();
        txtCippAnterior = new ContatoLongTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        chkPrimeiraInspecao = new ContatoCheckBox();
        contatoLabel20 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbSimCancelado = new ContatoRadioButton();
        rdbNaoCancelado = new ContatoRadioButton();
        contatoLabel11 = new ContatoLabel();
        txtDataCancelamento = new ContatoDateTextField();
        contatoLabel21 = new ContatoLabel();
        txtDataConstrucao = new ContatoDateTextField();
        contatoLabel22 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel23 = new ContatoLabel();
        contatoLabel24 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel25 = new ContatoLabel();
        txtNrCertificado = new ContatoTextField();
        contatoLabel26 = new ContatoLabel();
        txtDataCertificado = new ContatoDateTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtProdutosTransportados = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        txtDataProxInspecao = new ContatoDateTextField();
        contatoLabel31 = new ContatoLabel();
        txtNrCIPP = new ContatoLongTextField();
        contatoLabel32 = new ContatoLabel();
        txtNrLacre = new ContatoLongTextField();
        contatoLabel34 = new ContatoLabel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel35 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel5 = new ContatoPanel();
        rdbTanqueCarga = new ContatoRadioButton();
        rdbTanqueComboio = new ContatoRadioButton();
        rdbCacambaVasculant = new ContatoRadioButton();
        rdbCacambaIntercabivel = new ContatoRadioButton();
        rdbCarroceriaAberta = new ContatoRadioButton();
        rdbContetor = new ContatoRadioButton();
        rdbCarroceriaFechada = new ContatoRadioButton();
        rdbTanqueRodPressao = new ContatoRadioButton();
        rdbTanqueSilo = new ContatoRadioButton();
        txtNrCiv = new ContatoTextField();
        contatoLabel36 = new ContatoLabel();
        txtDataInspecao = new ContatoDateTextField();
        pnlFabricante = new AutoCompleteSearchEntityFrame();
        pnlDescontaminador = new AutoCompleteSearchEntityFrame();
        contatoLabel38 = new ContatoLabel();
        txtNrEquipamento = new ContatoTextField();
        contatoLabel33 = new ContatoLabel();
        txtAplicador = new ContatoTextField();
        contatoPanel24 = new ContatoPanel();
        contatoLabel41 = new ContatoLabel();
        txtNrOIAPP = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        txtNrLiv = new ContatoTextField();
        contatoLabel43 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtObervacoes = new ContatoTextArea();
        contatoPanel25 = new ContatoPanel();
        txtProcesso = new ContatoTextField();
        txtRevisao = new ContatoTextField();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlImagem = new ContatoPanel();
        pnlImagens = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        txtPathImagem1 = new ContatoTextField();
        btnProcurarFoto1 = new ContatoButton();
        btnLimparFoto1 = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfoto1 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        jPanel7 = new ContatoPanel();
        txtPathImagem2 = new ContatoTextField();
        btnProcurarImagem2 = new ContatoButton();
        btnLimparImagem2 = new ContatoButton();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfoto2 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        jPanel8 = new ContatoPanel();
        txtPathImagem3 = new ContatoTextField();
        btnProcurarImagem3 = new ContatoButton();
        btnLimparImagem3 = new ContatoButton();
        contatoScrollPane3 = new ContatoScrollPane();
        lblfoto3 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        jPanel9 = new ContatoPanel();
        txtPathImagem4 = new ContatoTextField();
        btnProcurarImagem4 = new ContatoButton();
        btnLimparImagem4 = new ContatoButton();
        contatoScrollPane4 = new ContatoScrollPane();
        lblfoto4 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        jPanel10 = new ContatoPanel();
        txtPathImagem5 = new ContatoTextField();
        btnProcurarImagem5 = new ContatoButton();
        btnLimparImagem5 = new ContatoButton();
        contatoScrollPane5 = new ContatoScrollPane();
        lblfoto5 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        jPanel11 = new ContatoPanel();
        txtPathImagem6 = new ContatoTextField();
        btnProcurarImagem6 = new ContatoButton();
        btnLimparImagem6 = new ContatoButton();
        contatoScrollPane6 = new ContatoScrollPane();
        lblfoto6 = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        jPanel12 = new ContatoPanel();
        txtPathImagem7 = new ContatoTextField();
        btnProcurarImagem7 = new ContatoButton();
        btnLimparImagem7 = new ContatoButton();
        contatoScrollPane7 = new ContatoScrollPane();
        lblfoto7 = new ContatoLabel();
        contatoPanel14 = new ContatoPanel();
        jPanel13 = new ContatoPanel();
        txtPathImagem8 = new ContatoTextField();
        btnProcurarImagem8 = new ContatoButton();
        btnLimparImagem8 = new ContatoButton();
        contatoScrollPane8 = new ContatoScrollPane();
        lblfoto8 = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        jPanel14 = new ContatoPanel();
        txtPathImagem9 = new ContatoTextField();
        btnProcurarImagem9 = new ContatoButton();
        btnLimparImagem9 = new ContatoButton();
        contatoScrollPane9 = new ContatoScrollPane();
        lblfoto9 = new ContatoLabel();
        contatoPanel17 = new ContatoPanel();
        contatoPanel18 = new ContatoPanel();
        jPanel15 = new ContatoPanel();
        txtPathImagem10 = new ContatoTextField();
        btnProcurarImagem10 = new ContatoButton();
        btnLimparImagem10 = new ContatoButton();
        contatoScrollPane10 = new ContatoScrollPane();
        lblfoto10 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        jPanel16 = new ContatoPanel();
        txtPathImagem11 = new ContatoTextField();
        btnProcurarImagem11 = new ContatoButton();
        btnLimparImagem11 = new ContatoButton();
        contatoScrollPane11 = new ContatoScrollPane();
        lblfoto11 = new ContatoLabel();
        contatoPanel21 = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        jPanel17 = new ContatoPanel();
        txtPathImagem12 = new ContatoTextField();
        btnProcurarImagem12 = new ContatoButton();
        btnLimparImagem12 = new ContatoButton();
        contatoScrollPane12 = new ContatoScrollPane();
        lblfoto12 = new ContatoLabel();
        contatoPanel23 = new ContatoPanel();

        // The outer grid has two rows: the header at row 0 and the tabbed pane at row 1.
        setLayout(new GridBagLayout());

        // The header spans six columns at the top left with five pixels of space below it. It is
        // added before the tabbed pane, which goes in at the end of this method.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(cabecalho, gridBagConstraints);

        // In the Cadastro tab the order finder sits in row 1, the client name and CNPJ/CPF labels
        // and fields in rows 3 and 4, the vehicle panel in row 5 and the user in rows 6 and 7.
        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // The CNPJ/CPF field is read-only and limited to 18 characters by FixedLengthDocument.
        // Whatever mascaraCgcCPF writes back after formatting has to fit in that length.
        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // When the field loses focus it runs cgcFocus, the same commit, format and validate step
        // that both vehicle-filling methods call right after setting the client's CNPJ.
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        // The client name is read-only. In this class only the two vehicle-filling methods set it,
        // and clearOSAndVeiculo empties it.
        txtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        // The vehicle panel has a fixed 600 by 360 size and two columns. Label rows alternate with
        // field rows, and the edit button sits alone in row 14.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 360));
        contatoPanel2.setPreferredSize(new Dimension(600, 360));
        // Every vehicle field below is read-only and is filled from the order's Veiculo. Changing
        // vehicle data goes through the Alterar Dados Veiculo dialog, after which the order is
        // reloaded.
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

        contatoLabel14.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        // The Cmt field goes to column 1, row 9, under the Cmt label in row 8, next to the Pbt
        // field in column 0 of the same row.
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

        // Vehicle edit button, placed in column 1, row 14, below all vehicle fields.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 30));
        contatoButton1.setMinimumSize(new Dimension(120, 30));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        // Pbt and Peso are made read-only here but placed further down. The order of the code does
        // not follow the order of the grid.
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

        // The lotação and placa fields get fixed 70 and 120 pixel widths and share row 13, under
        // their labels in row 12.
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

        // The vehicle panel goes into Cadastro row 5 and spans nine columns. Its weightx gives it
        // the spare width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        // The user field is read-only. Its weighty of 1 takes the spare height, which keeps the
        // rows above it against the top of the tab.
        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        // The order finder spans six columns at row 1, with margins on three sides, directly under
        // the header area of the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        // Cadastro is added first, so it is the tab shown when the form opens.
        pnlPainelPrincipal.addTab("Cadastro", contatoPanel1);

        // The Dados Tecnicos grid: row 0 holds the labels for the CIPP, RPS, NFSe, CIV, Li and
        // OIA-PP numbers, with their fields in row 1. Rows 2 to 8 hold the cancellation block.
        // Rows 9 to 12 hold the dates, the aplicador and the transported products. Rows 13 and 14
        // hold the certificate, seal and previous CIPP. Further down come the observations, the
        // people, the equipment type, the manufacturer, the decontaminator and, in row 26, the
        // report process.
        txtPbt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCippAnterior, gridBagConstraints);

        contatoLabel17.setText("CIPP Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Nr Equipamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        // The first-inspection checkbox spans three rows at column 5, beside the equipment-number
        // label and field.
        chkPrimeiraInspecao.setText("Primeira Inspeção");
        chkPrimeiraInspecao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkPrimeiraInspecaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(14, 5, 0, 0);
        contatoPanel3.add(chkPrimeiraInspecao, gridBagConstraints);

        contatoLabel20.setText("Nr CIV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel20, gridBagConstraints);

        // Fixed 200 by 60 panel that groups the Sim and Não cancellation radios. It spans rows 2
        // to 4.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Cancelado"));
        contatoPanel4.setMinimumSize(new Dimension(200, 60));
        contatoPanel4.setPreferredSize(new Dimension(200, 60));
        groupCancelado.add(rdbSimCancelado);
        rdbSimCancelado.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbSimCancelado, gridBagConstraints);

        groupCancelado.add(rdbNaoCancelado);
        // Não starts selected, so the cancellation group has a value even on a screen that has not
        // gone through newAction.
        rdbNaoCancelado.setSelected(true);
        rdbNaoCancelado.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(rdbNaoCancelado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // The cancellation date and reason below are enabled or disabled together by
        // liberarCamposCancelamento, driven by the Sim/Não radios, newAction and editAction.
        contatoLabel11.setText("Data Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataCancelamento, gridBagConstraints);

        contatoLabel21.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        // Leaving the construction-date field runs calculaDatas. It rewrites the expiry date and
        // the next-inspection date each time focus leaves, even if the construction date did not
        // change.
        txtDataConstrucao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataConstrucaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataConstrucao, gridBagConstraints);

        // The five dates of row 10 sit side by side: inspection in column 0, emission in 3,
        // construction in 5, next inspection in 6 and expiry in 7.
        contatoLabel22.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        contatoLabel23.setText("Data Construção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel23, gridBagConstraints);

        contatoLabel24.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataVencimento, gridBagConstraints);

        contatoLabel25.setText("Nr Certificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel25, gridBagConstraints);

        txtNrCertificado.setMinimumSize(new Dimension(80, 18));
        txtNrCertificado.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCertificado, gridBagConstraints);

        contatoLabel26.setText("Data Certificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel26, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtDataCertificado, gridBagConstraints);

        contatoLabel28.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Produtos Transportados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel29, gridBagConstraints);

        // The transported-products field is 350 pixels wide and spans twelve columns, starting at
        // column 7 of rows 11 and 12.
        txtProdutosTransportados.setMinimumSize(new Dimension(350, 18));
        txtProdutosTransportados.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtProdutosTransportados, gridBagConstraints);

        contatoLabel30.setText("Prox. Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataProxInspecao, gridBagConstraints);

        contatoLabel31.setText("Nr CIPP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel31, gridBagConstraints);

        // The CIPP number is read-only. For a new record it is set by confirmAction through
        // proximoNumeroCipp, just before the base class saves.
        txtNrCIPP.setMinimumSize(new Dimension(90, 18));
        txtNrCIPP.setPreferredSize(new Dimension(90, 18));
        txtNrCIPP.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCIPP, gridBagConstraints);

        contatoLabel32.setText("Nr Lacre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel32, gridBagConstraints);

        txtPbt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrLacre, gridBagConstraints);

        contatoLabel34.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel34, gridBagConstraints);

        // The inspector finder spans forty columns in row 18 so its search fields can stretch
        // across the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlInspetor, gridBagConstraints);

        contatoLabel35.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlEngenheiro, gridBagConstraints);

        // The equipment-type panel has a fixed 500 by 85 size and three columns. The last radio
        // carries the weights, so it takes the spare space of the panel.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo Equipamento"));
        contatoPanel5.setMinimumSize(new Dimension(500, 85));
        contatoPanel5.setPreferredSize(new Dimension(500, 85));
        // Each radio is added to the same group before it is placed, so picking one clears the
        // other eight.
        groupTipoEquipamentp.add(rdbTanqueCarga);
        rdbTanqueCarga.setText("Tanque de Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbTanqueCarga, gridBagConstraints);

        groupTipoEquipamentp.add(rdbTanqueComboio);
        rdbTanqueComboio.setText("Tanque de Comboio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbTanqueComboio, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCacambaVasculant);
        rdbCacambaVasculant.setText("Caçamba Basculante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbCacambaVasculant, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCacambaIntercabivel);
        rdbCacambaIntercabivel.setText("Caçamba Intercambiavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbCacambaIntercabivel, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCarroceriaAberta);
        rdbCarroceriaAberta.setText("Carroceria Aberta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbCarroceriaAberta, gridBagConstraints);

        groupTipoEquipamentp.add(rdbContetor);
        rdbContetor.setText("Contetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbContetor, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCarroceriaFechada);
        rdbCarroceriaFechada.setText("Carroceria Fechada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbCarroceriaFechada, gridBagConstraints);

        groupTipoEquipamentp.add(rdbTanqueRodPressao);
        rdbTanqueRodPressao.setText("Tanque Rod Sob Pressão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbTanqueRodPressao, gridBagConstraints);

        groupTipoEquipamentp.add(rdbTanqueSilo);
        rdbTanqueSilo.setText("Tanque Silo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbTanqueSilo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        // The CIV number is an editable free-text field, copied to and from the record as a
        // string.
        txtNrCiv.setMinimumSize(new Dimension(90, 18));
        txtNrCiv.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCiv, gridBagConstraints);

        contatoLabel36.setText("Data Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInspecao, gridBagConstraints);

        // The manufacturer and decontaminator finders sit in rows 23 and 25, under their labels in
        // rows 22 and 24. screenToCurrentObject casts their objects to Pessoa.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(pnlFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(pnlDescontaminador, gridBagConstraints);

        contatoLabel38.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel38, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrEquipamento, gridBagConstraints);

        contatoLabel33.setText("Aplicador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel33, gridBagConstraints);

        // The aplicador field starts with a fixed text in newAction. It is an ordinary editable
        // text field saved as typed.
        txtAplicador.setMinimumSize(new Dimension(350, 18));
        txtAplicador.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtAplicador, gridBagConstraints);
        contatoPanel3.add(contatoPanel24, new GridBagConstraints());

        contatoLabel41.setText("Nr. RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel41, gridBagConstraints);

        // The OIA-PP number is read-only and only shows the record's stored value. On save, the
        // value comes from the global inspection options.
        txtNrOIAPP.setMinimumSize(new Dimension(90, 18));
        txtNrOIAPP.setPreferredSize(new Dimension(90, 18));
        txtNrOIAPP.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrOIAPP, gridBagConstraints);

        contatoLabel42.setText("Nr Li");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel42, gridBagConstraints);

        // The RPS number is read-only. It is filled by carregaNumRPS from the order's apuração
        // group when that group has an RPS.
        txtNumeroRPS.setMinimumSize(new Dimension(90, 18));
        txtNumeroRPS.setPreferredSize(new Dimension(90, 18));
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroRPS, gridBagConstraints);

        // The Li number is read-only, like the OIA-PP field. screenToCurrentObject saves the
        // global options value, not this text.
        txtNrLiv.setMinimumSize(new Dimension(90, 18));
        txtNrLiv.setPreferredSize(new Dimension(90, 18));
        txtNrLiv.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrLiv, gridBagConstraints);

        contatoLabel43.setText("Nr. OIA-PP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel43, gridBagConstraints);

        contatoLabel44.setText("Descontaminador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel44, gridBagConstraints);

        // The reason scroll pane and its text area are given fixed sizes. The area starts disabled
        // and is enabled only through liberarCamposCancelamento.
        jScrollPane1.setMinimumSize(new Dimension(870, 40));
        jScrollPane1.setPreferredSize(new Dimension(870, 40));
        txtMotivoCancelamento.setColumns(20);
        txtMotivoCancelamento.setRows(5);
        txtMotivoCancelamento.setMinimumSize(new Dimension(700, 40));
        txtMotivoCancelamento.setPreferredSize(new Dimension(700, 40));
        jScrollPane1.setViewportView(txtMotivoCancelamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(870, 40));
        jScrollPane2.setPreferredSize(new Dimension(870, 40));
        txtObervacoes.setColumns(20);
        txtObervacoes.setRows(5);
        txtObervacoes.setMinimumSize(new Dimension(700, 40));
        txtObervacoes.setPreferredSize(new Dimension(700, 40));
        jScrollPane2.setViewportView(txtObervacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        // Report process and revision panel. Both fields are read-only and show the record's
        // stored values, which screenToCurrentObject recomputes from the menu node on each save.
        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Processo/Revisão do Relatório"));
        txtProcesso.setMinimumSize(new Dimension(500, 18));
        txtProcesso.setPreferredSize(new Dimension(500, 18));
        txtProcesso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(txtProcesso, gridBagConstraints);

        txtRevisao.setMinimumSize(new Dimension(150, 18));
        txtRevisao.setPreferredSize(new Dimension(150, 18));
        txtRevisao.setReadOnly();
        txtRevisao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRevisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel25.add(txtRevisao, gridBagConstraints);

        // The process panel carries the weights of the Dados Tecnicos grid, so the spare space of
        // the tab collects below row 26.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(contatoPanel25, gridBagConstraints);

        // The NFSe number is read-only and filled by carregaNumRPS together with the RPS number.
        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        // Dados Tecnicos is the second tab, and the photo tabs come third.
        pnlPainelPrincipal.addTab("Dados Tecnicos", contatoPanel3);

        // Each photo slot has the same layout: a disabled path field and the Procurar and Limpar
        // buttons in row 1, and a scroll pane showing the image label below them that fills the
        // rest of the panel.
        jPanel6.setMinimumSize(new Dimension(615, 200));
        jPanel6.setPreferredSize(new Dimension(615, 200));
        // The path field is neither editable nor enabled. It only displays the chosen file, and no
        // method here reads it back.
        txtPathImagem1.setEditable(false);
        txtPathImagem1.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem1.setEnabled(false);
        txtPathImagem1.setMinimumSize(new Dimension(400, 18));
        txtPathImagem1.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(txtPathImagem1, gridBagConstraints);

        // Procurar for slot 1 reads a chosen image file into foto1 through buscarFoto1.
        btnProcurarFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFoto1.setText("Procurar");
        btnProcurarFoto1.setToolTipText("Clique para procurar");
        btnProcurarFoto1.setMinimumSize(new Dimension(120, 20));
        btnProcurarFoto1.setPreferredSize(new Dimension(120, 20));
        btnProcurarFoto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnProcurarFoto1, gridBagConstraints);

        // Limpar for slot 1 calls limparFoto1. Its weightx pushes the free width to the right of
        // the buttons.
        btnLimparFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFoto1.setText("Limpar");
        btnLimparFoto1.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFoto1.setMinimumSize(new Dimension(100, 20));
        btnLimparFoto1.setPreferredSize(new Dimension(100, 20));
        btnLimparFoto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparFoto1, gridBagConstraints);

        // The label's preferred size is fixed at 300 by 400. The scroll pane sizes its scroll
        // range from that value, not from the size of the image.
        lblfoto1.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto1.setMaximumSize(new Dimension(10, 15));
        lblfoto1.setMinimumSize(new Dimension(10, 15));
        lblfoto1.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfoto1);

        // The scroll pane spans twelve columns and sixteen rows and fills both directions with
        // full weight, so the image area takes all space left under the buttons.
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

        // The slot panel goes into its tab wrapper with fill BOTH and full weights, so it grows
        // with the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(jPanel6, gridBagConstraints);

        // Tab Foto 1 shows foto1, the array that screenToCurrentObject writes to setFoto1.
        pnlImagens.addTab("Foto 1", contatoPanel7);

        // Slot 2 has the same layout as slot 1. It is wired to buscarFoto2 and limparFoto2 and
        // shown in lblfoto2.
        jPanel7.setMinimumSize(new Dimension(615, 200));
        jPanel7.setPreferredSize(new Dimension(615, 200));
        txtPathImagem2.setEditable(false);
        txtPathImagem2.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem2.setEnabled(false);
        txtPathImagem2.setMinimumSize(new Dimension(400, 18));
        txtPathImagem2.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(txtPathImagem2, gridBagConstraints);

        btnProcurarImagem2.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem2.setText("Procurar");
        btnProcurarImagem2.setToolTipText("Clique para procurar");
        btnProcurarImagem2.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem2.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(btnProcurarImagem2, gridBagConstraints);

        btnLimparImagem2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem2.setText("Limpar");
        btnLimparImagem2.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem2.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem2.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(btnLimparImagem2, gridBagConstraints);

        lblfoto2.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto2.setMaximumSize(new Dimension(10, 15));
        lblfoto2.setMinimumSize(new Dimension(10, 15));
        lblfoto2.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane2.setViewportView(lblfoto2);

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
        contatoPanel8.add(jPanel7, gridBagConstraints);

        pnlImagens.addTab("Foto 2", contatoPanel8);

        // Slot 3 is wired to buscarFoto3 and limparFoto3 and shown in lblfoto3.
        jPanel8.setMinimumSize(new Dimension(615, 200));
        jPanel8.setPreferredSize(new Dimension(615, 200));
        txtPathImagem3.setEditable(false);
        txtPathImagem3.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem3.setEnabled(false);
        txtPathImagem3.setMinimumSize(new Dimension(400, 18));
        txtPathImagem3.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(txtPathImagem3, gridBagConstraints);

        btnProcurarImagem3.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem3.setText("Procurar");
        btnProcurarImagem3.setToolTipText("Clique para procurar");
        btnProcurarImagem3.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem3.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(btnProcurarImagem3, gridBagConstraints);

        btnLimparImagem3.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem3.setText("Limpar");
        btnLimparImagem3.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem3.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem3.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(btnLimparImagem3, gridBagConstraints);

        lblfoto3.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto3.setMaximumSize(new Dimension(10, 15));
        lblfoto3.setMinimumSize(new Dimension(10, 15));
        lblfoto3.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane3.setViewportView(lblfoto3);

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

        pnlImagens.addTab("Foto 3", contatoPanel9);

        // Slot 4 is wired to buscarFoto4 and limparFoto4 and shown in lblfoto4.
        jPanel9.setMinimumSize(new Dimension(615, 200));
        jPanel9.setPreferredSize(new Dimension(615, 200));
        txtPathImagem4.setEditable(false);
        txtPathImagem4.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem4.setEnabled(false);
        txtPathImagem4.setMinimumSize(new Dimension(400, 18));
        txtPathImagem4.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(txtPathImagem4, gridBagConstraints);

        btnProcurarImagem4.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem4.setText("Procurar");
        btnProcurarImagem4.setToolTipText("Clique para procurar");
        btnProcurarImagem4.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem4.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(btnProcurarImagem4, gridBagConstraints);

        btnLimparImagem4.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem4.setText("Limpar");
        btnLimparImagem4.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem4.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem4.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(btnLimparImagem4, gridBagConstraints);

        lblfoto4.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto4.setMaximumSize(new Dimension(10, 15));
        lblfoto4.setMinimumSize(new Dimension(10, 15));
        lblfoto4.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane4.setViewportView(lblfoto4);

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

        pnlImagens.addTab("Foto 4", contatoPanel10);

        // Slot 5 is wired to buscarFoto5 and limparFoto5 and shown in lblfoto5.
        jPanel10.setMinimumSize(new Dimension(615, 200));
        jPanel10.setPreferredSize(new Dimension(615, 200));
        txtPathImagem5.setEditable(false);
        txtPathImagem5.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem5.setEnabled(false);
        txtPathImagem5.setMinimumSize(new Dimension(400, 18));
        txtPathImagem5.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel10.add(txtPathImagem5, gridBagConstraints);

        btnProcurarImagem5.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem5.setText("Procurar");
        btnProcurarImagem5.setToolTipText("Clique para procurar");
        btnProcurarImagem5.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem5.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel10.add(btnProcurarImagem5, gridBagConstraints);

        btnLimparImagem5.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem5.setText("Limpar");
        btnLimparImagem5.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem5.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem5.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel10.add(btnLimparImagem5, gridBagConstraints);

        lblfoto5.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto5.setMaximumSize(new Dimension(10, 15));
        lblfoto5.setMinimumSize(new Dimension(10, 15));
        lblfoto5.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane5.setViewportView(lblfoto5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel10.add(contatoScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(jPanel10, gridBagConstraints);

        pnlImagens.addTab("Foto 5", contatoPanel11);

        // Slot 6 is wired to buscarFoto6 and limparFoto6 and shown in lblfoto6.
        jPanel11.setMinimumSize(new Dimension(615, 200));
        jPanel11.setPreferredSize(new Dimension(615, 200));
        txtPathImagem6.setEditable(false);
        txtPathImagem6.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem6.setEnabled(false);
        txtPathImagem6.setMinimumSize(new Dimension(400, 18));
        txtPathImagem6.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel11.add(txtPathImagem6, gridBagConstraints);

        btnProcurarImagem6.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem6.setText("Procurar");
        btnProcurarImagem6.setToolTipText("Clique para procurar");
        btnProcurarImagem6.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem6.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel11.add(btnProcurarImagem6, gridBagConstraints);

        btnLimparImagem6.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem6.setText("Limpar");
        btnLimparImagem6.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem6.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem6.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel11.add(btnLimparImagem6, gridBagConstraints);

        lblfoto6.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto6.setMaximumSize(new Dimension(10, 15));
        lblfoto6.setMinimumSize(new Dimension(10, 15));
        lblfoto6.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane6.setViewportView(lblfoto6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel11.add(contatoScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(jPanel11, gridBagConstraints);
        // An empty panel takes the next default cell beside the slot panel. It holds no control,
        // and the same pattern repeats for slots 8 to 12.
        contatoPanel12.add(contatoPanel13, new GridBagConstraints());

        pnlImagens.addTab("Foto 6", contatoPanel12);

        // Slot 7 is wired to buscarFoto7 and limparFoto7 and shown in lblfoto7.
        jPanel12.setMinimumSize(new Dimension(615, 200));
        jPanel12.setPreferredSize(new Dimension(615, 200));
        txtPathImagem7.setEditable(false);
        txtPathImagem7.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem7.setEnabled(false);
        txtPathImagem7.setMinimumSize(new Dimension(400, 18));
        txtPathImagem7.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel12.add(txtPathImagem7, gridBagConstraints);

        btnProcurarImagem7.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem7.setText("Procurar");
        btnProcurarImagem7.setToolTipText("Clique para procurar");
        btnProcurarImagem7.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem7.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel12.add(btnProcurarImagem7, gridBagConstraints);

        btnLimparImagem7.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem7.setText("Limpar");
        btnLimparImagem7.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem7.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem7.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel12.add(btnLimparImagem7, gridBagConstraints);

        lblfoto7.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto7.setMaximumSize(new Dimension(10, 15));
        lblfoto7.setMinimumSize(new Dimension(10, 15));
        lblfoto7.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane7.setViewportView(lblfoto7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel12.add(contatoScrollPane7, gridBagConstraints);

        // Unlike the other slots, slot 7's panel becomes the tab directly, with no wrapper panel
        // around it.
        pnlImagens.addTab("Foto 7", jPanel12);

        // Slot 8 is wired to buscarFoto8 and limparFoto8 and shown in lblfoto8.
        jPanel13.setMinimumSize(new Dimension(615, 200));
        jPanel13.setPreferredSize(new Dimension(615, 200));
        txtPathImagem8.setEditable(false);
        txtPathImagem8.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem8.setEnabled(false);
        txtPathImagem8.setMinimumSize(new Dimension(400, 18));
        txtPathImagem8.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel13.add(txtPathImagem8, gridBagConstraints);

        btnProcurarImagem8.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem8.setText("Procurar");
        btnProcurarImagem8.setToolTipText("Clique para procurar");
        btnProcurarImagem8.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem8.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel13.add(btnProcurarImagem8, gridBagConstraints);

        btnLimparImagem8.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem8.setText("Limpar");
        btnLimparImagem8.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem8.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem8.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel13.add(btnLimparImagem8, gridBagConstraints);

        lblfoto8.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto8.setMaximumSize(new Dimension(10, 15));
        lblfoto8.setMinimumSize(new Dimension(10, 15));
        lblfoto8.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane8.setViewportView(lblfoto8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel13.add(contatoScrollPane8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel14.add(jPanel13, gridBagConstraints);
        contatoPanel14.add(contatoPanel15, new GridBagConstraints());

        pnlImagens.addTab("Foto 8", contatoPanel14);

        // Slot 9 is wired to buscarFoto9 and limparFoto9 and shown in lblfoto9.
        jPanel14.setMinimumSize(new Dimension(615, 200));
        jPanel14.setPreferredSize(new Dimension(615, 200));
        txtPathImagem9.setEditable(false);
        txtPathImagem9.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem9.setEnabled(false);
        txtPathImagem9.setMinimumSize(new Dimension(400, 18));
        txtPathImagem9.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel14.add(txtPathImagem9, gridBagConstraints);

        btnProcurarImagem9.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem9.setText("Procurar");
        btnProcurarImagem9.setToolTipText("Clique para procurar");
        btnProcurarImagem9.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem9.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem9ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel14.add(btnProcurarImagem9, gridBagConstraints);

        btnLimparImagem9.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem9.setText("Limpar");
        btnLimparImagem9.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem9.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem9.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem9ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel14.add(btnLimparImagem9, gridBagConstraints);

        lblfoto9.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto9.setMaximumSize(new Dimension(10, 15));
        lblfoto9.setMinimumSize(new Dimension(10, 15));
        lblfoto9.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane9.setViewportView(lblfoto9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel14.add(contatoScrollPane9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel16.add(jPanel14, gridBagConstraints);
        contatoPanel16.add(contatoPanel17, new GridBagConstraints());

        pnlImagens.addTab("Foto 9", contatoPanel16);

        // Slot 10 is wired to buscarFoto10 and limparFoto10 and shown in lblfoto10.
        jPanel15.setMinimumSize(new Dimension(615, 200));
        jPanel15.setPreferredSize(new Dimension(615, 200));
        txtPathImagem10.setEditable(false);
        txtPathImagem10.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem10.setEnabled(false);
        txtPathImagem10.setMinimumSize(new Dimension(400, 18));
        txtPathImagem10.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel15.add(txtPathImagem10, gridBagConstraints);

        btnProcurarImagem10.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem10.setText("Procurar");
        btnProcurarImagem10.setToolTipText("Clique para procurar");
        btnProcurarImagem10.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem10.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel15.add(btnProcurarImagem10, gridBagConstraints);

        btnLimparImagem10.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem10.setText("Limpar");
        btnLimparImagem10.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem10.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem10.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel15.add(btnLimparImagem10, gridBagConstraints);

        lblfoto10.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto10.setMaximumSize(new Dimension(10, 15));
        lblfoto10.setMinimumSize(new Dimension(10, 15));
        lblfoto10.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane10.setViewportView(lblfoto10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel15.add(contatoScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel18.add(jPanel15, gridBagConstraints);
        contatoPanel18.add(contatoPanel19, new GridBagConstraints());

        pnlImagens.addTab("Foto 10", contatoPanel18);

        // Slot 11 is wired to buscarFoto11 and limparFoto11 and shown in lblfoto11.
        jPanel16.setMinimumSize(new Dimension(615, 200));
        jPanel16.setPreferredSize(new Dimension(615, 200));
        txtPathImagem11.setEditable(false);
        txtPathImagem11.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem11.setEnabled(false);
        txtPathImagem11.setMinimumSize(new Dimension(400, 18));
        txtPathImagem11.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel16.add(txtPathImagem11, gridBagConstraints);

        btnProcurarImagem11.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem11.setText("Procurar");
        btnProcurarImagem11.setToolTipText("Clique para procurar");
        btnProcurarImagem11.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem11.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem11ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel16.add(btnProcurarImagem11, gridBagConstraints);

        btnLimparImagem11.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem11.setText("Limpar");
        btnLimparImagem11.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem11.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem11.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem11ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel16.add(btnLimparImagem11, gridBagConstraints);

        lblfoto11.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto11.setMaximumSize(new Dimension(10, 15));
        lblfoto11.setMinimumSize(new Dimension(10, 15));
        lblfoto11.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane11.setViewportView(lblfoto11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel16.add(contatoScrollPane11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel20.add(jPanel16, gridBagConstraints);
        contatoPanel20.add(contatoPanel21, new GridBagConstraints());

        pnlImagens.addTab("Foto 11", contatoPanel20);

        // Slot 12 is wired to buscarFoto12 and limparFoto12 and shown in lblfoto12.
        jPanel17.setMinimumSize(new Dimension(615, 200));
        jPanel17.setPreferredSize(new Dimension(615, 200));
        txtPathImagem12.setEditable(false);
        txtPathImagem12.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem12.setEnabled(false);
        txtPathImagem12.setMinimumSize(new Dimension(400, 18));
        txtPathImagem12.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel17.add(txtPathImagem12, gridBagConstraints);

        btnProcurarImagem12.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem12.setText("Procurar");
        btnProcurarImagem12.setToolTipText("Clique para procurar");
        btnProcurarImagem12.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem12.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem12ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel17.add(btnProcurarImagem12, gridBagConstraints);

        btnLimparImagem12.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem12.setText("Limpar");
        btnLimparImagem12.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem12.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem12.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem12ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel17.add(btnLimparImagem12, gridBagConstraints);

        lblfoto12.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto12.setMaximumSize(new Dimension(10, 15));
        lblfoto12.setMinimumSize(new Dimension(10, 15));
        lblfoto12.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane12.setViewportView(lblfoto12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel17.add(contatoScrollPane12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel22.add(jPanel17, gridBagConstraints);
        contatoPanel22.add(contatoPanel23, new GridBagConstraints());

        pnlImagens.addTab("Foto 12", contatoPanel22);

        // The inner photo tabs fill the Imagens tab in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlImagem.add(pnlImagens, gridBagConstraints);

        pnlPainelPrincipal.addTab("Imagens", pnlImagem);

        // The main tabbed pane takes row 1 under the header and all the spare space of the frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlPainelPrincipal, gridBagConstraints);
    }

    /**
     * The last-update stamp of the loaded record. It is kept here because no widget shows it, so
     * screenToCurrentObject can send the loaded value back. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Raw bytes of each photo slot. The buscarFoto methods set them from files, the limparFoto
     * methods clear them, currentObjectToScreen loads them from the record and
     * screenToCurrentObject writes them back. clearScreen nulls all twelve.
     */
    private byte[] foto1;
    private byte[] foto2;
    private byte[] foto3;
    private byte[] foto4;
    private byte[] foto5;
    private byte[] foto6;
    private byte[] foto7;
    private byte[] foto8;
    private byte[] foto9;
    private byte[] foto10;
    private byte[] foto11;
    private byte[] foto12;
    /**
     * The menu node captured in the constructor. findProcessoRelatorio and findRevisaoRelatorio
     * match it against the report options.
     */
    private Nodo nodo = null;

    /**
     * Blur on the CNPJ field re-runs the commit, format and validate chain of cgcFocus.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    /**
     * The vehicle edit button delegates to alterarDadosVeiculo, which needs a chosen order.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    private void chkPrimeiraInspecaoActionPerformed(ActionEvent evt) {
    }

    /**
     * The photo button handlers below only delegate, each to the buscarFoto or limparFoto method
     * of its own slot number.
     */
    private void btnProcurarFoto1ActionPerformed(ActionEvent evt) {
        buscarFoto1();
    }

    private void btnLimparFoto1ActionPerformed(ActionEvent evt) {
        limparFoto1();
    }

    private void btnProcurarImagem2ActionPerformed(ActionEvent evt) {
        buscarFoto2();
    }

    private void btnLimparImagem2ActionPerformed(ActionEvent evt) {
        limparFoto2();
    }

    private void btnProcurarImagem3ActionPerformed(ActionEvent evt) {
        buscarFoto3();
    }

    private void btnLimparImagem3ActionPerformed(ActionEvent evt) {
        limparFoto3();
    }

    private void btnProcurarImagem4ActionPerformed(ActionEvent evt) {
        buscarFoto4();
    }

    private void btnLimparImagem4ActionPerformed(ActionEvent evt) {
        limparFoto4();
    }

    private void btnProcurarImagem5ActionPerformed(ActionEvent evt) {
        buscarFoto5();
    }

    private void btnLimparImagem5ActionPerformed(ActionEvent evt) {
        limparFoto5();
    }

    private void btnProcurarImagem6ActionPerformed(ActionEvent evt) {
        buscarFoto6();
    }

    private void btnLimparImagem6ActionPerformed(ActionEvent evt) {
        limparFoto6();
    }

    private void btnProcurarImagem7ActionPerformed(ActionEvent evt) {
        buscarFoto7();
    }

    private void btnLimparImagem7ActionPerformed(ActionEvent evt) {
        limparFoto7();
    }

    private void btnProcurarImagem8ActionPerformed(ActionEvent evt) {
        buscarFoto8();
    }

    private void btnLimparImagem8ActionPerformed(ActionEvent evt) {
        limparFoto8();
    }

    private void btnProcurarImagem9ActionPerformed(ActionEvent evt) {
        buscarFoto9();
    }

    private void btnLimparImagem9ActionPerformed(ActionEvent evt) {
        limparFoto9();
    }

    private void btnProcurarImagem10ActionPerformed(ActionEvent evt) {
        buscarFoto10();
    }

    private void btnLimparImagem10ActionPerformed(ActionEvent evt) {
        limparFoto10();
    }

    private void btnProcurarImagem11ActionPerformed(ActionEvent evt) {
        buscarFoto11();
    }

    private void btnLimparImagem11ActionPerformed(ActionEvent evt) {
        limparFoto11();
    }

    private void btnProcurarImagem12ActionPerformed(ActionEvent evt) {
        buscarFoto12();
    }

    private void btnLimparImagem12ActionPerformed(ActionEvent evt) {
        limparFoto12();
    }

    /**
     * Leaving the construction date recomputes the expiry and next-inspection dates from the
     * emission date.
     */
    private void txtDataConstrucaoFocusLost(FocusEvent evt) {
        calculaDatas();
    }

    private void txtRevisaoActionPerformed(ActionEvent evt) {

    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched. The header identifier is set only for
        // a positive id, so a record without an id keeps the header's own value.
        Cipp vo = (Cipp) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            // The stamp is kept aside so the next screenToCurrentObject can copy it back onto the
            // rebuilt Cipp.
            dataAtualizacao = vo.getDataAtualizacao();
            // The order goes into the finder and is drawn. carregaNumRPS later reads it back from
            // the finder, so this step must come first.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdem());
            pnlOrdemInspecao.currentObjectToScreen();
            txtUsuario.setText(vo.getUsuario().toString());
            txtNrCIPP.setLong(vo.getNrCpp());
            txtNrCiv.setText(vo.getNrCiv());
            chkPrimeiraInspecao.setSelectedFlag(vo.getPrimeiraInspecao());
            txtNrEquipamento.setText(vo.getNrEquipamento());
            // Cancelado value 1 selects Sim and any other value selects Não. Selecting a radio
            // from code does not fire the action listener, so the cancellation fields stay as they
            // were until editAction or a click.
            if (vo.getCancelado().equals((short) 1)) {
                rdbSimCancelado.setSelected(true);
            } else {
                rdbNaoCancelado.setSelected(true);
            }
            pnlFabricante.setCurrentObject(vo.getFabricante());
            pnlFabricante.currentObjectToScreen();
            pnlDescontaminador.setCurrentObject(vo.getDescontaminador());
            pnlDescontaminador.currentObjectToScreen();
            txtDataCancelamento.setDate(vo.getDataCancelamento());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataConstrucao.setDate(vo.getDataConstrucao());
            txtDataProxInspecao.setDate(vo.getDataProxInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());
            txtProdutosTransportados.setText(vo.getProdutoTransportados());
            txtNrCertificado.setText(vo.getNrCertificado());
            txtDataCertificado.setDate(vo.getDataCertificado());
            txtNrLacre.setLong(vo.getNrLacre());
            txtCippAnterior.setLong(vo.getCippAnterior());
            txtObervacoes.setText(vo.getObservacao());
            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlInspetor.setCurrentObject((vo.getColaboradorInspetor()));
            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.currentObjectToScreen();
            // Equipment codes map to radios as follows: 0 tanque de carga, 1 comboio, 2 caçamba
            // basculante, 3 intercambiável, 4 carroceria aberta, 5 fechada, 6 contetor, 7 tanque
            // sob pressão, 8 silo. A code outside 0 to 8 changes no radio.
            if (vo.getTipoEquipamento().equals((short) 3)) {
                rdbCacambaIntercabivel.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 2)) {
                rdbCacambaVasculant.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 4)) {
                rdbCarroceriaAberta.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 5)) {
                rdbCarroceriaFechada.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 6)) {
                rdbContetor.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 0)) {
                rdbTanqueCarga.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 1)) {
                rdbTanqueComboio.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 7)) {
                rdbTanqueRodPressao.setSelected(true);
            } else if (vo.getTipoEquipamento().equals((short) 8)) {
                rdbTanqueSilo.setSelected(true);
            }
            // Each photo is stored in its field and drawn in the same step. A null array clears
            // the label's icon through putImage.
            foto1 = vo.getFoto1();
            putImage(foto1, lblfoto1);
            foto2 = vo.getFoto2();
            putImage(foto2, lblfoto2);
            foto3 = vo.getFoto3();
            putImage(foto3, lblfoto3);
            foto4 = vo.getFoto4();
            putImage(foto4, lblfoto4);
            foto5 = vo.getFoto5();
            putImage(foto5, lblfoto5);
            foto6 = vo.getFoto6();
            putImage(foto6, lblfoto6);
            foto7 = vo.getFoto7();
            putImage(foto7, lblfoto7);
            foto8 = vo.getFoto8();
            putImage(foto8, lblfoto8);
            foto9 = vo.getFoto9();
            putImage(foto9, lblfoto9);
            foto10 = vo.getFoto10();
            putImage(foto10, lblfoto10);
            foto11 = vo.getFoto11();
            putImage(foto11, lblfoto11);
            foto12 = vo.getFoto12();
            putImage(foto12, lblfoto12);
            // Fills the RPS and NFSe numbers from the order the finder now holds, which was set
            // from the record above.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
            // The stored OIA-PP, Li, aplicador, process and revision values are shown as saved.
            // The OIA-PP, Li, process and revision numbers are recomputed on the next save.
            txtNrOIAPP.setText(vo.getNrOIAPP());
            txtNrLiv.setText(vo.getNrLi());
            txtAplicador.setText(vo.getAplicador());
            txtProcesso.setText(vo.getProcessoRelatorio());
            txtRevisao.setText(vo.getRevisaoRelatorio());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new Cipp each time instead of changing the loaded one, so only the properties
        // set in this method reach the object handed on.
        Cipp vo = new Cipp();
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdem((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // The user is set to the logged-in user on each save, whatever txtUsuario showed. Editing
        // a record therefore records whoever saved it last.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setNrCpp(txtNrCIPP.getLong());
        vo.setNrCiv(txtNrCiv.getText());
        vo.setPrimeiraInspecao(chkPrimeiraInspecao.isSelectedFlag());
        vo.setNrEquipamento(txtNrEquipamento.getText());
        vo.setFabricante((Pessoa) pnlFabricante.getCurrentObject());
        vo.setDescontaminador((Pessoa) pnlDescontaminador.getCurrentObject());
        // If neither cancellation radio is selected, cancelado stays unset, and isValidBeforeSave
        // then stops the save.
        if (rdbSimCancelado.isSelected()) {
            vo.setCancelado((short) 1);
        } else if (rdbNaoCancelado.isSelected()) {
            vo.setCancelado((short) 0);
        }
        vo.setDataCancelamento(txtDataCancelamento.getDate());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        // Only the emission date is converted with DateUtil.toTimestamp. The other dates are
        // passed as the widgets return them.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataConstrucao(txtDataConstrucao.getDate());
        vo.setDataProxInspecao(txtDataProxInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        vo.setProdutoTransportados(txtProdutosTransportados.getText());
        vo.setNrCertificado(txtNrCertificado.getText());
        vo.setDataCertificado(txtDataCertificado.getDate());
        vo.setNrLacre(txtNrLacre.getLong());
        vo.setCippAnterior(txtCippAnterior.getLong());
        vo.setObservacao(txtObervacoes.getText());
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());

        // These codes must mirror the mapping in currentObjectToScreen, or a saved record would
        // reload showing a different type. If no radio is selected, the type stays unset and
        // validation stops the save.
        if (rdbCacambaIntercabivel.isSelected()) {
            vo.setTipoEquipamento((short) 3);
        } else if (rdbCacambaVasculant.isSelected()) {
            vo.setTipoEquipamento((short) 2);
        } else if (rdbCarroceriaAberta.isSelected()) {
            vo.setTipoEquipamento((short) 4);
        } else if (rdbCarroceriaFechada.isSelected()) {
            vo.setTipoEquipamento((short) 5);
        } else if (rdbContetor.isSelected()) {
            vo.setTipoEquipamento((short) 6);
        } else if (rdbTanqueCarga.isSelected()) {
            vo.setTipoEquipamento((short) 0);
        } else if (rdbTanqueComboio.isSelected()) {
            vo.setTipoEquipamento((short) 1);
        } else if (rdbTanqueRodPressao.isSelected()) {
            vo.setTipoEquipamento((short) 7);
        } else if (rdbTanqueSilo.isSelected()) {
            vo.setTipoEquipamento((short) 8);
        }

        // The photos come from the fields, not the labels, so an image drawn on screen but not
        // held in a field would not be saved.
        vo.setFoto1(foto1);
        vo.setFoto2(foto2);
        vo.setFoto3(foto3);
        vo.setFoto4(foto4);
        vo.setFoto5(foto5);
        vo.setFoto6(foto6);
        vo.setFoto7(foto7);
        vo.setFoto8(foto8);
        vo.setFoto9(foto9);
        vo.setFoto10(foto10);
        vo.setFoto11(foto11);
        vo.setFoto12(foto12);
        // The OIA-PP and Li numbers are taken from the global inspection options, so a saved
        // record gets the values current at save time, not the ones shown.
        vo.setNrOIAPP(StaticObjects.getOpcoesInspecaoVeicular().getNrOIAPP());
        vo.setNrLi(StaticObjects.getOpcoesInspecaoVeicular().getNrLI());
        vo.setAplicador(txtAplicador.getText());
        // Process and revision are looked up by the node captured at construction. When no report
        // option matches, both are saved as empty strings.
        vo.setProcessoRelatorio(findProcessoRelatorio(nodo));
        vo.setRevisaoRelatorio(findRevisaoRelatorio(nodo));

        // The rebuilt object replaces currentObject, which isValidBeforeSave and confirmAction
        // then read.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the Cipp DAO from the DAO factory.
        return DAOFactory.getInstance().getDAOCipp();
    }

    @Override
    public void getFirstFocus() {
        // Puts focus on the order finder first, since the client, vehicle and validation steps all
        // depend on a chosen order.
        pnlOrdemInspecao.requestFocus();
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Any change event refills client and vehicle data without checking the order's status. It
        // also sets the emission date when that date is empty.
        preencherVeiculo();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only find changes of the order finder are handled. They go through the cancelled-order
        // check of preencherVeiculoInsercao before any field is filled.
        if (source.equals(pnlOrdemInspecao)) {
            preencherVeiculoInsercao();
        }
    }
    /**
     * Photo labels. putImage sets or clears their icons, and limparFoto gives them an empty icon.
     */
    private ContatoLabel lblfoto1;
    private ContatoLabel lblfoto10;
    private ContatoLabel lblfoto11;
    private ContatoLabel lblfoto12;
    private ContatoLabel lblfoto2;
    private ContatoLabel lblfoto3;
    private ContatoLabel lblfoto4;
    private ContatoLabel lblfoto5;
    private ContatoLabel lblfoto6;
    private ContatoLabel lblfoto7;
    private ContatoLabel lblfoto8;
    private ContatoLabel lblfoto9;
    private AutoCompleteSearchEntityFrame pnlDescontaminador;
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchEntityFrame pnlFabricante;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Order finder. Its current object drives the vehicle fields, the RPS numbers, the duplicate
     * check and the FTP folder's parent record.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoRadioButton rdbCacambaIntercabivel;
    private ContatoRadioButton rdbCacambaVasculant;
    private ContatoRadioButton rdbCarroceriaAberta;
    private ContatoRadioButton rdbCarroceriaFechada;
    private ContatoRadioButton rdbContetor;
    private ContatoRadioButton rdbNaoCancelado;
    private ContatoRadioButton rdbSimCancelado;
    private ContatoRadioButton rdbTanqueCarga;
    private ContatoRadioButton rdbTanqueComboio;
    private ContatoRadioButton rdbTanqueRodPressao;
    private ContatoRadioButton rdbTanqueSilo;
    private ContatoTextField txtAplicador;
    private ContatoLongTextField txtCippAnterior;
    private ContatoDateTextField txtDataCancelamento;
    private ContatoDateTextField txtDataCertificado;
    private ContatoDateTextField txtDataConstrucao;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataProxInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextArea txtMotivoCancelamento;
    private ContatoLongTextField txtNrCIPP;
    private ContatoTextField txtNrCertificado;
    private ContatoTextField txtNrCiv;
    private ContatoTextField txtNrEquipamento;
    private ContatoLongTextField txtNrLacre;
    private ContatoTextField txtNrLiv;
    private ContatoTextField txtNrOIAPP;
    private ContatoTextArea txtObervacoes;
    private ContatoTextField txtProcesso;
    private ContatoTextField txtProdutosTransportados;
    private ContatoTextField txtRevisao;
    private ContatoTextField txtUsuario;

    /**
     * Logs exceptions from the CNPJ commit, the vehicle dialog, the expiry-date service and the
     * FTP upload before a dialog is shown.
     */
    private static Logger logger = Logger.getLogger(CippFrame.class);

    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoTextField txtPathImagem1;
    private ContatoTextField txtPathImagem2;
    private ContatoTextField txtPathImagem3;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtPlaca;
    private ContatoTextField txtRenavam;

    private void preencherVeiculo() {

        // Nothing happens without a chosen order. Once one is chosen, the client comes from the
        // order's tomadorPrestadorRps person and its complemento's CNPJ.
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // Faz a formatacao
            cgcFocus();
            // The vehicle values are copied field by field from the order's Veiculo into the
            // read-only fields. Numeric fields go through setDouble or setShort.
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
            // The order's emission date fills the CIPP emission date only when that date is empty,
            // so a date typed or loaded earlier is kept.
            if (txtDataEmissao.getDate() == null) {
                txtDataEmissao.setDate(ordem.getDataEmissao());
            }
        }
    }

    private void preencherVeiculoInsercao() {
        // Same copy as preencherVeiculo, but only after validaOrdemServico accepts the order. A
        // rejected order is cleared together with the vehicle fields.
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (validaOrdemServico(ordem)) {
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
                // Faz a formatacao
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
                
                // Here the order's emission date fills the inspection date, not the emission date,
                // and only when the inspection date is empty.
                if (txtDataInspecao.getDate() == null){
                    txtDataInspecao.setDate(ordem.getDataEmissao());
                }
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // The defaults below are set after the base class's new action returns. They give a new
        // record the logged-in user, today's emission date, Não cancelled and a fixed aplicador
        // text.
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtDataEmissao.setDate(new Date());

        // Selecting Não from code does not fire actionPerformed, so the next line disables and
        // clears the cancellation fields explicitly.
        rdbNaoCancelado.setSelected(true);

        liberarCamposCancelamento(false);

        txtAplicador.setText("NA - NÃO APLICAVEL");

    }

    public void cgcFocus() {
        try {
            // commitEdit parses the text through the field's formatter before reformatting. A
            // ParseException is logged and shown, and the masking step is then skipped.
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void mascaraCgcCPF() {
        // The text is first passed through ToolString.refina. Empty or blank input sets the field
        // to null. Anything else is formatted as CNPJ or CPF and then validated.
        String string = ToolString.refina(txtCnpjCliente.getText());
        if (string != null && string.trim().length() > 0) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    public boolean validarMascaraCgc() {
        // Returns false without a message on empty input. It accepts the literal in the first test
        // or any value that IsValid.testCPFCNPJ approves, rewriting the field formatted. Otherwise
        // it shows an error, moves focus back to the field and returns false.
        String string = ToolString.refina(txtCnpjCliente.getString());
        if (string != null && string.trim().length() > 0) {
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }
        return false;
    }

    @Override
    public void clearScreen() {
        // Besides the widgets the base class clears, the photo arrays and the update stamp are
        // reset. Otherwise a later new record would carry the previous record's images and stamp.
        super.clearScreen();
        foto1 = null;
        foto10 = null;
        foto11 = null;
        foto12 = null;
        foto2 = null;
        foto3 = null;
        foto4 = null;
        foto5 = null;
        foto6 = null;
        foto7 = null;
        foto8 = null;
        foto9 = null;
        dataAtualizacao = null;

    }

    /**
     * Enables or disables the cancellation date and reason together. Disabling also empties them,
     * so a record set to Não never keeps an old cancellation reason or date.
     */
    private void liberarCamposCancelamento(boolean b) {
        txtMotivoCancelamento.setEnabled(b);
        txtDataCancelamento.setEnabled(b);

        if (!b) {
            txtMotivoCancelamento.clear();
            txtDataCancelamento.clear();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Handles only the two cancellation radios registered in the constructor. Events from
        // other sources are ignored.
        if (e.getSource().equals(rdbNaoCancelado)) {
            liberarCamposCancelamento(false);
        } else if (e.getSource().equals(rdbSimCancelado)) {
            liberarCamposCancelamento(true);
        }
    }

    private void alterarDadosVeiculo() {
        try {
            // Without an order there is no vehicle to edit, so it shows an error and returns.
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
                return;
            }
            // After the dialog, the order is reloaded by primary key and put back into the finder,
            // so the displayed order holds the vehicle as stored after the edit.
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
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
     * Runs only when the expiry date is empty. If the order's inspection type has a positive
     * validity in days, expiry is emission plus those days; for example, 365 days of validity
     * gives emission plus 365 days.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        try {

            if (txtDataVencimento.getDate() == null) {
                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0L) {
                    Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade().intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    // With no positive validity, the laudo service is asked for a day count by
                    // inspection type, vehicle age and logged company. Expiry is set only when it
                    // returns a positive count, and a service failure is logged and shown.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    Integer diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request, "buscarVencimentoPorIdadeVeiculo");
                    if ((diasPeriodo != null) && (diasPeriodo > 0)) {
                        Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), diasPeriodo.intValue());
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
     * Age is the current year minus the vehicle's fabrication year parsed from text. A vehicle
     * built eight years before the current year gives 8. Text that is not an integer makes the
     * Integer constructor throw NumberFormatException.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());

        return anoAtual - anoVeiculo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order: order, cancellation, inspection date, expiry, emission,
        // engineer, inspector, equipment type. The first failure shows its message, moves focus
        // when a target exists and returns false. Most checks read the object built by
        // screenToCurrentObject.
        Cipp vo = (Cipp) this.currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getOrdem());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCancelado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a situação do Laudo.");
            rdbSimCancelado.requestFocus();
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

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getColaboradorEngenheiro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Engenheiro");
            pnlEngenheiro.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getColaboradorInspetor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Inspetor");
            pnlInspetor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEquipamento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o tipo de Equipamento");
            rdbCarroceriaAberta.requestFocus();
            return false;
        }

        // For a cancelled record, the reason and date are read straight from the widgets. The
        // earlier emission check ensures the emission date is present. A cancellation on the
        // emission day passes, because before is strict.
        if (vo.getCancelado().equals((short) 1)) {
            if (txtMotivoCancelamento.getText() == null || txtMotivoCancelamento.getText().isEmpty() || txtDataCancelamento.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe os dados do Cancelamento.");
                txtDataCancelamento.requestFocus();
                return false;
            } else if (txtDataCancelamento.getDate().before(txtDataEmissao.getDate())) {
                DialogsHelper.showError("Data do cancelamento está menor que a data da Emissão.");
                txtDataCancelamento.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Loading a record selects a radio without firing its listener. This re-syncs the
        // cancellation fields with the current selection when editing starts.
        super.editAction();

        if (rdbSimCancelado.isSelected()) {
            liberarCamposCancelamento(true);
        } else {
            liberarCamposCancelamento(false);
        }
    }

    /**
     * Returns true for a null order or any status other than the one tested. On rejection it shows
     * the message and clears the order and the vehicle fields.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        // Status 3: ordem de servico cancelada
        if ((os != null) && (os.getStatus().shortValue() == 3)) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste CIPP.");
            this.clearOSAndVeiculo();
            return false;
        }
        return true;
    }

    private void buscarFoto1() {
        try {
            // A cancelled chooser returns null, which leaves the slot unchanged. The array is
            // sized from available and filled with one read. foto1 is assigned only after the
            // read, so a failure before that keeps its earlier bytes.
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem1.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    foto1 = byteArray;
                    putImage(byteArray, lblfoto1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");

        }
    }

    /**
     * A null array clears the icon. Otherwise the bytes become an ImageIcon on the label, which is
     * then repainted.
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
     * Same steps as buscarFoto1 for slot 2, writing foto2 and lblfoto2.
     */
    private void buscarFoto2() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem2.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    foto2 = byteArray;
                    putImage(byteArray, lblfoto2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");

        }
    }

    /**
     * Same steps for slot 3, writing foto3 and lblfoto3.
     */
    private void buscarFoto3() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem3.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    foto3 = byteArray;
                    putImage(byteArray, lblfoto3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");

        }
    }
    /**
     * Path fields of slots 4 to 12. Like the first three, they only display the chosen file's
     * absolute path.
     */
    private ContatoTextField txtPathImagem4;
    private ContatoTextField txtPathImagem5;
    private ContatoTextField txtPathImagem6;
    private ContatoTextField txtPathImagem7;
    private ContatoTextField txtPathImagem8;
    private ContatoTextField txtPathImagem9;
    private ContatoTextField txtPathImagem10;
    private ContatoTextField txtPathImagem11;
    private ContatoTextField txtPathImagem12;

    /**
     * RPS and NFSe number displays, filled only by carregaNumRPS.
     */
    private ContatoLongTextField txtNumeroRPS;
    private ContatoLongTextField txtNumeroNFSe;

    /**
     * Same steps for slot 4, writing foto4 and lblfoto4.
     */
    private void buscarFoto4() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem4.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto4 = byteArray;

                    putImage(byteArray, this.lblfoto4);
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 5, writing foto5 and lblfoto5.
     */
    private void buscarFoto5() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem5.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto5 = byteArray;

                    putImage(byteArray, this.lblfoto5);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 6, writing foto6 and lblfoto6.
     */
    private void buscarFoto6() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem6.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto6 = byteArray;

                    putImage(byteArray, this.lblfoto6);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 7, writing foto7 and lblfoto7.
     */
    private void buscarFoto7() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem7.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto7 = byteArray;

                    putImage(byteArray, this.lblfoto7);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 8, writing foto8 and lblfoto8.
     */
    private void buscarFoto8() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem8.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto8 = byteArray;

                    putImage(byteArray, this.lblfoto8);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 9, writing foto9 and lblfoto9.
     */
    private void buscarFoto9() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem9.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto9 = byteArray;

                    putImage(byteArray, this.lblfoto9);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 10, writing foto10 and lblfoto10.
     */
    private void buscarFoto10() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem10.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto10 = byteArray;

                    putImage(byteArray, this.lblfoto10);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 11, writing foto11 and lblfoto11.
     */
    private void buscarFoto11() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem11.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto11 = byteArray;

                    putImage(byteArray, this.lblfoto11);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps for slot 12, writing foto12 and lblfoto12.
     */
    private void buscarFoto12() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem12.setText(f.getAbsolutePath());

                try (FileInputStream inputStream = new FileInputStream(f)) {

                    byte[] byteArray = new byte[inputStream.available()];

                    inputStream.read(byteArray);

                    this.foto12 = byteArray;

                    putImage(byteArray, this.lblfoto12);
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    @Override
    public List getOptions() {
        // Offers one extra menu option, id 1. processOption must test the same id to start the
        // photo upload.
        List l = new ArrayList();

        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Salvar Fotos."));

        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 are ignored.
        if(option.getIdOption() == 1) {
            salvarFotos();
        }
    }

    private void salvarFotos() {
        // Upload needs a loaded record, because the remote folder is named from its numbers.
        // Without one it shows an info message.
        if(currentObject != null) {
            carregarFoto();
        } else {
            DialogsHelper.showInfo("Primeiro, pesquise um Laudo.");
        }
    }

    private void carregarFoto() {
        // IO failures and FTP failures are logged and reported with different messages.
        try {
            buscarFoto();
        } catch(IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar Foto: " + ex.getMessage());
        } catch(ContatoFTPException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao enviar Fotos ao FTP: " + ex.getMessage());
        }
    }

    // envia os arquivos escolhidos ao FTP, na pasta do laudo
    private void buscarFoto() throws IOException, ContatoFTPException {

        // The server comes from the servidor.ftp.cipp network property. The folder joins the
        // current options' OIA-PP number, the record's Li number and its CIPP number, so the
        // record must already hold a number.
        Cipp vo = (Cipp) this.currentObject;

        String caminho = NetworkProperties.getInstance().getOtherProperty("servidor.ftp.cipp");
        String usuario = "USUARIO_FTP";
        String senha = "SENHA_FTP";

        String diretorio = "/public_html/cipp/cipp/" + StaticObjects.getOpcoesInspecaoVeicular().getNrOIAPP() + "-" + vo.getNrLi() + "/" + vo.getNrCpp().toString();
        File f = new File(diretorio);

        if(f == null) {
            DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo.");
            return;
        }
        // Each chosen file is uploaded under its own name into that folder. An exception stops the
        // loop, and files already sent stay uploaded. The success message appears only after every
        // file has gone.
        List<File> arquivos = ContatoFileChooserUtilities.getFiles();
        for(File file : arquivos) {
            new ContatoFTPUtilities().useFTP(caminho, diretorio, file.getAbsolutePath(), file.getName(), usuario, senha);
        }
        DialogsHelper.showInfo("AS FOTOS FORAM ENVIADAS COM SUCESSO!");

    }

    @Override
    public void confirmAction() throws ExceptionService {

        // The duplicate check runs before numbering. A rejected order is cleared from the screen
        // and an exception aborts the save before any number is drawn.
        Cipp vo = (Cipp) this.currentObject;

        if(!validaOSDuplicadas(vo.getOrdem())) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já Existe um CIPP com esta OS!");
        }
        // Only a record without an id gets a new number, so editing keeps the original CIPP
        // number. The number is set before the base class saves, so it is stored with the record.
        if (vo.getIdentificador() == null) {
            vo.setNrCpp(proximoNumeroCipp(vo));
        }
        super.confirmAction();
    }

    /**
     * A new CIPP's number: the next free one of the numbering control that the inspection options
     * give to its order's inspection type.
     */
    private Long proximoNumeroCipp(Cipp vo) throws ExceptionService {
        // The request carries the order's inspection type and the record's company. A null
        // inspection type skips the lookup and is reported like a missing numbering control.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("TIPO_INSPECAO", vo.getOrdem().getTipoInspecao());
        r.setAttribute("EMPRESA", vo.getEmpresa());
        ControleNumeracaoInsp controle = vo.getOrdem().getTipoInspecao() == null ? null
                : (ControleNumeracaoInsp) CoreServiceFactory.getServiceOpcoesInspecao().execute(r, "pesqControleNumeracaoPorTipoInspecao");
        if (controle == null) {
            throw new ExceptionService("O tipo de inspeção da OS não tem Controle de Numeração nas Opções de Inspeção!");
        }
        // The numbering control is added to the same request. A null number from the Cipp service
        // is reported as an exhausted control, named by its description.
        r.setAttribute("CONTROLE", controle);
        Long numero = (Long) CoreServiceFactory.getServiceCipp().execute(r, "proximoNumeroCipp");
        if (numero == null) {
            throw new ExceptionService("A numeração do Controle de Numeração " + controle.getDescricao() + " está esgotada!");
        }
        return numero;
    }

    private void carregaNumRPS(OrdemServicoInspecao os) {
        // Both numbers are set only when the order has an apuração group with an RPS. Otherwise
        // the two fields keep whatever they showed before.
        if(os.getGrupoApuracaoOSInspecao() != null && os.getGrupoApuracaoOSInspecao().getRps() != null) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
        }
    }

    /**
     * An empty ImageIcon blanks the label, and nulling foto1 makes the next save store no photo
     * for slot 1. The other eleven methods do the same for their slots.
     */
    private void limparFoto1() {
        lblfoto1.setIcon(new ImageIcon());
        txtPathImagem1.setText(null);
        foto1 = null;
    }

    private void limparFoto2() {
        lblfoto2.setIcon(new ImageIcon());
        txtPathImagem2.setText(null);
        foto2 = null;
    }

    private void limparFoto3() {
        lblfoto3.setIcon(new ImageIcon());
        txtPathImagem3.setText(null);
        foto3 = null;
    }

    private void limparFoto4() {
        lblfoto4.setIcon(new ImageIcon());
        txtPathImagem4.setText(null);
        foto4 = null;
    }

    private void limparFoto5() {
        lblfoto5.setIcon(new ImageIcon());
        txtPathImagem5.setText(null);
        foto5 = null;
    }

    private void limparFoto6() {
        lblfoto6.setIcon(new ImageIcon());
        txtPathImagem6.setText(null);
        foto6 = null;
    }

    private void limparFoto7() {
        lblfoto7.setIcon(new ImageIcon());
        txtPathImagem7.setText(null);
        foto7 = null;
    }

    private void limparFoto8() {
        lblfoto8.setIcon(new ImageIcon());
        txtPathImagem8.setText(null);
        foto8 = null;
    }

    private void limparFoto9() {
        lblfoto9.setIcon(new ImageIcon());
        txtPathImagem9.setText(null);
        foto9 = null;
    }

    private void limparFoto10() {
        lblfoto10.setIcon(new ImageIcon());
        txtPathImagem10.setText(null);
        foto10 = null;
    }

    private void limparFoto11() {
        lblfoto11.setIcon(new ImageIcon());
        txtPathImagem11.setText(null);
        foto11 = null;
    }

    private void limparFoto12() {
        lblfoto12.setIcon(new ImageIcon());
        txtPathImagem12.setText(null);
        foto12 = null;
    }

    private void calculaDatas() {
        Integer dif = 0;

        // The value is whole years from construction to emission. It falls in one of three bands:
        // up to 10 adds 12 months, 11 to 20 adds 6 months, and 21 or more adds 4 months. A
        // construction date after emission gives a negative value, which falls in the first band.
        dif = DateUtil.differenceYearsBetweenDates(txtDataConstrucao.getDate(), txtDataEmissao.getDate());

        // se a quantidade de anos da data de construcao até a data de emissao
        // for menor ou igual a 10
        // acrescenta 1 ano a data de emissao
        if(dif <= 10) {
            // Expiry and next inspection always receive the same date. For example, 12 years
            // between construction and emission puts both six months after emission.
            txtDataVencimento.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 12));
            txtDataProxInspecao.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 12));

            // se a quantidade de anos for entre 11 e 20
            // a data de emissao sera acrescida de 6 meses
        } else if(dif >= 11 && dif <= 20) {
            txtDataVencimento.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 6));
            txtDataProxInspecao.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 6));
            // se a quantidade de anos for 21 ou mais
            // a data de emissao sera acrescida de 4 meses
        } else if(dif >= 21) {
            txtDataVencimento.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 4));
            txtDataProxInspecao.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 4));
        }
    }

    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {

        // Asks the Cipp service for the CIPPs already tied to the order's id. A null or empty list
        // passes.
        Cipp cippNew = (Cipp) this.currentObject;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idOrdemServico", os.getIdentificador());
        List osDuplicada = (List) CoreServiceFactory.getServiceCipp().execute(r, "findDuplicidadeOSCipp");

        if(osDuplicada != null) {

            for(Object o : osDuplicada) {

                Cipp cippOld = (Cipp) o;

                // A record that already has an id passes at the first listed CIPP. For a new
                // record, a cancelled old one is skipped while the new one is not cancelled. Any
                // old one still active, or a new cancelled one next to an old cancelled one,
                // fails.
                if(cippNew.getIdentificador() != null) {
                    return true;
                }
                // For example, two old CIPPs both cancelled and a new Não record gives true, while
                // any old CIPP with cancelado 0 gives false.
                if(cippOld.getCancelado() == 1 && cippNew.getCancelado() == 0) {
                    continue;
                }

                if((cippOld.getCancelado() == 1 && cippNew.getCancelado() == 1)) {
                    return false;
                }
                if((cippOld.getCancelado() == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void clearOSAndVeiculo() {
        // Clears the order finder and the client and vehicle fields of the Cadastro tab. The
        // technical data, dates and photos are left as they are.
        this.pnlOrdemInspecao.clear();

        this.txtNomeCliente.clear();
        this.txtCnpjCliente.clear();
        this.txtEspecieVeiculo.clear();
        this.txtCorVeiculo.clear();
        this.txtAnoFabricacaoVeiculo.clear();
        this.txtCatPotCil.clear();
        this.txtRenavam.clear();
        this.txtChassi.clear();
        this.txtMarcaModeloVeiculo.clear();
        this.txtCombustivelVeiculo.clear();
        this.txtPbt.clear();
        this.txtCmt.clear();
        this.txtPeso.clear();
        this.txtNumeroEixos.clear();
        this.txtLotacao.clear();
        this.txtPlaca.clear();



    }

    private String findProcessoRelatorio(Nodo nodoAux) {

        // Walks all report options and keeps the process of the last one whose node equals the
        // given node. No match returns the empty string.
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String processo = "";

        for(OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            if(nodoAux.equals(o.getNodo())) {
                processo = o.getProcesso();
            }
        }
        return processo;
    }

    private String findRevisaoRelatorio(Nodo nodoAux) {

        // Same walk as findProcessoRelatorio, returning the revision of the last matching option
        // or the empty string.
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String revisao = "";

        for(OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            if(nodoAux.equals(o.getNodo())) {
                revisao = o.getRevisao();
            }
        }
        return revisao;
    }

    @Override
    public void print() throws ExceptionService {

        // Opens the shared report frame with a single Individual panel at 700 by 500. Nothing from
        // the current record is passed to it here.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();

        relatorio.putPanel("Individual", new IndividualCippFrame());
        relatorio.setSize(700, 500);
        relatorio.setVisible(true);

    }
}

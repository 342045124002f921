/*
 * Edits one packing record (EmbalagemProducao) in a Swing panel. The operator fills it by scanning
 * item bar codes one at a time, or by choosing a product and typing quantities for each of its
 * grade/colour rows, while the panel keeps running totals of weight, volume and quantity. The base
 * panel's lifecycle drives the flow: afterShow loads the box combo, newAction and editAction
 * prepare the widgets, screenToCurrentObject builds a new record from them, isValidBeforeSave
 * checks it, and confirmAction saves it and prints a label through a BI report. State shared
 * across these steps is the usuario and dataAtualizacao fields and the live item objects held in
 * tblItensExpedicao. afterShow must fill cmbCaixa before any item can be added, because
 * isValidAddProduto refuses to add items while no box is selected.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.OrdemServicoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.OrdemServicoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * The panel is its own listener. It gets item events from both radio buttons and from cmbCaixa,
 * action events from txtCodigo and the two order buttons, and focus events from txtCodigo; the
 * registrations are made in initFields. The Contato before-edit and before-confirm hooks are
 * implemented here as well.
 */
public class EmbalagemProducaoFrame extends BasePanel implements AfterShow, Confirm, ItemListener, Edit, ActionListener, FocusListener, New, ContatoBeforeEdit, ContatoBeforeConfirm {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Codes written to opcaoCaixa: INDIVIDUAL is 0 and LOTE is 2. The comparisons unbox the
     * record's Short value. A stored value other than 0 or 2 leaves both radio buttons in whatever
     * state they already had when a record is shown.
     */
    private short INDIVIDUAL = 0;
    private short LOTE = 2;
    /**
     * The user shown on screen and written into the saved record. It starts as the logged user, is
     * replaced by the loaded record's user, and is reset to the logged user by clearScreen.
     */
    private Usuario usuario;
    /**
     * Copied from the loaded record and written back unchanged by screenToCurrentObject, so the
     * rebuilt object carries the value that was read. It is null for new records and after
     * clearScreen.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form EmbalagemProducaoFrame
     */
    public EmbalagemProducaoFrame() {
        // The order matters. The widgets must exist before initTable swaps their table models,
        // before initUsuario writes into the user fields, and before initFields registers
        // listeners on them.
        initComponents();
        initTable();
        initUsuario();
        initFields();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the widget tree. Every control sits inside contatoPanel6, which becomes the only
        // tab of contatoTabbedPane1.
        groupOpcaoVolume = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblItensExpedicao = new contato.swing.ContatoTable();
        txtCodigo = new contato.swing.ContatoTextField();
        jLabel4 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        ckcLacrarCaixa = new contato.swing.ContatoCheckBox();
        txtUsuario = new contato.swing.ContatoLongTextField();
        jLabel7 = new contato.swing.ContatoLabel();
        txtUsuarioNome = new contato.swing.ContatoTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbIndividual = new contato.swing.ContatoRadioButton();
        rdbLote = new contato.swing.ContatoRadioButton();
        jLabel9 = new contato.swing.ContatoLabel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        txtVolume = new contato.swing.ContatoDoubleTextField();
        jLabel6 = new contato.swing.ContatoLabel();
        cmbCaixa = new contato.swing.ContatoComboBox();
        jLabel3 = new contato.swing.ContatoLabel();
        txtPesoLiquido = new contato.swing.ContatoDoubleTextField();
        jLabel5 = new contato.swing.ContatoLabel();
        jLabel8 = new contato.swing.ContatoLabel();
        txtPesoBruto = new contato.swing.ContatoDoubleTextField();
        jLabel10 = new contato.swing.ContatoLabel();
        txtVolumeUtilizado = new contato.swing.ContatoDoubleTextField();
        txtQuantidade = new contato.swing.ContatoIntegerTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtCodigoEmbalagem = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblOrdemServico = new contato.swing.ContatoTable();
        btnPesquisarOS = new contato.swing.ContatoButton();
        btnRemoverOS = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jLabel11 = new contato.swing.ContatoLabel();
        txtCodBarrasPesquisa = new contato.swing.ContatoTextField();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataAbertura = new contato.swing.ContatoDateTimeTextField();
        txtDataEncerramento = new contato.swing.ContatoDateTimeTextField();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        btnPesqProduto = new contato.swing.ContatoSearchButton();
        txtCodProduto = new contato.swing.ContatoTextField();
        btnRemoverQuantidade = new contato.swing.ContatoButton();
        btnRemoverItem = new contato.swing.ContatoButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtQtdTotal = new contato.swing.ContatoDoubleTextField();
        pnlCentroCusto = new mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane3.setMinimumSize(new java.awt.Dimension(600, 437));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(600, 437));

        // This empty placeholder model is replaced by ItemProducaoTableModel in initTable, which
        // the constructor calls right after this method.
        tblItensExpedicao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane3.setViewportView(tblItensExpedicao);

        // One GridBagConstraints variable is reset for each component. The gridy values order the
        // rows: the search bar first, then identifier, cost centre, bar code and dates, user,
        // volume option, box data, product search, scan field, and finally the item grid.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        txtCodigo.setToolTipText("Código do Item");
        // Large font and fixed size for the scan field. Enter and loss of focus both feed its text
        // to findItemEmbalagemExpedicao.
        txtCodigo.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodigo.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodigo.setPreferredSize(new java.awt.Dimension(250, 40));
        txtCodigo.setDocument(new mentor.gui.controller.FixedLengthDocument(13));
        // Enter triggers the lookup through txtCodigoKeyPressedInternal. A successful lookup
        // clears the field, so the focus-loss lookup that follows has no code to search and only
        // re-runs validation and the total.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtCodigo, gridBagConstraints);

        jLabel4.setText("Código");
        jLabel4.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(jLabel4, gridBagConstraints);

        contatoLabel2.setText("Itens da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        // When ticked, screenToCurrentObject stamps the closing date with the current time, and
        // editAction refuses to edit the record.
        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new java.awt.Dimension(120, 18));
        ckcLacrarCaixa.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel6.add(ckcLacrarCaixa, gridBagConstraints);

        // Both user fields are read-only and are filled only by usuarioToScreen and
        // currentObjectToScreen.
        txtUsuario.setToolTipText("Identificador do Usuário");
        txtUsuario.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtUsuario, gridBagConstraints);

        jLabel7.setText("Usuario");
        jLabel7.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(jLabel7, gridBagConstraints);

        txtUsuarioNome.setToolTipText("Nome do Usuário");
        txtUsuarioNome.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtUsuarioNome, gridBagConstraints);

        // The chosen radio button decides the fill mode. Individual means scanning one bar code at
        // a time; Lote additionally allows a product search and typing quantities in the grid.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Opção do Volume"));

        groupOpcaoVolume.add(rdbIndividual);
        rdbIndividual.setText("Individual");
        rdbIndividual.setToolTipText("Marque Opção de Embalagem: Individual");
        // The action handler locks the other option through enableDisableLote. The item listener
        // added in initFields also runs controleBloqueio for the same click.
        rdbIndividual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbIndividualActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbIndividual, new java.awt.GridBagConstraints());

        groupOpcaoVolume.add(rdbLote);
        rdbLote.setText("Lote");
        rdbLote.setToolTipText("Marque Opção de Embalagem: Lote");
        rdbLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbLoteActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbLote, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        jLabel9.setText("Quantidade");
        jLabel9.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel9.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(jLabel9, gridBagConstraints);

        // Read-only. It is filled from the selected Embalagem's volume in itemStateChanged and
        // from the record in currentObjectToScreen.
        txtVolume.setToolTipText("Volume da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVolume, gridBagConstraints);

        jLabel6.setText("Volume");
        jLabel6.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel6.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel6, gridBagConstraints);

        // Its model is set only in afterShow, from every stored Embalagem.
        cmbCaixa.setToolTipText("Selecione uma Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCaixa, gridBagConstraints);

        jLabel3.setText("Embalagem");
        jLabel3.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel3, gridBagConstraints);

        txtPesoLiquido.setToolTipText("Peso Líquido da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPesoLiquido, gridBagConstraints);

        jLabel5.setText("Peso Liquido");
        jLabel5.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Peso Bruto");
        jLabel8.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel8.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel8, gridBagConstraints);

        txtPesoBruto.setToolTipText("Peso Bruto da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPesoBruto, gridBagConstraints);

        jLabel10.setText("Volume ut.");
        jLabel10.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel10.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel10, gridBagConstraints);

        // Accumulates product volume on each scan and is read-only, so the running sum cannot be
        // typed over.
        txtVolumeUtilizado.setToolTipText("Volume Utilizado da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVolumeUtilizado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoPanel3, gridBagConstraints);

        // Multiplier for each scan, reset to 1 by newAction and editAction. controleBloqueio
        // enables it only in Lote mode.
        txtQuantidade.setToolTipText("Quantidade de Itens");
        txtQuantidade.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtQuantidade.setMinimumSize(new java.awt.Dimension(120, 40));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(120, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtQuantidade, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Dt. Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        // Not editable. It shows the record's own bar code, and screenToCurrentObject writes the
        // text back unchanged.
        txtCodigoEmbalagem.setEditable(false);
        txtCodigoEmbalagem.setToolTipText("Código de Barras da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtCodigoEmbalagem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 350));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 350));

        // Placeholder model, replaced by OrdemServicoTableModel in initTable.
        tblOrdemServico.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblOrdemServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        // Neither order button gets a listener here; initFields registers the panel, and
        // actionPerformed dispatches on the event source.
        btnPesquisarOS.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarOS.setText("Pesquisar");
        btnPesquisarOS.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarOS.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 105, 3, 0);
        contatoPanel6.add(btnPesquisarOS, gridBagConstraints);

        btnRemoverOS.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverOS.setText("Remover");
        btnRemoverOS.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverOS.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 0, 0);
        contatoPanel6.add(btnRemoverOS, gridBagConstraints);

        jLabel11.setText("Cód. de barras pesquisa");
        jLabel11.setMinimumSize(new java.awt.Dimension(170, 15));
        jLabel11.setPreferredSize(new java.awt.Dimension(170, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel11, gridBagConstraints);

        txtCodBarrasPesquisa.setToolTipText("Código do Item");
        txtCodBarrasPesquisa.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodBarrasPesquisa.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodBarrasPesquisa.setPreferredSize(new java.awt.Dimension(250, 40));
        txtCodigo.setDocument(new FixedLengthDocument(13));
        // Enter runs the record search by bar code. This field is only for searching and is not
        // part of the record.
        txtCodBarrasPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodBarrasPesquisaKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodBarrasPesquisa, gridBagConstraints);

        // Prints the label for whatever record is current, the same path confirmAction uses after
        // a save.
        contatoButton1.setText("Imprimir Etiqueta");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        contatoPanel1.add(contatoButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        contatoLabel4.setText("Dt. Encerramento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Código da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        txtDataAbertura.setMinimumSize(new java.awt.Dimension(140, 18));
        txtDataAbertura.setPreferredSize(new java.awt.Dimension(140, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDataAbertura, gridBagConstraints);

        txtDataEncerramento.setMinimumSize(new java.awt.Dimension(140, 18));
        txtDataEncerramento.setPreferredSize(new java.awt.Dimension(140, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataEncerramento, gridBagConstraints);

        contatoLabel6.setText("Cód. Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        btnPesqProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnPesqProduto, gridBagConstraints);

        // Leaving the product code field with non-blank text runs findProduto, which adds grade
        // rows for that product.
        txtCodProduto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel4.add(txtCodProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel6.add(contatoPanel4, gridBagConstraints);

        // Prompts for an amount and subtracts it from the selected row's quantity.
        btnRemoverQuantidade.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverQuantidade.setText("Remover Quantidade");
        btnRemoverQuantidade.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemoverQuantidade.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemoverQuantidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(btnRemoverQuantidade, gridBagConstraints);

        btnRemoverItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItem.setText("Remover Item");
        btnRemoverItem.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemoverItem.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemoverItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(btnRemoverItem, gridBagConstraints);

        contatoLabel7.setText("Qtd. Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Sum of every grid quantity, kept current by calcularQtdTotal.
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtQtdTotal, gridBagConstraints);

        // Cost-centre picker. isValidBeforeSave makes a selection mandatory.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(pnlCentroCusto, gridBagConstraints);

        contatoTabbedPane1.addTab("Embalagem Individual", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        txtCodigoKeyPressedInternal(evt);
    }//GEN-LAST:event_txtCodigoKeyPressed

    private void txtCodBarrasPesquisaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodBarrasPesquisaKeyPressed
        // Only Enter starts the search; other keys just edit the text.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCodBarrasPesquisaActionPerformed();
        }
    }//GEN-LAST:event_txtCodBarrasPesquisaKeyPressed

    private void txtCodProdutoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodProdutoFocusLost
        txtCodProdutoFocusLost();
    }//GEN-LAST:event_txtCodProdutoFocusLost

    private void btnPesqProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqProdutoActionPerformed
        btnPesqProdutoActionPerformed();
    }//GEN-LAST:event_btnPesqProdutoActionPerformed

    /**
     * Once a mode is chosen, enableDisableLote disables the other radio button, so the choice
     * cannot be switched from these handlers.
     */
    private void rdbIndividualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbIndividualActionPerformed
        enableDisableLote();

    }//GEN-LAST:event_rdbIndividualActionPerformed

    private void rdbLoteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbLoteActionPerformed
        enableDisableLote();
    }//GEN-LAST:event_rdbLoteActionPerformed

    /**
     * Button-triggered print; the same method runs after a successful save.
     */
    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        imprimirEtiqueta();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void btnRemoverQuantidadeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverQuantidadeActionPerformed
        btnRemoverQuantidadeActionPerformed();
    }//GEN-LAST:event_btnRemoverQuantidadeActionPerformed

    private void btnRemoverItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverItemActionPerformed
        btnRemoverItemActionPerformed();
    }//GEN-LAST:event_btnRemoverItemActionPerformed

    /**
     * Registers the panel as listener on the controls whose events it handles and marks the
     * computed fields read-only, so volume, used volume, dates and the total can only change
     * through code.
     */
    private void initFields() {
        rdbIndividual.addItemListener(this);
        rdbLote.addItemListener(this);
        txtVolume.setReadOnly();
        cmbCaixa.setReadWriteDontUpdate();
        cmbCaixa.addItemListener(this);
        txtCodigo.addActionListener(this);
        txtCodigo.addFocusListener(this);
        txtVolumeUtilizado.setReadOnly();
        btnPesquisarOS.addActionListener(this);
        btnRemoverOS.addActionListener(this);
        //coloca para conseguir enxergar a tecla TAB
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
        // The same key set, built from this panel's forward traversal keys plus TAB, is applied to
        // both scan fields.
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setDontController();
        txtDataAbertura.setReadOnly();
        txtDataEncerramento.setReadOnly();
        contatoButton1.setDontController();
        txtQtdTotal.setReadOnly();
    }

    /**
     * An anonymous subclass overrides setValueAt to recalculate txtQtdTotal after each cell edit.
     * Without it, quantities typed in the grid in Lote mode would not reach the total until the
     * next scan or removal.
     */
    private void initTable() {
        tblItensExpedicao.setReadWrite();
        tblItensExpedicao.setModel(new ItemProducaoTableModel(new ArrayList<ItemEmbalagemProducao>()) {
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularQtdTotal();
            }
        });
        tblItensExpedicao.setColumnModel(new ItemProducaoColumnModel());
        // The order table starts empty. Its rows are OrdemServicoProdLinhaProd objects saved as
        // the record's order list.
        tblOrdemServico.setReadWrite();
        tblOrdemServico.setModel(new OrdemServicoTableModel(new ArrayList()));
        tblOrdemServico.setColumnModel(new OrdemServicoColumnModel());
    }

    @Override
    public void clearScreen() {
        // After the base clear, the user is reset to the logged one, the mode selection is
        // dropped, and the search field is prefilled with today's date in ddMMyy. Those six
        // characters are the prefix that txtCodBarrasPesquisaActionPerformed keeps when it pads
        // the rest of a search code.
        super.clearScreen();
        usuario = null;
        initUsuario();
        groupOpcaoVolume.clearSelection();
        txtCodBarrasPesquisa.setText(DateUtil.dateToStr(new Date(), "ddMMyy"));
        // Select-all on focus is turned off so the date prefix is not selected and typed over when
        // the operator starts entering the rest of the code.
        txtCodBarrasPesquisa.setSelectAllOnFocusGained(false);
        dataAtualizacao = null;
    }

    private void initUsuario() {
        // Takes the user from StaticObjects. When that returns null, usuarioToScreen leaves the
        // fields as they are.
        usuario = StaticObjects.getUsuario();
        usuarioToScreen();
    }

    private void usuarioToScreen() {
        // A null user leaves both text fields untouched, so they can still show an earlier user.
        if (usuario != null) {
            txtUsuario.setLong(usuario.getIdentificador());
            txtUsuarioNome.setText(usuario.getPessoa().getNome());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing happens when there is no current object. The mapping below is the reverse of
        // screenToCurrentObject.
        if (currentObject != null) {
            EmbalagemProducao vo = (EmbalagemProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbCaixa.setSelectedItem(vo.getEmbalagem());
            // The item rows are loaded from a new list built from the record's collection, so the
            // grid holds its own list of the same item objects.
            tblItensExpedicao.addRows(new ArrayList<ItemEmbalagemProducao>(vo.getItemEmbalagemProducao()), false);
            // A null option clears the group. A value of 0 or 2 selects the matching button.
            if (vo.getOpcaoCaixa() != null) {
                if (vo.getOpcaoCaixa() == INDIVIDUAL) {
                    rdbIndividual.setSelected(true);
                } else if (vo.getOpcaoCaixa() == LOTE) {
                    rdbLote.setSelected(true);
                }
            } else {
                groupOpcaoVolume.clearSelection();
            }
            txtCodigoEmbalagem.setText(vo.getCodigoBarras());
            ckcLacrarCaixa.setSelectedFlag(vo.getLacraEmbalagem());
            txtPesoBruto.setDouble(vo.getPesoBruto());
            txtPesoLiquido.setDouble(vo.getPesoLiquido());
            txtVolume.setDouble(vo.getVolume());
            txtVolumeUtilizado.setDouble(vo.getVolumeUtilizado());
            txtDataAbertura.setDate(vo.getDataAbertura());
            txtDataEncerramento.setDate(vo.getDataFechamento());
            txtQtdTotal.setDouble(vo.getQtdTotalItens());
            if (vo.getUsuario() != null) {
                txtUsuario.setLong(vo.getUsuario().getIdentificador());
                txtUsuarioNome.setText(vo.getUsuario().getPessoa().getNome());
            }
            tblOrdemServico.addRows(vo.getOrdemServico(), false);
            // The record's user replaces the field. If the record has none, usuario becomes null
            // and usuarioToScreen leaves the text fields showing what the preceding block or
            // earlier code put there.
            usuario = vo.getUsuario();
            usuarioToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            // Kept so that the next screenToCurrentObject writes this same value back into the
            // rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCentroCusto.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of updating the loaded one. Fields not
        // copied here are not carried over from the loaded record.
        EmbalagemProducao vo = new EmbalagemProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmbalagem((Embalagem) cmbCaixa.getSelectedItem());
        vo.setVolumeUtilizado(txtVolumeUtilizado.getDouble());
        List listaAux = new ArrayList();
        Double qtdTotal = 0.0;
        // Rows with quantity zero or below are left out of both the saved list and the saved
        // total. For grid quantities 3, 0 and -1, the saved list holds only the row with 3 and
        // qtdTotalItens is 3, while calcularQtdTotal showed 2 on screen.
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducao item = (ItemEmbalagemProducao) o;
            if (item.getQuantidade() > 0) {
                // Each kept row is pointed back at the new record so the parent link is set when
                // it is saved.
                item.setEmbalagemProducao(vo);
                listaAux.add(item);
                qtdTotal = qtdTotal + item.getQuantidade();
            }
        }
        vo.setQtdTotalItens(qtdTotal);
        // Anything other than Individual is stored as LOTE, including the case where neither
        // button is selected.
        if (rdbIndividual.isSelected()) {
            vo.setOpcaoCaixa(INDIVIDUAL);
        } else {
            vo.setOpcaoCaixa(LOTE);
        }
        vo.setCodigoBarras(txtCodigoEmbalagem.getText());
        vo.setItemEmbalagemProducao(listaAux);
        vo.setLacraEmbalagem(ckcLacrarCaixa.isSelectedFlag());
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        // This assignment is overwritten further down by setUsuario(usuario), so the saved user is
        // the one held in the usuario field.
        if (StaticObjects.getUsuario().getIdentificador() != null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }

        // The closing date is set to the current time on every rebuild while the seal flag is 1,
        // and it is cleared when the flag is unticked.
        if ((vo.getLacraEmbalagem() != null) && (vo.getLacraEmbalagem() == 1)) {
            vo.setDataFechamento(new Date());
        } else {
            vo.setDataFechamento(null);
        }
        vo.setDataAbertura(txtDataAbertura.getDate());
        vo.setVolume(txtVolume.getDouble());
        // The order list comes straight from the order table's current rows.
        vo.setOrdemServico(tblOrdemServico.getObjects());
        vo.setUsuario(usuario);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEmbalagemProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        if (rdbLote.isSelected()) {
            txtCodProduto.requestFocus();
        } else if (rdbIndividual.isSelected()) {
            txtCodBarrasPesquisa.requestFocus();
        } else {
            rdbIndividual.requestFocus();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {

        // Loads every Embalagem. An empty result blocks the screen with a FrameDependenceException
        // that links to EmbalagemFrame, and a service error is logged and rethrown as a
        // FrameDependenceException with the message appended.
        Collection ufs = null;

        try {
            ufs = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());

            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(EmbalagemFrame.class).setTexto("Primeiro, cadastre as Embalagens!"));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Embalagens." + e.getMessage());
        }

        // The combo holds every loaded Embalagem in the order returned by the service.
        DefaultComboBoxModel modelCategoria = new DefaultComboBoxModel(ufs.toArray());
        cmbCaixa.setModel(modelCategoria);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object just built by screenToCurrentObject.
        return isValidBeforeSave((EmbalagemProducao) currentObject);
    }

    /**
     * Checks run in this order: cost centre, box, at least one item, then a fabrication lot for
     * each item that needs one. The first failure shows an error, focuses the field where there is
     * one, and returns false. A grid whose rows all have quantity zero fails the item check,
     * because screenToCurrentObject dropped those rows.
     */
    public boolean isValidBeforeSave(EmbalagemProducao vo) {
        boolean value = true;
        if (vo == null) {
            return false;
        }
        value = (vo.getCentroCusto() != null);
        if (!value) {
            ContatoDialogsHelper.showError("Campo Centro Custo é Obrigatório!");
            pnlCentroCusto.requestFocus();
            return false;
        }
        value = (vo.getEmbalagem() != null);
        if (!value) {
            ContatoDialogsHelper.showError("Campo Embalagem é Obrigatório!");
            cmbCaixa.requestFocus();
            return false;
        }
        value = ((vo.getItemEmbalagemProducao() != null) && (!vo.getItemEmbalagemProducao().isEmpty()));
        if (!value) {
            ContatoDialogsHelper.showError("Item Expedição é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        value = ((vo.getItemEmbalagemProducao() != null) && (!vo.getItemEmbalagemProducao().isEmpty()));
        for (ItemEmbalagemProducao it : vo.getItemEmbalagemProducao()) {
            // A lot is required only when the product's loteUnico is set and is not 1. A product
            // with loteUnico 0 needs a lot object whose code passes
            // TextValidation.validateRequired; a product with null or 1 is skipped.
            if ((it.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (it.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != 1)) {
                if (it.getLoteFabricacao() == null) {
                    ContatoDialogsHelper.showError("Informe o Lote de fabricação para o item " + it.getGradeCor().getProdutoGrade().getProduto().getNome());
                    return false;
                } else if (!TextValidation.validateRequired(it.getLoteFabricacao().getLoteFabricacao())) {
                    ContatoDialogsHelper.showError("Informe o Lote de fabricação para o item " + it.getGradeCor().getProdutoGrade().getProduto().getNome());
                    return false;
                }

            }
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Waits two seconds before the base save. If the save throws, no label is printed.
            // Label errors are shown by imprimirEtiqueta itself and do not undo the save.
            Thread.sleep(2000);
            super.confirmAction();

            imprimirEtiqueta();
        } catch (ExceptionService ex) {
            // A failure whose message contains the constraint name UNQ1_LOTE_FABRICACAO is turned
            // into a readable duplicate-lot message. Every other ExceptionService is rethrown
            // unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
            }
            throw ex;
        } catch (InterruptedException ex) {
            logger.error(ex.getCause(), ex);
            throw new ExceptionService("Erro ao salvar Embalagem de Produção (Sleep)!");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused if any item has already been imported into production, and also when
        // the box is sealed.
        verificarCaixaImportadaProd();
        if (ckcLacrarCaixa.isSelected()) {
            throw new ExceptionService("Embalagem Lacrada! ");
        }
        // Resets the multiplier, then locks the mode buttons and the box combo, so only items can
        // change during an edit. enableDisableLote then enables the product search only in Lote
        // mode.
        txtQuantidade.setInteger(1);
        bloquearCampos(false);
        enableDisableLote();

    }

    @Override
    public void initializeObject(Object o) {
        // Ignores the parameter and initializes currentObject to depth 1. It then loads each
        // item's grade/colour, product and colour so that later code can walk
        // getGradeCor().getProdutoGrade().getProduto(), as the lot check and the scan logic do.
        initializeObject(DAOFactory.getInstance().getEmbalagemProducaoDAO(), currentObject, 1);
        EmbalagemProducao e = (EmbalagemProducao) currentObject;
        for (Object ob : e.getItemEmbalagemProducao()) {
            ItemEmbalagemProducao ei = (ItemEmbalagemProducao) ob;
            initializeObject(BaseDAO.GENERIC_DAO, ei.getGradeCor(), 0);
            initializeObject(BaseDAO.GENERIC_DAO, ei.getGradeCor().getProdutoGrade().getProduto(), 0);
            initializeObject(BaseDAO.GENERIC_DAO, ei.getGradeCor().getCor(), 0);
        }
    }

    /**
     * Both modes enable the scan field and disable the two weight fields. Only the multiplier
     * differs: it is disabled for Individual and enabled for Lote. With no mode selected, nothing
     * changes.
     */
    public void controleBloqueio() {
        if (rdbIndividual.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtPesoLiquido.setEnabled(false);
            txtQuantidade.setEnabled(false);
        } else if (rdbLote.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtPesoLiquido.setEnabled(false);
            txtQuantidade.setEnabled(true);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Events are ignored unless the base panel allows actions.
        if (isAllowAction()) {
            if (e.getSource().equals(rdbIndividual)) {
                changedIndividual();
            } else if (e.getSource().equals(rdbLote)) {
                changedLote();
            } else if (e.getSource().equals(cmbCaixa)) {
                // Choosing a box copies its volume into txtVolume and resets the gross weight to
                // the box's own weight. Scans then add product weight on top. After the first
                // successful scan the combo is disabled, so a later box change cannot overwrite
                // the weight already accumulated.
                Embalagem emb = ((Embalagem) cmbCaixa.getSelectedItem());
                if (emb != null) {
                    txtVolume.setDouble(emb.getVolume());
                    txtPesoBruto.setDouble(emb.getPeso());
                }
            }
        }
    }

    private void imprimirEtiqueta() {
        // Works on the stored current object, not on the widgets, so unsaved screen changes are
        // not printed. It returns without a message when the PCP options or their BI report are
        // not configured.
        EmbalagemProducao emb = (EmbalagemProducao) currentObject;
        if (emb == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de produção.");
            return;
        }
        if (StaticObjects.getOpcoesPCP() == null || StaticObjects.getOpcoesPCP().getBusinessIntelligence() == null) {
            return;
        }

        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getBusinessIntelligence() != null) {
            try {
                imprimirBIEtiqueta(emb, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void changedIndividual() {
        controleBloqueio();
    }

    private void changedLote() {
        controleBloqueio();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(cmbCaixa)) {
            findItemEmbalagemExpedicao();
        } else if (e.getSource().equals(btnPesquisarOS)) {
            findOrdemServicoProducao();
        } else if (e.getSource().equals(btnRemoverOS)) {
            deleteOrdemServicoProducao();
        }
    }

    /**
     * Returns the grid row to which a scan should add quantity. An existing row matches when its
     * grade equals the grade of the bar-code record, or when its grade's bar code equals the
     * scanned text ignoring case, so repeated scans add to one row. Otherwise a new row with
     * quantity 0 is added to the grid and returned, and the caller adds the scanned amount. Null
     * is returned after an error dialog for an inactive product, or for a product whose
     * entradaSaida is not 1.
     */
    private ItemEmbalagemProducao findItemComunicadoProducao(String codBarras, CodigoBarrasEmbProducao codBarrasEmbProd) throws ExceptionService, GradeCorNotFoundException {
        //valida se já não existe na tabela
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducao vo = (ItemEmbalagemProducao) o;
            if (codBarrasEmbProd != null && codBarrasEmbProd.getGradeCor().equals(vo.getGradeCor())) {
                return vo;
            }
            if (vo.getGradeCor().getCodigoBarras().equalsIgnoreCase(codBarras)) {
                return vo;
            }
        }

        ItemEmbalagemProducao vo = new ItemEmbalagemProducao();
        vo.setDataLancamento(new Date());
        GradeCor gc = null;
        // A bar-code record supplies its own grade. Otherwise the text is looked up as a grade bar
        // code, which throws GradeCorNotFoundException when there is no match.
        if (codBarrasEmbProd != null) {
            gc = codBarrasEmbProd.getGradeCor();
        } else {
            gc = ProdutoUtilities.findGradeCorCodigoBarras(codBarras);
        }

        if (gc.getProdutoGrade().getProduto().getAtivo() == 0) {
            DialogsHelper.showError("O produto informado está inativo.");
            return null;
        }

        if (gc.getProdutoGrade().getProduto().getEntradaSaida() == 1) {
            vo.setGradeCor(gc);
            vo.setQuantidade(0.0);
            // The row is added to the grid before it has a quantity. The caller changes this same
            // object, so the grid shows the new amount after its repaint.
            tblItensExpedicao.addRow(vo);
            return vo;
        }
        DialogsHelper.showError("O produto informado não pode ser caracterizado como entrada.");
        return null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Prepares a new record: multiplier 1, opening time now, no mode selected, and the logged
        // user. With the group cleared, neither enableDisableLote call changes any control.
        txtQuantidade.setInteger(1);
        txtDataAbertura.setDate(new Date());
        enableDisableLote();
        groupOpcaoVolume.clearSelection();
        initUsuario();
        enableDisableLote();
    }

    /**
     * Called only with false here. It disables both mode buttons and the box combo so the mode and
     * box cannot change once items exist or during an edit.
     */
    private void bloquearCampos(boolean b) {
        rdbIndividual.setEnabled(b);
        rdbLote.setEnabled(b);
        cmbCaixa.setEnabled(b);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the scan field runs the same lookup as pressing Enter.
        if (e.getSource().equals(txtCodigo)) {
            findItemEmbalagemExpedicao();
        }
    }

    private void findOrdemServicoProducao() {
        // Opens the finder for production-line orders. A null or empty selection changes nothing.
        List ordens = (List) FinderFrame.find(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        if (ordens != null && !ordens.isEmpty()) {
            addOrdensToTable(ordens);
        }
    }

    /**
     * Copies the selected orders and appends them all to the order table.
     */
    private void addOrdensToTable(List ordens) {
        boolean show = false;
        List dados = new ArrayList();
        for (Object o : ordens) {
            OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) o;
            dados.add(os);
        }
        if (show) {
            DialogsHelper.showError("Algumas OS não foram adicionadas, pois já existe na tabela uma OS com o mesmo produto.");
        }
        tblOrdemServico.addRows(dados, true);

    }

    private void deleteOrdemServicoProducao() {
        // Removes the selected order rows; the saved record's order list then lacks them.
        tblOrdemServico.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void txtCodigoKeyPressedInternal(KeyEvent k) {
        if (k.getKeyCode() == KeyEvent.VK_ENTER) {
            findItemEmbalagemExpedicao();
        }
    }

    private void txtCodBarrasPesquisaActionPerformed() {
        try {
            // The search runs only when the base panel's current state is 0; otherwise an error is
            // shown.
            if (getCurrentState() == 0) {
                String cod = txtCodBarrasPesquisa.getText();
                // Codes must be at least 7 characters. Codes shorter than 14 keep their first six
                // characters, and the rest is padded with zeros to eight characters by
                // ToolString.completaZeros, giving 14 characters. For example, the 9-character
                // text ABCDEF123 keeps ABCDEF and pads 123 to eight characters. Codes of 14 or
                // more are searched as typed.
                if (cod.length() > 6) {
                    if (cod.length() < 14) {
                        String pref = cod.substring(0, 6);
                        String sufix = cod.substring(6);
                        sufix = ToolString.completaZeros(sufix, 8, true);
                        cod = pref + sufix;
                    }
                    // Matching records become the browse list and the first is shown. The field is
                    // then rewritten with the padded code whether or not anything was found.
                    List embs = (List) Service.simpleFindByCriteria(getDAO(), "codigoBarras", cod, 0, null, true);
                    if (embs != null && !embs.isEmpty()) {
                        setList(embs);
                        first();
                    } else {
                        DialogsHelper.showError("Embalagem não encontrada.");
                    }
                    txtCodBarrasPesquisa.setText(cod);
                } else {
                    DialogsHelper.showError("Tamanho do código inválido. Deve possuir no mínimo 7 caracteres.");
                }
            } else {
                DialogsHelper.showError("O status da tela não permite esta pesquisa.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Embalagem.");
        }
    }

    private void txtCodProdutoFocusLost() {
        // Blank text is ignored, so tabbing through an empty field triggers no lookup.
        if (txtCodProduto.getText() != null && txtCodProduto.getText().trim().length() > 0) {
            findProduto(txtCodProduto.getText());
        }
    }

    private void findAndShowGrades(Produto p) {
        try {
            // Only the first ProdutoGrade returned for the product is used. Its grade/colour rows
            // are loaded and passed to convertGrades.
            List pr = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoGradeDAO(), "produto", p, 0, null, false);
            if (pr != null && pr.size() > 0) {
                ProdutoGrade pg = (ProdutoGrade) pr.get(0);
                initializeObject(BaseDAO.GENERIC_DAO, pg, 1);
                convertGrades(pg.getGradesCores());
            } else {
                DialogsHelper.showError("Produto sem grades.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grade do produto.");
        }
        // Runs after both success and error, so the total always matches the grid.
        calcularQtdTotal();
    }

    private boolean isValidAddProduto() {
        // Both a box and a mode must be chosen before any item can be added. This is checked first
        // by both the scan path and the product path.
        if (cmbCaixa.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro selecione o tipo de embalagem.");
            cmbCaixa.requestFocus();
            return false;
        }
        if (!rdbIndividual.isSelected() && !rdbLote.isSelected()) {
            DialogsHelper.showError("Primeiro selecione o tipo de caixa.");
            rdbIndividual.requestFocus();
            return false;
        }
        return true;
    }

    private void findItemEmbalagemExpedicao() {
        if (isValidAddProduto()) {
            // The amount added equals the multiplier times the bar-code record's quantity, or
            // times 1 when the code is a plain grade bar code. With multiplier 3 and a record
            // quantity of 12, the row grows by 36.
            String codBarras = txtCodigo.getText().trim();
            if (codBarras != null && codBarras.trim().length() > 0) {
                try {
                    CodigoBarrasEmbProducao codBarrasEmbProd = findCodigoBarrasEmbProducao(codBarras);
                    ItemEmbalagemProducao i = findItemComunicadoProducao(codBarras, codBarrasEmbProd);
                    Double quantidade = 1.0;
                    if (codBarrasEmbProd != null) {
                        quantidade = codBarrasEmbProd.getQuantidade();
                    }
                    if (i != null) {
                        i.setQuantidade(i.getQuantidade() + (txtQuantidade.getInteger() * quantidade));

                        // Weight and volume grow by the product's unit weight or volume times the
                        // bar-code quantity, without the multiplier. With unit weight 0.5 and
                        // quantity 12, both weight fields rise by 6 whatever the multiplier is.
                        txtPesoBruto.setDouble(txtPesoBruto.getDouble() + (i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * quantidade));
                        txtPesoLiquido.setDouble(txtPesoLiquido.getDouble() + (i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * quantidade));
                        txtVolumeUtilizado.setDouble(txtVolumeUtilizado.getDouble() + (i.getGradeCor().getProdutoGrade().getProduto().getVolume() * quantidade));
                        txtCodigo.clear();
                        tblItensExpedicao.repaint();
                        // After the first successful scan, the mode buttons and box combo are
                        // locked.
                        bloquearCampos(false);
                    } else {
                        // A null row means findItemComunicadoProducao has already rejected the
                        // product. This message follows, and the field is cleared and refocused
                        // for the next scan.
                        DialogsHelper.showError("Não existe esse item nas Ordens de Serviço informadas.");
                        txtCodigo.clear();
                        txtCodigo.requestFocus();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (GradeCorNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
            // Recomputed whenever validation passes, even when the field was empty.
            calcularQtdTotal();
        }
    }

    private void findProduto(String text) {
        if (isValidAddProduto()) {
            try {
                // A null product ends the lookup without a message. Not-found, inactive and
                // service failures are caught below and shown as dialogs.
                Produto p = ProdutoUtilities.findProduto(text);
                if (p == null) {
                    return;
                }
                // Only entradaSaida equal to 0 is rejected here; a null value lets the product
                // through.
                if (p.getEntradaSaida() != null && p.getEntradaSaida() == 0) {
                    DialogsHelper.showError("O produto informado não pode ser caracterizado como entrada.");
                    return;
                }
                findAndShowGrades(p);
                // Focus moves to the grid so quantities can be typed into the new rows.
                tblItensExpedicao.requestFocus();
            } catch (ProdutoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void btnPesqProdutoActionPerformed() {
        // Calls findProduto with null instead of the text of txtCodProduto. All the checks in
        // findProduto still apply.
        findProduto(null);
    }

    private void convertGrades(List<GradeCor> gradesCores) {
        // Days are compared by formatting each date with DateUtil's default pattern and parsing it
        // back, for both today and each row's launch date.
        Date dataDia = DateUtil.strToDate(DateUtil.dateToStr(new Date()));
        for (Object o : gradesCores) {
            GradeCor g = (GradeCor) o;
            // Grades marked as principal (gradePrincipal 1) never get a row.
            if (g.getGradePrincipal() != null && g.getGradePrincipal() == 1) {
                continue;
            }
            initializeObject(BaseDAO.GENERIC_DAO, g, 1);
            boolean b = false;
            for (Object oc : tblItensExpedicao.getObjects()) {
                ItemEmbalagemProducao vo = (ItemEmbalagemProducao) oc;
                Date dataEmbalagem = DateUtil.strToDate(DateUtil.dateToStr(vo.getDataLancamento()));
                // A grade gets a new zero-quantity row unless a row for it was launched today. A
                // row from an earlier day does not count, so the same grade can appear once per
                // day.
                if (vo.getGradeCor().equals(g) && dataDia.equals(dataEmbalagem)) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                ItemEmbalagemProducao vo = new ItemEmbalagemProducao();
                vo.setGradeCor(g);
                vo.setQuantidade(0.0);
                vo.setDataLancamento(new Date());
                tblItensExpedicao.addRow(vo);
            }
        }
    }

    private void enableDisableLote() {
        // Individual disables the product search and grid quantity editing and disables the Lote
        // button. Lote enables them and disables the Individual button. With neither selected,
        // nothing changes.
        if (rdbIndividual.isSelected()) {
            enableProduto(false);
            rdbLote.setEnabled(false);
        } else if (rdbLote.isSelected()) {
            enableProduto(true);
            rdbIndividual.setEnabled(false);
        }
    }

    private void enableProduto(boolean b) {
        txtCodProduto.setEnabled(b);
        btnPesqProduto.setEnabled(b);
        ((ItemProducaoTableModel) tblItensExpedicao.getModel()).setEditQuantidade(b);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // Reapplies the mode-based enabling before the base edit starts.
        enableDisableLote();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
    }

    private void btnRemoverQuantidadeActionPerformed() {
        // Does nothing without a selected row or with blank input. Any value that fails to parse
        // shows "Valor inválido".
        ItemEmbalagemProducao it = (ItemEmbalagemProducao) tblItensExpedicao.getSelectedObject();
        if (it != null) {
            String text = DialogsHelper.showInputDialog("Informe a quantidade a ser removida", "Mensagem");
            if (text != null && text.trim().length() > 0) {
                try {
                    Double f = new Double(text);
                    // The subtraction has no lower bound, so a row can go below zero; such rows
                    // are left out when saving. The weight and volume fields are not changed here.
                    it.setQuantidade(it.getQuantidade() - f);
                    calcularQtdTotal();
                    tblItensExpedicao.repaint();
                } catch (Exception ex) {
                    DialogsHelper.showError("Valor inválido.");
                }
            }
        }
    }

    private void btnRemoverItemActionPerformed() {
        // Removes the selected rows and recomputes the total. The weight and volume fields keep
        // their accumulated values.
        tblItensExpedicao.deleteSelectedRowsFromStandardTableModel(true);
        calcularQtdTotal();
    }

    /**
     * Sums every row, including zero and negative ones, unlike the total computed in
     * screenToCurrentObject. For rows 3, 0 and -1 it shows 2.
     */
    private void calcularQtdTotal() {
        Double aux = 0.0;
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducao i = (ItemEmbalagemProducao) o;
            aux = aux + i.getQuantidade();
        }
        txtQtdTotal.setDouble(aux);
    }

    private void findOldDataUser() {
        if (usuario != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("usuario", usuario);
                HashMap h = (HashMap) ServiceFactory.getEmbalagemProducaoService().execute(r, "findDataOldEmbProd");
                if (h != null) {
                    pnlCentroCusto.setCurrentObject((CentroCusto) h.get("centroCusto"));
                    pnlCentroCusto.currentObjectToScreen();
                    Embalagem e = (Embalagem) h.get("embalagem");
                    cmbCaixa.setSelectedItem(e);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o histórico de utilização para o usuário logado.");
            }
        }
    }

    private void verificarCaixaImportadaProd() throws ExceptionService {
        // Runs before editing. Any item linked to a production record blocks the edit with an
        // ExceptionService.
        EmbalagemProducao e = (EmbalagemProducao) currentObject;
        if (e != null) {
            for (Object o : e.getItemEmbalagemProducao()) {
                ItemEmbalagemProducao i = (ItemEmbalagemProducao) o;
                if (i.getItemComProducao() != null) {
                    throw new ExceptionService("Existem itens que já foram importados para a produção.");
                }
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused when any item came from a production notice, and the message names
        // that notice's identifier. The current object is used without a null check.
        EmbalagemProducao e = (EmbalagemProducao) currentObject;
        for (ItemEmbalagemProducao item : e.getItemEmbalagemProducao()) {
            if (item.getItemComProducao() != null) {
                throw new ExceptionService("Não é possível excluir essa embalagem, pois ela foi gerada a partir de um Comunicado de Produção!\nComunicado de Produção: " + item.getItemComProducao().getComunicadoProducao().getIdentificador());
            }
        }
        super.deleteAction();
    }

    private void imprimirBIEtiqueta(EmbalagemProducao emb, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            // The record and the default parameters of the logged company and user are given to
            // the BI's additional-data builder. The record is also passed under the key DADOS to
            // the report generator.
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{emb, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});
            HashMap h = new HashMap();
            h.put("DADOS", emb);
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
            // The generated report is sent directly to the printer named in the BI configuration.
            // Reflection and build errors are logged and shown, not thrown.
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getNomeImpressora());
        } catch (ExceptionReflection | ExceptionBuildBI e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao gerar etiqueta.\n" + e.getMessage());
        }
    }

    /**
     * Looks up the exact scanned text as a bar code with a preset quantity. On a service error it
     * logs, shows the message and returns null, so the caller falls back to treating the text as a
     * plain grade bar code.
     */
    private CodigoBarrasEmbProducao findCodigoBarrasEmbProducao(String codigoBarras) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCodigoBarrasEmbProducao().getVOClass());
            bc.and().equal("codigoBarras", codigoBarras);
            return (CodigoBarrasEmbProducao) Service.executeSearchUniqueResult(bc);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnPesqProduto;
    private contato.swing.ContatoButton btnPesquisarOS;
    private contato.swing.ContatoButton btnRemoverItem;
    private contato.swing.ContatoButton btnRemoverOS;
    private contato.swing.ContatoButton btnRemoverQuantidade;
    private contato.swing.ContatoCheckBox ckcLacrarCaixa;
    /**
     * After the first scan or at the start of an edit it is disabled by bloquearCampos, which
     * keeps the box weight and volume consistent with the items.
     */
    private contato.swing.ContatoComboBox cmbCaixa;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoButtonGroup groupOpcaoVolume;
    private contato.swing.ContatoLabel jLabel10;
    private contato.swing.ContatoLabel jLabel11;
    private contato.swing.ContatoLabel jLabel3;
    private contato.swing.ContatoLabel jLabel4;
    private contato.swing.ContatoLabel jLabel5;
    private contato.swing.ContatoLabel jLabel6;
    private contato.swing.ContatoLabel jLabel7;
    private contato.swing.ContatoLabel jLabel8;
    private contato.swing.ContatoLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame pnlCentroCusto;
    /**
     * Paired with rdbLote in groupOpcaoVolume. The selected button decides the saved opcaoCaixa
     * value and which inputs are enabled.
     */
    private contato.swing.ContatoRadioButton rdbIndividual;
    private contato.swing.ContatoRadioButton rdbLote;
    /**
     * Its rows are the live ItemEmbalagemProducao objects. Scans and removals change them in
     * place, and screenToCurrentObject links the rows with positive quantity to the rebuilt
     * record.
     */
    private contato.swing.ContatoTable tblItensExpedicao;
    private contato.swing.ContatoTable tblOrdemServico;
    private contato.swing.ContatoTextField txtCodBarrasPesquisa;
    private contato.swing.ContatoTextField txtCodProduto;
    private contato.swing.ContatoTextField txtCodigo;
    private contato.swing.ContatoTextField txtCodigoEmbalagem;
    private contato.swing.ContatoDateTimeTextField txtDataAbertura;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTimeTextField txtDataEncerramento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtPesoBruto;
    private contato.swing.ContatoDoubleTextField txtPesoLiquido;
    private contato.swing.ContatoDoubleTextField txtQtdTotal;
    /**
     * Scan multiplier. It is read as an integer in findItemEmbalagemExpedicao and applies only to
     * quantity, not to weight or volume.
     */
    private contato.swing.ContatoIntegerTextField txtQuantidade;
    private contato.swing.ContatoLongTextField txtUsuario;
    private contato.swing.ContatoTextField txtUsuarioNome;
    private contato.swing.ContatoDoubleTextField txtVolume;
    private contato.swing.ContatoDoubleTextField txtVolumeUtilizado;
    // End of variables declaration//GEN-END:variables
}

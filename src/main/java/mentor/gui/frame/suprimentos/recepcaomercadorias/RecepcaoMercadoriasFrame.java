/*
 * Drives the goods-receipt screen. The user picks a supplier billing unit, and the screen lists
 * that supplier's open purchase-order lines that still have balance. The user types received
 * quantities per grade, and a third-party invoice is built from those quantities and shown in an
 * embedded invoice panel. Saving rebuilds the reception from the tables, sets each touched order
 * to closed or partially received, validates, creates titles when none exist, records
 * order-versus-invoice divergence observations and persists everything in one utility call. State
 * is shared through the selected supplier unit, the user and timestamp fields, and the embedded
 * invoice frame, whose current object table edits rebuild or clear.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CriticasRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteFabRecepcaoXML;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObsCriticasRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira.LiberacaoFinanceiraNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.LiberacaoQualidadeNFTeceirosFrame;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.GradeItemRecepcaoColumnModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.GradeItemRecepcaoTableModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.ItemRecepcaoColumnModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.ItemRecepcaoTableModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.ObsCriticaColumnModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.ObsCriticaTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.nota.NotaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaTerceiros;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Screen panel for one goods reception. The implemented interfaces let the surrounding framework
 * call newAction, editAction and afterShow, deliver tab-change events, show the options menu and
 * offer the four liberation links. editAction always throws, so a saved reception can only be
 * viewed, deleted or navigated from.
 */
public class RecepcaoMercadoriasFrame extends BasePanel implements New, AfterShow, Edit, ChangeListener, OptionMenuClass, LinkedClass {

    /**
     * Supplier billing unit that the listed order items and the generated invoice belong to. It is
     * set by the supplier lookup or from a loaded invoice. While it is null, opening the invoice
     * tab does not build an invoice.
     */
    private UnidadeFatFornecedor unidadeFatForn;
    /**
     * User recorded on the reception. It is filled from the loaded record or from the logged user
     * in newAction, and screenToCurrentObject falls back to the logged user when it is still null.
     */
    private Usuario usuario;
    /**
     * Update timestamp carried from the loaded record into each rebuilt value object, so saving
     * the same record keeps it; clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Embedded invoice editor shown in the Nota Fiscal tab. Its current object is the single
     * invoice this screen reads on save, and edits in the item and grade tables rebuild or clear
     * it.
     */
    private NotaFiscalTerceirosFrame notaFiscalTerceirosFrame = new NotaFiscalTerceirosFrame();

    private static Logger logger = Logger.getLogger(RecepcaoMercadoriasFrame.class);

    /**
     * When true, selecting the invoice tab builds the invoice whatever the screen state is; the
     * constructor starts it false and only the setter changes it.
     */
    private boolean recepcaoOnLine;

    /**
     * Order matters here: the widgets must exist before their properties are set, and initTables
     * replaces the placeholder table models installed by the layout code.
     */
    public RecepcaoMercadoriasFrame() {
        initComponents();
        initPropertiesComponents();
        initTables();
        notaFiscalTerceirosFrame.disableFornecedor();
        setRecepcaoOnLine(false);
    }

    /**
     * Builds every widget and places it on a grid layout. The tables get throwaway four-column
     * models here that initTables replaces, so real columns are defined in the column model
     * classes, not in this method.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        groupFretePorConta = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        lblData = new ContatoLabel();
        txtData = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        txtNomeUsuario = new ContatoTextField();
        lblUsuario = new ContatoLabel();
        tabbedDadosRecepcao = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItensRecepcao = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblGradeItemRecepcao = new ContatoTable();
        pnlNota = new ContatoScrollPane();
        jScrollPane4 = new JScrollPane();
        tblObsCriticas = new ContatoTable();
        lblIdentificadorFornecedor = new ContatoLabel();
        txtIdentificadorFornecedor = new ContatoLongTextField();
        lblNomeFornecedor = new ContatoLabel();
        txtNomeFornecedor = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        btnPesquisarFornecedor = new ContatoSearchButton();
        btnAcessarNota = new ContatoButton();
        btnImportarNota = new ContatoButton();
        chcNotaImportada = new ContatoCheckBox();

        // The tabbed pane spans the lower area and takes all extra space through its weights; the
        // header fields sit in the grid rows above it.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblData.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNomeUsuario, gridBagConstraints);

        lblUsuario.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblUsuario, gridBagConstraints);

        tabbedDadosRecepcao.setMinimumSize(new Dimension(800, 600));
        tabbedDadosRecepcao.setPreferredSize(new Dimension(800, 600));
        jScrollPane2.setMinimumSize(new Dimension(452, 220));
        jScrollPane2.setPreferredSize(new Dimension(452, 220));
        // Placeholder model only; initTableItensRec installs the real item table model and column
        // model afterwards.
        tblItensRecepcao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Mouse presses on the items table go to the popup handler, which reacts only to the right
        // button.
        tblItensRecepcao.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblItensRecepcaoMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblItensRecepcao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        tblGradeItemRecepcao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblGradeItemRecepcao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // Tab order is relied upon: stateChanged sends the user back to index 0, the items tab,
        // when the invoice cannot be built.
        tabbedDadosRecepcao.addTab("Itens", contatoPanel2);
        tabbedDadosRecepcao.addTab("Nota Fiscal", pnlNota);

        jScrollPane4.setMinimumSize(new Dimension(452, 220));
        jScrollPane4.setPreferredSize(new Dimension(452, 220));
        tblObsCriticas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblObsCriticas.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblObsCriticasMousePressed(evt);
            }
        });
        jScrollPane4.setViewportView(tblObsCriticas);

        tabbedDadosRecepcao.addTab("Críticas", jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(tabbedDadosRecepcao, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblIdentificadorFornecedor, gridBagConstraints);

        // Leaving the supplier id field runs the supplier lookup, which also reloads the open
        // purchase-order items.
        txtIdentificadorFornecedor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdentificadorFornecedorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtIdentificadorFornecedor, gridBagConstraints);

        lblNomeFornecedor.setText("Nome do Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblNomeFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 3, 0, 0);
        add(txtNomeFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // The search button runs the same lookup as leaving the id field, but passes a null id.
        btnPesquisarFornecedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesquisarFornecedor, gridBagConstraints);

        // Opens the saved reception's invoice in its own screen. initPropertiesComponents takes
        // this button out of the screen-state control, so it stays usable while a record is only
        // being viewed.
        btnAcessarNota.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnAcessarNota.setText("Acessar Nota");
        btnAcessarNota.setMinimumSize(new Dimension(130, 20));
        btnAcessarNota.setPreferredSize(new Dimension(130, 20));
        btnAcessarNota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcessarNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(btnAcessarNota, gridBagConstraints);

        btnImportarNota.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnImportarNota.setText("Importar Nota");
        btnImportarNota.setMinimumSize(new Dimension(130, 20));
        btnImportarNota.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnImportarNota, gridBagConstraints);

        // Read-only marker. When it is checked, criarEsetarNfTerceiros does not rebuild the
        // invoice from the order items.
        chcNotaImportada.setText("Nota importada por XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(chcNotaImportada, gridBagConstraints);

    }// </editor-fold>

    /**
     * The generated listeners delegate to the parameterless handlers below, which keeps the event
     * wiring apart from the screen logic.
     */
    private void txtIdentificadorFornecedorFocusLost(java.awt.event.FocusEvent evt) {
        txtIdentificadorFornecedorFocusLost();
    }

    private void btnPesquisarFornecedorActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarFornecedorActionPerformed();
    }

    private void btnAcessarNotaActionPerformed(java.awt.event.ActionEvent evt) {
        btnAcessarNotaActionPerformed();
    }

    /**
     * Item table presses pass the event on, so the handler can read the mouse button and the click
     * position for the popup.
     */
    private void tblItensRecepcaoMousePressed(java.awt.event.MouseEvent evt) {
        tblPedidosMouseClickedAct(evt);
    }

    private void tblObsCriticasMousePressed(java.awt.event.MouseEvent evt) {

    }

    public void initializeObject(Object currentObject) {

    }

    public void print() {

    }

    /**
     * Copies a loaded reception into the widgets. When it has an invoice, that invoice goes to the
     * embedded frame, and the supplier fields come from the invoice's billing unit instead of a
     * lookup, so the open-order table is not reloaded while a record is viewed.
     */
    public void currentObjectToScreen() {
        RecepcaoMercadorias vo = (RecepcaoMercadorias) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtData.setDate(vo.getDataEntradaSaida());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            tblItensRecepcao.addRows(vo.getItemRecepcao(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            // The user name is shown only when a user is attached. The field keeps the same user,
            // so screenToCurrentObject writes it back on save.
            usuario = vo.getUsuario();
            if (usuario != null) {
                txtNomeUsuario.setText(vo.getUsuario().getPessoa().getNome());
            }
            if (vo.getNotaFiscalTerceiros() != null) {
                getNotaFiscalTerceirosFrame().setCurrentObject(vo.getNotaFiscalTerceiros());
                getNotaFiscalTerceirosFrame().currentObjectToScreen();
                // The supplier unit is read back from the embedded frame after that frame has
                // taken the invoice, and is then pushed to the supplier fields.
                setUnidadeFatForn(((NotaFiscalTerceiros) getNotaFiscalTerceirosFrame().getCurrentObject()).getUnidadeFatFornecedor());
                unidadeFatFornToScreen();
            }
            // Stored critique observations are listed read-only alongside the items.
            tblObsCriticas.addRows(vo.getObsCriticas(), false);
        }
    }

    /**
     * Builds the reception items from the table rows. Each item keeps only its grades with a
     * quantity above zero, is linked to the reception, and is dropped when no grade qualifies.
     * Example: an item whose grades hold 0, 3 and 2 keeps two grades, while an item with only zero
     * grades is left out of the saved reception.
     */
    private List getItensRecepcao(RecepcaoMercadorias vo) {
        List ob = tblItensRecepcao.getObjects();
        List aux = new ArrayList();

        for (Object o : ob) {
            ItemRecepcaoMercadorias i = (ItemRecepcaoMercadorias) o;
            List grades = new ArrayList();
            for (Object a : i.getGradeItemRecMercadorias()) {
                GradeItemRecepcaoMercadorias gi = (GradeItemRecepcaoMercadorias) a;
                // Back-references are set only on grades that will be saved; zero grades are
                // discarded, not stored.
                if (gi.getQuantidade() > 0) {
                    gi.setItemRecepcaoMercadoria(i);
                    grades.add(gi);

                }
            }
            i.setRecepcaoMercadoria(vo);
            i.setGradeItemRecMercadorias(grades);
            if (!grades.isEmpty()) {
                aux.add(i);
            }
        }
        return aux;

    }

    /**
     * Collects the distinct purchase orders behind the reception items, loads each order and its
     * lines through the order DAO, then sets each order's status from the received totals. Each
     * item is expected to carry an order line, because the order is reached through it.
     */
    private List getOrdensCompra(List itensRec) throws ExceptionService {
        List aux = new ArrayList();
        for (Object o : itensRec) {
            ItemRecepcaoMercadorias i = (ItemRecepcaoMercadorias) o;
            // List.contains uses the order's equals, so an order reached from several items is
            // added only once.
            if (!aux.contains(i.getItemOrdemCompra().getOrdemCompra())) {
                aux.add(i.getItemOrdemCompra().getOrdemCompra());
            }
        }
        for (Object o : aux) {
            OrdemCompra oc = (OrdemCompra) o;
            // Orders and their line collections are initialized before fecharOrdemCompras walks
            // their lines and earlier receptions.
            Service.initialize(DAOFactory.getInstance().getOrdemCompraDAO(), oc, 1);
            Service.initialize(DAOFactory.getInstance().getOrdemCompraDAO(), oc.getItemOrdemCompra(), 1);
        }

        aux = fecharOrdemCompras(aux, itensRec);
        return aux;
    }

    /**
     * Maps each line of the given order to a received quantity. It starts from the totals of
     * receptions already attached to the line, then adds the quantities of this reception's items
     * that point to the same order, matched by order identifier. Example: a line with earlier
     * receptions of 4 and 2 plus 3 in this reception maps to 9.
     */
    private HashMap<ItemOrdemCompra, Double> getMapOCGradeQtd(OrdemCompra ord, List<ItemRecepcaoMercadorias> itens) {
        HashMap<ItemOrdemCompra, Double> h = new HashMap<ItemOrdemCompra, Double>();
        for (ItemOrdemCompra ob : ord.getItemOrdemCompra()) {
            ItemOrdemCompra item = (ItemOrdemCompra) ob;
            double qtd = 0f;
            for (ItemRecepcaoMercadorias itemRecepcaoMercadoria : item.getItemRecepcaoMercadorias()) {
                qtd += itemRecepcaoMercadoria.getQuantidadeTotal();
            }
            h.put(item, qtd);
        }

        // Only items whose order identifier equals this order's identifier add to the map, so
        // lines of other orders in the same reception are ignored here.
        for (ItemRecepcaoMercadorias item : itens) {
            if (item.getItemOrdemCompra().getOrdemCompra().getIdentificador().equals(ord.getIdentificador())) {
                h.put(item.getItemOrdemCompra(), h.get(item.getItemOrdemCompra()) + item.getQuantidadeTotal());
            }
        }
        return h;
    }

    /**
     * Sets each order's status to closed when every line's received total reaches its ordered
     * total, and to partially received otherwise; it returns the same orders. Example: lines
     * ordered 10 and 5 with received 10 and 3 give partial, and received 10 and 5 give closed. An
     * order with no lines is marked closed, because the flag starts true.
     */
    private List fecharOrdemCompras(List ordens, List<ItemRecepcaoMercadorias> itensRec) {

        List aux = new ArrayList();

        for (Object o : ordens) {
            OrdemCompra ord = (OrdemCompra) o;
            HashMap<ItemOrdemCompra, Double> data = getMapOCGradeQtd(ord, itensRec);
            boolean temp = true;
            for (ItemOrdemCompra it : data.keySet()) {
                // Once a line falls short, the flag stays false; the ternary amounts to and-ing
                // each comparison into the running flag.
                temp = it.getQuantidadeTotal() <= data.get(it) && temp ? true : false;
            }
            if (temp) {
                ord.setStatusOrdemCompra(StaticObjects.getOpcoesCompraSuprimentos().getStatusOCFechada());
            } else {
                ord.setStatusOrdemCompra(StaticObjects.getOpcoesCompraSuprimentos().getStatusOCRecepParc());
            }
            aux.add(ord);
        }

        return aux;
    }

    /**
     * Rebuilds the reception value object from the screen on each call instead of editing the
     * loaded one. The company is always the logged company, and the registration date defaults to
     * now. When there is an invoice, its entry date overrides the date field. Order statuses are
     * set only when the embedded frame already holds an invoice.
     */
    public void screenToCurrentObject() {
        RecepcaoMercadorias vo = new RecepcaoMercadorias();
        // An identifier is copied only when the field has text, so a new reception goes out
        // without one; both branches set the same company.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        if (txtDataCadastro.getDate() != null) {
            vo.setDataCadastro(txtDataCadastro.getDate());
        } else {
            vo.setDataCadastro(new Date());
        }

        // Falls back to the logged user. The user is attached only when it has an identifier, so
        // an unsaved user leaves the field empty.
        if (usuario == null) {
            usuario = StaticObjects.getUsuario();
        }
        if (usuario.getIdentificador() != null) {
            vo.setUsuario(usuario);
        }
        vo.setItemRecepcao(getItensRecepcao(vo));
        // Order statuses are set only when an invoice exists. A failure is shown and logged but
        // does not stop the build, so in that case the orders stay unset on the object.
        if (getNotaFiscalTerceirosFrame().getCurrentObject() != null) {
            try {
                vo.setOrdemCompra(getOrdensCompra(vo.getItemRecepcao()));
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao fechar ordens de compra.");
                logger.error(ex.getMessage());
            }
            // The embedded frame copies its own widgets back into its invoice only when at least
            // one item will be saved.
            if (vo.getItemRecepcao() != null && !vo.getItemRecepcao().isEmpty()) {
                getNotaFiscalTerceirosFrame().screenToCurrentObject();
            }
        }

        vo.setNotaFiscalTerceiros((NotaFiscalTerceiros) getNotaFiscalTerceirosFrame().getCurrentObject());
        vo.setDataEntradaSaida(txtData.getDate());
        // The invoice's entry date overrides the screen date, so on any saved reception with an
        // invoice the two dates are equal.
        if (vo.getNotaFiscalTerceiros() != null) {
            vo.setDataEntradaSaida(vo.getNotaFiscalTerceiros().getDataEntrada());
        }
        currentObject = vo;
    }

    /**
     * Besides the base clearing, resets the identifier, user and update timestamp and empties the
     * embedded invoice. The supplier unit and the item tables are left as they are.
     */
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
        usuario = null;
        dataAtualizacao = null;
        getNotaFiscalTerceirosFrame().setCurrentObject(null);
        getNotaFiscalTerceirosFrame().clearScreen();
    }

    /**
     * Runs the checks in this order: registration date, supplier on the invoice, presence of the
     * invoice, at least one item with a quantity, then the embedded frame's own validation of the
     * invoice. The first failure shows a message, focuses a field and returns false. Only the
     * missing-invoice case also clears currentObject.
     */
    public boolean isValidBeforeSave() {
        RecepcaoMercadorias vo = (RecepcaoMercadorias) currentObject;

        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataCadastro());
        if (!retValue) {
            DialogsHelper.showError("Data de cadastro é obrigatório.");
            txtData.requestFocus();
            return false;
        }

        // The supplier check is skipped when there is no invoice; the next check catches that
        // case.
        if (vo.getNotaFiscalTerceiros() != null) {
            retValue = TextValidation.validateRequired(vo.getNotaFiscalTerceiros().getUnidadeFatFornecedor());
            if (!retValue) {
                DialogsHelper.showError("Informe o Fornecedor.");
                txtIdentificadorFornecedor.requestFocus();
                return false;
            }
        }

        retValue = vo.getNotaFiscalTerceiros() != null;
        if (!retValue) {
            DialogsHelper.showError("Informe os dados da Nota Fiscal.");
            txtIdentificadorFornecedor.requestFocus();
            currentObject = null;
            return false;
        }

        // getItensRecepcao has already dropped zero-quantity items, so an empty list means no
        // quantity was typed.
        retValue = !vo.getItemRecepcao().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe as quantidades dos itens recepcionados.");
            txtIdentificadorFornecedor.requestFocus();
            return false;
        }
        // The embedded frame must hold this same invoice before its validation runs, because that
        // validation reads the frame's own current object.
        getNotaFiscalTerceirosFrame().setCurrentObject(vo.getNotaFiscalTerceiros());
        boolean ret = getNotaFiscalTerceirosFrame().isValidBeforeSave();
        if (ret == false) {
            return false;
        }

        return retValue;
    }

    /**
     * Rebuilds the invoice from the current order items and shows it in the embedded frame, unless
     * the invoice came from XML. Each checked failure is logged and shown in a dialog, and the
     * embedded frame is left as it was. A null result from getNotaFiscalTerceiros also leaves the
     * frame untouched.
     */
    private void criarEsetarNfTerceiros() {
        if (!chcNotaImportada.isSelected()) {
            try {
                NotaFiscalTerceiros n = getNotaFiscalTerceiros();
                if (n != null) {
                    getNotaFiscalTerceirosFrame().setCurrentObject(n);
                    getNotaFiscalTerceirosFrame().currentObjectToScreen();
                }
            } catch (ExceptionParametrizacaoCtbRequisicaoNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoICMS ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao criar a Nota Fiscal de Terceiros.\n" + ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao criar a Nota Fiscal de Terceiros." + ex.getMessage());
            } catch (ExceptionCalculoPisCofins ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Produces a fresh invoice from the embedded frame's widgets plus the order data, or null when
     * verificaOrdensAtencipadas rejects the current rows. Header terms come from the first order
     * with a received quantity. The informed totals are zeroed, and the items are then built from
     * every table row.
     */
    private NotaFiscalTerceiros getNotaFiscalTerceiros() throws ExceptionService,
            NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoIPI,
            ExceptionCalculoPisCofins, ExceptionModeloFiscalNotFound,
            ExceptionParametrizacaoCtbRequisicaoNotFound {
        if (verificaOrdensAtencipadas()) {
            getNotaFiscalTerceirosFrame().screenToCurrentObject();
            NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) getNotaFiscalTerceirosFrame().getCurrentObject();
            OrdemCompra base = getOrdemCompraBase();
            // Transport, freight type, payment terms, company and instalments come from that first
            // order. The emission date keeps any date already on the invoice, and the entry and
            // competence dates are set to now.
            if (base != null) {
                notaFiscalTerceiros.setTransportador(base.getTransportador());
                notaFiscalTerceiros.setTipoFrete(base.getTipoFrete());
                notaFiscalTerceiros.setCondicoesPagamento(base.getCondicaoPagamento());
                notaFiscalTerceiros.setDataEmissao(getDataEmissao(base.getDataEmissao(), notaFiscalTerceiros));
                notaFiscalTerceiros.setDataEntrada(new Date());
                notaFiscalTerceiros.setDataCompetencia(new Date());
                notaFiscalTerceiros.setEmpresa(base.getEmpresa());
                notaFiscalTerceiros.setParcelas(base.getParcelas());
                // The payment means follows the order's payment terms when they define one, and
                // the financial options default otherwise.
                if ((notaFiscalTerceiros.getCondicoesPagamento() != null)
                        && (notaFiscalTerceiros.getCondicoesPagamento().getMeioPagamento() != null)) {
                    notaFiscalTerceiros.setMeioPagamento(notaFiscalTerceiros.getCondicoesPagamento().getMeioPagamento());
                } else {
                    notaFiscalTerceiros.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
                }
            }
            notaFiscalTerceiros.setDataCadastro(new Date());
            // The values holder is created when missing, then each informed total is set to zero,
            // so totals left from an earlier build are not passed to the tax calculation.
            if (notaFiscalTerceiros.getValoresNfTerceiros() == null) {
                notaFiscalTerceiros.setValoresNfTerceiros(new ValoresNfTerceiros());
            }
            notaFiscalTerceiros.getValoresNfTerceiros().setValorDescontoInf(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorDespAcessoriaInf(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorFreteInf(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorSeguroInf(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorFreteCtrc(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorIpiInf(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorTotalInf(0.0);
            notaFiscalTerceiros.getValoresNfTerceiros().setValorAgregadoInf(0.0);
            // The company copied from the order above is replaced here by the logged company.
            notaFiscalTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());

            // The prestation state and city come from the supplier unit's address, so the unit
            // needs an address with a city.
            notaFiscalTerceiros.setUnidadeFatFornecedor(getUnidadeFatForn());
            notaFiscalTerceiros.setUfPrestacao(
                    notaFiscalTerceiros.getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
            notaFiscalTerceiros.setCidadePrestacao(
                    notaFiscalTerceiros.getUnidadeFatFornecedor().getEndereco().getCidade());
            notaFiscalTerceiros.setIndicadorEmitente((short) 1);

            // All table rows are passed; criarItensNota itself skips items with no received
            // quantity.
            criarItensNota(tblItensRecepcao.getObjects(), notaFiscalTerceiros);
            return notaFiscalTerceiros;
        }
        return null;
    }

    /**
     * Turns each reception item with a positive quantity into an invoice item, numbered from 1
     * across the included items only. The fiscal and the forecast tax calculations then run over
     * the whole list before it is attached to the invoice. Example: rows with quantities 0, 5 and
     * 2 give items numbered 1 and 2 and an item count of 2.
     */
    private void criarItensNota(List itens, NotaFiscalTerceiros nota) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI,
            ExceptionCalculoPisCofins, ExceptionModeloFiscalNotFound, ExceptionParametrizacaoCtbRequisicaoNotFound {
        List objects = new ArrayList();
        int numeroItem = 1;
        for (Object o : itens) {
            ItemRecepcaoMercadorias it = (ItemRecepcaoMercadorias) o;
            if (it.getQuantidadeTotal() > 0) {
                ItemNotaTerceiros i = new ItemNotaTerceiros();
                i.setNotaFiscalTerceiros(nota);

                // The order line's fiscal model is used when it has one. Otherwise the first model
                // that matches the line's operation nature and product, the supplier's state, tax
                // ids, category and free-zone flag, and the logged company is used.
                if (it.getItemOrdemCompra().getModeloFiscal() == null) {
                    ModeloFiscal m = CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal(
                            it.getItemOrdemCompra().getNaturezaOperacao(),
                            it.getItemOrdemCompra().getProduto(),
                            nota.getUnidadeFatFornecedor().getEndereco().getCidade().getUf(),
                            nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj(),
                            nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst(),
                            nota.getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(),
                            nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                            StaticObjects.getLogedEmpresa());
                    i.setModeloFiscal(m);
                } else {
                    i.setModeloFiscal(it.getItemOrdemCompra().getModeloFiscal());
                }
                // Whether the item generates financial entries follows the chosen fiscal model.
                i.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());

                // getItemNotaFiscal fills values, tax settings and grades. The grades must exist
                // before the stock centre is chosen below, because the partner is read from the
                // first grade.
                i = getItemNotaFiscal(it, i, nota.getEmpresa(), nota.getDataCompetencia());
                Pessoa parceiro = null;
                // The partner is taken only from the first grade's third-party stock; with no
                // grades, no third-party stock or no partner it stays null.
                if (!i.getGrade().isEmpty()) {
                    if (((GradeItemNotaTerceiros) i.getGrade().get(0)).getEstoqueTerceiros() != null) {
                        if (((GradeItemNotaTerceiros) i.getGrade().get(0)).getEstoqueTerceiros().getPessoaParceiro() != null) {
                            parceiro = ((GradeItemNotaTerceiros) i.getGrade().get(0)).getEstoqueTerceiros().getPessoaParceiro();
                        }
                    }
                }
                // The entry stock centre is resolved from the line's operation nature, the
                // partner, the invoice company and the product.
                CentroEstoque cen = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getCentroEstoqueEntrada(it.getItemOrdemCompra().getNaturezaOperacao(), parceiro, nota.getEmpresa(), it.getItemOrdemCompra().getProduto());
                i.setCentroEstoque(cen);
                if (i.getModeloFiscal().getModeloFiscalPisCofins() != null) {
                    i.setNaturezaBCCredito(i.getModeloFiscal().getModeloFiscalPisCofins().getNaturezaBCCredito());
                }
                i.setNumeroItem(numeroItem);
                numeroItem++;
                objects.add(i);
            }
        }
        // The informed item count equals the number of included items, not the number of table
        // rows.
        nota.setNumeroItensInf(objects.size());
        // Fiscal taxes are computed from the zeroed informed totals. Each not-apportion flag
        // counts as true only when the invoice holds exactly 1; null counts as false.
        CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(nota.getDataEntrada(),
                objects, nota.getUnidadeFatFornecedor(), nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                nota.getValoresNfTerceiros().getValorFreteInf(),
                nota.getValoresNfTerceiros().getValorFreteCtrc(),
                nota.getValoresNfTerceiros().getValorSeguroInf(),
                nota.getValoresNfTerceiros().getValorDescontoInf(),
                nota.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                nota.getValoresNfTerceiros().getValorAgregadoInf(),
                nota.getValoresNfTerceiros().getValorIcmsInf(),
                nota.getValoresNfTerceiros().getValorIpiInf(),
                nota.getValoresNfTerceiros().getValorTotalInf(),
                nota.getNaoRatearVlrAcess() != null && nota.getNaoRatearVlrAcess() == 1 ? true : false,
                nota.getNaoRatearVlrFrete() != null && nota.getNaoRatearVlrFrete() == 1 ? true : false,
                nota.getNaoRatearVlrSeguro() != null && nota.getNaoRatearVlrSeguro() == 1 ? true : false,
                nota.getNaoRatearVlrDesconto() != null && nota.getNaoRatearVlrDesconto() == 1 ? true : false,
                nota.getNaoRatearVlrAgregado() != null && nota.getNaoRatearVlrAgregado() == 1 ? true : false,
                StaticObjects.getEmpresaContabil(), 0.0);

        // The forecast calculation receives the same arguments, so fiscal and forecast values
        // start from identical inputs.
        CalculosImpPrevNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(nota.getDataEntrada(),
                objects, nota.getUnidadeFatFornecedor(), nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                nota.getValoresNfTerceiros().getValorFreteInf(),
                nota.getValoresNfTerceiros().getValorFreteCtrc(),
                nota.getValoresNfTerceiros().getValorSeguroInf(),
                nota.getValoresNfTerceiros().getValorDescontoInf(),
                nota.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                nota.getValoresNfTerceiros().getValorAgregadoInf(),
                nota.getValoresNfTerceiros().getValorIcmsInf(),
                nota.getValoresNfTerceiros().getValorIpiInf(),
                nota.getValoresNfTerceiros().getValorTotalInf(),
                nota.getNaoRatearVlrAcess() != null && nota.getNaoRatearVlrAcess() == 1 ? true : false,
                nota.getNaoRatearVlrFrete() != null && nota.getNaoRatearVlrFrete() == 1 ? true : false,
                nota.getNaoRatearVlrSeguro() != null && nota.getNaoRatearVlrSeguro() == 1 ? true : false,
                nota.getNaoRatearVlrDesconto() != null && nota.getNaoRatearVlrDesconto() == 1 ? true : false,
                nota.getNaoRatearVlrAgregado() != null && nota.getNaoRatearVlrAgregado() == 1 ? true : false,
                StaticObjects.getEmpresaContabil(), 0.0);

        nota.setItemNotaTerceiros(objects);
    }

    /**
     * DAO that the base screen uses for this record; getItemNotaFiscal also passes it when
     * initializing the fiscal model.
     */
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRecepcaoMercadoriasDAO();
    }

    /**
     * The date field takes the first focus.
     */
    public void getFirstFocus() {
        txtData.requestFocus();
    }

    /**
     * Marks the derived fields read-only, mounts the invoice frame inside the Nota Fiscal tab and
     * registers this panel as the tab listener that builds the invoice.
     */
    private void initPropertiesComponents() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtNomeFornecedor.setReadOnly();
        txtNomeUsuario.setReadOnly();
        pnlNota.setViewportView(getNotaFiscalTerceirosFrame());
        chcNotaImportada.setReadOnly();
        btnAcessarNota.setDontController();
        tabbedDadosRecepcao.addChangeListener(this);
    }

    /**
     * Only a positive id runs the lookup. Row 0 of the items table is then selected, so the
     * selection listener fills the grade table.
     */
    private void txtIdentificadorFornecedorFocusLost() {
        if (txtIdentificadorFornecedor.getLong() != null && txtIdentificadorFornecedor.getLong() > 0) {
            findUnidadeFatForn(txtIdentificadorFornecedor.getLong());
            tblItensRecepcao.setSelectRows(0, 0);
        }
    }

    /**
     * Looks up the supplier billing unit for the id, shows it and loads the supplier's open order
     * items. A supplier that is not found clears the supplier fields and both tables. An inactive
     * supplier only shows a message and leaves the previous state. A service error, including the
     * case with no open orders, is shown after the unit may already have been set and the tables
     * cleared.
     */
    private void findUnidadeFatForn(Long aLong) {
        try {
            setUnidadeFatForn(FornecedorUtilities.findUnidadeFatFornecedor(aLong));
            unidadeFatFornToScreen();
            findOrdensCompra();
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor não encontrado.");
            clearFornecedor();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo.");
        }
    }

    /**
     * Shows the unit's supplier id and the text "supplier name / unit description"; a null unit
     * clears the supplier state and the tables.
     */
    public void unidadeFatFornToScreen() {
        if (getUnidadeFatForn() != null) {
            txtIdentificadorFornecedor.setLong(getUnidadeFatForn().getFornecedor().getIdentificador());
            txtNomeFornecedor.setText(getUnidadeFatForn().getFornecedor().getPessoa().getNome() + " / " + getUnidadeFatForn().getDescricao());
        } else {
            clearFornecedor();
        }
    }

    /**
     * Resets the unit and both item tables together, because the items belong to the chosen
     * supplier.
     */
    private void clearFornecedor() {
        setUnidadeFatForn(null);
        tblItensRecepcao.clear();
        tblGradeItemRecepcao.clear();
        txtIdentificadorFornecedor.clear();
        txtNomeFornecedor.clear();
    }

    /**
     * Asks the order service for the open order items of a supplier; findOrdensCompra casts each
     * returned element to an order line.
     */
    public static List findOrdemComprasAbertas(Fornecedor fornecedor) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("fornecedor", fornecedor);
        List aux = (List) ServiceFactory.getOrdemCompraService().execute(request, OrdemCompraService.FIND_ORDEM_COMPRAS_ABERTAS);
        return aux;
    }

    /**
     * Clears both tables, then fills the items table with one row per open order line that still
     * has balance. An empty result is raised as a service error with a user message, and the catch
     * below logs it and rethrows it with the same message.
     */
    private void findOrdensCompra() throws ExceptionService {
        if (getUnidadeFatForn() != null) {
            try {
                clearTables();
                List objects = findOrdemComprasAbertas(getUnidadeFatForn().getFornecedor());
                if ((objects != null) && (objects.size() > 0)) {
                    tblItensRecepcao.addRows(convertItens(objects), false);
                } else {
                    throw new ExceptionService("Nenhuma Ordem de Compra aberta para este Fornecedor.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    private void clearTables() {
        tblItensRecepcao.clear();
        tblGradeItemRecepcao.clear();
    }

    /**
     * Passes a null id and leaves the choice to the supplier lookup utility.
     */
    private void btnPesquisarFornecedorActionPerformed() {
        findUnidadeFatForn(null);
    }

    /**
     * Replaces the placeholder models of the item, grade and critique tables with their real
     * models.
     */
    private void initTables() {
        initTableOrdemCompra();
        initTableItensRec();
        initTableGradesRec();
        initTableObsCriticas();
    }

    private void initTableOrdemCompra() {

    }

    /**
     * Single selection keeps the grade table tied to one item. Each edit of an item cell rebuilds
     * the invoice through criarEsetarNfTerceiros.
     */
    private void initTableItensRec() {
        tblItensRecepcao.setGetOutTableLastCell(false);
        tblItensRecepcao.setProcessFocusFirstCell(false);
        tblItensRecepcao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblItensRecepcao.setModel(new ItemRecepcaoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                criarEsetarNfTerceiros();
            }
        });
        tblItensRecepcao.setColumnModel(new ItemRecepcaoColumnModel());
        // Each selection change refills the grade table from the selected item's grade list; a
        // cleared selection leaves the previous grades displayed.
        tblItensRecepcao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ItemRecepcaoMercadorias i = (ItemRecepcaoMercadorias) tblItensRecepcao.getSelectedObject();
                if (i != null) {
                    tblGradeItemRecepcao.addRows(i.getGradeItemRecMercadorias(), false);
                }
            }
        });
        tblItensRecepcao.setDontController();
    }

    /**
     * Grade edits clear the embedded invoice instead of rebuilding it. The invoice must be
     * rebuilt, for example by reopening the invoice tab, before it shows the new quantities.
     */
    private void initTableGradesRec() {
        tblGradeItemRecepcao.setModel(new GradeItemRecepcaoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                getNotaFiscalTerceirosFrame().setCurrentObject(null);
            }
        });
        tblGradeItemRecepcao.setColumnModel(new GradeItemRecepcaoColumnModel());
        tblGradeItemRecepcao.setReadWrite();
    }

    /**
     * Critique observations are shown read-only; they are produced only in confirmAction.
     */
    private void initTableObsCriticas() {
        tblObsCriticas.setModel(new ObsCriticaTableModel(new ArrayList()));
        tblObsCriticas.setColumnModel(new ObsCriticaColumnModel());
        tblObsCriticas.setReadOnly();
    }

    /**
     * Wraps each open order line in a new reception item with one zero-quantity grade per order
     * grade. The item is kept only when at least one of its grades still has balance. A null list
     * gives an empty result.
     */
    private List convertItens(List objects) {
        List aux = new ArrayList();
        if (objects != null) {
            for (Object obj : objects) {
                ItemOrdemCompra io = (ItemOrdemCompra) obj;
                ItemRecepcaoMercadorias i = new ItemRecepcaoMercadorias();
                i.setItemOrdemCompra(io);
                i.setGradeItemRecMercadorias(getGradesItemRecepcao(io.getGradeItemOrdemCompra(), i));
                if (hasSaldo(i.getGradeItemRecMercadorias())) {
                    aux.add(i);
                }
            }
        }

        return aux;
    }

    /**
     * Returns true as soon as one grade has a remaining quantity above zero; an empty grade list
     * gives false.
     */
    private Boolean hasSaldo(List<GradeItemRecepcaoMercadorias> grades) {
        for (GradeItemRecepcaoMercadorias grade : grades) {
            if (getQuantidadeRestanteBaixar(grade) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The remaining quantity of a grade is its ordered quantity minus what the order service
     * reports as already received. Example: ordered 12 and received 9 leave 3. A service failure
     * is logged and counted as 0, which hides the item unless another of its grades has balance.
     */
    private Double getQuantidadeRestanteBaixar(GradeItemRecepcaoMercadorias vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeRecepcao", vo);
            Double qtd = (Double) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_QTD_RECEPCIONADA);
            return vo.getGradeItemOrdemCompra().getQuantidade() - qtd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return 0.0;
    }

    /**
     * Creates one reception grade per order grade. All start at quantity 0, so nothing counts as
     * received until the user types a quantity.
     */
    private List getGradesItemRecepcao(List aux, ItemRecepcaoMercadorias item) {
        List a = new ArrayList();
        for (Object o : aux) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            // Each order grade is initialized through the generic DAO before the new grade refers
            // to it.
            initializeObject(BaseDAO.GENERIC_DAO, g, 2);
            GradeItemRecepcaoMercadorias gm = new GradeItemRecepcaoMercadorias();
            gm.setItemRecepcaoMercadoria(item);
            gm.setGradeItemOrdemCompra(g);
            gm.setQuantidade(0.0);
            a.add(gm);
        }
        return a;
    }

    /**
     * Prepares a new reception with the logged user and today's date; the supplier and the tables
     * are filled later by the supplier lookup.
     */
    public void newAction() throws ExceptionService {
        usuario = StaticObjects.getUsuario();
        if (usuario != null) {
            txtNomeUsuario.setText(usuario.getPessoa().getNome());
        }
        txtData.setDate(new Date());
    }

    /**
     * Converts the item's reception grades with a positive quantity into invoice grades and
     * chooses lots for physically moved goods. It also gathers one cost-centre entry per grade
     * when the order line asks for one. The new entries are then appended to any existing ones,
     * and the exit managerial entries are recomputed from the full entry list.
     */
    private void assignGrades(List gradesCotacao, ItemNotaTerceiros item, ItemRecepcaoMercadorias ir, Date dataComp, Empresa emp) throws ExceptionService, ExceptionParametrizacaoCtbRequisicaoNotFound {
        List grades = new ArrayList();
        List lanc = new ArrayList();
        for (Object o : gradesCotacao) {
            GradeItemRecepcaoMercadorias g = (GradeItemRecepcaoMercadorias) o;
            // Null and zero quantities are skipped, so grades with nothing received do not become
            // invoice grades.
            if ((g.getQuantidade() != null) && (g.getQuantidade() > 0.0)) {
                GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
                gi.setGradeCor(g.getGradeItemOrdemCompra().getGradeCor());
                gi.setQuantidade(g.getQuantidade());
                gi.setDataEntradaSaida(item.getNotaFiscalTerceiros().getDataEntrada());
                gi.setMovimentacaoFisica(item.getModeloFiscal().getMovimentacaoFisica());
                gi.setItemNotaTerceiros(item);

                // The conversion factor is written on the invoice item for each grade and replaces
                // the value getItemNotaFiscal set. A null factor on the order line becomes 1.0.
                if (g.getGradeItemOrdemCompra().getItemOrdemCompra().getFatorConversao() == null) {
                    gi.getItemNotaTerceiros().setFatorConversao(1.0);
                } else {
                    gi.getItemNotaTerceiros().setFatorConversao(g.getGradeItemOrdemCompra().getItemOrdemCompra().getFatorConversao());
                }

                // Lots apply only when the grade's physical-movement flag equals 1. Products whose
                // single-lot flag is 0 get a lot from the XML data or a new basic lot; other
                // products reuse their single lot.
                if (gi.getMovimentacaoFisica() != null && gi.getMovimentacaoFisica() == 1) {
                    if (item.getProduto().getLoteUnico() == 0) {
                        setLoteFabricacao(gi, item, ir);
                    } else {
                        gi.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(item.getProduto()));
                    }
                }
                grades.add(gi);
                // The cost-centre entry uses the invoice entry date and the grade's colour and
                // quantity; a null return means the order line does not request one.
                LancCtoItemNota i = getLancamentosCtoCusto(ir.getItemOrdemCompra(),
                        gi.getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada(),
                        gi.getGradeCor(), gi.getQuantidade(), item);
                if (i != null) {
                    lanc.add(i);
                }
            }
        }
        item.setGrade(grades);
        if (item.getLancCtoEntrada() == null) {
            item.setLancCtoEntrada(new ArrayList());
        }
        item.getLancCtoEntrada().addAll(lanc);
        // Exit entries depend on the complete entry list, so they are computed only after the new
        // entries have been appended.
        item.setLancCtoGerSaida(getLancCtoGerSaida(item, item.getLancCtoEntrada(), emp, dataComp));
    }

    /**
     * Forwards afterShow to the embedded invoice frame after the base handling.
     */
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        getNotaFiscalTerceirosFrame().afterShow();
    }

    /**
     * Fills an invoice item from its order line. It copies tax incidences and modalities from the
     * fiscal model and product data and values from the line, then sets the accounts, the
     * conversion factor, a book-keeping record with the line's rates, the grades, the product or
     * service value, and the forecast tax settings.
     */
    private ItemNotaTerceiros getItemNotaFiscal(ItemRecepcaoMercadorias it, ItemNotaTerceiros i, Empresa emp, Date dataComp) throws ExceptionService, ExceptionParametrizacaoCtbRequisicaoNotFound {
        ItemOrdemCompra item = it.getItemOrdemCompra();

        // The ICMS, IPI and PIS/COFINS sections of the fiscal model are read directly, so the
        // model is expected to have all three.
        i.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        i.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        i.setIncidenciaPisCofins(i.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.setModalidadeIcms(i.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        i.setModalidadeIcmsSt(i.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        initializeObject(getDAO(), i.getModeloFiscal(), 1);
        i.setProduto(item.getProduto());
        i.setUnidadeMedida(item.getUnidadeMedida());
        i.setNaturezaOperacao(item.getNaturezaOperacao());
        // The credit account is the supplier's account, reached through the order's billing unit;
        // the debit account comes from planoContaDebitoToScreen.
        i.setPlanoContaCred(item.getOrdemCompra().getUnidadeFatFornecedor().getFornecedor().getPlanoConta());
        i.setPlanoContaDeb(planoContaDebitoToScreen(
                item.getPlanoContaDeb(), i.getModeloFiscal(), item.getProduto(), item.getNaturezaOperacao()));
        i.setValorUnitario(item.getValorUnitario());
        i.setValorDesconto(item.getValorDesconto());
        i.setValorFrete(item.getValorFrete());
        i.setValorDespAcessoria(item.getValorDespAcessoria());
        i.setValorAgregado(item.getValorAgregado());
        i.setVrSeguro(item.getVrSeguro());
        // Conversion factor: a positive factor on the line is used, then a positive factor on the
        // line's unit item, then 1.0. Example: a null line factor and a unit factor of 12 give 12,
        // and with both missing the result is 1.0.
        if ((item.getFatorConversao() == null) || (item.getFatorConversao() <= 0.0)) {
            if ((item.getItemUnidadeMedida() != null)
                    && (item.getItemUnidadeMedida().getFatorConversao() != null)
                    && (item.getItemUnidadeMedida().getFatorConversao() > 0.0)) {
                i.setFatorConversao(item.getItemUnidadeMedida().getFatorConversao());
            } else {
                i.setFatorConversao(1.0);
            }
        } else {
            i.setFatorConversao(item.getFatorConversao());
        }

        i.setPlanoContaGerencial(item.getPlanoContaGerencial());

        // The book-keeping record copies rates, CFOP and reductions from the order line's fiscal
        // record; the substitution fields are copied later, after the grades.
        ItemOrdemCompraLivroFiscal ifc = item.getItemOrdemCompraLF();
        ItemNotaLivroFiscal lv = new ItemNotaLivroFiscal();
        // This initial 1 is overwritten near the end of the method with the order line's own
        // value.
        lv.setValorStCustoCompTotNota((short) 1);
        lv.setAliquotaCofins(ifc.getAliquotaCofins());
        lv.setAliquotaCofinsSt(ifc.getAliquotaCofinsSt());
        lv.setAliquotaContSoc(ifc.getAliquotaContSoc());
        lv.setAliquotaFunrural(ifc.getAliquotaFunrural());
        lv.setAliquotaIcms(ifc.getAliquotaIcms());
        lv.setAliquotaIcmsST(ifc.getAliquotaIcmsST());
        lv.setAliquotaInss(ifc.getAliquotaInss());
        lv.setAliquotaIpi(ifc.getAliquotaIpi());
        lv.setAliquotaIrrf(ifc.getAliquotaIrrf());
        lv.setAliquotaIss(ifc.getAliquotaIss());
        lv.setAliquotaLei10833(ifc.getAliquotaLei10833());
        lv.setAliquotaOutros(ifc.getAliquotaOutros());
        lv.setAliquotaPis(ifc.getAliquotaPis());
        lv.setAliquotaPisSt(ifc.getAliquotaPisSt());
        lv.setAliquotaSestSenat(ifc.getAliquotaSestSenat());
        lv.setCfop(ifc.getCfop());
        lv.setPercReducaoBCIcms(ifc.getPercReducaoBCIcms());

        lv.setPercRedSestSenat(ifc.getPercRedSestSenat());
        lv.setPercRedBcInss(ifc.getPercRedBcInss());
        lv.setPercRedContSoc(ifc.getPercRedContSoc());
        lv.setPercRedFunrural(ifc.getPercRedFunrural());
        lv.setPercRedIrrf(ifc.getPercRedIrrf());
        lv.setPercRedLei10833(ifc.getPercRedLei10833());
        lv.setPercRedOutros(ifc.getPercRedOutros());
        lv.setItemNotaTerceiros(i);
        i.setItemNotaLivroFiscal(lv);


        // Grades are assigned before the value is computed, because the item's total quantity is
        // read right after.
        assignGrades(it.getGradeItemRecMercadorias(), i, it, dataComp, emp);

        // Product type 1 puts the amount in the service value; any other type, or null, puts it in
        // the product value. Example: quantity 4 at unit value 2.5 gives 10.0 in the chosen field.
        if ((i.getProduto().getTipoProduto() != null) && (i.getProduto().getTipoProduto() == 1)) {
            i.setVrServico(i.getQuantidadeTotal() * i.getValorUnitario());
        } else {
            i.setVrProduto(i.getQuantidadeTotal() * i.getValorUnitario());
        }

        lv.setCalcularIcmsST(ifc.getCalcularIcmsST());
        lv.setVrBcCalculoIcmsSt(ifc.getVrBcCalculoIcmsSt());
        lv.setCategoriaSt(ifc.getCategoriaSt());
        lv.setIndiceAlteracaoIcmsST(ifc.getIndiceAlteracaoIcmsST());
        lv.setDescontoPadraoIcmsST(ifc.getDescontoPadraoIcmsST());
        lv.setVrIcmsSt(ifc.getVrIcmsSt());
        lv.setModalidadeIcmsSt(ifc.getModalidadeIcmsSt());
        lv.setUfIcmsSt(ifc.getUfIcmsSt());
        lv.setVrCustoICMSST(ifc.getVrCustoICMSST());
        lv.setVrBCCustoICMSST(ifc.getVrBCCustoICMSST());
        lv.setValorStCustoCompTotNota(ifc.getValorStCustoCompTotOC());

        // Forecast tax settings are taken from the fiscal model when its forecast sections are
        // present, with rates from the product, and are written into the item's existing forecast
        // holder.
        ItemFiscalPrev ifp = i.getItemFiscalPrev();
        if (i.getModeloFiscal().getModeloFiscalIcmsPrev() != null) {
            ifp.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcmsPrev().getIncidenciaIcms());
            ifp.setModalidadeIcms(i.getModeloFiscal().getModeloFiscalIcmsPrev().getModalidadeIcms());
            ifp.setModalidadeIcmsSt(i.getModeloFiscal().getModeloFiscalIcmsPrev().getModalidadeIcmsSt());
            ifp.setAliquotaIcms(i.getProduto().getAliquotaIcms());
        }

        if (i.getModeloFiscal().getModeloFiscalIpiPrev() != null) {
            ifp.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
            ifp.setAliquotaIpi(i.getProduto().getAliquotaIpi());
        }

        if (i.getModeloFiscal().getModeloFiscalPisCofinsPrev() != null) {
            ifp.setIncidenciaPisCofins(i.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
            ifp.setAliquotaPis(i.getProduto().getAliquotaPis());
            ifp.setAliquotaCofins(i.getProduto().getAliquotaCofins());
        }
        return i;
    }

    /**
     * Builds an unsaved cost-centre entry for one grade, but only when the order line's request
     * flag equals 1; otherwise it returns null. The entry carries the line's request cost centre,
     * the given date and quantity, the logged company and a zero value.
     */
    private LancCtoItemNota getLancamentosCtoCusto(ItemOrdemCompra ic, Date dataLanc, GradeCor g, Double qtd, ItemNotaTerceiros it) {
        LancCtoItemNota lc = null;
        if (ic.getGerarReqLancarNota() != null) {
            if (ic.getGerarReqLancarNota().equals((short) 1)) {
                lc = new LancCtoItemNota();
                lc.setGerarRequisicao(ic.getGerarReqLancarNota());
                lc.setNaturezaRequisicao(ic.getNaturezaRequisicao());
                LancamentoCentroCusto lt = new LancamentoCentroCusto();

                lt.setCentroCusto(ic.getCentroCustoReq());
                lt.setDataLancamento(dataLanc);
                lt.setDataCadastro(new Date());
                lt.setEmpresa(StaticObjects.getLogedEmpresa());
                lt.setGradeCor(g);
                lt.setEntSaida((short) 0);
                lt.setProvisao((short) 1);
                lt.setQuantidade(qtd.doubleValue());
                lt.setValor(0.0);
                lc.setItemNotaTerceiros(it);
                lc.setLancCtoCusto(lt);
            }
        }
        return lc;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Refuses deletion while any of the four liberation stages (stock, financial, fiscal,
        // quality) is locked, and names the locked stage. It then refuses with an error when a
        // lock exists for the invoice's company and entry date. Only after both checks does it ask
        // the service to delete the reception, passing the financial and purchasing options.
        if (currentObject != null) {
            RecepcaoMercadorias n = (RecepcaoMercadorias) currentObject;

            // Each stage is checked separately so the message names the locked one; a missing
            // liberation record or missing stage passes its check.
            if (n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoEstoque() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoEstoque().getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO)) {
                DialogsHelper.showError("A nota fiscal já está com o estoque conferido e travado, destrave o mesmo para excluir a nota! ");
                return;
            }
            if (n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoFinanceira().getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO)) {
                DialogsHelper.showError("A nota fiscal já está com o financeiro conferido e travado, destrave o mesmo para excluir a nota! ");
                return;
            }
            if (n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoFiscal() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoFiscal().getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO)) {
                DialogsHelper.showError("A nota fiscal já está com o fiscal conferido e travado, destrave o mesmo para excluir a nota! ");
                return;
            }
            if (n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoQualidade() != null
                    && n.getNotaFiscalTerceiros().getLiberacaoNFTerceiros().getLiberacaoQualidade().getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO)) {
                DialogsHelper.showError("A nota fiscal já está com a qualidade conferida e travada, destrave a mesma para excluir a nota! ");
                return;
            }

            Boolean existeBloqueio = verificarBloqueio(n.getNotaFiscalTerceiros());
            if (existeBloqueio) {
                throw new ExceptionService("Não é possível excluir a Recepção, pois existe um bloqueio para a Nota Fiscal de Terceiros gerada pela mesma.");
            }
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("recepcao", currentObject);
                r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                r.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
                // The service receives the reception and both option sets under fixed attribute
                // names.
                ServiceFactory.getRecepcaoMercadoriasService().execute(r, "deletarRecepcao");
            } catch (ExceptionService ex) {
                // A service failure that carries the negative own-stock marker is replaced by a
                // readable message; any other failure is rethrown unchanged.
                if (ExceptionUtilities.findMessage(ex, "SALDO_ESTOQUE_PROPRIO_NEGATIVO")) {
                    throw new ExceptionService("A exclusão desta recepção torna o estoque negativo. Verifique se existem Requisições ou Notas Próprias para esta Recepção.");
                } else {
                    throw ex;
                }
            }
        }
    }

    /**
     * Saving runs in this order: a quantity check when any stage is already checked, a notice when
     * the invoice needs checking, title validation, checks on the managerial entries, title
     * creation when none exist, re-evaluation for checking, critique observations, persistence,
     * then saving the invoice XML. Any failure from title creation onward is wrapped in a service
     * error that carries its message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        RecepcaoMercadorias vo = (RecepcaoMercadorias) currentObject;
        NotaFiscalTerceiros nota = vo.getNotaFiscalTerceiros();

        // The quantity validation against the checked invoice runs only when at least one stage
        // has its checked flag equal to 1.
        if (nota.getLiberacaoNFTerceiros() != null &&
                ((nota.getLiberacaoNFTerceiros().getLiberacaoEstoque() != null && nota.getLiberacaoNFTerceiros().getLiberacaoEstoque().getConferida().equals((short) 1))
                || (nota.getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null && nota.getLiberacaoNFTerceiros().getLiberacaoFinanceira().getConferida().equals((short) 1))
                || (nota.getLiberacaoNFTerceiros().getLiberacaoFiscal() != null && nota.getLiberacaoNFTerceiros().getLiberacaoFiscal().getConferida().equals((short) 1))
                || (nota.getLiberacaoNFTerceiros().getLiberacaoQualidade() != null && nota.getLiberacaoNFTerceiros().getLiberacaoQualidade().getConferida().equals((short) 1)))) {
            validarConferenciaNFTerceiros(nota);
        }

        // This only informs the user; the save goes on even when the invoice is held for checking.
        if (CompConferenciaNFTerceiros.bloquearNFParaConferencia(vo.getNotaFiscalTerceiros(), StaticObjects.getOpcoesCompraSuprimentos())) {
            DialogsHelper.showInfo("Nota Fiscal precisa de ser conferida. Acesse o recurso de conferencia para liberar a mesma.");
        }

        if (existeTitulosNF(nota)) {
            try {
                validarValoresTitulos(nota);
            } catch (ExceptionValidation ex) {
                // A title value mismatch asks whether to continue. Any answer other than 0
                // cancels, and even an answer of 0 is refused when the purchasing options block
                // saving with differing title values.
                int op = DialogsHelper.showQuestion(ex.getMessage() + ". Deseja continuar?");
                if (op != 0) {
                    throw new ExceptionService("Operação Cancelada!");
                } else if ((StaticObjects.getOpcoesCompraSuprimentos().getBloqSalvarNFVlrDifTitulo() != null)
                        && StaticObjects.getOpcoesCompraSuprimentos().getBloqSalvarNFVlrDifTitulo().equals((short) 1)) {
                    throw new ExceptionService("Para continuar, deverá ser liberado em Opcoes de Compras/ para não validar os valores dos titulos.");
                }
            }
            // Each managerial entry of each title needs a cost centre when the options demand one,
            // a managerial account and a non-zero value; the first violation stops the save.
            // Entries whose sum differs from the title value after both are rounded to two
            // decimals only trigger a notice. Example: entries of 50.004 and 49.999 sum to
            // 100.003, which rounds to 100.00 and matches a title of 100.00.
            for (InfPagamentoNfTerceiros inf : nota.getInfPagamentoNfTerceiros()) {
                for (Titulo t : inf.getTitulos()) {
                    Double value = 0.0;
                    if (t.getLancCtbGerencial() != null) {
                        for (Object ob : t.getLancCtbGerencial()) {
                            LancamentoCtbGerencial l = (LancamentoCtbGerencial) ob;
                            if (l.getCentroCusto() == null && StaticObjects.getOpcoesGerenciais() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() == 1) {
                                throw new ExceptionService("O título parcela " + t.getNumParcTituloEstnota() + " está sem Centro de Custo.");
                            }
                            if (l.getPlanoContaGerencial() == null) {
                                throw new ExceptionService("O título parcela " + t.getNumParcTituloEstnota() + " está sem Conta Gerencial.");
                            }
                            if (l.getValor() == 0.0) {
                                throw new ExceptionService("Existem lançamentos gerenciais referentes ao título parcela " + t.getNumParcTituloEstnota() + " que estão com valores zerados.");
                            }
                            value += l.getValor();
                        }
                    }
                    if (ContatoFormatUtil.arrredondarNumero(value, 2).doubleValue()
                            != ContatoFormatUtil.arrredondarNumero(t.getValor(), 2).doubleValue()) {
                        DialogsHelper.showInfo("Os valores do título parcela " + t.getNumParcTituloEstnota() + " não conferem com os valores dos lançamentos gerenciais.");
                    }
                }

            }
        }
        try {
            // Titles are generated only when the invoice has none yet, so existing titles are not
            // regenerated.
            if (!existeTitulosNF(nota)) {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, StaticObjects.getEmpresaContabil(), StaticObjects.getOpcaoFinanceira());
            }
            // The checking evaluation runs after title creation, so it sees the final titles.
            atualizarGradesAndTitulosNota(nota);
            criarObservacoesCriticas(vo);
            // currentObject is replaced by the saved reception, and the embedded frame is pointed
            // at the saved invoice before that invoice's XML is stored.
            currentObject = NotaUtilities.salvarRecepcaoMercadorias(vo);
            vo = (RecepcaoMercadorias) currentObject;
            getNotaFiscalTerceirosFrame().setCurrentObject(vo.getNotaFiscalTerceiros());
            getNotaFiscalTerceirosFrame().salvarXMLNota();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao salvar a recepção.\n" + ex.getMessage());
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é permitido editar uma recepção de mercadorias.");
    }

    /**
     * Opens the invoice screen on the current reception's invoice through a navigation link with
     * state 0; without a current reception it shows an error.
     */
    private void btnAcessarNotaActionPerformed() {
        if (currentObject != null) {
            RecepcaoMercadorias rec = (RecepcaoMercadorias) currentObject;
            LinkClass l = new LinkClass();
            l.setClassGoTo(NotaFiscalTerceirosFrame.class);
            l.setCurrentObject(rec.getNotaFiscalTerceiros());
            l.setState(0);
            MenuDispatcher.processLinkGoToResource(l);
        } else {
            DialogsHelper.showError("Primeiro, selecione uma recepção de Mercadorias.");
        }
    }

    /**
     * Returns the order of the first table row with a positive received quantity, or null when
     * nothing has been typed; getNotaFiscalTerceiros copies its header terms.
     */
    private OrdemCompra getOrdemCompraBase() {
        for (Object o : (List) tblItensRecepcao.getObjects()) {
            ItemRecepcaoMercadorias i = (ItemRecepcaoMercadorias) o;
            if (i.getQuantidadeTotal() > 0) {
                return i.getItemOrdemCompra().getOrdemCompra();
            }
        }
        return null;
    }

    /**
     * Decides whether an invoice may be built. It returns false when the table is empty. It also
     * returns false when the reference item has a received quantity, that item's order has an
     * anticipated title, and another row with a quantity belongs to a different order. In every
     * other case it returns true.
     */
    private boolean verificaOrdensAtencipadas() {
        boolean b1 = false;
        boolean ordemUtilizada = false;
        Long idOrdemCompra = null;

        if ((tblItensRecepcao.getObjects() != null) && (!tblItensRecepcao.getObjects().isEmpty())) {
            // The selected row is the reference item; with no selection, the first row is used.
            ItemRecepcaoMercadorias vo = (ItemRecepcaoMercadorias) ((tblItensRecepcao.getSelectedObject() == null) ? tblItensRecepcao.getObjects().get(0) : tblItensRecepcao.getSelectedObject());

            for (Object ob : vo.getGradeItemRecMercadorias()) {
                GradeItemRecepcaoMercadorias g = (GradeItemRecepcaoMercadorias) ob;
                if (g.getQuantidade() > 0) {
                    ordemUtilizada = true;
                    break;
                }
            }

            // The order and its titles are loaded only when the reference item has a quantity,
            // because only then do its titles count.
            if (ordemUtilizada) {
                OrdemCompra oc = (OrdemCompra) vo.getItemOrdemCompra().getOrdemCompra();
                initializeObject(DAOFactory.getInstance().getOrdemCompraDAO(), oc, 1);
                initializeObject(DAOFactory.getInstance().getOrdemCompraDAO(), oc.getTitulos(), 1);
                idOrdemCompra = oc.getIdentificador();
                for (Object o : oc.getTitulos()) {
                    Titulo t = (Titulo) o;
                    if ((t.getAntecipado() != null) && (t.getAntecipado() == 1)) {
                        b1 = true;
                        break;
                    }
                }
            }

            // With an anticipated title, any received quantity on a row from another order blocks
            // the invoice. Example: rows from order A, which has an anticipated title, and order
            // B, with a quantity typed on B, show the error and return false.
            if (b1) {
                for (Object o : tblItensRecepcao.getObjects()) {
                    ItemRecepcaoMercadorias i = (ItemRecepcaoMercadorias) o;
                    if (!idOrdemCompra.equals(i.getItemOrdemCompra().getOrdemCompra().getIdentificador())) {
                        for (Object ob : i.getGradeItemRecMercadorias()) {
                            GradeItemRecepcaoMercadorias g = (GradeItemRecepcaoMercadorias) ob;
                            if (g.getQuantidade() > 0) {
                                DialogsHelper.showError("Não pode ser utilizada mais de uma ordem de compra com títulos antecipados em uma mesma recepção.");
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    public UnidadeFatFornecedor getUnidadeFatForn() {
        return unidadeFatForn;
    }

    /**
     * Only the field is set; callers such as currentObjectToScreen call unidadeFatFornToScreen
     * themselves to refresh the widgets.
     */
    public void setUnidadeFatForn(UnidadeFatFornecedor unidadeFatForn) {
        this.unidadeFatForn = unidadeFatForn;
    }

    public boolean isRecepcaoOnLine() {
        return recepcaoOnLine;
    }

    public void setRecepcaoOnLine(boolean recepcaoOnLine) {
        this.recepcaoOnLine = recepcaoOnLine;
    }

    /**
     * The frame returned here is the one mounted in the Nota Fiscal tab by
     * initPropertiesComponents.
     */
    public NotaFiscalTerceirosFrame getNotaFiscalTerceirosFrame() {
        return notaFiscalTerceirosFrame;
    }

    public void setNotaFiscalTerceirosFrame(
            NotaFiscalTerceirosFrame notaFiscalTerceirosFrame) {
        this.notaFiscalTerceirosFrame = notaFiscalTerceirosFrame;
    }

    /**
     * Asks the invoice service whether a lock exists for the invoice's company and entry date;
     * deleteAction turns a true result into a refusal.
     */
    public boolean verificarBloqueio(NotaFiscalTerceiros nt) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", nt.getEmpresa());
        request.setAttribute("dataEntradaSaida", nt.getDataEntrada());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(request, "findbloqueioNotas");
        return existeBloqueio;
    }
    // Variables declaration - do not modify
    private ContatoButton btnAcessarNota;
    private ContatoButton btnImportarNota;
    private ContatoSearchButton btnPesquisarFornecedor;
    private ContatoCheckBox chcNotaImportada;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupFretePorConta;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblData;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorFornecedor;
    private ContatoLabel lblNomeFornecedor;
    private ContatoLabel lblUsuario;
    private ContatoScrollPane pnlNota;
    private ContatoTabbedPane tabbedDadosRecepcao;
    private ContatoTable tblGradeItemRecepcao;
    private ContatoTable tblItensRecepcao;
    private ContatoTable tblObsCriticas;
    private ContatoDateTextField txtData;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorFornecedor;
    private ContatoTextField txtNomeFornecedor;
    private ContatoTextField txtNomeUsuario;

    // End of variables declaration
    public void stateChanged(ChangeEvent e) {
        // The invoice is built when the Nota Fiscal tab is selected in screen state 1 or 2, or in
        // online mode. It needs a supplier unit and at least one row with a positive quantity;
        // otherwise a warning is shown and the items tab is selected again.
        if (e.getSource().equals(tabbedDadosRecepcao)) {
            if (tabbedDadosRecepcao.getSelectedComponent().equals(pnlNota) && (
                getCurrentState() == 2 || getCurrentState() == 1 || this.isRecepcaoOnLine())) {
                if (unidadeFatForn != null) {
                    boolean criaNota = false;
                    for (Object o : tblItensRecepcao.getObjects()) {
                        ItemRecepcaoMercadorias itemRecepcaoMercadorias = (ItemRecepcaoMercadorias) o;
                        if (itemRecepcaoMercadorias.getQuantidadeTotal() > 0) {
                            criaNota = true;
                            break;
                        }
                    }
                    if (criaNota) {
                        criarEsetarNfTerceiros();
                    } else {
                        DialogsHelper.showWarning("Primeiramente, informe as quantidades dos itens.");
                        tabbedDadosRecepcao.setSelectedIndex(0);
                    }
                } else {
                    DialogsHelper.showWarning("Primeiramente, informe as quantidades dos itens.");
                    tabbedDadosRecepcao.setSelectedIndex(0);
                    tblItensRecepcao.requestFocus();
                }
            }
        }
    }

    /**
     * Delegates to the checking service, which validates the invoice quantities against the
     * recorded check; a failure propagates and stops the save.
     */
    private void validarConferenciaNFTerceiros(NotaFiscalTerceiros vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("notaTerceiros", vo);
        CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(request, "validarQtdeItensNFTerceirosConferida");
    }

    /**
     * Re-evaluates, under the purchasing options, whether the invoice needs checking, just before
     * the reception is saved.
     */
    private void atualizarGradesAndTitulosNota(NotaFiscalTerceiros vo) {
        CompConferenciaNFTerceiros.avaliarNFParaConferencia(vo, StaticObjects.getOpcoesCompraSuprimentos());
    }

    /**
     * On a right click with a row selected, opens the items popup at the click point and gives it
     * both tables and the invoice frame.
     */
    private void tblPedidosMouseClickedAct(MouseEvent event) {
        if ((event.getButton() == MouseEvent.BUTTON3)&& tblItensRecepcao.getSelectedRow() >=0) {
            ItemRecepcaoMercadorias itemRecepcaoMercadorias =
                    (ItemRecepcaoMercadorias) tblItensRecepcao.getSelectedObject();
            if (itemRecepcaoMercadorias != null) {
                RecepcaoItensRecepcaoPopUp recepcaoItensRecepcaoPopUp =
                        new RecepcaoItensRecepcaoPopUp(tblItensRecepcao, tblGradeItemRecepcao, getNotaFiscalTerceirosFrame());
                recepcaoItensRecepcaoPopUp.show(tblItensRecepcao, event.getX(), event.getY());
            }
        }
    }

    /**
     * Compares ordered values with invoice values, product by product. Order items and invoice
     * items are first grouped by product, with summed quantities and tax values. Each pair of
     * order and invoice grades that share a colour identifier then runs the sixteen divergence
     * checks. Each check adds an observation to the reception when the invoice value falls outside
     * the criterion's tolerance. The criteria are loaded from the database and looked up by
     * identifiers 1 to 16.
     */
    private void criarObservacoesCriticas(RecepcaoMercadorias vo) throws ExceptionService {
        List<HashMap> itensOC = getItensCriticasOC(vo.getItemRecepcao());
        List<HashMap> itensNF = getItensCriticasNF(vo.getNotaFiscalTerceiros().getItemNotaTerceiros());
        List<CriticasRecepcaoMercadorias> criticas = (List<CriticasRecepcaoMercadorias>)Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCriticasRecepcaoMercadorias());

        // Order groups are taken from the front and removed, so the loop ends once each group has
        // been compared with every invoice group.
        while(itensOC.size()>0){
            HashMap h = itensOC.get(0);
            Produto prodOC = (Produto) h.get("produtoOC");
            List<GradeItemOrdemCompra> gradeOC = (List<GradeItemOrdemCompra>) h.get("gradesOC");

            for(HashMap hh : itensNF){
                Produto prodNF = (Produto) hh.get("produtoNF");
                List<GradeItemNotaTerceiros> gradeNF = (List<GradeItemNotaTerceiros>) hh.get("gradesNF");

                // Products are matched by equals, and grades by their grade colour identifier.
                if(prodOC.equals(prodNF)){
                    for(GradeItemOrdemCompra itemGradeOC : gradeOC){
                        for(GradeItemNotaTerceiros itemGradeNF : gradeNF){
                            if(itemGradeOC.getGradeCor().getIdentificador().equals(itemGradeNF.getGradeCor().getIdentificador())){
                               getCriticaDivergenciaQuantitativo(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorItem(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorPis(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorCofins(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIcms(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIcmsIsento(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIcmsOutros(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIcmsSemAprov(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIcmsSt(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIcmsTributado(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIpiComercio(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIpiIndustria(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIpiIsento(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIpiObservacao(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIpiOutros(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                               getCriticaDivergenciaValorIpiTributado(h, hh, criticas, vo, prodOC, vo.getObsCriticas());
                            }
                        }
                    }
                }
            }
            itensOC.remove(0);
        }
    }

    /**
     * Compares the summed order quantity with the summed invoice quantity, using the tolerance of
     * criterion 1.
     */
    private void getCriticaDivergenciaQuantitativo(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorTotalOC = (Double) hashOC.get("quantidadeItemOC");
        Double valorTotalNF = (Double) hashNF.get("quantidadeItemNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 1L);

        Boolean critica = getObsCritica(valorTotalOC, valorTotalNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorTotalOC, valorTotalNF));
        }
    }

    /**
     * Compares the summed total values from the order and invoice book-keeping records, using
     * criterion 2.
     */
    private void getCriticaDivergenciaValorItem(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorTotalOC = (Double) hashOC.get("valorTotalItemOC");
        Double valorTotalNF = (Double) hashNF.get("valorTotalItemNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 2L);

        Boolean critica = getObsCritica(valorTotalOC, valorTotalNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorTotalOC, valorTotalNF));
        }
    }

    /**
     * Compares the summed PIS values, using criterion 3.
     */
    private void getCriticaDivergenciaValorPis(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorPisOC");
        Double valorNF = (Double) hashNF.get("valorPisNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 3L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed COFINS values, using criterion 4.
     */
    private void getCriticaDivergenciaValorCofins(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorCofinsOC");
        Double valorNF = (Double) hashNF.get("valorCofinsNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 4L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed ICMS values, using criterion 5.
     */
    private void  getCriticaDivergenciaValorIcms(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIcmsOC");
        Double valorNF = (Double) hashNF.get("valorIcmsNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 5L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed exempt ICMS values, using criterion 6.
     */
    private void getCriticaDivergenciaValorIcmsIsento(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIcmsIsentoOC");
        Double valorNF = (Double) hashNF.get("valorIcmsIsentoNF");
        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 6L);
        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed other-ICMS values, using criterion 7.
     */
    private void getCriticaDivergenciaValorIcmsOutros(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIcmsOutrosOC");
        Double valorNF = (Double) hashNF.get("valorIcmsOutrosNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 7L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed ICMS values without credit use, using criterion 8.
     */
    private void getCriticaDivergenciaValorIcmsSemAprov(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIcmsSemAprovOC");
        Double valorNF = (Double) hashNF.get("valorIcmsSemAprovNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 8L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed ICMS substitution values, using criterion 9.
     */
    private void getCriticaDivergenciaValorIcmsSt(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIcmsStOC");
        Double valorNF = (Double) hashNF.get("valorIcmsStNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 9L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed taxed ICMS values, using criterion 10.
     */
    private void getCriticaDivergenciaValorIcmsTributado(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIcmsTributadoOC");
        Double valorNF = (Double) hashNF.get("valorIcmsTributadoNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 10L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed commerce IPI values, using criterion 11.
     */
    private void getCriticaDivergenciaValorIpiComercio(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIpiComercioOC");
        Double valorNF = (Double) hashNF.get("valorIpiComercioNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 11L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed industry IPI values, using criterion 12.
     */
    private void getCriticaDivergenciaValorIpiIndustria(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIpiIndustriaOC");
        Double valorNF = (Double) hashNF.get("valorIpiIndustriaNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 12L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed exempt IPI values, using criterion 13.
     */
    private void getCriticaDivergenciaValorIpiIsento(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIpiIsentoOC");
        Double valorNF = (Double) hashNF.get("valorIpiIsentoNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 13L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed observation IPI values, using criterion 14.
     */
    private void getCriticaDivergenciaValorIpiObservacao(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIpiObservacaoOC");
        Double valorNF = (Double) hashNF.get("valorIpiObservacaoNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 14L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed other-IPI values, using criterion 15.
     */
    private void getCriticaDivergenciaValorIpiOutros(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIpiOutrosOC");
        Double valorNF = (Double) hashNF.get("valorIpiOutrosNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 15L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Compares the summed taxed IPI values, using criterion 16.
     */
    private void getCriticaDivergenciaValorIpiTributado(HashMap hashOC, HashMap hashNF,
                List<CriticasRecepcaoMercadorias> criticas, RecepcaoMercadorias vo, Produto produto, List<ObsCriticasRecepcaoMercadorias> obsCriticas) {

        Double valorOC = (Double) hashOC.get("valorIpiTributadoOC");
        Double valorNF = (Double) hashNF.get("valorIpiTributadoNF");

        CriticasRecepcaoMercadorias c = getCriticaRecepcaoPorIdentificador(criticas, 16L);

        Boolean critica = getObsCritica(valorOC, valorNF, c.getTolerancia());
        if(critica){
            obsCriticas.add(createObsCriticaRecepcaoMercadorias(c, vo, produto, valorOC, valorNF));
        }
    }

    /**
     * Builds an unsaved observation that links the criterion, the reception and the product, and
     * holds both compared values.
     */
    private ObsCriticasRecepcaoMercadorias createObsCriticaRecepcaoMercadorias(CriticasRecepcaoMercadorias c,
                RecepcaoMercadorias vo, Produto produto, Double valorTotalOC, Double valorTotalNF) {

        ObsCriticasRecepcaoMercadorias obs = new ObsCriticasRecepcaoMercadorias();
        obs.setCriticaRecpcaoMercadoria(c);
        obs.setRecepcaoMercadorias(vo);
        obs.setProduto(produto);
        obs.setConteudoOC(valorTotalOC);
        obs.setConteudoNF(valorTotalNF);
        return obs;
    }

    /**
     * Returns true when the invoice value falls outside the order value plus or minus the
     * tolerance percentage of the order value; equal values and values inside the band return
     * false. Example: an order value of 200 with a tolerance of 5 gives a band of 10, so 195 and
     * 210 pass and 189 is flagged.
     */
    private Boolean getObsCritica(Double valorOC, Double valorNF, Double tolerancia){
        Double valorTolerancia = (valorOC * tolerancia)/100;
        // Exact matches pass at once, before the band limits are compared.
        if(valorNF.equals(valorOC)){
            return false;
        }
        if( (valorNF<valorOC) && (valorNF >= (valorOC - valorTolerancia)) ){
            return false;
        }
        if( (valorNF>valorOC) && (valorNF <= (valorOC + valorTolerancia)) ){
            return false;
        }
        return true;
    }

    /**
     * Groups reception items by their order line's product into maps of order totals. The first
     * item of a product stores its grades and values, and later items of the same product add
     * their order quantity and tax values. The sums use the order line's full quantity and values,
     * not the received quantities. Example: two lines of one product ordered 10 and 5 give a
     * quantity of 15.
     */
    private List getItensCriticasOC(List<ItemRecepcaoMercadorias> itensRecepcao) {
        List<HashMap> hashsOC = new ArrayList<HashMap>();

        for(ItemRecepcaoMercadorias i : itensRecepcao){
            boolean achou = false;
            // Searches the existing groups in order; the first group with an equal product absorbs
            // the item.
            for(HashMap old : hashsOC){
                Produto p = (Produto)old.get("produtoOC");
                //só será criado um novo grupo se  o produto não existe dentro de algum já existente
                if(p==null || !p.equals(i.getItemOrdemCompra().getProduto())){
                    continue;
                }
                old.put("quantidadeItemOC", (Double)old.get("quantidadeItemOC") + i.getItemOrdemCompra().getQuantidadeTotal());
                old.put("valorTotalItemOC", (Double)old.get("valorTotalItemOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getValorTotal());
                old.put("valorPisOC", (Double)old.get("valorPisOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrPis());
                old.put("valorCofinsOC", (Double)old.get("valorCofinsOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrCofins());
                old.put("valorIcmsOC", (Double)old.get("valorIcmsOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcms());
                old.put("valorIcmsIsentoOC", (Double)old.get("valorIcmsIsentoOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsIsento());
                old.put("valorIcmsOutrosOC", (Double)old.get("valorIcmsOutrosOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsOutros());
                old.put("valorIcmsSemAprovOC", (Double)old.get("valorIcmsSemAprovOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsSemAprov());
                old.put("valorIcmsStOC", (Double)old.get("valorIcmsStOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsSt());
                old.put("valorIcmsTributadoOC", (Double)old.get("valorIcmsTributadoOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsTributado());
                old.put("valorIpiComercioOC", (Double)old.get("valorIpiComercioOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiComercio());
                old.put("valorIpiIndustriaOC", (Double)old.get("valorIpiIndustriaOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiIndustria());
                old.put("valorIpiIsentoOC", (Double)old.get("valorIpiIsentoOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiIsento());
                old.put("valorIpiObservacaoOC", (Double)old.get("valorIpiObservacaoOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiObservacao());
                old.put("valorIpiOutrosOC", (Double)old.get("valorIpiOutrosOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiOutros());
                old.put("valorIpiTributadoOC", (Double)old.get("valorIpiTributadoOC") + i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiTributado());

                achou = true;
                //paramos aqui, pois identificamos que o produto já foi encontrado
                break;
            }
            // A product seen for the first time starts a new group whose grades are those of this
            // first line.
            if(!achou){
                HashMap h= new HashMap();
                h.put("produtoOC", i.getItemOrdemCompra().getProduto());
                h.put("gradesOC", i.getItemOrdemCompra().getGradeItemOrdemCompra());
                h.put("quantidadeItemOC", i.getItemOrdemCompra().getQuantidadeTotal());
                h.put("valorTotalItemOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getValorTotal());
                h.put("valorPisOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrPis());
                h.put("valorCofinsOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrCofins());
                h.put("valorIcmsOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcms());
                h.put("valorIcmsIsentoOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsIsento());
                h.put("valorIcmsOutrosOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsOutros());
                h.put("valorIcmsSemAprovOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsSemAprov());
                h.put("valorIcmsStOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsSt());
                h.put("valorIcmsTributadoOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIcmsTributado());
                h.put("valorIpiComercioOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiComercio());
                h.put("valorIpiIndustriaOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiIndustria());
                h.put("valorIpiIsentoOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiIsento());
                h.put("valorIpiObservacaoOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiObservacao());
                h.put("valorIpiOutrosOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiOutros());
                h.put("valorIpiTributadoOC", i.getItemOrdemCompra().getItemOrdemCompraLF().getVrIpiTributado());
                hashsOC.add(h);
            }
        }
        return hashsOC;
    }

    /**
     * Same grouping for invoice items, with totals taken from each item's quantity and
     * book-keeping record.
     */
    private List getItensCriticasNF(List<ItemNotaTerceiros> itensTerceiros) {
        List<HashMap> hashsNF = new ArrayList<HashMap>();

        for(ItemNotaTerceiros i : itensTerceiros){
            boolean achou = false;
            for(HashMap old : hashsNF){
                Produto p = (Produto)old.get("produtoNF");
                //só será criado um novo grupo se  o produto não existe dentro de algum já existente
                if(p==null || !p.equals(i.getProduto())){
                    continue;
                }
                old.put("quantidadeItemNF", (Double)old.get("quantidadeItemNF") + i.getQuantidadeTotal());
                old.put("valorTotalItemNF", (Double)old.get("valorTotalItemNF") + i.getItemNotaLivroFiscal().getValorTotal());
                old.put("valorPisNF", (Double)old.get("valorPisNF") + i.getItemNotaLivroFiscal().getVrPis());
                old.put("valorCofinsNF", (Double)old.get("valorCofinsNF") + i.getItemNotaLivroFiscal().getVrCofins());
                old.put("valorIcmsNF", (Double)old.get("valorIcmsNF") + i.getItemNotaLivroFiscal().getVrIcms());
                old.put("valorIcmsIsentoNF", (Double)old.get("valorIcmsIsentoNF") + i.getItemNotaLivroFiscal().getVrIcmsIsento());
                old.put("valorIcmsOutrosNF", (Double)old.get("valorIcmsOutrosNF") + i.getItemNotaLivroFiscal().getVrIcmsOutros());
                old.put("valorIcmsSemAprovNF", (Double)old.get("valorIcmsSemAprovNF") + i.getItemNotaLivroFiscal().getVrIcmsSemAprov());
                old.put("valorIcmsStNF", (Double)old.get("valorIcmsStNF") + i.getItemNotaLivroFiscal().getVrIcmsSt());
                old.put("valorIcmsTributadoNF", (Double)old.get("valorIcmsTributadoNF") + i.getItemNotaLivroFiscal().getVrIcmsTributado());
                old.put("valorIpiComercioNF", (Double)old.get("valorIpiComercioNF") + i.getItemNotaLivroFiscal().getVrIpiComercio());
                old.put("valorIpiIndustriaNF", (Double)old.get("valorIpiIndustriaNF") + i.getItemNotaLivroFiscal().getVrIpiIndustria());
                old.put("valorIpiIsentoNF", (Double)old.get("valorIpiIsentoNF") + i.getItemNotaLivroFiscal().getVrIpiIsento());
                old.put("valorIpiObservacaoNF", (Double)old.get("valorIpiObservacaoNF") + i.getItemNotaLivroFiscal().getVrIpiObservacao());
                old.put("valorIpiOutrosNF", (Double)old.get("valorIpiOutrosNF") + i.getItemNotaLivroFiscal().getVrIpiOutros());
                old.put("valorIpiTributadoNF", (Double)old.get("valorIpiTributadoNF") + i.getItemNotaLivroFiscal().getVrIpiTributado());

                achou = true;
                //paramos aqui, pois identificamos que o produto já foi encontrado
                break;
            }
            if(!achou){
                HashMap h= new HashMap();
                h.put("produtoNF", i.getProduto());
                h.put("gradesNF", i.getGrade());
                h.put("quantidadeItemNF", i.getQuantidadeTotal());
                h.put("valorTotalItemNF", i.getItemNotaLivroFiscal().getValorTotal());
                h.put("valorPisNF", i.getItemNotaLivroFiscal().getVrPis());
                h.put("valorCofinsNF", i.getItemNotaLivroFiscal().getVrCofins());
                h.put("valorIcmsNF", i.getItemNotaLivroFiscal().getVrIcms());
                h.put("valorIcmsIsentoNF", i.getItemNotaLivroFiscal().getVrIcmsIsento());
                h.put("valorIcmsOutrosNF", i.getItemNotaLivroFiscal().getVrIcmsOutros());
                h.put("valorIcmsSemAprovNF", i.getItemNotaLivroFiscal().getVrIcmsSemAprov());
                h.put("valorIcmsStNF", i.getItemNotaLivroFiscal().getVrIcmsSt());
                h.put("valorIcmsTributadoNF", i.getItemNotaLivroFiscal().getVrIcmsTributado());
                h.put("valorIpiComercioNF", i.getItemNotaLivroFiscal().getVrIpiComercio());
                h.put("valorIpiIndustriaNF", i.getItemNotaLivroFiscal().getVrIpiIndustria());
                h.put("valorIpiIsentoNF", i.getItemNotaLivroFiscal().getVrIpiIsento());
                h.put("valorIpiObservacaoNF", i.getItemNotaLivroFiscal().getVrIpiObservacao());
                h.put("valorIpiOutrosNF", i.getItemNotaLivroFiscal().getVrIpiOutros());
                h.put("valorIpiTributadoNF", i.getItemNotaLivroFiscal().getVrIpiTributado());
                hashsNF.add(h);
            }
        }
        return hashsNF;
    }

    /**
     * Searches the list in order by identifier and returns null when no criterion has it.
     */
    private CriticasRecepcaoMercadorias getCriticaRecepcaoPorIdentificador(List<CriticasRecepcaoMercadorias> criticas, Long codigoCritica) {
        for(CriticasRecepcaoMercadorias c : criticas){
            if(c.getIdentificador().equals(codigoCritica)){
                return c;
            }
        }
        return null;
    }

    /**
     * Delegates the exit managerial entries for an item to the managerial entries utility.
     */
    private List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros item, List<LancCtoItemNota> lancCtoEntrada, Empresa emp, Date dataComp) {
        return CoreUtilityFactory.getUtilityLancamentosGerenciais().getLancCtoGerSaida(item, lancCtoEntrada, emp, dataComp);
    }

    /**
     * Raises a validation error when the invoice titles do not match the invoice values;
     * confirmAction turns that error into a question.
     */
    private void validarValoresTitulos(NotaFiscalTerceiros nota) throws ExceptionValidation {
        CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(nota);
    }

    /**
     * Four links open the stock, quality, fiscal/accounting and financial liberation screens, with
     * link ids 1 to 4 that processLink switches on.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(ConferenciaNFTerceirosFrame.class).setTextoLink("Liberar Estoque").setIdLink(1).setState(2));
        aux.add(LinkClass.newInstance(LiberacaoQualidadeNFTeceirosFrame.class).setTextoLink("Liberar Qualidade").setIdLink(2).setState(2));
        aux.add(LinkClass.newInstance(LiberacaoFiscalNFTerceirosFrame.class).setTextoLink("Liberar Fiscal/Contábil").setIdLink(3).setState(2));
        aux.add(LinkClass.newInstance(LiberacaoFinanceiraNFTerceirosFrame.class).setTextoLink("Liberar Financeiro").setIdLink(4).setState(2));
        return aux;
    }

    /**
     * Hands the current reception's invoice to the opened screen, cast to the class registered for
     * the link's id.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) {
        RecepcaoMercadorias rec = (RecepcaoMercadorias) currentObject;
        if(linkClass.getIdLink() == 1){
            ((ConferenciaNFTerceirosFrame)comp).setAndShowNotaFiscalTerceiros(rec.getNotaFiscalTerceiros());
        }else if(linkClass.getIdLink() == 2){
            ((LiberacaoQualidadeNFTeceirosFrame)comp).setAndShowNotaFiscalTerceiros(rec.getNotaFiscalTerceiros());
        }else if(linkClass.getIdLink() == 3){
            ((LiberacaoFiscalNFTerceirosFrame)comp).setAndShowNotaFiscalTerceiros(rec.getNotaFiscalTerceiros());
        }else if(linkClass.getIdLink() == 4){
            ((LiberacaoFinanceiraNFTerceirosFrame)comp).setAndShowNotaFiscalTerceiros(rec.getNotaFiscalTerceiros());
        }
    }

    /**
     * Adds one menu option, id 0, which searches receptions by purchase order.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance()
                .setIdOption(0)
                .setTexto("Pesquisar por OC"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if(option.getIdOption() == 0){
            pesquisarRecepcaoPorOC();
        }
    }

    /**
     * Membership test by equals, which keeps duplicates out of the search result.
     */
    private boolean existsRecepcao(RecepcaoMercadorias r, List recepcoes) {
        for(Object o : recepcoes){
            RecepcaoMercadorias param = (RecepcaoMercadorias)o;
            if(param.equals(r)){
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the user pick orders, gathers their receptions without duplicates and loads them as the
     * browse list, positioned on the first one. Picking nothing does nothing, and orders without
     * receptions end in an error message.
     */
    private void pesquisarRecepcaoPorOC() {
        List<OrdemCompra> ordens = FinderFrame.find(DAOFactory.getInstance().getOrdemCompraDAO());
        if(ordens != null && !ordens.isEmpty()){
            List<RecepcaoMercadorias> recepcoes = new ArrayList<RecepcaoMercadorias>();
            for (OrdemCompra i : ordens) {
                for(RecepcaoMercadorias recepcao : i.getRecepcaoMercadorias()){
                    if(!existsRecepcao(recepcao, recepcoes)){
                        recepcoes.add(recepcao);
                    }
                }
            }
            if(!recepcoes.isEmpty()){
                setList(recepcoes);
                first();
                ManageComponents.manageComponentsState(this, 0, true);
            }else{
                DialogsHelper.showError("Nenhuma Recepção de Mercadorias encontrada para o Ordem de Compra selecionada!");
            }
        }
    }

    /**
     * Keeps an emission date already on the invoice and uses the order's date only otherwise.
     */
    private Date getDataEmissao(Date dataEmissao, NotaFiscalTerceiros notaFiscalTerceiros) {
        if(notaFiscalTerceiros.getDataEmissao() != null){
            return notaFiscalTerceiros.getDataEmissao();
        }
        return dataEmissao;
    }

    /**
     * Debit account, in order of preference: the order line's own account; the debit account from
     * the accounting parametrization for the company group, operation nature, product sub-species
     * and fiscal model; the product's account when that parametrization says to respect it;
     * otherwise null. A parametrization that is not found also ends in null.
     */
    private PlanoConta planoContaDebitoToScreen(PlanoConta planoContaDeb, ModeloFiscal modeloFiscal, Produto produto, NaturezaOperacao naturezaOperacao) throws ExceptionService {
        try {

            if (planoContaDeb != null) {
                return planoContaDeb;
            } else {
                ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(),
                        naturezaOperacao, produto.getSubEspecie(), modeloFiscal);
                if ((p != null) && (p.getPlanoContaDevedora() != null)) {
                    return p.getPlanoContaDevedora();
                } else if ((p != null) && (p.getRespeitarPlanoContaProdutoDevedor().equals((short) 1))) {
                    return produto.getPlanoConta();
                }
            }
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {

        }
        return null;
    }

    /**
     * Returns true when any payment entry of the invoice has at least one title; an invoice
     * without payment entries gives false.
     */
    private boolean existeTitulosNF(NotaFiscalTerceiros vo) {
        for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
            if ((i.getTitulos() != null) && (i.getTitulos().size() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses lots for a physically moved grade. With XML lot data, each lot number is looked up
     * for the product. Without XML data, a basic lot is created for the product.
     */
    private void setLoteFabricacao(GradeItemNotaTerceiros gi, ItemNotaTerceiros item, ItemRecepcaoMercadorias ir) throws ExceptionService {
        if (ir.getLotesFabRecepcaoXML() != null && !ir.getLotesFabRecepcaoXML().isEmpty()){
            for (LoteFabRecepcaoXML loteFabRecepcaoXML : ir.getLotesFabRecepcaoXML() ) {
                LoteFabricacao lote = LoteFabricacaoUtilities.findLoteFabricacao(loteFabRecepcaoXML.getNumeroLote(), item.getProduto());
                // Dates are set only on lots without an identifier, so lots that are already saved
                // keep their stored dates.
                if (lote != null && lote.getIdentificador() == null){
                    lote.setDataFabricacao(loteFabRecepcaoXML.getDataFabricacao());
                    lote.setDataValidade(loteFabRecepcaoXML.getDataValidade());
                }
                // Each pass replaces the grade's lot, so the grade keeps the lot of the last XML
                // entry.
                gi.setLoteFabricacao(lote);
            }
        }else{
            gi.setLoteFabricacao(LoteFabricacaoUtilities.criarLoteProdutoBasico(item.getProduto()));
        }
    }
}

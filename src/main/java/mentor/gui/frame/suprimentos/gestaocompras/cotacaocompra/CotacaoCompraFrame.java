/*
 * Edits purchase quotations (CotacaoCompra) on top of BasePanel's record list and its navigation
 * and state handling. currentObjectToScreen copies the current entity into the widgets, and
 * screenToCurrentObject builds a fresh entity from them. confirmAction selects the best supplier
 * and fills default billing dates before the base save. The side menu exports and imports supplier
 * spreadsheets through the quotation service, generates or previews purchase orders, reopens a
 * quotation, and searches by product or supplier. The option ids built in getOptions must match
 * the branches in processOption. A second top tab queries quotations by situation and date, and a
 * "Forn. x Prod." tab regroups items per supplier.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceCotacaoCompra;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.CotacaoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.CotacaoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoFornecedorColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoFornecedorTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoProdutoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoProdutoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoPorFornecedorFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel.OrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel.OrdemCompraTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implements OptionMenuClass so the main frame can list and dispatch its side options, and
 * MouseListener so the frame itself handles right clicks on the purchase order table.
 */
public class CotacaoCompraFrame extends BasePanel implements OptionMenuClass, MouseListener {

    /**
     * Handlers log each caught exception here before showing a dialog, so the stack trace survives
     * even when the user only sees the message.
     */
    private static final Logger logger = Logger.getLogger(CotacaoCompraFrame.class);
    /**
     * No widget shows the entity's update timestamp, so it is held here between loading and
     * rebuilding the entity; screenToCurrentObject writes it back. clearScreen resets it to null,
     * so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesqCotacoesSituacao;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chkFechada;
    /**
     * Edit-time situation; its model holds only the situations allowed for the user's group,
     * loaded in afterShow.
     */
    private ContatoComboBox cmbSituacaoCotacao;
    /**
     * Hidden, read-only copy of the previous situation; gerarLogsCotacao compares it with
     * cmbSituacaoCotacao to decide whether a situation change log is needed.
     */
    private ContatoComboBox cmbSituacaoCotacaoAnterior;
    /**
     * Situation filter for the "Consulta por situação" tab; unlike the edit combos, it lists every
     * situation.
     */
    private ContatoComboBox cmbSituacaoCotacaoPesq;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataCotacao;
    private ContatoLabel lblIdentificadorCotacao;
    private ContatoLabel lblSituacaoCotacaoAnterior;
    private ContatoLabel lblSituacaoCotacaoAtual;
    private ContatoLabel lblUsuarioComprador;
    private ContatoPanel pnlCotacaoCompra;
    private ContatoPanel pnlDadosCotacao;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlHeader;
    /**
     * Item subpanel; its list is the single source of items for saving, validation and the
     * supplier x product tab.
     */
    private ItemCotacaoCompraFrame pnlItensCotacaoCompra;
    private SubLogCotacaoCompraFrame pnlLogs;
    private ContatoPanel pnlOrdensDeCompra;
    private JScrollPane scrollOrdensCompra;
    private ContatoTabbedPane tabDados;
    private ContatoTabbedPane tabbedMain;
    private ContatoTable tblCotacoes;
    /**
     * Master table of the supplier x product tab; each row is a HashMap with keys FORNECEDOR and
     * PRODUTOS built by carregarFornecedoresProdutos.
     */
    private ContatoTable tblFornecedores;
    private MentorTable tblOrdensCompra;
    /**
     * Detail table filled from the PRODUTOS list of the supplier row currently selected in
     * tblFornecedores.
     */
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastroCotacao;
    private ContatoDateTextField txtDataCotacao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresaCotacao;
    private IdentificadorTextField txtIdentificadorCotacao;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtUsuarioComprador;

    /**
     * Order matters: widgets must exist before values, fields, table models and listeners touch
     * them. initTables replaces the placeholder models set by initComponents. The item subpanel
     * receives a back-reference to this frame last, once everything is built.
     */
    public CotacaoCompraFrame() {
        initComponents();
        initValues();
        initFields();
        initTables();
        initListeners();
        pnlItensCotacaoCompra.setCotacaoCompraFrame(this);
    }

    /**
     * Builds the widget tree. A header row sits above an outer tab pane whose first tab holds a
     * left-placed inner tab pane: items, purchase orders, observation, supplier x product, and
     * situation/logs. Its second tab is the situation query. All table models created here are
     * placeholders.
     */
    private void initComponents() {
        this.pnlHeader = new ContatoPanel();
        this.lblIdentificadorCotacao = new ContatoLabel();
        this.txtIdentificadorCotacao = new IdentificadorTextField();
        this.chkFechada = new ContatoCheckBox();
        this.txtDataCadastroCotacao = new DataCadastroTextField();
        this.txtEmpresaCotacao = new EmpresaTextField();
        this.lblUsuarioComprador = new ContatoLabel();
        this.txtUsuarioComprador = new ContatoTextField();
        this.pnlDadosCotacao = new ContatoPanel();
        this.lblDataCotacao = new ContatoLabel();
        this.txtDataCotacao = new ContatoDateTextField();
        this.tabDados = new ContatoTabbedPane();
        this.contatoPanel6 = new ContatoPanel();
        this.tabbedMain = new ContatoTabbedPane();
        this.pnlCotacaoCompra = new ContatoPanel();
        this.pnlItensCotacaoCompra = new ItemCotacaoCompraFrame();
        this.pnlOrdensDeCompra = new ContatoPanel();
        this.scrollOrdensCompra = new JScrollPane();
        this.tblOrdensCompra = new MentorTable();
        this.contatoPanel1 = new ContatoPanel();
        this.jScrollPane1 = new JScrollPane();
        this.txtObservacao = new ContatoTextComponent();
        this.contatoPanel2 = new ContatoPanel();
        this.contatoSplitPane1 = new ContatoSplitPane();
        this.jScrollPane2 = new JScrollPane();
        this.tblFornecedores = new ContatoTable();
        this.jScrollPane3 = new JScrollPane();
        this.tblProdutos = new ContatoTable();
        this.contatoPanel3 = new ContatoPanel();
        this.lblSituacaoCotacaoAtual = new ContatoLabel();
        this.cmbSituacaoCotacao = new ContatoComboBox();
        this.lblSituacaoCotacaoAnterior = new ContatoLabel();
        this.cmbSituacaoCotacaoAnterior = new ContatoComboBox();
        this.pnlLogs = new SubLogCotacaoCompraFrame();
        this.contatoPanel4 = new ContatoPanel();
        this.jScrollPane4 = new JScrollPane();
        this.tblCotacoes = new ContatoTable();
        this.contatoPanel5 = new ContatoPanel();
        this.cmbSituacaoCotacaoPesq = new ContatoComboBox();
        this.btnPesqCotacoesSituacao = new ContatoButton();
        this.contatoLabel1 = new ContatoLabel();
        this.pnlDatas = new ContatoPanel();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDataInicial = new ContatoDateTextField();
        this.txtDataFinal = new ContatoDateTextField();
        this.chcFiltrarData = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The header is pinned to 977x40 so the GridBag layout doesn't collapse or stretch it when
        // the tabs below grow.
        this.pnlHeader.setMinimumSize(new java.awt.Dimension(977, 40));
        this.pnlHeader.setPreferredSize(new java.awt.Dimension(977, 40));
        this.lblIdentificadorCotacao.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlHeader.add(this.lblIdentificadorCotacao, gridBagConstraints);

        this.txtIdentificadorCotacao.setMaximumSize(new java.awt.Dimension(100, 18));
        this.txtIdentificadorCotacao.setMinimumSize(new java.awt.Dimension(100, 18));
        this.txtIdentificadorCotacao.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlHeader.add(this.txtIdentificadorCotacao, gridBagConstraints);

        this.chkFechada.setText("Fechada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlHeader.add(this.chkFechada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The large left inset pushes the registration date and company fields away from the
        // identifier and closed flag.
        gridBagConstraints.insets = new Insets(2, 100, 0, 0);
        this.pnlHeader.add(this.txtDataCadastroCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlHeader.add(this.txtEmpresaCotacao, gridBagConstraints);

        this.lblUsuarioComprador.setText("Usuario Comprador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlHeader.add(this.lblUsuarioComprador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the buyer column takes spare width, so the header's free space is absorbed at its
        // right end.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        this.pnlHeader.add(this.txtUsuarioComprador, gridBagConstraints);

        this.lblDataCotacao.setText("Data Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlDadosCotacao.add(this.lblDataCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlDadosCotacao.add(this.txtDataCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlHeader.add(this.pnlDadosCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.pnlHeader, gridBagConstraints);

        // Tabs on the left keep the five inner tabs from widening the panel.
        this.tabbedMain.setTabPlacement(ContatoTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlCotacaoCompra.add(this.pnlItensCotacaoCompra, gridBagConstraints);

        this.tabbedMain.addTab("Itens Cotacao", this.pnlCotacaoCompra);

        // Placeholder 4x4 model; initTables swaps in OrdemCompraTableModel and its column model.
        this.tblOrdensCompra.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
        {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.scrollOrdensCompra.setViewportView(this.tblOrdensCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlOrdensDeCompra.add(this.scrollOrdensCompra, gridBagConstraints);

        this.tabbedMain.addTab("OC", this.pnlOrdensDeCompra);

        this.jScrollPane1.setViewportView(this.txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.contatoPanel1.add(this.jScrollPane1, gridBagConstraints);

        this.tabbedMain.addTab("Observação", this.contatoPanel1);

        // Starts the split at 250 px so the supplier list takes the narrower left side and the
        // product details the rest.
        this.contatoSplitPane1.setDividerLocation(250);

        this.jScrollPane2.setMinimumSize(new java.awt.Dimension(382, 402));
        this.jScrollPane2.setPreferredSize(new java.awt.Dimension(382, 402));

        // Placeholder model and fixed 250x64 size; initTables later installs the supplier model
        // and selection listener.
        this.tblFornecedores.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
        {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.tblFornecedores.setMinimumSize(new java.awt.Dimension(250, 64));
        this.tblFornecedores.setPreferredSize(new java.awt.Dimension(250, 64));
        this.jScrollPane2.setViewportView(this.tblFornecedores);

        this.contatoSplitPane1.setLeftComponent(this.jScrollPane2);

        this.tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
        {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane3.setViewportView(this.tblProdutos);

        this.contatoSplitPane1.setRightComponent(this.jScrollPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        this.contatoPanel2.add(this.contatoSplitPane1, gridBagConstraints);

        this.tabbedMain.addTab("Forn. x Prod.", this.contatoPanel2);

        this.lblSituacaoCotacaoAtual.setText("Situação da Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        this.contatoPanel3.add(this.lblSituacaoCotacaoAtual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel3.add(this.cmbSituacaoCotacao, gridBagConstraints);

        this.lblSituacaoCotacaoAnterior.setText("Situação da Cotação Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        this.contatoPanel3.add(this.lblSituacaoCotacaoAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel3.add(this.cmbSituacaoCotacaoAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        this.contatoPanel3.add(this.pnlLogs, gridBagConstraints);

        this.tabbedMain.addTab("Situação/Logs", this.contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.contatoPanel6.add(this.tabbedMain, gridBagConstraints);

        this.tabDados.addTab("Cotações", this.contatoPanel6);

        this.tblCotacoes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
        {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Any click on the result table, with any button, opens the one-item "Abrir" popup at the
        // click point through tblCotacoesOpt.
        this.tblCotacoes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblCotacoesMouseClicked(evt);
            }
        });
        this.jScrollPane4.setViewportView(this.tblCotacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        this.contatoPanel4.add(this.jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.contatoPanel5.add(this.cmbSituacaoCotacaoPesq, gridBagConstraints);

        // The search button runs filtrarCotacoes inside ExecuteWithWait so the query shows a wait
        // indicator.
        this.btnPesqCotacoesSituacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        this.btnPesqCotacoesSituacao.setText("Pesquisar");
        this.btnPesqCotacoesSituacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqCotacoesSituacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        this.contatoPanel5.add(this.btnPesqCotacoesSituacao, gridBagConstraints);

        this.contatoLabel1.setText("Situação da Cotação");
        this.contatoPanel5.add(this.contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        this.contatoPanel4.add(this.contatoPanel5, gridBagConstraints);

        // The date panel's visibility is bound to chcFiltrarData in initFields, so the dates only
        // show when date filtering is on.
        this.pnlDatas.setBorder(BorderFactory.createTitledBorder("Data da Cotação"));
        this.contatoLabel3.setText("Data Inicial");
        this.pnlDatas.add(this.contatoLabel3, new GridBagConstraints());

        this.contatoLabel2.setText("Data Final");
        this.pnlDatas.add(this.contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.pnlDatas.add(this.txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        this.pnlDatas.add(this.txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.contatoPanel4.add(this.pnlDatas, gridBagConstraints);

        this.chcFiltrarData.setText("Filtrar Data");
        this.contatoPanel4.add(this.chcFiltrarData, new GridBagConstraints());

        this.tabDados.addTab("Consulta por situação", this.contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(this.tabDados, gridBagConstraints);
    }

    /**
     * Adapter so the generated listener can call the event-free version of the search action.
     */
    private void btnPesqCotacoesSituacaoActionPerformed(ActionEvent evt) {
        btnPesqCotacoesSituacaoActionPerformed();
    }

    /**
     * Adapter that forwards the click event so the popup can be placed at its coordinates.
     */
    private void tblCotacoesMouseClicked(MouseEvent evt) {
        tblCotacoesOpt(evt);
    }

    /**
     * Defaults the quotation date to today for new records and fixes the panel at 800x1000,
     * pinning minimum and preferred size to that value.
     */
    private void initValues() {
        this.txtDataCotacao.setDate(new Date());

        setSize(800, 1000);
        setMinimumSize(getSize());
        setPreferredSize(getSize());
    }

    /**
     * Sets field behaviour that the layout code does not cover. The closed flag and buyer are
     * read-only because they come from the entity and the logged user. The previous-situation
     * combo is disabled, read-only and hidden, since it only feeds change detection.
     */
    private void initFields() {
        this.chkFechada.setReadOnly();
        this.txtUsuarioComprador.setReadOnly();
        this.tblOrdensCompra.setDontController();
        this.tblOrdensCompra.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.txtObservacao.setColumns(1000);
        // The traversal key set is copied into a new HashSet because AWT returns an unmodifiable
        // set. Adding Enter lets the user move to the next field with it as well as with Tab.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        this.cmbSituacaoCotacaoAnterior.setEnabled(false);
        this.cmbSituacaoCotacaoAnterior.setReadOnly();
        this.cmbSituacaoCotacaoAnterior.setVisible(false);
        this.lblSituacaoCotacaoAnterior.setVisible(false);
        // Ties the date panel's visibility to the checkbox, so unchecking it also hides the date
        // inputs.
        this.chcFiltrarData.addComponentToControlVisibility(pnlDatas);
        this.contatoPanel4.setDontController();
    }

    /**
     * Walks the item list in place and points every item at the quotation, and every supplier
     * quote at its item, so both sides of each relation agree before saving. For 2 items with 3
     * suppliers each this sets 2 item links and 6 supplier links, then returns the same list it
     * received.
     */
    private List<ItemCotacaoCompra> getItensCotacaoCompra(final CotacaoCompra cotacaoCompra, List<ItemCotacaoCompra> itensCotacaoCompra) {
        for (final ItemCotacaoCompra itemCotacaoCompra : itensCotacaoCompra) {
            itemCotacaoCompra.setCotacaoCompra(cotacaoCompra);
            for (final FornecedorItemCotacaoCompra forn : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
                forn.setItemCotacaoCompra(itemCotacaoCompra);
            }
        }
        return itensCotacaoCompra;
    }

    /**
     * Installs the real models and column models. The supplier table gets a selection listener
     * that fills the product table from the PRODUTOS list of the selected row map. Single
     * selection keeps that master/detail pairing one-to-one.
     */
    private void initTables() {
        this.tblOrdensCompra.setModel(new OrdemCompraTableModel(new ArrayList()));
        this.tblOrdensCompra.setColumnModel(new OrdemCompraColumnModel());

        this.tblFornecedores.setModel(new FornecedorProdutoFornecedorTableModel(new ArrayList()));
        this.tblFornecedores.setColumnModel(new FornecedorProdutoFornecedorColumnModel());
        this.tblFornecedores.setDontController();
        this.tblFornecedores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.tblFornecedores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow returns -1 when the selection is cleared, for example while rows
                // are reloaded, so the product table only changes for a real selection.
                int index = tblFornecedores.getSelectedRow();
                if (index > -1) {
                    HashMap tit = (HashMap) CotacaoCompraFrame.this.tblFornecedores.getSelectedObject();
                    List produtos = (List) tit.get("PRODUTOS");
                    tblProdutos.addRows(produtos, false);
                }
            }
        });

        this.tblProdutos.setModel(new FornecedorProdutoProdutoTableModel(new ArrayList()));
        this.tblProdutos.setColumnModel(new FornecedorProdutoProdutoColumnModel());
        this.tblProdutos.setDontController();

        this.tblCotacoes.setModel(new CotacaoTableModel(new ArrayList()));
        this.tblCotacoes.setColumnModel(new CotacaoColumnModel());
        this.tblCotacoes.setDontController();
    }

    /**
     * The frame registers itself as the listener; mouseClicked then checks the event source before
     * acting.
     */
    private void initListeners() {
        tblOrdensCompra.addMouseListener(this);
    }

    /**
     * Points each purchase order at the quotation being rebuilt and returns the same list, so the
     * orders reference the new entity created by screenToCurrentObject.
     */
    private List<OrdemCompra> getOrdensCompra(final CotacaoCompra cotacaoCompra, List<OrdemCompra> ordensCompra) {
        for (final OrdemCompra ordemCompra : ordensCompra) {
            ordemCompra.setCotacaoCompra(cotacaoCompra);
        }
        return ordensCompra;
    }

    /**
     * Asks whether to e-mail the spreadsheets; a result of 0 is the affirmative answer. Without
     * e-mail, file generation runs through ThreadExecuteWithWait with a progress message. With
     * e-mail, the dialog loop runs directly.
     */
    private void executeExportarPlanilhaExcelFornecedores() {
        final Boolean option = DialogsHelper.showQuestion("Deseja enviar as planilhas por email?") == 0;
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                exportarPlanilhaExcelFornecedoresArquivos();
            }
        };
        if (!option) {
            ThreadExecuteWithWait.execute(execute, "Exportando planilhas dos fornecedores...");
        } else {
            exportarPlanilhasExcelFornecedoresEmail();
        }
    }

    /**
     * Goes over every quotation in the loaded list, not only the current one. A null or 1 closed
     * flag counts as closed: it is warned about and skipped. Each open quotation gets its own
     * e-mail dialog. Any exception stops the loop and is logged and shown.
     */
    private void exportarPlanilhasExcelFornecedoresEmail() {
        if (getList() != null) {
            List<CotacaoCompra> cotacoes = getList();
            try {
                for (final CotacaoCompra cotacaoCompra : cotacoes) {
                    if ((cotacaoCompra.getFechada() == null) || (cotacaoCompra.getFechada() == 1)) {
                        DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada, favor selecionar outro registro, ou excluiir as ordens de compra vinculadas a cotação!");
                    } else {
                        SendEmailCotacaoCompraDialog.showDialog(cotacaoCompra);
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showWarning("Primeiro, selecione um registro!");
        }
    }

    /**
     * Asks once for the target directory, then calls the service's gerarPlanilhasCotacao for each
     * open quotation, passing the quotation and the directory's absolute path. An ExceptionService
     * from any call aborts the remaining quotations.
     */
    private void exportarPlanilhaExcelFornecedoresArquivos() {
        if ((getList() != null) && (!getList().isEmpty())) {
            // The chooser is given a default name, but only the chosen directory is used; its
            // absolute path is passed to the service.
            final File diretorio = ContatoFileChooserUtilities.getDirectoryToSave("planilha.xls");
            if (diretorio == null) {
                DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
                return;
            }
            List<CotacaoCompra> cotacoes = getList();
            try {
                for (final CotacaoCompra cotacaoCompra : cotacoes) {
                    if ((cotacaoCompra.getFechada() == null) || (cotacaoCompra.getFechada() == 1)) {
                        DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada.");
                    } else {
                        CoreRequestContext cq = new CoreRequestContext();
                        cq.setAttribute("cotacaoCompra", cotacaoCompra);
                        cq.setAttribute("diretorio", diretorio.getAbsolutePath());
                        CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarPlanilhasCotacao");
                    }
                }
                DialogsHelper.showInfo("Planilhas geradas com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showWarning("Primeiro, selecione um registro!");
        }
    }

    /**
     * Wraps the file import in ThreadExecuteWithWait so the user sees an "Importando planilhas..."
     * wait message.
     */
    private void executeImportarPlanilhaExcelFornecedores() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                importarPlanilhaExcelFornecedores();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Importando planilhas...");
    }

    /**
     * Lets the user pick spreadsheets, then imports them through doImport. Directories stay
     * visible in the chooser so the user can navigate, and names are lowercased before the
     * extension test, so XLS and XLSX match too. Any exception, including service and save errors
     * from doImport, ends as an info dialog.
     */
    private void importarPlanilhaExcelFornecedores() {
        try {
            List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return (f.isDirectory()) || (f.getName().toLowerCase().endsWith("xls")) || (f.getName().toLowerCase().endsWith("xlsx"));
                }

                @Override
                public String getDescription() {
                    return "Planilhas Excel";
                }
            });
            // Import replaces the screen's list, so it is refused unless the panel is in state 0,
            // which the messages describe as having no unconfirmed work.
            if (getCurrentState() != 0) {
                DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                return;
            }
            if ((arquivos == null) || (arquivos.isEmpty())) {
                DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                return;
            }
            doImport(arquivos);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao importar os arquivos.\n" + ex.getMessage());
        }
    }

    private void executeGenerateOrdensCompra() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                generateOrdensCompra();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Gerando Ordens de Compra...");
    }

    /**
     * Runs the order generation pipeline on all loaded quotations. First comes validation, then
     * best-supplier selection for each quotation, then the service's gerarOrdensCompraCotacao. The
     * returned quotations replace the list and first() shows the first one. Both the state 0 check
     * and a non-empty list are required first.
     */
    private void generateOrdensCompra() {
        if (getCurrentState() == 0) {
            if ((getList() != null) && (!getList().isEmpty())) {

                try {
                    if (isValidBeforeGenerateOrdensCompra(getList())) {
                        selectBestFornecedor(getList());
                        // The service returns updated quotations, so the returned list, not the
                        // one passed in, is shown afterwards.
                        List<CotacaoCompra> cotacoes = gerarOCFecharCotacao(getList());
                        setList(cotacoes);
                        first();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }

            } else {
                DialogsHelper.showWarning("Primeiro, selecione uma cotação de compra!");
            }
        } else {
            DialogsHelper.showWarning("Primeiro, confirme seu trabalho atual na tela!");
        }
    }

    /**
     * Builds the right-click menu for the order table; its single item opens the selected order in
     * OrdemCompraFrame.
     */
    private void buildPopUpShowOrdemCompra(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ir para Ordem de Compra");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                executeGotoResource(OrdemCompraFrame.class, tblOrdensCompra.getSelectedObject());
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblOrdensCompra, x, y);
    }

    /**
     * Opens another resource showing just the given object; Arrays.asList wraps it as a
     * one-element list for LinkClass. Runs inside a wait wrapper with the "Iniciando recurso..."
     * message.
     */
    private void executeGotoResource(final Class aClass, final Object currentObject) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                MenuDispatcher.gotToResource(new LinkClass(aClass).setCurrentList(Arrays.asList(currentObject)));
            }
        };
        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }

    /**
     * Checks every quotation before any order is generated and stops at the first failure. A
     * global nature of operation must be set. Each item needs enough suppliers or a preferred one,
     * and each quotation must pass its own item and situation checks. The minimum number of quotes
     * falls back to 3 when the options leave it null.
     */
    private Boolean isValidBeforeGenerateOrdensCompra(List<CotacaoCompra> cotacoesCompra) {
        if (StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao() == null) {
            DialogsHelper.showWarning("Primeiro, parametrize a Natureza de Operação de Compras no recurso Opções de Compras!");
            return false;
        }
        for (final CotacaoCompra cotacaoCompra : cotacoesCompra) {
            Short nrMinimoCotacoes = StaticObjects.getOpcoesCompraSuprimentos().getNumeroMinimoCotacoes();
            if (nrMinimoCotacoes == null) {
                nrMinimoCotacoes = new Short("3");
            }
            if (!isValidFonecedorItem(cotacaoCompra.getItensCotacaoCompra(), nrMinimoCotacoes)) {
                DialogsHelper.showInfo("Informe no mínimo " + nrMinimoCotacoes.toString() + "fornecedores ou um fornecedor preferenicial para todos os itens de cotação!");
                return false;
            }
            if (!isValidBeforeGenerateOrdemCompraFromCotacaoCompra(cotacaoCompra)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validates each item first, then requires a situation whose LiberarGeracaoOC flag is not 0. A
     * missing situation blocks generation just like a flag of 0.
     */
    private Boolean isValidBeforeGenerateOrdemCompraFromCotacaoCompra(CotacaoCompra cotacaoCompra) {
        for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
            if (!isValidBeforeGenerateOrdemCompraFromItemCotacaoCompra(itemCotacaoCompra)) {
                return false;
            }
        }
        if (cotacaoCompra.getSituacaoCotacaoCompra() == null
                || cotacaoCompra.getSituacaoCotacaoCompra().getLiberarGeracaoOC() == 0) {
            DialogsHelper.showInfo("Situação da cotação não permitir gerar Ordens de compra.");
            return false;
        }
        return true;
    }

    /**
     * One pass over an item's supplier quotes. It counts complete quotes, meaning delivery term
     * set, unit price above 0 and freight type set. Every quote marked preferred or selected must
     * also have fiscal model, payment condition, freight, delivery term and a positive price. The
     * first such quote with any gap shows all its gaps together and fails the item.
     */
    private Boolean isValidBeforeGenerateOrdemCompraFromItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra) {
        Boolean foundSelecionado = false;
        Boolean foundAquisicaoPreferencial = false;
        Integer fornecedorCount = 0;
        for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
            // A quote only counts towards the minimum when it carries a delivery term, a unit
            // price above zero and a freight type.
            if ((fornecedorItemCotacaoCompra.getPrazoEntrega() != null)
                    && (fornecedorItemCotacaoCompra.getValorUnitario() != null)
                    && (fornecedorItemCotacaoCompra.getValorUnitario() > 0)
                    && (fornecedorItemCotacaoCompra.getTipoFrete() != null)) {
                fornecedorCount++;
            }
            if (((fornecedorItemCotacaoCompra.getAquisicaoPreferencial() != null)
                    && (fornecedorItemCotacaoCompra.getAquisicaoPreferencial() == 1))
                    || ((fornecedorItemCotacaoCompra.getSelecionado() != null)
                    && (fornecedorItemCotacaoCompra.getSelecionado() == 1))) {
                if ((fornecedorItemCotacaoCompra.getAquisicaoPreferencial() != null)
                        && (fornecedorItemCotacaoCompra.getAquisicaoPreferencial() == 1)) {
                    foundAquisicaoPreferencial = true;
                }
                // A preferred quote also counts as selected, so an item needs at least one quote
                // marked either way.
                foundSelecionado = true;
                String errors = "";
                if (fornecedorItemCotacaoCompra.getModeloFiscal() == null) {
                    errors += "* Não foi informado Modelo Fiscal para: \n"
                            + "  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getDescricao() + "\n"
                            + "  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n\n";
                }
                if (fornecedorItemCotacaoCompra.getCondicoesPagamento() == null) {
                    errors += "* Não foi informada Condição de Pagamento para: \n"
                            + "  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getDescricao() + "\n"
                            + "  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n\n";
                }
                if (fornecedorItemCotacaoCompra.getTipoFrete() == null) {
                    errors += "* Não foi informado Tipo de Frete para: \n"
                            + "  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getDescricao() + "\n"
                            + "  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n\n";
                }
                if (fornecedorItemCotacaoCompra.getPrazoEntrega() == null) {
                    errors += "* Não foi informado Prazo de Entrega para: \n"
                            + "  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getDescricao() + "\n"
                            + "  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n";
                }
                if ((fornecedorItemCotacaoCompra.getValorUnitario() == null) || fornecedorItemCotacaoCompra.getValorUnitario() <= 0) {
                    errors += "* Não foi informado Valor Unitário para: \n"
                            + "  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getDescricao() + "\n"
                            + "  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n";
                }
                if (errors != null && !errors.isEmpty()) {
                    DialogsHelper.showBigInfo("Foram encontrados problemas ao validar a Cotação de Compra "
                            + itemCotacaoCompra.getCotacaoCompra().getIdentificador() + ":\n\n"
                            + errors);
                    return false;
                }
            }
        }
        Short nrMinimoCotacoes = StaticObjects.getOpcoesCompraSuprimentos().getNumeroMinimoCotacoes();
        if (nrMinimoCotacoes == null) {
            nrMinimoCotacoes = new Short("3");
        }
        // Example with a minimum of 3. Quotes A (complete, selected), B (complete) and C (no
        // price) give a count of 2 and no preferred quote, so the item fails. If A were marked
        // preferred, the count would no longer matter and the item would pass.
        if (!foundSelecionado || (!foundAquisicaoPreferencial && fornecedorCount < nrMinimoCotacoes)) {
            DialogsHelper.showBigInfo("Foram encontrados problemas ao validar a Cotação de Compra "
                    + itemCotacaoCompra.getCotacaoCompra().getIdentificador() + ":\n"
                    + "* Não foram informados " + nrMinimoCotacoes.toString()
                    + " fornecedores ou selecionado uma aquisição especial para o produto: \n   "
                    + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador()
                    + " - "
                    + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome());
            return false;
        }
        return true;
    }

    /**
     * Copies the current entity into the widgets and subpanels; a null current object leaves the
     * screen as it is. The item subpanel must be filled before carregarFornecedoresProdutos, which
     * reads that subpanel's list.
     */
    @Override
    public void currentObjectToScreen() {
        final CotacaoCompra vo = (CotacaoCompra) getCurrentObject();
        if (vo != null) {
            this.txtIdentificadorCotacao.setLong(vo.getIdentificador());
            // Kept aside so screenToCurrentObject can write the same update timestamp back into
            // the rebuilt entity.
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtDataCadastroCotacao.setDate(vo.getDatacadastro());
            this.txtEmpresaCotacao.setEmpresa(vo.getEmpresa());
            this.txtDataCotacao.setDate(vo.getDataCotacaoCompra());
            this.chkFechada.setSelectedFlag(vo.getFechada());
            this.pnlItensCotacaoCompra.setList(vo.getItensCotacaoCompra());
            this.pnlItensCotacaoCompra.first();
            this.tblOrdensCompra.addRows(vo.getOrdensCompra(), false);
            this.txtUsuarioComprador.setText(vo.getUsuarioComprador() != null ? vo.getUsuarioComprador().getPessoa().getNome() : null);
            this.txtObservacao.setText(vo.getObservacao());
            carregarFornecedoresProdutos();
            cmbSituacaoCotacao.setSelectedItem(vo.getSituacaoCotacaoCompra());
            cmbSituacaoCotacaoAnterior.setSelectedItem(vo.getSituacaoCotacaoCompraAnt());
            pnlLogs.setList(vo.getLogsCotacaoCompra());
            pnlLogs.first();
        }
    }

    /**
     * Builds a brand-new entity from the widgets instead of editing the loaded one, then re-points
     * items, orders and logs at it. Situations are set before gerarLogsCotacao because it compares
     * current and previous situation. It may append a log and prompt the user.
     */
    @Override
    public void screenToCurrentObject() {
        final CotacaoCompra vo = new CotacaoCompra();
        // Only a positive identifier is copied, so a new record keeps a null identifier.
        if ((this.txtIdentificadorCotacao.getIdentificador() != null) && (this.txtIdentificadorCotacao.getIdentificador() > 0)) {
            vo.setIdentificador(this.txtIdentificadorCotacao.getIdentificador());
        }
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDatacadastro(this.txtDataCadastroCotacao.getDate());
        vo.setEmpresa(this.txtEmpresaCotacao.getEmpresa());
        vo.setDataCotacaoCompra(this.txtDataCotacao.getDate());
        vo.setItensCotacaoCompra(getItensCotacaoCompra(vo, this.pnlItensCotacaoCompra.getList()));
        vo.setOrdensCompra(getOrdensCompra(vo, this.tblOrdensCompra.getObjects()));
        vo.setFechada(this.chkFechada.isSelectedFlag());
        // The buyer is always the logged user, whatever the loaded record showed.
        vo.setUsuarioComprador(StaticObjects.getUsuario());
        vo.setObservacao(txtObservacao.getText());
        vo.setSituacaoCotacaoCompra(((SituacaoCotacaoCompra) cmbSituacaoCotacao.getSelectedItem()));
        vo.setSituacaoCotacaoCompraAnt(((SituacaoCotacaoCompra) cmbSituacaoCotacaoAnterior.getSelectedItem()));
        vo.setLogsCotacaoCompra(pnlLogs.getList());
        vo.getLogsCotacaoCompra().forEach(item -> {
            item.setCotacaoCompra(vo);
        });
        gerarLogsCotacao(vo);
        currentObject = vo;
    }

    /**
     * Checks in order: quotation date, at least one item, the item subpanel's own rules, suppliers
     * on every item, and a situation when the options require one. Then each unsaved log (null
     * identifier) whose situation requires an observation must have one. A failing log is removed
     * so the next save attempt can create it again with a fresh prompt.
     */
    @Override
    public boolean isValidBeforeSave() {
        CotacaoCompra vo = (CotacaoCompra) getCurrentObject();
        Boolean retValue = true;

        if (vo.getDataCotacaoCompra() == null) {
            DialogsHelper.showWarning("Favor informar a data da Cotação de Compra!");
            return false;
        }
        if ((vo.getItensCotacaoCompra() != null) && (!vo.getItensCotacaoCompra().isEmpty())) {
            if (!pnlItensCotacaoCompra.isValidBeforeSave()) {
                return false;
            }
            if (this.isValidItem(pnlItensCotacaoCompra.getList()) == false) {
                DialogsHelper.showInfo("Favor informar os fornecedores da Cotação de Compra!");
                return false;
            }
            // The InformarSituacaoCotacaoCompra option set to 1 makes the situation mandatory; the
            // combo gets focus so the user can pick one at once.
            if (StaticObjects.getOpcoesCompraSuprimentos().getInformarSituacaoCotacaoCompra().equals((short) 1)
                    && vo.getSituacaoCotacaoCompra() == null) {
                DialogsHelper.showError("Primeiro, informe a situação da cotação!");
                cmbSituacaoCotacao.requestFocus();
                return false;
            }
            boolean erro = false;
            LogCotacaoCompra log = null;
            for (LogCotacaoCompra l : vo.getLogsCotacaoCompra()) {
                // Only logs not yet saved are checked, so older logs with an empty observation
                // don't block saving.
                if (l.getIdentificador() == null && l.getSituacaoAtual().getInserirObservacao().equals((short) 1)) {
                    retValue = TextValidation.validateRequired(l.getObservacaoUsuario());
                    if (retValue == false) {
                        DialogsHelper.showError("Informe a observação do usuário no momento de salvar a cotação!");
                        erro = true;
                        log = l;
                    }
                }
            }
            // When several logs fail, each shows an error, but only the last one is remembered and
            // removed from the entity and the log panel.
            if (erro) {
                vo.getLogsCotacaoCompra().remove(log);
                pnlLogs.setList(vo.getLogsCotacaoCompra());
                pnlLogs.first();
                return false;
            }
            return true;
        } else {
            DialogsHelper.showError("Primeiro, informe ao menos um item para cotação!");
            return false;
        }
    }

    /**
     * Besides the base clearing, shows the logged user as buyer, which matches what
     * screenToCurrentObject stores, and drops the held update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtUsuarioComprador.setText(StaticObjects.getUsuario().getPessoa().getNome());
        this.dataAtualizacao = null;
    }

    /**
     * Before the base save, asks the service to mark the best supplier and fills any missing
     * billing forecast date with the quotation date.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        selectBestFornecedor((CotacaoCompra) currentObject);
        setarData((CotacaoCompra) currentObject);
        super.confirmAction();
    }

    /**
     * New records start with the default registration situation from the purchasing options.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        cmbSituacaoCotacao.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoCotacaoCompraCadastro());
    }

    /**
     * Before the base delete, each purchase need linked to an item is unlinked and saved on its
     * own. The item's need list is then emptied in memory. A failing save throws ExceptionService
     * and stops before the quotation is deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        final CotacaoCompra vo = (CotacaoCompra) getCurrentObject();
        if ((vo != null) && (vo.getItensCotacaoCompra() != null)) {
            for (ItemCotacaoCompra itemCotacaoCompra : vo.getItensCotacaoCompra()) {
                if (itemCotacaoCompra.getNecessidadesCompra() != null) {
                    for (NecessidadeCompra necessidadeCompra : itemCotacaoCompra.getNecessidadesCompra()) {
                        necessidadeCompra.setItemCotacaoCompraGerada(null);
                        Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), necessidadeCompra);
                    }
                }
                itemCotacaoCompra.setNecessidadesCompra(new ArrayList<NecessidadeCompra>());
            }
        }
        super.deleteAction();
    }

    /**
     * After the base cancel, needs of the current quotation that lost their item link are linked
     * back and saved. Save errors are only logged, and each item's need list is then emptied in
     * memory.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        final CotacaoCompra vo = (CotacaoCompra) getCurrentObject();
        if ((vo != null) && (vo.getItensCotacaoCompra() != null)) {
            for (ItemCotacaoCompra itemCotacaoCompra : vo.getItensCotacaoCompra()) {
                if (itemCotacaoCompra.getNecessidadesCompra() != null) {
                    for (NecessidadeCompra necessidadeCompra : itemCotacaoCompra.getNecessidadesCompra()) {
                        if (necessidadeCompra.getItemCotacaoCompraGerada() == null) {
                            necessidadeCompra.setItemCotacaoCompraGerada(itemCotacaoCompra);
                            try {
                                Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), necessidadeCompra);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                            }
                        }
                    }
                }
                itemCotacaoCompra.setNecessidadesCompra(new ArrayList<NecessidadeCompra>());
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCotacaoCompra();
    }

    @Override
    public void getFirstFocus() {
        this.txtDataCotacao.requestFocus();
    }

    /**
     * Refuses to open without a logged user that has an identifier. Loads the situations allowed
     * for the user's group into both edit combos, and all situations ordered by descricao into the
     * search combo. The edit selections are then cleared to -1 so no record picks up the first
     * entry by default.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            throw new FrameDependenceException("Primeiro, faça login no sistema mentor com um usuario cadastrado!");
        }
        pnlItensCotacaoCompra.afterShow();

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupo", StaticObjects.getUsuario().getGrupo());
            // The service gets the user's group and returns only situations linked to that group.
            List situacoes = (List) CoreServiceFactory.getServiceSituacaoCotacaoCompra().execute(r, "findSituacaoCotacaoCompraGrupoUsuarios");
            this.cmbSituacaoCotacao.setModel(new DefaultComboBoxModel(situacoes.toArray()));
            this.cmbSituacaoCotacaoAnterior.setModel(new DefaultComboBoxModel(situacoes.toArray()));
            situacoes = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoCotacaoCompra(), "descricao");
            this.cmbSituacaoCotacaoPesq.setModel(new DefaultComboBoxModel(situacoes.toArray()));

            cmbSituacaoCotacao.setSelectedIndex(-1);
            cmbSituacaoCotacaoAnterior.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar as Situações de Cotação de Compra! \n" + ex.getMessage());
        }
    }

    /**
     * Builds the side menu. The list order is the display order, while the ids are what
     * processOption branches on, so the two must change together. Ten options are defined, and id
     * 4 is not used.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar planilha"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Gerar planilha(Modelo)"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Importar planilha(Modelo)"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar planilha"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar OC"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ir para OC"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Reabrir Cotação"));
        options.add(OptionMenu.newInstance().setIdOption(8).setTexto("Pesquisar por Produto"));
        options.add(OptionMenu.newInstance().setIdOption(9).setTexto("Pesquisar por Fornecedor"));
        options.add(OptionMenu.newInstance().setIdOption(10).setTexto("Pre Visualizar OC"));
        return options;
    }

    /**
     * Maps each menu id to its action: 0/1 plain spreadsheet export/import, 5/6 template-based
     * export/import, 2 order generation, 3 open orders, 7 reopen, 8/9 search by product/supplier,
     * 10 order preview. Unknown ids do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            executeExportarPlanilhaExcelFornecedores();
        } else if (option.getIdOption() == 1) {
            executeImportarPlanilhaExcelFornecedores();
        } else if (option.getIdOption() == 2) {
            executeGenerateOrdensCompra();
        } else if (option.getIdOption() == 3) {
            goToOrdemCompra();
        } else if (option.getIdOption() == 5) {
            gerarPlanilhaModelo();
        } else if (option.getIdOption() == 6) {
            importarPlanilhaModelo();
        } else if (option.getIdOption() == 7) {
            reabrirCotacao();
        } else if (option.getIdOption() == 8) {
            pesquisarCotacaoPorProduto();
        } else if (option.getIdOption() == 9) {
            pesquisarCotacaoPorFornecedor();
        } else if (option.getIdOption() == 10) {
            preVisualizarOrdensCompra();
        }
    }

    /**
     * Only a right click (BUTTON3) on the order table with a selected row opens the popup; clicks
     * on other sources are ignored.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblOrdensCompra)) {
            if (e.getButton() == MouseEvent.BUTTON3 && tblOrdensCompra.getSelectedObject() != null) {
                buildPopUpShowOrdemCompra(e.getX(), e.getY());
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Opens the finder for supplier quotes and shows the distinct quotations they belong to. The
     * HashSet relies on the entity's equals/hashCode for deduplication and does not keep the
     * finder's order.
     */
    private void pesquisarFornecedor() {
        List itemCotacaoCompra = finderLista(DAOFactory.getInstance().getDAOFornecedorItemCotacaoCompra());
        HashSet t = new HashSet();
        for (Object o : itemCotacaoCompra) {
            t.add(((FornecedorItemCotacaoCompra) o).getItemCotacaoCompra().getCotacaoCompra());
        }
        setList(new LinkedList(t));
        first();
    }

    /**
     * Same as pesquisarFornecedor but starting from items; duplicates collapse through the HashSet
     * and the resulting order is not defined.
     */
    private void pesquisarProduto() {
        List itemCotacaoCompra = finderLista(DAOFactory.getInstance().getDAOItemCotacaoCompra());
        HashSet t = new HashSet();
        for (Object o : itemCotacaoCompra) {
            t.add(((ItemCotacaoCompra) o).getCotacaoCompra());
        }
        setList(new LinkedList(t));
        first();
    }

    /**
     * Opens the shared report window with the "per supplier" quotation report as its panel.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame rel = RelatoriosBaseFrame.getInstance();
        rel.putPanel("Individual por fornecedor", new RelatorioIndividualCotacaoPorFornecedorFrame());
        rel.setVisible(true);
    }

    /**
     * Template-based version of the export option. The file path runs as a MentorRunnable
     * registered with the main frame, while the e-mail path opens the template e-mail dialogs
     * directly.
     */
    private void gerarPlanilhaModelo() {
        final Boolean option = DialogsHelper.showQuestion("Deseja enviar as planilhas por email?") == 0;
        MentorRunnable execute = new MentorRunnable(getClass().getCanonicalName(), "Gerando planilhas") {
            @Override
            public void run() {
                gerarPlanilhaModeloInterno();
            }
        };
        if (!option) {
            MainFrame.getInstance().registerStartMentorRunnable(execute);
        } else {
            exportarPlanilhasExcelFornecedoresEmailModelo();
        }
    }

    /**
     * Same loop as the plain e-mail export but with the template dialog. Quotations with a null or
     * 1 closed flag are skipped with a warning.
     */
    private void exportarPlanilhasExcelFornecedoresEmailModelo() {
        if (getList() != null) {
            List<CotacaoCompra> cotacoes = getList();
            try {
                for (final CotacaoCompra cotacaoCompra : cotacoes) {
                    if (cotacaoCompra.getFechada() == null || cotacaoCompra.getFechada() == 1) {
                        DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada, favor selecionar outro registro, ou excluiir as ordens de compra vinculadas a cotação!");
                    } else {
                        SendEmailCotacaoCompraModeloDialog.showDialog(cotacaoCompra);
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showWarning("Primeiro, selecione um registro!");
        }
    }

    /**
     * Steps in order: choose directory, require at least one spreadsheet template, let the user
     * pick one, require loaded quotations. Then gerarPlanilhasCotacaoModelo runs for each open
     * quotation with the directory and template. Cancelling any prompt returns with a message and
     * generates nothing.
     */
    private void gerarPlanilhaModeloInterno() {
        try {
            final File diretorio = ContatoFileChooserUtilities.getDirectoryToSave("planilha.xls");
            if (diretorio == null) {
                DialogsHelper.showInfo("Selecione um diretório para salvar as planilhas.");
                return;
            }
            List modelos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra());
            if (modelos.isEmpty()) {
                DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
                return;
            }

            // The input dialog lists every stored template; cancelling returns null, which the
            // next check turns into a message.
            ConfPlanilhaExcelCotCompra conf = (ConfPlanilhaExcelCotCompra) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());

            if (conf == null) {
                DialogsHelper.showInfo("Selecione um modelo de planilha");
                return;
            }

            if (getList() == null || getList().isEmpty()) {
                DialogsHelper.showError("Primeiro, selecione uma cotação!");
                return;
            }
            for (final CotacaoCompra cotacaoCompra : (List<CotacaoCompra>) getList()) {
                if (cotacaoCompra.getFechada() == null || cotacaoCompra.getFechada() == 1) {
                    DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada.");
                } else {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("cotacaoCompra", cotacaoCompra);
                    cq.setAttribute("diretorio", diretorio.getAbsolutePath());
                    cq.setAttribute("modeloPlanilha", conf);
                    CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarPlanilhasCotacaoModelo");
                }
            }
            DialogsHelper.showInfo("Planilhas geradas com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar/preencher as planilhas.\n" + ex.getMessage());
        }
    }

    /**
     * Runs the template import as a MentorRunnable registered with the main frame, so it follows
     * the main frame's task handling instead of a wait dialog.
     */
    private void importarPlanilhaModelo() {
        MentorRunnable execute = new MentorRunnable(getClass().getCanonicalName(), "Importando planilha") {
            @Override
            public void run() {
                importarPlanilhaExcelFornecedoresModelo();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(execute);
    }

    /**
     * Same guards as the plain import, file choice first and then the state 0 check, plus the
     * template prompt. Any exception shows a large dialog that tells the user the sheet may not
     * match the chosen template layout.
     */
    private void importarPlanilhaExcelFornecedoresModelo() {
        try {
            List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return (f.isDirectory()) || (f.getName().toLowerCase().endsWith("xls")) || (f.getName().toLowerCase().endsWith("xlsx"));
                }

                @Override
                public String getDescription() {
                    return "Planilhas Excel";
                }
            });
            if (getCurrentState() != 0) {
                DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                return;
            }
            if ((arquivos == null) || (arquivos.isEmpty())) {
                DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                return;
            }
            List modelos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra());
            if (modelos.isEmpty()) {
                DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
                return;
            }

            ConfPlanilhaExcelCotCompra conf = (ConfPlanilhaExcelCotCompra) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
            if (conf == null) {
                DialogsHelper.showInfo("Selecione um modelo de planilha");
                return;
            }

            doImport(arquivos, conf);
            DialogsHelper.showInfo("Planilhas importadas com sucesso!");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao importar a planilha. A planilha pode estar incorreta, diferente do layout informado. \n"
                    + " Favor verificar a planilha com o modelo informado no Mentor no recurso 1238 antes de entrar em contato com o suporte.\n\n"
                    + ex.getMessage());
        }
    }

    /**
     * Import pipeline: the service's lerPlanilhasCotacao turns the files into quotations. Taxes
     * are calculated, the best supplier is selected, the whole collection is saved, and the saved
     * list becomes the screen's list starting at the first record.
     */
    private void doImport(List<File> arquivos) throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("files", arquivos);

        List<CotacaoCompra> cotacoes = (List<CotacaoCompra>) ServiceFactory.getServiceCotacaoCompra().execute(cq, "lerPlanilhasCotacao");

        calcularImpostos(cotacoes);
        selectBestFornecedor(cotacoes);
        Service.saveOrUpdateCollection(cotacoes);

        setList(cotacoes);
        first();

        setList(cotacoes);
        first();
    }

    /**
     * Same pipeline as doImport(List) but reading with lerPlanilhasCotacaoModelo and passing the
     * chosen template to the service.
     */
    private void doImport(List<File> arquivos, ConfPlanilhaExcelCotCompra conf) throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("files", arquivos);
        cq.setAttribute("modeloPlanilha", conf);

        List<CotacaoCompra> cotacoes = (List<CotacaoCompra>) ServiceFactory.getServiceCotacaoCompra().execute(cq, "lerPlanilhasCotacaoModelo");
        calcularImpostos(cotacoes);
        selectBestFornecedor(cotacoes);
        Service.saveOrUpdateCollection(cotacoes);

        setList(cotacoes);
        first();

        setList(cotacoes);
        first();
    }

    /**
     * Applies the single-quotation selection to each quotation in turn; the first ExceptionService
     * stops the rest.
     */
    private void selectBestFornecedor(List<CotacaoCompra> cotacoes) throws ExceptionService {
        for (CotacaoCompra cot : cotacoes) {
            selectBestFornecedor(cot);
        }
    }

    /**
     * Delegates to the service's selecionarMelhorFornecedor with the quotation as the only
     * attribute; the service changes the given quotation's supplier quotes.
     */
    private void selectBestFornecedor(CotacaoCompra cotacao) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cotacaoCompra", cotacao);
        ServiceFactory.getServiceCotacaoCompra().execute(cq, "selecionarMelhorFornecedor");
    }

    /**
     * For every item, calculates fiscal values on its supplier quotes. It uses the state (UF) of
     * the quotation company's address, the item's grid, quantity and conversion factor, and the
     * accounting company. The catch wraps both loops, so the first failure stops all remaining
     * calculations.
     */
    private void calcularImpostos(List<CotacaoCompra> cotacoes) throws ExceptionService {
        try {
            for (CotacaoCompra cotacao : cotacoes) {
                for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
                    CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().
                            calcularImpostosFiscaisFornecedorItemCotacaoCompra(
                                    item.getFornecedoresItemCotacaoCompra(),
                                    item.getCotacaoCompra().getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                                    item.getGradeCor(),
                                    item.getQuantidade(),
                                    item.getFatorConversao(),
                                    StaticObjects.getEmpresaContabil());
                }
            }
        } catch (ExceptionService | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionCalculoICMS ex) {
            logger.error(ex.getMessage());
            // With the SalvarCotacaoCompraSemModeloFiscal option set to 0 a tax failure aborts the
            // import. Any other value only logs it and lets saving go on.
            if (StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal().equals((short) 0)) {
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Collects the purchase orders of every loaded quotation, not just the current one, and opens
     * them together in OrdemCompraFrame.
     */
    private void goToOrdemCompra() {
        if ((this.getList() != null) && !(this.getList().isEmpty())) {
            List ordensCompra = new ArrayList();
            for (Object o : this.getList()) {
                CotacaoCompra c = (CotacaoCompra) o;
                if (c.getOrdensCompra() != null && !c.getOrdensCompra().isEmpty()) {
                    for (OrdemCompra oc : (c).getOrdensCompra()) {
                        ordensCompra.add(oc);
                    }
                }
            }
            if (ordensCompra.isEmpty()) {
                DialogsHelper.showInfo("As Cotações selecionadas não contém Ordem de Compra!");
            } else {
                MenuDispatcher.gotToResource(new LinkClass(OrdemCompraFrame.class).setCurrentList(ordensCompra));
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma Cotação que contém Ordem de Compra!");
        }
    }

    /**
     * Passes the quotations plus session data to the service's gerarOrdensCompraCotacao: user,
     * logged company, purchasing and financial options, and accounting company. It returns the
     * updated quotations.
     */
    private List<CotacaoCompra> gerarOCFecharCotacao(List list) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cotacoes", list);
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        return (List<CotacaoCompra>) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarOrdensCompraCotacao");
    }

    /**
     * Blocks editing of closed quotations and points the user to the reopen option. When a
     * situation is set, the user's group must be listed on it with PermitirEdicao set to 1; a
     * missing entry or any other value refuses the edit.
     */
    @Override
    public void editAction() throws ExceptionService {
        CotacaoCompra cot = (CotacaoCompra) currentObject;
        if (cot.getFechada() == 1) {
            throw new ExceptionService("Cotação de compra já fechada. Caso queira reabri-la, utilize o link lateral.");
        }

        if (cot.getSituacaoCotacaoCompra() != null) {
            Grupo g = StaticObjects.getUsuario().getGrupo();
            Optional opt = cot.getSituacaoCotacaoCompra().getGrupoUsuarios().stream().filter(i -> i.getGrupo().equals(g)
                    && i.getPermitirEdicao() == 1).findFirst();
            if (!opt.isPresent()) {
                throw new ExceptionService("A situaçao da cotação não permite que você a altere.");

            }
        }
    }

    /**
     * After confirmation, empties the quotation's order list, sets the closed flag to 0, saves it,
     * and redisplays the saved entity returned by simpleSave.
     */
    private void reabrirCotacao() {
        try {
            CotacaoCompra co = (CotacaoCompra) currentObject;
            if (co == null) {
                DialogsHelper.showInfo("Selecione uma cotação.");
                return;
            }
            int op = DialogsHelper.showQuestion("As ordens de compra serão excluídas, continuar?");
            if (op != 0) {
                return;
            }
            co.setOrdensCompra(new ArrayList<>());
            co.setFechada((short) 0);
            currentObject = Service.simpleSave(getDAO(), co);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível reabrir a cotação.\n" + ex.getMessage());
        }
    }

    /**
     * Returns false as soon as one item has no supplier quotes; an empty item list passes.
     */
    private boolean isValidItem(List<ItemCotacaoCompra> itensCotacao) {
        for (ItemCotacaoCompra itemCompra : itensCotacao) {
            if (itemCompra.getFornecedoresItemCotacaoCompra() == null || itemCompra.getFornecedoresItemCotacaoCompra().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Items with at least the minimum number of supplier quotes pass. Items with fewer pass only
     * if one quote is marked preferred. Example with a minimum of 3: two quotes with none
     * preferred fails, and two quotes with one preferred passes.
     */
    private boolean isValidFonecedorItem(List<ItemCotacaoCompra> itens, Short nrMinimoCotacoes) {
        for (ItemCotacaoCompra vo : itens) {
            if (vo.getFornecedoresItemCotacaoCompra().size() < nrMinimoCotacoes) {
                Boolean achou = false;
                for (FornecedorItemCotacaoCompra fornecedor : vo.getFornecedoresItemCotacaoCompra()) {
                    if (fornecedor.getAquisicaoPreferencial().equals((short) 1)) {
                        achou = true;
                        break;
                    }
                }
                if (achou == false) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the finder for quotation items and shows their distinct quotations in finder order. It
     * returns quietly when nothing was chosen. Components are reset through ManageComponents
     * afterwards.
     */
    private void pesquisarCotacaoPorProduto() {
        List<ItemCotacaoCompra> itens = (List<ItemCotacaoCompra>) FinderFrame.find(DAOFactory.getInstance().getDAOItemCotacaoCompra());
        if (itens == null || itens.isEmpty()) {
            return;
        }
        List<CotacaoCompra> cotacoes = new ArrayList<>();
        for (ItemCotacaoCompra i : itens) {
            CotacaoCompra cotacao = i.getCotacaoCompra();
            if (!existsCotacao(cotacao, cotacoes)) {
                cotacoes.add(i.getCotacaoCompra());
            }
        }
        setList(cotacoes);
        first();
        ManageComponents.manageComponentsState(this, 0, true);
    }

    /**
     * Linear equals-based membership test; it keeps the first occurrence order that a HashSet
     * would lose.
     */
    private boolean existsCotacao(CotacaoCompra p, List cotacoes) {
        for (Object o : cotacoes) {
            CotacaoCompra param = (CotacaoCompra) o;
            if (param.equals(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the product search but starting from supplier quotes, reaching each quotation
     * through its item.
     */
    private void pesquisarCotacaoPorFornecedor() {
        List<FornecedorItemCotacaoCompra> itens = (List<FornecedorItemCotacaoCompra>) FinderFrame.find(DAOFactory.getInstance().getDAOFornecedorItemCotacaoCompra());
        if (itens == null || itens.isEmpty()) {
            return;
        }
        List<CotacaoCompra> cotacoes = new ArrayList<>();
        for (FornecedorItemCotacaoCompra i : itens) {
            CotacaoCompra cotacao = i.getItemCotacaoCompra().getCotacaoCompra();
            if (!existsCotacao(cotacao, cotacoes)) {
                cotacoes.add(i.getItemCotacaoCompra().getCotacaoCompra());
            }
        }
        setList(cotacoes);
        first();
        ManageComponents.manageComponentsState(this, 0, true);
    }

    /**
     * Same context as gerarOCFecharCotacao, but calls preGeracaoOrdensCompraCotacao, which returns
     * quotations carrying the proposed orders.
     */
    private List<CotacaoCompra> preVisualizarOrdemCompra(List list) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cotacoes", list);
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        return (List<CotacaoCompra>) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "preGeracaoOrdensCompraCotacao");
    }

    /**
     * Wait wrapper for the preview, using the same "Gerando Ordens de Compra..." message as
     * generation.
     */
    private void executePreVisualizarOrdensCompra() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                preVisualizarOrdensCompra();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Gerando Ordens de Compra...");
    }

    /**
     * Runs the same validation and best-supplier selection as generation, then asks the service
     * for proposed orders. All of them go to EditOrdemCompraFromCotacaoFrame in one dialog. The
     * orders are then stripped from the returned quotations before those replace the screen's
     * list, so the preview leaves no orders on them.
     */
    private void preVisualizarOrdensCompra() {
        if (getCurrentState() == 0) {
            if ((getList() != null) && (!getList().isEmpty())) {
                try {
                    if (isValidBeforeGenerateOrdensCompra(getList())) {
                        selectBestFornecedor(getList());
                        List<CotacaoCompra> cotacoes = preVisualizarOrdemCompra(getList());
                        if (cotacoes != null && !cotacoes.isEmpty()) {
                            List<OrdemCompra> ordens = new ArrayList<>();
                            for (CotacaoCompra c : cotacoes) {
                                ordens.addAll(c.getOrdensCompra());
                            }
                            EditOrdemCompraFromCotacaoFrame.openDialog(ordens);
                            for (CotacaoCompra c : cotacoes) {
                                c.setOrdensCompra(new ArrayList());
                            }
                            setList(cotacoes);
                            first();
                        }
                    }
                } catch (ExceptionService | FrameDependenceException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            } else {
                DialogsHelper.showWarning("Primeiro, selecione uma cotação de compra!");
            }
        } else {
            DialogsHelper.showWarning("Primeiro, confirme seu trabalho atual na tela!");
        }
    }

    /**
     * Regroups the item subpanel's data per supplier in two passes. The first collects distinct
     * supplier units by identifier. The second builds, for each supplier, one map per quote with
     * product, quantity, values and flags. Example: P1 quoted by A and B, P2 by A, gives rows A
     * [P1, P2] and B [P1].
     */
    public void carregarFornecedoresProdutos() {
        List<UnidadeFatFornecedor> fornecedores = new ArrayList<>();
        for (Object o : pnlItensCotacaoCompra.getList()) {
            ItemCotacaoCompra i = (ItemCotacaoCompra) o;
            for (FornecedorItemCotacaoCompra f : i.getFornecedoresItemCotacaoCompra()) {
                if (!existeFornecedorInTable(f.getUnidadeFaturamentoFornecedor(), fornecedores)) {
                    fornecedores.add(f.getUnidadeFaturamentoFornecedor());
                }
            }
        }
        List<HashMap> hashFornecedores = new ArrayList<>();
        for (UnidadeFatFornecedor forn : fornecedores) {
            List<HashMap> produtos = new ArrayList<>();
            for (Object o : pnlItensCotacaoCompra.getList()) {
                ItemCotacaoCompra i = (ItemCotacaoCompra) o;
                for (FornecedorItemCotacaoCompra f : i.getFornecedoresItemCotacaoCompra()) {
                    if (f.getUnidadeFaturamentoFornecedor().equals(forn)) {
                        HashMap hh = new HashMap();
                        hh.put("PRODUTO", i.getGradeCor().getProdutoGrade().getProduto());
                        hh.put("QUANTIDADE", i.getQuantidade());
                        hh.put("VALOR_UNITARIO", f.getValorUnitario());
                        // Without a fiscal book entry the total is shown as 0.0 rather than left
                        // empty.
                        if (f.getFornecedorItemCotacaoCompraLivroFiscal() != null) {
                            hh.put("VALOR_TOTAL", f.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal());
                        } else {
                            hh.put("VALOR_TOTAL", 0.0);
                        }
                        hh.put("AQUISICAO_PREFERENCIAL", f.getAquisicaoPreferencial());
                        hh.put("VALOR_CUSTO", f.getValorCusto());
                        hh.put("VALOR_DESCONTO", f.getValorDesconto());
                        hh.put("SELECIONADO", f.getSelecionado());
                        produtos.add(hh);
                    }
                }
            }
            HashMap h = new HashMap();
            h.put("FORNECEDOR", forn);
            h.put("PRODUTOS", produtos);
            hashFornecedores.add(h);
        }
        // The built maps become the supplier rows; selecting one feeds its PRODUTOS list to
        // tblProdutos through the listener set in initTables.
        tblFornecedores.addRows(hashFornecedores, false);
    }

    /**
     * Suppliers are matched by identifier, so two instances of the same supplier unit count as one
     * row.
     */
    private boolean existeFornecedorInTable(UnidadeFatFornecedor f, List<UnidadeFatFornecedor> fornecedores) {
        for (UnidadeFatFornecedor u : fornecedores) {
            if (f.getIdentificador().equals(u.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every supplier quote without a billing forecast date gets the quotation date; dates already
     * set are kept.
     */
    private void setarData(CotacaoCompra cotacaoCompra) {
        for (ItemCotacaoCompra i : cotacaoCompra.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra itemFornecedor : i.getFornecedoresItemCotacaoCompra()) {
                if (itemFornecedor.getDataPrevFaturamento() == null) {
                    itemFornecedor.setDataPrevFaturamento(cotacaoCompra.getDataCotacaoCompra());
                }
            }
        }
    }

    /**
     * Changes the passed object before cloning it: its orders are emptied, the closed flag is set
     * to 0 and each item's needs are cleared. The copy therefore starts open and unlinked, and the
     * source instance changes the same way.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        CotacaoCompra vo = (CotacaoCompra) toClone;
        vo.setOrdensCompra(new ArrayList<>());
        vo.setFechada((short) 0);
        for (ItemCotacaoCompra itensCotacaoCompra : vo.getItensCotacaoCompra()) {
            itensCotacaoCompra.getNecessidadesCompra().clear();
        }
        return CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo);
    }

    /**
     * Adds a situation change log only when a situation is set. With no previous situation the log
     * has no anterior; when the two differ it records both. Either way the user is prompted when
     * the new situation requires an observation, and the previous situation is then set to the
     * current one. Example: previous A, current B gives a log A to B, and previous becomes B.
     */
    private void gerarLogsCotacao(CotacaoCompra vo) {
        if (vo.getSituacaoCotacaoCompra() != null) {
            if (vo.getSituacaoCotacaoCompraAnt() == null) {
                LogCotacaoCompra l = new LogCotacaoCompra();
                l.setCotacaoCompra(vo);
                l.setUsuario(StaticObjects.getUsuario());
                l.setSituacaoAtual(vo.getSituacaoCotacaoCompra());
                l.setObservacao("Mudança situação");
                if (vo.getSituacaoCotacaoCompra().getInserirObservacao().equals((short) 1)) {
                    l.setObservacaoUsuario(DialogsHelper.showInputDialog("Informe a observação obrigatória de alteração da situação", ""));
                }
                // Updating the previous situation on the entity keeps a second call on the same
                // entity from logging the same change twice.
                vo.setSituacaoCotacaoCompraAnt(vo.getSituacaoCotacaoCompra());
                vo.getLogsCotacaoCompra().add(l);

            } else if (!vo.getSituacaoCotacaoCompra().equals(vo.getSituacaoCotacaoCompraAnt())) {
                LogCotacaoCompra l = new LogCotacaoCompra();
                l.setCotacaoCompra(vo);
                l.setUsuario(StaticObjects.getUsuario());
                l.setSituacaoAtual(vo.getSituacaoCotacaoCompra());
                l.setSituacaoAnterior(vo.getSituacaoCotacaoCompraAnt());
                l.setObservacao("Mudança situação");
                if (vo.getSituacaoCotacaoCompra().getInserirObservacao().equals((short) 1)) {
                    l.setObservacaoUsuario(DialogsHelper.showInputDialog("Informe a observação obrigatória de alteração da situação", ""));
                }
                vo.setSituacaoCotacaoCompraAnt(vo.getSituacaoCotacaoCompra());
                vo.getLogsCotacaoCompra().add(l);
            }
        }
    }

    /**
     * Runs the situation query inside ExecuteWithWait.
     */
    private void btnPesqCotacoesSituacaoActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                filtrarCotacoes();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Refuses to search when isAllowAction() is true. The date checks apply only with date
     * filtering on. Equal dates pass because before() is false for them. A final date of the 5th
     * with an initial date of the 10th is rejected. The service gets the Sim/Não flag, both dates,
     * the chosen situation and the logged company.
     */
    private void filtrarCotacoes() {
        if (isAllowAction()) {
            DialogsHelper.showInfo("Status do recurso não permite pesquisa.");
            return;
        }
        if (chcFiltrarData.isSelected() && txtDataInicial.getDate() == null) {
            DialogsHelper.showInfo("Data Inicial é obrigatório.");
            return;
        }
        if (chcFiltrarData.isSelected() && txtDataFinal.getDate() == null) {
            DialogsHelper.showInfo("Data Final é obrigatório.");
            return;
        }
        if (chcFiltrarData.isSelected() && txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showInfo("Data Final deve ser maior ou igual a data inicial.");
            return;
        }
        Short filtrarDatas = chcFiltrarData.isSelectedFlag();
        Date dataIn = txtDataInicial.getDate();
        Date dataFinal = txtDataFinal.getDate();
        SituacaoCotacaoCompra sit = (SituacaoCotacaoCompra) cmbSituacaoCotacaoPesq.getSelectedItem();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        ServiceCotacaoCompra serv = getBean(ServiceCotacaoCompra.class);
        // Dates are passed even when filtering is off; the Sim/Não enum built from the checkbox
        // flag tells the service whether to use them.
        List dados = serv.get(EnumConstantsMentorSimNao.get(filtrarDatas), dataIn, dataFinal, sit, empresa);
        tblCotacoes.addRows(dados, false);
    }

    /**
     * Shows a one-item popup at the click position whose "Abrir" action loads the selected result
     * into the editing tab.
     */
    private void tblCotacoesOpt(MouseEvent evt) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem m = new JMenuItem("Abrir");
        m.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showCotacao();
            }
        });
        j.add(m);
        j.show(tblCotacoes, evt.getX(), evt.getY());
    }

    /**
     * Replaces the screen's list with just the selected result, shows it and switches to the
     * "Cotações" tab; with no selection nothing changes.
     */
    private void showCotacao() {
        CotacaoCompra c = (CotacaoCompra) tblCotacoes.getSelectedObject();
        if (c == null) {
            return;
        }
        List aux = new LinkedList();
        aux.add(c);
        setList(aux);
        first();
        tabDados.setSelectedComponent(contatoPanel6);
    }

}

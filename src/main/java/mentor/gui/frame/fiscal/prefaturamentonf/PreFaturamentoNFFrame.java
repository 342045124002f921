package mentor.gui.frame.fiscal.prefaturamentonf;

import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaGC;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteFabricacao;
import com.touchcomp.basementorservice.service.interfaces.ServiceProcCodigoBarras;
import com.touchcomp.basementorservice.service.interfaces.ServiceSituacaoDocumento;
import com.touchcomp.basementortools.tools.file.ToolFile;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GrupoAtendPedAlmoxColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GrupoAtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ComProdTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.TransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.TransfEstTableModel;
import mentor.gui.frame.fiscal.prefaturamentonf.model.PreFatItemColumnModel;
import mentor.gui.frame.fiscal.prefaturamentonf.model.PreFatItemGrColumnModel;
import mentor.gui.frame.fiscal.prefaturamentonf.model.PreFatItemGrTableModel;
import mentor.gui.frame.fiscal.prefaturamentonf.model.PreFatItemTableModel;
import mentor.gui.frame.fiscal.prefaturamentonf.model.RelPessoaGCColumnModel;
import mentor.gui.frame.fiscal.prefaturamentonf.model.RelPessoaGCTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class PreFaturamentoNFFrame extends BasePanel implements ActionListener, ItemListener, EntityChangedListener, OptionMenuClass {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Copied from the loaded record in currentObjectToScreen and written back in
     * screenToCurrentObject, because no widget shows it and the fresh object built on save would
     * otherwise lose it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoSearchButton btnPesquisarGrade;
    private ContatoSearchButton btnPesquisarItem;
    private ContatoDeleteButton btnRemoverGrade;
    private ContatoDeleteButton btnRemoverItem;
    private MentorComboBox cmbCondicoesPagamento;
    /**
     * Its item listener runs the nature check, the fiscal-model lookup and the column-model
     * update, so replacing or clearing its selection triggers that chain again.
     */
    private MentorComboBox cmbNaturezaOperacao;
    /**
     * Drop-down of import actions; the selected index, not the text, chooses the action in
     * processarDeAcordoComOpcao, so its entries must keep the order set in initComboOpcoes.
     */
    private ContatoComboBox cmbOpcoes;
    private MentorComboBox cmbSituacaoDocumento;
    /**
     * Only visible while rdbTabelaPrecos is selected, and required at save only when the price
     * mode code is 1.
     */
    private MentorComboBox cmbTabelaPrecos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Groups the three price-mode radios so that one is selected at a time; the selection maps to
     * tipoPesqValorUnitario 0 (keep origin), 1 (price table) or 2 (average price).
     */
    private ContatoButtonGroup groupTipoPreco;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblTabelaPrecos;
    /**
     * Read-only display of the generated invoice; it is filled from the record and changed only
     * through faturarNF and desvincularNF.
     */
    private SearchEntityFrame pnlNotaFiscalPropria;
    /**
     * This panel registers the frame as its EntityChangedListener, so picking another billing unit
     * reaches objectFindChanged.
     */
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbManterOrigem;
    private ContatoRadioButton rdbPrecoMedio;
    private ContatoRadioButton rdbTabelaPrecos;
    /**
     * Shows the PreFaturamentoNFItem rows; its model's getObjects is the list the frame reads when
     * it saves, validates and recomputes totals.
     */
    private ContatoTable tblAtendimentos;
    /**
     * Lists the ComunicadoProducao records imported so far; importarComunicados checks this list
     * to reject a communication added twice.
     */
    private ContatoTable tblComunicados;
    private ContatoTable tblGrades;
    /**
     * Grade rows of the item selected in tblItens; it is refilled by the selection listener set up
     * in initFields.
     */
    private ContatoTable tblItens;
    /**
     * Display-only on save: screenToCurrentObject rebuilds the relationship list from the items
     * instead of reading this table.
     */
    private ContatoTable tblRelacionamentos;
    private ContatoTable tblTransferencias;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first because initFields configures and replaces the models of the
     * widgets it creates.
     */
    public PreFaturamentoNFFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds and lays out the widgets with GridBagLayout; the four-column placeholder table models
     * set here are replaced by typed models in initFields.
     */
    private void initComponents() {

        groupTipoPreco = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblTabelaPrecos = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataSaida = new ContatoDateTextField();
        cmbCondicoesPagamento = new MentorComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarItem = new ContatoSearchButton();
        btnRemoverItem = new ContatoDeleteButton();
        cmbOpcoes = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnPesquisarGrade = new ContatoSearchButton();
        btnRemoverGrade = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblGrades = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlNotaFiscalPropria = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblComunicados = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblAtendimentos = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblTransferencias = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblRelacionamentos = new ContatoTable();
        contatoLabel5 = new ContatoLabel();
        cmbNaturezaOperacao = new MentorComboBox();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbSituacaoDocumento = new MentorComboBox();
        contatoLabel6 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        rdbManterOrigem = new ContatoRadioButton();
        rdbPrecoMedio = new ContatoRadioButton();
        rdbTabelaPrecos = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        cmbTabelaPrecos = new MentorComboBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        lblTabelaPrecos.setText("Tabela Preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblTabelaPrecos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtDataSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbCondicoesPagamento, gridBagConstraints);

        // Initial pixel width of the item side of the split pane, with the grade table on the
        // right.
        contatoSplitPane1.setDividerLocation(600);

        contatoPanel3.setMinimumSize(new Dimension(100, 100));

        contatoPanel5.add(btnPesquisarItem, new GridBagConstraints());
        contatoPanel5.add(btnRemoverItem, new GridBagConstraints());

        cmbOpcoes.setMinimumSize(new Dimension(130, 25));
        cmbOpcoes.setPreferredSize(new Dimension(130, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        contatoPanel5.add(cmbOpcoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        // Placeholder model, overwritten by PreFatItemTableModel in initFields.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel3);

        contatoPanel6.add(btnPesquisarGrade, new GridBagConstraints());
        contatoPanel6.add(btnRemoverGrade, new GridBagConstraints());

        contatoPanel4.add(contatoPanel6, new GridBagConstraints());

        tblGrades.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGrades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        // The tab order here is Itens, Outros, Comunicados Produção, Atendimentos, Transferencias,
        // Relacionamentos.
        contatoTabbedPane1.addTab("Itens", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlNotaFiscalPropria, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel2);

        tblComunicados.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblComunicados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Comunicados Produção", contatoPanel7);

        tblAtendimentos.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblAtendimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Atendimentos", contatoPanel9);

        tblTransferencias.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTransferencias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Transferencias", contatoPanel10);

        tblRelacionamentos.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblRelacionamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Relacionamentos", contatoPanel11);

        // The tabbed pane spans the 13 header columns and takes the extra space through its fill
        // and weights, so it grows with the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel5.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlUnidadeFatCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbSituacaoDocumento, gridBagConstraints);

        contatoLabel6.setText("Situação documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // Adding the radios to one group makes them mutually exclusive, which
        // screenToCurrentObject relies on when it checks them in turn.
        groupTipoPreco.add(rdbManterOrigem);
        rdbManterOrigem.setText("Manter origem");
        contatoPanel8.add(rdbManterOrigem, new GridBagConstraints());

        groupTipoPreco.add(rdbPrecoMedio);
        rdbPrecoMedio.setText("Preço Médio");
        contatoPanel8.add(rdbPrecoMedio, new GridBagConstraints());

        groupTipoPreco.add(rdbTabelaPrecos);
        rdbTabelaPrecos.setText("Tabela Precos");
        contatoPanel8.add(rdbTabelaPrecos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel8, gridBagConstraints);

        contatoLabel7.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Placed in the same column as its label so both can be hidden together when another price
        // mode is chosen.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTabelaPrecos, gridBagConstraints);
    }

    /**
     * Sizes the combos, sets the default price mode, registers listeners, binds the combos and
     * search panels to their DAOs and installs the typed table and column models.
     */
    private void initFields() {
        cmbNaturezaOperacao.setPreferredSize(new Dimension(350, 25));
        cmbSituacaoDocumento.setPreferredSize(new Dimension(350, 25));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(350, 25));
        cmbNaturezaOperacao.setMinimumSize(new Dimension(350, 25));
        cmbSituacaoDocumento.setMinimumSize(new Dimension(350, 25));
        cmbCondicoesPagamento.setMinimumSize(new Dimension(350, 25));

        // Average price is the default mode, so a new record's items are priced by getPrecoMedio
        // unless the user picks another radio first.
        rdbPrecoMedio.setSelected(true);

        btnPesquisarGrade.addActionListener(this);
        btnPesquisarItem.addActionListener(this);
        btnRemoverGrade.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        // The frame's itemStateChanged receives both the nature combo and the options combo events
        // and tells them apart by source.
        cmbNaturezaOperacao.addItemListener(this);
        // Payment conditions are listed ordered by nome; the combos are filled later, in
        // afterShow.
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        cmbTabelaPrecos.setCoreBaseDAO(DAOFactory.getInstance().getDAOTabelaPrecoBase());
        cmbSituacaoDocumento.setCoreBaseDAO(DAOFactory.getInstance().getDAOSituacaoDocumento());
        // Ties the price-table combo and its label to the radio's selection, so they appear only
        // in price-table mode.
        rdbTabelaPrecos.addComponentToControlVisibility(cmbTabelaPrecos);
        rdbTabelaPrecos.addComponentToControlVisibility(lblTabelaPrecos);
        // The invoice link is set by faturarNF, not typed by the user.
        pnlNotaFiscalPropria.setReadOnly();
        pnlNotaFiscalPropria.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        // Routes billing-unit changes to objectFindChanged, which re-derives the fiscal models.
        pnlUnidadeFatCliente.addEntityChangedListener(this);

        // setValueAt is overridden so that editing a grade cell, for example its quantity,
        // recalculates every item's quantity and value totals right away.
        tblGrades.setModel(new PreFatItemGrTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                updateValores();
            }
        });
        tblGrades.setColumnModel(new PreFatItemGrColumnModel());
        tblGrades.setReadWrite();
        tblComunicados.setModel(new ComProdTableModel(null));
        tblComunicados.setColumnModel(new ComProdColumnModel());
        tblAtendimentos.setModel(new GrupoAtendPedAlmoxTableModel(null));
        tblAtendimentos.setColumnModel(new GrupoAtendPedAlmoxColunmModel());
        tblTransferencias.setModel(new TransfEstTableModel(null));
        tblTransferencias.setColumnModel(new TransfEstColumnModel());
        tblRelacionamentos.setModel(new RelPessoaGCTableModel(null));
        tblRelacionamentos.setColumnModel(new RelPessoaGCColumnModel());
        // The same override on the item table recalculates totals when a unit price is edited,
        // since valorTotal depends on it.
        tblItens.setModel(new PreFatItemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                updateValores();
            }
        });

        tblItens.setColumnModel(new PreFatItemColumnModel());
        tblItens.setReadWrite();

        // When the selection changes, the grade table shows the grade list of the selected item;
        // with no selection it is emptied.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                PreFaturamentoNFItem item = (PreFaturamentoNFItem) tblItens.getSelectedObject();
                if (item != null) {
                    tblGrades.addRows(item.getGrades(), false);
                } else {
                    tblGrades.clear();
                }
            }
        });
        // The options combo's model is built later by initComboOpcoes, called from afterShow.
        cmbOpcoes.addItemListener(this);
        DefaultComboBoxModel df = new DefaultComboBoxModel();
        df.addElement("Importar Comunicados");
    }

    /**
     * Loads the record into the widgets; nothing happens when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        PreFaturamentoNF vo = (PreFaturamentoNF) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataSaida.setDate(vo.getDataSaida());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbSituacaoDocumento.setSelectedItem(vo.getSituacaoDocumento());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            // Kept in a field because no widget shows it; screenToCurrentObject writes it back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            tblItens.addRows(vo.getItens(), false);
            pnlNotaFiscalPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
            tblComunicados.addRows(vo.getComunicadosProducao(), false);
            cmbTabelaPrecos.setSelectedItem(vo.getTabelaPrecoBase());
            // Code 0 selects keep origin, 2 average price and 1 price table; a null or any other
            // code leaves the current radio as it is.
            if (vo.getTipoPesqValorUnitario() != null && vo.getTipoPesqValorUnitario().shortValue() == 0) {
                rdbManterOrigem.setSelected(true);
            } else if ((vo.getTipoPesqValorUnitario() != null) && (vo.getTipoPesqValorUnitario().shortValue() == 2)) {
                rdbPrecoMedio.setSelected(true);
            } else if ((vo.getTipoPesqValorUnitario() != null) && (vo.getTipoPesqValorUnitario().shortValue() == 1)) {
                rdbTabelaPrecos.setSelected(true);
            }
            tblAtendimentos.addRows(vo.getGrupoAtendPedidoAlmox(), false);
            tblTransferencias.addRows(vo.getTransfCentroEst(), false);
            tblRelacionamentos.addRows(vo.getRelacionamentosPessoaGC(), false);
        }
    }

    /**
     * Builds a new PreFaturamentoNF from the widgets and replaces currentObject with it, so a
     * property not copied here is not carried into the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        PreFaturamentoNF vo = new PreFaturamentoNF();
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataSaida(txtDataSaida.getDate());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setItens(tblItens.getObjects());
        // Each child is pointed back at the new parent before saving, because the lists come from
        // the tables and may still reference an earlier parent object or none.
        vo.getItens().forEach(item -> item.setPreFaturamentoNF(vo));
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaFiscalPropria.getCurrentObject());
        vo.setComunicadosProducao(tblComunicados.getObjects());
        vo.getComunicadosProducao().forEach(item -> item.setPreFaturamentoNF(vo));
        vo.setGrupoAtendPedidoAlmox(tblAtendimentos.getObjects());
        vo.getGrupoAtendPedidoAlmox().forEach(item -> item.setPreFaturamentoNF(vo));
        // Relationships are taken from the items' links, not from tblRelacionamentos, so a
        // relationship whose item was removed is not kept on the record.
        vo.setRelacionamentosPessoaGC(getRelacionamentosFromItens(vo));
        vo.getRelacionamentosPessoaGC().forEach(item -> item.setPreFaturamentoNF(vo));
        vo.setTransfCentroEst(tblTransferencias.getObjects());
        vo.getTransfCentroEst().forEach(item -> item.setPreFaturamentoNF(vo));
        vo.setTabelaPrecoBase((TabelaPrecoBase) cmbTabelaPrecos.getSelectedItem());
        // The else branch covers average price, so the stored code is 0, 1 or 2 and never null.
        if (rdbManterOrigem.isSelected()) {
            vo.setTipoPesqValorUnitario((short) 0);
        } else if (rdbTabelaPrecos.isSelected()) {
            vo.setTipoPesqValorUnitario((short) 1);
        } else {
            vo.setTipoPesqValorUnitario((short) 2);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPreFaturamentoNF();
    }

    /**
     * Also drops the kept update timestamp, so a new record does not carry the last one's value.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    /**
     * Dispatches the four item and grade buttons by event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarGrade)) {
            addGrade();
        } else if (e.getSource().equals(btnPesquisarItem)) {
            addItem();
        } else if (e.getSource().equals(btnRemoverGrade)) {
            removerGrade();
        } else if (e.getSource().equals(btnRemoverItem)) {
            removerItem();
        }
    }

    /**
     * When one row is deleted, the same index is selected again, so the row that moved up into it
     * becomes current; for example deleting row 2 of 5 leaves former row 3 selected at index 2. A
     * multi-row delete leaves no selection.
     */
    private void removerItem() {
        if (tblItens.getSelectedObjects().size() > 1) {
            tblItens.deleteSelectedRowsFromStandardTableModel();
        } else {
            int i = tblItens.getSelectedRow();
            tblItens.deleteSelectedRowsFromStandardTableModel();
            tblItens.setSelectRows(i, i);
        }
    }

    /**
     * Removes the selected grade rows from the grade table's model.
     */
    private void removerGrade() {
        tblGrades.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a finder limited to GradeCor records whose produtoGrade.produto equals the selected
     * item's product, and adds the chosen ones that the item lacks; nothing happens without a
     * selected item.
     */
    private void addGrade() {
        PreFaturamentoNFItem item = (PreFaturamentoNFItem) tblItens.getSelectedObject();
        if (item == null) {
            return;
        }
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(new BaseFilter[]{new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, item.getProduto())}));
        buildGrades(item, gr);
    }

    /**
     * Each product picked in the finder becomes a new item, priced by the current mode and given
     * every grade of the product. If pricing throws, for example in price-table mode with no table
     * chosen, the loop stops, the rows added before it stay, and the error is shown.
     */
    private void addItem() {
        try {
            List<Produto> produtos = finderLista(CoreDAOFactory.getInstance().getDAOProduto());
            for (Produto produto : produtos) {
                PreFaturamentoNFItem pf = new PreFaturamentoNFItem();
                pf.setProduto(produto);
                setValorUnitario(pf);
                setGrades(pf);
                tblItens.addRow(pf);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades dos itens.\n" + ex.getMessage());
        }
    }

    /**
     * Adds to the item every grade that the service reports for its product.
     */
    private void setGrades(PreFaturamentoNFItem pf) throws ExceptionService {
        List<GradeCor> grades = getGrades(pf.getProduto());
        buildGrades(pf, grades);
    }

    /**
     * Asks the GradeCor service's findGradeCor operation for the grades of the product, passing
     * its identifier as idProduto.
     */
    private List<GradeCor> getGrades(Produto produto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("idProduto", produto.getIdentificador());
        return (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(cq, "findGradeCor");
    }

    /**
     * Adds a grade row for each GradeCor the item does not yet hold, matched by equals; for
     * example an item with grades A and B given A, B and C gains only C. New rows get no quantity
     * or lot here.
     */
    private void buildGrades(PreFaturamentoNFItem pf, List<GradeCor> grades) {
        for (GradeCor grade : grades) {
            Optional<PreFaturamentoNFItemGrade> found = pf.getGrades().stream().filter(gr -> gr.getGradeCor().equals(grade)).findFirst();
            if (!found.isPresent()) {
                PreFaturamentoNFItemGrade p = new PreFaturamentoNFItemGrade();
                p.setGradeCor(grade);
                p.setPreFaturamentoNFItem(pf);
                pf.getGrades().add(p);
            }
        }
    }

    /**
     * Defaults both dates to the current time and the situation to REGULAR; the price-mode radio
     * keeps its current selection.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataEmissao.setDate(new Date());
        txtDataSaida.setDate(new Date());
        ServiceSituacaoDocumento service = getBean(ServiceSituacaoDocumento.class);
        cmbSituacaoDocumento.setSelectedItem(service.get(EnumConstSituacaoDocumento.REGULAR));
    }

    /**
     * A combo selection change fires separate deselect and select events, so this handler can run
     * more than once per change.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbNaturezaOperacao)) {
            // The nature is validated first because it may be cleared, and the fiscal-model lookup
            // and column model then see the final selection.
            naturezaValida();
            procurarSetarModFiscal();
            atualizarTabela();
        }
        if (e.getSource().equals(cmbOpcoes)) {
            processarDeAcordoComOpcao();
        }
    }

    /**
     * A record already linked to an invoice cannot be edited; otherwise the price radios and the
     * billing-unit panel get their editing state.
     */
    @Override
    public void editAction() throws ExceptionService {
        PreFaturamentoNF p = (PreFaturamentoNF) currentObject;
        if (p.getNotaFiscalPropria() != null) {
            throw new ExceptionService("Pre Faturamento já faturado.");
        }
        enableFields(true);
    }

    /**
     * Needs both a billing unit and a nature; if either is missing the items' fiscal models are
     * cleared. A change against the values stored under the "old" client property asks for
     * confirmation: refusing restores those values and stops, accepting clears every item's model.
     * Then the first fiscal model for each item is found from the nature, the product, and the
     * client's state, CNPJ, state registration, category and Suframa flag, plus the logged
     * company. A lookup failure is only logged and ends the loop, so the items after it get no
     * model.
     */
    private void procurarSetarModFiscal() {
        UnidadeFatCliente unid = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
        NaturezaOperacao natureza = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (unid == null || natureza == null) {
            clearModFiscal();
            return;
        }
        UnidadeFatCliente unidOld = (UnidadeFatCliente) pnlUnidadeFatCliente.getClientProperty("old");
        NaturezaOperacao naturezaOld = (NaturezaOperacao) cmbNaturezaOperacao.getClientProperty("old");

        boolean aux = false;
        if (unidOld != null && (!unidOld.equals(unid))) {
            aux = true;
        }
        if (naturezaOld != null && (!naturezaOld.equals(natureza))) {
            aux = true;
        }

        if (aux) {
            int op = DialogsHelper.showQuestion("Ao mudar a natureza/cliente os modelos fiscais serão sobrecarregados, continuar?");
            if (op != JOptionPane.YES_OPTION) {
                // Restoring the old selections fires the combo and panel listeners, which run this
                // lookup again.
                cmbNaturezaOperacao.setSelectedItem(naturezaOld);
                pnlUnidadeFatCliente.setAndShowCurrentObject(unidOld);
                return;
            } else {
                clearModFiscal();
            }
        }
        try {
            Cliente cli = unid.getCliente();
            List<PreFaturamentoNFItem> itens = this.tblItens.getObjects();
            for (PreFaturamentoNFItem item : itens) {
                ModeloFiscal mf = CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal(natureza, item.getProduto(), cli.getPessoa().getEndereco().getCidade().getUf(),
                        cli.getPessoa().getComplemento().getCnpj(), cli.getPessoa().getComplemento().getInscEst(),
                        cli.getFaturamento().getCategoriaPessoa(), cli.getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                // A model is filled in only when the item has none, so earlier choices stay unless
                // a confirmed change cleared them first.
                if (item.getModeloFiscal() == null) {
                    item.setModeloFiscal(mf);
                }
            }
            // The items are changed in place, so a repaint is needed to show the new models.
            tblItens.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Sets the fiscal model of every item in the table to null; procurarSetarModFiscal then fills
     * them all again.
     */
    private void clearModFiscal() {
        List<PreFaturamentoNFItem> itens = tblItens.getObjects();
        for (PreFaturamentoNFItem item : itens) {
            item.setModeloFiscal(null);
        }
    }

    /**
     * Loads the combos when the panel is shown. A missing payment condition or document situation
     * stops the panel with a FrameDependenceException, the first one linking to
     * CondicoesPagamentoFrame. Query errors also stop it.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condicoes Pagamento.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(LinkClass.newInstance(CondicoesPagamentoFrame.class).setTexto("Primeiro cadastre as condicoes de pagamento."));
        }
        try {
            cmbSituacaoDocumento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações documento.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro cadastre as situações documento.");
        }
        try {
            cmbTabelaPrecos.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as tabelas de preço.");
        } catch (ExceptionNotFound found) {
        }
        try {
            // The nature combo gets a new model holding the active natures returned by
            // NaturezaOperacaoUtilities; the item listener added in initFields stays on the combo.
            List aux = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva();
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as naturezas de operação.");
        }
        initComboOpcoes();
    }

    /**
     * The position of each entry is the case number in processarDeAcordoComOpcao: 0
     * communications, 1 attendance, 2 transfer, 3 CRM items, 4 collector file.
     */
    private void initComboOpcoes() {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement("Importar comumicados");
        d.addElement("Importar atendimento");
        d.addElement("Importar transferencia");
        d.addElement("Importar Itens CRM");
        d.addElement("Importar via Coletor(Arquivo)");
        cmbOpcoes.setModel(d);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * A new billing unit re-derives the fiscal models and refreshes the column model, as a nature
     * change does.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlUnidadeFatCliente)) {
            procurarSetarModFiscal();
            atualizarTabela();
        }
    }

    /**
     * Hands the current nature and billing unit to the item column model, so what it shows follows
     * the header selections.
     */
    private void atualizarTabela() {
        PreFatItemColumnModel p = (PreFatItemColumnModel) tblItens.getColumnModel();
        p.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        p.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
    }

    /**
     * The option ids 1, 2 and 3 are the ones processOption matches.
     */
    @Override
    public List getOptions() {
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Faturar NF"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Desvincular NF"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Desvincular Comunicados"));

        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            faturarNF();
        } else if (option.getIdOption() == 2) {
            desvincularNF();
        } else if (option.getIdOption() == 3) {
            desvincularComunicados();
        }
    }

    /**
     * Refuses when no record is loaded or one is already invoiced, and asks for confirmation since
     * the record cannot be edited afterwards. The invoice is generated from the record with the
     * static invoicing, financial and accounting settings and linked in both directions.
     * confirmAction then runs and the screen is reloaded. A service error is shown with its
     * message.
     */
    private void faturarNF() {
        try {
            PreFaturamentoNF p = (PreFaturamentoNF) currentObject;
            if (p == null) {
                DialogsHelper.showInfo("Selecione um Pre Faturamento NF.");
                return;
            }
            if (p.getNotaFiscalPropria() != null) {
                DialogsHelper.showInfo("Pre Faturamento NF já faturado.");
                return;
            }
            int op = DialogsHelper.showQuestion("Uma vez gerada a nota fiscal, o pre faturamento não pode mais ser alterada, continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return;
            }
            NotaFiscalPropria nf = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscal(p, StaticObjects.getOpcoesFaturamento(),
                    StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(), StaticObjects.getEmpresaFinanceiro());
            p.setNotaFiscalPropria(nf);
            if (nf != null) {
                nf.setPreFaturamentoNF(p);
            }
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Pre Faturamento NF faturado.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The invoice is stored in the request before the record's link is cleared, so the
     * desvincularNfePreFaturamento service still receives it. confirmAction then runs with the
     * link removed and the screen is reloaded. A record with no invoice is refused.
     */
    private void desvincularNF() {
        PreFaturamentoNF p = (PreFaturamentoNF) currentObject;
        if (p == null) {
            DialogsHelper.showInfo("Selecione um Pre Faturamento NF.");
            return;
        }
        if (p.getNotaFiscalPropria() == null) {
            DialogsHelper.showInfo("Pre Faturamento NF já faturado.");
            return;
        }
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", p.getNotaFiscalPropria());
            p.setNotaFiscalPropria(null);
            ServiceFactory.getServiceNotaFiscalPropria().execute(request, "desvincularNfePreFaturamento");
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Pre Faturamento NF desvinculado da NF.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run before it. Checks, in order, the
     * emission date, exit date, nature, situation, billing unit and price mode, then the price
     * table when the mode is 1, then that at least one item exists, then each item. The first
     * failure shows a message, focuses its field where there is one, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        PreFaturamentoNF vo = (PreFaturamentoNF) currentObject;

        boolean retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showInfo("Data de Emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataSaida());
        if (!retValue) {
            DialogsHelper.showInfo("Data de saida é obrigatório.");
            txtDataSaida.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showInfo("Natureza Operação é obrigatório.");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoDocumento());
        if (!retValue) {
            DialogsHelper.showInfo("Situação documento é obrigatório.");
            cmbSituacaoDocumento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!retValue) {
            DialogsHelper.showInfo("Unidade faturamento é obrigatório.");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoPesqValorUnitario());
        if (!retValue) {
            DialogsHelper.showInfo("Tipo Pesquisa valor é obrigatório.");
            rdbManterOrigem.requestFocus();
            return false;
        }
        // Reaching this line means the mode is non-null, so unboxing it cannot fail; only mode 1
        // needs a price table.
        if (vo.getTipoPesqValorUnitario().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getTabelaPrecoBase());
            if (!retValue) {
                DialogsHelper.showInfo("Tabela de preços base é obrigatório.");
                cmbTabelaPrecos.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getItens());
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um item.");
            return false;
        }
        retValue = validarItens(vo.getItens());
        return retValue;
    }

    /**
     * Each item needs a fiscal model, a stock center, a numeric unit price and valid grades; the
     * first failing item stops the check, and the message includes the product's text form.
     */
    private boolean validarItens(List<PreFaturamentoNFItem> itens) {
        for (PreFaturamentoNFItem item : itens) {
            boolean retValue = TextValidation.validateRequired(item.getModeloFiscal());
            if (!retValue) {
                DialogsHelper.showInfo("Modelo fiscal é obrigatório " + item.getProduto());
                return false;
            }
            retValue = TextValidation.validateRequired(item.getCentroEstoque());
            if (!retValue) {
                DialogsHelper.showInfo("Centro Estoque é obrigatório " + item.getProduto());
                return false;
            }
            retValue = TextValidation.validateNumber(item.getValorUnitario());
            if (!retValue) {
                DialogsHelper.showInfo("Valor unitário é obrigatório " + item.getProduto());
                return false;
            }
            if (!validarGrades(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each grade needs a manufacturing lot and a numeric quantity; the first failing grade stops
     * the check.
     */
    private boolean validarGrades(PreFaturamentoNFItem it) {
        for (PreFaturamentoNFItemGrade item : it.getGrades()) {
            boolean retValue = TextValidation.validateRequired(item.getLoteFabricacao());
            if (!retValue) {
                DialogsHelper.showInfo("Lote Fabricação é obrigatório " + it.getProduto());
                return false;
            }
            retValue = TextValidation.validateNumber(item.getQuantidade());
            if (!retValue) {
                DialogsHelper.showInfo("Quantidade é obrigatório " + it.getProduto());
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the import chosen by index and clears the combo after it. Once an action has run,
     * fiscal models are looked up again and single-lot products get their lot, so imported rows
     * are completed in the same step. A negative index means nothing is selected and nothing runs.
     */
    private void processarDeAcordoComOpcao() {
        if (cmbOpcoes.getSelectedIndex() < 0) {
            return;
        }
        switch (cmbOpcoes.getSelectedIndex()) {
            case 0:
                importarComunicados();
                cmbOpcoes.clear();
                break;
            case 1:
                importarAtendimento();
                cmbOpcoes.clear();
                break;
            case 2:
                importarTransferencia();
                cmbOpcoes.clear();
                break;
            case 3:
                importarProdutosCRM();
                cmbOpcoes.clear();
                break;
            case 4:
                importarColetorArquivo();
                cmbOpcoes.clear();
                break;
            case 5:
                importarColetorTela();
                cmbOpcoes.clear();
                break;
        }
        procurarSetarModFiscal();
        setLoteUnicoConfProduto();
    }

    /**
     * Several communications can be picked. One already in the table shows an error and its items
     * are skipped; otherwise it is listed and each of its items not yet tied to a
     * PreFaturamentoNFItem is merged into the items.
     */
    private void importarComunicados() {
        try {
            List<ComunicadoProducao> coms = finderLista(DAOFactory.getInstance().getComunicadoProducaoDAO());
            for (ComunicadoProducao com1 : coms) {
                boolean continuar = true;
                if (tblComunicados.getObjects().contains(com1)) {
                    DialogsHelper.showError("Comunicado já adicionado!");
                    continuar = false;
                } else {
                    tblComunicados.addRow(com1);
                }
                if (continuar) {
                    for (ItemComunicadoProducao item : com1.getItemComunicadoProducao()) {
                        if (item.getPreFaturamentoNFItem() == null) {
                            addItem(item);
                        }
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os comunicados de produção.\n" + ex.getMessage());
        }
    }

    /**
     * Merges a communication item into the row with the same product and stock center, or creates
     * a new row. A new row links the communication item, starts from the first grade's unit price
     * and is then repriced by setValorUnitario, so in keep-origin mode that first grade's price
     * remains. The grade list must not be empty, since getAsDouble throws NoSuchElementException
     * on an empty OptionalDouble. Grades are merged, then totals are recalculated.
     */
    private void addItem(ItemComunicadoProducao item) throws ExceptionService {
        List<PreFaturamentoNFItem> itens = tblItens.getObjects();
        Optional<PreFaturamentoNFItem> found = itens.stream().filter(it -> item.getProduto().equals(it.getProduto())
                && item.getCentroEstoque().equals(it.getCentroEstoque())).findFirst();
        PreFaturamentoNFItem toDo = null;
        if (!found.isPresent()) {
            toDo = new PreFaturamentoNFItem();
            toDo.setCentroEstoque(item.getCentroEstoque());
            toDo.setProduto(item.getProduto());
            toDo.setItemComunicadoProducao(item);
            OptionalDouble vlr = item.getGradeItemComunicadoProducao().stream().mapToDouble(i -> i.getValorUnitario()).findFirst();
            toDo.setValorUnitario(vlr.getAsDouble());
            setValorUnitario(toDo);
            tblItens.addRow(toDo);
        } else {
            // An existing row keeps its price and its original communication link; only its grades
            // grow.
            toDo = found.get();
        }
        setGrades(item, toDo);
        updateValores();
    }

    /**
     * Merges grades by GradeCor and lot, adding the communication quantity to the matching row;
     * for example an existing A/L1 with 5 plus 3 becomes 8. qtd sums only the grades touched here,
     * but updateValores, called right after, recomputes the total from all of the item's grades.
     */
    private void setGrades(ItemComunicadoProducao item, PreFaturamentoNFItem toDo) {
        List<PreFaturamentoNFItemGrade> itens = toDo.getGrades();
        Double qtd = 0D;
        for (GradeItemComunicadoProducao iten : item.getGradeItemComunicadoProducao()) {
            Optional<PreFaturamentoNFItemGrade> found = itens.stream().filter(it -> iten.getGradeCor().equals(it.getGradeCor())
                    && iten.getLoteFabricacao().equals(it.getLoteFabricacao())).findFirst();
            PreFaturamentoNFItemGrade gr = null;
            if (!found.isPresent()) {
                gr = new PreFaturamentoNFItemGrade();
                gr.setGradeCor(iten.getGradeCor());
                gr.setLoteFabricacao(iten.getLoteFabricacao());
                gr.setPreFaturamentoNFItem(toDo);
                toDo.getGrades().add(gr);
            } else {
                gr = found.get();
            }

            gr.setQuantidade(gr.getQuantidade() + iten.getQuantidade());
            qtd += gr.getQuantidade();
        }
        toDo.setQuantidadeTotal(qtd);
    }

    /**
     * For every item, the total quantity is the sum of its grade quantities and the total value is
     * that quantity times the unit price; for example grades of 2 and 3 at price 10 give 5 and 50.
     * Totals set elsewhere are overwritten.
     */
    private void updateValores() {
        List<PreFaturamentoNFItem> itens = tblItens.getObjects();
        itens.stream().forEach(iten -> {
            double qtd = 0D;
            for (PreFaturamentoNFItemGrade grade : iten.getGrades()) {
                qtd += grade.getQuantidade();
            }
            iten.setQuantidadeTotal(qtd);
            iten.setValorTotal(iten.getQuantidadeTotal() * iten.getValorUnitario());
        });
        tblItens.repaint();
    }

    /**
     * Clears each communication's link to the record and each item's link to a communication item,
     * runs confirmAction, and reloads the widgets from currentObject.
     */
    private void desvincularComunicados() {
        try {
            PreFaturamentoNF p = (PreFaturamentoNF) currentObject;
            if (p == null) {
                DialogsHelper.showInfo("Selecione um Pre Faturamento NF.");
                return;
            }
            for (ComunicadoProducao comunicadosProducao : p.getComunicadosProducao()) {
                comunicadosProducao.setPreFaturamentoNF(null);
            }
            for (PreFaturamentoNFItem item : p.getItens()) {
                item.setItemComunicadoProducao(null);
            }
            confirmAction();
            currentObjectToScreen();
            DialogsHelper.showInfo("Processo realizado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincular os comunicados de produção.");
        }
    }

    /**
     * Average price looks up the product's average price; price table requires a selected table
     * and uses the matching row's cost, or 0 when the product is absent, for example 12.5 when
     * found. Keep origin leaves the unit price as it already is.
     */
    private void setValorUnitario(PreFaturamentoNFItem toDo) throws ExceptionService {
        if (rdbPrecoMedio.isSelected()) {
            toDo.setValorUnitario(getPrecoMedio(toDo.getProduto()));
        } else if (rdbTabelaPrecos.isSelected()) {
            TabelaPrecoBase tab = (TabelaPrecoBase) cmbTabelaPrecos.getSelectedItem();
            if (tab == null) {
                throw new ExceptionService("Informe a tabela de preços.");
            }
            TabelaPrecoBaseProduto found = searchFor(toDo.getProduto(), tab);
            if (found != null) {
                toDo.setValorUnitario(found.getValorCusto());
            } else {
                toDo.setValorUnitario(0D);
            }
        }
    }

    /**
     * Uses the emission date from the screen, or the current time when it is empty, and turns a
     * null result into 0.
     */
    private Double getPrecoMedio(Produto produto) throws ExceptionService {
        Date dataEmissao = txtDataEmissao.getDate();
        dataEmissao = dataEmissao == null ? new Date() : dataEmissao;
        Double vlr = SaldoEstoqueUtilities.findPrecoMedioPorProduto(dataEmissao, produto, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, null, (short) 1, null);
        return vlr != null ? vlr : 0D;
    }

    /**
     * Expects at most one TabelaPrecoBaseProduto for the product and table pair, since a unique
     * result is requested.
     */
    private TabelaPrecoBaseProduto searchFor(Produto produto, TabelaPrecoBase tab) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(TabelaPrecoBaseProduto.class);
        b.and().equal("produto", produto);
        b.and().equal("tabelaPrecoBase", tab);
        return (TabelaPrecoBaseProduto) Service.executeSearchUniqueResult(b);
    }

    /**
     * Picks one attendance group. One already tied to a record is refused. Every attendance that
     * produced a transfer adds that transfer's items. A group with none shows a message and is not
     * listed; otherwise the group row is added after its items.
     */
    private void importarAtendimento() {
        try {
            GrupoAtendPedidoAlmox vo = (GrupoAtendPedidoAlmox) finder(DAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox());
            if (vo == null) {
                return;
            }
            if (vo.getPreFaturamentoNF() != null) {
                DialogsHelper.showInfo("Transferencia ja faturada.");
                return;
            }
            boolean show = true;
            for (AtendPedidoAlmox atend : vo.getAtendimentosPedAlmox()) {
                if ((atend.getTransferenciaCentroEst() != null)) {
                    show = false;
                    addTransfCentroEstoque(atend.getTransferenciaCentroEst());
                }
            }
            if (show) {
                DialogsHelper.showInfo("Atendimento deve gerar uma transferencia para ser possivel importa-lo.");
            } else {
                tblAtendimentos.addRow(vo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o atendimento." + ex.getMessage());
        }
    }

    /**
     * Creates one new row per transfer item, with no merging into existing rows. The destination
     * center is used as the stock center, the grades are copied, and the price follows the current
     * mode, so keep origin leaves it unset.
     */
    private void addTransfCentroEstoque(TransferenciaCentroEstoque transferenciaCentroEst) throws ExceptionService {
        for (ItemTransfCentroEstoque itemTr : transferenciaCentroEst.getItemTransfCentroEstoque()) {
            PreFaturamentoNFItem toDo = new PreFaturamentoNFItem();
            toDo.setProduto(itemTr.getProduto());
            toDo.setCentroEstoque(itemTr.getDestino());
            setGrades(itemTr, toDo);
            setValorUnitario(toDo);
            tblItens.addRow(toDo);
        }
    }

    /**
     * Copies every transfer grade, with its lot and quantity, and sets the item total to their
     * sum; for example grades of 4 and 6 give 10.
     */
    private void setGrades(ItemTransfCentroEstoque itemTr, PreFaturamentoNFItem toDo) {
        double qtdTotal = 0D;
        for (GradeItemTransfCentroEstoque grTr : itemTr.getGradeItemTransCentroEst()) {
            PreFaturamentoNFItemGrade gr = new PreFaturamentoNFItemGrade();
            gr.setGradeCor(grTr.getGradeCor());
            gr.setLoteFabricacao(grTr.getLoteFabricacao());
            gr.setQuantidade(grTr.getQuantidade());
            gr.setPreFaturamentoNFItem(toDo);
            toDo.getGrades().add(gr);
            qtdTotal += gr.getQuantidade();
        }
        toDo.setQuantidadeTotal(qtdTotal);
    }

    /**
     * A transfer already tied to a record is refused; otherwise its items are added before the
     * transfer is listed.
     */
    private void importarTransferencia() {
        try {
            TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) finder(DAOFactory.getInstance().getDAOTransferenciaCentroEstoque());
            if (vo == null) {
                return;
            }
            if (vo.getPreFaturamentoNF() != null) {
                DialogsHelper.showInfo("Transferencia ja faturada.");
                return;
            }
            addTransfCentroEstoque(vo);
            tblTransferencias.addRow(vo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o atendimento." + ex.getMessage());
        }
    }

    /**
     * Relationships already tied to a record are skipped without a message; each other one becomes
     * an item and is listed.
     */
    private void importarProdutosCRM() {
        try {
            List<RelacionamentoPessoaGC> vo = finderLista(DAOFactory.getInstance().getDAORelacionamentoPessoaGC());
            if (vo == null) {
                return;
            }
            for (RelacionamentoPessoaGC vo1 : vo) {
                if (vo1.getPreFaturamentoNF() == null) {
                    addRelacionamentos(vo1);
                    tblRelacionamentos.addRow(vo1);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o atendimento." + ex.getMessage());
        }
    }

    /**
     * Builds one item with a single grade from the relationship: product through its grade, the
     * company's default stock center, and the relationship's quantity. Keep origin takes the
     * reference value as price, the other modes use setValorUnitario. For example quantity 4 at
     * 2.5 gives a total of 10. Adding it through addRow changes the editing state of the price
     * radios and the unit panel.
     */
    private void addRelacionamentos(RelacionamentoPessoaGC itemTr) throws ExceptionService {
        PreFaturamentoNFItem toDo = new PreFaturamentoNFItem();
        toDo.setProduto(itemTr.getGradeCor().getProdutoGrade().getProduto());
        toDo.setCentroEstoque(getCentroEstoquePadrao(itemTr.getRelacionamentoPessoa().getEmpresa()));
        toDo.setRelacionamentoPessoaGC(itemTr);
        PreFaturamentoNFItemGrade gr = new PreFaturamentoNFItemGrade();
        gr.setGradeCor(itemTr.getGradeCor());
        gr.setQuantidade(itemTr.getQuantidade());
        gr.setPreFaturamentoNFItem(toDo);
        toDo.getGrades().add(gr);
        if (rdbManterOrigem.isSelected()) {
            toDo.setValorUnitario(itemTr.getValorReferencia());
        } else {
            setValorUnitario(toDo);
        }
        toDo.setQuantidadeTotal(itemTr.getQuantidade());
        toDo.setValorTotal(toDo.getValorUnitario() * toDo.getQuantidadeTotal());
        addRow(toDo);
    }

    /**
     * Asks the stock-center service for the default center of the given company.
     */
    private CentroEstoque getCentroEstoquePadrao(Empresa empresa) throws ExceptionService {
        return (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findCentroEstoquePadraoEmpresa");
    }

    /**
     * Collects the relationship of each item that has one; two items sharing a relationship add it
     * twice.
     */
    private List<RelacionamentoPessoaGC> getRelacionamentosFromItens(PreFaturamentoNF vo) {
        List temp = new LinkedList();
        for (PreFaturamentoNFItem iten : vo.getItens()) {
            if (iten.getRelacionamentoPessoaGC() != null) {
                temp.add(iten.getRelacionamentoPessoaGC());
            }
        }
        return temp;
    }

    /**
     * Adds the row, then calls enableFields(false) to change the editing state of the price radios
     * and the billing unit.
     */
    private void addRow(PreFaturamentoNFItem toDo) {
        tblItens.addRow(toDo);
        enableFields(false);
    }

    /**
     * Enables or disables the three price radios and switches the billing-unit panel's read mode;
     * manageStateComponents then applies the new state to that panel.
     */
    private void enableFields(boolean b) {
        rdbManterOrigem.setEnabled(b);
        rdbPrecoMedio.setEnabled(b);
        rdbTabelaPrecos.setEnabled(b);
        if (b) {
            pnlUnidadeFatCliente.setReadOnly();
        } else {
            pnlUnidadeFatCliente.setReadWrite();
        }
        pnlUnidadeFatCliente.manageStateComponents();
    }

    /**
     * Natures whose tipoEstoque is 2 or 6 are refused with a message, and the combo is cleared,
     * which fires its listener again with no selection.
     */
    private void naturezaValida() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat == null) {
            return;
        }
        if (nat.getTipoEstoque() == 2 || nat.getTipoEstoque() == 6) {
            DialogsHelper.showInfo("Natureza não suportada neste recurso. Utilize diretamente Nota Fiscal Própria.");
            cmbNaturezaOperacao.clear();
        }
    }

    /**
     * Reads a file picked by the user and passes its whole text to processText; a cancelled dialog
     * does nothing and a read error is shown.
     */
    private void importarColetorArquivo() {
        try {
            File inp = ContatoFileChooserUtilities.getFileToLoad(null);
            if (inp == null) {
                return;
            }
            String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    private void importarColetorTela() {
    }

    /**
     * The default stock center of the logged company is looked up once. If the lookup fails, the
     * error is shown and the items are still created without a center, and save validation then
     * stops them. Each barcode line the service resolves becomes a new item with one grade, priced
     * by the current mode; a pricing error is only logged. Codes not found are collected into one
     * message.
     */
    private void processText(String text) {
        CentroEstoque centroEstoque = null;
        try {
            centroEstoque = getCentroEstoquePadrao(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o centro de estoque: " + ex.getMessage());
        }
        ServiceProcCodigoBarras serviceProc = getBean(ServiceProcCodigoBarras.class);
        List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text);
        String ret = "";
        for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
            if (dado.getEncontrou()) {
                PreFaturamentoNFItem toDo = new PreFaturamentoNFItem();
                toDo.setProduto(dado.getProduto());
                toDo.setCentroEstoque(centroEstoque);
                toDo.setQuantidadeTotal(dado.getQuantidade());
                try {
                    setValorUnitario(toDo);
                    toDo.setValorTotal(toDo.getValorUnitario() * toDo.getQuantidadeTotal());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                // The row is added before its grade is attached, and the grade goes into the same
                // item object the table holds.
                tblItens.addRow(toDo);
                PreFaturamentoNFItemGrade gr = new PreFaturamentoNFItemGrade();
                gr.setGradeCor(dado.getGradeCor());
                gr.setQuantidade(dado.getQuantidade());
                gr.setPreFaturamentoNFItem(toDo);
                toDo.getGrades().add(gr);
            } else {
                ret += "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
            }
        }
        // The message appears only when at least one code was not found.
        if (ret.length() > 0) {
            DialogsHelper.showInfo(ret);
        }
    }

    /**
     * Fills the lot of each grade that has none, using the service's single lot for its GradeCor,
     * when the product's loteUnico is 1; grades of other products and grades that already have a
     * lot are left alone.
     */
    private void setLoteUnicoConfProduto() {
        ServiceLoteFabricacao service = getBean(ServiceLoteFabricacao.class);
        List<PreFaturamentoNFItem> itens = tblItens.getObjects();
        for (PreFaturamentoNFItem item : itens) {
            for (PreFaturamentoNFItemGrade grade : item.getGrades()) {
                if (grade.getLoteFabricacao() == null) {
                    if (item.getProduto().getLoteUnico() != null && item.getProduto().getLoteUnico() == (short) 1) {
                        grade.setLoteFabricacao(service.findLoteUnico(grade.getGradeCor()));
                    }
                }
            }
        }
    }
}

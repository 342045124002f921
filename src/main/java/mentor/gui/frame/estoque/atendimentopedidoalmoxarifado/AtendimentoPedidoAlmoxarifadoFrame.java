/*
 * Runs the screen for serving warehouse requests (pedidos ao almoxarifado): it lists pending
 * requests by date range or by id, lets the user split each requested grade quantity among stock
 * requisition items, stock-centre transfer items and a quantity to quote for purchase, and saves
 * everything as one GrupoAtendPedidoAlmox. Rows of the top table are HashMaps holding an
 * AtendPedidoAlmox under "pedido" and a Boolean under "atender". Selecting a checked row fills the
 * items table. Selecting an item fills the grade table, and selecting a grade line fills the
 * detail tabs. Edits in the widgets are written straight back to the selected
 * AtendPedidoAlmoxItemGrade. On save, screenToCurrentObject gathers only the checked rows and
 * attaches a Requisicao and a TransferenciaCentroEstoque to each before validation runs.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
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
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.AtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.AtendPedAmoxColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GradeItemAtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GradeItemAtendPedAmoxColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.ItemAtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.ItemAtendPedAmoxColunmModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The frame is its own focus, action, item, caret and entity-change listener, so every handler
 * below first works out which widget fired the event by comparing the event source and then routes
 * the event to a dedicated private method.
 */
public class AtendimentoPedidoAlmoxarifadoFrame extends BasePanel implements New, FocusListener, OptionMenuClass, ActionListener, ItemListener, CaretListener, EntityChangedListener {

    protected Logger logger = Logger.getLogger(getClass());
    /**
     * Holds the update timestamp of the loaded group, because screenToCurrentObject always builds
     * a fresh GrupoAtendPedidoAlmox and would otherwise lose it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesqAtendPedidos;
    /**
     * Runs the automatic allocation of stock to every checked request
     * (processarPedidosAutomaticamente).
     */
    private ContatoButton btnProcessar;
    /**
     * Removes the selected request rows from the top table only; nothing is deleted in storage,
     * the rows just stop taking part in the next save.
     */
    private ContatoDeleteButton btnRemover;
    /**
     * Removes the selected rows from the items table after a confirmation question.
     */
    private ContatoButton btnRemoverItem;
    private ContatoCheckBox chcAtenderParcialmente;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataAtendimento;
    private ContatoLabel lblDataNecessidade;
    private ContatoLabel lblObservacaoPedidoAt;
    private ContatoLabel lblQuantidadeCotar;
    /**
     * Cost centre of the selected grade line; a change found here reaches the line through
     * objectFindChanged.
     */
    private SearchEntityFrame pnlCentroCusto;
    private AtendimentoPedAlmoxItemReqFrame pnlItemRequisicao;
    private AtendimentoPedAlmoxTransfItemFrame pnlItemTransferencia;
    private ContatoPanel pnlNecessidadeCompra;
    /**
     * Read-only view of the purchase need already linked to the selected grade line, if it has
     * one.
     */
    private SearchEntityFrame pnlNecessidadeCompras;
    private SearchEntityFrame pnlPreFaturamento;
    private SearchEntityFrame pnlUsuario;
    private ContatoScrollPane scrollGrade;
    private ContatoScrollPane scrollRequisicao;
    private ContatoSplitPane splitAtendimento;
    private ContatoTabbedPane tabAtendimento;
    /**
     * Grade lines (AtendPedidoAlmoxItemGrade) of the selected item; the selected line is the
     * target of every detail edit.
     */
    private ContatoTable tblGradeItensPedAlmoxarifado;
    /**
     * Items (AtendPedidoAlmoxItem) of the request row selected above.
     */
    private ContatoTable tblItensPedido;
    /**
     * Request rows, each a HashMap with the keys "pedido" and "atender".
     */
    private ContatoTable tblPedidoAlmoxarifado;
    private ContatoDateTextField txtDataAtendimento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataNecessidade;
    private EmpresaTextField txtEmpresa;
    /**
     * Typing a request id here and leaving the field looks the request up and appends it as a
     * checked row.
     */
    private ContatoLongTextField txtIdPedido;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoAtendParcial;
    private ContatoTextField txtObservacao;
    private ContatoTextArea txtObservacaoPedidoAt;
    /**
     * Quantity of the selected grade line that is to go to purchase quotation; it is written back
     * on focus lost.
     */
    private ContatoDoubleTextField txtQuantidadeCotar;

    /**
     * Order matters: initComponents creates the widgets, initFields then wires listeners and DAOs
     * onto them, and initTables replaces the placeholder table models, which needs the tables to
     * exist first.
     */
    public AtendimentoPedidoAlmoxarifadoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Builds the layout: a header with identifier, registration date, company and service date,
     * then two tabs. "Atendimento" holds the search bar, the request, item and grade tables, and a
     * split pane with the detail tabs. "Outros dados" holds the user, the note and the pre-billing
     * link. The table models set here are empty placeholders that initTables overwrites.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblPedidoAlmoxarifado = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblItensPedido = new ContatoTable();
        splitAtendimento = new ContatoSplitPane();
        scrollGrade = new ContatoScrollPane();
        tblGradeItensPedAlmoxarifado = new ContatoTable();
        scrollRequisicao = new ContatoScrollPane();
        tabAtendimento = new ContatoTabbedPane();
        pnlNecessidadeCompra = new ContatoPanel();
        lblQuantidadeCotar = new ContatoLabel();
        txtQuantidadeCotar = new ContatoDoubleTextField();
        lblDataNecessidade = new ContatoLabel();
        txtDataNecessidade = new ContatoDateTextField();
        pnlCentroCusto = new SearchEntityFrame();
        pnlNecessidadeCompras = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        chcAtenderParcialmente = new ContatoCheckBox();
        txtMotivoAtendParcial = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        pnlItemTransferencia = new AtendimentoPedAlmoxTransfItemFrame();
        pnlItemRequisicao = new AtendimentoPedAlmoxItemReqFrame();
        contatoPanel3 = new ContatoPanel();
        btnPesqAtendPedidos = new ContatoButton();
        lblDataAtendimento = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnRemover = new ContatoDeleteButton();
        contatoLabel6 = new ContatoLabel();
        txtIdPedido = new ContatoLongTextField();
        btnProcessar = new ContatoButton();
        lblObservacaoPedidoAt = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoPedidoAt = new ContatoTextArea();
        btnRemoverItem = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlPreFaturamento = new SearchEntityFrame();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataAtendimento = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new Dimension(1150, 600));
        contatoTabbedPane1.setPreferredSize(new Dimension(1150, 600));

        jLabel3.setText("Pedido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jLabel3, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(552, 200));
        jScrollPane4.setPreferredSize(new Dimension(552, 200));

        // Placeholder model with four empty rows and no columns; initTables swaps in
        // AtendPedAlmoxTableModel, so columns come only from that model.
        tblPedidoAlmoxarifado.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));

        tblPedidoAlmoxarifado.putClientProperty("ACCESS", 1);
        jScrollPane4.setViewportView(tblPedidoAlmoxarifado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoLabel1.setText("Itens do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(552, 200));
        jScrollPane3.setPreferredSize(new Dimension(552, 200));

        tblItensPedido.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblItensPedido.putClientProperty("ACCESS", 1);
        jScrollPane3.setViewportView(tblItensPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        // The split pane puts the grade table in one half and the scrollable detail tabs in the
        // other, with the divider starting at 130 pixels.
        splitAtendimento.setDividerLocation(130);
        splitAtendimento.setLeftComponent(scrollGrade);
        splitAtendimento.setOrientation(0);

        tblGradeItensPedAlmoxarifado.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblGradeItensPedAlmoxarifado.putClientProperty("ACCESS", 1);
        scrollGrade.setViewportView(tblGradeItensPedAlmoxarifado);

        splitAtendimento.setLeftComponent(scrollGrade);

        lblQuantidadeCotar.setText("Quantidade a cotar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(lblQuantidadeCotar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNecessidadeCompra.add(txtQuantidadeCotar, gridBagConstraints);

        lblDataNecessidade.setText("Data Necessidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(lblDataNecessidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNecessidadeCompra.add(txtDataNecessidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(pnlNecessidadeCompras, gridBagConstraints);

        // The detail tabs all describe the selected grade line: the quantity and date for
        // purchase, partial service with its reason, transfer items, and requisition items.
        tabAtendimento.addTab("Necessidade de Compra", pnlNecessidadeCompra);

        chcAtenderParcialmente.setText("Atender Parcialmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(chcAtenderParcialmente, gridBagConstraints);

        txtMotivoAtendParcial.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(txtMotivoAtendParcial, gridBagConstraints);

        contatoLabel8.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        tabAtendimento.addTab("Atendimento Parcial", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.4;
        gridBagConstraints.weighty = 0.5;
        contatoPanel5.add(pnlItemTransferencia, gridBagConstraints);

        tabAtendimento.addTab("Transferencia", contatoPanel5);

        tabAtendimento.addTab("Requisicao", pnlItemRequisicao);

        scrollRequisicao.setViewportView(tabAtendimento);

        splitAtendimento.setRightComponent(scrollRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(splitAtendimento, gridBagConstraints);

        // Starts the date-range search of pending requests through listarPedidosAlmoxarifado.
        btnPesqAtendPedidos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesqAtendPedidos.setText("Pesquisar");
        btnPesqAtendPedidos.setMaximumSize(null);
        btnPesqAtendPedidos.setMinimumSize(new Dimension(120, 20));
        btnPesqAtendPedidos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnPesqAtendPedidos, gridBagConstraints);

        lblDataAtendimento.setText("Data de Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDataAtendimento, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Atendimento dos Pedidos ao Almoxarifado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Atendimento dos Pedidos ao Almoxarifado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemover, gridBagConstraints);

        contatoLabel6.setText("Id Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtIdPedido, gridBagConstraints);

        btnProcessar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new Dimension(127, 20));
        btnProcessar.setPreferredSize(new Dimension(127, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnProcessar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        lblObservacaoPedidoAt.setText("Observação do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        contatoPanel1.add(lblObservacaoPedidoAt, gridBagConstraints);

        txtObservacaoPedidoAt.setColumns(20);
        txtObservacaoPedidoAt.setRows(5);
        // Shows the note of the selected request; it is filled by showItem and cannot be edited.
        txtObservacaoPedidoAt.setReadOnly();
        jScrollPane1.setViewportView(txtObservacaoPedidoAt);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        btnRemoverItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        // Removes the selected items from the table so they are not served now.
        btnRemoverItem.setText("Remover item (atender no futuro)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        contatoPanel1.add(btnRemoverItem, gridBagConstraints);

        contatoTabbedPane1.addTab("Atendimento", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel2.add(pnlUsuario, gridBagConstraints);

        contatoLabel4.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        txtObservacao.setText("contatoTextField1");
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel2.add(pnlPreFaturamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros dados", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 21, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel5.setText("Data Atendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataAtendimento, gridBagConstraints);
    }

    /**
     * Loads a saved group. Each stored atendimento is wrapped with atender = true, so all of them
     * show as checked and getPedidos keeps them on the next save. Selecting row 0 fires the
     * table's selection listener, which cascades through showItem to the items and grade tables.
     * The necessity fields start disabled; showGradeAtend enables them only for lines that are
     * still editable.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoAtendPedidoAlmox vo = (GrupoAtendPedidoAlmox) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            // The true flag marks every loaded atendimento as one to serve, unlike search results,
            // which start unchecked.
            tblPedidoAlmoxarifado.addRows(converterListaAtendPedido(vo.getAtendimentosPedAlmox(), true), false);
            txtObservacao.setText(vo.getObservacao());
            txtDataAtendimento.setDate(vo.getDataAtendimento());
            // Kept in the field so screenToCurrentObject can copy it onto the new object it
            // builds.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            if (tblPedidoAlmoxarifado.getObjects().size() > 0) {
                tblPedidoAlmoxarifado.setSelectRows(0, 0);
            }
            pnlPreFaturamento.setAndShowCurrentObject(vo.getPreFaturamentoNF());
            habilitarDesabilitarCamposNecessidade(false);
        }
    }

    /**
     * Builds a new group object from the widgets on every call. The service date must be set
     * before getPedidos runs, because getPedidos reads vo.getDataAtendimento() to date the
     * requisitions and transfers it attaches. It also points each atendimento back at this vo.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoAtendPedidoAlmox vo = new GrupoAtendPedidoAlmox();
        vo.setDataAtendimento(txtDataAtendimento.getDate());
        // Only the rows whose "atender" flag is true end up in the group.
        vo.setAtendimentosPedAlmox(getPedidos(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setPreFaturamentoNF((PreFaturamentoNF) pnlPreFaturamento.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox();
    }

    /**
     * Defaults the search range and the service date to today and fills the user panel with the
     * logged-in user.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());
        txtDataAtendimento.setDate(new Date());
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        // Applies state 4 to the detail tabs through ContatoManageComponents, with the same
        // arguments editAction uses.
        ContatoManageComponents.manageComponentsState(tabAtendimento, 4, true, 4);
    }

    /**
     * Clears the request selection and empties the item and grade tables, so the user has to
     * reselect before editing. The detail widgets then cannot point at a line from the previous
     * view.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        tblPedidoAlmoxarifado.clearSelection();
        tblItensPedido.clear();
        tblGradeItensPedAlmoxarifado.clear();
        ContatoManageComponents.manageComponentsState(tabAtendimento, 4, true, 4);
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction();
    }

    /**
     * Runs only when isAllowAction permits it. The search is wrapped in a MentorRunnable and
     * registered with the main frame instead of running directly inside the button handler.
     */
    private void listarPedidosAlmoxarifado() {
        if (isAllowAction()) {
            MentorRunnable m = new MentorRunnable("ToolTipText", "ToolTipText") {
                @Override
                public void run() {
                    pesquisaPedidosNaoAtendidos();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Validates the date range and then asks the request service
     * ("findPedidosEntreDatasNaoAtendidos") for requests between the two dates for the logged-in
     * company, not the company shown in the header. An empty result only shows a message and
     * leaves the tables as they were. Otherwise each request is wrapped as an unchecked row, the
     * item and grade tables are emptied, and the date fields are disabled.
     */
    public void pesquisaPedidosNaoAtendidos() {
        if (!validaDadosAntesPesquisa()) {
            return;
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataIn", txtDataInicial.getDate());
        cq.setAttribute("dataFim", txtDataFinal.getDate());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        try {
            List lista = (List) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findPedidosEntreDatasNaoAtendidos");
            if (lista.isEmpty()) {
                DialogsHelper.showInfo("Nenhum pedido ao almoxarifado encontrado.");
            } else {
                // After a list is loaded the range can no longer be edited on this screen.
                txtDataInicial.setEnabled(false);
                txtDataFinal.setEnabled(false);
                // The false flag means found requests start unchecked; showItem, getPedidos and
                // processarPedidosInterno ignore them until the user ticks "atender".
                lista = converterListaPedido(lista, false);
                tblPedidoAlmoxarifado.addRows(lista, false);
                tblItensPedido.clear();
                tblGradeItensPedAlmoxarifado.clear();
                DialogsHelper.showInfo("Pedidos pesquisados com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos ao Almoxarifado.\n" + ex.getMessage());
        }
    }

    /**
     * Installs the real table models and chains the selection cascade: request row, then items,
     * then grade lines, then detail tabs. Each level refreshes the next one.
     */
    private void initTables() {
        // setValueAt is overridden because editing a cell such as the "atender" tick does not
        // change the selection, so showItem is called by hand to show or hide the items at once.
        tblPedidoAlmoxarifado.setModel(new AtendPedAlmoxTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                showItem(tblPedidoAlmoxarifado.getSelectedObject());
            }

        });
        tblPedidoAlmoxarifado.setColumnModel(new AtendPedAmoxColunmModel());
        tblPedidoAlmoxarifado.setReadWrite();
        tblPedidoAlmoxarifado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showItem(tblPedidoAlmoxarifado.getSelectedObject());
            }
        });
        tblItensPedido.setModel(new ItemAtendPedAlmoxTableModel(new ArrayList<>()));
        tblItensPedido.setColumnModel(new ItemAtendPedAmoxColunmModel());
        tblItensPedido.setReadWrite();
        // A non-null item selection loads that item's grade lines and prepares the requisition and
        // transfer panels with defaults built from the request item. Selecting grade row 0 then
        // fires showGradeAtend. With no selection only the grade table is emptied.
        tblItensPedido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblItensPedido.getSelectedObject() != null) {
                    AtendPedidoAlmoxItem ped = (AtendPedidoAlmoxItem) tblItensPedido.getSelectedObject();
                    tblGradeItensPedAlmoxarifado.addRows(ped.getAtendPedAlmoxGrades(), false);
                    buildInfoRequisicao(ped.getItemPedidoAlmoxarifado());
                    buildInfoItemTransf(ped.getItemPedidoAlmoxarifado());
                    tblGradeItensPedAlmoxarifado.setSelectRows(0, 0);
                } else {
                    tblGradeItensPedAlmoxarifado.clear();
                }
            }
        });
        // As with the request table, editing a grade cell refreshes the detail tabs through
        // showGradeAtend.
        tblGradeItensPedAlmoxarifado.setModel(new GradeItemAtendPedAlmoxTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                showGradeAtend();
            }

        });
        tblGradeItensPedAlmoxarifado.setColumnModel(new GradeItemAtendPedAmoxColunmModel());
        tblGradeItensPedAlmoxarifado.setReadWrite();
        tblGradeItensPedAlmoxarifado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // With no grade line selected, the requisition panel is reset to an empty list and
                // a null current object.
                if (tblGradeItensPedAlmoxarifado.getSelectedObject() != null) {
                    showGradeAtend();
                } else {
                    pnlItemRequisicao.setList(new ArrayList<>());
                    pnlItemRequisicao.setCurrentObject(null);
                    pnlItemRequisicao.clearScreen();
                }
            }
        });
        tblGradeItensPedAlmoxarifado.setProcessFocusFirstCell(false);
    }

    /**
     * Reads the row map. A checked row fills the items table from the atendimento, shows the
     * request's note and selects the first item, which cascades further. An unchecked row empties
     * items, grades and note. A null selection changes nothing.
     */
    private void showItem(Object selectedObject) {
        if (selectedObject != null) {
            HashMap h = (HashMap) selectedObject;
            AtendPedidoAlmox a = (AtendPedidoAlmox) h.get("pedido");
            Boolean atender = (Boolean) h.get("atender");
            // Unboxes the Boolean; every row built by convertAtendPedido stores a non-null boolean
            // here.
            if (atender) {
                tblItensPedido.addRows(a.getAtendPedidoAlmoxItem(), false);
                txtObservacaoPedidoAt.setText(a.getPedidoAlmoxarifado().getObservacao());
                if (tblItensPedido.getObjects().size() > 0) {
                    tblItensPedido.setSelectRows(0, 0);
                }
            } else {
                tblItensPedido.clear();
                tblGradeItensPedAlmoxarifado.clear();
                txtObservacaoPedidoAt.clear();
            }
        }

    }

    /**
     * Copies the selected grade line into the detail widgets: its requisition items, quantity to
     * quote, need date, cost centre, partial flag and reason. The transfer panel receives the
     * line's transfer items last. The caller must make sure a line is selected.
     */
    private void showGradeAtend() {
        AtendPedidoAlmoxItemGrade ped = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        pnlItemRequisicao.setList(ped.getItensRequisicao());
        txtQuantidadeCotar.setDouble(ped.getQuantidadeCotar());
        txtDataNecessidade.setDate(ped.getDataNecessidade());
        pnlCentroCusto.setAndShowCurrentObject(ped.getCentroCusto());
        chcAtenderParcialmente.setSelectedFlag(ped.getAtenderParcialmente());
        txtMotivoAtendParcial.setText(ped.getMotivoAtendParcial());
        pnlItemRequisicao.first();
        // A line marked not to be served (naoAtender == 1), or one already linked to a purchase
        // need, gets state 4 on both item panels and leaves the necessity fields as they are. Any
        // other line gets state 0 and has the necessity fields enabled.
        if (((ped.getNaoAtender() == 1) || (ped.getAtendPedItemGradeNecCompra() != null))) {
            ContatoManageComponents.manageComponentsState(pnlItemTransferencia, 4, true, 4);
            ContatoManageComponents.manageComponentsState(pnlItemRequisicao, 4, true, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlItemTransferencia, 0, true, 4);
            ContatoManageComponents.manageComponentsState(pnlItemRequisicao, 0, true, 4);
            habilitarDesabilitarCamposNecessidade(true);
        }
        // The purchase-need panel is refreshed only when the line has a link.
        if ((ped.getAtendPedItemGradeNecCompra() != null)) {
            pnlNecessidadeCompras.setAndShowCurrentObject(ped.getAtendPedItemGradeNecCompra().getNecessidadeCompra());
        }
        pnlItemTransferencia.setList(ped.getItemTransfCentroEst());
        pnlItemTransferencia.first();
    }

    /**
     * Runs on the object built by screenToCurrentObject, checking in order: a service date is
     * present, at least one request is checked, and validarAtendimentos passes. The first failure
     * shows its message and stops the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoAtendPedidoAlmox vo = (GrupoAtendPedidoAlmox) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDataAtendimento());
        if (!retValue) {
            DialogsHelper.showWarning("Campo data de atendimento é obrigatório.");
            txtDataAtendimento.requestFocus();
            return false;
        }
        retValue = !vo.getAtendimentosPedAlmox().isEmpty();
        if (!retValue) {
            DialogsHelper.showWarning("Informe ao menos um pedido a ser atendido.");
            return false;
        }
        retValue = validarAtendimentos(vo);
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Also forgets the stored update timestamp, so a later new record does not carry it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        GrupoAtendPedidoAlmox g = (GrupoAtendPedidoAlmox) currentObject;
        super.confirmAction();
    }

    /**
     * Copies the start date into an empty end date; for example start day 10 with no end becomes
     * day 10 to day 10. An end date already present is kept even if it is earlier, and
     * validaDadosAntesPesquisa rejects that case.
     */
    private void txtDataInicialFocusLost() {
        if (txtDataFinal.getDate() == null) {
            txtDataFinal.setDate(txtDataInicial.getDate());
        }
    }

    /**
     * Both dates are required and the end may not be before the start. Equal dates pass because
     * Date.before is strict.
     */
    private boolean validaDadosAntesPesquisa() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showWarning("Informe a data de atendimento inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showWarning("Informe a data de atendimento final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showWarning("Data de atendimento final deve ser maior o igual a data de atendimento inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Wires the widgets. Focus-lost on start date, quantity to quote, need date and request id
     * reaches focusLost. The three buttons reach actionPerformed. The partial checkbox reaches
     * itemStateChanged and the reason field reaches caretUpdate. Cost-centre searches reach
     * objectFindChanged. The search panels receive the DAOs they look up; user, purchase need and
     * pre-billing are read-only.
     */
    private void initFields() {
        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        txtDataInicial.addFocusListener(this);
        txtQuantidadeCotar.addFocusListener(this);
        txtDataInicial.setReadWriteDontUpdate();
        txtDataFinal.setReadWriteDontUpdate();
        btnPesqAtendPedidos.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnRemover.addActionListener(this);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getDAOCentroCusto());
        pnlNecessidadeCompras.setReadOnly();
        pnlNecessidadeCompras.setBaseDAO(DAOFactory.getInstance().getDAONecessidadeCompra());
        txtIdPedido.addFocusListener(this);
        btnProcessar.addActionListener(this);
        txtDataNecessidade.addFocusListener(this);
        chcAtenderParcialmente.addItemListener(this);
        txtMotivoAtendParcial.addCaretListener(this);
        pnlItemTransferencia.buildFieldsAtendAlmox();
        pnlPreFaturamento.setBaseDAO(DAOFactory.getInstance().getDAOPreFaturamentoNF());
        pnlPreFaturamento.setReadOnly();
        pnlCentroCusto.addEntityChangedListener(this);
    }

    /**
     * Walks the request table and keeps only the checked rows. For each one it gathers the
     * requisition items of all its grade lines into one list and, when that list is not empty,
     * hangs a single Requisicao on the atendimento; transfer items are treated the same way. For
     * example, two items whose grade lines hold 1 and 2 requisition items give one Requisicao with
     * 3 items.
     */
    private List<AtendPedidoAlmox> getPedidos(GrupoAtendPedidoAlmox vo) {
        List toRet = new ArrayList();
        for (Object o : tblPedidoAlmoxarifado.getObjects()) {
            HashMap h = (HashMap) o;
            AtendPedidoAlmox a = (AtendPedidoAlmox) h.get("pedido");
            Boolean b = (Boolean) h.get("atender");
            if (b) {
                toRet.add(a);
                a.setGrupoAtendPedidoAlmox(vo);
                List allItens = new ArrayList();
                for (AtendPedidoAlmoxItem item : a.getAtendPedidoAlmoxItem()) {
                    for (AtendPedidoAlmoxItemGrade gr : item.getAtendPedAlmoxGrades()) {
                        allItens.addAll(gr.getItensRequisicao());
                    }
                }
                if (allItens.size() > 0) {
                    getRequisicao(a, allItens, vo.getDataAtendimento());
                }
                // A new list is used so the transfer items are not mixed with the requisition
                // items collected above.
                allItens = new ArrayList();
                for (AtendPedidoAlmoxItem item : a.getAtendPedidoAlmoxItem()) {
                    for (AtendPedidoAlmoxItemGrade gr : item.getAtendPedAlmoxGrades()) {
                        allItens.addAll(gr.getItemTransfCentroEst());
                    }
                }
                if (allItens.size() > 0) {
                    getTransferencia(a, allItens, vo.getDataAtendimento());
                }
            }
        }
        return toRet;
    }

    /**
     * Reuses the atendimento's existing Requisicao when there is one, so a saved group updates its
     * record instead of adding another. Registration and requisition dates take the service date
     * and the company comes from the request. The item list is replaced wholesale, and each item
     * and its grades are linked back and dated.
     */
    private void getRequisicao(AtendPedidoAlmox a, List itens, Date dataEntSai) {
        Requisicao r = a.getRequisicao();
        if (r == null) {
            r = new Requisicao();
        }
        r.setDataCadastro(dataEntSai);
        r.setDataRequisicao(dataEntSai);
        r.setEmpresa(a.getPedidoAlmoxarifado().getEmpresa());
        r.setItensRequisicao(itens);
        for (Object o : itens) {
            ItemRequisicao it = (ItemRequisicao) o;
            it.setRequisicao(r);
            for (GradeItemRequisicao g : it.getGradeItemRequisicao()) {
                g.setDataMovimentacao(dataEntSai);
            }
        }
        a.setRequisicao(r);
    }

    /**
     * Same pattern as getRequisicao for the transfer: reuse or create, stamp the service date, set
     * the request's company, replace the item list. It also points each transfer grade back at its
     * item.
     */
    private void getTransferencia(AtendPedidoAlmox a, List itens, Date dataEntSai) {
        TransferenciaCentroEstoque r = a.getTransferenciaCentroEst();
        if (r == null) {
            r = new TransferenciaCentroEstoque();
        }
        r.setDataCadastro(dataEntSai);
        r.setDataTransferencia(dataEntSai);
        r.setEmpresa(a.getPedidoAlmoxarifado().getEmpresa());
        r.setItemTransfCentroEstoque(itens);
        for (Object o : itens) {
            ItemTransfCentroEstoque it = (ItemTransfCentroEstoque) o;
            it.setTransfCentroEstoque(r);
            for (GradeItemTransfCentroEstoque g : it.getGradeItemTransCentroEst()) {
                g.setDataTransferencia(dataEntSai);
                g.setItemTransfCentroEst(it);
            }
        }
        a.setTransferenciaCentroEst(r);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Sends each focus-lost event to its handler by source; other sources are ignored.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial)) {
            txtDataInicialFocusLost();
        } else if (e.getSource().equals(txtQuantidadeCotar)) {
            txtQuantidadeCotarFocusLost();
        } else if (e.getSource().equals(txtIdPedido)) {
            pesquisarPedido();
        } else if (e.getSource().equals(txtDataNecessidade)) {
            txtDataNecessidadeFocusLost();
        }
    }

    /**
     * Creates an atendimento item, with its grade lines, for every request item that has no
     * AtendPedidoAlmoxItem yet. Items that already have one are skipped, so they never show up in
     * the items table of a newly added row.
     */
    private void getAtendPedidoAlmoxItem(AtendPedidoAlmox a) {
        for (ItemPedidoAlmoxarifado i : a.getPedidoAlmoxarifado().getItensPedido()) {
            if (i.getAtendPedidoAlmoxItem() == null) {
                AtendPedidoAlmoxItem it = new AtendPedidoAlmoxItem();
                it.setAtendPedidoAlmox(a);
                it.setItemPedidoAlmoxarifado(i);
                getGradesItemPedidoAlmox(it);
                a.getAtendPedidoAlmoxItem().add(it);
            }
        }
    }

    /**
     * Creates one atendimento grade line for each grade of the request item, starting with the
     * request item's cost centre.
     */
    private void getGradesItemPedidoAlmox(AtendPedidoAlmoxItem it) {
        for (GradeItemPedidoAlmoxarifado i : it.getItemPedidoAlmoxarifado().getGradesItensAlmoxarifado()) {
            AtendPedidoAlmoxItemGrade gr = new AtendPedidoAlmoxItemGrade();
            gr.setGradeItemPedAlmox(i);
            gr.setAtendPedidoAlmoxItem(it);
            gr.setCentroCusto(it.getItemPedidoAlmoxarifado().getCentroCusto());
            it.getAtendPedAlmoxGrades().add(gr);
        }
    }

    /**
     * Automatic allocation for one grade line. It looks up today's lot balances above zero for the
     * line's colour grade and company, then fills the line greedily in the order the balances come
     * back, turning each slice into a requisition item. Whatever cannot be covered becomes the
     * quantity to quote. For example, a request of 10 with balances 4 and 8 gives items of 4 and
     * 6. With balances of only 4 and 3, the items are 4 and 3 and 3 is left to quote.
     */
    private void gerarItensReqOuNecessidadeCompra(AtendPedidoAlmoxItemGrade gr) throws ExceptionService {
        GradeCor gradeCor = gr.getGradeItemPedAlmox().getGradeCor();
        Empresa empresa = gr.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresa();
        Produto produto = (gradeCor != null) ? gradeCor.getProdutoGrade().getProduto() : null;
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor,
                new Date(), null, null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, (short) 1, null);
        // Earlier requisition items of the line are dropped, so running the process again
        // recomputes from scratch.
        gr.setItensRequisicao(new ArrayList<>());
        double qtd = gr.getGradeItemPedAlmox().getQuantidade();
        for (SaldoEstoqueGeral s : saldos) {
            PedidoAlmoxarifado p = gr.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado();
            // The cost centre comes from the first item of the whole request, not from this grade
            // line.
            CentroCusto cc = (p.getItensPedido() != null && !p.getItensPedido().isEmpty()) ? p.getItensPedido().get(0).getCentroCusto() : null;
            ItemRequisicao it = new ItemRequisicao();
            it.setCentroCusto(cc);
            it.setCentroEstoque(s.getCentroEstoque());
            it.setProduto(gr.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto());
            // Throws when no requisition nature is found for the product. The exception ends
            // processarPedidosInterno for all remaining requests.
            it.setNaturezaRequisicao(getNaturezaRequisicao(it.getProduto(), p.getEmpresa().getEmpresaDados().getGrupoEmpresa()));
            setParametrizacaoCtbRequisicao(it);
            GradeItemRequisicao grade = new GradeItemRequisicao();
            grade.setItemRequisicao(it);
            grade.setGradeCor(gr.getGradeItemPedAlmox().getGradeCor());
            grade.setLoteFabricacao(s.getLoteFabricacao());
            grade.setDataMovimentacao(txtDataAtendimento.getDate());
            it.getGradeItemRequisicao().add(grade);
            // When the lot holds more than what is still needed, only the remainder is taken and
            // the loop stops. A lot exactly equal to the remainder goes to the else branch and
            // takes the whole lot; the next lot then gives an item of 0, which is not added, and
            // the loop stops.
            if (s.getQuantidade() > qtd) {
                grade.setQuantidade(qtd);
                it.setQuantidadeTotal(qtd);
                qtd = 0;
                if (it.getQuantidadeTotal() > 0) {
                    gr.getItensRequisicao().add(it);
                }
                break;
            } else {
                grade.setQuantidade(s.getQuantidade());
                it.setQuantidadeTotal(s.getQuantidade());
                qtd = qtd - s.getQuantidade();
                if (it.getQuantidadeTotal() > 0) {
                    gr.getItensRequisicao().add(it);
                }
            }
        }
        // The quantity to quote is set only when something is left; when the stock covers
        // everything, any earlier value stays on the line.
        if (qtd > 0) {
            gr.setQuantidadeCotar(qtd);
        }
    }

    /**
     * Asks the accounting-parametrisation service ("findNaturezaRequisicaoProduto") for natures
     * matching the product and company group and returns the first one. A null or empty result
     * throws with the product's id, name and sub-species. Every ExceptionService is logged and
     * rethrown with a prefix, so the caller sees both messages joined.
     */
    private NaturezaRequisicao getNaturezaRequisicao(Produto p, GrupoEmpresa gr) throws ExceptionService {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("produto", p);
            c.setAttribute("grupoEmpresa", gr);
            List found = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(c, "findNaturezaRequisicaoProduto");
            if (found == null || found.isEmpty()) {
                String msg = "Nenhuma Parametrização Contábil de Requisição encontrada com o produto: " + p.getIdentificador() + "-" + p.getNome() + " - Sub Espécie: " + p.getSubEspecie().toString();
                throw new ExceptionService(msg);
            } else if (found.size() > 0) {
                return (NaturezaRequisicao) found.get(0);
            }
            return null;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Naturezas da Requisição. " + ex.getMessage());
        }
    }

    /**
     * Does nothing when the item has no nature. Otherwise the matching parametrisation supplies
     * the debit account and the management account, and the credit account comes from the product.
     * A missing parametrisation throws, and the exception is rethrown with a prefix. The lookup
     * uses the logged-in company, while the nature came from the request's company group.
     */
    private void setParametrizacaoCtbRequisicao(ItemRequisicao it) throws ExceptionService {
        if (it.getNaturezaRequisicao() != null) {
            try {
                ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(it.getProduto(), it.getNaturezaRequisicao(), StaticObjects.getLogedEmpresa());
                if (p == null) {
                    String msg = "Nenhuma Parametrização Contábil de Requisição encontrada com o produto: " + it.getProduto().getIdentificador() + "-" + it.getProduto().getNome() + " - Sub Espécie: " + it.getProduto().getSubEspecie();
                    throw new ExceptionService(msg);
                } else {
                    it.setPlanoContaDeb(p.getPlanoConta());
                    it.setPlanoContaCred(it.getProduto().getPlanoConta());
                    it.setPlanoContaGerencial(p.getPlanoCtbGerencial());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                throw new ExceptionService("Erro ao pesquisar as parametrizações de requisição." + ex.getMessage());
            }
        }
    }

    /**
     * Looks up the parametrisation by product, nature and the company's group through
     * CoreServiceFactory's service ("findParametrizacaoCtbRequisicao"); it may return null, which
     * the caller turns into an error.
     */
    private ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("naturezaRequisicao", naturezaRequisicao);
        r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbRequisicao p
                = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
        return p;
    }

    /**
     * Writes the typed quantity onto the selected grade line unless the line is already linked to
     * a purchase need. In every other case, including no selected line, the "already sent to
     * quotation" message is shown.
     */
    private void txtQuantidadeCotarFocusLost() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if ((a != null) && (a.getAtendPedItemGradeNecCompra() == null)) {
            a.setQuantidadeCotar(txtQuantidadeCotar.getDouble());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    /**
     * Same rule as the quantity field, applied to the need date.
     */
    private void txtDataNecessidadeFocusLost() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if ((a != null) && (a.getAtendPedItemGradeNecCompra() == null)) {
            a.setDataNecessidade(txtDataNecessidade.getDate());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    /**
     * Adds two menu options to the frame; their ids 1 and 2 are the ones processOption dispatches
     * on.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList<>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar atendimento por pedido"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar Grupo por atendimento"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarAtendimentoPorPedido();
        } else if (option.getIdOption() == 2) {
            pesquisarGrupoPorIdAtendimento();
        }
    }

    /**
     * Lets the user pick an atendimento and loads the whole group it belongs to.
     */
    private void pesquisarGrupoPorIdAtendimento() {
        AtendPedidoAlmox atendPedidoAlmox = (AtendPedidoAlmox) finder(DAOFactory.getInstance().getDAOAtendimentoPedidoAlmoxarifado());
        if (atendPedidoAlmox != null) {
            setCurrentObject(atendPedidoAlmox.getGrupoAtendPedidoAlmox());
            callCurrentObjectToScreen();
        }
    }

    /**
     * Lets the user pick a request and asks the service ("findAtendimentoPedidoAlmoxarifado") for
     * the group that served it. A hit is loaded onto the screen; a null result shows a message and
     * clears the screen.
     */
    private void pesquisarAtendimentoPorPedido() {
        PedidoAlmoxarifado p = (PedidoAlmoxarifado) finder(DAOFactory.getInstance().getDAOPedidoAlmoxarifado());
        if (p != null) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("pedidoAlmoxarifado", p);
                GrupoAtendPedidoAlmox g = (GrupoAtendPedidoAlmox) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findAtendimentoPedidoAlmoxarifado");
                if (g != null) {
                    DialogsHelper.showInfo("Atendimento encontrado.");
                    setCurrentObject(g);
                    callCurrentObjectToScreen();
                } else {
                    DialogsHelper.showInfo("Nenhum atendimento encontrado para o pedido almoxarifado importado.");
                    clearScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o grupo de atendimento de pedido almoxarifado.");
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesqAtendPedidos)) {
            listarPedidosAlmoxarifado();
        } else if (e.getSource().equals(btnRemover)) {
            // Deletes the selected request rows from the table model only; getPedidos will no
            // longer see them.
            tblPedidoAlmoxarifado.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnProcessar)) {
            processarPedidosAutomaticamente();
        } else if (e.getSource().equals(btnRemoverItem)) {
            removerItem();
        }
    }

    /**
     * Walks every grade line of every checked atendimento and stops at the first problem. A line
     * with the partial flag equal to 1 needs a reason that is not blank after trimming; every line
     * must then pass validarGrade.
     */
    private boolean validarAtendimentos(GrupoAtendPedidoAlmox vo) {
        for (AtendPedidoAlmox a : vo.getAtendimentosPedAlmox()) {
            for (AtendPedidoAlmoxItem i : a.getAtendPedidoAlmoxItem()) {
                for (AtendPedidoAlmoxItemGrade g : i.getAtendPedAlmoxGrades()) {
                    if ((g.getAtenderParcialmente() != null) && (g.getAtenderParcialmente() == 1)) {
                        if ((g.getMotivoAtendParcial() == null) || (g.getMotivoAtendParcial().trim().length() == 0)) {
                            DialogsHelper.showInfo("Informe o motivo do atendimento parcial.");
                            return false;
                        }
                    }
                    if (!validarGrade(g)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Skips lines marked not to be served. Otherwise requisition plus quantity to quote plus
     * transfer must equal the requested quantity within 0.0001; requisition and quote are rounded
     * to 4 decimals first. For example, requested 10 with requisition 6, quote 3 and transfer 0
     * gives -1 and is rejected unless the line is partial. Because the warning requires a non-null
     * flag different from 1, a line whose partial flag is null is not blocked either.
     */
    private boolean validarGrade(AtendPedidoAlmoxItemGrade g) {
        if (g.getNaoAtender() != 1) {
            double qtdReq = getQtdRequisicao(g.getItensRequisicao());
            double qtdTransf = getQtdTransferencia(g.getItemTransfCentroEst());
            double qtdCompra = g.getQuantidadeCotar();
            qtdReq = ContatoFormatUtil.arrredondarNumero(qtdReq, 4);
            qtdCompra = ContatoFormatUtil.arrredondarNumero(qtdCompra, 4);
            double qtdTotal = (qtdReq + qtdCompra + qtdTransf) - g.getGradeItemPedAlmox().getQuantidade();
            if ((qtdTotal > 0.0001) || (qtdTotal < -0.0001)) {
                if ((g.getAtenderParcialmente() != null) && (g.getAtenderParcialmente() != 1)) {
                    DialogsHelper.showWarning("O item: "
                            + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getIdentificador()
                            + " - "
                            + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getNome()
                            + " do Pedido Almoxarifado: "
                            + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getIdentificador()
                            + " não foi atendido completamente. A soma da Requisição, Necessidade e Transferencia deve ser igual ao total do Pedido almoxarifado.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds the grade quantities of all requisition items; an empty list gives 0.
     */
    private double getQtdRequisicao(List<ItemRequisicao> itensRequisicao) {
        double soma = 0;
        for (ItemRequisicao item : itensRequisicao) {
            for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                soma += g.getQuantidade();
            }
        }
        return soma;
    }

    /**
     * Adds the grade quantities of all transfer items; an empty list gives 0.
     */
    private double getQtdTransferencia(List<ItemTransfCentroEstoque> itensTransferencia) {
        double soma = 0;
        for (ItemTransfCentroEstoque item : itensTransferencia) {
            for (GradeItemTransfCentroEstoque g : item.getGradeItemTransCentroEst()) {
                soma += g.getQuantidade();
            }
        }
        return soma;
    }

    /**
     * Removal goes through the request service's "deletarAtendimento" with the whole group instead
     * of the base class's delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupoAtendimento", currentObject);
        ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "deletarAtendimento");
    }

    /**
     * Runs when the id field loses focus; only a positive id is looked up by primary key. A
     * missing request shows a message and an error shows a dialog, with nothing added in either
     * case.
     */
    private void pesquisarPedido() {
        if (txtIdPedido.getLong() != null && txtIdPedido.getLong() > 0) {
            try {
                PedidoAlmoxarifado p = (PedidoAlmoxarifado) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedidoAlmoxarifado(), txtIdPedido.getLong());
                if (p != null) {
                    adicionarPedido(p);
                } else {
                    DialogsHelper.showInfo("Pedido inexistente.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o pedido.");
            }
        }
    }

    /**
     * Adds the request as a checked row unless a row already holds an atendimento for the same
     * request (by equals), so entering the same id twice adds it once.
     */
    private void adicionarPedido(PedidoAlmoxarifado p) {
        boolean achou = false;
        for (Object o : tblPedidoAlmoxarifado.getObjects()) {
            HashMap h = (HashMap) o;
            AtendPedidoAlmox ped = (AtendPedidoAlmox) h.get("pedido");
            if (ped.getPedidoAlmoxarifado().equals(p)) {
                achou = true;
                break;
            }
        }
        if (!achou) {
            tblPedidoAlmoxarifado.addRow(convertPedidoHash(p, true));
            tblGradeItensPedAlmoxarifado.setSelectRows(0, 0);
        }
    }

    /**
     * Wraps each found request into a row map, creating a new atendimento with items and grade
     * lines for it.
     */
    private List converterListaPedido(List lista, boolean b) {
        List aux = new ArrayList();
        for (Object o : lista) {
            aux.add(convertPedidoHash((PedidoAlmoxarifado) o, b));
        }
        return aux;
    }

    /**
     * Wraps stored atendimentos into row maps without changing them.
     */
    private List converterListaAtendPedido(List lista, boolean b) {
        List aux = new ArrayList();
        for (Object o : lista) {
            aux.add(convertAtendPedido((AtendPedidoAlmox) o, b));
        }
        return aux;
    }

    /**
     * Builds a new atendimento for the request, fills in its items through
     * getAtendPedidoAlmoxItem, and wraps it as a row.
     */
    private Object convertPedidoHash(PedidoAlmoxarifado p, boolean b) {
        AtendPedidoAlmox a = new AtendPedidoAlmox();
        a.setPedidoAlmoxarifado(p);
        getAtendPedidoAlmoxItem(a);
        return convertAtendPedido(a, b);
    }

    /**
     * The "pedido" and "atender" keys set here are the ones read by showItem, getPedidos,
     * adicionarPedido and processarPedidosInterno.
     */
    private Object convertAtendPedido(AtendPedidoAlmox p, boolean b) {
        HashMap h = new HashMap();
        h.put("pedido", p);
        h.put("atender", b);
        return h;
    }

    /**
     * Runs the allocation under ThreadExecuteWithWait with a waiting message instead of directly
     * in the button handler.
     */
    private void processarPedidosAutomaticamente() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                processarPedidosInterno();
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando pedidos.");
    }

    /**
     * Applies gerarItensReqOuNecessidadeCompra to every grade line of every item of the
     * atendimento; transfer items are not touched.
     */
    private void atenderPedido(AtendPedidoAlmox atend) throws ExceptionService {
        for (AtendPedidoAlmoxItem item : atend.getAtendPedidoAlmoxItem()) {
            for (AtendPedidoAlmoxItemGrade gra : item.getAtendPedAlmoxGrades()) {
                gerarItensReqOuNecessidadeCompra(gra);
            }
        }
    }

    /**
     * Allocates stock for the checked rows only, in table order. The first exception stops the
     * loop: requests already processed keep their new items and later ones are left as they were.
     * Afterwards the selection is cleared, so the user must reselect a row to see the results.
     */
    private void processarPedidosInterno() {
        try {
            for (Object o : tblPedidoAlmoxarifado.getObjects()) {
                HashMap h = (HashMap) o;
                AtendPedidoAlmox atend = (AtendPedidoAlmox) h.get("pedido");
                Boolean atender = (Boolean) h.get("atender");
                if (atender) {
                    atenderPedido(atend);
                }
            }
            DialogsHelper.showInfo("Pedidos processados com sucesso.");
            tblPedidoAlmoxarifado.clearSelection();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atender os pedidos ao almoxarifado." + ex.getMessage());
        }
    }

    /**
     * Copies the checkbox flag onto the selected grade line; with nothing selected the change is
     * not stored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chcAtenderParcialmente)) {
            AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
            if (a != null) {
                a.setAtenderParcialmente(chcAtenderParcialmente.isSelectedFlag());
            }
        }
    }

    /**
     * Copies the reason text onto the selected grade line on every caret update, so the line
     * follows the field as the user types.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        if (e.getSource().equals(txtMotivoAtendParcial)) {
            AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
            if (a != null) {
                a.setMotivoAtendParcial(txtMotivoAtendParcial.getText());
            }
        }
    }

    /**
     * Removes the selected items only when the question dialog returns 0.
     */
    private void removerItem() {
        int op = DialogsHelper.showQuestion("Deseja realmente remover o item?");
        if (op == 0) {
            tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Prepares the transfer panel for the item: the origin is the logged-in company's default
     * stock centre, and the destination comes from getCentroEstoqueDestino. The panel also
     * receives today's date and one grade per requested grade. A service error shows a generic
     * message and leaves the panel unchanged.
     */
    private void buildInfoItemTransf(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        try {
            CentroEstoque origem = getCentroEstoquePadrao();
            CentroEstoque destino = getCentroEstoqueDestino(itemPedidoAlmoxarifado);
            Produto prod = itemPedidoAlmoxarifado.getProduto();
            Date dataMov = new Date();
            List<GradeItemTransfCentroEstoque> grades = buildGradesItemTransf(itemPedidoAlmoxarifado);
            pnlItemTransferencia.buildInfo(prod, dataMov, origem, destino, grades);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados.");
        }
    }

    /**
     * Prepares the requisition panel with the default stock centre, today's date, one grade per
     * requested grade and the request item's cost centre.
     */
    private void buildInfoRequisicao(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        try {
            CentroEstoque origem = getCentroEstoquePadrao();
            Produto prod = itemPedidoAlmoxarifado.getProduto();
            Date dataMov = new Date();
            List<GradeItemRequisicao> grades = buildGradesItemReq(itemPedidoAlmoxarifado);
            pnlItemRequisicao.buildInfo(prod, dataMov, origem, grades, itemPedidoAlmoxarifado.getCentroCusto());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados.");
        }
    }

    /**
     * Asks the stock-centre service ("findCentroEstoquePadraoEmpresa") for the default centre of
     * the logged-in company.
     */
    private CentroEstoque getCentroEstoquePadrao() throws ExceptionService {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", empresa);
        return (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(cq, "findCentroEstoquePadraoEmpresa");
    }

    /**
     * One requisition grade per requested grade, with the full requested quantity and today's
     * date. When no best lot is found, the error is only logged and the grade is still added
     * without a lot.
     */
    private List<GradeItemRequisicao> buildGradesItemReq(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        List<GradeItemRequisicao> gr = new LinkedList<>();
        for (GradeItemPedidoAlmoxarifado gi : itemPedidoAlmoxarifado.getGradesItensAlmoxarifado()) {
            GradeItemRequisicao gf = new GradeItemRequisicao();
            gf.setDataMovimentacao(new Date());
            gf.setGradeCor(gi.getGradeCor());
            gf.setQuantidade(gi.getQuantidade());
            try {
                //pesquisa o melhor lote de fabricação.
                gf.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(gf.getGradeCor(), (short) 1));
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
            gr.add(gf);
        }
        return gr;
    }

    /**
     * Same as buildGradesItemReq but builds transfer grades dated today.
     */
    private List<GradeItemTransfCentroEstoque> buildGradesItemTransf(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        List<GradeItemTransfCentroEstoque> gr = new LinkedList<>();
        for (GradeItemPedidoAlmoxarifado gi : itemPedidoAlmoxarifado.getGradesItensAlmoxarifado()) {
            GradeItemTransfCentroEstoque gf = new GradeItemTransfCentroEstoque();
            gf.setDataTransferencia(new Date());
            gf.setGradeCor(gi.getGradeCor());
            gf.setQuantidade(gi.getQuantidade());
            try {
                //pesquisa o melhor lote de fabricação.
                gf.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(gf.getGradeCor(), (short) 1));
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
            gr.add(gf);
        }
        return gr;
    }

    /**
     * Requests that carry a service-order diagnosis transfer to the stock centre set in the
     * maintenance options; all others get no destination.
     */
    private CentroEstoque getCentroEstoqueDestino(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        if (itemPedidoAlmoxarifado.getPedidoAlmoxarifado().getDiagnosticoOS() != null) {
            return StaticObjects.getOpcoesManutencEquip().getCentroEstoque();
        } else {
            return null;
        }
    }

    /**
     * Despite its name, this runs when a cost centre is picked in the search panel. It stores the
     * centre on the selected grade line unless that line is already linked to a purchase need;
     * otherwise, including no selection, it shows the info message.
     */
    private void pnlCentroCustoFocusLost() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if ((a != null) && a.getAtendPedItemGradeNecCompra() == null) {
            a.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only changes found by the cost-centre panel are handled; changes from other panels are
     * ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCentroCusto)) {
            pnlCentroCustoFocusLost();
        }
    }

    /**
     * Enables or disables all five inputs of the necessity and partial-service tabs together.
     */
    private void habilitarDesabilitarCamposNecessidade(boolean b) {
        txtQuantidadeCotar.setEnabled(b);
        txtDataNecessidade.setEnabled(b);
        chcAtenderParcialmente.setEnabled(b);
        txtMotivoAtendParcial.setEnabled(b);
        pnlCentroCusto.setEnabled(b);
    }

}

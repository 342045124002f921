/*
 * Lets a user find blocked sales orders, review the validation items that block each one, release
 * those items and save the orders with their new situation. A search sends the filter widgets'
 * values to the order service. The result is a list of row maps for the upper table. Selecting a
 * row loads the order entity lazily into the map under "pedido" and lists its release items in the
 * lower table. Releasing items or editing a cell recomputes the selected order's block state in
 * memory. confirmAction turns every loaded row into an order with its target situation and saves
 * each one separately. Most actions go through getSelectedPedido, which calls loadPedido, so the
 * order is always fetched before it is read.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasGlobaisPessoaFrame;
import mentor.gui.frame.mercado.gestaovendas.mtc.LiberacaoMTCFrame;
import mentor.gui.frame.vendas.liberacaopedidos.model.DesbloqueioPedColumnModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.DesbloqueioPedTableModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.ItemBloqueioPedLibColumnModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.ItemBloqueioPedLibTableModel;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Acts as its own ActionListener for every button and the values checkbox, and as an
 * OptionMenuClass that offers one extra menu action, client evaluation.
 */
public class LiberacaoPedidosNovaFrame extends BasePanel implements ContatoNew, ActionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(LiberacaoPedidosNovaFrame.class);

    // Variables declaration - do not modify
    private ContatoSearchButton btnAdicionar;
    private ContatoButton btnAlterarComissao;
    private ContatoButton btnAlterarPedido;
    private ContatoButton btnAnaliseCusto;
    private ContatoButton btnLiberarSelecionados;
    private ContatoButton btnLiberarTodos;
    private ContatoSearchButton btnPesquisarPedidos;
    private ContatoButton btnReavaliarPedido;
    private ContatoSearchButton btnReprocessarPedidos;
    private ContatoCheckBox chcExibirPedidosCancelados;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoCheckBox chkExibirValoresItens;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    /**
     * Client code range used only when the client filter checkbox is ticked; its DAO is set in
     * initFields.
     */
    private RangeEntityFinderFrame pnlClientes;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlPedidos;
    /**
     * The three radio buttons share contatoButtonGroup1 and decide which validation type
     * filtrarTipoValidacao keeps after a search.
     */
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbItemPedido;
    private ContatoRadioButton rdbPedido;
    /**
     * Lower table whose rows are the LiberacaoPedidoPedItem objects of the order selected in
     * tblPedidos.
     */
    private ContatoTable tblItensBloqueio;
    /**
     * Upper table whose rows are HashMaps keyed by column names such as "ID_PEDIDO", plus "pedido"
     * once the entity is loaded.
     */
    private ContatoTable tblPedidos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initFields and initTable both use the widgets that initComponents
     * creates, and initTable replaces the placeholder table models built there.
     */
    public LiberacaoPedidosNovaFrame() {
        initComponents();
        initFields();
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPedidos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();
        chcFiltrarDatas = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlClientes = new RangeEntityFinderFrame();
        contatoPanel6 = new ContatoPanel();
        btnReprocessarPedidos = new ContatoSearchButton();
        btnPesquisarPedidos = new ContatoSearchButton();
        btnAnaliseCusto = new ContatoButton();
        btnAlterarComissao = new ContatoButton();
        btnAlterarPedido = new ContatoButton();
        btnAdicionar = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        rdbAmbos = new ContatoRadioButton();
        rdbPedido = new ContatoRadioButton();
        rdbItemPedido = new ContatoRadioButton();
        chcExibirPedidosCancelados = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensBloqueio = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnLiberarSelecionados = new ContatoButton();
        btnLiberarTodos = new ContatoButton();
        btnReavaliarPedido = new ContatoButton();
        chkExibirValoresItens = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The divider starts 450 pixels from the top, so the order tab gets most of the height at
        // first.
        contatoSplitPane1.setDividerLocation(450);
        contatoSplitPane1.setDividerSize(8);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setOneTouchExpandable(true);

        // Placeholder model with four empty rows; initTable swaps it for DesbloqueioPedTableModel
        // before the panel is used.
        tblPedidos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblPedidos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        pnlPedidos.add(jScrollPane3, gridBagConstraints);

        chcFiltrarDatas.setText("Filtrar por Datas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPedidos.add(chcFiltrarDatas, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data Emissão Pedido"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        pnlDatas.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPedidos.add(pnlDatas, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlPedidos.add(chcFiltrarCliente, gridBagConstraints);

        pnlClientes.setPreferredSize(new Dimension(0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPedidos.add(pnlClientes, gridBagConstraints);

        btnReprocessarPedidos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnReprocessarPedidos.setText("Reprocessar Ped. Especiais");
        btnReprocessarPedidos.setMinimumSize(new Dimension(200, 20));
        btnReprocessarPedidos.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnReprocessarPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnPesquisarPedidos, gridBagConstraints);

        btnAnaliseCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAnaliseCusto.setText("Analise Custo");
        btnAnaliseCusto.setMinimumSize(new Dimension(119, 25));
        btnAnaliseCusto.setPreferredSize(new Dimension(119, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAnaliseCusto, gridBagConstraints);

        btnAlterarComissao.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAlterarComissao.setText("Alterar comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAlterarComissao, gridBagConstraints);

        btnAlterarPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAlterarPedido.setText("Pedido ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAlterarPedido, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Validação"));
        contatoButtonGroup1.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel1.add(rdbAmbos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbPedido);
        rdbPedido.setText("Pedido");
        contatoPanel1.add(rdbPedido, new GridBagConstraints());

        contatoButtonGroup1.add(rdbItemPedido);
        rdbItemPedido.setText("Item Pedido");
        contatoPanel1.add(rdbItemPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        pnlPedidos.add(contatoPanel6, gridBagConstraints);

        chcExibirPedidosCancelados.setText("Exibir Pedidos Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPedidos.add(chcExibirPedidosCancelados, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedidos", pnlPedidos);

        contatoSplitPane1.setLeftComponent(contatoTabbedPane1);

        // Placeholder as well; initTable installs ItemBloqueioPedLibTableModel in its place.
        tblItensBloqueio.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItensBloqueio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane1, gridBagConstraints);

        btnLiberarSelecionados.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnLiberarSelecionados.setText("Lib. Selecionados");
        btnLiberarSelecionados.setMinimumSize(new Dimension(150, 25));
        btnLiberarSelecionados.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnLiberarSelecionados, gridBagConstraints);

        btnLiberarTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnLiberarTodos.setText("Liberar todos");
        btnLiberarTodos.setMinimumSize(new Dimension(119, 25));
        btnLiberarTodos.setPreferredSize(new Dimension(119, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnLiberarTodos, gridBagConstraints);

        btnReavaliarPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnReavaliarPedido.setText("Reavaliar Pedido ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnReavaliarPedido, gridBagConstraints);

        chkExibirValoresItens.setText("Exibir Valores dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(chkExibirValoresItens, gridBagConstraints);

        contatoPanel8.add(contatoPanel2, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Registers this panel as the listener of every button and the values checkbox. Each filter
     * checkbox is tied to the panel it controls.
     */
    private void initFields() {
        btnLiberarSelecionados.addActionListener(this);
        btnAdicionar.addActionListener(this);
        btnLiberarTodos.addActionListener(this);
        btnReavaliarPedido.addActionListener(this);
        btnAnaliseCusto.addActionListener(this);
        btnAlterarComissao.addActionListener(this);
        btnAlterarPedido.addActionListener(this);
        chcFiltrarCliente.addComponentToControlVisibility(pnlClientes);
        chcFiltrarDatas.addComponentToControlVisibility(pnlDatas);
        btnPesquisarPedidos.addActionListener(this);
        btnReprocessarPedidos.addActionListener(this);
        // The client range finder searches through the client DAO, so the range codes it yields
        // are client identifiers.
        pnlClientes.setBaseDAO(DAOFactory.getInstance().getClienteDAO());
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);
        // The item table is made editable so its cells can change the release state of items;
        // those edits reach the model's setValueAt override below.
        tblItensBloqueio.setReadWrite();
        chkExibirValoresItens.addActionListener(this);
    }

    /**
     * Installs the real table models and listeners, so that editing or selecting in one table
     * refreshes the other.
     */
    private void initTable() {
        // After any cell edit, the row currently selected (not necessarily the edited row) is
        // loaded so its "pedido" entry is filled before further use.
        tblPedidos.setModel(new DesbloqueioPedTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                HashMap h = (HashMap) tblPedidos.getSelectedObject();
                loadPedido(h);
            }
        });
        tblPedidos.setColumnModel(new DesbloqueioPedColumnModel());
        tblPedidos.setAutoKeyEventListener(true);
        tblPedidos.setReadWrite();
        // Each selection change refills the lower table with the release items of the newly
        // selected order.
        tblPedidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showDadosPedidoSel();
            }
        });
        // After an item cell is edited, freePedido recomputes the selected order's block state
        // from its items. The order table is repainted so its columns show the new state.
        tblItensBloqueio.setModel(new ItemBloqueioPedLibTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                freePedido();
                tblPedidos.repaint();
            }

        });
        // The column model is built from the "Exibir Valores dos Itens" flag; exibirValoresItens
        // rebuilds it whenever that checkbox is clicked.
        tblItensBloqueio.setColumnModel(new ItemBloqueioPedLibColumnModel(chkExibirValoresItens.isSelectedFlag()));
        tblItensBloqueio.setGetOutTableLastCell(false);
        tblItensBloqueio.setProcessFocusFirstCell(false);
    }

    /**
     * Runs the blocked order search with the filter values, trims the result by validation type,
     * sets each row's target situation and adds the rows to the table. An ExceptionService only
     * produces an error dialog.
     */
    private void filtrarPedidos() {
        try {
            CoreRequestContext request = new CoreRequestContext();

            // Dates and client codes are always sent; the "filtrar..." flags tell the service
            // whether to apply them.
            request.setAttribute("filtrarData", this.chcFiltrarDatas.isSelectedFlag());
            request.setAttribute("dataInicial", this.txtDataInicial.getDate());
            request.setAttribute("dataFinal", this.txtDataFinal.getDate());

            request.setAttribute("filtrarCliente", this.chcFiltrarCliente.isSelectedFlag());
            request.setAttribute("idClienteInicial", this.pnlClientes.getIdentificadorCodigoInicial());
            request.setAttribute("idClienteFinal", this.pnlClientes.getIdentificadorCodigoFinal());

            request.setAttribute("exibirCancelados", this.chcExibirPedidosCancelados.isSelectedFlag());
            // The logged user's maximum release value goes with the query, so the result depends
            // on who is searching.
            request.setAttribute("valorMaxLibPedido", StaticObjects.getUsuario().getValorMaxLibPedido());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The service returns a list of row maps, not entities; filtrarTipoValidacao and
            // buildSitPedido both cast each element to a map.
            List aux = (List) ServiceFactory.getPedidoService().execute(request, "findPedidoBloqueados");
            aux = filtrarTipoValidacao(aux);
            SituacaoPedidos sitLiberacao = StaticObjects
                    .getOpcoesFaturamento().getSituacaoPedidosLiberacao();
            // With no liberation situation configured, buildSitPedido leaves the rows without
            // "SITUACAO_PEDIDO".
            buildSitPedido(sitLiberacao, aux);
            this.tblPedidos.addRows(aux, false);
            // The empty check reads the table after adding, not the service result.
            if (this.tblPedidos.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Nenhum Pedido Bloqueado encontrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as pedidos bloqueados.");
        }
    }

    /**
     * Converts order entities into the same map shape the search rows use, with "pedido" already
     * filled so loadPedido skips the fetch. "SITUACAO_PEDIDO" here is the order's current
     * situation rather than one chosen by buildSitPedido. The situation keys are added only when
     * the related situation exists. Each order must have a billing unit with client and person, a
     * representative and a LiberacaoPedidoPed, since all are dereferenced.
     */
    private List getPedidosHash(List findPedidosBloqueados) {
        List r = new ArrayList();
        for (Object o : findPedidosBloqueados) {
            HashMap h = new HashMap();
            Pedido p = (Pedido) o;
            h.put("pedido", o);
            h.put("liberar", true);
            h.put("ID_PEDIDO", p.getIdentificador());
            h.put("NR_PEDIDO", p.getNrPedidoCliente());
            h.put("DATA_PREV", p.getDataPrevisaoSaida());
            h.put("ID_CLIENTE", p.getUnidadeFatCliente().getCliente().getIdentificador());
            h.put("CNPJ", p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
            h.put("CLIENTE", p.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            h.put("OBSERVACAO", p.getObservacaoSistema());
            h.put("REPRESENTANTE", p.getRepresentante().getPessoa().getNome());
            h.put("ID_PEDIDO_MOBILE", p.getIdPedidoMobile());
            h.put("SITUACAO_PEDIDO", p.getSituacaoPedido());
            h.put("VALOR_TOTAL", p.getValorTotal());
            if (p.getSituacaoPedido() != null) {
                h.put("SITUACAO_PEDIDO_ATUAL", p.getSituacaoPedido().getDescricao());
                h.put("NR_ORDEM_SIT_PEDIDO_ATUAL", p.getSituacaoPedido().getNrOrdem());
                h.put("ID_SIT_PEDIDO_ATUAL", p.getSituacaoPedido().getIdentificador());
            }
            if (p.getSituacaoPedAnt() != null) {
                h.put("ID_SIT_PEDIDO_ANT", p.getSituacaoPedAnt().getIdentificador());
                h.put("SITUACAO_PEDIDO_ANT", p.getSituacaoPedAnt().getDescricao());
                h.put("NR_ORDEM_SIT_PEDIDO_ANT", p.getSituacaoPedAnt().getNrOrdem());
            }
            h.put("DATA_LIBERACAO", p.getLiberacaoPedidoPed().getDataLiberacaoTdItens());
            r.add(h);
        }
        return r;
    }

    /**
     * Checks the filters before a search. It returns false after showing an error and focusing or
     * clearing the bad field. For example, an initial date after the final date clears the final
     * date. The client range's own isValidInfo decides the client check.
     */
    private boolean validarCamposPequisa() {
        if (this.chcFiltrarDatas.isSelected()) {
            if (this.txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial");
                this.txtDataInicial.requestFocus();
                return false;
            }
            if (this.txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informe a Data Final!");
                this.txtDataFinal.requestFocus();
                return false;
            }
            if (this.txtDataInicial.getDate().after(this.txtDataFinal.getDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
                this.txtDataFinal.clear();
                return false;
            }
        }
        if (this.chcFiltrarCliente.isSelected()
                && !this.pnlClientes.isValidInfo()) {
            return false;
        }

        return true;
    }

    /**
     * Searches only when the filters pass validation, and hands filtrarPedidos to the main frame
     * as a MentorRunnable labelled "Filtrando pedidos...".
     */
    private void addPedidos() {
        if (validarCamposPequisa()) {
            MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Filtrando pedidos...") {

                @Override
                public void run() {
                    filtrarPedidos();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPedidos)) {
            addPedidos();
        } else if (e.getSource().equals(btnReprocessarPedidos)) {
            reprocessarPedidosEspeciais();
        } else if (e.getSource().equals(btnAnaliseCusto)) {
            analiseCusto();
        } else if (e.getSource().equals(btnAlterarComissao)) {
            alterarComissao();
        } else if (e.getSource().equals(btnAlterarPedido)) {
            alterarPedido();
        } else if (e.getSource().equals(btnLiberarSelecionados)) {
            liberar(tblItensBloqueio.getSelectedObjects());
        } else if (e.getSource().equals(btnLiberarTodos)) {
            liberar(tblItensBloqueio.getObjects());
        } else if (e.getSource().equals(btnReavaliarPedido)) {
            reavaliarPedidoSel();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionarPedMan();
        } else if (e.getSource().equals(chkExibirValoresItens)) {
            exibirValoresItens();
        }
    }

    /**
     * Defaults both dates to today and selects "Ambos", so a fresh search keeps every validation
     * type.
     */
    public void newAction() throws ExceptionService {
        this.txtDataInicial.setDate(new Date());
        this.txtDataFinal.setDate(new Date());
        this.rdbAmbos.setSelected(true);
    }

    /**
     * Runs the reprocessing inside ExecuteWithWait, so the per-order messages that
     * reprocessarPedidoEspecial sets through ThreadExecuteWithWait.setMessage appear during the
     * work.
     */
    private void reprocessarPedidosEspeciais() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                reprocessarPedEspeciais();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Fetches the order by the row's "ID_PEDIDO" (which must be a Long) only when "pedido" is
     * missing. It stores the order back in the map and then sets the row's target situation from
     * it. If the fetch fails, "pedido" stays unset and an error dialog is shown, so callers can
     * still read null afterwards.
     */
    private void loadPedido(HashMap h) {
        try {
            Pedido ped = (Pedido) h.get("pedido");

            if (ped == null) {
                Long idPed = (Long) h.get("ID_PEDIDO");
                ped = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedido(), idPed);
                h.put("pedido", ped);
                SituacaoPedidos sitLiberacao = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosLiberacao();
                if (sitLiberacao != null) {
                    buildSitPedido(sitLiberacao, h);
                }
            }
            tblPedidos.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o pedido.");
        }
    }

    /**
     * Offers one option with id 1; processOption maps that id to avaliarCliente.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Avaliar cliente"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            avaliarCliente();
        }
    }

    /**
     * Opens the cost analysis for the selected order. It reuses the order's existing LiberacaoMTC
     * or builds a new one dated now for the order's company. The frame is given the object and
     * shown its data, and processes the order before the edit dialog opens.
     */
    private void analiseCusto() {
        try {
            Pedido p = getSelectedPedido();
            if (p != null) {
                LiberacaoMTCFrame l = new LiberacaoMTCFrame();
                LiberacaoMTC lib = getLiberacaoMTC(p);
                if (lib == null) {
                    lib = new LiberacaoMTC();
                    lib.setPedido(p);
                    lib.setEmpresa(p.getEmpresa());
                    lib.setDataCadastro(new Date());
                }
                l.afterShow();
                l.setCurrentObject(lib);
                l.currentObjectToScreen();
                l.processarDadosPedido();
                EditAnaliseCustoPedFrame.getEntity(l, lib);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os dados.\n" + ex.getMessage());
        }
    }

    /**
     * Does nothing when no order is selected or the selected row's order could not be loaded.
     */
    private void alterarComissao() {
        Pedido p = getSelectedPedido();
        if (p != null) {
            EditComissaoFrame.show(p);
        }
    }

    /**
     * Looks up the single LiberacaoMTC whose "pedido" is the given order; analiseCusto treats a
     * null result as none existing yet.
     */
    private LiberacaoMTC getLiberacaoMTC(Pedido p) throws ExceptionService {
        return (LiberacaoMTC) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance()
                .getDAOLiberacaoMTC(), "pedido", p, 0);
    }

    /**
     * Opens the order in PedidoFrame and stores the entity it returns back into the selected row,
     * so later actions use the edited order.
     */
    private void alterarPedido() {
        Pedido p = getSelectedPedido();
        if (p != null) {
            try {
                p = (Pedido) ContatoGetEntityFrame.getEntity(new PedidoFrame(), p);
                assignPedido(p);
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Silently ignores the call when no row is selected.
     */
    private void assignPedido(Pedido p) {
        HashMap h = (HashMap) this.tblPedidos.getSelectedObject();
        if (h == null) {
            return;
        }
        h.put("pedido", p);
    }

    /**
     * Also loads the order as a side effect. It returns null when no row is selected or the load
     * failed.
     */
    private Pedido getSelectedPedido() {
        HashMap h = (HashMap) this.tblPedidos.getSelectedObject();
        if (h == null) {
            return null;
        }
        loadPedido(h);
        Pedido p = (Pedido) h.get("pedido");
        return p;
    }

    /**
     * Reprocesses one order and always writes a result line into the row's "observacao" key for
     * the caller to collect. The service's checked exceptions are recorded there instead of
     * thrown, so one failing order does not stop the loop over the others.
     */
    private void reprocessarPedidoEspecial(boolean existeItemEspecial, HashMap h, Pedido p) {
        String pedido = "Pedido: " + p.getIdentificador();
        if (existeItemEspecial) {
            try {
                ThreadExecuteWithWait.setMessage("Reprocessando Pedidos Especiais: "
                        + "Id. Pedido: " + p.getIdentificador().toString());
                ValidacaoPedidoItem val = reprocessarPedidoEspecial(p);
                // A missing result or a result that contains error code 1 counts as a failure. The
                // problems text, or a fixed message when there is no result, becomes the
                // observation.
                if (val == null || val.contemErro((short) 1)) {
                    h.put("observacao", pedido + " - "
                            + (val != null ? val.getProblemasEncontrados() : "Pedido não reprocessado."));
                } else {
                    // On success the returned order is marked released and replaces the row's
                    // entity, so confirmAction later saves the reprocessed version.
                    val.getPedido().getLiberacaoPedidoPed().setLiberado((short) 1);
                    h.put("pedido", val.getPedido());
                    h.put("observacao", pedido
                            + " - Pedido reprocessado e liberado!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                h.put("observacao", pedido + " - " + ex.getMessage());
            } catch (ProdutoSemTabPrecoException ex) {
                logger.error(ex.getMessage());
                h.put("observacao", pedido + " - " + ex.getMessage());
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getMessage());
                h.put("observacao", pedido + " - " + ex.getMessage());
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getMessage());
                h.put("observacao", pedido + " - " + ex.getMessage());
            }
        } else {
            h.put("observacao", pedido + " - Não há itens especiais!");
        }

    }

    /**
     * Reprocesses every selected order row in turn, gathers each row's observation line, then
     * shows them all in one dialog. An empty selection shows a hint and does nothing.
     */
    private void reprocessarPedEspeciais() {
        List<HashMap> aux = tblPedidos.getSelectedObjects();
        if (aux.isEmpty()) {
            DialogsHelper.showInfo("Selecione um pedido a ser reprocessado.");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (HashMap h : aux) {
            loadPedido(h);
            Pedido p = (Pedido) h.get("pedido");
            boolean existeItemEspecial = existsItemEspecial(p);
            reprocessarPedidoEspecial(existeItemEspecial, h, p);
            sb.append(h.get("observacao"));
            sb.append("\n");
        }
        tblPedidos.repaint();
        DialogsHelper.showBigInfo(sb.toString());
    }

    /**
     * Sends the order with the current financial and billing options to the order service's
     * "reprocessarPedidosEspeciais" command and returns its validation result.
     */
    private ValidacaoPedidoItem reprocessarPedidoEspecial(Pedido p) throws ExceptionService, ProdutoSemTabPrecoException,
            ProdutoSemGradesException, ExceptionModeloFiscalNotFound {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        return (ValidacaoPedidoItem) ServiceFactory.getPedidoService().execute(r, "reprocessarPedidosEspeciais");
    }

    /**
     * True as soon as one item has tipoCondicao 1; an order with no items yields false.
     */
    private boolean existsItemEspecial(Pedido vo) {
        for (Object o : vo.getItemPedido()) {
            ItemPedido item = (ItemPedido) o;
            if (item.getTipoCondicao().shortValue() == (short) 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes each loaded order with its row's target situation to SubLogPedidoFrame. Rows never
     * loaded are skipped. An ExceptionService from here aborts confirmAction before anything is
     * saved.
     */
    private void validarSitPedidosLog(List<Map> pedidos) throws ExceptionService {
        for (Map h : pedidos) {
            Pedido ped = (Pedido) h.get("pedido");
            SituacaoPedidos sit = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            if (ped != null) {
                SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(ped, sit);
            }
        }
    }

    /**
     * Saves every loaded order after recomputing its block state from its items. Each save is
     * tried separately, so failures are collected and reported in one dialog while the other
     * orders are still saved. Rows built from the saved entities are then passed to the table.
     */
    public void confirmAction() throws ExceptionService {
        validarSitPedidosLog(this.tblPedidos.getObjects());
        List<Pedido> pedProb = new LinkedList<Pedido>();
        List<Pedido> pedSave = new LinkedList<Pedido>();
        StringBuilder sb = new StringBuilder();
        List<Pedido> pedidos = getPedidos();
        for (Pedido ped : pedidos) {
            try {
                CoreUtilityFactory.getUtilityPedido().
                        libBloqPedAcordoItens(ped, StaticObjects.getOpcoesFaturamento());
                // The saved entity returned by the service, not the one in memory, is what goes
                // back into the table.
                Pedido aux = (Pedido) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), ped);
                pedSave.add(aux);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                pedProb.add(ped);
                sb.append("Erro ao salvar o Pedido " + ped.toString() + "\n" + ex.getMessage() + "\n\n");
            }
        }
        if (pedProb.size() > 0) {
            DialogsHelper.showBigInfo("Ocorreram problemas ao salvar os pedidos abaixo. Os demais foram atualizados com sucesso.\n\n" + sb.toString());
        }
        this.tblPedidos.addRows(this.getPedidosHash(pedSave), false);
    }

    /**
     * Deleting is refused from this panel, both for one record and for several.
     */
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Opens the global statistics of the selected order's client person; it needs a selected,
     * loadable order with a billing unit.
     */
    private void avaliarCliente() {
        UnidadeFatCliente un = null;
        Pedido p = getSelectedPedido();
        if (p != null) {
            un = p.getUnidadeFatCliente();
        }
        if (un == null) {
            DialogsHelper.showInfo("Selecione um cliente/pedido.");
            return;
        }
        try {
            EstatisticasGlobaisPessoaFrame.showDialog(un.getCliente().getPessoa());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }

    }

    /**
     * Marks each given item released with the current user and time, but only where userCanFreePed
     * allows. Refused items stay unchanged without notice. The selected order's block state is
     * then recomputed by freePedido.
     */
    private void liberar(List selectedObjects) {
        for (Object obj : selectedObjects) {
            LiberacaoPedidoPedItem l = (LiberacaoPedidoPedItem) obj;
            if (userCanFreePed(l)) {
                l.setLiberado((short) 1);
                l.setUsuario(StaticObjects.getUsuario());
                l.setDataLiberacao(new Date());
            }
        }
        tblItensBloqueio.repaint();
        freePedido();
    }

    /**
     * Items with no validation config can be released by anyone. Otherwise the user's group must
     * equal the group of one of the config's entries, so an empty group list allows nobody.
     */
    private boolean userCanFreePed(LiberacaoPedidoPedItem vo) {
        if (vo.getItemValBloqueio() == null) {
            return true;
        } else {
            Optional<ConfigValPedidosItGrupo> op = vo.getItemValBloqueio().getGrupoUsuarios()
                    .stream().filter((gr) -> gr.getGrupoUsuarios().equals(StaticObjects.getUsuario().getGrupo())).findFirst();
            return op.isPresent();
        }
    }

    /**
     * Validates the selected order again in LIBERACAO_PEDIDOS mode. Problems are shown only when
     * error code 1 is present. The order is stored back and the item table is refreshed either
     * way.
     */
    private void reavaliarPedidoSel() {
        try {
            Pedido p = getSelectedPedido();
            // Read after getSelectedPedido, so it is the same row whose order was just loaded.
            HashMap h = (HashMap) this.tblPedidos.getSelectedObject();
            if (p == null) {
                return;
            }

            ValidacaoPedidoItem val
                    = CompValidacaoLiberacaoPedido
                    .validarPedido(StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira(),
                            p, null,
                            EnumValidacaoPedido.LIBERACAO_PEDIDOS);
            if (val.hasErros() && val.contemErro((short) 1)) {
                DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            }
            h.put("pedido", p);
            showDadosPedidoSel();
            DialogsHelper.showInfo("Pedido Reavaliado.");
        } catch (ExceptionValidacaoPedidos ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only orders that have a LiberacaoPedidoPed fill the item table; otherwise the lower table
     * keeps its previous rows.
     */
    private void showDadosPedidoSel() {
        Pedido p = getSelectedPedido();
        if (p != null && p.getLiberacaoPedidoPed() != null) {
            this.tblItensBloqueio.addRows(p.getLiberacaoPedidoPed().getItens(), false);
        }
    }

    /**
     * Left empty because the panel works on table rows, not one current entity; getDAO returns
     * null for the same reason.
     */
    @Override
    public void currentObjectToScreen() {

    }

    @Override
    public void screenToCurrentObject() {

    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    /**
     * Lets the user pick orders manually through the finder, limited to orders not unified and
     * whose situation has cancelarTitulos 0. Orders already in the table are skipped. For example,
     * a row with ID_PEDIDO 10 and no loaded entity still blocks a picked order 10 through the id
     * match.
     */
    private void adicionarPedMan() {
        List l = new ArrayList();
        l.add(new BaseFilter("unificacaoPedido", BaseEnumCriteria.IS_NULL));
        l.add(new BaseFilter("situacaoPedido.cancelarTitulos", BaseEnumCriteria.EQUAL, (short) 0));
        List<Pedido> ped = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPedido(), l);
        List aux = new LinkedList();
        for (Pedido p : ped) {
            List<HashMap> map = tblPedidos.getObjects();
            boolean achou = false;
            for (HashMap h : map) {
                Pedido a = (Pedido) h.get("pedido");
                // rows from the search may not have the order loaded yet
                Long idPed = (Long) h.get("ID_PEDIDO");
                if ((a != null && a.equals(p)) || (idPed != null && idPed.equals(p.getIdentificador()))) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                aux.add(p);
            }
        }
        // The new rows carry their entity already, so they need no lazy load.
        this.tblPedidos.addRows(getPedidosHash(aux), true);
    }

    /**
     * Applies the per-row situation choice to every row; with no liberation situation configured,
     * no row is touched.
     */
    private void buildSitPedido(SituacaoPedidos sitLiberacao, List aux) throws ExceptionService {
        if (sitLiberacao != null) {
            for (Object object : aux) {
                buildSitPedido(sitLiberacao, object);
            }
        }
    }

    /**
     * Chooses the situation an order gets once released, by comparing order numbers with the
     * configured liberation situation. With liberation at 5, a current situation at 7 is kept. If
     * the current one is 3 and the previous one is 6, the previous one is used. When neither is
     * above 5, or either number is missing, the liberation situation is used. Kept situations are
     * fetched again by their ids.
     */
    private void buildSitPedido(SituacaoPedidos sitLiberacao, Object object) throws ExceptionService {
        Map h = (Map) object;
        Short nrOrdemAnt = (Short) h.get("NR_ORDEM_SIT_PEDIDO_ANT");
        Long idSitAnt = (Long) h.get("ID_SIT_PEDIDO_ANT");
        Short nrOrdemAtual = (Short) h.get("NR_ORDEM_SIT_PEDIDO_ATUAL");
        Long idSitAtual = (Long) h.get("ID_SIT_PEDIDO_ATUAL");
        if (nrOrdemAtual != null && sitLiberacao.getNrOrdem() != null && nrOrdemAtual > sitLiberacao.getNrOrdem()) {
            SituacaoPedidos sit = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSitAtual);
            h.put("SITUACAO_PEDIDO", sit);
        } else if (nrOrdemAnt != null && sitLiberacao.getNrOrdem() != null && nrOrdemAnt > sitLiberacao.getNrOrdem()) {
            SituacaoPedidos sit = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSitAnt);
            h.put("SITUACAO_PEDIDO", sit);
        } else {
            h.put("SITUACAO_PEDIDO", sitLiberacao);
        }
    }

    @Override
    public void getFirstFocus() {

    }

    /**
     * Recomputes the selected order's block state in memory from its items; nothing is saved until
     * confirmAction.
     */
    private void freePedido() {
        Pedido p = getSelectedPedido();
        CoreUtilityFactory.getUtilityPedido().
                libBloqPedAcordoItens(p, StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Builds the list to save from the loaded rows only. A released order (liberado not null and
     * not 0) keeps its current situation as the previous one and moves to the row's target
     * situation. Any other order gets the configured block situation. Every loaded order must have
     * a LiberacaoPedidoPed.
     */
    private List<Pedido> getPedidos() {
        List<Map> pedH = tblPedidos.getObjects();
        List<Pedido> pedidos = new LinkedList<Pedido>();
        SituacaoPedidos sitBloq = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosBloqueio();
        for (Map h : pedH) {
            Pedido ped = (Pedido) h.get("pedido");
            SituacaoPedidos sit = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            if (ped != null) {
                if (ped.getLiberacaoPedidoPed().getLiberado() != null
                        && ped.getLiberacaoPedidoPed().getLiberado() != (short) 0) {
                    ped.setSituacaoPedAnt(ped.getSituacaoPedido());
                    ped.setSituacaoPedido(sit);
                } else {
                    ped.setSituacaoPedido(sitBloq);
                }
                pedidos.add(ped);
            }
        }
        return pedidos;
    }

    /**
     * With "Ambos" the list is returned unchanged. Otherwise each row is loaded and kept when any
     * configured item has tipoValidacao 1 ("Item Pedido") or 0 ("Pedido"), whichever matches the
     * chosen button. The break adds a row at most once. When no button is selected, every row is
     * dropped.
     */
    private List filtrarTipoValidacao(List aux) {
        if (rdbAmbos.isSelected()) {
            return aux;
        } else {
            List<HashMap> lista = new ArrayList<>();
            for (Object ob : aux) {
                HashMap h = (HashMap) ob;
                loadPedido(h);
                Pedido p = (Pedido) h.get("pedido");
                for (LiberacaoPedidoPedItem item : p.getLiberacaoPedidoPed().getItens()) {
                    if (item.getItemValBloqueio() == null) {
                        continue;
                    }
                    if (item.getItemValBloqueio().getTipoValidacao().shortValue() == 1 && rdbItemPedido.isSelected()) {
                        lista.add(h);
                        break;
                    }
                    if (item.getItemValBloqueio().getTipoValidacao().shortValue() == 0 && rdbPedido.isSelected()) {
                        lista.add(h);
                        break;
                    }
                }
            }
            return lista;
        }
    }

    /**
     * Swaps the item table's column model to show or hide the item values, following the checkbox
     * state.
     */
    private void exibirValoresItens() {
        this.tblItensBloqueio.setColumnModel(new ItemBloqueioPedLibColumnModel(chkExibirValoresItens.isSelectedFlag()));

    }
}

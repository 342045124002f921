/*
 * Builds and saves a record that merges several orders of one customer into a single master order.
 * The user adds orders through a finder, each one is checked by validarPedido, and they are listed
 * in tblPedidos. Row 0 of that table is the master. The Unificar button checks that all rows share
 * one route, reloads the master, clones every item of the other rows into it, renumbers,
 * recomputes totals and titles, and keeps the result in the field pedido. screenToCurrentObject
 * then pairs that master with the remaining rows, isValidBeforeSave asks for confirmation, and
 * confirmAction revalidates the master, changes the situation of the absorbed orders and calls the
 * "salvarUnificacaoPedido" service. Adding or removing rows resets pedido to null, so Unificar
 * must run again after any change before a save is accepted.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model.PedidoUnificadoColumnModel;
import mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model.PedidoUnificadoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class UnificacaoPedidoFrame extends BasePanel implements ActionListener {

    /**
     * Not shown on screen; kept from the loaded record so that screenToCurrentObject can write the
     * same update stamp back into the new value object.
     */
    private Timestamp dataAtualizacao;
    /**
     * Master order produced by the last successful unificarPedido. It is reset to null by
     * adicionarPedido, removerPedido and clearScreen, so isValidBeforeSave rejects a save until
     * the merge is redone on the current rows.
     */
    private Pedido pedido;
    private static final Logger logger = Logger.getLogger(UnificacaoPedidoFrame.class);
    /**
     * Route links returned by validarRotasClientePedidos during the last Unificar, later filtered
     * by getRotasASeremExcluidas in confirmAction. It is replaced by an empty list when the route
     * check rejects the orders and on clearScreen.
     */
    private List<RotaClientePedidoPedido> rotasPedidos = new ArrayList<RotaClientePedidoPedido>();

    /**
     * The order matters: the fields used by initFields and initTable only exist after
     * initComponents. initTable also replaces the placeholder DefaultTableModel set inside
     * initComponents.
     */
    public UnificacaoPedidoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Registers this panel as the listener of all three buttons so that actionPerformed can
     * dispatch on the event source. User, total and observation are read-only because code fills
     * them: newAction and currentObjectToScreen set the user, and calcularSomaDosPedidos sets the
     * total.
     */
    private void initFields() {
        txtObservacao.setReadOnly();
        btnAdicionarPedido.addActionListener(this);
        btnExcluirPedido.addActionListener(this);
        btnUnificarPedido.addActionListener(this);
        txtDescricao.setColuns(100);
        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        txtValorTotalPedidos.setReadOnly();
    }

    /**
     * Both tables get the same order model and column model, starting from a null row list.
     * clearScreen and newAction later give tblPedidos a fresh model with an empty list.
     */
    private void initTable() {
        tblPedidos.setModel(new PedidoUnificadoTableModel(null));
        tblPedidos.setColumnModel(new PedidoUnificadoColumnModel());
        tblPedidos.setReadWrite();
        tblPedidosUnificados.setModel(new PedidoUnificadoTableModel(null));
        tblPedidosUnificados.setColumnModel(new PedidoUnificadoColumnModel());
        tblPedidosUnificados.setReadWrite();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoLabel4 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAdicionarPedido = new ContatoButton();
        btnUnificarPedido = new ContatoButton();
        btnExcluirPedido = new ContatoButton();
        jScrollPane11 = new javax.swing.JScrollPane();
        // Row 0 is painted yellow whenever it holds an order, because unificarPedido treats
        // getObject(0) as the master that receives the items of every other row. Removing that row
        // makes the next one the master.
        tblPedidos = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Pedido m = (Pedido) getObject(row);
                Component comp = super.prepareRenderer(renderer, row, column);
                if ((m != null) && (row == 0)) {
                    comp.setBackground(Color.YELLOW);
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblPedidos.getSelectedRows().length; i++) {
                    if (tblPedidos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        contatoPanel9 = new ContatoPanel();
        lblDescricao1 = new ContatoLabel();
        txtValorTotalPedidos = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblPedidosUnificados = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new ContatoTextComponent();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 31, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlUsuario, gridBagConstraints);

        btnAdicionarPedido.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarPedido.setText("Adicionar");
        btnAdicionarPedido.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAdicionarPedido.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel10.add(btnAdicionarPedido, gridBagConstraints);

        btnUnificarPedido.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnUnificarPedido.setText("Unificar");
        btnUnificarPedido.setMinimumSize(new java.awt.Dimension(110, 20));
        btnUnificarPedido.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel10.add(btnUnificarPedido, gridBagConstraints);

        btnExcluirPedido.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnExcluirPedido.setText("Excluir");
        btnExcluirPedido.setMinimumSize(new java.awt.Dimension(110, 20));
        btnExcluirPedido.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel10.add(btnExcluirPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(contatoPanel10, gridBagConstraints);

        jScrollPane11.setMinimumSize(new java.awt.Dimension(702, 402));
        jScrollPane11.setPreferredSize(new java.awt.Dimension(702, 402));

        // Placeholder model; initTable swaps it for PedidoUnificadoTableModel right after
        // initComponents returns.
        tblPedidos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane11.setViewportView(tblPedidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane11, gridBagConstraints);
        contatoPanel7.add(contatoPanel9, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 43;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        lblDescricao1.setText("Descricão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDescricao1, gridBagConstraints);

        // The bright background and larger font make the read-only total stand out;
        // setDisabledTextColor keeps the text black while the field is not editable.
        txtValorTotalPedidos.setBackground(new java.awt.Color(255, 255, 51));
        txtValorTotalPedidos.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtValorTotalPedidos.setFont(new java.awt.Font("Tahoma", 0, 14));
        txtValorTotalPedidos.setMinimumSize(new java.awt.Dimension(120, 30));
        txtValorTotalPedidos.setPreferredSize(new java.awt.Dimension(120, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 32;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        contatoPanel1.add(txtValorTotalPedidos, gridBagConstraints);

        contatoLabel1.setText("Valor Total Pedidos:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 32;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // Three tabs: candidate orders with the buttons and the total, the orders already merged
        // into a saved record, and the read-only observation.
        contatoTabbedPane1.addTab("Pedidos", contatoPanel1);

        // Placeholder model, replaced in initTable; this table is only filled by
        // currentObjectToScreen from a saved record.
        tblPedidosUnificados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPedidosUnificados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedidos Unificados", contatoPanel2);

        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Shows a saved record. The record keeps only its master in getPedido, so tblPedidos gets that
     * single row, which is highlighted as row 0. The absorbed orders go to the second tab.
     */
    @Override
    public void currentObjectToScreen() {
        UnificacaoPedido vo = (UnificacaoPedido) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            txtObservacao.setText(vo.getObservacao());
            txtDescricao.setText(vo.getDescricao());
            // addRows takes a list, so the single master is wrapped in one.
            List pedidos = new ArrayList<Pedido>();
            pedidos.add(vo.getPedido());
            tblPedidos.addRows(pedidos, false);
            // The total comes from reloading the listed order by id, not from the object stored in
            // the record.
            calcularSomaDosPedidos();
            tblPedidosUnificados.addRows(vo.getPedidosUnificados(), false);
        }
    }

    /**
     * Builds a fresh value object on every call instead of editing currentObject. The identifier
     * is copied only when it is positive, so a new record goes out without one.
     */
    @Override
    public void screenToCurrentObject() {
        UnificacaoPedido vo = new UnificacaoPedido();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacao.getText());
        // Takes the master from the last Unificar, which may be null. In that case
        // getPedidosASeremUnificados returns an empty list and isValidBeforeSave stops the save.
        vo.setPedido(pedido);
        vo.setPedidosUnificados(getPedidosASeremUnificados(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOUnificacaoPedido();
    }

    @Override
    public void getFirstFocus()
    {
        txtDescricao.requestFocus();
    }

    /**
     * Besides the base clearing, this drops the master and the route links so that a new record
     * cannot reuse a previous merge, and stamps the creation date with the current time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        pedido = null;
        // A new model with an empty list is installed, rather than clearing rows, so the table
        // starts without any previous order objects.
        tblPedidos.setModel(new PedidoUnificadoTableModel(new ArrayList<>()));
        tblPedidos.setColumnModel(new PedidoUnificadoColumnModel());
        rotasPedidos = new ArrayList<RotaClientePedidoPedido>();
    }

    /**
     * The record is attributed to the logged-in user from StaticObjects; the user panel is
     * read-only.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        tblPedidos.setModel(new PedidoUnificadoTableModel(new ArrayList<>()));
        tblPedidos.setColumnModel(new PedidoUnificadoColumnModel());
    }

    /**
     * Dispatches by comparing the source with each button; events from any other source are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarPedido))
            adicionarPedido();
        else if (e.getSource().equals(btnExcluirPedido))
            removerPedido();
        else if (e.getSource().equals(btnUnificarPedido))
            unificarPedido();
    }

    /**
     * The finder only offers orders that are not yet in a merge and whose situation does not
     * cancel titles (cancelarTitulos equal to 0). A null result from the finder does nothing.
     */
    private void adicionarPedido() {
        List l = new ArrayList<>();
        l.add(new BaseFilter("unificacaoPedido", BaseEnumCriteria.IS_NULL));
        l.add(new BaseFilter("situacaoPedido.cancelarTitulos",BaseEnumCriteria.EQUAL, (short)0));
        List<Pedido> pedidos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPedido(), l);
        if (pedidos != null) {
            StringBuilder sb = new StringBuilder();
            // Each selected order is checked against the rows already accepted, including those
            // added earlier in this same loop. The total is recomputed after every accepted order,
            // and each recomputation reloads every row.
            for (Pedido p : pedidos) {
                if (validarPedido(p, sb)) {
                    tblPedidos.addRow(p);
                    pedido = null;
                    calcularSomaDosPedidos();
                }
            }
            // Messages from all rejected orders are gathered in one builder and shown in a single
            // error dialog; nothing is shown when every order was accepted.
            String advertencias = sb.toString();
            if (advertencias != null && advertencias.trim().length() > 0)
                DialogsHelper.showError(advertencias);
        }
    }

    /**
     * Applies four rules in order, and the first one that fails appends one message line and
     * returns false. The rules are: already invoiced (the first expedition has its own invoice),
     * situation cancels titles, same identifier already in the table, and a different customer
     * from the rows in the table. With an empty table only the first two rules apply, so the first
     * accepted order fixes the customer.
     */
    private boolean validarPedido(Pedido p, StringBuilder sb) {
        if (p.getExpedicao() != null && !p.getExpedicao().isEmpty() && ((Expedicao) p.getExpedicao().get(0)).getNotaFiscalPropria() != null) {
            sb.append("O pedido: " + p.getIdentificador() + " já foi faturado e não pode ser unificado!\n");
            return false;
        }
        if (p.getSituacaoPedido().getCancelarTitulos() == 1) {
            sb.append("O pedido: " + p.getIdentificador() + " está cancelado!\n");
            return false;
        }
        // Example: the table holds order 10 of customer 5. Adding order 10 again gives "já foi
        // adicionado"; adding order 11 of customer 7 gives the customer message built from the
        // order's billing unit description.
        for (Object o : tblPedidos.getObjects()) {
            Pedido pp = (Pedido) o;
            if (pp.getIdentificador().equals(p.getIdentificador())) {
                sb.append("O pedido: " + p.getIdentificador() + " já foi adicionado!\n");
                return false;
            }
            if (!pp.getUnidadeFatCliente().getCliente().getIdentificador().equals(p.getUnidadeFatCliente().getCliente().getIdentificador())) {
                sb.append("O pedido: " + p.getIdentificador() + " não pode ser adicionado pois o Cliente (");
                sb.append(p.getUnidadeFatCliente().getDescricao());
                sb.append(") não é o mesmo do pedido já adicionado na tabela!\n");
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes the selected rows, then clears the merge result and recomputes the total, because
     * the set of orders has changed.
     */
    private void removerPedido() {
        tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
        pedido = null;
        calcularSomaDosPedidos();
    }

    /**
     * Runs the merge in memory. It needs at least two rows, requires all rows to share the same
     * route (or all to have none), and uses row 0 as the master. The master is reloaded by
     * identifier, so items are appended to a fresh instance rather than the table's copy. On
     * success, pedido holds the master for screenToCurrentObject; every early return leaves pedido
     * unassigned.
     */
    private void unificarPedido() {
        try {
            if (tblPedidos.getObjects().size() < 2) {
                DialogsHelper.showError("Informe no mínimo 2 pedidos não faturados e do mesmo cliente!");
                return;
            }
            HashMap h = validarRotasClientePedidos(tblPedidos.getObjects());
            Boolean aceito = (Boolean) h.get("ACEITO");
            // On rejection the route list is emptied, so a later confirm will not delete routes
            // from an earlier check.
            if (!aceito) {
                rotasPedidos = new ArrayList<RotaClientePedidoPedido>();
                return;
            }
            rotasPedidos = (List) h.get("ROTAS");
            Pedido pedidoMaster = ((Pedido) tblPedidos.getObject(0));
            pedidoMaster = (Pedido) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), pedidoMaster.getIdentificador());
            for (Object o : tblPedidos.getObjects()) {
                Pedido p = (Pedido) o;
                // Items are copied only from rows other than the master; the source orders keep
                // their own items here.
                if (!p.getIdentificador().equals(pedidoMaster.getIdentificador())) {
                    for (ItemPedido i : p.getItemPedido()) {
                        // A released item cannot be attached when the master has no release
                        // header, so the whole merge is abandoned. Items already appended to the
                        // reloaded master stay only in that in-memory instance, because pedido is
                        // not assigned.
                        if (pedidoMaster.getLiberacaoPedidoPed() == null && i.getLiberacaoPedPedItem() != null && !i.getLiberacaoPedPedItem().isEmpty()) {
                            DialogsHelper.showError("O pedido: " + pedidoMaster.getIdentificador() + " não possui liberação e o pedido: " + p.getIdentificador() + " possui itens liberados. Não é possível unificar!");
                            return;
                        }
                        try {
                            // The item is cloned, and its release entries are cloned one by one
                            // into a new list. Each cloned entry points to the new item and to the
                            // master's release header, and is also added to that header's items,
                            // so both sides of the link match.
                            ItemPedido itemNew = (ItemPedido) new CloneAction().clone(i);
                            itemNew.setLiberacaoPedPedItem(new ArrayList<LiberacaoPedidoPedItem>());
                            for (LiberacaoPedidoPedItem l : i.getLiberacaoPedPedItem()) {
                                LiberacaoPedidoPedItem ll = (LiberacaoPedidoPedItem) new CloneAction().clone(l);
                                ll.setItemPedido(itemNew);
                                itemNew.getLiberacaoPedPedItem().add(ll);
                                ll.setLiberacaoPedidoPed(pedidoMaster.getLiberacaoPedidoPed());
                                pedidoMaster.getLiberacaoPedidoPed().getItens().add(ll);
                            }
                            // The grades of the clone are pointed back at the clone, so they
                            // belong to the new item and not to the source order's item.
                            for (GradeItemPedido g : itemNew.getGradeItemPedido()) {
                                g.setItemPedido(itemNew);
                            }
                            // The fiscal record of the clone loses its identifier and is linked to
                            // the new item, so it carries no identity from the source item.
                            ItemPedidoFiscal itemFiscal = itemNew.getItemPedidoFiscal();
                            if (itemFiscal != null) {
                                itemFiscal.setIdentificador(null);
                                itemFiscal.setItemPedido(itemNew);
                            }
                            itemNew.setPedido(pedidoMaster);
                            // The sequence number is cleared so that recalcularNrSequencial
                            // numbers the copy after the master's existing items.
                            itemNew.setNrSequencial(null);
                            pedidoMaster.getItemPedido().add(itemNew);
                        }
                        catch (ExceptionService ex) {
                            logger.error(ex.getMessage());
                        }
                    }
                }
            }
            // Sequence numbers first, then totals, then titles, so titles are generated from the
            // recomputed totals. Failures in the last two are shown but not rethrown, so pedido is
            // still assigned and the success message still appears.
            recalcularNrSequencial(pedidoMaster);
            calcularTotalizadoresPedido(pedidoMaster);
            gerarTitulos(pedidoMaster);
            pedido = pedidoMaster;
            DialogsHelper.showInfo("Pedidos unificados!");
        }
        catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao unificar Pedidos. " + ex.getMessage());
        }
    }

    /**
     * Continues numbering after the highest existing number and gives consecutive values to items
     * without one, in list order. Example: master items 1, 2 and 5 plus two copies give the copies
     * 6 and 7. If no item has a number, numbering starts at 1.
     */
    private void recalcularNrSequencial(Pedido pedidoMaster) {
        int cont = 0;
        for (ItemPedido i : pedidoMaster.getItemPedido()) {
            if (i.getNrSequencial() != null && i.getNrSequencial() > cont)
                cont = i.getNrSequencial();
        }
        for (ItemPedido i : pedidoMaster.getItemPedido()) {
            if (i.getNrSequencial() == null) {
                cont++;
                i.setNrSequencial(cont);
            }
        }
    }

    /**
     * Recomputes the master's values with the current billing options. An error is logged and
     * shown but does not stop the caller.
     */
    private void calcularTotalizadoresPedido(Pedido pedidoMaster) {
        try {
            CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoMaster, StaticObjects.getOpcoesFaturamento());
        }
        catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Creates the master's titles with the current financial option. A generation error is logged
     * with its stack trace, shown to the user and not rethrown.
     */
    private void gerarTitulos(Pedido pedidoMaster) {
        try {
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedidoMaster, StaticObjects.getOpcaoFinanceira());
        }
        catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Works on the value object built by screenToCurrentObject. It stops the save when no merge
     * was done; otherwise it lists the orders to be absorbed and asks the user to confirm.
     */
    @Override
    public boolean isValidBeforeSave() {
        UnificacaoPedido vo = (UnificacaoPedido) currentObject;
        if (vo.getPedido() == null) {
            DialogsHelper.showError("Primeiro, unifique os Pedidos!");
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Ao salvar a unificação, os seguintes pedidos serão unificados e não poderão mais ser editados/excluídos: ");
        List<Pedido> pedidos = vo.getPedidosUnificados();
        Integer cont = 1;
        // The 1-based counter drops the comma after the last identifier. Example: orders 11, 12
        // and 13 into master 10 give "...: 11, 12, 13. Eles serão aglutinados no pedido: 10.
        // Deseja continuar?".
        for (Pedido p : pedidos) {
            if (cont.equals(pedidos.size())) {
                sb.append(p.getIdentificador());
            }
            else {
                sb.append(p.getIdentificador());
                sb.append(", ");
            }
            cont++;
        }
        sb.append(". Eles serão aglutinados no pedido: ");
        sb.append(vo.getPedido().getIdentificador());
        sb.append(". Deseja continuar?");
        int question = DialogsHelper.showQuestion(sb.toString());
        // Only an answer of 0 from the question dialog lets the save proceed.
        if (question != 0)
            return false;
        return true;
    }

    /**
     * Calcula a soma dos pedidos na tabela
     */
    private void calcularSomaDosPedidos() {
        // Each row is reloaded by identifier through the DAOFactory order DAO, and its stored
        // getValorTotal is summed. An empty table gives 0. A failed lookup shows an error and
        // leaves that order out of the sum.
        Double soma = new Double(0.0);
        for (Object o : tblPedidos.getObjects()) {
            try {
                Pedido p = (Pedido) o;
                p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), p.getIdentificador());
                soma = soma + p.getValorTotal();
            }
            catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
        txtValorTotalPedidos.setDouble(soma);
    }

    /**
     * Runs in a fixed order. The master is revalidated and replaced by the order the validation
     * returns. The absorbed orders then get the unified situation. Finally, the record and the
     * routes of the non-master orders go to "salvarUnificacaoPedido", and the service result
     * becomes currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            UnificacaoPedido vo = (UnificacaoPedido) currentObject;
            Pedido pedido = analisarPedido(vo.getPedido());
            vo.setPedido(pedido);
            alterarSituacaoAndCancelarTitulosPedidosUnificados(vo);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unificacaoPedido", vo);
            r.setAttribute("rotasASeremExcluidas", getRotasASeremExcluidas(vo));
            currentObject = CoreServiceFactory.getServiceUnificacaoPedido().execute(r, "salvarUnificacaoPedido");
        }
        catch (ExceptionValidacaoPedidos ex) {
            // A validation failure is logged and rethrown as ExceptionService with the same
            // message, matching the declared signature.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * A saved merge cannot be edited; this always throws.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * A saved merge cannot be deleted either; this always throws.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Collects every table row whose identifier differs from the master's, and gives each one a
     * back-reference to the value object. This changes the objects held by the table. Returns an
     * empty list when there is no master.
     */
    private List<Pedido> getPedidosASeremUnificados(UnificacaoPedido vo) {
        List<Pedido> pedidosUnificados = new ArrayList<Pedido>();
        Pedido pedidoMaster = vo.getPedido();
        if (pedidoMaster == null) {
            return pedidosUnificados;
        }
        for (Object o : tblPedidos.getObjects()) {
            Pedido p = (Pedido) o;
            if (!p.getIdentificador().equals(pedidoMaster.getIdentificador())) {
                p.setUnificacaoPedido(vo);
                pedidosUnificados.add(p);
            }
        }
        return pedidosUnificados;
    }

    /**
     * Runs the order validation of type PEDIDO with the current billing and financial options and
     * no fourth argument, and returns the order held in the result. A failed validation surfaces
     * as ExceptionValidacaoPedidos.
     */
    private Pedido analisarPedido(Pedido pedido) throws ExceptionValidacaoPedidos {
        ValidacaoPedidoItem val = CompValidacaoLiberacaoPedido.validarPedido(
            StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira(),
            pedido, null, EnumValidacaoPedido.PEDIDO);
        return val.getPedido();
    }

    private ContatoButton btnAdicionarPedido;
    private ContatoButton btnExcluirPedido;
    private ContatoButton btnUnificarPedido;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane11;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao1;
    private SearchEntityFrame pnlUsuario;
    /**
     * Candidate orders; row 0 is the master used by unificarPedido and highlighted in yellow.
     */
    private ContatoTable tblPedidos;
    /**
     * Read-only view of the orders absorbed by a saved record, filled only by
     * currentObjectToScreen.
     */
    private ContatoTable tblPedidosUnificados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtValorTotalPedidos;
    // End of variables declaration

    @Override
    public void afterShow() throws FrameDependenceException {
        // The panel refuses to open without a configured unified-order situation, because
        // alterarSituacaoAndCancelarTitulosPedidosUnificados assigns that situation to every
        // absorbed order on confirm.
        if (StaticObjects.getOpcoesFaturamento().getSituacaoPedidosUnif() == null)
            throw new FrameDependenceException("Primeiro, informe a Situação de Pedido Unificado em Opções de Faturamento!");
        super.afterShow();
    }

    /**
     * Returns a map where "ACEITO" holds a Boolean and "ROTAS" holds a list of route links. For
     * each order, a service lookup finds its route link, and an order/route line is added to a
     * listing. If no order has a route, the result is accepted with an empty list. If some orders
     * have a route and others do not, or the route identifiers differ, a dialog shows the listing
     * and the result is rejected. If all orders share one route, the result is accepted with the
     * links. A service error is logged and rejects the orders without a dialog.
     */
    private HashMap validarRotasClientePedidos(List pedidos) {
        HashMap h = new HashMap();
        try {
            List<RotaClientePedidoPedido> rotas = new ArrayList<RotaClientePedidoPedido>();
            StringBuilder sb = new StringBuilder();
            for (Object o : pedidos) {
                Pedido p = (Pedido) o;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedido", p);
                RotaClientePedidoPedido rota = (RotaClientePedidoPedido) CoreServiceFactory.getServiceRotaClientePedido().execute(r, "findRotaClientePedidoPedidoPorPedido");
                sb.append("Pedido: ");
                sb.append(p.getIdentificador());
                sb.append("   Rota Cliente Pedido: ");
                if (rota != null) {
                    rotas.add(rota);
                    sb.append(rota.getRotaClientePedido().getIdentificador());
                }
                sb.append("\n");
            }
            if (rotas.isEmpty()) {
                h.put("ACEITO", true);
                h.put("ROTAS", new ArrayList<RotaClientePedidoPedido>());
                return h;
            }
            // Example: orders 10, 11 and 12 with routes 3, 3 and none give 3 orders against 2
            // links, so the result is rejected, and the listing shows an empty route for order 12.
            int qtdePedidos = pedidos.size();
            int qtdeRotas = rotas.size();
            if (qtdePedidos != qtdeRotas) {
                String s = "Os pedidos não puderam ser unificados pois alguns não contém rotas e outros contém!\n\n";
                s += sb.toString();
                DialogsHelper.showBigInfo(s);
                h.put("ACEITO", false);
                h.put("ROTAS", new ArrayList<RotaClientePedidoPedido>());
                return h;
            }
            // The first link's route identifier becomes the reference, and every following link
            // must match it.
            Long idRota = null;
            for (RotaClientePedidoPedido rc : rotas) {
                if (idRota == null) {
                    idRota = rc.getRotaClientePedido().getIdentificador();
                    continue;
                }
                if (!rc.getRotaClientePedido().getIdentificador().equals(idRota)) {
                    String s = "Os pedidos não puderam ser unificados pois estão em rotas distintas!\n\n";
                    s += sb.toString();
                    DialogsHelper.showBigInfo(s);
                    h.put("ACEITO", false);
                    h.put("ROTAS", new ArrayList<RotaClientePedidoPedido>());
                    return h;
                }
            }
            h.put("ACEITO", true);
            h.put("ROTAS", rotas);
            return h;
        }
        catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            h.put("ACEITO", false);
            h.put("ROTAS", new ArrayList<RotaClientePedidoPedido>());
            return h;
        }
    }

    /**
     * Selects the route links of every order except the master, so the master keeps its route
     * while the absorbed orders' links are sent for deletion. A null list gives an empty result.
     */
    private List<RotaClientePedidoPedido> getRotasASeremExcluidas(UnificacaoPedido vo) {
        Pedido pedidoMaster = vo.getPedido();
        List<RotaClientePedidoPedido> rotas = new ArrayList<RotaClientePedidoPedido>();
        if (rotasPedidos != null) {
            for (RotaClientePedidoPedido r : rotasPedidos) {
                if (!r.getPedido().getIdentificador().equals(pedidoMaster.getIdentificador())) {
                    rotas.add(r);
                }
            }
        }
        return rotas;
    }

    /**
     * Gives each absorbed order the configured unified situation. When that situation cancels
     * titles, the order's payment entries are cleared and replaced with a new empty list.
     * Comparing through Short.valueOf(1).equals lets a null flag fall through without failing.
     */
    private void alterarSituacaoAndCancelarTitulosPedidosUnificados(UnificacaoPedido vo) {
        for (Pedido p : vo.getPedidosUnificados()) {
            p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosUnif());
            if (Short.valueOf((short) 1).equals(p.getSituacaoPedido().getCancelarTitulos())) {
                p.getInfPagamentoPedido().clear();
                p.setInfPagamentoPedido(new ArrayList<>());
            }
        }
    }

}

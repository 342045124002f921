/*
 * Edits one delivery record for a commerce order. Picking an order in the order search calls
 * objectFindChanged, which asks the delivery service for earlier deliveries and fills the item
 * table with one row per item that is not cancelled. screenToCurrentObject builds a new value
 * object from the fields and the table rows, and currentObjectToScreen does the reverse.
 * dataAtualizacao carries the loaded record's update stamp between these two calls. newAction
 * opens the order search and presets the user and the delivery date; editAction locks the order so
 * the rows stay tied to it.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.controleentregapedidocomercio.model.ItemControleEntregaPedidoComercioColumnModel;
import mentor.gui.frame.vendas.controleentregapedidocomercio.model.ItemControleEntregaPedidoComercioTableModel;
import mentor.gui.frame.vendas.controleentregapedidocomercio.relatorios.IndividualControleEntregaPedidoComercioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ControleEntregaPedidoComercioFrame extends BasePanel implements EntityChangedListener {

    /**
     * Not shown on screen. Kept here only so screenToCurrentObject can copy it into the rebuilt
     * object; clearScreen sets it back to null for new records.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(ControleEntregaPedidoComercioFrame.class);
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    /**
     * This panel registers itself as the listener of this search, so choosing an order fills
     * tblItens.
     */
    private SearchEntityFrame pnlPedidoComercio;
    private SearchEntityFrame pnlUsuario;
    /**
     * The ItemControleEntregaPedidoComercio objects in this table are the rows that
     * screenToCurrentObject saves.
     */
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;

    /**
     * The order is required: initComponents creates the widgets, initTable then replaces the
     * placeholder model, and initFields wires the DAOs and the listener. Either of the later two
     * run first would find null fields.
     */
    public ControleEntregaPedidoComercioFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initTable() {
        tblItens.setModel(new ItemControleEntregaPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ItemControleEntregaPedidoComercioColumnModel());
        tblItens.setReadWrite();
    }

    private void initFields() {
        // The user search is read-only; newAction fills it with the logged user instead of letting
        // it be chosen.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        // Pedidos with statusPedido 2 are left out of the search
        pnlPedidoComercio.setBaseDAO(DAOFactory.getInstance().getDAOPedidoComercio(), Arrays.asList(new BaseFilter("statusPedido", BaseEnumCriteria.NOT_EQUAL, (short) 2)));
        pnlPedidoComercio.addEntityChangedListener(this);
        txtObservacao.setColuns(500);
    }

    /**
     * The layout uses GridBagLayout: identifier, registration date and company sit in rows 0 to 1,
     * the user in row 2 and the order in row 4. Delivery date and note follow in rows 5 to 8, and
     * the table is in row 9. The table is the only component with weighty, so it takes all extra
     * height.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlPedidoComercio = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        // createTable supplies the subclass that colors rows, so the plain ContatoTable
        // constructor must not be used here.
        tblItens = tblItens = createTable();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataEntrega = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtObservacao = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pedido");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa que foi efetuado o Cadastro");
        // Display only: screenToCurrentObject always stores the logged company, never this text.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlPedidoComercio.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlPedidoComercio, gridBagConstraints);

        pnlUsuario.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // This placeholder model only lasts until initTable swaps in the item model right after
        // this method returns.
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
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEntrega, gridBagConstraints);

        contatoLabel2.setText("Observaçao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            ControleEntregaPedidoComercio vo = (ControleEntregaPedidoComercio) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlPedidoComercio.setAndShowCurrentObject(vo.getPedidoComercio());

            // The rows come from the saved record, so earlier remaining quantities are shown as
            // stored rather than recomputed from the order.
            tblItens.addRows(vo.getItemControleEntregaPedidoComercio(), false);
            txtDataEntrega.setDate(vo.getDataEntrega());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call. The id is copied only when it is positive, so a
        // blank or zero id leaves the object as a new record.
        ControleEntregaPedidoComercio vo = new ControleEntregaPedidoComercio();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The company is taken from the session, whatever the company field shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setPedidoComercio((PedidoComercio) pnlPedidoComercio.getCurrentObject());
        // Each table row gets its back reference to this object before the list is stored on it.
        vo.setItemControleEntregaPedidoComercio(getItensControleEntrega(vo));
        vo.setDataEntrega(txtDataEntrega.getDate());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOControleEntregaPedidoComercio();
    }

    @Override
    public void getFirstFocus() {
        pnlPedidoComercio.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clearing, the registration date is reset to today, the company text is
        // refilled and the stored stamp is dropped.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
    }

    /**
     * Left empty: the table is filled only when the order finder reports a newly found object.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Builds one row per item that is not cancelled, with the quantity still to deliver. Example:
     * an item of total 10 with earlier deliveries of 3 and 2 gives a row whose quantity to deliver
     * and remaining quantity are both 5.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only the order search drives the table; other sources are ignored.
        if (source.equals(pnlPedidoComercio)) {
            PedidoComercio pedidoComercio = (PedidoComercio) pnlPedidoComercio.getCurrentObject();
            if (pedidoComercio != null) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("pedidoComercio", pedidoComercio);
                    // Earlier delivery rows for this order, matched below to the order's items by
                    // identifier.
                    List<ItemControleEntregaPedidoComercio> itensEntregues = (List<ItemControleEntregaPedidoComercio>) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getSaldoItemControleEntrega");
                    List<ItemControleEntregaPedidoComercio> itens = new ArrayList<>();
                    if ((pedidoComercio.getItensPedido() != null) && (!pedidoComercio.getItensPedido().isEmpty())) {
                        Double qtdeEntregue;
                        for (ItemPedidoComercio i : pedidoComercio.getItensPedido()) {
                            // Items with a null or zero cancelled flag are kept; any other value
                            // skips the item.
                            if ((i.getItemCancelado() == null) || (i.getItemCancelado() == 0)) {
                                qtdeEntregue = 0.0;
                                // Every earlier row for the same order item adds to the total, so
                                // several partial deliveries are summed.
                                for (ItemControleEntregaPedidoComercio itemEntregue : itensEntregues) {
                                    if (itemEntregue.getItemPedidoComercio().getIdentificador().equals(i.getIdentificador())) {
                                        qtdeEntregue += itemEntregue.getQuantidadeEntregue();
                                    }
                                }
                                ItemControleEntregaPedidoComercio ic = new ItemControleEntregaPedidoComercio();
                                ic.setItemPedidoComercio(i);
                                // The quantity to deliver defaults to everything still open, and
                                // the same figure is stored as the remaining quantity that the
                                // table model and the renderer use.
                                ic.setQuantidadeEntregue(i.getQuantidadeTotal() - qtdeEntregue);
                                ic.setSaldoEstoqueItem(i.getQuantidadeTotal() - qtdeEntregue);
                                itens.add(ic);
                            }
                        }
                        tblItens.addRows(itens, false);
                    } else {
                        // An order with a null or empty item list shows an error, and the table is
                        // emptied so no rows from the previous order remain.
                        DialogsHelper.showError("O pedido informado não contém itens!");
                        tblItens.clearTable();
                        tblItens.repaint();
                    }
                } catch (ExceptionService ex) {
                    // On a service failure the table is emptied and the error is shown.
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                    tblItens.clearTable();
                    tblItens.repaint();
                }
            } else {
                // Clearing the order selection empties the table as well.
                tblItens.clearTable();
                tblItens.repaint();
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base action, the user is set to the logged user, the delivery date to today,
        // and the order search is unlocked for choosing.
        super.newAction();
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        pnlPedidoComercio.setReadWrite();
        txtDataEntrega.setDate(new Date());
        pnlPedidoComercio.setEnabled(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Locking the order on edit keeps the saved rows tied to the order they were built from; a
        // new order would rebuild the table through objectFindChanged.
        pnlPedidoComercio.setReadOnly();
        pnlPedidoComercio.setEnabled(false);
    }

    /**
     * Sets the parent on each row and returns the same list the table holds.
     */
    private List<ItemControleEntregaPedidoComercio> getItensControleEntrega(ControleEntregaPedidoComercio vo) {
        for (Object o : tblItens.getObjects()) {
            ItemControleEntregaPedidoComercio i = (ItemControleEntregaPedidoComercio) o;
            i.setControleEntregaPedidoComercio(vo);
        }
        return tblItens.getObjects();
    }

    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                ItemControleEntregaPedidoComercio item = (ItemControleEntregaPedidoComercio) ((ItemControleEntregaPedidoComercioTableModel) tblItens.getModel()).getObject(row);

                // Selected rows keep the selection colors. Other rows are first reset to the table
                // background so a color from an earlier render does not carry over.
                if ((item != null) && (!isLineSelected(row))) {
                    comp.setBackground(getBackground());
                    // Red marks a cancelled item (flag 1).
                    if (item.getItemPedidoComercio().getItemCancelado() != null && item.getItemPedidoComercio().getItemCancelado() == 1) {
                        comp.setBackground(Color.RED);
                    }
                    // Checked after red, so yellow wins when both apply. Example: a cancelled item
                    // with remaining 0 is drawn yellow, and a row with remaining 0.0 or less is
                    // drawn yellow.
                    if ((item.getSaldoEstoqueItem() != null) && (item.getSaldoEstoqueItem() <= 0.0)) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // A linear scan of the selected row indexes; it returns false when nothing is
            // selected.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
    
    /*
     * Geração do Relatório.
     */

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report window with the individual report panel under the name
        // "Individual".
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualControleEntregaPedidoComercioFrame());
        relatorio.setVisible(true);
    }
}

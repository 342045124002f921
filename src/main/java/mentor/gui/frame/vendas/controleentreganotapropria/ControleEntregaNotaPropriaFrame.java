/*
 * Swing form for creating and editing a delivery-control record tied to one of the company's own
 * invoices. The header holds the identifier, creation date, company, user, invoice, delivery date
 * and an observation, with an editable item table below. Choosing an invoice in its search field
 * calls objectFindChanged, which asks a service for items already delivered and fills the table
 * with each invoice item's remaining quantity. screenToCurrentObject builds a fresh record from
 * the screen and links every table row to it. confirmAction sends currentObject to a save service
 * and keeps the returned object.
 */
package mentor.gui.frame.vendas.controleentreganotapropria;

import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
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
import mentor.gui.frame.vendas.controleentreganotapropria.Model.ItemControleEntregaNotaPropriaColumnModel;
import mentor.gui.frame.vendas.controleentreganotapropria.Model.ItemControleEntregaNotaPropriaTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ControleEntregaNotaPropriaFrame extends BasePanel implements EntityChangedListener {

    /**
     * Not shown on screen: currentObjectToScreen stores it, screenToCurrentObject copies it into
     * the rebuilt record, and clearScreen resets it to null so a new record never inherits a
     * previous timestamp.
     */
    private Timestamp dataAtualizacao;

    private static final Logger logger = Logger.getLogger(ControleEntregaNotaPropriaFrame.class);
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private SearchEntityFrame pnlNotaPropria;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;

    public ControleEntregaNotaPropriaFrame() {
        // Must run first, because initTable and initFields configure fields that only
        // initComponents creates.
        initComponents();
        initTable();
        initFields();
    }

    private void initTable() {
        // Replaces the 4x4 placeholder model set inside initComponents, so the table shows item
        // objects instead of the placeholder rows.
        tblItens.setModel(new ItemControleEntregaNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemControleEntregaNotaPropriaColumnModel());
        tblItens.setReadWrite();
    }

    private void initFields() {
        // The user field is read-only here; newAction fills it with the logged-in user.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        pnlNotaPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        // Registering this panel as listener is what makes objectFindChanged run whenever an
        // invoice is searched in this field.
        pnlNotaPropria.addEntityChangedListener(this);
        txtObservacao.setColuns(500);
    }

    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlUsuario = new SearchEntityFrame();
        pnlNotaPropria = new SearchEntityFrame();
        txtDataEntrega = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        // Built through createTable rather than as a plain ContatoTable, so rows are coloured by
        // their remaining balance.
        tblItens = tblItens = createTable();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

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
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlUsuario.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        pnlNotaPropria.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlNotaPropria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEntrega, gridBagConstraints);

        contatoLabel1.setText("Data Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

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

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // Placeholder model only; the constructor's initTable call overwrites it right after
        // initComponents returns.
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
        // The scroll pane is the only component with a vertical weight, so it takes all extra
        // height when the panel grows.
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            ControleEntregaNotaPropria vo = (ControleEntregaNotaPropria) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Shows the company's string form; a record with no company would throw a
            // NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlNotaPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
            tblItens.addRows(vo.getItemControleEntregaNotaPropria(), false);
            txtDataEntrega.setDate(vo.getDataEntrega());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object instead of changing currentObject, so anything not copied
        // from the screen or from dataAtualizacao is lost. The identifier is copied only when it
        // is above zero, so an empty or zero field leaves the new record without one.
        ControleEntregaNotaPropria vo = new ControleEntregaNotaPropria();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The company always comes from the logged-in session, not from the text shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaPropria.getCurrentObject());
        vo.setItemControleEntregaNotaPropria(getItensControleEntrega(vo));
        vo.setDataEntrega(txtDataEntrega.getDate());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    /**
     * Sets the back-reference to the parent record on each row object returned by getObjects, then
     * returns the table's objects for the record's item list.
     */
    private List<ItemControleEntregaNotaPropria> getItensControleEntrega(ControleEntregaNotaPropria vo) {
        for (Object o : tblItens.getObjects()) {
            ItemControleEntregaNotaPropria i = (ItemControleEntregaNotaPropria) o;
            i.setControleEntregaNotaPropria(vo);
        }
        return tblItens.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleEntregaNotaPropria();
    }

    @Override
    public void getFirstFocus() {
        pnlNotaPropria.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, these defaults apply: today's date, the logged-in company's name,
        // and no update timestamp.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
    }

    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The model row for the cell being painted is looked up once per cell, using the
                // renderer's row index.
                ItemControleEntregaNotaPropria item = (ItemControleEntregaNotaPropria) ((ItemControleEntregaNotaPropriaTableModel) tblItens.getModel()).getObject(row);
                // highlight unselected rows whose remaining balance is zero or negative; the others get the table's colour back
                if (item != null && !isLineSelected(row))
                    comp.setBackground(getBackground());
                // Example: an invoice item with total 10 and 10 already delivered has balance 0
                // and turns yellow; with 7 delivered the balance is 3 and the row keeps the table
                // background. Selected rows skip both branches and keep the renderer's selection
                // colours.
                if (item != null && !isLineSelected(row) && item.getSaldoEstoqueItem() != null && item.getSaldoEstoqueItem() <= 0)
                    comp.setBackground(Color.YELLOW);
                return comp;
            }

            // Linear scan over the selected row indexes; it returns true on the first match and
            // false when nothing is selected.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row)
                        return true;
                }
                return false;
            }
        };
    }

    @Override
    public void objectChanged(Object change, Object source) {}

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only the invoice search field is handled; events from any other source are ignored.
        if (source.equals(pnlNotaPropria)) {
            NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) pnlNotaPropria.getCurrentObject();
            if (notaFiscalPropria != null) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("notaFiscalPropria", notaFiscalPropria);
                    // The service is given the invoice under the key "notaFiscalPropria" and
                    // returns the item records already delivered for it. These are the source of
                    // the quantities subtracted below.
                    List<ItemControleEntregaNotaPropria> itensEntregues = (List<ItemControleEntregaNotaPropria>) ServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getSaldoItemControleEntrega");
                    List<ItemControleEntregaNotaPropria> itens = new ArrayList<ItemControleEntregaNotaPropria>();
                    if (notaFiscalPropria.getItensNotaPropria() != null && !notaFiscalPropria.getItensNotaPropria().isEmpty()) {
                        for (ItemNotaFiscalPropria i : notaFiscalPropria.getItensNotaPropria()) {
                            Double qtdeEntregue = 0.0;
                            // Sums earlier deliveries whose invoice item identifier matches this
                            // invoice item. Example: item with identifier 5, total 10, and two
                            // earlier deliveries of 3 and 4 gives qtdeEntregue 7, so the new row
                            // gets quantity 3 and balance 3.
                            for (ItemControleEntregaNotaPropria itemEntregue : itensEntregues) {
                                if (itemEntregue.getItemNotaFiscalPropria().getIdentificador().equals(i.getIdentificador())) {
                                    qtdeEntregue += itemEntregue.getQuantidadeEntregue();
                                }
                            }
                            ItemControleEntregaNotaPropria ic = new ItemControleEntregaNotaPropria();
                            ic.setItemNotaFiscalPropria(i);
                            // The delivered quantity starts at the full remaining amount, so by
                            // default a row proposes delivering everything still open; the balance
                            // field holds the same value and drives the yellow highlight.
                            ic.setQuantidadeEntregue(i.getQuantidadeTotal() -  qtdeEntregue);
                            ic.setSaldoEstoqueItem(i.getQuantidadeTotal() - qtdeEntregue);
                            itens.add(ic);
                        }
                        tblItens.addRows(itens, false);
                    } else {
                        // An invoice with a null or empty item list shows an error and empties the
                        // table instead of adding rows.
                        DialogsHelper.showError("O pedido informado não contém itens!");
                        tblItens.clearTable();
                        tblItens.repaint();
                    }

                } catch (ExceptionService ex) {
                    // If the balance lookup fails, the error is logged and shown to the user, and
                    // the table is emptied so no rows are left from a previous invoice.
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao pesquisar o saldo dos itens da nota. " + ex.getMessage());
                    tblItens.clearTable();
                    tblItens.repaint();
                }
            } else {
                // Clearing the invoice field also empties the item table.
                tblItens.clearTable();
                tblItens.repaint();
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record starts with the logged-in user, today as delivery date, and an editable,
        // enabled invoice field.
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        pnlNotaPropria.setReadWrite();
        txtDataEntrega.setDate(new Date());
        pnlNotaPropria.setEnabled(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // While editing, the invoice is locked, so the item rows stay tied to the invoice they
        // were built from.
        pnlNotaPropria.setReadOnly();
        pnlNotaPropria.setEnabled(false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The record and the session's user and option objects go to the service under fixed keys
        // that "saveUpdateControleEntrega" reads. Its return value replaces currentObject.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("controle", currentObject);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento",StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento",StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras",StaticObjects.getOpcaoFinanceira());
        currentObject = ServiceFactory.getServiceControleEntregaNotasPropria().execute(r, "saveUpdateControleEntrega");
    }
}

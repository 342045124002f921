/*
 * Panel that loads technical-sheet model items from third-party invoice conferences for one
 * supplier over a date range. The supplier is chosen either by typing its identifier, which
 * triggers a lookup on focus loss, or through the search button. Carregar then sends supplier and
 * dates to the conference service. The resulting map is kept in hash: its keys fill the left
 * table, and selecting a key fills the right table with that key's item list. unidadeFatFornecedor
 * and hash are the state shared between these steps.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ItemModeloFichaTecnicaColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ItemModeloFichaTecnicaTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ModeloFichaTecnicaColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ModeloFichaTecnicaTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AnaliseFornecedorFrame extends JPanel implements ActionListener, FocusListener {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Holds the currently chosen supplier unit. It is null until a lookup succeeds and is reset to
     * null by clearUnidadeFatFornecedor, which blocks loading.
     */
    private UnidadeFatFornecedor unidadeFatFornecedor;
    /**
     * Maps each model key (String) to a List of items, as returned by the last service call. The
     * selection listener in initTables reads it.
     */
    private HashMap hash;
    private ContatoButton btnCarregar;
    protected ContatoSearchButton btnPesquisarFornecedor;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblIdentificadorFornecedor;
    private ContatoRangeDateField pnlData;
    protected ContatoPanel pnlPessoa;
    private ContatoTable tblItemModeloFicha;
    private ContatoTable tblModeloFicha;
    protected IdentificadorTextField txtIdentificadorFornecedor;
    protected ContatoTextField txtNomeFornecedor;

    /**
     * The order matters. Components must exist before initFields attaches listeners to them, and
     * initTables replaces the placeholder models set in initComponents.
     */
    public AnaliseFornecedorFrame() {
        initComponents();
        initFields();
        initTables();

    }

    private void initComponents() {

        pnlData = new ContatoRangeDateField();
        jScrollPane1 = new JScrollPane();
        tblItemModeloFicha = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblModeloFicha = new ContatoTable();
        btnCarregar = new ContatoButton();
        pnlPessoa = new ContatoPanel();
        btnPesquisarFornecedor = new ContatoSearchButton();
        txtNomeFornecedor = new ContatoTextField();
        lblIdentificadorFornecedor = new ContatoLabel();
        lblFornecedor = new ContatoLabel();
        txtIdentificadorFornecedor = new IdentificadorTextField();

        // Layout rows: the date range at row 0, the supplier panel at row 1 spanning two rows, the
        // Carregar button at row 3, and both tables at row 5.
        setLayout(new GridBagLayout());

        pnlData.setMinimumSize(new java.awt.Dimension(652, 80));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlData, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));
        jScrollPane1.setPreferredSize(new Dimension(452, 402));

        // Placeholder four-column model. initTables replaces it with
        // ItemModeloFichaTecnicaTableModel before the panel is used.
        tblItemModeloFicha.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItemModeloFicha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this scroll pane has weightx and weighty of 1.0, so the item table takes up any
        // extra space when the panel grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(252, 402));
        jScrollPane2.setPreferredSize(new Dimension(252, 402));

        // Placeholder as well; initTables swaps in ModeloFichaTecnicaTableModel.
        tblModeloFicha.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblModeloFicha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new Dimension(120, 20));
        btnCarregar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnCarregar, gridBagConstraints);

        pnlPessoa.setMinimumSize(new Dimension(460, 37));
        pnlPessoa.setPreferredSize(new Dimension(460, 37));

        btnPesquisarFornecedor.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnPesquisarFornecedor, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        // No gridx or gridy is set here, so GridBagLayout's default relative placement decides
        // where the label goes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorFornecedor, gridBagConstraints);

        lblFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

    }

    private void initFields() {
        this.putClientProperty("ACCESS", -10);
        btnPesquisarFornecedor.addActionListener(this);
        btnCarregar.addActionListener(this);
        txtIdentificadorFornecedor.addFocusListener(this);
        // The name field only displays the result of a lookup, filled by
        // unidadeFatFornecedorToScreen, so it is never typed into.
        txtNomeFornecedor.setEnabled(false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The same panel listens to both buttons, so the event source decides between loading data
        // and searching for a supplier.
        if (e.getSource().equals(btnCarregar)) {
            findItensModelosFichaTecnica();
        } else if (e.getSource().equals(btnPesquisarFornecedor)) {
            // Passes a null identifier, unlike focusLost, which passes the typed one.
            findFornecedor(null);
        }
    }

    /**
     * Checks preconditions in order: start date, end date, then supplier. The first one missing
     * shows an error, moves focus to the field at fault and returns without calling the service.
     */
    private void findItensModelosFichaTecnica() {
        try {

            if (pnlData.getDataInicial() == null) {
                DialogsHelper.showError("Informe a Data Inicial!");
                pnlData.requestFocus();
                return;
            }

            if (pnlData.getDataFinal() == null) {
                DialogsHelper.showError("Informe a Data Final!");
                pnlData.requestFocus();
                return;
            }

            if (unidadeFatFornecedor == null) {
                DialogsHelper.showError("Informe o Fornecedor!");
                txtIdentificadorFornecedor.requestFocus();
                return;
            }

            // The attribute names fornecedor, dataInicial and dataFinal are the keys the service
            // operation is given in the request.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fornecedor", unidadeFatFornecedor);
            r.setAttribute("dataInicial", pnlData.getDataInicial());
            r.setAttribute("dataFinal", pnlData.getDataFinal());

            // The result is cast to HashMap; a result of another type would throw
            // ClassCastException here.
            hash = (HashMap) ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "findItensModeloFichaTecnicaConfNFTerceiros");

            if ((hash != null) && (!hash.isEmpty())) {

                Set chaves = hash.keySet();
                // Keys are copied into a List of Strings because the selection listener casts each
                // selected row back to String. HashMap gives no key order, so row order is not
                // fixed.
                tblModeloFicha.addRows(new ArrayList<String>(chaves), false);
                // The item table is emptied so it does not keep items from a model of an earlier
                // load until a new key is selected.
                tblItemModeloFicha.clearTable();
                tblItemModeloFicha.repaint();
            } else {
                // A null or empty map is reported the same way, and both tables are emptied.
                DialogsHelper.showError("Não foram encontradas Conferências de Notas nesta data com esse fornecedor!");
                tblModeloFicha.clearTable();
                tblModeloFicha.repaint();
                tblItemModeloFicha.clearTable();
                tblItemModeloFicha.repaint();
            }
        } catch (ExceptionService ex) {
            // Service errors are logged, shown to the user, and both tables are emptied.
            java.util.logging.Logger.getLogger(AnaliseFornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao carregar os Modelos de Ficha Técnica!");
            tblModeloFicha.clearTable();
            tblModeloFicha.repaint();
            tblItemModeloFicha.clearTable();
            tblItemModeloFicha.repaint();
        }
    }

    /**
     * A null identifier comes from the search button, and a positive one comes from focusLost.
     * Each failure type clears the supplier and both fields, so a stale supplier cannot pass the
     * check in findItensModelosFichaTecnica.
     */
    private void findFornecedor(Long identificador) {
        try {
            unidadeFatFornecedor = FornecedorUtilities.findUnidadeFatFornecedor(identificador);
            if (unidadeFatFornecedor != null) {
                // The fornecedor and its pessoa are passed to Service.initialize before
                // unidadeFatFornecedorToScreen reads their identificador and nome.
                Service.initialize(BaseDAO.GENERIC_DAO, unidadeFatFornecedor.getFornecedor(), 1);
                Service.initialize(BaseDAO.GENERIC_DAO, unidadeFatFornecedor.getFornecedor().getPessoa(), 1);
                unidadeFatFornecedorToScreen();
            }
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Fornecedor não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        } catch (FornecedorNotActiveException ex) {
            clearUnidadeFatFornecedor();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo!");
        }
    }

    private void unidadeFatFornecedorToScreen() {
        if (unidadeFatFornecedor != null) {
            txtIdentificadorFornecedor.setLong(unidadeFatFornecedor.getFornecedor().getIdentificador());
            // Shows the pessoa name and the unit description joined by " / ". For example, nome
            // "Alfa" and descricao "Loja 1" give "Alfa / Loja 1".
            txtNomeFornecedor.setText(unidadeFatFornecedor.getFornecedor().getPessoa().getNome() + " / " + unidadeFatFornecedor.getDescricao());
        } else {
            clearUnidadeFatFornecedor();
        }
    }

    /**
     * Resets the state and both fields together, so what is on screen always matches
     * unidadeFatFornecedor being null.
     */
    private void clearUnidadeFatFornecedor() {
        unidadeFatFornecedor = null;
        txtIdentificadorFornecedor.clear();
        txtNomeFornecedor.clear();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only a positive identifier triggers a lookup. For example, typing 15 and leaving the
        // field calls findFornecedor(15L), while an empty field, 0 or a negative value leaves the
        // current supplier as it is.
        if ((e.getSource().equals(txtIdentificadorFornecedor))
                && (txtIdentificadorFornecedor.getLong() != null)
                && (txtIdentificadorFornecedor.getLong() > 0)) {
            findFornecedor(txtIdentificadorFornecedor.getLong());
        }
    }

    /**
     * Each table gets its real model, then its column model. Only the left table gets a selection
     * listener, which drives the right table from hash.
     */
    private void initTables() {

        tblModeloFicha.setModel(new ModeloFichaTecnicaTableModel(new ArrayList()));
        tblModeloFicha.setColumnModel(new ModeloFichaTecnicaColumnModel());
        tblModeloFicha.setReadWrite();
        tblModeloFicha.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selected row object is a key String, because findItensModelosFichaTecnica
                // filled this table from hash.keySet().
                String chave = (String) tblModeloFicha.getSelectedObject();
                // Guards against a selection with no row, or one made before any load, when hash
                // is still null.
                if ((chave != null) && (hash != null)) {
                    List itens = (List) hash.get(chave);
                    // Fills the item table with the list stored under the selected key, such as
                    // the items of one technical-sheet model.
                    tblItemModeloFicha.addRows(itens, false);
                }
            }
        });

        tblItemModeloFicha.setModel(new ItemModeloFichaTecnicaTableModel(new ArrayList()));
        tblItemModeloFicha.setColumnModel(new ItemModeloFichaTecnicaColumnModel());
        // The item table is read-only, while setReadWrite was called on the model table above.
        tblItemModeloFicha.setReadOnly();
    }
}

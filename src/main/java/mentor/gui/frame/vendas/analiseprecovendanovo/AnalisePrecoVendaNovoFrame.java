/*
 * Edits an AnalisePrVendaProd: its description, its product shown in a read-only search panel, and
 * a table of scenarios (AnalisePrVendaProdCen), each with a price and a chosen flag. The add
 * button appends a scenario, and the remove button deletes the selected rows. Moving between
 * screen and object copies the description and the scenario list; the product is only displayed.
 * Ticking a scenario in the table unticks the others, and isValidBeforeSave then requires a
 * description and exactly one chosen scenario. Saving goes through a CoreBaseDAO created for
 * AnalisePrVendaProd.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A sale price analysis of a product: its description and the scenarios it weighed, each with the
 * price it came to; one of them is the chosen one, whose price the sales screens take.
 */
public class AnalisePrecoVendaNovoFrame extends BasePanel {

    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final SearchEntityFrame pnlProduto = new SearchEntityFrame();
    private final ContatoTable tblCenarios = new ContatoTable();
    private final ContatoPanel pnlItens = new ContatoPanel(new BorderLayout());

    public AnalisePrecoVendaNovoFrame() {
        // The search panel is bound to the product DAO but read-only, so it shows the analysis's
        // product, and screenToCurrentObject never writes a product back.
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlProduto.setReadOnly();
        txtDescricao.setColumns(50);
        tblCenarios.setModel(new CenarioTableModel(null));
        tblCenarios.setColumnModel(new CenarioColumnModel());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblCenarios);
        ContatoButton btnAdicionar = new ContatoButton("Adicionar cenário");
        btnAdicionar.addActionListener(e -> {
            AnalisePrVendaProdCen c = new AnalisePrVendaProdCen();
            // The first scenario added to an empty table is chosen (1) and later ones are not (0),
            // so an analysis with a single scenario already passes validation.
            c.setCenarioEscolhido(tblCenarios.getObjects().isEmpty() ? 1 : 0);
            // The price starts at 0.0 rather than null.
            c.setResultado(0.0);
            tblCenarios.addRow(c);
        });
        ContatoButton btnRemover = new ContatoButton("Remover cenário");
        btnRemover.addActionListener(e -> tblCenarios.deleteSelectedRowsFromStandardTableModel());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        pnlItens.add(botoes, BorderLayout.NORTH);
        pnlItens.add(scroll, BorderLayout.CENTER);

        setLayout(new GridBagLayout());
        // One constraints object is reused: each add changes gridy, and fill and weights are set
        // only before the last add. Only the scenarios panel stretches, while the rows above stay
        // anchored top-left with 5-pixel top and left insets.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel("Descrição"), c);
        c.gridy = 1;
        add(txtDescricao, c);
        c.gridy = 2;
        add(pnlProduto, c);
        c.gridy = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItens, c);
    }

    /**
     * The panel of the scenarios, which the screens holding this one may hide.
     */
    public ContatoPanel getPnlItens() {
        return pnlItens;
    }

    @Override
    public void currentObjectToScreen() {
        AnalisePrVendaProd vo = (AnalisePrVendaProd) currentObject;
        if (vo != null) {
            txtDescricao.setText(vo.getDescricao());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // The table gets a copy of the scenario list, not the object's own collection; a null
            // list shows an empty table.
            tblCenarios.addRows(vo.getCenarios() != null ? new ArrayList(vo.getCenarios()) : new ArrayList(), false);
        } else {
            // Without a current object the table is cleared, but the description and product
            // fields keep their text.
            tblCenarios.clear();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Stopping the cell editor commits a half-typed price or flag into its scenario before the
        // rows are read.
        if (tblCenarios.getCellEditor() != null) {
            tblCenarios.getCellEditor().stopCellEditing();
        }
        AnalisePrVendaProd vo = currentObject != null ? (AnalisePrVendaProd) currentObject : new AnalisePrVendaProd();
        vo.setDescricao(txtDescricao.getText());
        // The object receives a fresh list holding the table's rows, so rows removed in the table
        // also leave the analysis.
        vo.setCenarios(new ArrayList<>(tblCenarios.getObjects()));
        currentObject = vo;
    }

    /**
     * An analysis has a description and scenarios, exactly one of them chosen.
     */
    @Override
    public boolean isValidBeforeSave() {
        AnalisePrVendaProd vo = (AnalisePrVendaProd) currentObject;
        // A description of spaces only, such as "   ", trims to empty and is rejected, as is a
        // missing current object.
        if (vo == null || vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            DialogsHelper.showError("Informe a descrição da análise.");
            return false;
        }
        // Counts the scenarios whose flag is 1: zero chosen (for example after unticking) and two
        // chosen both fail.
        long escolhidos = vo.getCenarios().stream().filter(c -> c.getCenarioEscolhido() != null && c.getCenarioEscolhido() == 1).count();
        if (escolhidos != 1) {
            DialogsHelper.showError("Informe um, e somente um, cenário escolhido.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(AnalisePrVendaProd.class);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private static class CenarioTableModel extends StandardTableModel {

        CenarioTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 0 is the price as Double; column 1 is the chosen flag as Boolean, shown as a
            // checkbox.
            return columnIndex == 0 ? Double.class : Boolean.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            AnalisePrVendaProdCen c = (AnalisePrVendaProdCen) getObject(rowIndex);
            // The integer flag is shown as true only when it equals 1; null and 0 both show false.
            return columnIndex == 0 ? c.getResultado() : (Object) (c.getCenarioEscolhido() != null && c.getCenarioEscolhido() == 1);
        }

        /**
         * Choosing a scenario unchooses the others.
         */
        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            AnalisePrVendaProdCen c = (AnalisePrVendaProdCen) getObject(rowIndex);
            if (columnIndex == 0) {
                c.setResultado((Double) value);
            } else if (Boolean.TRUE.equals(value)) {
                // Example: ticking the second of three scenarios sets it to 1 and the first and
                // third to 0. fireTableDataChanged then repaints the boxes of the rows that were
                // changed.
                for (Object o : getObjects()) {
                    ((AnalisePrVendaProdCen) o).setCenarioEscolhido(o == c ? 1 : 0);
                }
                fireTableDataChanged();
            } else {
                // Unticking leaves no scenario chosen, which isValidBeforeSave rejects until
                // another one is ticked.
                c.setCenarioEscolhido(0);
            }
        }
    }

    private static class CenarioColumnModel extends StandardColumnModel {

        CenarioColumnModel() {
            // Column indexes 0 and 1 match the model's price and chosen columns.
            addColumn(criaColuna(0, 20, true, "Preço", new ContatoDoubleTextField(4)));
            addColumn(criaColuna(1, 10, true, "Escolhido"));
        }
    }
}

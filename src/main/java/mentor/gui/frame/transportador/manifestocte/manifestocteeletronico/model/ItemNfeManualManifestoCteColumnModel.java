/*
 * Builds the column model for a table of manually entered NF-e items of a manifest, with eleven
 * columns whose indexes 0 to 10 match the cases of the item table model's getValueAt and
 * setValueAt. The three UF columns get combo editors filled once, at construction, with every
 * UnidadeFederativa from the DAO. The three city columns start with empty combos. Each time a city
 * cell is opened, its editor reads that row's item and refills the combo with the cities of the
 * row's origin, destination or unloading UF through the address service. A city list therefore
 * depends on the UF that setValueAt has already stored in the row's item.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemNfeManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ItemNfeManualManifestoCteColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ItemNfeManualManifestoCteColumnModel() {
        // Custom field used only as the editor of the Peso Carga column, index 10.
        ContatoDoubleTextField pesoCargaField = new ContatoDoubleTextField(4);

        // The order of the addColumn calls sets the display order. The numbers 0 to 10, here and
        // in the TableColumn constructors below, line up with the table model's cases, so a
        // reorder must keep each column paired with its index.
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Chave NFe"));
        addColumn(criaColuna(2, 80, true, "Chave NFe Auxiliar"));
        // The combo columns fill positions 3 to 8, between the key columns and the value columns,
        // and each helper builds its own TableColumn with the matching index.
        addColumn(getComboUnidadeFederativaOrigem());
        addColumn(getComboCidadeOrigem());
        addColumn(getComboUnidadeFederativaDestino());
        addColumn(getComboCidadeDestino());
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(9, 20, true, "Valor Mercadoria"));
        addColumn(criaColuna(10, 20, true, "Peso Carga", pesoCargaField));
    }

    /**
     * Loads all UFs once and uses them as the fixed item list of the origin UF editor. If the
     * lookup throws ExceptionService, the error is logged and shown, and the column is still
     * returned with no header text and no combo editor, so the constructor carries on.
     */
    private TableColumn getComboUnidadeFederativaOrigem() {
        TableColumn column = new TableColumn(3);
        try {
            List listUnidadeFederativaOrigem = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            column.setHeaderValue("UF Origem");
            // The list is copied into the combo model, so UFs added later appear only when the
            // column model is built again.
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUnidadeFederativaOrigem.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);
            DefaultCellEditor cellEditor = new DefaultCellEditor(combo);
            column.setCellEditor(cellEditor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Origem!");
        }
        return column;
    }

    /**
     * The city column starts with an empty combo, and its items come only from CidadeOrigemEditor
     * when a cell is opened. This single combo and editor serve every row of the column.
     */
    private TableColumn getComboCidadeOrigem() {
        TableColumn column = new TableColumn(4);
        List listCidadeOrigem = new ArrayList();

        column.setHeaderValue("Cidade Origem");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeOrigem.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        CidadeOrigemEditor cellEditor = new CidadeOrigemEditor(combo);
        column.setCellEditor(cellEditor);

        return column;
    }

    /**
     * Editor that reloads the shared combo with the cities of the edited row's origin UF before
     * handing it to the table.
     */
    private class CidadeOrigemEditor extends DefaultCellEditor {

        public CidadeOrigemEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // super selects the cell value on the current model first. The model is replaced after
            // that, so the value has to be selected again on the new model, which the step after
            // the reload does.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                // Reads the row's item from the ContatoTable. A different table class, a failed
                // city lookup or any other exception is logged and shown, and the combo is still
                // returned as it stands.
                ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                // When the item has no origin UF, the combo keeps its current list: empty at
                // first, or the list left from the last row edited.
                setCidadesComboOrigem(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }
    }

    /**
     * Same steps as the origin UF column, for index 5, with its own query and error message.
     */
    private TableColumn getComboUnidadeFederativaDestino() {
        TableColumn column = new TableColumn(5);
        try {
            List listUnidadeFederativaDestino = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            column.setHeaderValue("UF Destino");
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUnidadeFederativaDestino.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);
            DefaultCellEditor cellEditor = new DefaultCellEditor(combo);
            column.setCellEditor(cellEditor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Destino!");
        }
        return column;
    }

    /**
     * Empty combo filled per row by CidadeDestinoEditor, using the same scheme as the origin city
     * column.
     */
    private TableColumn getComboCidadeDestino() {
        TableColumn column = new TableColumn(6);
        List listCidadeDestino = new ArrayList();

        column.setHeaderValue("Cidade Destino");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDestino.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        CidadeDestinoEditor cellEditor = new CidadeDestinoEditor(combo);
        column.setCellEditor(cellEditor);

        return column;
    }

    /**
     * Reloads the shared combo with the cities of the edited row's destination UF, then selects
     * the cell value again.
     */
    private class CidadeDestinoEditor extends DefaultCellEditor {

        public CidadeDestinoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboDestino(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }
    }

    /**
     * Replaces the whole combo model rather than its items. For example, a row whose origin UF is
     * set gets a new model holding only that UF's cities, while a row with a null UF leaves the
     * model unchanged. Lookup exceptions go up to the editor's catch.
     */
    private void setCidadesComboOrigem(JComboBox combo, ItemNfeManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        if (vo.getUfOrigem() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfOrigem());
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }

    private void setCidadesComboDestino(JComboBox combo, ItemNfeManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        if (vo.getUfDestino() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDestino());
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }

    /**
     * Shared lookup for the three city editors. It passes the UF under the attribute name "uf" to
     * the address service's findCidadePorUF and casts the result to a list of Cidade. It runs
     * every time a city cell is opened, so each opening costs one service call.
     */
    private List<Cidade> pesquisarCidadePelaUnidadeFederativa(UnidadeFederativa uf) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("uf", uf);
        return (List<Cidade>) ServiceFactory.getServiceEndereco().execute(request, "findCidadePorUF");
    }

    /**
     * UF list for the unloading column, loaded once in the same way as the origin and destination
     * lists.
     */
    private TableColumn getComboUfDescarregamento() {
        TableColumn column = new TableColumn(7);
        try {
            List listUfDescarregamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            column.setHeaderValue("UF Descarregamento");
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUfDescarregamento.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);
            DefaultCellEditor cellEditor = new DefaultCellEditor(combo);
            column.setCellEditor(cellEditor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }
        return column;
    }

    /**
     * Empty combo for index 8, filled per row by CidadeDescarregamentoEditor.
     */
    private TableColumn getComboCidadeDescarregamento() {
        TableColumn column = new TableColumn(8);
        List listCidadeDescarregamento = new ArrayList();

        column.setHeaderValue("Cidade Descarregamento");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        CidadeDescarregamentoEditor cellEditor = new CidadeDescarregamentoEditor(combo);
        column.setCellEditor(cellEditor);

        return column;
    }

    /**
     * Reloads the shared combo with the cities of the edited row's unloading UF, then selects the
     * cell value again.
     */
    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboDescarregamento(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }
    }

    /**
     * Same rule as the origin and destination helpers: the model is swapped only when the row's
     * unloading UF is set.
     */
    private void setCidadesComboDescarregamento(JComboBox combo, ItemNfeManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        if (vo.getUfDescarregamento() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDescarregamento());
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }
}

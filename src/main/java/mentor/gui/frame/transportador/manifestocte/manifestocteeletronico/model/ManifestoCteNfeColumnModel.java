/*
 * Lays out thirteen columns for ManifestoCteNfe rows. Indices 0 to 9 are plain identification,
 * origin and destination columns, 10 and 11 are combo editors for the unloading UF and city, and
 * 12 is the status. The UF combo is filled once, when the model is constructed. The city combo's
 * list is rebuilt whenever a city cell begins editing, from the UF stored on that same row, so
 * choosing a UF first is what makes cities available.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ManifestoCteNfe;

import contato.swing.ContatoComboBox;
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

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ManifestoCteNfeColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(getClass());

    public ManifestoCteNfeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Série"));
        addColumn(criaColuna(2, 20, true, "Número"));
        addColumn(criaColuna(3, 20, true, "Data de Emissão"));
        addColumn(criaColuna(4, 80, true, "Cliente"));
        addColumn(criaColuna(5, 80, true, "Modelo Doc. Fiscal"));
        addColumn(criaColuna(6, 30, true, "UF Origem"));
        addColumn(criaColuna(7, 80, true, "Cidade Origem"));
        addColumn(criaColuna(8, 30, true, "UF Destino"));
        addColumn(criaColuna(9, 80, true, "Cidade Destino"));
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(12, 10, true, "Status"));
    }

    /**
     * Creates column 10 with a combo of the UnidadeFederativa entries from simpleFindAll. On
     * ExceptionService, the error is logged and a dialog is shown, and the column comes back with
     * no header value or editor.
     */
    private TableColumn getComboUfDescarregamento() {
        TableColumn column = new TableColumn(10);
        try {

            List listUfDescarregamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            column.setHeaderValue("UF Descarregamento");

            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUfDescarregamento.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(comboBox);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }
        return column;
    }

    /**
     * Creates column 11 with an empty combo; the rows' city options are loaded later by
     * CidadeDescarregamentoEditor.
     */
    private TableColumn getComboCidadeDescarregamento() {
        TableColumn column = new TableColumn(11);

        List listCidadeDescarregamento = new ArrayList();
        column.setHeaderValue("Cidade Descarregamento");

        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());
        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(comboModel);
        CidadeDescarregamentoEditor editor = new CidadeDescarregamentoEditor(comboBox);
        column.setCellEditor(editor);
        return column;
    }

    /**
     * Because a single editor and combo are shared by all rows of the city column, the list must
     * be replaced at the start of every edit.
     */
    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The superclass call selects the cell value in the combo's current model; after the
            // model is replaced, the value is selected again so it appears in the new list.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {

                // Casting to ContatoTable gives access to the row object. Any exception from this
                // cast or from the city query is logged and reported, and the unchanged combo is
                // still returned.
                ManifestoCteNfe vo = (ManifestoCteNfe) ((ContatoTable) table).getObject(row);
                setCidadesDescarregamentoCombo(combo, vo);
                combo.setSelectedItem(value);

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;

        }

    }

    /**
     * Calls findCidadePorUF on the address service with the row's UF under attribute "uf" and
     * makes the returned cities the combo's model. A row without a UF leaves the combo holding its
     * earlier list, possibly one loaded for another row.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setCidadesDescarregamentoCombo(JComboBox combo, ManifestoCteNfe vo) throws ExceptionService, Exception {
        if (vo.getUfDescarregamento() != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("uf", vo.getUfDescarregamento());
            List<Cidade> listCidade = (List) CoreServiceFactory.getServiceEndereco().execute(r, "findCidadePorUF");
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }
}

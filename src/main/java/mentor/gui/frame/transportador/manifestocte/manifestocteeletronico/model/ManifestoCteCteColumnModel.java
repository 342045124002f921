/*
 * Column model for the table of CT-e documents in a manifest, with fourteen columns. Only the
 * unloading UF at index 11 and the unloading city at index 12 get combo editors. The UF combo is
 * filled once at construction with every UnidadeFederativa. The city combo starts empty, and each
 * time a cell is opened its editor refills it with the cities of that row's unloading UF, using
 * the address service from CoreServiceFactory.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;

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

public class ManifestoCteCteColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ManifestoCteCteColumnModel() {
        // Columns 0 to 10 and 13 are plain columns, and the helpers insert 11 and 12 between them,
        // so this order keeps the indexes in sequence.
        addColumn(criaColuna(0, 20, true, "Identificador"));//0
        addColumn(criaColuna(1, 20, true, "Série"));
        addColumn(criaColuna(2, 20, true, "Número"));
        addColumn(criaColuna(3, 20, true, "Data de Emissão"));
        addColumn(criaColuna(4, 80, true, "Cliente Tomador"));
        addColumn(criaColuna(5, 80, true, "Remetente"));
        addColumn(criaColuna(6, 80, true, "Destinatário"));
        addColumn(criaColuna(7, 30, true, "UF Origem"));
        addColumn(criaColuna(8, 80, true, "Cidade Origem"));
        addColumn(criaColuna(9, 30, true, "UF Destino"));
        addColumn(criaColuna(10, 80, true, "Cidade Destino"));//10
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(13, 10, true, "Status"));
    }

    /**
     * On ExceptionService the error is logged and shown, and the column is still returned without
     * header text or an editor.
     */
    private TableColumn getComboUfDescarregamento() {
        TableColumn column = new TableColumn(11);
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
     * One combo and one editor serve every row, and the combo has no items until the editor loads
     * them.
     */
    private TableColumn getComboCidadeDescarregamento() {
        TableColumn column = new TableColumn(12);
        List listCidadeDescarregamento = new ArrayList();

        column.setHeaderValue("Cidade Descarregamento");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        CidadeDescarregamentoEditor cellEditor = new CidadeDescarregamentoEditor(combo);
        column.setCellEditor(cellEditor);

        return column;
    }

    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // super selects the cell value on the old model, so the value is selected again once
            // the model has been replaced.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                ManifestoCteCte vo = (ManifestoCteCte) ((ContatoTable) table).getObject(row);
                setCidadesDescarregamentoCombo(combo, vo);
                // Only a non-null value is pushed into the new model. For an empty cell the
                // selection stays where the new DefaultComboBoxModel starts it, which is the first
                // city when the list is not empty.
                if (value != null) {
                    combo.getModel().setSelectedItem(value);
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }
    }

    /**
     * Builds the request inline with the "uf" attribute and calls findCidadePorUF. When the row
     * has no unloading UF, the combo keeps its current list: empty at first, or the cities of the
     * last row edited.
     */
    private void setCidadesDescarregamentoCombo(JComboBox combo, ManifestoCteCte vo) throws ExceptionService, Exception {
        if (vo.getUfDescarregamento() != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("uf", vo.getUfDescarregamento());
            List<Cidade> listCidade = (List<Cidade>) CoreServiceFactory.getServiceEndereco().execute(request, "findCidadePorUF");
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }
}

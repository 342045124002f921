/*
 * Builds the eleven column definitions for editing manual CT-e items. State columns get combo-box
 * editors filled once with the full list of federative units. City columns get editors whose
 * choices depend on the row being edited. When a city cell starts editing, its editor reads that
 * row's item from the ContatoTable, looks up the cities of the row's matching state through the
 * address service, and swaps the combo's model before selecting the current value. A state should
 * therefore be set before the city column beside it: with no state chosen, the city combo keeps
 * whatever model it last held.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemCteManualManifestoCteEletronico;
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

public class ItemCteManualManifestoCteColumnModel extends StandardColumnModel {

    /**
     * Shared by the column builders and the inner editors, which log failures here before showing
     * an error dialog.
     */
    private Logger logger = Logger.getLogger(getClass());

    public ItemCteManualManifestoCteColumnModel() {

        // Used only for the Peso Carga column, which is the only column that gets its own field
        // component passed to criaColuna.
        ContatoDoubleTextField campoPeso = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Chave CTe"));
        addColumn(criaColuna(2, 80, true, "Chave CTe Auxiliar"));
        // Each builder fixes its own model index, from 3 to 8. The table model's getValueAt and
        // setValueAt use these same indexes for the origin, destination and unloading states and
        // cities.
        addColumn(getComboUnidadeFederativaOrigem());
        addColumn(getComboCidadeOrigem());
        addColumn(getComboUnidadeFederativaDestino());
        addColumn(getComboCidadeDestino());
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(9, 20, true, "Valor Mercadoria"));
        addColumn(criaColuna(10, 20, true, "Peso Carga", campoPeso));

    }

    /**
     * Loads every federative unit through the DAO once, when the column model is built, so the
     * list stays fixed while the table is in use. If the query throws ExceptionService, an error
     * dialog is shown and the column is returned with no header and no combo editor.
     */
    private TableColumn getComboUnidadeFederativaOrigem() {
        TableColumn coluna = new TableColumn(3);

        try {
            List listUnidadeFederativaOrigem = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());

            coluna.setHeaderValue("UF Origem");
            DefaultComboBoxModel modelo = new DefaultComboBoxModel(listUnidadeFederativaOrigem.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(modelo);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            coluna.setCellEditor(editor);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Origem!");
        }

        return coluna;
    }

    private TableColumn getComboCidadeOrigem() {
        TableColumn coluna = new TableColumn(4);
        // Starts empty because CidadeOrigemEditor replaces the model each time a cell is edited.
        List listCidadeOrigem = new ArrayList();

        coluna.setHeaderValue("Cidade Origem");
        DefaultComboBoxModel modelo = new DefaultComboBoxModel(listCidadeOrigem.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(modelo);

        CidadeOrigemEditor editor = new CidadeOrigemEditor(combo);

        coluna.setCellEditor(editor);

        return coluna;
    }

    /**
     * Fills the combo for each row, since the cities offered depend on the origin state of the
     * item being edited.
     */
    private class CidadeOrigemEditor extends DefaultCellEditor {

        public CidadeOrigemEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The superclass call loads value into the combo first. The model is then replaced, so
            // value has to be selected again against the new list.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

            try {
                // Requires a ContatoTable whose row objects are items. Any failure here, including
                // the city lookup, is caught, logged and shown to the user, and the combo is still
                // returned for editing.
                ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboOrigem(combo, vo);
                combo.getModel().setSelectedItem(value);

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * Filled the same way as the origin column, with its own query and message. Each of the three
     * state columns runs its own query for the full list.
     */
    private TableColumn getComboUnidadeFederativaDestino() {
        TableColumn coluna = new TableColumn(5);

        try {
            List listUnidadeFederativaDestino = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());

            coluna.setHeaderValue("UF Destino");
            DefaultComboBoxModel modelo = new DefaultComboBoxModel(listUnidadeFederativaDestino.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(modelo);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            coluna.setCellEditor(editor);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Destino!");
        }

        return coluna;
    }

    private TableColumn getComboCidadeDestino() {
        TableColumn coluna = new TableColumn(6);
        List listCidadeDestino = new ArrayList();

        coluna.setHeaderValue("Cidade Destino");
        DefaultComboBoxModel modelo = new DefaultComboBoxModel(listCidadeDestino.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(modelo);

        CidadeDestinoEditor editor = new CidadeDestinoEditor(combo);

        coluna.setCellEditor(editor);

        return coluna;
    }

    /**
     * Works like CidadeOrigemEditor but reads the row's destination state.
     */
    private class CidadeDestinoEditor extends DefaultCellEditor {

        public CidadeDestinoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

            try {
                ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboDestino(combo, vo);
                combo.getModel().setSelectedItem(value);

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * With no origin state, the combo is left untouched, so it may still show the cities loaded
     * for a row edited earlier.
     */
    private void setCidadesComboOrigem(JComboBox combo, ItemCteManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        List<Cidade> listCidade;

        if (vo.getUfOrigem() != null) {
            listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfOrigem());

            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }

    private void setCidadesComboDestino(JComboBox combo2, ItemCteManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        List<Cidade> listCidade;

        if (vo.getUfDestino() != null) {
            listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDestino());

            combo2.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }

    /**
     * Sends the state as the uf attribute of a request context to the address service's
     * findCidadePorUF operation and casts the result to a list of cities. Any exception propagates
     * to the calling editor's catch block.
     */
    private List<Cidade> pesquisarCidadePelaUnidadeFederativa(UnidadeFederativa uf) throws Exception {
        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("uf", uf);

        return (List<Cidade>) ServiceFactory.getServiceEndereco().execute(contexto, "findCidadePorUF");
    }

    /**
     * Third state column, at index 7, filled in the same way as the origin and destination
     * columns.
     */
    private TableColumn getComboUfDescarregamento() {

        TableColumn coluna = new TableColumn(7);

        try {
            List listUfDescarregamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());

            coluna.setHeaderValue("UF Descarregamento");
            DefaultComboBoxModel modelo = new DefaultComboBoxModel(listUfDescarregamento.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(modelo);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            coluna.setCellEditor(editor);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }

        return coluna;
    }

    private TableColumn getComboCidadeDescarregamento() {

        TableColumn coluna = new TableColumn(8);
        List listCidadeDescarregamento = new ArrayList();

        coluna.setHeaderValue("Cidade Descarregamento");
        DefaultComboBoxModel modelo = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(modelo);

        CidadeDescarregamentoEditor editor = new CidadeDescarregamentoEditor(combo);

        coluna.setCellEditor(editor);

        return coluna;
    }

    /**
     * Refreshes the combo for each row in the same way, keyed on the row's unloading state.
     */
    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

            try {
                ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboDescarregamento(combo, vo);
                combo.getModel().setSelectedItem(value);

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * Same rule as the origin and destination helpers: a null unloading state leaves the previous
     * model in place.
     */
    private void setCidadesComboDescarregamento(JComboBox combo, ItemCteManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        List<Cidade> listCidade;

        if (vo.getUfDescarregamento() != null) {
            listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDescarregamento());

            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        }
    }

}

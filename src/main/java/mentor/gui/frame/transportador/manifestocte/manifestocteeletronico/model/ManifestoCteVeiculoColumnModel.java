/*
 * Lays out the eight vehicle columns: plate, tare and two capacities as plain columns, combo-box
 * columns for Tipo Rodado, Tipo Carroceria and UF Licenciamento at model indices 4 to 6, and a
 * Principal flag at index 7. Each combo is filled once while the model is constructed, from
 * simpleFindAll over its DAO, so entries added afterwards appear only in a newly built model.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ManifestoCteVeiculoColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(ManifestoCteVeiculoColumnModel.class);

    public ManifestoCteVeiculoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Placa"));
        addColumn(criaColuna(1, 5, true, "Tara"));
        addColumn(criaColuna(2, 5, true, "Cap. Peso (KG)"));
        addColumn(criaColuna(3, 5, true, "Cap. Volumetrica (M3)"));
        addColumn(getComboTipoRodado());
        addColumn(getComboTipoCarroceria());
        addColumn(getComboUfLicenciamento());
        addColumn(criaColuna(7, 5, true, "Principal"));

    }

    /**
     * Builds column 4 with a combo of the entries from the TipoRodadoVeiculo DAO. On
     * ExceptionService, the error is logged and a dialog is shown, and the column is returned with
     * no header value or editor.
     */
    private TableColumn getComboTipoRodado() {
        TableColumn column = new TableColumn(4);
        try {

            List listTipoRodado = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRodadoVeiculo());
            column.setHeaderValue("Tipo Rodado");

            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listTipoRodado.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(comboBox);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipo Rodado!");
        }
        return column;
    }

    /**
     * Builds column 5 the same way from the TipoCarroceriaVeiculo DAO, with the same fallback when
     * the lookup fails.
     */
    private TableColumn getComboTipoCarroceria() {
        TableColumn column = new TableColumn(5);
        try {

            List listTipoCarroceria = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCarroceriaVeiculo());
            column.setHeaderValue("Tipo Carroceria");

            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listTipoCarroceria.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(comboBox);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipo Carroceria!");
        }
        return column;
    }

    /**
     * Builds column 6 from the UnidadeFederativa DAO, the same source the unloading-UF combos in
     * the manifest column models use.
     */
    private TableColumn getComboUfLicenciamento() {
        TableColumn column = new TableColumn(6);
        try {

            List listUfLicenciamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            column.setHeaderValue("UF Licenciamento");

            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUfLicenciamento.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(comboBox);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as UF Licenciamento!");
        }
        return column;
    }

}

/*
 * Builds the nine columns of the producer-note referenced-document table, at indexes 0 to 8, the
 * same indexes DocRefNFProdutorTableModel serves. Most columns come straight from the inherited
 * criaColuna. The document-model column at index 7 is built by its own method so that it gets a
 * combo box editor filled from a database search.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class DocRefNFProdutorCollumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(DocRefNFProdutorCollumnModel.class);

    public DocRefNFProdutorCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Nr.Nota"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 50, true, "Emissor"));
        addColumn(criaColuna(5, 10, true, "UF"));
        addColumn(criaColuna(6, 50, true, "Pesquisar"));
        addColumn(criaColunaModeloDocFiscal());
        addColumn(criaColuna(8, 10, true, "Pesquisar"));
    }

    /**
     * If the search throws ExceptionService, the error is logged and the user sees an info dialog.
     * The column is still returned, just without the combo box editor.
     */
    private TableColumn criaColunaModeloDocFiscal() {
        TableColumn coluna = criaColuna(7, 10, true, "Modelo Documento");
        try {
            // somente os modelos de codigo 01 e 04
            BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getModeloDocFiscalDAO().getVOClass());
            criteria.or().equal("codigo", "01");
            criteria.or().equal("codigo", "04");
            List modelos = Service.executeSearch(criteria);
            // The combo holds the found ModeloDocFiscal objects themselves. A DefaultCellEditor
            // over a combo box yields the selected item, so column 7's setValueAt receives a
            // ModeloDocFiscal. An empty search result leaves the combo with nothing to choose.
            DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel(modelos.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboBoxModel);
            coluna.setCellEditor(new DefaultCellEditor(comboBox));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os modelos de documento fiscal.");
        }
        return coluna;
    }

}

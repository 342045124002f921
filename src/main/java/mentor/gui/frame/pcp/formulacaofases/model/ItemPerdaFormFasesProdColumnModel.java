/*
 * Builds the four columns of the loss-product table: identifier, product name, colour and
 * production type. Only the production type column gets its own editor, a combo filled with every
 * TipoProducao the DAO returns.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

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

import org.apache.log4j.Logger;

/**
 * The loss products of a production phase and the production type each is reported under.
 */
public class ItemPerdaFormFasesProdColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(ItemPerdaFormFasesProdColumnModel.class);

    public ItemPerdaFormFasesProdColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id"));
        addColumn(criaColuna(1, 25, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Cor"));
        TableColumn tipo = criaColuna(3, 20, true, "Tipo Produção");
        try {
            // All production types are fetched once, when the column model is built, so types
            // added later appear only in a column model built after them.
            List tipos = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoProducao());
            tipo.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(tipos.toArray()))));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Produção.");
        }
        // The column is added whether or not the lookup failed; on failure it simply has no combo
        // editor set.
        addColumn(tipo);
    }
}

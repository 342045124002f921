/*
 * Sets up the ten columns of the items table of a technical-sheet model. Each column's model
 * index, 0 to 9, matches a case in the column switches of ItemFichaTecnicaTableModel. Most columns
 * come from the inherited criaColuna. Column 1 gets a text editor built with a length of 200, and
 * columns 4 to 6 get double editors. The type column at index 3 is built separately, with a combo
 * box loaded once from the database when the model is constructed.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * 
 *
 * Esta classe sera utilizada para montar a configuração das colunas da tabela
 * de itens do modelo de ficha técnica
 *
 */
public class ItemFichaTecnicaColumnModel extends StandardColumnModel {

    ModeloFichaTecnicaFrame modeloFichaTecnicaFrame = null;
    private static Logger logger = Logger.getLogger(ItemFichaTecnicaColumnModel.class);

       /**
        * The constructor argument is only stored here, and the columns are added in model-index
        * order.
        */
       public ItemFichaTecnicaColumnModel(ModeloFichaTecnicaFrame modeloFichaTecnicaFrame) {
        this.modeloFichaTecnicaFrame = modeloFichaTecnicaFrame;

        addColumn(criaColuna(0, 10, true, "Sequencia"));
        addColumn(criaColuna(1, 30, true, "Descrição", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
        addColumn(criaColuna(2, 5, true, "Obrigatório?"));
        // Index 3 must be a combo of TipoItemModeloFichaTecnica objects, because the table model's
        // setValueAt casts the edited value to that type.
        addColumn(getTipoItemFichaTecnicaColumn());
        addColumn(criaColuna(4, 10, true, "Valor Mínimo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Valor Maximo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 10, true, "Valor Ideal", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 10, true, "Valor Sugerido"));
        addColumn(criaColuna(8, 10, true, "Perm. valor Fora Min/Max"));
        addColumn(criaColuna(9, 10, true, "Item Compõe Analise"));
    }

    /**
     * The type list is read only once, here, so records added later appear only in a newly built
     * column model.
     */
    private TableColumn getTipoItemFichaTecnicaColumn() {
        ContatoTableColumn coluna = new ContatoTableColumn();
        coluna.setModelIndex(3);
        coluna.setMinWidth(120);
        coluna.setPreferredWidth(120);
        coluna.setHeaderValue("Tipo");
        ContatoComboBox cb = new ContatoComboBox();
        List lista = null;
        try {
            // Loads every record from the item-type DAO, and each one becomes a combo item shown
            // through its own toString.
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoItemModeloFichaTecnica());
        } catch (ExceptionService ex) {
            // On a service failure the error is logged and shown to the user, but the column is
            // still returned with an empty combo, so the table is built anyway.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Item Model Ficha Tecnica.");
        }
        if (lista != null) {
            for (Object o : lista) {
                cb.addItem(o);
            }
        }
        // The editor is a DefaultCellEditor around the combo, so the selected type object itself
        // is passed to the table model's setValueAt for column 3.
        coluna.setCellEditor(new DefaultCellEditor(cb));
        return coluna;
    }
}

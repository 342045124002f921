/*
 * Sets up the two columns of the table of default values for technical-sheet model items: a
 * description column and a value column. The value column's editor and renderer are chosen per
 * row. Each one reads the row's ItemModFichaTecVlrPad, follows it to its item and then to the
 * item's type, and takes that type's clazz as the field class. Date-time handling is switched on
 * when the type's codigo is 8. Editor and renderer repeat the same two rules so that a cell is
 * displayed and edited as the same kind of field.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;

import contato.swing.ContatoTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.DynamicFieldTableEditor;
import mentor.gui.components.table.DynamicFieldTableRenderer;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;

import org.apache.log4j.Logger;

/**
 * 
 *
 * Esta classe sera utilizada para montar a configuração das colunas da tabela
 * de valores padrão dos itens do modelo de ficha técnica
 *
 */
public class ItemFichaTecnicaVlrPadraoColumnModel extends StandardColumnModel {

    ModeloFichaTecnicaFrame modeloFichaTecnicaFrame = null;
    private static Logger logger = Logger.getLogger(ItemFichaTecnicaVlrPadraoColumnModel.class);

       /**
        * Column 0 uses the inherited criaColuna, and column 1 is built by getColunaVlrSugerido
        * with its dynamic editor and renderer.
        */
       public ItemFichaTecnicaVlrPadraoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(getColunaVlrSugerido());
    }

    private TableColumn getColunaVlrSugerido() {
        TableColumn t = criaColuna(1, 10, true, "Valor");
        // The ContatoTextField is handed to DynamicFieldTableEditor as a base component, while the
        // field class for each row comes from getClazz below.
        t.setCellEditor(new DynamicFieldTableEditor(new ContatoTextField()) {
            @Override
            public String getClazz(Object sel) {
                // The selected row must hold a linked item with a type, because both lookups
                // dereference the whole chain.
                ItemModFichaTecVlrPad item = (ItemModFichaTecVlrPad) sel;
                return item.getItemModeloFichaTecnica().getTipoItemFichaTecnica().getClazz();
            }

            @Override
            public boolean useDateTime(Object sel) {
                ItemModFichaTecVlrPad item = (ItemModFichaTecVlrPad) sel;
                // A row whose item type has codigo 8 returns true, so its value is edited with
                // date-time handling. Every other codigo returns false.
                return item.getItemModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo().equals((short) 8);
            }
        });
        // The renderer repeats the editor's clazz and codigo-8 rules so that the displayed value
        // and the edited value agree.
        t.setCellRenderer(new DynamicFieldTableRenderer() {
            @Override
            public String getClazz(Object sel) {
                ItemModFichaTecVlrPad item = (ItemModFichaTecVlrPad) sel;
                return item.getItemModeloFichaTecnica().getTipoItemFichaTecnica().getClazz();
            }

            @Override
            public boolean useDateTime(Object sel) {
                ItemModFichaTecVlrPad item = (ItemModFichaTecVlrPad) sel;
                return item.getItemModeloFichaTecnica().getTipoItemFichaTecnica().getCodigo().equals((short) 8);
            }
        });
        return t;
    }
}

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
 * Loss items of the phase formulation and the kind of production each one is.
 */
public class ItemPerdaFormFasesProdColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(ItemPerdaFormFasesProdColumnModel.class);

    public ItemPerdaFormFasesProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 10, true, "Cor"));
        addColumn(getColunaTipoProducao());
    }

    /**
     * The kind of production is picked among those loaded once, when this column model is built.
     */
    private TableColumn getColunaTipoProducao() {
        TableColumn t = criaColuna(4, 20, true, "Tipo Produção");
        ContatoComboBox c = new ContatoComboBox();
        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoProducaoDAO());
            c.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os tipos de produção.");
        }
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
}

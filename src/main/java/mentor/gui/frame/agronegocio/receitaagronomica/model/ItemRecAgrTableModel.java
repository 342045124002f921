/*
 * Table model for prescription items, where each row is an Object[] holding the Defensivo, the
 * chosen EspecieCulturas or null, and the ItemReceitaAgronomica. Two columns are shown: the
 * product name and the culture name. Choosing a culture looks up the Compendio matching that
 * product and culture. Only when one is found is it set on the item and the culture stored in the
 * row; otherwise an error is shown and the row is left unchanged.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import com.touchcomp.basementor.model.vo.Compendio;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.EspecieCulturas;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class ItemRecAgrTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(ItemRecAgrTableModel.class);

    public ItemRecAgrTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 1, the culture, is editable.
     */
    boolean[] canEdit = new boolean[]{false, true, false};
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((Defensivo) vo[0]).getProduto().getNome();
            case 1:
                // An unset culture shows as an empty string rather than null.
                return (vo[1] != null) ? ((EspecieCulturas) vo[1]).getNome() : "";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] vo = (Object[]) getObjects().get(row);
        switch (column) {
            case 1:
                try {
                    // aValue is the EspecieCulturas picked in the combo filled by
                    // ItemRecAgrCellEditor.
                    Compendio c = findCompendio((Defensivo) vo[0], (EspecieCulturas) aValue);
                    if (c != null) {
                        ItemReceitaAgronomica i = (ItemReceitaAgronomica) vo[2];
                        i.setCompendio(c);
                        // The culture is stored only after the item has its compendium, so a
                        // failed lookup leaves both the item and the displayed culture as they
                        // were.
                        vo[1] = aValue;
                    } else {
                        DialogsHelper.showError("Não foi encontrado nenhum Compêndio para este Produto e esta Cultura.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Compêndio para este defensivo.");
                }
            break;
        }
    }

    /**
     * Both defensivo and especieCultura must match; with several matches the first result returned
     * is taken, and null means nothing was found.
     */
    private Compendio findCompendio(Defensivo defensivo, EspecieCulturas especieCulturas) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getCompendioDAO().getVOClass());
        b.and().equal("defensivo", defensivo);
        b.and().equal("especieCultura", especieCulturas);

        List r = Service.executeSearch(b);
        if ((r != null) && (!r.isEmpty())) {
            return (Compendio) r.get(0);
        }
        return null;
    }
}

/*
 * Shows Cheque objects in five columns: emission date, favorecido, number, value and validity
 * date. The favorecido and validity columns can be edited only while isEditableFavorecido is true,
 * the number can always be edited, and the date and value cannot. Each new number is searched
 * among stored cheques of the same conta and is accepted only if none is found.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Cheque;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ChequeTableModel extends StandardTableModel {

    /**
     * Read on every isCellEditable call, so a change through setIsEditableFavorecido takes effect
     * on the next edit attempt.
     */
    private boolean isEditableFavorecido = true;

    private Logger logger = Logger.getLogger(this.getClass());

    public ChequeTableModel(final List objects) {
        super(objects);

    }

    /**
     * Indexed by column; getColumnClass throws ArrayIndexOutOfBoundsException for any index above
     * 4.
     */
    Class[] types = new Class[]{
            java.util.Date.class,
            java.lang.String.class,
            java.lang.Integer.class,
            java.lang.Double.class,
            java.util.Date.class
    };

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return types[columnIndex];

    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return isEditableFavorecido;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return isEditableFavorecido;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        Cheque vo = (Cheque) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataEmissao();
            case 1:
                return vo.getFavorecido();
            case 2:
                return vo.getNumero();
            case 3:
                return vo.getValor();
            case 4:
                // With no validity date the emission date is shown, so a cheque without
                // dataValidade shows the same date in columns 0 and 4.
                if (vo.getDataValidade() == null)
                    return vo.getDataEmissao();
                else
                    return vo.getDataValidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        try {
            Cheque vo = (Cheque) this.getObjects().get(row);
            switch (column) {
                case 1:
                    vo.setFavorecido((String) aValue);
                    break;
                case 2:
                    // Searches for any stored cheque with the new number in this cheque's conta; a
                    // non-empty result shows an error and leaves the current number in place.
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getChequeDAO().getVOClass());
                    bc.and().equal("numero", (Integer) aValue);
                    bc.and().equal("conta", vo.getConta());
                    List cheques = Service.executeSearch(bc);
                    if (cheques != null && !cheques.isEmpty()) {
                        DialogsHelper.showError("Já existe um cheque cadastrado com esse número para essa Conta.");
                        vo.setNumero(vo.getNumero());
                    } else {
                        vo.setNumero((Integer) aValue);
                    }
                    break;
                case 4:
                    // The edited value is cast to String and parsed with DateUtil.strToDate before
                    // being stored as the validity date.
                    vo.setDataValidade(DateUtil.strToDate((String) aValue));
                    break;
                default:
                    break;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao editar o cheque!");
        }
    }

    public boolean isIsEditableFavorecido() {
        return isEditableFavorecido;
    }

    public void setIsEditableFavorecido(boolean isEditableFavorecido) {
        this.isEditableFavorecido = isEditableFavorecido;
    }
}

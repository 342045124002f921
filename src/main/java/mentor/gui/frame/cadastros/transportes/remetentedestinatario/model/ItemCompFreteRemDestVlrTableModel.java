/*
 * Table model where each row is a ValorTpConjTranspCompFrete. It shows the transport set type, a
 * fixed-value flag, the value, and the linked freight calculation table's identifier and
 * description, plus a button column. The calculation table can be set in two ways that write the
 * same field: typing an identifier in column 3 loads it by primary key, and the button in column 5
 * opens a finder. When the fixed-value flag is 1, both ways are locked.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemCompFreteRemDestVlrTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ItemCompFreteRemDestVlrTableModel.class);

    public ItemCompFreteRemDestVlrTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == 1) {
                    return false;
                } else {
                    return true;
                }
            case 4:
                return false;
            case 5:
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == 1) {
                    return false;
                } else {
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            case 2:
                return Double.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                // Column 5 is typed as a button column, and clicks on it are handled by action
                // below.
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return v.getTipoConjuntoTransportador().getDescricao();
            case 1:
                // A null flag or any value other than 1 shows as unchecked.
                return v.getIsValorFixo() != null && v.getIsValorFixo() == 1;
            case 2:
                return v.getValor();
            case 3:
                // Without a linked table, columns 3 and 4 both show null.
                if (v.getTabelaCalculoFrete() != null) {
                    return v.getTabelaCalculoFrete().getIdentificador();
                }
                return null;
            case 4:
                if (v.getTabelaCalculoFrete() != null) {
                    return v.getTabelaCalculoFrete().getDescricao();
                }
                return null;
            case 5:
                // The button column carries no value of its own.
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(row);
        switch (column) {
            case 1: {
                Boolean fixo = (Boolean) aValue;
                // A null Boolean is treated as false, so the stored flag is always 0 or 1.
                if (fixo != null && fixo) {
                    v.setIsValorFixo((short) 1);
                } else {
                    v.setIsValorFixo((short) 0);
                }
                break;
            }
            case 2:
                // The Double is stored as given, null included.
                v.setValor((Double) aValue);
                break;
            case 3:
                // The typed identifier is resolved into the full table object; a null identifier,
                // or a lookup that fails, sets the link to null.
                v.setTabelaCalculoFrete(getCalculoFrete((Long) aValue));
        }
    }

    /**
     * Returns null at once for a null id, without querying. On ExceptionService it logs, shows an
     * error dialog and also returns null, so callers never see the exception.
     */
    private TabelaCalculoFrete getCalculoFrete(Long id) {
        if (id != null) {
            try {
                return (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), id);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar o calculo de frete.");
            }
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(row);
        v.setTabelaCalculoFrete((TabelaCalculoFrete) FinderFrame.findOne(
                CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete()));
    }
}

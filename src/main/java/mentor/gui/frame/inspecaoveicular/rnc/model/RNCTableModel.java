/*
 * Table model for non-conformity items, where each row is an ItemRnc edited in place. Columns 0 to
 * 2 hold EvidenciaObjetiva values for group, element and objective evidence. These are chosen
 * through the combo editors that the column model installs. Columns 3 and 4 are text for
 * complement and disposition. setValueAt writes straight into the row object, so edits change the
 * ItemRnc held in the list.
 */
package mentor.gui.frame.inspecaoveicular.rnc.model;

import com.touchcomp.basementor.model.vo.EvidenciaObjetiva;
import com.touchcomp.basementor.model.vo.ItemRnc;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class RNCTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public RNCTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 to 2 report ContatoComboBox although their values are EvidenciaObjetiva; their
     * editors are set on the columns by the column model.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return ContatoComboBox.class;
            }
            case 1: {
                return ContatoComboBox.class;
            }
            case 2: {
                return ContatoComboBox.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 2 return the stored objects as they are, including null, and the combo
        // editors preselect that value.
        ItemRnc vo = (ItemRnc) super.getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getGrupo();
            }
            case 1: {
                return vo.getElemento();
            }
            case 2: {
                return vo.getEvidenciaObjetiva();
            }
            // Null text is shown as an empty string, so the cell renders blank.
            case 3: {
                if (vo.getComplemento()
                        != null) {
                    return vo.getComplemento();
                }

                return ("");
            }
            case 4: {
                if (vo.getDisposicao()
                        != null) {
                    return vo.getDisposicao();
                }

                return ("");
            }
        }
        return null;
    }

    /**
     * Each column expects its own value type: columns 0 to 2 need EvidenciaObjetiva and columns 3
     * and 4 need String, or the cast throws. Indexes above 4 are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = super.getObjects().get(row);
        ItemRnc vo = (ItemRnc) obj;
        switch (column) {
            case 0: {
                // Nothing here clears the element or evidence when the group changes; the
                // dependent editors only reload their lists the next time they open.
                vo.setGrupo((EvidenciaObjetiva) aValue);
                break;
            }
            case 1: {
                vo.setElemento((EvidenciaObjetiva) aValue);
                break;
            }
            case 2: {
                vo.setEvidenciaObjetiva((EvidenciaObjetiva) aValue);
                break;
            }
            case 3: {
                vo.setComplemento((String) aValue);
                break;
            }
            case 4: {
                vo.setDisposicao((String) aValue);
                break;
            }

        }
    }

    /**
     * Columns 0 to 3 are always editable. Column 4 opens only once the item's RNC has a
     * reinspection date, so an item whose RNC has no dataReinspecao shows its disposition
     * read-only. Column 4 also requires the item to have an RNC.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object obj = super.getObjects().get(rowIndex);
        ItemRnc vo = (ItemRnc) obj;
        switch (columnIndex) {
            case 0: {
                return true;
            }
            case 1: {
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                return true;
            }
            case 4: {
                if (vo.getRnc().getDataReinspecao() != null) {
                    return true;
                } else {
                    return false;
                }

            }
        }
        // Any index above 4 is not editable.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }
}

/*
 * Table model for the product-group rows of a base price table, reading and writing cells on a
 * TabelaPrecoBaseGrupoProdutos stored under the "item" key of each row's HashMap. Columns 0 to 4
 * show group data reached through the group and its characteristic and cannot be edited. Columns 5
 * to 12 are editable and map onto the entry's cost, percentage, price, commission, bonus and
 * active fields. Edits go straight to the entry object, and only the minimum and maximum
 * percentages get range checks.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class GrupoProdutoTabBaseTableModel extends StandardTableModel {

    public GrupoProdutoTabBaseTableModel(List objects) {
        super(objects);
    }
    /**
     * Editability by column number: the first five identifying columns are locked, and the rest
     * can be typed into.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, true, true, true, true, true, true, true, true
    };
    /**
     * Value class by column number, returned by getColumnClass so the table can pick renderers and
     * editors; the last column is Boolean for the active flag.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is a map whose "item" key holds the price entry shown in the cells.
        HashMap linha = (HashMap) getObject(rowIndex);
        TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) linha.get("item");
        switch (columnIndex) {
            case 0:
                return vo.getGrupoProdutos().getIdentificador();
            case 1:
                return vo.getGrupoProdutos().getDescricao();
            case 2:
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().toString();
            case 3:
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().toString();
            case 4:
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().getNome();
            case 5:
                // A missing cost is replaced by 0.0 on the entry itself, so displaying the cell
                // also changes the stored object.
                if (vo.getValorCusto() == null) {
                    vo.setValorCusto(0.0);
                }
                return vo.getValorCusto();
            case 6:
                return vo.getPercMinimo();
            case 7:
                return vo.getPercMaximo();
            case 8:
                return vo.getMargemLucro();
            case 9:
                return vo.getValorVenda();
            case 10:
                return vo.getPercComissaoPadrao();
            case 11:
                return vo.getPercBonusRep();
            case 12:
                // The active flag is stored as a short: only 1 shows as true, and null or any
                // other value shows as false.
                return (vo.getAtivo() != null) ? (vo.getAtivo() == 1) : false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap linha = (HashMap) getObject(row);
        TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) linha.get("item");
        switch (column) {
            // Cost, margin, sale price, commission and bonus are stored as given, with no
            // recalculation of related fields.
            case 5: {
                vo.setValorCusto((Double) aValue);
                break;
            }
            case 6: {
                // A null value is ignored and leaves the stored minimum unchanged; values from 0
                // up to but not including 100 are stored, e.g. 99.9 is kept while 100 shows an
                // error and is dropped.
                if ((Double) aValue != null) {
                    if ((Double) aValue < 0 || (Double) aValue >= 100) {
                        DialogsHelper.showError("Percentual de preço mínimo deve ser maior que 0 e menor que 100.");
                    } else {
                        vo.setPercMinimo((Double) aValue);
                    }
                }
                break;
            }
            case 7: {
                if ((Double) aValue != null) {
                    // Negative maximum percentages are rejected with an error; there is no upper
                    // bound, so 150 is stored.
                    if ((Double) aValue < 0) {
                        DialogsHelper.showError("Percentual de preço máximo deve ser maior que 0.");
                    } else {
                        vo.setPercMaximo((Double) aValue);
                    }
                }
                break;
            }
            case 8: {
                vo.setMargemLucro((Double) aValue);
                break;
            }
            case 9: {
                vo.setValorVenda((Double) aValue);
                break;
            }
            case 10: {
                vo.setPercComissaoPadrao((Double) aValue);
                break;
            }
            case 11: {
                vo.setPercBonusRep((Double) aValue);
                break;
            }
            case 12: {
                // Writes 1 for a ticked cell, and 0 for an unticked or null one.
                vo.setAtivo((aValue != null) ? ((Boolean) aValue) ? (short) 1 : (short) 0 : (short) 0);
                break;
            }
        }
    }
}

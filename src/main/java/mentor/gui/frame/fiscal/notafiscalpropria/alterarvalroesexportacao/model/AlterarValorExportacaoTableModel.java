/*
 * Exposes each ItemNotaFiscalPropria in the row list as nine columns: item number, product id,
 * name and unit, quantity, unit value, tax unit, tax quantity and tax unit value. Only the tax
 * unit can be edited. Setting it recalculates the tax quantity and tax unit value from the
 * product's unit conversions and writes the results straight into the item.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.ContatoFormatUtil;

import org.apache.log4j.Logger;

public class AlterarValorExportacaoTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public AlterarValorExportacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return ContatoComboBox.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Only column 6 returns true, which is why setValueAt handles that index alone; writes to any
     * other column are ignored.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 1 to 3 read through the item's product, while the rest read the item's own
        // fields.
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroItem();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getUnidadeMedidaTrib();
            case 7:
                return vo.getQuantidadeTotalTrib();
            case 8:
                return vo.getValorUnitarioTrib();
            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 6:
                vo.setUnidadeMedidaTrib((UnidadeMedida) aValue);
                recalularValores(vo);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the first of the product's conversion entries whose unit equals the chosen tax
     * unit. For example, quantity 10, unit value 6.0 and factor 12 give tax quantity 120.0 and tax
     * unit value (6.0 / 120.0) * 10 = 0.5, so both pairs give the same total of 60. The matched
     * unit and its factor are also copied onto the item.
     */
    private void recalularValores(ItemNotaFiscalPropria vo) {
        if (vo.getUnidadeMedidaTrib() != null) {
            ItemUnidadeMedida i = null;
            for (ItemUnidadeMedida ii : vo.getProduto().getItemUnidadeMedida()) {
                if (vo.getUnidadeMedidaTrib().equals(ii.getUnidadeMedida())) {
                    i = ii;
                    break;
                }
            }
            // If no entry matches, the new tax unit stays set but the tax quantity and value keep
            // their previous numbers.
            if (i != null) {
                Double qtdeTrib = ContatoFormatUtil.arrredondarNumero((vo.getQuantidadeTotal() * i.getFatorConversao()), 4);
                // Computed from the tax quantity after it has already been rounded to 4 places,
                // then rounded to 6.
                Double valorTrib = ContatoFormatUtil.arrredondarNumero(((vo.getValorUnitario() / qtdeTrib) * vo.getQuantidadeTotal()), 6);
                vo.setQuantidadeTotalTrib(qtdeTrib);
                vo.setValorUnitarioTrib(valorTrib);
                vo.setUnidadeMedida(i.getUnidadeMedida());
                vo.setFatorConversao(i.getFatorConversao());
            }
        } else {
            // Clearing the tax unit zeroes both tax figures.
            vo.setQuantidadeTotalTrib(0.0);
            vo.setValorUnitarioTrib(0.0);
        }
    }
}

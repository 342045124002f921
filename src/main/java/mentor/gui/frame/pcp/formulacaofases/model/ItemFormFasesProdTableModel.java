/*
 * Table model for the consumed products of a phase formulation. Each row is an
 * ItemFormFasesProdutivas, read by getValueAt and written back by setValueAt. Columns 0 to 4 come
 * from the row's product and colour and are read only, while every column from 5 on is editable.
 * It also serves as the button column's listener, whose action sets the row's quantity and redraws
 * the table.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

/**
 * The products a production phase consumes, in the columns of ItemFormFasesProdColumnModel:
 * product, colour and unit, then the typed dimensions, quantities, requisition nature and own
 * production flag. The Converter button computes the quantity with the product's dynamic
 * expression converter, or asks for it.
 */
public class ItemFormFasesProdTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemFormFasesProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 10 reports the button column class; column 11, which holds a NaturezaRequisicao,
        // falls through to String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return Double.class;
            case 10:
                return ContatoButtonColumn.class;
            case 12:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 5 to 12 are editable, the button column included; columns 0 to 4 are read only.
        return columnIndex >= 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemFormFasesProdutivas vo = (ItemFormFasesProdutivas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getGradeCor().getCor().getNome();
            case 4:
                // A product without a unit shows an empty cell.
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() != null
                        ? vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 5:
                return vo.getComprimento();
            case 6:
                return vo.getLargura();
            case 7:
                return vo.getAltura();
            case 8:
                return vo.getQuantidade();
            case 9:
                return vo.getQuantidadeRef();
            // Column 10, the button, has no case and gets null from the default.
            case 11:
                return vo.getNaturezaRequisicao();
            case 12:
                // The short flag maps to a checkbox: only 1 is true, while null and 0 are false.
                return vo.getProducaoPropria() != null && vo.getProducaoPropria() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemFormFasesProdutivas vo = (ItemFormFasesProdutivas) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // Values are cast straight to Double and stored as given, so a null value is
                // stored as null.
                vo.setComprimento((Double) aValue);
                break;
            case 6:
                vo.setLargura((Double) aValue);
                break;
            case 7:
                vo.setAltura((Double) aValue);
                break;
            case 8:
                vo.setQuantidade((Double) aValue);
                break;
            case 9:
                vo.setQuantidadeRef((Double) aValue);
                break;
            case 11:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 12:
                // Ticked becomes 1, unticked or null becomes 0, which column 12 reads back as true
                // and false.
                vo.setProducaoPropria(aValue != null && (Boolean) aValue ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) getObject(row);
        // A row with no object is ignored.
        if (item == null) {
            return;
        }
        // Both branches overwrite the row's quantity with whatever the converter returns.
        if (item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            item.setQuantidade(ConversorExpressoesPanelFrame.getValue(item, item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico()));
        } else {
            item.setQuantidade(ConversorExpressoesPanelFrame.showDialog(item));
        }
        // The whole table is redrawn because the quantity changed outside setValueAt.
        fireTableDataChanged();
    }
}

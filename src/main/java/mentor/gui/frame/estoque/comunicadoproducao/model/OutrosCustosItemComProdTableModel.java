/*
 * Table model over ItemComProdOutrosCustos rows. For each cost it shows the id, a text summary of
 * its origin document (own invoice, third-party invoice or RPS), the description and the value.
 * Each origin column is built only when that origin link is set, and is null otherwise.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class OutrosCustosItemComProdTableModel extends StandardTableModel {

    public OutrosCustosItemComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            default:
                return null;
        }
    }

    /**
     * Every cell reports as non-editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ItemComProdOutrosCustos vo = (ItemComProdOutrosCustos) getObject(row);

        switch (column) {
            case 3:
                vo.setDescricao((String) aValue);
                break;
            case 4:
                vo.setValor((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
       ItemComProdOutrosCustos  vo = (ItemComProdOutrosCustos) getObject(rowIndex);
        // A null row yields null in every column.
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    return vo.getIdentificador();
                case 1:
                    // The summary is number, issue date formatted by DateUtil.dateToStr, and the
                    // note's natureza de operação, each followed by a slash. Example: note 150
                    // with formatted date D and operation N gives "150/D/N/". The operation object
                    // is concatenated, so its toString text appears.
                    return vo.getGradeItemNFPropriaOrigem() != null ? vo.getGradeItemNFPropriaOrigem().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota() + "/" + DateUtil.dateToStr(vo.getGradeItemNFPropriaOrigem().getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEmissaoNota()) + "/" + vo.getGradeItemNFPropriaOrigem().getItemNotaFiscalPropria().getNotaFiscalPropria().getNaturezaOperacao() + "/" : null;
                case 2:
                    // Third-party notes use the entry date instead of the issue date, and take the
                    // natureza de operação from the item rather than from the note.
                    return vo.getGradeItemNFTerceirosOrigem() != null ? vo.getGradeItemNFTerceirosOrigem().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota() + "/" + DateUtil.dateToStr(vo.getGradeItemNFTerceirosOrigem().getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada()) + "/" + vo.getGradeItemNFTerceirosOrigem().getItemNotaTerceiros().getNaturezaOperacao() + "/" : null;
                case 3:
                    // Built from getNumeroNFse, the formatted emission date and the string form of
                    // getServicoRPS, in the same slash-terminated pattern.
                    return vo.getRpsOrigem() != null ? vo.getRpsOrigem().getNumeroNFse() + "/" + DateUtil.dateToStr(vo.getRpsOrigem().getDataEmissao()) + "/" + vo.getRpsOrigem().getServicoRPS() + "/" : null;
                // Description and value use indices 5 and 6 to match the column model's indices.
                case 5:
                    return vo.getDescricao();
                case 6:
                    return vo.getValor();
                default:
                    return null;
            }
        } else {
            return null;
        }
    }
}

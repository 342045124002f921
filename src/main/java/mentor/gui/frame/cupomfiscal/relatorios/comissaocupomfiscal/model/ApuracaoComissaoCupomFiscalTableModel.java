/*
 * Table model for the commission grid, where each row is an ItemApuracaoComissaoCupomFiscal.
 * getValueAt derives the display values from the item, and setValueAt writes edits back to it.
 * Only the commission amount and the generate-title checkbox can be edited. Ticking the box asks
 * AuxApuracaoComissaoCupomFiscal for a payment title, using the item's representative, commission,
 * the parent calculation's date range and the financial options in StaticObjects. Unticking the
 * box drops the title, and the checkbox state itself comes only from whether a title is present.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.AuxApuracaoComissaoCupomFiscal;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ApuracaoComissaoCupomFiscalTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ApuracaoComissaoCupomFiscalTableModel.class);

    /**
     * Indexed by column; only column 4 (commission value) and column 6 (generate title) accept
     * edits.
     */
    private Boolean[] editable = new Boolean[]  {false, false, false, false, true , false, true };
    /**
     * Column types let the table pick renderers and editors, such as a checkbox for the Boolean in
     * column 6.
     */
    private Class[] columnClass = new Class[]   {Long.class, String.class, Double.class, Double.class, Double.class, Long.class, Boolean.class};


    public ApuracaoComissaoCupomFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed to match the length of the editable and columnClass arrays, so every index they
        // are read with stays in range.
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal = (ItemApuracaoComissaoCupomFiscal) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // A row without a representative shows an empty id instead of failing.
                return (itemApuracaoComissaoCupomFiscal.getRepresentante() != null ?
                        itemApuracaoComissaoCupomFiscal.getRepresentante().getIdentificador() : null);

            case 1:
                // The representative name comes from the item's toString, passed through
                // ToolString.corrigeNome.
                return ToolString.corrigeNome(itemApuracaoComissaoCupomFiscal.toString());

            case 2:
                return itemApuracaoComissaoCupomFiscal.getTotalVendasPeriodo();

            case 3:
                return itemApuracaoComissaoCupomFiscal.getPercComissao();

            case 4:
                return itemApuracaoComissaoCupomFiscal.getValorComissao();

            case 5:
                return (itemApuracaoComissaoCupomFiscal.getTituloPagamento() != null ?
                        itemApuracaoComissaoCupomFiscal.getTituloPagamento().getIdentificador() : null);

            case 6:
                // The checkbox is not stored separately: it is checked exactly when a title is
                // attached to the item.
                return (itemApuracaoComissaoCupomFiscal.getTituloPagamento() != null ? Boolean.TRUE : Boolean.FALSE);

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal = (ItemApuracaoComissaoCupomFiscal) getObjects().get(row);

        switch (column) {
            case 4:
                // After a new commission value is set, an existing title is rebuilt so its amount
                // follows the edit; rows without a title are left untitled.
                itemApuracaoComissaoCupomFiscal.setValorComissao((Double) aValue);
                // se ja tiver titulo gerado já atualiza
                if (itemApuracaoComissaoCupomFiscal.getTituloPagamento() != null) {
                    setTituloItemApuracaoComissaoCupomFiscal(itemApuracaoComissaoCupomFiscal, true);
                }
                break;

            case 6:
                // Unticking clears the title; ticking builds a new one even if one already exists.
                setTituloItemApuracaoComissaoCupomFiscal(itemApuracaoComissaoCupomFiscal, (Boolean) aValue);
                break;
        }
    }

    private void setTituloItemApuracaoComissaoCupomFiscal(ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal, Boolean generate) {
        if (generate) {
            itemApuracaoComissaoCupomFiscal.setTituloPagamento(generateTitulo(itemApuracaoComissaoCupomFiscal));
        } else {
            itemApuracaoComissaoCupomFiscal.setTituloPagamento(null);
        }
    }

    /**
     * If the service fails, the error is logged and shown, and null is returned, so the row's
     * title stays empty and its checkbox reads unchecked.
     */
    private Titulo generateTitulo(ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal) {
        try {
            return AuxApuracaoComissaoCupomFiscal.gerarTituloRepresentanteApuracaoCupomFiscal(itemApuracaoComissaoCupomFiscal.getRepresentante(), itemApuracaoComissaoCupomFiscal.getValorComissao(),
                    itemApuracaoComissaoCupomFiscal.getApuracaoComissaoCupomFiscal().getDataInicial(), itemApuracaoComissaoCupomFiscal.getApuracaoComissaoCupomFiscal().getDataFinal(),
                    StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro(), StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar titulo para o representante!");
            return null;
        }
    }
}

/*
 * Extends the grade table with a fifth, read-only column. Columns 0 to 3 and editability are
 * inherited, so only the quantity stays editable. The stock is fetched lazily through
 * SaldoEstoqueUtilities the first time a cell is painted, then kept in a map keyed by the row's
 * grade colour. setDataMovimentacao is the only way to change the date, and it also drops the
 * cache and repaints, so every stock is read again for the new date.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The grades of a quotation item with, beside the quantity asked, each grade's stock in the logged
 * company on the movement date (column 4). Stocks are read once per grade and date.
 */
public class GradeItemCotVendasEstTableModel extends GradeItemCotVendasTableModel {

    private static final Logger logger = Logger.getLogger(GradeItemCotVendasEstTableModel.class);
    /**
     * Keyed by the object getGradeCor returns, so rows with an equal grade colour share one
     * lookup. computeIfAbsent records nothing when the lookup returns null, so a failed lookup is
     * attempted again on the next read of that cell.
     */
    private final HashMap<Object, Double> saldos = new HashMap<>();
    /**
     * Null means the current date is used, taken anew at each lookup.
     */
    private Date dataMovimentacao;

    public GradeItemCotVendasEstTableModel(List objects, Date dataMovimentacao) {
        super(objects);
        this.dataMovimentacao = dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        // Cached balances belong to the old date, so they must be dropped before the table is told
        // to re-read.
        saldos.clear();
        fireTableDataChanged();
    }

    @Override
    public int getColumnCount() {
        // The parent's four columns plus the stock at index 4.
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 4 ? Double.class : super.getColumnClass(columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 3, including the editable quantity, come unchanged from
        // GradeItemCotVendasTableModel.
        if (columnIndex < 4) {
            return super.getValueAt(rowIndex, columnIndex);
        }
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        // The lookup runs only on a cache miss. It reads the grade-level balance, quantity only,
        // of the logged company, on dataMovimentacao or today.
        return saldos.computeIfAbsent(vo.getGradeCor(), g -> {
            try {
                return SaldoEstoqueUtilities.findSaldoGradeCorBasico(vo.getGradeCor().getProdutoGrade().getProduto(), vo.getGradeCor(),
                        dataMovimentacao != null ? dataMovimentacao : new Date(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null).getQuantidade();
            } catch (ExceptionService ex) {
                // The error is only logged. The cell shows empty, and nothing is cached for it.
                logger.error(ex.getMessage(), ex);
                return null;
            }
        });
    }
}

package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Grades of the quotation item with their stock at the movement date; the quantity is column 3, as in GradeItemCotVendasTableModel.
 */
public class GradeItemCotVendasEstTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, true, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class};
    private static final Logger logger = Logger.getLogger(GradeItemCotVendasEstTableModel.class);
    private Date dataMovimentacao;
    /**
     * Balances by grade, kept until the movement date changes.
     */
    private HashMap saldos = new HashMap();

    public GradeItemCotVendasEstTableModel(List objects) {
        super(objects);
    }

    public GradeItemCotVendasEstTableModel(List objects, Date dataMovimentacao) {
        super(objects);
        this.dataMovimentacao = dataMovimentacao;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                return vo.getGradeCor().getCodigoBarras();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getQuantidade();
            case 4:
                return getSaldo(vo.getGradeCor());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        saldos.clear();
    }

    /**
     * The grade's stock for the logged company at the movement date; 0 when it cannot be read.
     */
    private Double getSaldo(GradeCor gradeCor) {
        Double saldo = (Double) saldos.get(gradeCor);
        if (saldo == null) {
            try {
                SaldoEstoqueGeralBasico s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(gradeCor.getProdutoGrade().getProduto(), gradeCor,
                        dataMovimentacao != null ? dataMovimentacao : new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
                saldo = s != null && s.getQuantidade() != null ? s.getQuantidade() : 0.0;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return 0.0;
            }
            saldos.put(gradeCor, saldo);
        }
        return saldo;
    }
}

package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Grades of a consumption item: colour, lot, its dates, the balance of the lot in the stock
 * centre at the movement date, and the quantity. Only the lot and the quantity are edited.
 */
public class GradeItemConsumoAtivoTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(GradeItemConsumoAtivoTableModel.class);
    private Produto produto;
    private Date dataMovimentacao;
    private CentroEstoque centroEstoque;
    private Requisicao requisicao;
    /**
     * Balances by grade and lot, kept until clearSaldos.
     */
    private HashMap saldos = new HashMap();

    public GradeItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * The requisition the consumption already made: its quantities have left the stock, so they
     * count again in the balance shown.
     */
    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The lot of a product with a single lot is not chosen.
                return !(g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1);
            case 5:
                return true;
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
                return Object.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo vo = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 5:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo vo = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getCor().getNome();
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getDataFabricacao() : null;
            case 3:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getDataValidade() : null;
            case 4:
                return getSaldo(vo);
            case 5:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    /**
     * Forgets the product, date and stock centre of the item shown.
     */
    public void clearObjectsItem() {
        this.produto = null;
        this.dataMovimentacao = null;
        this.centroEstoque = null;
        this.requisicao = null;
    }

    /**
     * The lot's balance, looked up once per grade and lot; 0 with no lot.
     */
    private Double getSaldo(GradeItemConsumoAtivo vo) {
        LoteFabricacao lote = vo.getLoteFabricacao();
        GradeCor gradeCor = vo.getGradeCor();
        if (lote == null || lote.getIdentificador() == null) {
            return 0.0;
        }
        String chave = gradeCor.getIdentificador() + "-" + lote.getIdentificador();
        Double saldo = (Double) saldos.get(chave);
        if (saldo == null) {
            try {
                Produto prod = produto != null ? produto : gradeCor.getProdutoGrade().getProduto();
                SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(prod, gradeCor, dataMovimentacao, lote, centroEstoque,
                        StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9,
                        centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros().shortValue() : (short) 1, null);
                saldo = s != null && s.getQuantidade() != null ? s.getQuantidade() : 0.0;
                if (requisicao != null && vo.getIdentificador() != null && vo.getQuantidade() != null) {
                    saldo += vo.getQuantidade();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
                return 0.0;
            }
            saldos.put(chave, saldo);
        }
        return saldo;
    }

    /**
     * Balances are fetched again after the product, date or stock centre change.
     */
    public void clearSaldos() {
        this.saldos.clear();
    }
}

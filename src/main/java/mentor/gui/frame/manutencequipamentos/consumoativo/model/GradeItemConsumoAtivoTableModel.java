/*
 * Table model holding the grades of one consumption item. Product, movement date, centre and
 * requisition are set from outside before the rows are painted. The date, centre and requisition
 * setters empty the balance cache, while setProduto does not. Column 4 asks getSaldo, which looks
 * up each grade-and-lot balance once, adds the requisition's own quantity and caches the sum under
 * a text key. Edits reach only the lot and the quantity.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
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
 * The grades of an item of an asset consumption: colour, lot, its dates, the balance of the lot in
 * the stock centre on the movement date and the quantity consumed. When the consumption already
 * has its requisition, what that requisition took from the lot is added back to the balance, so an
 * item being edited can keep its quantity.
 */
public class GradeItemConsumoAtivoTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(GradeItemConsumoAtivoTableModel.class);
    /**
     * Null falls back to the product of each row's grade in getSaldo.
     */
    private Produto produto;
    private Date dataMovimentacao;
    private CentroEstoque centroEstoque;
    private Requisicao requisicao;
    /**
     * Cache of balances keyed by "gradeId-lotId", filled lazily while painting.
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
        clearSaldos();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        clearSaldos();
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
        clearSaldos();
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 0 and 1 are String, 2 and 3 Date, 4 and 5 Double.
        switch (columnIndex) {
            case 0:
            case 1:
                return String.class;
            case 2:
            case 3:
                return Date.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The lot can be changed unless the product is flagged single-lot (value 1); null
                // or any other value leaves it editable.
                return g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null
                        || g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1;
            case 5:
                return true;
            default:
                return false;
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
                return getSaldo(vo.getGradeCor(), vo.getLoteFabricacao());
            case 5:
                // A null quantity is set to zero while being read, so displaying a row changes the
                // grade object.
                if (vo.getQuantidade() == null) {
                    vo.setQuantidade(0d);
                }
                return vo.getQuantidade();
            default:
                return null;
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
                // Clearing the cell stores zero, not null.
                vo.setQuantidade(aValue != null ? (Double) aValue : 0d);
                break;
            default:
                break;
        }
    }

    private Double getSaldo(GradeCor gradeCor, LoteFabricacao lote) {
        // Without a lot, or with one not yet saved, the balance is zero; nothing is looked up or
        // cached.
        if (lote == null || lote.getIdentificador() == null) {
            return 0.0;
        }
        // For grade 12 and lot 7 the key is "12-7".
        String chave = gradeCor.getIdentificador() + "-" + lote.getIdentificador();
        Double saldo = (Double) saldos.get(chave);
        if (saldo == null) {
            try {
                SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto != null ? produto : gradeCor.getProdutoGrade().getProduto(), gradeCor,
                        dataMovimentacao, lote, centroEstoque, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.value,
                        centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.value, null);
                // A missing balance counts as zero; the requisition's own quantity is added, so a
                // stock balance of 3 with 2 already taken by this requisition shows 5.
                saldo = (s != null && s.getQuantidade() != null ? s.getQuantidade() : 0.0) + getQuantidadeRequisicao(gradeCor, lote);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // Zero is cached on failure so the error appears once, not on every repaint, until
                // the cache is cleared.
                saldos.put(chave, 0.0);
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
                return 0.0;
            }
            saldos.put(chave, saldo);
        }
        return saldo;
    }

    /**
     * Adds up, across every item of the requisition, the grades matching both this grade and this
     * lot; grades without a quantity are skipped, and no requisition gives zero.
     */
    private double getQuantidadeRequisicao(GradeCor gradeCor, LoteFabricacao lote) {
        double quantidade = 0;
        if (requisicao != null && requisicao.getItensRequisicao() != null) {
            for (ItemRequisicao item : requisicao.getItensRequisicao()) {
                for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                    if (gradeCor.equals(g.getGradeCor()) && lote.equals(g.getLoteFabricacao()) && g.getQuantidade() != null) {
                        quantidade += g.getQuantidade();
                    }
                }
            }
        }
        return quantidade;
    }

    /**
     * Balances are looked up again on the next repaint.
     */
    public void clearSaldos() {
        saldos.clear();
    }

    /**
     * Forgets the product, date, centre and requisition of the item shown.
     */
    public void clearObjectsItem() {
        produto = null;
        dataMovimentacao = null;
        centroEstoque = null;
        requisicao = null;
        clearSaldos();
    }

    /**
     * Empties the rows and forgets the item's data.
     */
    public void clearObjects() {
        clear();
        clearObjectsItem();
    }
}

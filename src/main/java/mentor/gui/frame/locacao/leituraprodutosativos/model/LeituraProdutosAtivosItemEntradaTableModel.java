/*
 * Adapts a list of LeituraProdutosAtivosItemEntrada rows to the incoming-reading grid, reading and
 * writing cells directly on each row object. Origin stock (column 5) is loaded lazily: getValueAt
 * calls getSaldo, which asks SaldoEstoqueUtilities for the lot's balance at dataMovimentacao in
 * this model's centroEstoque. The result is cached in the row's quantidadeEstoque. Changing the
 * lot clears that cache and refreshes the grid, so the next render fetches again. The informed
 * quantity (column 8) is checked against the row's maximum capacity, as configured by the capacity
 * warning option. The caller should set centroEstoque and the date before the grid is shown,
 * because changing them later does not clear stock values that are already cached.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemEntrada;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoComboBox;

import java.util.Date;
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

public class LeituraProdutosAtivosItemEntradaTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(LeituraProdutosAtivosItemEntradaTableModel.class);
    /**
     * The constructor always overwrites this default with its dataMovi argument, so this value is
     * never the one used for balance lookups.
     */
    private java.util.Date dataMovimentacao = new Date();
    /**
     * Stock point used in every balance lookup, not the row's own stock point. When it is null,
     * the lookup gets null and a proprietary/third-party flag of 1.
     */
    private CentroEstoque centroEstoque;
    /**
     * Set once the balance error dialog has been shown, so repaints do not reopen it.
     */
    private boolean erroSaldoExibido = false;

    public LeituraProdutosAtivosItemEntradaTableModel(List objects, Date dataMovi) {
        super(objects);
        this.dataMovimentacao = dataMovi;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        LeituraProdutosAtivosItemEntrada vo = (LeituraProdutosAtivosItemEntrada) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                // Products whose loteUnico flag is 1 have a fixed lot, so the lot column is locked
                // for them. A null flag leaves it editable.
                if (vo.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && vo.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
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
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LeituraProdutosAtivosItemEntrada vo = (LeituraProdutosAtivosItemEntrada) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroEstoque().getIdentificador();
            case 1:
                return vo.getCentroEstoque();
            case 2:
                return vo.getGradeCor();
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidadeMaxima();
            case 5:
                // Reading the origin stock cell starts the lazy balance lookup, so the first
                // render of each row can call the stock service from within painting.
                getSaldo(vo);
                return vo.getQuantidadeEstoque();
            case 6:
                return vo.getQuantidadeEstoqueAtivo();
            case 7:
                return vo.getQuantidadeConsumida();
            case 8:
                return vo.getQuantidadeInformada();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        LeituraProdutosAtivosItemEntrada vo = (LeituraProdutosAtivosItemEntrada) obj;
        switch (column) {
            case 3:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                // This repaints the grid after a lot change. The origin stock is fetched only
                // while quantidadeEstoque is null, so it is cleared here to load the new lot's
                // balance.
                vo.setQuantidadeEstoque(null);
                refresh();
                break;
            case 8:
                // The new quantity plus the stock already in the asset must not exceed the
                // maximum, unless the maximum is zero or negative. Example: active stock 4 and
                // maximum 10, so input 6 passes (10) and input 7 fails (11).
                boolean condicao = (aValue != null && ((Double) aValue + vo.getQuantidadeEstoqueAtivo() <= vo.getQuantidadeMaxima()) || vo.getQuantidadeMaxima() <= 0);
                // Option 0 rejects an input that fails the capacity check: an error dialog is
                // shown and the informed quantity becomes 0.0.
                if (StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() != null && StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() == 0) {
                    if (condicao) {
                        vo.setQuantidadeInformada((Double) aValue);
                    } else {
                        DialogsHelper.showError("Quantidade informada excede a Quantidade Maxima permitida.");
                        vo.setQuantidadeInformada(0.0);
                    }
                } else if (StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() != null && StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() == 1) {
                    if (condicao) {
                        vo.setQuantidadeInformada((Double) aValue);
                    } else {
                        DialogsHelper.showError("Quantidade informada excede a Quantidade Maxima permitida.");
                        vo.setQuantidadeInformada((Double) aValue);
                    }
                } else {
                    vo.setQuantidadeInformada((Double) aValue);
                }
                break;
        }
    }

    private void getSaldo(LeituraProdutosAtivosItemEntrada leitura) {
        try {
            // Without a lot or grade/colour there is nothing to look up, so the stock cell stays
            // as it is.
            if (leitura.getLoteFabricacao() == null || leitura.getGradeCor() == null) {
                return;
            }
            // A non-null quantidadeEstoque acts as the cache. The lookup runs again only after the
            // lot column clears it, or while earlier lookups found no balance.
            if (leitura.getQuantidadeEstoque() == null) {
                Produto produto = leitura.getGradeCor() != null ? leitura.getGradeCor().getProdutoGrade().getProduto() : null;

                // The date and stock point come from this model, not from the row, so every row is
                // valued at the same date and location.
                SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        produto,
                        leitura.getGradeCor(), dataMovimentacao,
                        leitura.getLoteFabricacao(),
                        getCentroEstoque(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        (short) 9,
                        (getCentroEstoque() != null ? getCentroEstoque().getTipoEstProprioTerceiros().shortValue() : (short) 1),
                        null);
                // A successful call re-arms the error dialog, so a later failure is reported
                // again.
                erroSaldoExibido = false;

                // When no balance is found, the quantity stays null, so the next repaint of the
                // column tries the lookup again.
                if (s != null) {
                    leitura.setQuantidadeEstoque(s.getQuantidade());
                }
            }
        } catch (ExceptionService ex) {
            // This runs from getValueAt, so the dialog is shown only once until a lookup
            // succeeds again, instead of on each repaint of the column.
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
        }
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Changing the date does not clear stock values already cached in the rows; only rows whose
     * quantidadeEstoque is still null use the new date.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    /**
     * As with the date, rows that already hold a balance keep it after the stock point changes.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }
}

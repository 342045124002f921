/*
 * Backs a fourteen-column Swing table of requisition grade lines, where each row is a HashMap
 * holding a GradeItemRequisicao under "GRADE_ITEM_REQUISICAO" and a Short row number under
 * "INDICE". Reads go from the grade to its requisition item, product, colour and manufacturing
 * lot. Edits write the stock centre, the lot (typed as text or picked as an object) and the
 * quantity back onto those same objects. The stock balance column is queried through
 * SaldoEstoqueUtilities and kept in a per-model cache, which the typed-lot edit clears before
 * refreshing so that the new lot's balance is read afresh.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ItemReqGradeBipagemTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ItemReqGradeBipagemTableModel.class);
    /**
     * Stock balances cached per lot, colour and stock centre. The key is the lot identifier followed
     * by the colour name, "#" and the stock centre identifier, e.g. lot 42, colour "Azul" and
     * centre 3 give "42Azul#3". Only balances that were found are
     * stored, so a missing balance is queried again on the next read.
     */
    private HashMap saldos = new HashMap();

    /**
     * Set once a balance query has failed and its dialog has been shown, so repeated reads of the
     * balance column do not pile up dialogs; only clearCacheSaldos sets it back to false.
     */
    private boolean erroSaldoExibido = false;

    /**
     * Each element of objects must be a HashMap row keyed as getValueAt and setValueAt read it;
     * any other element type fails with a ClassCastException on first access.
     */
    public ItemReqGradeBipagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap linha = (HashMap) getObjects().get(rowIndex);
        GradeItemRequisicao grade = (GradeItemRequisicao) linha.get("GRADE_ITEM_REQUISICAO");

        // Columns 8 and 9 (typed lot and lot picker) are locked when the product's getLoteUnico()
        // is 1; a null flag counts as not single-lot, so those cells stay editable.
        switch (columnIndex) {
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                //Se for Lote unico nao pode alterar o lote
                if ((grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) {
                    return false;
                } else {
                    return true;
                }
            case 9:
                //Se for Lote unico nao pode alterar o lote
                if ((grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) {
                    return false;
                } else {
                    return true;
                }
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return true;

        }
        // Columns 0 to 4, and any index past 13, fall through to here and stay read-only.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must agree with the indices 0 to 13 handled in getColumnClass and getValueAt.
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Long.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Date.class;
            case 11:
                return Date.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;

            default:
                return Object.class;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap linha = (HashMap) getObject(rowIndex);
        GradeItemRequisicao grade = (GradeItemRequisicao) linha.get("GRADE_ITEM_REQUISICAO");
        ItemRequisicao item = grade.getItemRequisicao();
        // Only columns 5, 8, 9 and 13 are written back; an edit on any other column is ignored.
        switch (columnIndex) {
            case 5: {
                // The balance cache is not cleared here; the cache key includes the centre
                // identifier, so the next read looks under a new key.
                item.setCentroEstoque((CentroEstoque) aValue);
                break;
            }
            case 8: {
                String lote = (String) aValue;

                // A null typed lot leaves the current lot unchanged and skips the cache clear and
                // the refresh.
                if (aValue != null) {
                    try {
                        // Looks the typed code up among the lots of this grade's product. On a
                        // lookup error the lot keeps its old value and a dialog is shown, but the
                        // cache is still cleared and the table refreshed.
                        grade.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, grade.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }

                    clearCacheSaldos();
                    refresh();
                }
                break;
            }
            case 9: {
                // The picked lot is stored as given, null included; the cache is kept because its
                // key carries the lot identifier.
                grade.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            }
            case 13:
                // Compares the typed quantity with the cached or freshly queried balance: a
                // balance of 10.0 and an input of 12.0 shows the warning dialog. The quantity is
                // stored in both branches, so the warning does not block the edit.
                if (getSaldo(grade) >= (Double) aValue) {
                    grade.setQuantidade((Double) aValue);
                    if (grade.getItemRequisicao() != null) {
                        // Recomputes the requisition item's total from its grades so the total
                        // follows each quantity change.
                        grade.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(grade.getItemRequisicao()));
                    }
                } else {
                    DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    grade.setQuantidade((Double) aValue);
                    if (grade.getItemRequisicao() != null) {
                        grade.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(grade.getItemRequisicao()));
                    }
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap linha = (HashMap) getObject(rowIndex);
        GradeItemRequisicao grade = (GradeItemRequisicao) linha.get("GRADE_ITEM_REQUISICAO");
        Short indice = (Short) linha.get("INDICE");
        ItemRequisicao item = grade.getItemRequisicao();
        switch (columnIndex) {
            case 0: {
                return indice;
            }
            case 1: {
                return item.getProduto().getIdentificador();
            }
            case 2: {
                return item.getProduto().getCodigoAuxiliar();
            }
            case 3: {
                return item.getProduto().getNome();
            }
            case 4: {
                return item.getProduto().getUnidadeMedida().getSigla();
            }
            case 5: {
                // Returns the CentroEstoque object itself, the same type setValueAt casts back for
                // this column.
                return item.getCentroEstoque();
            }
            case 6: {
                return grade.getGradeCor().getCor().getNome();
            }
            case 7: {
                // Columns 7, 8, 10 and 11 return null when no lot is set, so those cells render
                // empty.
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getIdentificador();
                }
                return null;
            }
            case 8: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            }
            case 9: {
                // Returns the LoteFabricacao object, the same type setValueAt casts back for
                // column 9.
                return grade.getLoteFabricacao();
            }
            case 10: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            }
            case 11: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getDataValidade();
                }
                return null;
            }
            case 12: {
                // Runs on every read of this cell, which is why balances are cached per lot,
                // colour and centre.
                return getSaldo(grade);
            }
            case 13: {
                // Reading has a side effect here: a null quantity is replaced with 0.0 on the
                // grade itself.
                if (grade.getQuantidade() == null) {
                    grade.setQuantidade(0.0d);
                }
                return grade.getQuantidade();
            }
        }
        return null;
    }

    /**
     * Returns 0.0 when there is no lot, the lot has no identifier, the item has no stock centre,
     * nothing is found, or the query fails. A failure also shows an error dialog, once until the
     * cache is cleared.
     */
    private Double getSaldo(GradeItemRequisicao grade) {
        LoteFabricacao lote = grade.getLoteFabricacao();
        try {
            if (grade != null) {
                if (lote != null) {
                    if (lote.getIdentificador() != null) {
                        CentroEstoque centro = grade.getItemRequisicao().getCentroEstoque();
                        // With no stock centre the key ends at "#", for example "42Azul#". No
                        // query runs for such a key below, so nothing is stored under it and 0.0
                        // is returned.
                        String chave = lote.getIdentificador().toString() + grade.getGradeCor().getCor().getNome()
                                + "#" + ((centro != null) ? String.valueOf(centro.getIdentificador()) : "");
                        SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) saldos.get(chave);
                        if (saldo == null) {
                            if (grade.getItemRequisicao().getCentroEstoque() != null) {
                                // Asks for the lot balance of this product and colour grade in the
                                // item's centre, for the logged-in company, as of the grade's
                                // movement date, loading quantities only.
                                saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(grade.getGradeCor().getProdutoGrade().getProduto(), grade.getGradeCor(), grade.getDataMovimentacao(),
                                        lote, grade.getItemRequisicao().getCentroEstoque(), StaticObjects.getLogedEmpresa(),
                                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                                        (short) 9, grade.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(), null);
                            }
                            if (saldo != null) {
                                saldos.put(chave, saldo);
                            }
                        }
                        return (saldo != null) ? saldo.getQuantidade() : 0.0d;
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only the first failure after a cache clear shows a dialog; later failures are only
            // logged.
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
        }
        return 0.0d;
    }

    /**
     * Empties the balance cache and re-enables the error dialog, so the next read of the balance
     * column queries again and a new failure is shown.
     */
    public void clearCacheSaldos() {
        saldos.clear();
        erroSaldoExibido = false;
    }
}

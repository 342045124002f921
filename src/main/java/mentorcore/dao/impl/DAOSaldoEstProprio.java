/*
 * Reads own-stock balance rows through SaldoEstoqueUtilities.findSaldoListaBasico and reshapes
 * them: it picks a lot by expiry, sums a product's rows into one, or filters rows by product
 * attributes and stock limits into SaldoEstoqueGeral objects. The public methods take the kinds of
 * balance as ints, which tipoSaldo, tipoQtd and tipoCarregamento turn into enum constants before
 * querying. Entities are loaded from the current session by the identifiers each row carries, and
 * no state is kept between calls.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.ToIntFunction;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Session;

/**
 * The own stock balances, as SaldoEstoqueUtilities sums them from the documents that move stock.
 * The kinds of balance come as the values of its enums (tipoSaldo, tipoQtd, tipoCarregamento);
 * tipoDisponibilidade (the centres' availability) and tipoEstProprioTerceiros restrict the stock
 * centres (null or 9 for all).
 */
public class DAOSaldoEstProprio extends CoreBaseDAO {

    /**
     * The lot of the grade to take stock from on the date: of those with a balance in the
     * company's centres of the kind, the one that expires first (then the oldest).
     */
    public LoteFabricacao findMelhorLote(GradeCor gradeCor, Date data, Empresa empresa, Short tipoEstProprioTerceiros) throws ExceptionService {
        // A null centre leaves the stock centre range open, so lots in every centre of the company
        // count.
        return melhorLote(gradeCor, data, empresa, null, tipoEstProprioTerceiros);
    }

    /**
     * The best lot (as findMelhorLote) with a balance in the stock centre.
     */
    public LoteFabricacao findMelhorLotePorCentroEstoque(GradeCor gradeCor, Date data, Empresa empresa, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService {
        // The centre's identifier is passed on, or null when no centre is given, which searches
        // every centre.
        return melhorLote(gradeCor, data, empresa, centroEstoque != null ? centroEstoque.getIdentificador() : null, tipoEstProprioTerceiros);
    }

    /**
     * Shared by both best-lot lookups. It returns null when no balance row names a lot.
     */
    private LoteFabricacao melhorLote(GradeCor gradeCor, Date data, Empresa empresa, Long idCentro, Short tipoEstProprioTerceiros) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        LoteFabricacao melhor = null;
        // Restricts the query to one grade, using its identifier as both range ends. When idCentro
        // is given it is also both ends of the centre range, which selects that single centre, and
        // the same applies to the company. The query uses the TIPO_SALDO_LOTE_FABRICACAO,
        // TIPO_SALDO_QTQ_MAIOR_0 and TIPO_SALDO_QTQ_VLR_SOMENTE_QTD constants.
        for (SaldoEstoqueGeralBasico saldo : SaldoEstoqueUtilities.findSaldoListaBasico(null, null, gradeCor.getIdentificador(), gradeCor.getIdentificador(),
                null, idCentro, idCentro, id(empresa), id(empresa), data, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, tipoEstProprioTerceiros, null)) {
            // Rows with no lot cannot be a candidate, so they are skipped.
            if (saldo.getIdLoteFabricacao() == null) {
                continue;
            }
            LoteFabricacao lote = s.get(LoteFabricacao.class, saldo.getIdLoteFabricacao());
            // The first lot seen becomes the starting best. A later lot replaces it only when
            // antes ranks it earlier, so the result does not depend on the order of the rows.
            if (melhor == null || antes(lote, melhor)) {
                melhor = lote;
            }
        }
        return melhor;
    }

    private static boolean antes(LoteFabricacao lote, LoteFabricacao outro) {
        // Ranks by expiry date first, then by fabrication date, then by identifier. Lot A with
        // expiry May 1 beats lot B with expiry June 1, whatever their fabrication dates.
        int c = compare(lote.getDataValidade(), outro.getDataValidade());
        if (c == 0) {
            c = compare(lote.getDataFabricacao(), outro.getDataFabricacao());
        }
        // When both dates tie, the lower identifier wins, which gives a strict order so that two
        // distinct lots are never equal.
        return c != 0 ? c < 0 : lote.getIdentificador() < outro.getIdentificador();
    }

    /**
     * Dates in order, a missing date last.
     */
    private static int compare(Date a, Date b) {
        if (a == null || b == null) {
            // With one date null, that date sorts after the other: a null and b set gives 1 - 0 =
            // 1, so a comes later. Two nulls give 1 - 1 = 0, which is a tie.
            return (a == null ? 1 : 0) - (b == null ? 1 : 0);
        }
        return a.compareTo(b);
    }

    /**
     * The balances of the products, companies, grades and stock centres of the ranges (null for
     * open), of the kind asked.
     */
    public List<SaldoEstoqueGeralBasico> findSaldoProdutoPorGradeCentroEstoqueBasico(Long idProdutoInicial, Long idProdutoFinal, Date data,
            Long idEmpresaInicial, Long idEmpresaFinal, Long idGradeInicial, Long idGradeFinal, Long idCentroInicial, Long idCentroFinal,
            int tipoSaldo, int tipoQtd, int tipoCarregamento, Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        // The int kinds are converted into enum constants before the query runs. An unknown value
        // throws IllegalArgumentException, and no query is made.
        return SaldoEstoqueUtilities.findSaldoListaBasico(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, null, idCentroInicial, idCentroFinal,
                idEmpresaInicial, idEmpresaFinal, data, tipoSaldo(tipoSaldo), tipoQtd(tipoQtd), tipoCarregamento(tipoCarregamento),
                tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro);
    }

    /**
     * The product's balance in the company (its lot, stock centres and grades when given), null
     * when it has no movement.
     */
    public SaldoEstoqueGeralBasico findSaldoProdutoUnicoBasico(Long idProduto, Date data, Long idEmpresa, int tipoSaldo, int tipoQtd, int tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro, Long idCentroInicial, Long idCentroFinal, Long idLote,
            Long idGradeInicial, Long idGradeFinal) throws ExceptionService {
        // The product's identifier is both ends of the product range, and idEmpresa is both ends
        // of the company range, so only that product and company are read.
        List<SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoListaBasico(idProduto, idProduto, idGradeInicial, idGradeFinal, idLote,
                idCentroInicial, idCentroFinal, idEmpresa, idEmpresa, data, tipoSaldo(tipoSaldo), tipoQtd(tipoQtd), tipoCarregamento(tipoCarregamento),
                tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro);
        // No rows means no movement, so the method returns null rather than a zero balance.
        if (saldos.isEmpty()) {
            return null;
        }
        // The first row becomes the accumulator and is changed in place, so the object returned is
        // an element of the list from findSaldoListaBasico.
        SaldoEstoqueGeralBasico total = saldos.get(0);
        for (SaldoEstoqueGeralBasico s : saldos.subList(1, saldos.size())) {
            total.setQuantidade(total.getQuantidade() + s.getQuantidade());
            // Values are summed with nulls counted as zero. Rows 2.0/10.0 and 3.0/null give a
            // quantity of 5.0 and a value of 10.0.
            total.setValor(soma(total.getValor(), s.getValor()));
        }
        return total;
    }

    /**
     * The balances by grade of the company's products of the ranges (null for open; product types
     * inclusive) that call for attention by their stock limits: tipoRelatorio 0 those at or under
     * the resupply point, 1 those under the minimum, 2 those over the maximum, any other all of
     * them.
     */
    public List<SaldoEstoqueGeral> getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento(Date data, Long produtoInicial, Long produtoFinal,
            Long especieInicial, Long especieFinal, Long subEspecieInicial, Long subEspecieFinal, Long centroEstInicial, Long centroEstFinal,
            Long fabricanteInicial, Long fabricanteFinal, Long localizacaoInicial, Long localizacaoFinal, Integer tipoProdutoInicial,
            Integer tipoProdutoFinal, Short tipoRelatorio, Long idEmpresa, int tipoSaldo, int tipoQtd, int tipoCarregamento, Short tipoDisponibilidade,
            Short tipoEstProprioTerceiros, Long idParceiro) {
        List<SaldoEstoqueGeralBasico> saldos;
        try {
            // Only the product, centre and company ranges go to the query. Species, subspecies,
            // manufacturer, location and product type are filtered afterwards, row by row.
            saldos = SaldoEstoqueUtilities.findSaldoListaBasico(produtoInicial, produtoFinal, null, null, null, centroEstInicial, centroEstFinal,
                    idEmpresa, idEmpresa, data, tipoSaldo(tipoSaldo), tipoQtd(tipoQtd), tipoCarregamento(tipoCarregamento), tipoDisponibilidade,
                    tipoEstProprioTerceiros, idParceiro);
        } catch (ExceptionService e) {
            // The method declares no checked exception, so ExceptionService is rethrown as an
            // unchecked IllegalStateException that keeps the message and the cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
        Session s = CoreBdUtil.getInstance().getSession();
        List<SaldoEstoqueGeral> ret = new ArrayList<SaldoEstoqueGeral>();
        for (SaldoEstoqueGeralBasico b : saldos) {
            // The product is loaded for each row, because the filters and the stock limits below
            // come from it.
            Produto p = s.get(Produto.class, b.getIdProduto());
            // A row is dropped when any attribute falls outside its range, or when the row is not
            // outside the limits chosen by tipoRelatorio. The Integer product types are widened to
            // Long so that entre can compare them.
            if (!entre(p.getEspecie() != null ? p.getEspecie().getIdentificador() : null, especieInicial, especieFinal)
                    || !entre(p.getSubEspecie() != null ? p.getSubEspecie().getIdentificador() : null, subEspecieInicial, subEspecieFinal)
                    || !entre(p.getFabricante() != null ? p.getFabricante().getIdentificador() : null, fabricanteInicial, fabricanteFinal)
                    || !entre(p.getLocalizacao() != null ? p.getLocalizacao().getIdentificador() : null, localizacaoInicial, localizacaoFinal)
                    || !entre(p.getTipoProduto() != null ? p.getTipoProduto().longValue() : null, longValue(tipoProdutoInicial), longValue(tipoProdutoFinal))
                    || !foraDosLimites(b.getQuantidade(), p, tipoRelatorio)) {
                continue;
            }
            // The kept row is rebuilt as a SaldoEstoqueGeral that holds loaded entities in place
            // of identifiers, and a null identifier leaves the matching field null.
            SaldoEstoqueGeral g = new SaldoEstoqueGeral();
            g.setEmpresa(b.getIdEmpresa() != null ? s.get(Empresa.class, b.getIdEmpresa()) : null);
            g.setProduto(p);
            g.setGradeCor(b.getIdGradeCor() != null ? s.get(GradeCor.class, b.getIdGradeCor()) : null);
            g.setCentroEstoque(b.getIdCentroEstoque() != null ? s.get(CentroEstoque.class, b.getIdCentroEstoque()) : null);
            g.setLoteFabricacao(b.getIdLoteFabricacao() != null ? s.get(LoteFabricacao.class, b.getIdLoteFabricacao()) : null);
            g.setQuantidade(b.getQuantidade());
            g.setValor(b.getValor());
            g.setValorMedio(b.getValorMedio());
            ret.add(g);
        }
        return ret;
    }

    /**
     * The same listing; the stock limits are the product's, as no analysis group holds limits of
     * its own.
     */
    public List<SaldoEstoqueGeral> getSaldoProdutoPorGradeGrupoAnaliseEstoquePorQtdeMaxMinRessuprimento(Date data, Long produtoInicial, Long produtoFinal,
            Long especieInicial, Long especieFinal, Long subEspecieInicial, Long subEspecieFinal, Long centroEstInicial, Long centroEstFinal,
            Long fabricanteInicial, Long fabricanteFinal, Long localizacaoInicial, Long localizacaoFinal, Integer tipoProdutoInicial,
            Integer tipoProdutoFinal, Short tipoRelatorio, Long idEmpresa, int tipoSaldo, int tipoQtd, int tipoCarregamento, Short tipoDisponibilidade,
            Short tipoEstProprioTerceiros, Long idParceiro) {
        // Every argument is passed unchanged, so this listing always returns the same rows as the
        // one above.
        return getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento(data, produtoInicial, produtoFinal, especieInicial, especieFinal, subEspecieInicial,
                subEspecieFinal, centroEstInicial, centroEstFinal, fabricanteInicial, fabricanteFinal, localizacaoInicial, localizacaoFinal, tipoProdutoInicial,
                tipoProdutoFinal, tipoRelatorio, idEmpresa, tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro);
    }

    private static boolean foraDosLimites(Double saldo, Produto p, Short tipoRelatorio) {
        // A null balance counts as zero.
        double qtd = saldo != null ? saldo : 0.0;
        // Without a tipoRelatorio, no row is filtered out by limits.
        if (tipoRelatorio == null) {
            return true;
        }
        switch (tipoRelatorio) {
            case 0:
                // At or under the resupply point, the row is kept. With pontoRessupEstoque 5, a
                // balance of 5 is kept and a balance of 6 is dropped. A product with no resupply
                // point is dropped.
                return p.getPontoRessupEstoque() != null && qtd <= p.getPontoRessupEstoque();
            case 1:
                // Strictly under the minimum, the row is kept. With qtdMin 10, a balance of 8 is
                // kept and a balance of 10 is dropped. A product with no minimum is dropped.
                return p.getQtdMin() != null && qtd < p.getQtdMin();
            case 2:
                // Strictly over the maximum, the row is kept. A product with no maximum is
                // dropped.
                return p.getQtdMax() != null && qtd > p.getQtdMax();
            // Any other code keeps every row, as a null code does.
            default:
                return true;
        }
    }

    private static boolean entre(Long valor, Long inicial, Long fim) {
        // With both bounds null, every value passes, even a null one. This is how an open filter
        // accepts products that lack the attribute.
        if (inicial == null && fim == null) {
            return true;
        }
        // Once either bound is set, a null value fails, and each bound that is set is inclusive.
        // For example, inicial 3, fim null and valor 7 passes, while valor 2 fails.
        return valor != null && (inicial == null || valor >= inicial) && (fim == null || valor <= fim);
    }

    private static Long longValue(Integer i) {
        return i != null ? i.longValue() : null;
    }

    /**
     * Sums with nulls treated as zero and always returns a non-null Double.
     */
    private static Double soma(Double a, Double b) {
        return (a != null ? a : 0.0) + (b != null ? b : 0.0);
    }

    /**
     * A null company gives a null identifier, which leaves the company range open.
     */
    private static Long id(Empresa empresa) {
        return empresa != null ? empresa.getIdentificador() : null;
    }

    private static EnumConstantsSaldoTIPOSALDO tipoSaldo(int value) {
        // The enum constant is looked up by its value field, not by its ordinal.
        return porValor(EnumConstantsSaldoTIPOSALDO.values(), e -> e.value, value);
    }

    private static EnumConstantsSaldoQTD tipoQtd(int value) {
        return porValor(EnumConstantsSaldoQTD.values(), e -> e.value, value);
    }

    private static EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento(int value) {
        return porValor(EnumConstantsSaldoTIPOCARREGAMENTO.values(), e -> e.value, value);
    }

    /**
     * Scans the constants in declaration order and returns the first one whose value matches.
     */
    private static <E> E porValor(E[] valores, ToIntFunction<E> valor, int value) {
        for (E e : valores) {
            if (valor.applyAsInt(e) == value) {
                return e;
            }
        }
        // An int that matches no constant stops the call with this exception.
        throw new IllegalArgumentException("Opção de saldo inválida: " + value);
    }
}

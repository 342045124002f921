/*
 * Computes stock balances at a date by summing the movements of the sources in ORIGENS. Each
 * public finder turns its arguments into a Filtro through filtro and the id helpers, then calls
 * calcular. calcular asks findMovimentos for the rows of every source: one HQL query each, all
 * with the same range, date and centre clauses. It sorts the rows by product, date and day order,
 * keeps one running average cost per product and adds each quantity into the balance of its key.
 * Balances outside tipoQtd are then dropped and the rest are valued at the product's final
 * average. The Basico finders return that list or fold it into one with somarBasico, while the
 * others load entities with toGeral; both the queries and the loads use the session CoreBdUtil
 * returns.
 */
package mentorcore.utilities.impl.saldoestoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Stock balances at a date, summed from the documents that move stock physically, as the stock
 * listings read them: own invoices (an entry when the operation's entradaSaida is 2, else an
 * exit), third-party invoices (entries), tax coupons, commerce orders and fiscal tickets (exits),
 * stock centre transfers (an exit from the origin and an entry into the destination), production
 * notices and balance setups (entries) and requisitions (exits). The average cost is kept per
 * product in date order; on the same day the entries with a cost of their own come first, then the
 * transfers' entries, then the exits: an entry adds its quantity times its cost, a transfer's entry
 * and an exit move at the running average, so that a transfer leaves the value unchanged.
 * <p>
 * tipoDisponibilidade (the centre's availability: 0 available, 1 not, 2 in process) and
 * tipoEstProprioTerceiros restrict the stock centres by those fields (null or 9 for all); idParceiro
 * restricts them to the partner's centres.
 */
public class SaldoEstoqueUtilities {

    /**
     * Logs the runtime failure caught in calcular before it is rethrown as ExceptionService.
     */
    private static final Logger logger = Logger.getLogger(SaldoEstoqueUtilities.class);

    /**
     * A tipoDisponibilidade or tipoEstProprioTerceiros holding this value adds no clause. The
     * Short is unboxed for the comparison, so any Short holding 9 matches.
     */
    private static final short TODOS = 9;

    /**
     * One source of movements: the from clause with the aliases pr (product), gc (grade), lt
     * (lot, left joined), ce (stock centre) and emp (company), the date, the direction (0 entry, 1
     * exit), the quantity, the unit cost of an entry (null: at the average) and the restrictions
     * of its own.
     */
    private static final String[][] ORIGENS = {
        {"NotaFiscalPropria np inner join np.itensNotaPropria i inner join i.gradesNotaFiscalPropria g inner join g.gradeCor gc"
            + " inner join i.produto pr inner join i.centroEstoque ce inner join np.empresa emp left join g.loteFabricacao lt",
            "np.dataEmissaoNota", "case when np.naturezaOperacao.entradaSaida = 2 then 0 else 1 end", "g.quantidade", "g.valorCusto",
            "g.movimentacaoFisica = 1"},
        {"NotaFiscalTerceiros np inner join np.itemNotaTerceiros i inner join i.grade g inner join g.gradeCor gc inner join gc.produtoGrade pg"
            + " inner join pg.produto pr inner join i.centroEstoque ce inner join np.empresa emp left join g.loteFabricacao lt",
            "np.dataEntrada", "0", "g.quantidade * i.fatorConversao", "g.valorCusto", "g.movimentacaoFisica = 1"},
        {"CupomFiscal np inner join np.cupom c inner join np.itemCupomFiscal i inner join i.grade g inner join g.gradeCor gc inner join gc.produtoGrade pg"
            + " inner join pg.produto pr inner join i.centroEstoque ce inner join c.empresa emp left join g.loteFabricacao lt",
            "c.dataEmissao", "1", "g.quantidade * g.fatorConversao", "0.0", "g.movimentacaoFisica = 1"},
        {"PedidoComercio p inner join p.itensPedido i inner join i.gradeCor gc inner join i.produto pr inner join i.centroEstoque ce"
            + " inner join p.empresa emp left join i.loteFabricacao lt",
            "cast(i.dataMovimentacao as date)", "1", "i.quantidadeTotal", "0.0", "p.statusPedido = 1 and i.movimentarEstoque = 1"},
        {"TicketFiscal t inner join t.gradeItemTicketFiscal g inner join g.gradeCor gc inner join t.produto pr inner join g.centroEstoque ce"
            + " inner join t.empresa emp left join g.loteFabricacao lt",
            "t.dataFechamento", "1", "g.quantidade", "0.0", "g.movimentacaoFisica = 1"},
        {"ItemTransfCentroEstoque i inner join i.transfCentroEstoque t inner join i.gradeItemTransCentroEst g inner join g.gradeCor gc"
            + " inner join i.produto pr inner join i.origem ce inner join t.empresa emp left join g.loteFabricacao lt",
            "t.dataTransferencia", "1", "g.quantidade", "0.0", "g.quantidade > 0"},
        {"ItemTransfCentroEstoque i inner join i.transfCentroEstoque t inner join i.gradeItemTransCentroEst g inner join g.gradeCor gc"
            + " inner join i.produto pr inner join i.destino ce inner join t.empresa emp left join g.loteFabricacao lt",
            "t.dataTransferencia", "0", "g.quantidade", null, "g.quantidade > 0"},
        {"ItemComunicadoProducao i inner join i.comunicadoProducao np inner join i.gradeItemComunicadoProducao g inner join g.gradeCor gc"
            + " inner join i.produto pr inner join i.centroEstoque ce inner join np.empresa emp left join g.loteFabricacao lt",
            "np.dataEntradaSaida", "0", "g.quantidade", "g.valorUnitario", "g.quantidade > 0"},
        {"ItemImplantaSaldo i inner join i.implantacaoSaldos np inner join i.gradeItem g inner join g.gradeCor gc"
            + " inner join i.produto pr inner join i.centroEstoque ce inner join np.empresa emp left join g.loteFabricacao lt",
            "np.dataEntradaSaida", "0", "g.quantidade", "g.valorUnitario", "g.quantidade > 0"},
        {"ItemRequisicao i inner join i.requisicao np inner join i.gradeItemRequisicao g inner join g.gradeCor gc"
            + " inner join i.produto pr inner join i.centroEstoque ce inner join np.empresa emp left join g.loteFabricacao lt",
            "np.dataRequisicao", "1", "g.quantidade", "0.0", "g.quantidade > 0"}
    };

    /**
     * The restrictions of a balance: ranges (null for no restriction), the date and the centre
     * filters.
     */
    private static class Filtro {

        /**
         * Each Ini/Fim pair becomes a >= and a <= clause on the identificador of its alias, and a
         * null end adds no clause. idLote is used for both ends of the lot range.
         */
        Long idProdutoIni, idProdutoFim, idGradeIni, idGradeFim, idLote, idCentroIni, idCentroFim, idEmpresaIni, idEmpresaFim;
        /**
         * Never null once built by filtro. Movements dated up to and including this date count.
         */
        Date data;
        Short tipoDisponibilidade, tipoEstProprioTerceiros;
        Long idParceiro;
        /**
         * Chooses the grouping key in chave and novoSaldo. A null kind groups as by grade, because
         * it differs from TIPO_SALDO_PRODUTO and matches neither of the other cases.
         */
        EnumConstantsSaldoTIPOSALDO tipoSaldo;
        /**
         * Null or TIPO_SALDO_QTQ_TUDO keeps every balance, zero ones included.
         */
        EnumConstantsSaldoQTD tipoQtd;
        /**
         * Only TIPO_SALDO_QTQ_VLR_SOMENTE_QTD skips the values; a null kind has them filled.
         */
        EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento;
    }

    /**
     * One row of a source query, holding the columns in the order findMovimentos selects them.
     */
    private static class Movimento {

        Date data;
        Long idEmpresa, idProduto, idGradeCor, idLote, idCentroEstoque;
        /**
         * 0 is an entry and 1 an exit, as the source's direction expression yields it.
         */
        int entradaSaida;
        double quantidade;
        /**
         * Null only for a source whose cost column in ORIGENS is null (the transfer destination),
         * so calcular prices it at the running average. Exits read 0.0 here, but their cost is
         * never used.
         */
        Double valorUnitario;
    }

    /**
     * Copies the arguments as they are, except that a null date becomes the current moment, so the
     * balance then runs up to now.
     */
    private static Filtro filtro(Long idProdutoIni, Long idProdutoFim, Long idGradeIni, Long idGradeFim, Long idLote,
            Long idCentroIni, Long idCentroFim, Long idEmpresaIni, Long idEmpresaFim, Date data,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) {
        Filtro f = new Filtro();
        f.idProdutoIni = idProdutoIni;
        f.idProdutoFim = idProdutoFim;
        f.idGradeIni = idGradeIni;
        f.idGradeFim = idGradeFim;
        f.idLote = idLote;
        f.idCentroIni = idCentroIni;
        f.idCentroFim = idCentroFim;
        f.idEmpresaIni = idEmpresaIni;
        f.idEmpresaFim = idEmpresaFim;
        f.data = data != null ? data : new Date();
        f.tipoSaldo = tipoSaldo;
        f.tipoQtd = tipoQtd;
        f.tipoCarregamento = tipoCarregamento;
        f.tipoDisponibilidade = tipoDisponibilidade;
        f.tipoEstProprioTerceiros = tipoEstProprioTerceiros;
        f.idParceiro = idParceiro;
        return f;
    }

    /**
     * A null entity becomes a null id, which leaves that end of its range open; the other id
     * helpers below work the same way.
     */
    private static Long id(Produto p) {
        return p != null ? p.getIdentificador() : null;
    }

    private static Long id(GradeCor g) {
        return g != null ? g.getIdentificador() : null;
    }

    private static Long id(LoteFabricacao l) {
        return l != null ? l.getIdentificador() : null;
    }

    private static Long id(CentroEstoque c) {
        return c != null ? c.getIdentificador() : null;
    }

    private static Long id(Empresa e) {
        return e != null ? e.getIdentificador() : null;
    }

    /**
     * Pins product and company by passing the same id as both ends of each range. Every balance of
     * the key kind is then folded into one by somarBasico, which gives null when nothing passes
     * the tipoQtd filter.
     */
    public static SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        return somarBasico(calcular(filtro(id(produto), id(produto), null, null, null, null, null, id(empresa), id(empresa), data,
                tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * As findSaldoProdutoBasico, with the grade pinned too.
     */
    public static SaldoEstoqueGeralBasico findSaldoGradeCorBasico(Produto produto, GradeCor gradeCor, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        return somarBasico(calcular(filtro(id(produto), id(produto), id(gradeCor), id(gradeCor), null, null, null, id(empresa), id(empresa), data,
                tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * Also pins the centre. The lot stays open, so balances kept by lot are summed into one.
     */
    public static SaldoEstoqueGeralBasico findSaldoGradeCorCentroEstoqueBasico(Produto produto, GradeCor gradeCor, Date data,
            CentroEstoque centroEstoque, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        return somarBasico(calcular(filtro(id(produto), id(produto), id(gradeCor), id(gradeCor), null, id(centroEstoque), id(centroEstoque),
                id(empresa), id(empresa), data, tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * Ranges of product, grade, centre and company, left unsummed: one balance per key of
     * tipoSaldo.
     */
    public static List<SaldoEstoqueGeralBasico> findSaldoGradeCorCentroEstoqueListaBasico(Produto produtoIni, Produto produtoFim,
            GradeCor gradeIni, GradeCor gradeFim, Date data, CentroEstoque centroIni, CentroEstoque centroFim, Empresa empresaIni, Empresa empresaFim,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        return (calcular(filtro(id(produtoIni), id(produtoFim), id(gradeIni), id(gradeFim), null, id(centroIni), id(centroFim),
                id(empresaIni), id(empresaFim), data, tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * The balances of every restriction at once (null ids leave their range open).
     */
    public static List<SaldoEstoqueGeralBasico> findSaldoListaBasico(Long idProdutoIni, Long idProdutoFim, Long idGradeIni, Long idGradeFim,
            Long idLote, Long idCentroIni, Long idCentroFim, Long idEmpresaIni, Long idEmpresaFim, Date data,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        return calcular(filtro(idProdutoIni, idProdutoFim, idGradeIni, idGradeFim, idLote, idCentroIni, idCentroFim, idEmpresaIni, idEmpresaFim, data,
                tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro));
    }

    /**
     * As findSaldoListaBasico, with lot and centre left open.
     */
    public static List<SaldoEstoqueGeralBasico> findSaldoGradeCorListaBasico(Long idProdutoIni, Long idProdutoFim, Long idGradeIni, Long idGradeFim,
            Date data, Long idEmpresaIni, Long idEmpresaFim,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        return (calcular(filtro(idProdutoIni, idProdutoFim, idGradeIni, idGradeFim, null, null, null, idEmpresaIni, idEmpresaFim, data,
                tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * The balance of the grade (and of the lot and centre, when given); with the lot left out and
     * the balance kept by lot, the first lot found, oldest first.
     */
    public static SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data, LoteFabricacao lote,
            CentroEstoque centroEstoque, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        // The same entity is passed as both ends of each range. The list keeps the order in which
        // each key's first movement was reached after sorting.
        List<SaldoEstoqueGeral> saldos = findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, data, lote, centroEstoque,
                centroEstoque, empresa, empresa, tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro);
        // Null when no balance passes the filters.
        return saldos.isEmpty() ? null : saldos.get(0);
    }

    public static List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoIni, Produto produtoFim, GradeCor gradeIni,
            GradeCor gradeFim, Date data, LoteFabricacao lote, CentroEstoque centroIni, CentroEstoque centroFim, Empresa empresaIni, Empresa empresaFim,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        // Computes the balances as findSaldoListaBasico does, then toGeral turns each into
        // entities read from the session.
        return toGeral(calcular(filtro(id(produtoIni), id(produtoFim), id(gradeIni), id(gradeFim), id(lote), id(centroIni), id(centroFim),
                id(empresaIni), id(empresaFim), data, tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * The balances (SaldoEstoqueGeral) of every product of the range; null ends leave it open.
     */
    public static List findSaldoProdutoLista(Produto produtoIni, Produto produtoFim, Date data, Empresa empresaIni, Empresa empresaFim,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        // Grade, lot and centre are left open, but the key still follows tipoSaldo, so a grade
        // kind gives several entries per product.
        return toGeral(calcular(filtro(id(produtoIni), id(produtoFim), null, null, null, null, null, id(empresaIni), id(empresaFim), data,
                tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
    }

    /**
     * The product's average cost at the date, 0 when it has no stock value.
     */
    public static Double findPrecoMedioPorProduto(Date data, Produto produto, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short tipoDisponibilidade, Short tipoEstProprioTerceiros, Long idParceiro) throws ExceptionService {
        // somarBasico keeps the first balance's average. Every balance of one product carries the
        // same average, because calcular keeps a single running cost per product.
        SaldoEstoqueGeralBasico saldo = somarBasico(calcular(filtro(id(produto), id(produto), null, null, null, null, null, id(empresa), id(empresa),
                data, tipoSaldo, tipoQtd, tipoCarregamento, tipoDisponibilidade, tipoEstProprioTerceiros, idParceiro)));
        return saldo != null ? saldo.getValorMedio() : 0.0;
    }

    /**
     * The balances by the key of the filter's kind, in the order of product, grade, lot and centre.
     */
    private static List<SaldoEstoqueGeralBasico> calcular(Filtro f) throws ExceptionService {
        // Any runtime failure, including a query error that findMovimentos wraps, becomes an
        // ExceptionService carrying the original message.
        try {
            List<Movimento> movimentos = findMovimentos(f);
            // The running average below depends on this order: entries processed earlier set the
            // price at which later exits and transfer entries move.
            Collections.sort(movimentos, (a, b) -> {
                int c = a.idProduto.compareTo(b.idProduto);
                if (c == 0) {
                    c = a.data.compareTo(b.data);
                }
                if (c == 0) {
                    c = Integer.compare(ordem(a), ordem(b));
                }
                // Lots of the same day and kind come in the order they were registered, whatever
                // order the query returns them in.
                return c != 0 ? c : Long.compare(a.idLote != null ? a.idLote : 0L, b.idLote != null ? b.idLote : 0L);
            });
            // Values are computed unless only quantities are asked for; a null tipoCarregamento
            // counts as asking for values.
            boolean valores = f.tipoCarregamento != EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD;
            // Insertion order keeps the balances in the order their first movement was reached.
            Map<String, SaldoEstoqueGeralBasico> saldos = new LinkedHashMap<String, SaldoEstoqueGeralBasico>();
            // One running cost per product, shared by all its grades, lots, centres and companies
            // within the filter. Movements the filters leave out take no part in the average.
            Map<Long, double[]> custos = new HashMap<Long, double[]>();
            for (Movimento m : movimentos) {
                // quantity, value and average of the product
                double[] custo = custos.computeIfAbsent(m.idProduto, k -> new double[3]);
                double valor;
                // Example: an entry of 10 at 5 gives quantity 10, value 50 and average 5. A later
                // exit of 4 takes 4 × 5 = 20, leaving 6 and 30 with the average still 5.
                if (m.entradaSaida == 0) {
                    valor = m.quantidade * (m.valorUnitario != null ? m.valorUnitario : custo[2]);
                    custo[0] += m.quantidade;
                    custo[1] += valor;
                    // When the quantity returns to zero, the division is skipped and the last
                    // average is kept.
                    custo[2] = custo[0] != 0 ? custo[1] / custo[0] : custo[2];
                } else {
                    // Exits lower the quantity and the value at the current average and leave the
                    // average unchanged.
                    valor = m.quantidade * custo[2];
                    custo[0] -= m.quantidade;
                    custo[1] -= valor;
                }
                // The key comes from chave and leaves out the company, so movements of several
                // companies in the range share one balance. That balance keeps the company of its
                // first movement.
                SaldoEstoqueGeralBasico s = saldos.computeIfAbsent(chave(f.tipoSaldo, m), k -> novoSaldo(f.tipoSaldo, m));
                s.setQuantidade(s.getQuantidade() + (m.entradaSaida == 0 ? m.quantidade : -m.quantidade));
            }
            List<SaldoEstoqueGeralBasico> ret = new ArrayList<SaldoEstoqueGeralBasico>();
            for (SaldoEstoqueGeralBasico s : saldos.values()) {
                // Tested on each balance's final quantity, after all movements. A zero balance is
                // dropped by both MAIOR_0 and MENOR_0.
                if ((f.tipoQtd == EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0 && s.getQuantidade() <= 0)
                        || (f.tipoQtd == EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MENOR_0 && s.getQuantidade() >= 0)) {
                    continue;
                }
                if (valores) {
                    // The average is the product's after all its movements up to the date, not the
                    // one at each balance's last movement. The value is quantity times that
                    // average, and both are rounded.
                    s.setValorMedio(arredondar(custos.get(s.getIdProduto())[2]));
                    s.setValor(arredondar(s.getQuantidade() * custos.get(s.getIdProduto())[2]));
                }
                ret.add(s);
            }
            return ret;
        } catch (RuntimeException e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao calcular o saldo de estoque: " + e.getMessage(), e);
        }
    }

    /**
     * The order of a day's movements: entries with their own cost, entries at the average, exits.
     */
    private static int ordem(Movimento m) {
        return m.entradaSaida == 0 ? (m.valorUnitario != null ? 0 : 1) : 2;
    }

    /**
     * Rounds half up to six decimals. For example, 1.23456789 scales to 1234567.89, rounds to
     * 1234568 and comes back as 1.234568.
     */
    private static double arredondar(double valor) {
        return Math.round(valor * 1000000.0) / 1000000.0;
    }

    /**
     * Example for product 7, grade 12, no lot and centre 3: PRODUTO gives "7", GRADE "7/12",
     * CENTRO_ESTOQUE "7/12/3" and LOTE_FABRICACAO "7/12/null/3", since a null Long concatenates as
     * "null".
     */
    private static String chave(EnumConstantsSaldoTIPOSALDO tipo, Movimento m) {
        String chave = m.idProduto.toString();
        if (tipo != EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO) {
            chave += "/" + m.idGradeCor;
        }
        if (tipo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO) {
            chave += "/" + m.idLote;
        }
        if (tipo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE || tipo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO) {
            chave += "/" + m.idCentroEstoque;
        }
        return chave;
    }

    /**
     * Sets the same ids that chave puts into the key, plus the company of the movement that first
     * reached that key.
     */
    private static SaldoEstoqueGeralBasico novoSaldo(EnumConstantsSaldoTIPOSALDO tipo, Movimento m) {
        SaldoEstoqueGeralBasico s = new SaldoEstoqueGeralBasico();
        s.setIdEmpresa(m.idEmpresa);
        s.setIdProduto(m.idProduto);
        if (tipo != EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO) {
            s.setIdGradeCor(m.idGradeCor);
        }
        if (tipo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO) {
            s.setIdLoteFabricacao(m.idLote);
        }
        if (tipo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE || tipo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO) {
            s.setIdCentroEstoque(m.idCentroEstoque);
        }
        return s;
    }

    /**
     * Runs one query per entry of ORIGENS, all with the same restrictions appended, in the session
     * CoreBdUtil returns. Rows of every source are collected into one unsorted list.
     */
    private static List<Movimento> findMovimentos(Filtro f) {
        Session session = CoreBdUtil.getInstance().getSession();
        List<Movimento> movimentos = new ArrayList<Movimento>();
        for (String[] origem : ORIGENS) {
            // Select order: 0 date, 1 company, 2 product, 3 grade, 4 lot, 5 centre, 6 direction, 7
            // quantity, 8 cost (the literal 0.0 when the source has none). The date expression is
            // also the left side of the <= :data bound, so movements on the date itself count.
            StringBuilder hql = new StringBuilder("select ").append(origem[1]).append(", emp.identificador, pr.identificador, gc.identificador,")
                    .append(" lt.identificador, ce.identificador, ").append(origem[2]).append(", ").append(origem[3]).append(", ")
                    .append(origem[4] != null ? origem[4] : "0.0").append(" from ").append(origem[0])
                    .append(" where ").append(origem[5]).append(" and ").append(origem[1]).append(" <= :data");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("data", DateUtil.dataSemHora(f.data));
            intervalo(hql, params, "pr", f.idProdutoIni, f.idProdutoFim);
            intervalo(hql, params, "gc", f.idGradeIni, f.idGradeFim);
            // The same id at both ends asks for one lot exactly. Because lt is a left join, rows
            // without a lot fail this clause when idLote is given.
            intervalo(hql, params, "lt", f.idLote, f.idLote);
            intervalo(hql, params, "ce", f.idCentroIni, f.idCentroFim);
            intervalo(hql, params, "emp", f.idEmpresaIni, f.idEmpresaFim);
            if (f.tipoDisponibilidade != null && f.tipoDisponibilidade != TODOS) {
                hql.append(" and ce.tipoDisponibilidade = :tipoDisponibilidade");
                params.put("tipoDisponibilidade", f.tipoDisponibilidade);
            }
            if (f.tipoEstProprioTerceiros != null && f.tipoEstProprioTerceiros != TODOS) {
                hql.append(" and ce.tipoEstProprioTerceiros = :tipoEstProprioTerceiros");
                params.put("tipoEstProprioTerceiros", f.tipoEstProprioTerceiros);
            }
            if (f.idParceiro != null) {
                hql.append(" and ce.parceiro.identificador = :idParceiro");
                params.put("idParceiro", f.idParceiro);
            }
            Query query;
            try {
                // A query that fails to build is rethrown with its source's from clause added, so
                // the message shows which source failed; calcular then wraps it in
                // ExceptionService.
                query = session.createQuery(hql.toString());
            } catch (RuntimeException e) {
                throw new IllegalStateException(e.getMessage() + " [" + origem[0] + "]", e);
            }
            for (Map.Entry<String, Object> p : params.entrySet()) {
                query.setParameter(p.getKey(), p.getValue());
            }
            for (Object o : query.list()) {
                Object[] r = (Object[]) o;
                Movimento m = new Movimento();
                m.data = (Date) r[0];
                m.idEmpresa = (Long) r[1];
                m.idProduto = (Long) r[2];
                m.idGradeCor = (Long) r[3];
                m.idLote = (Long) r[4];
                m.idCentroEstoque = (Long) r[5];
                // Read through Number, because the direction is either a literal or a case
                // expression and its Java type may vary by source.
                m.entradaSaida = ((Number) r[6]).intValue();
                // A null quantity from the query counts as 0.
                m.quantidade = r[7] != null ? ((Number) r[7]).doubleValue() : 0.0;
                // The null mark in ORIGENS, not the 0.0 selected in its place, decides whether the
                // entry is priced at the average. A null cost from the query reads as 0.0.
                m.valorUnitario = origem[4] == null ? null : (r[8] != null ? ((Number) r[8]).doubleValue() : 0.0);
                movimentos.add(m);
            }
        }
        return movimentos;
    }

    /**
     * Example: alias "pr" with 5 and 9 appends " and pr.identificador >= :prIni and
     * pr.identificador <= :prFim" and puts prIni = 5 and prFim = 9.
     */
    private static void intervalo(StringBuilder hql, Map<String, Object> params, String alias, Long inicial, Long fim) {
        if (inicial != null) {
            hql.append(" and ").append(alias).append(".identificador >= :").append(alias).append("Ini");
            params.put(alias + "Ini", inicial);
        }
        if (fim != null) {
            hql.append(" and ").append(alias).append(".identificador <= :").append(alias).append("Fim");
            params.put(alias + "Fim", fim);
        }
    }

    /**
     * Folds into the first balance and changes that object: quantities and values are added, while
     * the ids and the average stay those of the first. Returns null for an empty list.
     */
    private static SaldoEstoqueGeralBasico somarBasico(List<SaldoEstoqueGeralBasico> saldos) {
        if (saldos.isEmpty()) {
            return null;
        }
        SaldoEstoqueGeralBasico total = saldos.get(0);
        // With a single balance the sublist is empty and the first is returned as it is.
        for (SaldoEstoqueGeralBasico s : saldos.subList(1, saldos.size())) {
            total.setQuantidade(total.getQuantidade() + s.getQuantidade());
            total.setValor(total.getValor() + s.getValor());
        }
        return total;
    }

    /**
     * Loads each id with session.get. The product id is always set by novoSaldo, and the other ids
     * are set only when they are part of the key.
     */
    private static List<SaldoEstoqueGeral> toGeral(List<SaldoEstoqueGeralBasico> saldos) {
        Session session = CoreBdUtil.getInstance().getSession();
        List<SaldoEstoqueGeral> ret = new ArrayList<SaldoEstoqueGeral>();
        for (SaldoEstoqueGeralBasico b : saldos) {
            SaldoEstoqueGeral s = new SaldoEstoqueGeral();
            s.setEmpresa(b.getIdEmpresa() != null ? session.get(Empresa.class, b.getIdEmpresa()) : null);
            s.setProduto(session.get(Produto.class, b.getIdProduto()));
            s.setGradeCor(b.getIdGradeCor() != null ? session.get(GradeCor.class, b.getIdGradeCor()) : null);
            s.setLoteFabricacao(b.getIdLoteFabricacao() != null ? session.get(LoteFabricacao.class, b.getIdLoteFabricacao()) : null);
            s.setCentroEstoque(b.getIdCentroEstoque() != null ? session.get(CentroEstoque.class, b.getIdCentroEstoque()) : null);
            s.setQuantidade(b.getQuantidade());
            s.setValor(b.getValor());
            s.setValorMedio(b.getValorMedio());
            ret.add(s);
        }
        return ret;
    }
}

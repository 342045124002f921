/*
 * Computes and checks monthly ICMS settlement figures for the logged-in company through Hibernate
 * queries over the fiscal book (LivroFiscal), own and third-party invoices with their adjustment
 * entries, and earlier ApuracaoICMS rows. The public entry points read their inputs from a
 * CoreRequestContext, call private helpers that each run one aggregate query and turn a null sum
 * into zero, and return the figures in a HashMap under fixed keys. The normal settlement path can
 * also build SubApuracaoICMS objects into that same map when its adjustment totals are positive.
 * The validation methods count or look up stored settlements and return a Boolean typed as Object.
 * Most queries bind the company from StaticObjects.getLogedEmpresa(), so a logged company must be
 * set before these methods run.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.ObrigSubApuracaoIcms;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * Every method takes its session from CoreBdUtil and runs only reads; none of them begins, commits
 * or closes anything, so transaction and session handling belong to the caller.
 */
public class ApuracaoIcmsDAO extends BaseDAO {

    boolean credito = false;

    @Override
    public Class getVOClass() {
        return ApuracaoICMS.class;
    }

    /**
     * Returns the raw native-SQL result list, which holds at most one row: the settlement with the
     * highest id_apuracao_icms in the whole table, with no filter on company or settlement type.
     * An empty table gives an empty list.
     */
    public Object pegarUltimosPeriodos(CoreRequestContext request) {

        Session s = CoreBdUtil.getInstance().getSession();
        // "Latest" here means the highest generated identifier, not the greatest anoMes, so a
        // settlement inserted later for an earlier month still wins.
        SQLQuery q = s.createSQLQuery("select * from apuracao_icms i where i.id_apuracao_icms = (select max(a.id_apuracao_icms) from apuracao_icms a)");

        List resultado = q.list();
        return resultado;
    }

    /**
     * Collects the ICMS ST figures for one state and period without combining them; the caller
     * must do the arithmetic. Callers read the retention total under the key "valorRetencao", not
     * under the variable's name. Every value is non-null because each helper maps an empty sum to
     * 0.0.
     */
    public Object valoresApuracaoIcmsST(CoreRequestContext r) {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Short tipoApuracao = (Short) r.getAttribute("tpApuracao");
        UnidadeFederativa uf = (UnidadeFederativa) r.getAttribute("uf");
        UnidadeFederativa ufEmpresa = (UnidadeFederativa) r.getAttribute("ufEmpresa");

        HashMap h = new HashMap();
        // Soma do ICMS ST retido na emissao de notas fiscais no mes
        Double valorRetencaoST = getValorRetencaoST(dataIn, dataFim, uf);
        // Carries over the credit balance of the most recent earlier settlement of the same type
        // and the same state, so each state keeps its own balance chain.
        Double saldoCredorStAnt = saldoCredorStMesAnt(dataIn, tipoApuracao, uf);
        Double valorDevolucao = getValorDevolucaoST(dataIn, dataFim, uf);
        Double valorRessarcimento = getValorRessarcimentoST(dataIn, dataFim, uf);
        Double valorOutrCredSt = getValorOutrosCredST(dataIn, dataFim, uf);
        Double valorAjusteCredito = getValorAjusteCreditoIcmsST(dataIn, dataFim, uf);
        Double valorAjusteDebito = getValorAjusteDebitoIcmsST(dataIn, dataFim, uf);

        // ufEmpresa only decides whether third-party special debits are added; when uf is set,
        // ufEmpresa must not be null, because equals is called on it.
        Double valorDebEsp = getValorDebEspST(dataIn, dataFim, uf, ufEmpresa);


        h.put("saldoCredorStAnt",saldoCredorStAnt);
        h.put("valorRetencao",valorRetencaoST);
        h.put("valorDevolucao",valorDevolucao);
        h.put("valorRessarcimento",valorRessarcimento);
        h.put("valorOutrCredSt",valorOutrCredSt);
        h.put("valorAjusteCredito",valorAjusteCredito);
        h.put("valorAjusteDebito",valorAjusteDebito);
        h.put("valorDebEsp",valorDebEsp);

        return h;
    }

    /**
     * Builds the normal (non-ST) settlement figures for the whole company with no state filter.
     * The returned map always holds the six totals, and holds "subApuracoes" only when
     * gerarSubApuracoes runs, so callers must allow that key to be absent.
     */
    public HashMap valoresApuracaoIcmsNormal(CoreRequestContext r) {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Short tipoAp = (Short) r.getAttribute("tpApuracao");

        // Pega o saldo credor do mes anterior
        Double saldoCredAnt = saldoCredorMesAnt(dataIn, tipoAp);
        // Soma todos os debitos (saidas) do livro fiscal no mes
        Double totalDebitos = getTotalDebitosIcms(dataIn, dataFim);
        // Soma todos os creditos (entradas) do livro fiscal no mes
        Double totalCreditos = getTotalCreditosIcms(dataIn, dataFim);
        // Pega valor Outros creditos referente as notas fiscais proprias e terceiros.
        Double valorAjusteCredito = getValorAjusteCreditoIcms(dataIn, dataFim);
        // Pega valor Outros debitos referente as notas fiscais prorias e terceiros.
        Double valorAjusteDebito = getValorAjusteDebitoIcms(dataIn, dataFim);
        // Pega valor Debitos especiais referente as notas fiscais proprias e terceiros.
        Double valorDebEsp = getValorDebEsp(dataIn, dataFim);


        HashMap h = new HashMap();
        h.put("totalDebitos", totalDebitos);
        h.put("saldoCredAnt", saldoCredAnt);
        h.put("totalCreditos", totalCreditos);
        h.put("valorAjusteCredito", valorAjusteCredito);
        h.put("valorAjusteDebito", valorAjusteDebito);
        h.put("valorDebEsp", valorDebEsp);

        //Gerar Subapuracoes
        if (valorAjusteCredito > 0 || valorAjusteDebito > 0) {
            // The sub-settlement queries use tipoApuracao codes 3 to 8 with reflexo codes 2 and 5,
            // while the adjustment totals that trigger them use other code sets. For example, a
            // debit adjustment of 150.0 under tipoApuracao 0 starts this call, yet if no entry
            // matches the sub-settlement filters the map gets an empty list.
            gerarSubApuracoes(h, dataIn, dataFim);
        }

        return h;
    }

    /**
     * The subquery finds the greatest anoMes strictly before dataInicial for the same type and
     * company, and the outer query reads the saldoCredor stored at that anoMes. With settlements
     * for months M-2 and M-1 and dataInicial in month M, it returns the balance of M-1.
     * uniqueResult throws if two settlements share that anoMes, type and company, and returns
     * null, here turned into 0, when none is earlier.
     */
    private Double saldoCredorMesAnt(Date dataInicial, Short tipoApuracao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select a.saldoCredor from ApuracaoICMS a where a.anoMes=(select max(a1.anoMes) from ApuracaoICMS a1 where a1.anoMes<:dataInicial and a1.tipoApuracao=:tipoApuracao and a1.empresa=:empresa) and a.tipoApuracao=:tipoApuracao and a.empresa=:empresa");
        q.setDate("dataInicial", dataInicial);
        q.setShort("tipoApuracao", tipoApuracao);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        Double resultado = (Double) q.uniqueResult();

        if (resultado == null) {
            resultado = 0d;
        }
        return resultado;
    }

    /**
     * Same lookup as saldoCredorMesAnt, but both the subquery and the outer query also require the
     * given unidadeFederativa, so a balance from another state is never carried over.
     */
    private Double saldoCredorStMesAnt(Date dataInicial, Short tipoApuracao, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select a.saldoCredor from ApuracaoICMS a where a.anoMes=(select max(a1.anoMes) from ApuracaoICMS a1 where a1.anoMes<:dataInicial and a1.tipoApuracao=:tipoApuracao and a1.unidadeFederativa=:uf and a1.empresa=:empresa) and a.tipoApuracao=:tipoApuracao and a.unidadeFederativa=:uf and a.empresa=:empresa");
        q.setDate("dataInicial", dataInicial);
        q.setShort("tipoApuracao", tipoApuracao);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("uf", uf);
        Double resultado = (Double) q.uniqueResult();

        if (resultado == null) {
            resultado = 0d;
        }
        return resultado;
    }

    /**
     * Returns true when no other settlement exists for the same anoMes, company and type, and for
     * type 1 also the same state. Only types 0, 1 and 2 build a query text, and types 0 and 2 use
     * identical text.
     */
    public Object validarApuracaoData(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Date d = (Date) request.getAttribute("dataInicial");
        Short tp = (Short) request.getAttribute("tipoApuracao");
        Long identificador = (Long) request.getAttribute("identificador");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        String que = "";
        if (0 == tp) {
            que = "select count(a) from ApuracaoICMS a where a.anoMes=:data and a.empresa=:empresa  and a.tipoApuracao=:tipoApuracao";
        } else if (1 == tp) {
            que = "select count(a) from ApuracaoICMS a where a.anoMes=:data and a.empresa=:empresa  and a.tipoApuracao=:tipoApuracao and a.unidadeFederativa=:uf";
        } else if (2 == tp) {
            que = "select count(a) from ApuracaoICMS a where a.anoMes=:data and a.empresa=:empresa  and a.tipoApuracao=:tipoApuracao";
        }

        if (identificador != null) {
            // When an identificador is given, the record being edited is excluded from the count,
            // so saving an existing settlement again does not count it as its own duplicate.
            que = que + " and a.identificador<>:ident";
        }
        Query q = s.createQuery(que);
        q.setDate("data", d);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setShort("tipoApuracao", tp);
        if (identificador != null) {
            q.setLong("ident", identificador);
        }
        // Only the type 1 text contains :uf, so the state is bound only then; binding it for other
        // types would name a parameter that the query does not have.
        if (1 == tp) {
            q.setEntity("uf", uf);
        }

        Long resultado = (Long) q.uniqueResult();

        if (resultado == null) {
            resultado = 0L;
        }
        // Any matching row means the period is already taken for this company and type, so the
        // check fails.
        if (resultado > 0) {
            return false;
        }
        return true;
    }

    /**
     * Checks continuity against the previous settlement of the same type, across all companies
     * since no company filter is applied. With no earlier settlement it returns true. Otherwise
     * the latest earlier anoMes and dataInicial are passed to DateUtil.diferenceDayBetweenDates,
     * and a value above 31 returns false: 31 still passes, 32 fails.
     */
    public Object validarApuracaoAnterior(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Date d = (Date) request.getAttribute("dataInicial");
        Short tp = (Short) request.getAttribute("tipoApuracao");
        Query q = s.createQuery("select count(a) from ApuracaoICMS a where a.anoMes<:data and a.tipoApuracao=:tipoApuracao");
        q.setDate("data", d);
        q.setShort("tipoApuracao", tp);
        Long resultado = (Long) q.uniqueResult();

        if (resultado != null && resultado > 0) {
            resultado = 0L;
            // The outer max over rows whose anoMes equals the subquery's max simply yields that
            // date; the count above already proved an earlier row exists, so a null here is still
            // handled but not expected.
            q = s.createQuery("select max(a.anoMes) from ApuracaoICMS a where a.anoMes=(select max(a1.anoMes) from ApuracaoICMS a1 where a1.anoMes<:dataInicial and a1.tipoApuracao=:tipoApuracao) and a.tipoApuracao=:tipoApuracao");
            q.setDate("dataInicial", d);
            q.setShort("tipoApuracao", tp);
            Date data = (Date) q.uniqueResult();
            if (data != null && DateUtil.diferenceDayBetweenDates(data, d).intValue() > 31) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when the given settlement has the highest id of its type within the logged
     * company, and true otherwise. For example, with ids 5 and 9 of type 0, passing 9 returns
     * false, and passing 5 returns true because the subquery's max is 9. The settlement, its
     * identificador and its tipoApuracao must be non-null for the intValue calls.
     */
    public Object validarUltimoRegistro(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Empresa emp = StaticObjects.getLogedEmpresa();
        ApuracaoICMS vo = (ApuracaoICMS) request.getAttribute("apuracao");

        // The correlated subquery computes the highest id per company and type; the outer
        // conditions keep the row only if that maximum equals idApuracao, so the query returns
        // either idApuracao or null.
        String sql = "select max(a.id_apuracao_icms) from apuracao_icms a where (select max(aa.id_apuracao_icms) from apuracao_icms aa where a.id_empresa = aa.id_empresa and aa.tipo_apuracao = :tipoApuracao) = :idApuracao and a.id_empresa = :idEmpresa and a.tipo_apuracao = :tipoApuracao and a.id_apuracao_icms = :idApuracao";

        Query q = s.createSQLQuery(sql);
        q.setInteger("idApuracao", vo.getIdentificador().intValue());
        q.setInteger("tipoApuracao", vo.getTipoApuracao().intValue());
        q.setInteger("idEmpresa", emp.getIdentificador().intValue());
        Integer resultado = (Integer) q.uniqueResult();
        if (resultado == null) {
            resultado = 0;
        }
        if (resultado > 0) {
            return false;
        }
        return true;
    }

    /*-------------------------Métodos internos----------------------------- */
    private Double getTotalDebitosIcms(Date dataIn, Date dataFim) {
        // Sums valorIcms over outgoing (entradaSaidaNaturezaOp 1) fiscal book rows of the logged
        // company, dated within the inclusive range and not cancelled, leaving out CFOP code
        // 5.605.
        Session s = CoreBdUtil.getInstance().getSession();

        // The "or lv.cancelado is null" branch keeps rows whose flag was never set; a SQL
        // comparison with null is neither true nor false, so without it those rows would drop out
        // of the sum.
        String query = "select sum(lv.valorIcms) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim and lv.cfop.codigo<>'5.605'";
        //Calcula somente saidas
          query = query + " and (lv.entradaSaidaNaturezaOp=:op1)";

        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("cancelado", (short) 1);
        //Calcula somente saidas

        q.setShort("op1", (short) 1);

        // sum over zero rows comes back as null, so an empty month yields 0.0 rather than null.
        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    // metodo para achar o total de creditos icms
    public Double getTotalCreditosIcms(Date dataInicial, Date dataFinal) {
        // Public counterpart of getTotalDebitosIcms with the same company, date and cancel
        // filters, but counting book rows flagged as entries.
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select sum(lv.valorIcms) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim";
        //Calcula somente entradas

            query = query + " and (lv.entradaSaidaNaturezaOp=:op1 or lv.entradaSaidaNaturezaOp=:op2)";

        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("cancelado", (short) 1);
        //Calcula somente entradas

            q.setShort("op1", (short) 2);
            // Values 2 and 0 both count here, while rows flagged 1 go to the debit total, so no
            // row falls in both sums.
            q.setShort("op2", (short) 0);
          

        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    /**
     * Sums valorIcmsSt over outgoing, non-cancelled book rows of the given state whose CFOP code
     * begins with 5 or 6, within the inclusive date range.
     */
    private Double getValorRetencaoST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and  lv.entradaSaidaNaturezaOp=1 and  (lv.cfop.codigo like '5%' or lv.cfop.codigo like '6%') and lv.dataLivro between :dataIn and :dataFim and"
                + " lv.uf = :uf";

        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("uf", uf);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("cancelado", (short) 1);

        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    /**
     * Sums valorIcmsSt for the listed CFOP codes in the given state and period, with no entry/exit
     * flag filter, so the CFOP list alone decides which rows count.
     */
    private Double getValorDevolucaoST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  inner join lv.cfop cf where lv.empresa =:empresa and "
                + " lv.uf=:uf and (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim and lv.uf = :uf and (cf.codigo='1.410' or cf.codigo='1.411' or cf.codigo='1.414' or cf.codigo='1.415' or "
                + "cf.codigo='1.660' or cf.codigo='1.661' or cf.codigo='1.662' or cf.codigo='2.410' or cf.codigo='2.411' or cf.codigo='2.414' or cf.codigo='2.415'"
                + " or cf.codigo='2.660' or cf.codigo='2.661' or cf.codigo='2.662')";
        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("uf", uf);
        q.setEntity("uf", uf);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("cancelado", (short) 1);

        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    /**
     * Same filters as the return sum above, restricted to CFOP codes 1.603 and 2.603.
     */
    private Double getValorRessarcimentoST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  inner join lv.cfop cf where lv.empresa =:empresa and "
                + " lv.uf=:uf and (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim and lv.uf = :uf and (cf.codigo='1.603' or cf.codigo='2.603')";
        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("uf", uf);
        q.setEntity("uf", uf);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("cancelado", (short) 1);

        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    /**
     * Wraps the freight ICMS ST total in a map under "valorFreteIcmsST" for callers that expect
     * map results.
     */
    public Object calcularFreteIcmsST(CoreRequestContext r) {
        Double vlr = calcularFreteIcmsSTInternal(r);
        HashMap h = new HashMap();
        h.put("valorFreteIcmsST", vlr);
        return h;
    }

    /**
     * Sums valorFreteIcmsST for the company's non-cancelled book rows between dataIn and dataFim
     * from the request, with no state or CFOP filter; an empty range gives 0.0.
     */
    public Double calcularFreteIcmsSTInternal(CoreRequestContext r) {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select sum(lv.valorFreteIcmsST) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim";
        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("cancelado", (short) 1);
        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    /**
     * Sums valorIcmsSt for the state's non-cancelled rows whose CFOP code begins with 1 or 2,
     * except for a list of codes that mirrors the one getValorDevolucaoST sums.
     */
    private Double getValorOutrosCredST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  where lv.empresa =:empresa and "
                + " lv.uf =:uf and "
                + " (lv.cancelado<>:cancelado or lv.cancelado is null) "
                + "and lv.dataLivro between :dataIn and :dataFim and ((lv.cfop.codigo like '1%' or "
                + "lv.cfop.codigo like '2%') and(lv.cfop.codigo<>1.410 and lv.cfop.codigo<>1.411 and lv.cfop.codigo<>1.414 and lv.cfop.codigo<>1.415 and lv.cfop.codigo<>1.660 and lv.cfop.codigo<>1.661 and "
                + "lv.cfop.codigo<>1.662 and lv.cfop.codigo<>2.410 and lv.cfop.codigo<>2.411 and lv.cfop.codigo<>2.414 and "
                + "lv.cfop.codigo<>2.415 and lv.cfop.codigo<>2.660 and lv.cfop.codigo<>2.661 and lv.cfop.codigo<>2.662 ))";

        Query q = s.createQuery(query);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("uf", uf);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("cancelado", (short) 1);

        Double vlr = (Double) q.uniqueResult();

        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    /**
     * Adds the credit adjustments from own invoices and from third-party invoices; both parts are
     * non-null because each helper maps a null sum to 0.0.
     */
    private Double getValorAjusteCreditoIcms(Date dataIn, Date dataFim) {
        Double vlrTotal = getValorAjusteCreditoIcmsNFPropria(dataIn, dataFim);
        vlrTotal += getValorAjusteCreditoIcmsNFTerceiros(dataIn, dataFim);
        return vlrTotal;
    }

    /**
     * Debit counterpart of getValorAjusteCreditoIcms, adding the own-invoice and
     * third-party-invoice parts.
     */
    private Double getValorAjusteDebitoIcms(Date dataIn, Date dataFim) {
        Double vlrTotal = getValorAjusteDebitoIcmsNFPropria(dataIn, dataFim);
        vlrTotal += getValorAjusteDebitoIcmsNFTerceiros(dataIn, dataFim);
        return vlrTotal;
    }

    /**
     * Walks own invoice, its fiscal book rows, their observations and the other-obligation
     * entries, and sums vlrIcmsIcmsST for reflexo codes 3, 4 or 5 and tipoApuracao 0, 3, 4 or 5
     * within the company and period. Unlike the book sums, it requires cancelado to equal 0, so
     * rows with a null flag are left out.
     */
    private Double getValorAjusteDebitoIcmsNFPropria(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");

        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "3");
        q.setString("ref2", "4");
        q.setString("ref3", "5");
        q.setString("tp1", "0");
        q.setString("tp2", "3");
        q.setString("tp3", "4");
        q.setString("tp4", "5");
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Same sum as getValorAjusteDebitoIcmsNFPropria over third-party invoices; the parameter
     * values match, so only the source entity differs.
     */
    private Double getValorAjusteDebitoIcmsNFTerceiros(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "3");
        q.setString("ref2", "4");
        q.setString("ref3", "5");
        q.setString("tp1", "0");
        q.setString("tp2", "3");
        q.setString("tp3", "4");
        q.setString("tp4", "5");
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Same join and filters as the own-invoice debit adjustment, with reflexo codes 0, 1 and 2
     * instead of 3, 4 and 5.
     */
    private Double getValorAjusteCreditoIcmsNFPropria(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "0");
        q.setString("ref2", "1");
        q.setString("ref3", "2");
        q.setString("tp1", "0");
        q.setString("tp2", "3");
        q.setString("tp3", "4");
        q.setString("tp4", "5");
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Third-party version of the credit adjustment sum, with reflexo codes 0, 1 and 2 and
     * tipoApuracao 0, 3, 4 or 5.
     */
    private Double getValorAjusteCreditoIcmsNFTerceiros(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "0");
        q.setString("ref2", "1");
        q.setString("ref3", "2");
        q.setString("tp1", "0");
        q.setString("tp2", "3");
        q.setString("tp3", "4");
        q.setString("tp4", "5");
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Adds the own-invoice and third-party parts of the ST credit adjustments for one state.
     */
    private Double getValorAjusteCreditoIcmsST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Double vlrTotal = getValorAjusteCreditoIcmsSTNFPropria(dataIn, dataFim, uf);
        vlrTotal += getValorAjusteCreditoIcmsSTNFTerceiros(dataIn, dataFim, uf);
        return vlrTotal;
    }

    /**
     * Adds the own-invoice and third-party parts of the ST debit adjustments for one state.
     */
    private Double getValorAjusteDebitoIcmsST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Double vlrTotal = getValorAjusteDebitoIcmsSTNFPropria(dataIn, dataFim, uf);
        vlrTotal += getValorAjusteDebitoIcmsSTNFTerceiros(dataIn, dataFim, uf);
        return vlrTotal;
    }

    /**
     * Adds the special debits (reflexo code 7) from own invoices and third-party invoices of the
     * company.
     */
    private Double getValorDebEsp(Date dataIn, Date dataFim) {
        Double vlrTotal = getValorDebEspNFPropria(dataIn, dataFim);
        vlrTotal += getValorDebbEspNFTerceiros(dataIn, dataFim);
        return vlrTotal;
    }

    /**
     * The own-invoice part is filtered by the customer's state, but the third-party query has no
     * state filter, so it is added only when the requested state is the company's own. For
     * example, with uf equal to ufEmpresa both parts are summed; for another state only own
     * invoices count.
     */
    private Double getValorDebEspST(Date dataIn, Date dataFim, UnidadeFederativa uf, UnidadeFederativa ufEmpresa) {
        Double vlrTotal = getValorDebEspNFSTPropria(dataIn, dataFim, uf);

        if (uf != null && ufEmpresa.equals(uf)) {
            vlrTotal += getValorDebbEspNFSTTerceiros(dataIn, dataFim, uf);
        }
        return vlrTotal;
    }

    /**
     * ST debit adjustments on own invoices: reflexo codes 3, 4 or 5 with tipoApuracao 1, skipping
     * invoices whose document situation code is 01 or 07, and keeping only invoices whose customer
     * address lies in the given state. There is no company or cancel-flag filter here. The
     * implicit path joins are inner joins, so invoices without a customer address are left out.
     */
    private Double getValorAjusteDebitoIcmsSTNFPropria(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "(o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and " + "p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and " + "(p.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf=:uf)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("uf", uf);
        q.setString("ref1", "3");
        q.setString("ref2", "4");
        q.setString("ref3", "5");
        q.setString("tp1", "1");
        q.setString("cod1", "01");
        q.setString("cod2", "07");

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Third-party version of the ST debit adjustment sum, matching the state through the
     * supplier's address instead of the customer's.
     */
    private Double getValorAjusteDebitoIcmsSTNFTerceiros(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "(o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and " + "p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and " + "(p.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf=:uf)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("uf", uf);
        q.setString("ref1", "3");
        q.setString("ref2", "4");
        q.setString("ref3", "5");
        q.setString("tp1", "1");
        q.setString("cod1", "01");
        q.setString("cod2", "07");

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * ST credit adjustments on own invoices: same filters as the ST debit version, but with
     * reflexo codes 0, 1 and 2.
     */
    private Double getValorAjusteCreditoIcmsSTNFPropria(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "(o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and " + "p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and " + "(p.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf=:uf)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("uf", uf);
        q.setString("ref1", "0");
        q.setString("ref2", "1");
        q.setString("ref3", "2");
        q.setString("tp1", "1");
        q.setString("cod1", "01");
        q.setString("cod2", "07");

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Third-party ST credit adjustments, matched by the supplier's state, with reflexo codes 0, 1
     * and 2.
     */
    private Double getValorAjusteCreditoIcmsSTNFTerceiros(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "(o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and " + "p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and " + "(p.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf=:uf)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("uf", uf);
        q.setString("ref1", "0");
        q.setString("ref2", "1");
        q.setString("ref3", "2");
        q.setString("tp1", "1");
        q.setString("cod1", "01");
        q.setString("cod2", "07");

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Special debits on own invoices of the company: reflexo code 7 with tipoApuracao 0 or 2, with
     * no cancel-flag filter.
     */
    private Double getValorDebEspNFPropria(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "7");
        q.setString("tp1", "0");
        q.setString("tp2", "2");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Third-party counterpart of getValorDebEspNFPropria with the same codes and company filter.
     */
    private Double getValorDebbEspNFTerceiros(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST)  from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2)");


        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "7");
        q.setString("tp1", "0");
        q.setString("tp2", "2");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Special ST debits on own invoices: reflexo code 7, tipoApuracao 1, and a customer in the
     * given state, with no company filter.
     */
    private Double getValorDebEspNFSTPropria(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "(o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and (p.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf=:uf)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "7");
        q.setString("tp1", "1");
        q.setEntity("uf", uf);
        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Special ST debits on third-party invoices with reflexo code 7 and tipoApuracao 1; with no
     * state or company filter, it depends on getValorDebEspST to call it only for the company's
     * own state.
     */
    private Double getValorDebbEspNFSTTerceiros(Date dataIn, Date dataFim, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "(o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and " + "(o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref1", "7");
        q.setString("tp1", "1");
        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Returns the obligation item with the highest identificador among those whose settlement
     * matches the company, type and revenue code, or null when none matches. tipoApuracao must be
     * non-null because equals is called on it.
     */
    public ItemObrigIcmsRecolher findObrigIcmsMesAnterior(Empresa empresa, UnidadeFederativa uf, Short tipoApuracao, String codReceita) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT distinct a from ItemObrigIcmsRecolher a " +
                " inner join a.apuracaoIcms ap" +
                " where a.identificador = (select max(aa.identificador) from ItemObrigIcmsRecolher aa " +
                "                 where aa.apuracaoIcms.empresa = :empresa " +
                "                       and aa.apuracaoIcms.tipoApuracao = :tipoApuracao " +
                "                      and aa.codigoReceitaObrigacaoFiscal.codigo = :codigo";

        // The state filter is added only for type 1 with a state given; the same condition guards
        // the binding below, so the text and the parameters stay in step.
        if (tipoApuracao.equals((short) 1) && uf != null) {
            query += " and aa.apuracaoIcms.unidadeFederativa = :uf";
        }
        query += ")";

        Query q = s.createQuery(query);
        q.setShort("tipoApuracao", tipoApuracao);
        q.setEntity("empresa", empresa);
        q.setString("codigo", codReceita);

        if (tipoApuracao.equals((short) 1) && uf != null) {
            q.setEntity("uf", uf);
        }
        // distinct together with a single-row limit keeps uniqueResult from seeing more than one
        // row.
        q.setMaxResults(1);
        return (ItemObrigIcmsRecolher) q.uniqueResult();
    }

    /**
     * Returns the sub-settlement obligation with the highest identificador for the company and
     * revenue code, across all settlement types and states, or null when there is none.
     */
    public ObrigSubApuracaoIcms findObrigSubApuracaoIcmsMesAnterior(Empresa empresa, String codReceita) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT distinct a from ObrigSubApuracaoIcms a " +
                " where a.identificador = (select max(aa.identificador) from ObrigSubApuracaoIcms aa " +
                "                 where aa.subApuracaoICMS.apuracaoICMS.empresa = :empresa " +
                "                        and aa.codigoRecolhimento = :codigo)";

        Query q = s.createQuery(query);
        q.setEntity("empresa", empresa);
        q.setString("codigo", codReceita);

        q.setMaxResults(1);
        return (ObrigSubApuracaoIcms) q.uniqueResult();
    }

    /**
     * Runs the six sub-settlement builders in indicator order 1 to 6, so the list holds at most
     * six entries in that order, each added only when its sums are positive, and stores it under
     * "subApuracoes".
     */
    private void gerarSubApuracoes(HashMap h, Date dataIn, Date dataFim) {

        List<SubApuracaoICMS> lista = new ArrayList<SubApuracaoICMS>();

        getSubApuracao1(dataIn, dataFim, lista);
        getSubApuracao2(dataIn, dataFim, lista);
        getSubApuracao3(dataIn, dataFim, lista);
        getSubApuracao4(dataIn, dataFim, lista);
        getSubApuracao5(dataIn, dataFim, lista);
        getSubApuracao6(dataIn, dataFim, lista);

        h.put("subApuracoes", lista);
    }

    /**
     * Indicator 1 uses tipoApuracao 3. The reflexo 2 total from own and third-party invoices goes
     * to valorDebitosSaida and the reflexo 5 total goes to valorCreditosEntrada. For example, sums
     * of 100.0 and 50.0 for reflexo 2 and nothing for reflexo 5 give one entry with 150.0 and 0.0.
     */
    private void getSubApuracao1(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
        Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "3");
        valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "3");
        Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "3");
        valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "3");
        if ((valorCreditos != null && valorCreditos > 0) || (valorDebitos != null && valorDebitos > 0)) {
            SubApuracaoICMS s = new SubApuracaoICMS();
            s.setIndicadorSubApuracao((short) 1);
            s.setValorDebitosSaida(valorCreditos);
            s.setValorCreditosEntrada(valorDebitos);
            lista.add(s);
        }
    }

    /**
     * Indicator 2 repeats the indicator 1 pattern with tipoApuracao 4.
     */
    private void getSubApuracao2(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
        Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "4");
        valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "4");
        Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "4");
        valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "4");
        if ((valorCreditos != null && valorCreditos > 0) || (valorDebitos != null && valorDebitos > 0)) {
            SubApuracaoICMS s = new SubApuracaoICMS();
            s.setIndicadorSubApuracao((short) 2);
            s.setValorDebitosSaida(valorCreditos);
            s.setValorCreditosEntrada(valorDebitos);
            lista.add(s);
        }
    }

    /**
     * Indicator 3 repeats the pattern with tipoApuracao 5.
     */
    private void getSubApuracao3(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
        Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "5");
        valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "5");
        Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "5");
        valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "5");
        if ((valorCreditos != null && valorCreditos > 0) || (valorDebitos != null && valorDebitos > 0)) {
            SubApuracaoICMS s = new SubApuracaoICMS();
            s.setIndicadorSubApuracao((short) 3);
            s.setValorDebitosSaida(valorCreditos);
            s.setValorCreditosEntrada(valorDebitos);
            lista.add(s);
        }
    }

    /**
     * Indicator 4 repeats the pattern with tipoApuracao 6.
     */
    private void getSubApuracao4(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
        Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "6");
        valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "6");
        Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "6");
        valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "6");
        if ((valorCreditos != null && valorCreditos > 0) || (valorDebitos != null && valorDebitos > 0)) {
            SubApuracaoICMS s = new SubApuracaoICMS();
            s.setIndicadorSubApuracao((short) 4);
            s.setValorDebitosSaida(valorCreditos);
            s.setValorCreditosEntrada(valorDebitos);
            lista.add(s);
        }
    }

    /**
     * Indicator 5 repeats the pattern with tipoApuracao 7.
     */
    private void getSubApuracao5(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
        Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "7");
        valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "7");
        Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "7");
        valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "7");
        if ((valorCreditos != null && valorCreditos > 0) || (valorDebitos != null && valorDebitos > 0)) {
            SubApuracaoICMS s = new SubApuracaoICMS();
            s.setIndicadorSubApuracao((short) 5);
            s.setValorDebitosSaida(valorCreditos);
            s.setValorCreditosEntrada(valorDebitos);
            lista.add(s);
        }
    }

    /**
     * Indicator 6 repeats the pattern with tipoApuracao 8, so each indicator n reads tipoApuracao
     * n + 2.
     */
    private void getSubApuracao6(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
        Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "8");
        valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "8");
        Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "8");
        valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "8");
        if ((valorCreditos != null && valorCreditos > 0) || (valorDebitos != null && valorDebitos > 0)) {
            SubApuracaoICMS s = new SubApuracaoICMS();
            s.setIndicadorSubApuracao((short) 6);
            s.setValorDebitosSaida(valorCreditos);
            s.setValorCreditosEntrada(valorDebitos);
            lista.add(s);
        }
    }

    /**
     * Sums vlrIcmsIcmsST on the company's own invoices for exactly one reflexo code and one
     * tipoApuracao in the period, counting only book rows with cancelado 0. It serves both the
     * credit and the debit side of the sub-settlements, whatever its name says.
     */
    private Double getValorAjusteCreditoIcmsNFPropriaSubApuracao(Date dataIn, Date dataFim, String codReflexo, String tipoApuracao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa " + "and o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref and o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp and f.cancelado = :nao");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref", codReflexo);
        q.setString("tp", tipoApuracao);
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }

    /**
     * Third-party counterpart of the sub-settlement sum, with the same single-code filters and the
     * same null-to-0.0 mapping.
     */
    private Double getValorAjusteCreditoIcmsNFTerceirosSubApuracao(Date dataIn, Date dataFim, String codReflexo, String tipoApuracao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and " + "p.empresa = :empresa " + "and o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref and o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp and f.cancelado = :nao");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("ref", codReflexo);
        q.setString("tp", tipoApuracao);
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        Double b = (Double) q.uniqueResult();
        return b == null ? 0.0 : b.doubleValue();
    }
}

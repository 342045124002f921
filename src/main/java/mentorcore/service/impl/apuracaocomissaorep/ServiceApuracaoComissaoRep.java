/*
 * Builds commission apurations for representatives from three sources: receivable titles issued in
 * a period, titles due in it, and settlements of titles made in it. Manual launches are then added
 * or taken off the result. calcularComissaoRepresentante assembles an apuration in memory, and
 * calcularComissaoRepresentanteLote repeats it for every representative over a copy of the
 * request. Both it and regerarTituloComissaoRepresentante finish through gerarTitulo, which
 * attaches a payable title only for a positive net when asked to. The remaining methods write
 * through the shared Hibernate session: deletion, saving with a debit launch, and saving orders.
 * Each flushes at the end.
 */
package mentorcore.service.impl.apuracaocomissaorep;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Apurations of the representatives' commissions.
 */
public class ServiceApuracaoComissaoRep extends CoreService {

    /**
     * Whether the representative "rep" has an apuration whose period holds "dataIn" or "dataFim".
     */
    public Boolean validarDataApuracaoComissao(CoreRequestContext request) {
        // Both dates are bound with setDate, so only their day parts count against each
        // apuration's period.
        Date inicio = (Date) request.getAttribute("dataIn");
        Date fim = (Date) request.getAttribute("dataFim");
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from ApuracaoComissaoRepresentante a where a.representante = :rep"
                        + " and ((:inicio between a.dataInicial and a.dataFinal) or (:fim between a.dataInicial and a.dataFinal))")
                .setEntity("rep", request.getAttribute("rep")).setDate("inicio", inicio).setDate("fim", fim).uniqueResult();
        // A null count is read as no overlap.
        return n != null && n > 0;
    }

    /**
     * Deletes the apuration with the title it generated; refused when that title has been
     * settled.
     */
    public void deletarApuracaoComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // Merging gives a copy attached to this session, so its generated title can be read here
        // and later deleted.
        ApuracaoComissaoRepresentante a = (ApuracaoComissaoRepresentante) s.merge(request.getAttribute("apuracaoComissaoRepresentante"));
        Titulo t = a.getTituloGerado();
        if (t != null && t.getIdentificador() != null) {
            // A single settlement of the generated title is enough to refuse the deletion.
            Long baixas = (Long) s.createQuery("select count(b) from BaixaTitulo b where b.titulo = :t").setEntity("t", t).uniqueResult();
            if (baixas != null && baixas > 0) {
                throw new ExceptionService("O título " + t.getIdentificador() + " da apuração já foi baixado.");
            }
        }
        // The reference is cleared and flushed first, so the apuration row no longer points to the
        // title when both deletes run.
        a.setTituloGerado(null);
        s.flush();
        s.delete(a);
        // A title without an identifier was never saved, so there is no row of it to delete.
        if (t != null && t.getIdentificador() != null) {
            s.delete(t);
        }
        s.flush();
    }

    /**
     * The commission of the representative "representante" from "dataInicial" to "dataFinal", of
     * the company "empresa": its receivable titles issued in the period (the representative's
     * invoicing share, comissaoFaturamento), due in the period (comissaoVencimento), and the
     * settlements of its titles made in the period in proportion to each title's value
     * (comissaoPagamento), each title's commission being its base times its percentage; none of
     * them already in another apuration, and titles at 0% only when "titulosPercComissaoZero" is
     * 1. The representative's manual launches not yet apurated, dated up to the end, add (credit)
     * or take off (debit). With "gerarTitulo" 1 and a positive net, a payable title of the net is
     * made, due on "dataVenc". Nothing is saved.
     */
    public ApuracaoComissaoRepresentante calcularComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        Representante rep = (Representante) request.getAttribute("representante");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short zerados = (Short) request.getAttribute("titulosPercComissaoZero");
        // Only the exact value 1 lets titles at 0% in; null or any other value keeps them out.
        boolean comZerados = zerados != null && zerados == 1;
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoComissaoRepresentante a = new ApuracaoComissaoRepresentante();
        a.setDataCadastro(new Date());
        a.setEmpresa(empresa);
        a.setRepresentante(rep);
        a.setDataInicial(inicio);
        a.setDataFinal(fim);
        // The three percentages are copied from the representative at calculation time, with null
        // taken as 0, so later changes to the representative do not alter this apuration.
        a.setComissaoFaturamento(nz(rep.getComissaoFaturamento()));
        a.setComissaoVencimento(nz(rep.getComissaoVencimento()));
        a.setComissaoPagamento(nz(rep.getComissaoPagamento()));
        a.setTitulosPercComissaoZerados(zerados);
        // This filter is shared by the three queries below and relies on each of them naming the
        // share "tr" and its title "t". The leading space is needed because it is appended right
        // after "where".
        String filtro = " tr.representante = :rep and t.pagRec = 1 and t.empresa = :empresa" + (comZerados ? "" : " and tr.percComissao > 0");

        // Each kind of commission excludes only the shares already linked through its own table. A
        // title apurated here by issue date can still come in elsewhere by due date.
        List<TituloRepresentante> emitidos = s.createQuery("select tr from TituloRepresentante tr join tr.titulo t where" + filtro
                + " and t.dataEmissao between :inicio and :fim"
                + " and not exists (select f from ApuracaoComissaoRepresentanteTitulosFat f where f.tituloRepresentante = tr)")
                .setEntity("rep", rep).setEntity("empresa", empresa).setDate("inicio", inicio).setDate("fim", fim).list();
        double faturamento = 0.0;
        a.setTitulosFaturamento(new ArrayList<ApuracaoComissaoRepresentanteTitulosFat>());
        for (TituloRepresentante tr : emitidos) {
            ApuracaoComissaoRepresentanteTitulosFat f = new ApuracaoComissaoRepresentanteTitulosFat();
            f.setApuracaoComissaoRepresentante(a);
            f.setTituloRepresentante(tr);
            a.getTitulosFaturamento().add(f);
            faturamento += comissao(tr);
        }
        // For example, shares with commissions of 50 and 30 sum to 80; with comissaoFaturamento at
        // 40, this stores 80 × 40 / 100 = 32.00.
        a.setVrComissaoFaturamento(arredondar(faturamento * a.getComissaoFaturamento() / 100));

        List<TituloRepresentante> vencidos = s.createQuery("select tr from TituloRepresentante tr join tr.titulo t where" + filtro
                + " and t.dataVencimento between :inicio and :fim"
                + " and not exists (select v from ApuracaoComissaoRepresentanteTitulosVenc v where v.tituloRepresentante = tr)")
                .setEntity("rep", rep).setEntity("empresa", empresa).setDate("inicio", inicio).setDate("fim", fim).list();
        double vencimento = 0.0;
        a.setTitulosVencimento(new ArrayList<ApuracaoComissaoRepresentanteTitulosVenc>());
        for (TituloRepresentante tr : vencidos) {
            ApuracaoComissaoRepresentanteTitulosVenc v = new ApuracaoComissaoRepresentanteTitulosVenc();
            v.setApuracaoComissaoRepresentante(a);
            v.setTituloRepresentante(tr);
            a.getTitulosVencimento().add(v);
            vencimento += comissao(tr);
        }
        a.setVrComissaoVencimento(arredondar(vencimento * a.getComissaoVencimento() / 100));

        // The implicit join yields one row per settlement paired with this representative's share
        // of the settled title. The period is matched on the liquidation date of the settlement's
        // group.
        List<Object[]> baixas = s.createQuery("select b, tr from BaixaTitulo b, TituloRepresentante tr join tr.titulo t where tr.titulo = b.titulo and" + filtro
                + " and b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao between :inicio and :fim"
                + " and not exists (select x from ApuracaoComissaoRepresentanteBaixasPag x where x.baixaTitulo = b)")
                .setEntity("rep", rep).setEntity("empresa", empresa).setDate("inicio", inicio).setDate("fim", fim).list();
        double pagamento = 0.0;
        a.setBaixasPagamento(new ArrayList<ApuracaoComissaoRepresentanteBaixasPag>());
        for (Object[] l : baixas) {
            BaixaTitulo b = (BaixaTitulo) l[0];
            TituloRepresentante tr = (TituloRepresentante) l[1];
            ApuracaoComissaoRepresentanteBaixasPag p = new ApuracaoComissaoRepresentanteBaixasPag();
            p.setApuracaoComissaoRepresentante(a);
            p.setBaixaTitulo(b);
            a.getBaixasPagamento().add(p);
            double valorTitulo = nz(tr.getTitulo().getValor());
            // A title of zero or null value adds no commission, which avoids a division by zero,
            // but its settlement is still listed in the apuration.
            if (valorTitulo > 0) {
                // For example, a share whose commission is 50 on a title of 1000, settled by 400,
                // adds 50 × 400 / 1000 = 20 before comissaoPagamento is applied.
                pagamento += comissao(tr) * nz(b.getValor()) / valorTitulo;
            }
        }
        a.setVrComissaoPagamento(arredondar(pagamento * a.getComissaoPagamento() / 100));

        // Launches are filtered neither by company nor by start date, so every earlier launch not
        // yet apurated is brought in.
        List<LancamentoComissaoRepresentante> lancamentos = s.createQuery("from LancamentoComissaoRepresentante l where l.representante = :rep"
                + " and l.apuracaoComissaoRepresentante is null and l.dataLancamento <= :fim order by l.dataLancamento")
                .setEntity("rep", rep).setDate("fim", fim).list();
        a.setLancamentosComissaoRepresentante(new ArrayList<LancamentoComissaoRepresentante>());
        double credito = 0.0;
        double debito = 0.0;
        for (LancamentoComissaoRepresentante l : lancamentos) {
            // Nothing is saved: the launch leaves the session before it points to the new apuration.
            s.evict(l);
            l.setApuracaoComissaoRepresentante(a);
            a.getLancamentosComissaoRepresentante().add(l);
            // Only DebCred 1 counts as a credit; null or any other value is taken as a debit.
            if (l.getDebCred() != null && l.getDebCred() == 1) {
                credito += nz(l.getValor());
            } else {
                debito += nz(l.getValor());
            }
        }
        a.setValorCredito(arredondar(credito));
        a.setValorDebito(arredondar(debito));
        // The net sums the three rounded commissions with the unrounded credit and debit, then
        // rounds once. For example, 32.00 + 0 + 20.00 + 10 − 5 = 57.00.
        a.setValorLiquido(arredondar(a.getVrComissaoFaturamento() + a.getVrComissaoVencimento() + a.getVrComissaoPagamento() + credito - debito));
        // This can throw when a title is asked for but no due date was given.
        gerarTitulo(a, request);
        return a;
    }

    /**
     * The apurations of every representative over the same period and options (see
     * calcularComissaoRepresentante), by the representatives' names, leaving out those with
     * nothing to apurate. Nothing is saved.
     */
    public List<ApuracaoComissaoRepresentante> calcularComissaoRepresentanteLote(CoreRequestContext request) throws ExceptionService {
        List<Representante> representantes = CoreBdUtil.getInstance().getSession()
                .createQuery("from Representante r order by r.pessoa.nome").list();
        List<ApuracaoComissaoRepresentante> apuracoes = new ArrayList<ApuracaoComissaoRepresentante>();
        for (Representante rep : representantes) {
            // Each representative gets its own copy of the request, so setting "representante"
            // never changes the caller's context or the other runs.
            CoreRequestContext r = new CoreRequestContext().addAll(request.toHashMap());
            r.setAttribute("representante", rep);
            ApuracaoComissaoRepresentante a = calcularComissaoRepresentante(r);
            // An apuration is kept when any of its four lists has entries, even if its net is zero
            // or negative.
            if (!a.getTitulosFaturamento().isEmpty() || !a.getTitulosVencimento().isEmpty()
                    || !a.getBaixasPagamento().isEmpty() || !a.getLancamentosComissaoRepresentante().isEmpty()) {
                apuracoes.add(a);
            }
        }
        return apuracoes;
    }

    /**
     * The apuration given with its title made again for its net value (see
     * calcularComissaoRepresentante), the title it had before dropped.
     */
    public ApuracaoComissaoRepresentante regerarTituloComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante a = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
        // The old title is cleared before regenerating, so an apuration whose net is no longer
        // positive, or that asks for no title, ends up with none. That old title is not deleted
        // here.
        a.setTituloGerado(null);
        gerarTitulo(a, request);
        return a;
    }

    /**
     * Saves an apuration of negative net value together with its debit launch, which carries the
     * amount over to the representative's next apuration, and gives back the apuration saved.
     */
    public ApuracaoComissaoRepresentante salvarApuracaoEGerarLancDebito(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante a = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
        // The debit launch cannot be carried over without a date, so saving stops here.
        if (a.getDataLancamentoDebito() == null) {
            throw new ExceptionService("Informe a data do lançamento de débito da comissão.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // A negative net carries no payable title; the amount goes forward as the debit launch
        // instead.
        a.setTituloGerado(null);
        if (a.getLancamentoDebito() != null) {
            // The launch is merged first, so the merged apuration refers to the session's managed
            // copy of it.
            a.setLancamentoDebito((LancamentoComissaoRepresentante) s.merge(a.getLancamentoDebito()));
        }
        a = (ApuracaoComissaoRepresentante) s.merge(a);
        s.flush();
        return a;
    }

    /**
     * Saves the orders of "pedidos" with their items' commissions as recalculated by the caller;
     * true once all are saved.
     */
    public Boolean salvarRecalcPedidosComissao(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Each order is merged as given, and the managed copies that merge returns are not used.
        for (Object o : (List) request.getAttribute("pedidos")) {
            s.merge(o);
        }
        s.flush();
        return Boolean.TRUE;
    }

    private static void gerarTitulo(ApuracaoComissaoRepresentante a, CoreRequestContext request) throws ExceptionService {
        Short gerar = (Short) request.getAttribute("gerarTitulo");
        // A missing option, any value but 1, or a net of zero or less leaves the apuration without
        // a title and raises no error.
        if (gerar == null || gerar != 1 || nz(a.getValorLiquido()) <= 0) {
            return;
        }
        Date vencimento = (Date) request.getAttribute("dataVenc");
        if (vencimento == null) {
            throw new ExceptionService("Informe a data de vencimento do título da comissão.");
        }
        // The title is built for the net value and set on the apuration; the financial options
        // come from the request's "opcoes".
        a.setTituloGerado(CoreUtilityFactory.getUtilityTitulos().criarTituloComissaoRepresentante(a.getRepresentante(), a.getValorLiquido(),
                vencimento, a.getEmpresa(), (OpcoesFinanceiras) request.getAttribute("opcoes")));
    }

    private static double comissao(TituloRepresentante tr) {
        // A base of 1000 at 5% gives 1000 × 5 / 100 = 50; a null base or percentage gives 0.
        return nz(tr.getVrBCComissao()) * nz(tr.getPercComissao()) / 100;
    }

    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }

    /**
     * Rounds to two decimal places.
     */
    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }
}

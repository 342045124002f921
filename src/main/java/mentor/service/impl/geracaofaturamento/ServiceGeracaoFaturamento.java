package mentor.service.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.geracaofaturamento.UtilityGeracaoFaturamento;

import org.hibernate.Query;

/**
 * The invoicing of CT-e and RPS by taker: the invoices of a period for an operation type, one per
 * taker (or for one client), their save with the documents they hold (and those taken out of them
 * set free), the collection bordero of their titles, and their removal.
 */
public class ServiceGeracaoFaturamento extends Service {

    /**
     * The invoices of the period ("dataIn" to "dataFim") for the operation type of
     * "tipoOperacaoGeracaoFatur", one per taker: the authorised CT-e of that freight operation
     * type and the RPS (not cancelled) of takers of that type, not yet in an invoice, of takers of
     * the client classification ("classificacaoCliente") when one is given. With
     * "gerarTipoOperUnificado" 1 the documents of every type go to the invoices of this one.
     */
    public List<FaturaCte> gerarFatura(CoreRequestContext request) {
        return gerarFaturas(request, null);
    }

    /**
     * The invoice of the client ("cliente") as gerarFatura makes them; an empty invoice when the
     * client has nothing to invoice.
     */
    public FaturaCte gerarFaturaClienteTomador(CoreRequestContext request) {
        Cliente c = (Cliente) request.getAttribute("cliente");
        List<FaturaCte> l = gerarFaturas(request, c.getPessoa());
        if (!l.isEmpty()) {
            return l.get(0);
        }
        FaturaCte f = novaFatura(c.getPessoa(), (TipoOperacaoGeracaoFaturamento) request.getAttribute("tipoOperacaoGeracaoFatur"));
        UtilityGeracaoFaturamento.recalculaFatura(f);
        return f;
    }

    private List<FaturaCte> gerarFaturas(CoreRequestContext request, Pessoa pessoa) {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        ClassificacaoClientes classificacao = (ClassificacaoClientes) request.getAttribute("classificacaoCliente");
        TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) request.getAttribute("tipoOperacaoGeracaoFatur");
        Short unificado = (Short) request.getAttribute("gerarTipoOperUnificado");
        boolean todos = unificado != null && unificado == 1;
        TipoOperacao tipo = ti != null ? ti.getTipoOperacao() : null;

        String hqlCte = "select c from Cte c where c.cteInfo.status = 100 and c.faturaCte is null and c.dataEmissao between :dataIn and :dataFim"
                + (todos || tipo == null ? "" : " and c.tipoOperacaoFrete = :tipo")
                + (classificacao == null ? "" : " and c.clienteTomador.cliente.classificacaoClientes = :classificacao")
                + (pessoa == null ? "" : " and c.clienteTomador.cliente.pessoa = :pessoa")
                + " order by c.dataEmissao, c.numero";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hqlCte).setParameter("dataIn", dataIn).setParameter("dataFim", dataFim);
        if (!todos && tipo != null) {
            q.setParameter("tipo", tipo);
        }
        if (classificacao != null) {
            q.setParameter("classificacao", classificacao);
        }
        if (pessoa != null) {
            q.setParameter("pessoa", pessoa);
        }
        List<Cte> ctes = q.list();

        String hqlRps = "select r from Rps r inner join r.unidadeTomPrestRPS.tomadorPrestadorRPS t where (r.status is null or r.status <> 2)"
                + " and r.faturaCte is null and r.dataEmissao between :dataIn and :dataFim"
                + (todos || tipo == null ? "" : " and t.tipoOperacao = :tipo")
                + (classificacao == null ? "" : " and exists (select cl from Cliente cl where cl.pessoa = t.pessoa and cl.classificacaoClientes = :classificacao)")
                + (pessoa == null ? "" : " and t.pessoa = :pessoa")
                + " order by r.dataEmissao, r.numero";
        q = CoreBdUtil.getInstance().getSession().createQuery(hqlRps).setParameter("dataIn", dataIn).setParameter("dataFim", dataFim);
        if (!todos && tipo != null) {
            q.setParameter("tipo", tipo);
        }
        if (classificacao != null) {
            q.setParameter("classificacao", classificacao);
        }
        if (pessoa != null) {
            q.setParameter("pessoa", pessoa);
        }
        List<Rps> rps = q.list();

        Map<Pessoa, FaturaCte> faturas = new LinkedHashMap<>();
        for (Cte c : ctes) {
            Pessoa p = c.getClienteTomador().getCliente().getPessoa();
            faturas.computeIfAbsent(p, k -> novaFatura(k, ti)).getCte().add(c);
        }
        for (Rps r : rps) {
            Pessoa p = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa();
            faturas.computeIfAbsent(p, k -> novaFatura(k, ti)).getRps().add(r);
        }
        List<FaturaCte> ret = new ArrayList<>(faturas.values());
        for (FaturaCte f : ret) {
            UtilityGeracaoFaturamento.recalculaFatura(f);
        }
        return ret;
    }

    private static FaturaCte novaFatura(Pessoa pessoa, TipoOperacaoGeracaoFaturamento ti) {
        FaturaCte f = new FaturaCte();
        f.setPessoa(pessoa);
        f.setTipoOperacaoGeracaoFatur(ti);
        f.setCte(new ArrayList<>());
        f.setRps(new ArrayList<>());
        f.setTitulos(new ArrayList<>());
        return f;
    }

    /**
     * Saves the generation ("vo") with its invoices, their titles and the documents they hold
     * (each pointing to its invoice), after setting free the CT-e ("listCte") and RPS ("listRps")
     * taken out of invoices. A CT-e not authorised fails (CTE_NAO_AUTORIZADO, with the note
     * between @), as does taking out a CT-e of a blocked period (EXCEPTION_CTE_BLOQ_FAT).
     */
    public GeracaoFaturamento salvarFatura(CoreRequestContext request) throws ExceptionService {
        List<Cte> retirados = (List<Cte>) request.getAttribute("listCte");
        List<Rps> rpsRetirados = (List<Rps>) request.getAttribute("listRps");
        GeracaoFaturamento vo = (GeracaoFaturamento) request.getAttribute("vo");
        if (retirados != null) {
            for (Cte c : retirados) {
                if (c.getBloqueioCte() != null) {
                    throw new ExceptionService("EXCEPTION_CTE_BLOQ_FAT: o CT-e " + c.getNumero() + " está bloqueado.");
                }
            }
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        vo.setDataAtualizacao(new java.sql.Timestamp(System.currentTimeMillis()));
        if (vo.getTipoOperacaoGeracaoFatur() != null) {
            for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
                t.setGeracaoFaturamento(vo);
                for (FaturaCte f : t.getFaturaCte()) {
                    f.setTipoOperacaoGeracaoFatur(t);
                    for (Cte c : f.getCte()) {
                        if (c.getCteInfo() == null || c.getCteInfo().getStatus() == null || c.getCteInfo().getStatus() != 100) {
                            throw new ExceptionService("CTE_NAO_AUTORIZADO: @O CT-e " + c.getNumero() + " não está autorizado.@");
                        }
                        c.setFaturaCte(f);
                        c.setBloquearFatura((short) 1);
                    }
                    for (Rps r : f.getRps()) {
                        r.setFaturaCte(f);
                    }
                    if (f.getTitulos() != null) {
                        for (Titulo tit : f.getTitulos()) {
                            tit.setFaturaCte(f);
                        }
                    }
                    UtilityGeracaoFaturamento.recalculaFatura(f);
                }
            }
        }
        if (retirados != null) {
            for (Cte c : retirados) {
                c.setFaturaCte(null);
                c.setBloquearFatura((short) 0);
                CoreBdUtil.getInstance().getSession().merge(c);
            }
        }
        if (rpsRetirados != null) {
            for (Rps r : rpsRetirados) {
                r.setFaturaCte(null);
                CoreBdUtil.getInstance().getSession().merge(r);
            }
        }
        return (GeracaoFaturamento) simpleSave(new CoreBaseDAO(GeracaoFaturamento.class), vo);
    }

    /**
     * Saves the collection bordero ("borderoTitulos") of the generation's titles and keeps it on
     * the generation ("geracaoFaturamento").
     */
    public GeracaoFaturamento salvarBordero(CoreRequestContext request) throws ExceptionService {
        BorderoTitulos b = (BorderoTitulos) request.getAttribute("borderoTitulos");
        GeracaoFaturamento g = (GeracaoFaturamento) request.getAttribute("geracaoFaturamento");
        b = (BorderoTitulos) simpleSave(new CoreBaseDAO(BorderoTitulos.class), b);
        g.setBorderoTitulo(b);
        return (GeracaoFaturamento) simpleSave(new CoreBaseDAO(GeracaoFaturamento.class), g);
    }

    /**
     * Frees the CT-e and RPS of every invoice of the generation and removes it.
     */
    public void deletarFatura(CoreRequestContext request) throws ExceptionService {
        GeracaoFaturamento vo = (GeracaoFaturamento) request.getAttribute("vo");
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                liberarDocumentos(f);
            }
        }
        simpleDelete(new CoreBaseDAO(GeracaoFaturamento.class), vo);
    }

    /**
     * Frees the CT-e and RPS of the invoice and removes it when it was saved.
     */
    public void desacoplarFaturaCte(CoreRequestContext request) throws ExceptionService {
        FaturaCte f = (FaturaCte) request.getAttribute("vo");
        liberarDocumentos(f);
        if (f.getIdentificador() != null) {
            simpleDelete(new CoreBaseDAO(FaturaCte.class), f);
        }
    }

    private void liberarDocumentos(FaturaCte f) {
        if (f.getIdentificador() != null) {
            CoreBdUtil.getInstance().getSession().createQuery("update Cte c set c.faturaCte = null, c.bloquearFatura = 0 where c.faturaCte = :f")
                    .setParameter("f", f).executeUpdate();
            CoreBdUtil.getInstance().getSession().createQuery("update Rps r set r.faturaCte = null where r.faturaCte = :f")
                    .setParameter("f", f).executeUpdate();
        }
    }
}

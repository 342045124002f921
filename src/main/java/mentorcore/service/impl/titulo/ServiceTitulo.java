/*
 * Serves the financial screens' reads and writes on titles through the Hibernate session that
 * CoreBdUtil hands out, each public method taking its inputs from named attributes of the
 * CoreRequestContext. Most methods are single HQL queries that return entity lists or one value,
 * and atualizarTituloDaBaixa is the only one that writes, merging settlements with their titles
 * and then flushing. The private existeBaixa count backs both existeBaixaTitulo and
 * verificaDependenciasTitulo, so a null or unsaved title answers false in both.
 */
package mentorcore.service.impl.titulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Titles (Titulo): their settlements (baixas), releases, change logs, the wallet of a bank and
 * the searches the financial screens make.
 */
public class ServiceTitulo extends CoreService {

    /**
     * Each of these five strings is the exact name of one public method of this class.
     */
    public static final String ATUALIZAR_TITULO_DA_BAIXA = "atualizarTituloDaBaixa";
    public static final String FIND_CARTEIRA_TITULO_BY_COLABORADOR = "findCarteiraTituloByColaborador";
    public static final String FIND_LIBERACAO_TITULO_POR_TITULO = "findLiberacaoTituloPorTitulo";
    public static final String FIND_LOG_ALTERACOES_TITULOS = "findLogAlteracoesTitulos";
    public static final String FIND_VALOR_TITULOS_NOTA_PROPRIA = "findValorTitulosNotaPropria";

    /**
     * Saves the settlements of "baixas" with their titles as edited; returns the saved ones.
     */
    public List atualizarTituloDaBaixa(CoreRequestContext request) {
        List baixas = (List) request.getAttribute("baixas");
        Session s = CoreBdUtil.getInstance().getSession();
        List salvas = new ArrayList();
        for (Object o : baixas) {
            BaixaTitulo b = (BaixaTitulo) o;
            if (b.getTitulo() != null) {
                // The title is merged first and its managed copy is set back on the settlement, so
                // the settlement merged next refers to the session's instance of the title rather
                // than the detached one.
                b.setTitulo((Titulo) s.merge(b.getTitulo()));
            }
            // The list collects the managed copies that merge returns, not the objects passed in,
            // so identifiers generated on save show on what comes back.
            salvas.add(s.merge(b));
        }
        // Flushing sends the pending inserts and updates within the current transaction before
        // returning.
        s.flush();
        return salvas;
    }

    /**
     * The active wallet of the company whose account is at the bank "instValor"; null when none.
     */
    public Object findCarteiraTituloByColaborador(CoreRequestContext request) {
        InstituicaoValores inst = (InstituicaoValores) request.getAttribute("instValor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // Without a bank no query runs.
        if (inst == null) {
            return null;
        }
        // Of several active wallets of the same bank and company, the ordering and the one-row
        // limit pick the one with the lowest identifier.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from CarteiraCobranca c where c.contaValor.agenciaValor.instituicaoValor = :inst"
                        + " and c.contaValor.agenciaValor.empresa = :empresa and c.ativo = 1 order by c.identificador")
                .setEntity("inst", inst).setEntity("empresa", empresa).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The releases (LiberacaoTitulos) that hold the title.
     */
    public List findLiberacaoTituloPorTitulo(CoreRequestContext request) {
        Titulo t = (Titulo) request.getAttribute("titulo");
        // A release appears once even when several of its items hold the same title.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.liberacaoTitulo from ItemLiberacaoTitulo i where i.titulo = :titulo")
                .setEntity("titulo", t).list();
    }

    /**
     * The logged changes of the title, oldest first.
     */
    public List findLogAlteracoesTitulos(CoreRequestContext request) {
        Titulo t = (Titulo) request.getAttribute("titulo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from LogTitulos l where l.titulo = :titulo order by l.identificador")
                .setEntity("titulo", t).list();
    }

    /**
     * Sum of the saved titles of the own invoice's payments; 0 when none.
     */
    public Double findValorTitulosNotaPropria(CoreRequestContext request) {
        NotaFiscalPropria nota = (NotaFiscalPropria) request.getAttribute("notaFiscalPropria");
        // A sum over no rows yields null, which becomes 0.0 below; titles of 100.0 and 50.5 give
        // 150.5.
        Double v = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(t.valor) from InfPagamentoNfPropria i join i.titulos t where i.notaFiscalPropria = :nota")
                .setEntity("nota", nota).uniqueResult();
        return v == null ? 0.0 : v;
    }

    /**
     * Answers false for a null title or one without an identifier, because existeBaixa checks that
     * before querying.
     */
    public Boolean existeBaixaTitulo(CoreRequestContext request) {
        return existeBaixa((Titulo) request.getAttribute("titulo"));
    }

    public List findBaixaTitulo(CoreRequestContext request) {
        Titulo t = (Titulo) request.getAttribute("titulo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from BaixaTitulo b where b.titulo = :titulo order by b.identificador")
                .setEntity("titulo", t).list();
    }

    /**
     * Titles of the company issued and due in the periods; titles of own invoices only when
     * "exibirTitulosNotaPropria" is 1. By due date.
     */
    public List findTitulosPorDataEmissaoVencimento(CoreRequestContext request) {
        Date emissaoInicial = (Date) request.getAttribute("dataEmissaoInicial");
        Date emissaoFinal = (Date) request.getAttribute("dataEmissaoFinal");
        Date vencInicial = (Date) request.getAttribute("dataVencimentoInicial");
        Date vencFinal = (Date) request.getAttribute("dataVencimentoFinal");
        // Only the value 1 keeps titles linked to an own invoice's payment; null or any other
        // value adds the filter that excludes them.
        Short notaPropria = (Short) request.getAttribute("exibirTitulosNotaPropria");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.empresa = :empresa"
                        + " and t.dataEmissao between :emissaoInicial and :emissaoFinal"
                        + " and t.dataVencimento between :vencInicial and :vencFinal"
                        + (notaPropria != null && notaPropria == 1 ? "" : " and t.infPagamentoNfPropria is null")
                        + " order by t.dataVencimento, t.identificador");
        q.setEntity("empresa", empresa);
        // setDate binds each limit as a date with no time part, and between includes both ends.
        q.setDate("emissaoInicial", emissaoInicial);
        q.setDate("emissaoFinal", emissaoFinal);
        q.setDate("vencInicial", vencInicial);
        q.setDate("vencFinal", vencFinal);
        return q.list();
    }

    /**
     * Whether the title is settled (a baixa) or sent in a collection bordero.
     */
    public Boolean verificaDependenciasTitulo(CoreRequestContext request) {
        Titulo t = (Titulo) request.getAttribute("titulo");
        // An unsaved title can have neither settlements nor bordero items, so no query runs.
        if (t == null || t.getIdentificador() == null) {
            return false;
        }
        // The settlement count runs first, and the bordero count runs only when that count finds
        // none.
        if (existeBaixa(t)) {
            return true;
        }
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from ItemBorderoCobranca i where i.titulo = :titulo")
                .setEntity("titulo", t).uniqueResult();
        return n != null && n > 0;
    }

    /**
     * Counts the title's settlements, with the same null guard as its callers, so it can be called
     * with any title.
     */
    private static boolean existeBaixa(Titulo t) {
        if (t == null || t.getIdentificador() == null) {
            return false;
        }
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(b) from BaixaTitulo b where b.titulo = :titulo")
                .setEntity("titulo", t).uniqueResult();
        return n != null && n > 0;
    }
}

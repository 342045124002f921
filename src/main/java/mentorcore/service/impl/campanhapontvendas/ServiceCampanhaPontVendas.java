package mentorcore.service.impl.campanhapontvendas;

import com.touchcomp.basementor.model.impl.SaldoPontoVendas;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * The points a person earns (credit, debCred 0) and spends (debit, 1) in the sales campaigns:
 * the entries and the balance, over all time or, with filtrarData 1, between dataInicial and
 * dataFinal.
 */
public class ServiceCampanhaPontVendas extends CoreService {

    /**
     * The entries of "pessoa", by date.
     */
    public List getLancamentosPontos(CoreRequestContext request) {
        boolean porData = porData(request);
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from LancCampVendas l where l.pessoa = :pessoa"
                + (porData ? " and l.dataLancamento between :dataInicial and :dataFinal" : "") + " order by l.dataLancamento, l.identificador")
                .setParameter("pessoa", request.getAttribute("pessoa"));
        if (porData) {
            q.setParameter("dataInicial", request.getAttribute("dataInicial")).setParameter("dataFinal", request.getAttribute("dataFinal"));
        }
        return q.list();
    }

    /**
     * The balance of the person "idPessoa": the points before the period, the credits and debits
     * in it and what is left.
     */
    public SaldoPontoVendas getSaldoPontos(CoreRequestContext request) {
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        SaldoPontoVendas s = new SaldoPontoVendas();
        if (porData(request)) {
            Date inicio = (Date) request.getAttribute("dataInicial");
            Date fim = (Date) request.getAttribute("dataFinal");
            s.setSaldoInicial(soma(idPessoa, (short) 0, null, inicio) - soma(idPessoa, (short) 1, null, inicio));
            s.setTotalCreditos(soma(idPessoa, (short) 0, inicio, fim));
            s.setTotalDebitos(soma(idPessoa, (short) 1, inicio, fim));
        } else {
            s.setTotalCreditos(soma(idPessoa, (short) 0, null, null));
            s.setTotalDebitos(soma(idPessoa, (short) 1, null, null));
        }
        s.setSaldoFinal(s.getSaldoInicial() + s.getTotalCreditos() - s.getTotalDebitos());
        return s;
    }

    private static boolean porData(CoreRequestContext request) {
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        return filtrarData != null && filtrarData == 1;
    }

    /**
     * The points of one kind from "desde" (inclusive) to "ate" (inclusive when "desde" is given,
     * exclusive when it is not, as for the balance before a period).
     */
    private static double soma(Long idPessoa, short debCred, Date desde, Date ate) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(l.pontos), 0) from LancCampVendas l where l.pessoa.identificador = :pessoa"
                + " and l.debCred = :debCred" + (desde != null ? " and l.dataLancamento >= :desde" : "")
                + (ate != null ? (desde != null ? " and l.dataLancamento <= :ate" : " and l.dataLancamento < :ate") : ""))
                .setParameter("pessoa", idPessoa).setParameter("debCred", debCred);
        if (desde != null) {
            q.setParameter("desde", desde);
        }
        if (ate != null) {
            q.setParameter("ate", ate);
        }
        return ((Number) q.uniqueResult()).doubleValue();
    }
}

/*
 * Looks up freight pairs of sender and receiver and transport units. The two public pair finders
 * share findRemetenteDestinatario, which builds its HQL with either a taker condition or a
 * null-taker condition, binds the parties from the request and returns the first active match.
 * findUnidadeFatTranspCnpj passes the string under "cnpj" unchanged to the core DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The freight pairs of sender and receiver, and the transport units found by CNPJ.
 */
public class RemetenteDestinatarioFreteService extends Service {

    /**
     * The active pair of "remetente" and "destinatario" with no taker.
     */
    public Object findRemetenteDestinatarioPessoaRemDest(CoreRequestContext request) {
        return findRemetenteDestinatario(request, null);
    }

    /**
     * The active pair of "remetente" and "destinatario" of the taker "tomador".
     */
    public Object findRemetenteDestinatarioPessoaRemDestTomador(CoreRequestContext request) {
        return findRemetenteDestinatario(request, (UnidadeFatCliente) request.getAttribute("tomador"));
    }

    /**
     * With a null tomador the query tests r.tomador is null, since an equality with a null
     * parameter matches nothing in SQL; the first row by identificador is returned, or null when
     * none matches.
     */
    private Object findRemetenteDestinatario(CoreRequestContext request, UnidadeFatCliente tomador) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from RemetenteDestinatarioFrete r where r.pessoaRemetente = :remetente and r.pessoaDestinatario = :destinatario "
                        + "and r.ativo = 1 and " + (tomador != null ? "r.tomador = :tomador" : "r.tomador is null") + " order by r.identificador")
                .setEntity("remetente", (UnidadeFatTransporte) request.getAttribute("remetente"))
                .setEntity("destinatario", (UnidadeFatTransporte) request.getAttribute("destinatario"));
        // The parameter is bound only when the query text names it, since Hibernate rejects
        // binding a name the query doesn't contain.
        if (tomador != null) {
            q.setEntity("tomador", tomador);
        }
        return q.setMaxResults(1).uniqueResult();
    }

    public Object findUnidadeFatTranspCnpj(CoreRequestContext request) {
        return CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().findUnidadeFatTransporteCNPJ((String) request.getAttribute("cnpj"));
    }
}

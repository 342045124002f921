/*
 * Answers three lookups about CT-e documents and the manifests that carry them, each reading its
 * input from the request context and running its own HQL on the current Hibernate session.
 * buscarCtePeloNumeroCte and pesquisarManifestoCte key on the number under "numeroCte", while
 * verificarCteManifesto keys on the CT-e entity under "cte".
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Lookups of the CT-e of a manual cargo manifest.
 */
public class ManifestoCteService extends Service {

    /**
     * Each value is spelled exactly as the name of one method below.
     */
    public static final String BUSCAR_CTE_PELO_NUMERO_CTE = "buscarCtePeloNumeroCte";
    public static final String PESQUISAR_MANIFESTO_CTE = "pesquisarManifestoCte";
    public static final String VERIFICAR_CTE_MANIFESTO = "verificarCteManifesto";

    /**
     * The CT-e numbered "numeroCte".
     */
    public Cte buscarCtePeloNumeroCte(CoreRequestContext request) {
        // The attribute must be a Long or null; an Integer or another boxed type fails this cast.
        Long numero = (Long) request.getAttribute("numeroCte");
        // When several CT-e share the number, ordering by identificador descending and keeping one
        // row returns the one with the highest identificador; with no match the result is null.
        return (Cte) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cte c where c.numero = :numero order by c.identificador desc")
                .setParameter("numero", numero).setMaxResults(1).uniqueResult();
    }

    /**
     * The manifests that carry the CT-e numbered "numeroCte".
     */
    public List pesquisarManifestoCte(CoreRequestContext request) {
        Long numero = (Long) request.getAttribute("numeroCte");
        // distinct drops the repeated manifests the join yields when one manifest holds several
        // CT-e with the same number.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct m from ManifestoCte m join m.cte c where c.numero = :numero")
                .setParameter("numero", numero).list();
    }

    /**
     * The CT-e under "cte" when a manifest already carries it, null otherwise.
     */
    public Cte verificarCteManifesto(CoreRequestContext request) {
        Cte cte = (Cte) request.getAttribute("cte");
        // Only whether a row exists matters, so at most one is fetched.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select c from ManifestoCte m join m.cte c where c = :cte")
                .setEntity("cte", cte).setMaxResults(1).list();
        return l.isEmpty() ? null : (Cte) l.get(0);
    }
}

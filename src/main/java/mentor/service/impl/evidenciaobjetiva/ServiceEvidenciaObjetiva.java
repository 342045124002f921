/*
 * Request handlers that read the attribute "grupo" and pass it to the static methods porCodigo,
 * ultimoPar and ultimoElemento of ServiceNaoConformidade, always with the entity name
 * "EvidenciaObjetiva". One further method runs a direct Hibernate query.
 */
package mentor.service.impl.evidenciaobjetiva;

import mentor.service.Service;
import mentor.service.impl.naoconformidade.ServiceNaoConformidade;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The codes of the objective evidences, with the rules of the non-conformities' codes.
 */
public class ServiceEvidenciaObjetiva extends Service {

    public Object findGrupo(CoreRequestContext request) {
        return ServiceNaoConformidade.porCodigo("EvidenciaObjetiva", (String) request.getAttribute("grupo"));
    }

    public String findMaxEvidenciaObjetiva(CoreRequestContext request) {
        return ServiceNaoConformidade.ultimoPar("EvidenciaObjetiva", (String) request.getAttribute("grupo"));
    }

    /**
     * Makes the same call as findMaxEvidenciaObjetiva, so both return the same string for the same
     * grupo.
     */
    public String completaEvidenciaObjetiva(CoreRequestContext request) {
        return ServiceNaoConformidade.ultimoPar("EvidenciaObjetiva", (String) request.getAttribute("grupo"));
    }

    public String completaElementoEvidenciaObjetiva(CoreRequestContext request) {
        return ServiceNaoConformidade.ultimoElemento("EvidenciaObjetiva", (String) request.getAttribute("grupo"));
    }

    /**
     * Sorts every EvidenciaObjetiva by codigo, descending, and keeps only the first. The result is
     * the one with the greatest codigo, or null when none exists.
     */
    public Object findMaxGrupo() {
        return CoreBdUtil.getInstance().getSession().createQuery("from EvidenciaObjetiva n order by n.codigo desc").setMaxResults(1).uniqueResult();
    }
}

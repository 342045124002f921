/*
 * All three finders read the "EvidenciaObjetiva" levels through ServiceNaoConformidade.niveis and
 * differ only in the parent key they pass: none for the groups, the request's "grupo" for the
 * elements, "grupoElemento" for the evidences.
 */
package mentor.service.impl.rnc;

import java.util.List;

import mentor.service.Service;
import mentor.service.impl.naoconformidade.ServiceNaoConformidade;

import mentorcore.service.CoreRequestContext;

/**
 * The groups, elements and objective evidences offered in a non-conformity report (RNC).
 */
public class ServiceRNC extends Service {

    public List findGrupoEvidenciaObjetiva() {
        return ServiceNaoConformidade.niveis("EvidenciaObjetiva", null);
    }

    public List findElementoEvidenciaObjetiva(CoreRequestContext request) {
        return ServiceNaoConformidade.niveis("EvidenciaObjetiva", (String) request.getAttribute("grupo"));
    }

    public List findEvidenciaObjetiva(CoreRequestContext request) {
        return ServiceNaoConformidade.niveis("EvidenciaObjetiva", (String) request.getAttribute("grupoElemento"));
    }
}

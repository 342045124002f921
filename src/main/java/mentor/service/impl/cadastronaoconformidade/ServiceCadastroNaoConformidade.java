/*
 * Serves the three levels of a non-conformity document through ServiceNaoConformidade.niveis,
 * always for the entity "NaoConformidade". The first level is requested with a null parent, then
 * the children of the chosen "grupo", then those of the chosen "grupoElemento".
 */
package mentor.service.impl.cadastronaoconformidade;

import java.util.List;

import mentor.service.Service;
import mentor.service.impl.naoconformidade.ServiceNaoConformidade;

import mentorcore.service.CoreRequestContext;

/**
 * The groups, elements and non-conformities offered in a non-conformity document.
 */
public class ServiceCadastroNaoConformidade extends Service {

    public List findGrupoNaoConformidade() {
        return ServiceNaoConformidade.niveis("NaoConformidade", null);
    }

    public List findElementoNaoConformidade(CoreRequestContext request) {
        return ServiceNaoConformidade.niveis("NaoConformidade", (String) request.getAttribute("grupo"));
    }

    public List findNaoConformidade(CoreRequestContext request) {
        return ServiceNaoConformidade.niveis("NaoConformidade", (String) request.getAttribute("grupoElemento"));
    }
}

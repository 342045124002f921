package mentor.service.impl.incidenciaicms;

import java.util.Arrays;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The ICMS incidences that a CT-e carries: the codes its ICMS groups take when it is sent.
 */
public class ServiceIncidenciaIcms extends Service {

    public List findIncidenciasIcmsCte() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from IncidenciaIcms i where i.codigo in (:codigos) order by i.codigo")
                .setParameterList("codigos", Arrays.asList("000", "020", "040", "041", "051", "060", "090")).list();
    }
}

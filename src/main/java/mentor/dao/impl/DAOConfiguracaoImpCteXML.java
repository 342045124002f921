package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Freight-component settings used when CT-e are imported from XML. A setting belongs to a
 * tomador and may be limited to some vehicles; one without vehicles serves any plate.
 */
public class DAOConfiguracaoImpCteXML extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfigImpCteXMLCompFrete.class;
    }

    /**
     * The tomador's setting for the component named xNome in the XML, null when there is none.
     */
    public ConfigImpCteXMLCompFrete getConfiguracaoImpCteXML(List<String> placas, String xNome, UnidadeFatCliente tomador) {
        return find(placas, xNome, tomador);
    }

    /**
     * The tomador's first setting for the plates, null when there is none.
     */
    public ConfigImpCteXMLCompFrete getConfiguracaoImpCteXML(List<String> placas, UnidadeFatCliente tomador) {
        return find(placas, null, tomador);
    }

    private ConfigImpCteXMLCompFrete find(List<String> placas, String xNome, UnidadeFatCliente tomador) {
        boolean temPlacas = placas != null && !placas.isEmpty();
        String hql = "select c from ConfigImpCteXMLCompFrete c inner join c.confImpCteXML conf where conf.unidadeFatCliente = :tomador ";
        if (xNome != null) {
            hql += "and upper(c.nomeComponenteXML) = upper(:xNome) ";
        }
        if (temPlacas) {
            hql += "and (not exists (select v from conf.veiculos v) or exists (select v from conf.veiculos v where v.placa in (:placas))) ";
        } else {
            hql += "and not exists (select v from conf.veiculos v) ";
        }
        hql += "order by c.identificador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setEntity("tomador", tomador);
        if (xNome != null) {
            q.setString("xNome", xNome);
        }
        if (temPlacas) {
            q.setParameterList("placas", placas);
        }
        q.setMaxResults(1);
        return (ConfigImpCteXMLCompFrete) q.uniqueResult();
    }
}

/*
 * Data access for purchase-order release configurations, with a lookup of the configuration whose
 * user items include a given user.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOConfiguracaoLiberacaoOrdemCompra extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ConfiguracaoLiberacaoOrdemCompra.class;
    }

    /**
     * The purchase order release configuration that lists the user.
     */
    public ConfiguracaoLiberacaoOrdemCompra findConfLiberacaoOrdemCompraPorUsuarioAndClassificacao(Usuario usuario) {
        // The join through itemConfUsuario matches a configuration when any of its items names the
        // user. With several matches, setMaxResults(1) returns one of them instead of failing, and
        // null comes back when there are none.
        return (ConfiguracaoLiberacaoOrdemCompra) CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ConfiguracaoLiberacaoOrdemCompra c join c.itemConfUsuario i where i.usuario = :usuario")
                .setParameter("usuario", usuario).setMaxResults(1).uniqueResult();
    }
}

package mentor.service.impl.usuario;

import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The users' queries: connections, the most used screens and the active users.
 */
public class ServiceUsuario extends Service {

    /**
     * The users' connections, of the login dates in the period when "filtrarData" is 1, the latest
     * first.
     */
    public List findLogUsuariosConectados(CoreRequestContext request) {
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        boolean filtrar = filtrarData != null && filtrarData == 1;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from LogUsuariosConectados l "
                + (filtrar ? "where l.dataLogin between :dataInicial and :dataFinal " : "") + "order by l.dataLogin desc");
        if (filtrar) {
            q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
            q.setTimestamp("dataFinal", new Date(((Date) request.getAttribute("dataFinal")).getTime() + 86399999L));
        }
        return q.list();
    }

    /**
     * The user's screens, the most opened first, up to "quantidadeNodos" of them.
     */
    public List findNodosMaisUtilizados(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NodoUsuario n where n.usuario = :usuario order by n.accessCount desc")
                .setEntity("usuario", (Usuario) request.getAttribute("usuario"))
                .setMaxResults((Integer) request.getAttribute("quantidadeNodos")).list();
    }

    /**
     * The users by name, only those of active people when "somenteUsuariosAtivos" is 1.
     */
    public List findUsuariosAtivos(CoreRequestContext request) {
        Short somenteAtivos = (Short) request.getAttribute("somenteUsuariosAtivos");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Usuario u " + (somenteAtivos != null && somenteAtivos == 1 ? "where u.pessoa.ativo = 1 " : "") + "order by u.pessoa.nome")
                .list();
    }
}

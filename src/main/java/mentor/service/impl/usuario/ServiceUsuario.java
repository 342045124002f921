package mentor.service.impl.usuario;

import com.touchcomp.basementor.model.vo.Usuario;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import org.hibernate.Query;
import org.hibernate.query.Query;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.query.Query;

public class ServiceUsuario extends Service {

    /**
     * The users by name; with somenteUsuariosAtivos 1, only those whose person is active.
     */
    public List findUsuariosAtivos(CoreRequestContext request) {
        Short somenteAtivos = (Short) request.getAttribute("somenteUsuariosAtivos");
        String hql = "from Usuario u" + ((somenteAtivos != null && somenteAtivos == 1) ? " where u.pessoa.ativo = :ativo" : "") + " order by u.pessoa.nome";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (somenteAtivos != null && somenteAtivos == 1) {
            q.setParameter("ativo", (short) 1);
        }
        return q.list();
    }

    /**
     * The users' connections, latest first; with filtrarData 1, those that logged in between
     * dataInicial and dataFinal.
     */
    public List findLogUsuariosConectados(CoreRequestContext request) {
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        boolean porData = filtrarData != null && filtrarData == 1;
        String hql = "from LogUsuariosConectados l" + (porData ? " where l.dataLogin between :dataInicial and :dataFinal" : "") + " order by l.dataLogin desc";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (porData) {
            q.setParameter("dataInicial", (Date) request.getAttribute("dataInicial"));
            q.setParameter("dataFinal", (Date) request.getAttribute("dataFinal"));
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
    }}

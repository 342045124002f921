package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.Funcao;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class AtualizacaoSalarialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AtualizacaoSalarial.class;
    }

    /**
     * Salary records of the logged company's employees still employed, of the function in
     * "funcao" when one is given. Each employee's records come in date order, so the last one is
     * the current salary.
     */
    public List pegarColaboradores(CoreRequestContext request) {
        Funcao funcao = (Funcao) request.getAttribute("funcao");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from ColaboradorSalario cs where cs.colaborador.empresa = :empresa "
                + "and cs.colaborador.dataDemissao is null ";
        if (funcao != null) {
            hql += "and cs.colaborador.funcao = :funcao ";
        }
        hql += "order by cs.colaborador.identificador, cs.periodo, cs.identificador";
        Query q = s.createQuery(hql);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        if (funcao != null) {
            q.setEntity("funcao", funcao);
        }
        return q.list();
    }

    /**
     * Functions held by at least one of the logged company's employees, by description.
     */
    public List findFuncoesColaboradores() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct f from Colaborador c inner join c.funcao f "
                + "where c.empresa = :empresa order by f.descricao");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
}

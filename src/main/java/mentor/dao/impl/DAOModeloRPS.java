/*
 * Finds ModeloRPS rows by city, company and municipal registration type, lists the ServicoRPS rows
 * of a model, and lists every model linked to a company, each through HQL on the CoreBdUtil
 * session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloRPS;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOModeloRPS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloRPS.class;
    }

    /**
     * tipoInscricao is unboxed in the comparison, so null throws NullPointerException. A value of
     * 1 matches stored type 0 and any other value matches type 1, while models stored with 2 match
     * either. For example, an input of 1 selects active models with tipoInscMunicipal 0 or 2.
     */
    public List findModelosRPSAtivos(Short tipoInscricao, Cidade cidade, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct keeps each model once after the inner joins through the cidades and empresas
        // collections.
        Query q = s.createQuery("select distinct m from ModeloRPS  m inner join m.cidades c inner join m.empresas e where c=:cidade and e =:empresa and "
                + "(m.tipoInscMunicipal=:tpIns or m.tipoInscMunicipal=:todos) and m.ativo=:sim ");
        if (tipoInscricao == 1) {
            q.setShort("tpIns", (short) 0);
        } else {
            q.setShort("tpIns", (short) 1);
        }
        q.setShort("todos", (short) 2);
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", empresa);
        q.setEntity("cidade", cidade);
        return q.list();
    }

    public List findServicosRpsFromModeloRPS(ModeloRPS modeloRPS) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ServicoRPS s where s.modeloRPS = :modeloRPS");
        q.setEntity("modeloRPS", modeloRPS);
        return q.list();
    }

    /**
     * A model with no linked companies is dropped by the inner join.
     */
    public List findModeloRpsPorEmpresa(Empresa empresa) {

        String hql
                = " select distinct m "
                + " from ModeloRPS  m "
                + " inner join m.empresas e "
                + " where e = :empresa ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("empresa", empresa).list();

    }

}

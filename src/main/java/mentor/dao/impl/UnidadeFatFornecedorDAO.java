/*
 * Looks up UnidadeFatFornecedor rows by the supplier person's CNPJ with HQL on the CoreBdUtil
 * session. findPorCNPJInscEst also matches the state registration, requires an active person and
 * throws ExceptionService when nothing matches. findFirstUnidadeFatFornCNPJ matches CNPJ alone and
 * returns null instead.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class UnidadeFatFornecedorDAO extends BaseDAO {

    public Class getVOClass() {
        return UnidadeFatFornecedor.class;
    }

    public UnidadeFatFornecedor findPorCNPJInscEst(String cnpj, String inscEst) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from UnidadeFatFornecedor i where i.fornecedor.pessoa.complemento.cnpj = :cnpj and i.inscricaoEstadual=:inscEst and i.fornecedor.pessoa.ativo = :sim";
        Query q = s.createQuery(hql);
        q.setText("cnpj", cnpj);
        q.setText("inscEst", inscEst);
        // The active flag is bound as a short, and this query treats 1 as active.
        q.setShort("sim", (short) 1);
        // Capping the result at one row stops uniqueResult from throwing when several units share
        // a CNPJ and registration. With no ordering, the database decides which unit comes back.
        q.setMaxResults(1);
        UnidadeFatFornecedor f = (UnidadeFatFornecedor) q.uniqueResult();
        if (f == null) {
            throw new ExceptionService("Fornecedor não encontrado na base de dados. CNPJ: " + cnpj + ", Inscricao Estadual: " + inscEst);
        }
        return f;
    }

    public UnidadeFatFornecedor findFirstUnidadeFatFornCNPJ (String cnpj){
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from UnidadeFatFornecedor i where i.fornecedor.pessoa.complemento.cnpj = :cnpj";
        Query q = s.createQuery(hql);
        q.setText("cnpj", cnpj);
        // One row at most, with no ordering, so when a CNPJ has several units the database decides
        // which one is returned.
        q.setMaxResults(1);
        UnidadeFatFornecedor f = (UnidadeFatFornecedor) q.uniqueResult();
        return f;
    }

}

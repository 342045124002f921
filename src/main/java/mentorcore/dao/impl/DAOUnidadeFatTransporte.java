/*
 * Ties CoreBaseDAO to UnidadeFatTransporte and finds units by the CNPJ of their transport person,
 * either all of them or the one at a given CEP.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOUnidadeFatTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatTransporte.class;
    }

    public List findUnidadeFatTransporteCNPJ(String cnpj) {
        // All units whose transport person's CNPJ matches, in identifier order, or an empty list
        // when none.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatTransporte u where u.pessoaTransporte.pessoa.complemento.cnpj = :cnpj order by u.identificador")
                .setParameter("cnpj", cnpj).list();
    }

    public Object findUnidadeFatTransportePorCnpjCep(String cnpj, String cep) {
        // Plain equality on both values, so CNPJ and CEP must be given in the same format as they
        // are stored; one match or null.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatTransporte u where u.pessoaTransporte.pessoa.complemento.cnpj = :cnpj and u.endereco.cep = :cep")
                .setParameter("cnpj", cnpj).setParameter("cep", cep).setMaxResults(1).uniqueResult();
    }
}

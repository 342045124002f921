/*
 * Data access for PessoaTransporte. It finds a transport person by the CNPJ or the passport stored
 * in the complement of that person's Pessoa.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PessoaTransporte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOPessoaTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PessoaTransporte.class;
    }

    public Object findPessoaTransportePorCnpj(String cnpj) {
        // The path p.pessoa.complemento is an implicit inner join, so a person with no complement
        // never matches. The method returns the first match, or null.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PessoaTransporte p where p.pessoa.complemento.cnpj = :cnpj")
                .setParameter("cnpj", cnpj).setMaxResults(1).uniqueResult();
    }

    public Object findPessoaTransportePorPassaporte(String passaporte) {
        // This works like the CNPJ lookup, but matches on the passport field of the same
        // complement.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PessoaTransporte p where p.pessoa.complemento.passaporte = :passaporte")
                .setParameter("passaporte", passaporte).setMaxResults(1).uniqueResult();
    }
}

package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.LogPessoa;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * The change log of a client is the log of its person (LogPessoa).
 */
public class DAOLogCliente extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LogPessoa.class;
    }

    /**
     * The latest change logged for the client's person, or null.
     */
    public LogPessoa findUltimoLogCliente(Cliente cliente) {
        return (LogPessoa) CoreBdUtil.getInstance().getSession()
                .createQuery("from LogPessoa l where l.pessoa = :pessoa order by l.dataAlteracao desc, l.identificador desc")
                .setEntity("pessoa", cliente.getPessoa()).setMaxResults(1).uniqueResult();
    }
}

package mentorcore.service.impl.relacionamentopessoa;

import mentorcore.dao.impl.DAORelPessoaContato;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Relationships with people (contacts, proposals): their protocol numbers.
 */
public class ServiceRelacionamentoPessoa extends CoreService {

    public static final String FIND_NR_PROTOCOLO = "findNrProtocolo";

    /**
     * The next protocol number: after the highest given, 1 for the first.
     */
    public Long findNrProtocolo(CoreRequestContext request) {
        return new DAORelPessoaContato().findProximoNrProtocolo();
    }
}

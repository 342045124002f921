/*
 * Stores or removes the request's archived document through CoreBaseDAO.
 */
package mentorcore.service.impl.arquivamentodocumentos;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The archived documents of a record: the request's "arquivamentoDoc" is saved or deleted.
 */
public class ServiceArquivamentoDoc extends CoreService {

    public ArquivamentoDoc salvarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        ArquivamentoDoc doc = (ArquivamentoDoc) request.getAttribute("arquivamentoDoc");
        // saveOrUpdate inserts a document without identifier or updates a stored one; the result
        // is returned.
        return (ArquivamentoDoc) new CoreBaseDAO().saveOrUpdate(doc);
    }

    public void deletarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        ArquivamentoDoc doc = (ArquivamentoDoc) request.getAttribute("arquivamentoDoc");
        // A null or never-saved document is ignored, so nothing is deleted.
        if (doc != null && doc.getIdentificador() != null) {
            new CoreBaseDAO().delete(doc);
        }
    }
}

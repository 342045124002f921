package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

/**
 * The accounting entries' queries of the entry screen and of the accounting closing.
 */
public class LancamentoService extends Service {

    public int deleteLancamentosFechamento(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getLancamentoDAO().deleteLancamentosFechamento((LoteContabil) request.getAttribute("lote"));
    }

    /**
     * Whether the date of the lot falls in a lock of the logged company's group.
     */
    public Object findBloqueioLancamento(CoreRequestContext request) {
        return DAOFactory.getInstance().getLancamentoDAO().findBloqueioLancamento((Date) request.getAttribute("dataLote"));
    }

    public Object findUltimoLancamento() throws ExceptionDatabase {
        return DAOFactory.getInstance().getLancamentoDAO().findUltimoLancamento();
    }
}

package mentor.service.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The invoicing of CT-e and RPS by taker: the invoices' removal, with their documents set free.
 */
public class ServiceGeracaoFaturamento extends Service {

    /**
     * Frees the CT-e and RPS of every invoice of the generation and removes it.
     */
    public void deletarFatura(CoreRequestContext request) throws ExceptionService {
        GeracaoFaturamento vo = (GeracaoFaturamento) request.getAttribute("vo");
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                liberarDocumentos(f);
            }
        }
        simpleDelete(DAOFactory.getInstance().getGeracaoFaturamentoDAO(), vo);
    }

    /**
     * Frees the CT-e and RPS of the invoice and removes it when it was saved.
     */
    public void desacoplarFaturaCte(CoreRequestContext request) throws ExceptionService {
        FaturaCte f = (FaturaCte) request.getAttribute("vo");
        liberarDocumentos(f);
        if (f.getIdentificador() != null) {
            simpleDelete(new CoreBaseDAO(FaturaCte.class), f);
        }
    }

    private void liberarDocumentos(FaturaCte f) {
        if (f.getIdentificador() != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCte(f);
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCteRps(f);
        }
    }
}

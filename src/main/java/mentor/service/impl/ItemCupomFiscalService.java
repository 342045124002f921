/*
 * Fetches fiscal-book data from one printer's Z-reduction records over a date range and returns it
 * to the caller as an untyped Object.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ItemCupomFiscalService extends Service {

    public static final String FIND_DADOS_LIVRO_FISCAL = "findDadosLivroFiscal";

    /**
     * Uses the same dataInicial, dataFinal and impressora keys as ImpressoraFiscalService, so one
     * request can feed both.
     */
    public Object findDadosLivroFiscal(CoreRequestContext r) throws ExceptionDatabase {
        return DAOFactory.getInstance().getItemCupomFiscalDAO().getDadosLivroFiscalReducaoZ((Date) r.getAttribute("dataInicial"), (Date) r.getAttribute("dataFinal"), (ImpressoraFiscal) r.getAttribute("impressora"));
    }

}

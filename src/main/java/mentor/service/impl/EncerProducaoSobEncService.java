/*
 * Closes a sob-encomenda production period and recomputes the costs of the service orders it
 * covers. encerrarProcessarOsSobEnc saves the closing record first. It then picks the orders
 * between its start and end dates, either only the closed ones or all of them when the
 * reprocessing flag is 1. recalcularEventos re-evaluates and saves every event of each order, and
 * only afterwards atualizaPrecoCustoCom updates the product cost of each order in the same list.
 * Both loops post progress text through ThreadExecuteWithWait.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EncerProducaoSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.OrdemServicoProdEncDAO;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.utilities.eventoossobenc.CustoEventoOsSobEncUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EncerProducaoSobEncService extends Service {

    public static final String ENCERRAR_PROCESSAR_OS_SOB_ENC = "encerrarProcessarOsSobEnc";

    public Object encerrarProcessarOsSobEnc(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        EncerProducaoSobEnc vo = (EncerProducaoSobEnc) r.getAttribute("vo");
        // The record is saved before any recalculation, so it persists even if a later step
        // throws.
        vo = (EncerProducaoSobEnc) simpleSave(DAOFactory.getInstance().getEncerProducaoSobEncDAO(), vo);
        // The flag is true only when the field is exactly 1; a null value or 0 selects the
        // closed-orders query.
        boolean reprocessar = (vo.getReprocessarTodosEvt() != null && (vo.getReprocessarTodosEvt() == 1));
        // The empty list is always replaced by one of the two DAO queries below.
        List osEncPeriodo = new ArrayList();
        if (!reprocessar)
            osEncPeriodo = ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).getOSFechadoPeriodo(vo.getDataInicial(), vo.getDataFinal());
        else
            osEncPeriodo = ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).getTodasOS(vo.getDataInicial(), vo.getDataFinal());
        // Runs before the cost update; both steps walk the same order list, so every order's
        // events are saved before its cost is updated.
        recalcularEventos(reprocessar, osEncPeriodo);
        atualizaPrecoCustoCom(osEncPeriodo);
        return vo;
    }

    /**
     * For each order, fetches all its events and evaluates the cost of each one.
     */
    private void recalcularEventos(boolean reprocessarTdItens, List osEncPeriodo) throws ExceptionService, ExceptionDatabase {
        for (Object o : osEncPeriodo) {
            OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
            ThreadExecuteWithWait.setMessage("Calculando eventos da OS " + os.getIdentificador());
            List evt = DAOFactory.getInstance().getEventoOsProdSobEncDAO().findTodosEventosOS(os);
            for (Object ob : evt) {
                // When reprocessing, each event is evaluated twice, first with false and then with
                // true. Otherwise only the true pass runs.
                if (reprocessarTdItens)
                    new CustoEventoOsSobEncUtilities().avaliarValorCustoSobEncomenda((EventoOsProdSobEnc) ob, false);
                new CustoEventoOsSobEncUtilities().avaliarValorCustoSobEncomenda((EventoOsProdSobEnc) ob, true);
                // Each event is saved on its own right after evaluation.
                DAOFactory.getInstance().getEventoOsProdSobEncDAO().saveOrUpdate(ob);
            }
        }
    }

    /**
     * Updates the product cost of each order with the true flag, once per order in list order.
     */
    private void atualizaPrecoCustoCom(List osEncPeriodo) throws ExceptionService {
        for (Object o : osEncPeriodo) {
            OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
            ThreadExecuteWithWait.setMessage("Calculando eventos da OS " + os.getIdentificador());
            new CustoEventoOsSobEncUtilities().atualizarValorCustoComProd(os, true);
        }
    }

}

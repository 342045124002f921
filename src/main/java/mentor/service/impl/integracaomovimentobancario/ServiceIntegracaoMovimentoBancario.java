/*
 * Turns MovimentoBancario records into accounting lots and manages those lots.
 * findMovimentoBancario fetches a period's movements and attaches to each the lot returned by the
 * launch service. salvarIntegracao then numbers and saves those lots together with the integration
 * record that holds the movements. apagarRegistros and deleteLote undo this by unlinking and
 * deleting lots. The lot each movement carries is what passes from the first call to the second.
 */
package mentor.service.impl.integracaomovimentobancario;

import com.touchcomp.basementor.model.vo.IntegracaoMovimentoBancario;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ServiceIntegracaoMovimentoBancario extends Service {

    public static final String DELETE_LOTE = "deleteLote";
    private Logger logger = Logger.getLogger(this.getClass());
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACAO = "salvarIntegracao";
    public static final String FIND_MOVIMENTO_BANCARIO = "findMovimentoBancario";

    /**
     * Each movement from the period query goes to the launch service and is evicted through the
     * movement DAO; only then is the returned lot set on it. The same list, now carrying lots, is
     * the result.
     */
    public Object findMovimentoBancario(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List movimentos = null;

        movimentos = DAOFactory.getInstance().getMovimentoBancarioDAO().findMovimentoPorPeriodo(request);
        for (Object object : movimentos) {
            MovimentoBancario vo = (MovimentoBancario) object;
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(vo);
            DAOFactory.getInstance().getMovimentoBancarioDAO().evict(vo);
            vo.setLoteContabil(lote);
        }

        return movimentos;
    }

    /**
     * Each movement must already hold a lot, or setNumeroLote throws a NullPointerException. Lots
     * take consecutive numbers, in iteration order, starting at the DAO's next free number; if
     * that number is 50, three movements get 50, 51 and 52.
     */
    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) request.getAttribute("integracao");
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object object : vo.getMovimentosBancarios()) {
            MovimentoBancario movimento = (MovimentoBancario) object;
            LoteContabil lote = movimento.getLoteContabil();
            // The link is cleared while the lot is saved, then restored with the instance
            // saveOrUpdate returns, and the movement is flagged as accounted with 1.
            movimento.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr++;
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            movimento.setLoteContabil(lote);
            movimento.setContabilizado((short) 1);
        }
        vo = (IntegracaoMovimentoBancario) DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO().saveOrUpdate(vo);
        return vo;
    }

    /**
     * The integration that gets deleted is the one found by the request object's identificador,
     * not the request object itself. The lots, however, come from the request object's movements,
     * and each is unlinked before it is deleted.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) request.getAttribute("integracao");
        IntegracaoMovimentoBancario integracaoExistente = (IntegracaoMovimentoBancario) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO(), "identificador", vo.getIdentificador(), 0);
        for (Object object : vo.getMovimentosBancarios()) {
            MovimentoBancario movimento = (MovimentoBancario) object;
            DAOFactory.getInstance().getMovimentoBancarioDAO().deleteLoteInMovimentoBancario(movimento.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(movimento.getLoteContabil());
        }
        DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO().delete(integracaoExistente);
    }

    /**
     * Uses the same unlink-then-delete order for the single movement under the movBancario
     * attribute.
     */
    public void deleteLote(CoreRequestContext request) throws ExceptionDatabase {
        MovimentoBancario movimento = (MovimentoBancario) request.getAttribute("movBancario");
        DAOFactory.getInstance().getMovimentoBancarioDAO().deleteLoteInMovimentoBancario(movimento.getLoteContabil());
        DAOFactory.getInstance().getLoteContabilDAO().delete(movimento.getLoteContabil());
    }
}

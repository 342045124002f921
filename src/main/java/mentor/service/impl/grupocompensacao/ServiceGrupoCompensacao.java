/*
 * Saves a compensation group through its DAO, flushes and clears the Hibernate session, and then
 * updates bank movements for the cheques the group compensates. saveGrupoCompensacao drives the
 * flow and saveMovimentoBancario gathers each compensation's cheque, links it back and passes the
 * whole list to the cheque service. If the bank-movement step fails, the error is logged and shown
 * in a dialog, and the saved group is still returned.
 */
package mentor.service.impl.grupocompensacao;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ServiceGrupoCompensacao extends Service {

    public static final String SALVAR_GRUPO_COMPENSACAO = "saveGrupoCompensacao";
    private Logger logger = Logger.getLogger(this.getClass());

    public Object saveGrupoCompensacao(CoreRequestContext r) throws ExceptionDatabase {
        GrupoCompensacao g = (GrupoCompensacao) r.getAttribute("grupoCompensacao");
        g = (GrupoCompensacao) DAOFactory.getInstance().getGrupoCompensacaoDAO().saveOrUpdate(g);
        // Flush sends pending writes before clear empties the session, so nothing saved above is
        // dropped; after clear, entities loaded earlier in this session are detached.
        CoreBdUtil.getInstance().getSession().flush();
        CoreBdUtil.getInstance().getSession().clear();
        try {
            saveMovimentoBancario(g.getCompensacaoCheques());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar o Movimento Bancário.");
        }
        return g;
    }

    private void saveMovimentoBancario(List<CompensacaoCheque> compensacoes) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        List cheques = new ArrayList();
        for (CompensacaoCheque compensacao : compensacoes) {
            Cheque cheque = compensacao.getCheque();
            // The cheque is initialized through the cheque DAO before its compensation is set, so
            // the service below receives a loaded instance.
            initialize(DAOFactory.getInstance().getChequeDAO(), cheque, 1);
            cheque.setCompensacaoCheque(compensacao);
            cheques.add(cheque);
        }
        r.setAttribute("cheque", cheques);
        r.setAttribute("dataNula", false);
        // All cheques go in one request, with the fixed "dataNula" flag set to false.
        ServiceFactory.getChequeService().execute(r, "updateMovimentoBancario");
    }
}

/*
 * Updates bank movements for cheques and answers cheque queries. Both update methods walk a list
 * stored under "cheque" and, for each Cheque, call the cheque DAO with the compensation date taken
 * from its CompensacaoCheque. updateMovimentoBancario can instead call the variant without a date.
 * The remaining methods delegate a single lookup.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ChequeService extends Service {

    public static final String VERIFICAR_DADOS_CHEQUE = "verificarDadosCheque";
    public static final String UPDATE_MOVIMENTO_BANCARIO = "updateMovimentoBancario";
    public static final String FIND_NUMERO_ULTIMO_CHEQUE_POR_CONTA_VALOR = "findNumeroUltimoChequePorContaValor";

    /**
     * Every cheque in the list must carry a CompensacaoCheque, whose date is passed on as is.
     */
    public void saveUpdateChequeComp(CoreRequestContext request) throws ExceptionService {
        List cheques = (List) request.getAttribute("cheque");
        for (Object o : cheques) {
            Cheque vo = (Cheque) o;
            Date dataCompensacao = vo.getCompensacaoCheque().getDataCompensacao();
            DAOFactory.getInstance().getChequeDAO().updateMovimentoBancarioCheque(vo, dataCompensacao);
        }
    }

    /**
     * Hands the whole request to the DAO rather than extracting attributes here.
     */
    public List verificarDadosCheque(CoreRequestContext request) {
        return DAOFactory.getInstance().getChequeDAO().verificarDadosCheque(request);
    }

    /**
     * The "dataNula" flag is unboxed, so it must be set. True selects the DAO update without a
     * date for every cheque, and false passes each cheque's compensation date, as
     * saveUpdateChequeComp does.
     */
    public void updateMovimentoBancario(CoreRequestContext request) throws ExceptionDatabase {
        List cheques = (List) request.getAttribute("cheque");
        Boolean dataNula = (Boolean) request.getAttribute("dataNula");
        for (Object o : cheques) {
            Cheque vo = (Cheque) o;
            if (dataNula) {
                DAOFactory.getInstance().getChequeDAO().updateMovimentoBancario(vo);
            } else {
                Date dataCompensacao = vo.getCompensacaoCheque().getDataCompensacao();
                DAOFactory.getInstance().getChequeDAO().updateMovimentoBancario(vo, dataCompensacao);
            }
        }
    }

    /**
     * The ContaValores comes from attribute "contaCheque", and the Integer from the DAO is
     * returned unchanged.
     */
    public Integer findNumeroUltimoChequePorContaValor(CoreRequestContext request) {
        ContaValores cv = (ContaValores) request.getAttribute("contaCheque");
        return DAOFactory.getInstance().getChequeDAO().getNumeroUltimoChequeContaValor(cv);
    }
}

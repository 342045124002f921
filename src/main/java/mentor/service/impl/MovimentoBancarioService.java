/*
 * Posts bank movements to the ledger: saving one movement after creating its accounting batch, and
 * re-integrating the movements of a date range one page at a time. In both paths the lancamento
 * service builds the LoteContabil and the movement is linked to it.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class MovimentoBancarioService extends Service {

    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";
    public static final String SALVAR_MOV_BANCARIO = "salvarMovimentoBancario";

    public Object salvarMovimentoBancario(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        MovimentoBancario vo = (MovimentoBancario) request.getAttribute("movimentoBancario");
        vo = (MovimentoBancario) gerarLancamentos(vo);
        return vo;
    }

    private Object gerarLancamentos(MovimentoBancario vo) throws ExceptionDatabase, ExceptionService {
        // The batch is built and attached before the save, so the movement is stored already
        // pointing to it.
        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(vo);
        vo.setLoteContabil(lote);
        vo = (MovimentoBancario) DAOFactory.getInstance().getMovimentoBancarioDAO().saveOrUpdate(vo);
        return vo;
    }

    public Object reprocessarPeriodo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Integer first = (Integer) r.getAttribute("first");
        // Each call handles one page of up to 10 movements starting at offset first.
        List movimentos = DAOFactory.getInstance().getMovimentoBancarioDAO().findMovimentoPeriodoPaginado(dataIn, dataFim, 10, first);
        for (Object o : movimentos) {
            MovimentoBancario vo = (MovimentoBancario) o;
            if (vo.getLoteContabil() != null) {
                // Reading the existing batch's lancamentos loads them before integration replaces
                // the batch.
                vo.getLoteContabil().getLancamentos();
            }
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(vo);
            vo.setLoteContabil(lote);
        }
        // Movements are not saved here; they are returned with their new batches set.
        return movimentos;
    }
}

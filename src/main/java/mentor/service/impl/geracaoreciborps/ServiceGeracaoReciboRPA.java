/*
 * Request-context entry points for RPA receipt records: each method reads its inputs from named
 * attributes of the CoreRequestContext and delegates to the RPA receipt DAO obtained from
 * CoreDAOFactory. The lookups for earlier and later receipts take the same inputs and treat a
 * missing id as 0. Deleting payroll movements resets the launched flag on each receipt the DAO
 * returns. Saving can replace the receipt's financial title before the receipt itself is
 * persisted.
 */
package mentor.service.impl.geracaoreciborps;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.calculofolha.UtilGeracaoTituloRpa;

public class ServiceGeracaoReciboRPA extends Service {

    /**
     * Each constant matches the name of a public method below, so callers can name the operation
     * as a string.
     */
    public static final String FIND_RECIBO_RPS_ANTERIOR = "findReciboRpsAnterior";
    public static final String EXISTE_RECIBO_POSTERIOR = "existeReciboPosterior";
    public static final String FIND_RPA_POR_COLABORADOR = "findRpaPorColaborador";
    public static final String DELETAR_FOLHA_COM_RPA = "deletarFolhaComRpa";
    public static final String SALVAR_RECIBO_RPA= "salvarReciboRpa";
    
    public List findReciboRpsAnterior(CoreRequestContext r) {
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        Date dataPagamento = (Date) r.getAttribute("dataPagamento");
        Long id = (Long) r.getAttribute("id");
        // A null id, as for a receipt not yet saved, becomes 0 so the DAO receives a value.
        id = (id == null) ? 0l : id;
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().findReciboRPSAnterior(colaborador, periodoFolha, id, dataPagamento);
    }
    
    public Integer existeReciboPosterior(CoreRequestContext r){
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        Date dataPagamento = (Date) r.getAttribute("dataPagamento");
        Long id = (Long) r.getAttribute("id");
        id = (id == null) ? 0l : id;
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().existeReciboPosterior(colaborador, periodoFolha, id, dataPagamento);
        
    }
    
    public List findRpaPorColaborador(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().getValorPorRPAAutonomo(c, dataInicio);
    }
    
    public void deletarFolhaComRpa(CoreRequestContext r) throws ExceptionService {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        // The DAO call returns a list of GeracaoReciboRpa; each one is cast and saved again with
        // lancado set to 0, marking it as not launched after the delete call.
        List l = CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().deleteMovimentoFolhaRPA(c, dataInicio);
        for (Object obj : l){
            GeracaoReciboRpa rpa = (GeracaoReciboRpa) obj;
            rpa.setLancado((short)0);
            simpleSave(CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA(), rpa);
        }
    }
    
    public Object salvarReciboRpa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        GeracaoReciboRpa vo = (GeracaoReciboRpa) request.getAttribute("vo");
        // With gerarTitulo equal to 1, any title already linked is deleted first and a new one is
        // created from the receipt and the financial options; with any other value the receipt is
        // saved with its title untouched.
        if (vo.getGerarTitulo().equals((short)1)){
            if (vo.getTitulo() != null) {
                Titulo titulo = vo.getTitulo();
                DAOFactory.getInstance().getTituloDAO().delete(titulo);
            }
            new UtilGeracaoTituloRpa().criarTituloRPA(vo, StaticObjects.getOpcaoFinanceira());
        }
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().saveOrUpdate(vo);        
    }
    
    
}

package mentorcore.service.impl.geracaoboletoenviomassa;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;

import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The mass generation of boletos: a bordero moving the títulos of the chosen notes, RPS and títulos
 * to the chosen carteira, and the records that hold a given document.
 */
public class ServiceGeracaoBoletoEnvioMassa extends CoreService {

    /**
     * Saves the bordero of "vo" with its items, its títulos moved to the bordero's carteira, and then
     * "vo" pointing at it.
     */
    public GeracaoBoletoEnvioMassa salvarGeracaoBoletoEnvioMassa(CoreRequestContext request) throws ExceptionDatabase {
        GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) request.getAttribute("vo");
        BorderoTitulos bordero = vo.getBorderoTitulo();
        if (bordero != null) {
            for (ItemBorderoCobranca item : bordero.getItemBorderoCobranca()) {
                item.getTitulo().setCarteiraCobranca(bordero.getCarteiraCobranca());
                CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(item.getTitulo());
            }
            vo.setBorderoTitulo((BorderoTitulos) CoreDAOFactory.getInstance().getDAOBorderoTitulos().saveOrUpdate(bordero));
        }
        return (GeracaoBoletoEnvioMassa) CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa().saveOrUpdate(vo);
    }

    public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoNotaFiscalPropria(CoreRequestContext request) {
        return pesquisar("listNotaPropria", request.getAttribute("notaFiscalPropria"));
    }

    public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoRps(CoreRequestContext request) {
        return pesquisar("listRps", request.getAttribute("rps"));
    }

    public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoTitulo(CoreRequestContext request) {
        return pesquisar("listTitulo", request.getAttribute("titulo"));
    }

    private List<GeracaoBoletoEnvioMassa> pesquisar(String lista, Object documento) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct g from GeracaoBoletoEnvioMassa g inner join g." + lista + " d where d = :documento order by g.identificador")
                .setParameter("documento", documento).list();
    }
}

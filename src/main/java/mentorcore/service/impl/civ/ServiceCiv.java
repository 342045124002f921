package mentorcore.service.impl.civ;

import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.InutilizacaoCiv;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The vehicle inspection certificates (CIV).
 */
public class ServiceCiv extends CoreService {

    /**
     * The certificates already issued for the service order "idOrdemServico".
     */
    public List<Civ> findDuplicidadeOSCiv(CoreRequestContext request) {
        Long idOrdemServico = (Long) request.getAttribute("idOrdemServico");
        return CoreBdUtil.getInstance().getSession().createQuery("from Civ c where c.ordemInspecao.identificador = :id order by c.identificador")
                .setLong("id", idOrdemServico).list();
    }

    /**
     * How many certificates of the company of the disuse "inutilizacao" have their number within
     * its range.
     */
    public Long countCivNumeracao(CoreRequestContext request) {
        InutilizacaoCiv vo = (InutilizacaoCiv) request.getAttribute("inutilizacao");
        return (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(c) from Civ c where c.empresa = :empresa"
                + " and c.numeroCiv between :inicial and :final").setEntity("empresa", vo.getEmpresa())
                .setLong("inicial", vo.getNumeroInicial()).setLong("final", vo.getNumeroFinal()).uniqueResult();
    }

    /**
     * How many other disuses of the company overlap the range of the disuse "inutilizacao".
     */
    public Long countInutCivNumeracao(CoreRequestContext request) {
        InutilizacaoCiv vo = (InutilizacaoCiv) request.getAttribute("inutilizacao");
        return (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(i) from InutilizacaoCiv i where i.empresa = :empresa"
                + " and i.numeroInicial <= :final and i.numeroFinal >= :inicial and i.identificador <> :id").setEntity("empresa", vo.getEmpresa())
                .setLong("inicial", vo.getNumeroInicial()).setLong("final", vo.getNumeroFinal())
                .setLong("id", vo.getIdentificador() != null ? vo.getIdentificador() : 0L).uniqueResult();
    }
}

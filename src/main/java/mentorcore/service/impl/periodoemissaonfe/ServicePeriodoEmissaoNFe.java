package mentorcore.service.impl.periodoemissaonfe;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The emission periods of the NF-e: each gives the kind of emission (normal or a contingency) of
 * the notes a company issues while it is the active one.
 */
public class ServicePeriodoEmissaoNFe extends CoreService {

    /**
     * The active emission period of the company ("empresa"), the latest when there are more.
     */
    public PeriodoEmissaoNFe findPeriodoEmissaoNFeAtivo(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List<PeriodoEmissaoNFe> ret = CoreBdUtil.getInstance().getSession().createQuery("from PeriodoEmissaoNFe p where p.empresa = :empresa and p.ativo = 1"
                + " order by p.identificador desc").setEntity("empresa", empresa).setMaxResults(1).list();
        if (ret.isEmpty()) {
            throw new ExceptionService("Nenhum período de emissão de NF-e ativo para a empresa.");
        }
        return ret.get(0);
    }
}

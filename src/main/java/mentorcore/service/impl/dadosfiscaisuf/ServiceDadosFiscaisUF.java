package mentorcore.service.impl.dadosfiscaisuf;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

public class ServiceDadosFiscaisUF extends CoreService {

    /**
     * The states where the company ("empresa") is registered as a taxpayer: those of its fiscal
     * data per state, by their acronym.
     */
    public List findUFDadosFiscaisInscritoEstadoPorEmpresa(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct u from DadosFiscaisUF d inner join d.uf u where d.empresa = :empresa order by u.sigla");
        q.setEntity("empresa", empresa);
        return q.list();
    }
}

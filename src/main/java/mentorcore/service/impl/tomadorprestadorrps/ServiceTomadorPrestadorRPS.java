package mentorcore.service.impl.tomadorprestadorrps;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Takers and providers of services (RPS).
 */
public class ServiceTomadorPrestadorRPS extends CoreService {

    /**
     * The taker whose person has the CNPJ/CPF "cnpj" (digits compared); null when none.
     */
    public Object findTomPresRPSCNPJ(CoreRequestContext request) {
        String cnpj = (String) request.getAttribute("cnpj");
        String digitos = cnpj != null ? cnpj.replaceAll("\\D", "") : "";
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from TomadorPrestadorRps t where t.pessoa.complemento.cnpj = :cnpj or t.pessoa.complemento.cnpj = :digitos order by t.identificador")
                .setString("cnpj", cnpj).setString("digitos", digitos).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}

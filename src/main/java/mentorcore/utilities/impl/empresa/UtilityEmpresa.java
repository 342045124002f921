package mentorcore.utilities.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;

public class UtilityEmpresa {

    /**
     * True when the company's data marks it as an agribusiness company (flag 1).
     */
    public static boolean isEmpresaAgronegocio(Empresa empresa) {
        return (empresa != null) && (empresa.getEmpresaDados() != null) && (empresa.getEmpresaDados().getEmpresaAgronegocio() != null)
                && (empresa.getEmpresaDados().getEmpresaAgronegocio().shortValue() == 1);
    }
}

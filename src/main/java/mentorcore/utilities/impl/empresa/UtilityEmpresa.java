package mentorcore.utilities.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;

public class UtilityEmpresa {

    /**
     * A company works in agribusiness when its main activity (the CNAE of its data) is in section
     * A of the CNAE: divisions 01 to 03, agriculture, livestock, forestry and fishing.
     */
    public static boolean isEmpresaAgronegocio(Empresa empresa) {
        if (empresa == null || empresa.getEmpresaDados() == null || empresa.getEmpresaDados().getCnae() == null
                || empresa.getEmpresaDados().getCnae().getCodigo() == null) {
            return false;
        }
        String codigo = empresa.getEmpresaDados().getCnae().getCodigo().replaceAll("\\D", "");
        return codigo.startsWith("01") || codigo.startsWith("02") || codigo.startsWith("03");
    }
}

package mentorcore.service.impl.opcoesinspecao;

import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The options of the vehicle inspections.
 */
public class ServiceOpcoesInspecao extends CoreService {

    /**
     * The numbering control that the inspection options give to the inspection type
     * ("TIPO_INSPECAO") for the company ("EMPRESA"); null when they give none.
     */
    public ControleNumeracaoInsp pesqControleNumeracaoPorTipoInspecao(CoreRequestContext request) {
        TipoInspecao tipo = (TipoInspecao) request.getAttribute("TIPO_INSPECAO");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        List<ControleNumeracaoInsp> ret = CoreBdUtil.getInstance().getSession().createQuery("select o.controleNumeracao from OpcoesInspecaoTipoInspecaoContNumeracao o"
                + " where o.tipoInspecao = :tipo and o.controleNumeracao.empresa = :empresa order by o.identificador")
                .setEntity("tipo", tipo).setEntity("empresa", empresa).setMaxResults(1).list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}

package mentorcore.service.impl.esocialaux;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.RegistroAdmissaoPreLiminar;
import com.touchcomp.basementor.model.vo.Usuario;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.saneamentocolaboradoresocial.ServiceSaneamentoColaboradorEsocial;

/**
 * The eSocial pre-events of the records that stand by themselves.
 */
public class ServiceESocialAux extends CoreService {

    private static final Long REGISTRO_2190 = 2190L;

    /**
     * The preliminary registration of a worker ("vo", saved), S-2190, valid from the admission:
     * its pre-event, identified by the worker's CPF, waits among its pre-events to be sent.
     * Returns the registration.
     */
    public RegistroAdmissaoPreLiminar criarObjetoESoc(CoreRequestContext request) throws ExceptionService {
        RegistroAdmissaoPreLiminar vo = (RegistroAdmissaoPreLiminar) request.getAttribute("vo");
        EsocPreEvento pre = ServiceSaneamentoColaboradorEsocial.novo(vo, REGISTRO_2190, EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value,
                ConstantsESocial.EVENTO_PRODUCAO, vo.getDataAdmissao(), (Usuario) request.getAttribute("usuario"), (Empresa) request.getAttribute("empresa"),
                "Admissão Preliminar " + vo.getNome(), vo.getCpf());
        CoreBdUtil.getInstance().getSession().saveOrUpdate(pre);
        vo.getPreEventosEsocial().add(pre);
        return vo;
    }
}

package mentorcore.service.impl.saneamentoesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * What of a company ("empresa") is still to be sent to the eSocial: its pre-events not accepted
 * yet, and the collaborators and terminations that have no pre-event at all.
 */
public class ServiceSaneamentoEsocial extends CoreService {

    /**
     * The current pre-events (not replaced by a later one, not disabled) whose event was not
     * sent or not accepted (201 or 202), by registration.
     */
    public List<EsocPreEvento> buscarEventosNaoEnviados(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreBdUtil.getInstance().getSession().createQuery("select p from EsocPreEvento p left join p.esocEvento e where p.empresa = :empresa"
                + " and p.eventoPosterior is null and (p.desativarEnvio is null or p.desativarEnvio <> 1)"
                + " and (e is null or e.status is null or e.status not in (:sucesso, :advertencia)) order by p.dataCadastro, p.identificador")
                .setEntity("empresa", empresa).setLong("sucesso", ConstantsESocial.STATUS_SUCESSO)
                .setLong("advertencia", ConstantsESocial.STATUS_SUCESSO_ADVERTENCIA).list();
    }

    /**
     * The collaborators not dismissed without the pre-event of their admission (an inclusion), by
     * name.
     */
    public List<Colaborador> buscarColaboradoresNaoEnviados(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreBdUtil.getInstance().getSession().createQuery("select c from Colaborador c where c.empresa = :empresa and c.dataDemissao is null"
                + " and not exists (select p from EsocPreEvento p where p.colaborador = c and p.tipoEvento = :inclusao) order by c.pessoa.nome")
                .setEntity("empresa", empresa).setShort("inclusao", EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value).list();
    }

    /**
     * The terminations without a pre-event, by date of leaving.
     */
    public List<Recisao> buscarRecisoesNaoEnviadas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreBdUtil.getInstance().getSession().createQuery("select r from Recisao r where r.empresa = :empresa"
                + " and not exists (select p from EsocPreEvento p where p.recisao = r) order by r.dataAfastamento, r.identificador")
                .setEntity("empresa", empresa).list();
    }
}

package mentorcore.service.impl.saneamentocolaboradoresocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;

import java.lang.reflect.Field;
import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * The eSocial pre-events of the records of a collaborator: the leave (S-2230), the notice (S-2250)
 * and the retification of an event already generated. Each pre-event is linked to its record,
 * which lists it among its pre-events, and waits to be sent with the others.
 */
public class ServiceSaneamentoColaboradorEsocial extends CoreService {

    private static final Long REGISTRO_2230 = 2230L;

    /**
     * The leave ("vo") starting (tipo AF_SAIDA, valid from the leave's date) or ending (AF_RETORNO,
     * valid from the return date).
     */
    public EsocPreEvento gerarEventoAfastamento(CoreRequestContext request) throws ExceptionService {
        AfastamentoColaborador vo = (AfastamentoColaborador) request.getAttribute("vo");
        Short tipo = (Short) request.getAttribute("tipo");
        boolean retorno = ConstantsESocial.AF_RETORNO.equals(tipo);
        Date inicio = retorno ? vo.getDataRetorno() : (vo.getDataAfastamento() != null ? vo.getDataAfastamento() : vo.getDataInicio());
        EsocPreEvento pre = novo(vo, REGISTRO_2230, retorno ? EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value : EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value,
                ConstantsESocial.EVENTO_PRODUCAO, inicio, (Usuario) request.getAttribute("usuario"), (Empresa) request.getAttribute("empresa"),
                retorno ? "Retorno de Afastamento" : "Afastamento", vo.getColaborador() != null ? vo.getColaborador().getNumeroRegistro() : null);
        return salvar(vo, pre);
    }

    /**
     * The notice ("vo"), valid from its issue; a notice being cancelled gives the event of its
     * cancellation.
     */
    public EsocPreEvento gerarAvisoPrevio(CoreRequestContext request) throws ExceptionService {
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) request.getAttribute("vo");
        boolean cancelar = vo.getCancelarAviso() != null && vo.getCancelarAviso() == 1;
        EsocPreEvento pre = novo(vo, ConstantsESocial.REGISTRO_2250, cancelar ? EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value : EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value,
                ConstantsESocial.EVENTO_PRODUCAO, cancelar ? vo.getDataCancelamento() : vo.getDataEmissaoAviso(), (Usuario) request.getAttribute("usuario"),
                (Empresa) request.getAttribute("empresa"), cancelar ? "Cancelamento de Aviso Prévio" : "Aviso Prévio",
                vo.getColaborador() != null ? vo.getColaborador().getNumeroRegistro() : null);
        return salvar(vo, pre);
    }

    /**
     * The retification, in the environment "tipoEvento", of the last event of the kind "tipoRet"
     * (an event number, or the start or return of a leave) generated for the record ("vo"): a new
     * pre-event of the same kind that the old one points at as its later event.
     */
    public EsocPreEvento gerarEventoRetificacao(CoreRequestContext request) throws ExceptionService {
        InterfaceVOEsocial vo = (InterfaceVOEsocial) request.getAttribute("vo");
        Long tipoRet = (Long) request.getAttribute("tipoRet");
        Short ambiente = (Short) request.getAttribute("tipoEvento");
        Long registro = ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA.equals(tipoRet) || ConstantsESocial.RETIFICAR_AFASTAMENTO_RETORNO.equals(tipoRet) ? REGISTRO_2230 : tipoRet;
        Boolean retorno = ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA.equals(tipoRet) ? Boolean.FALSE : (ConstantsESocial.RETIFICAR_AFASTAMENTO_RETORNO.equals(tipoRet) ? Boolean.TRUE : null);
        EsocPreEvento anterior = null;
        if (vo.getPreEventosEsocial() != null) {
            for (EsocPreEvento p : vo.getPreEventosEsocial()) {
                if (p.getTipoEventoEsocial() != null && registro.equals(p.getTipoEventoEsocial().getIdentificador()) && p.getEventoPosterior() == null
                        && (retorno == null || retorno.equals(p.getDescricaoEntidade() != null && p.getDescricaoEntidade().endsWith("Retorno de Afastamento")))) {
                    anterior = p;
                }
            }
        }
        if (anterior == null) {
            throw new ExceptionService("Não existe evento gerado para ser retificado.");
        }
        EsocPreEvento pre = novo(vo, registro, EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value, ambiente, anterior.getDataInicioVal(),
                (Usuario) request.getAttribute("usuario"), (Empresa) request.getAttribute("empresa"), "Retificação " + anterior.getDescricaoEntidade(),
                anterior.getIdentificacaoEntidade());
        pre = salvar(vo, pre);
        anterior.setEventoPosterior(pre);
        CoreBdUtil.getInstance().getSession().saveOrUpdate(anterior);
        return pre;
    }

    /**
     * A pre-event of the kind (the event number of TipoEventoEsocial) linked to the record through
     * the link of its type.
     */
    public static EsocPreEvento novo(Object vo, Long registro, short tipoEvento, Short ambiente, Date inicio, Usuario usuario, Empresa empresa,
            String descricao, String identificacao) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        TipoEventoEsocial tipo = s.get(TipoEventoEsocial.class, registro);
        if (tipo == null) {
            throw new ExceptionService("Tipo de evento do eSocial " + registro + " não cadastrado.");
        }
        EsocPreEvento pre = new EsocPreEvento();
        pre.setDataCadastro(new Date());
        pre.setDataInicioVal(inicio != null ? inicio : new Date());
        pre.setDesativarEnvio((short) 0);
        pre.setEmpresa(empresa);
        pre.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        pre.setTipoEvento(tipoEvento);
        pre.setEventoProdRestritaProducao(ambiente != null ? ambiente : ConstantsESocial.EVENTO_PRODUCAO);
        pre.setUsuario(usuario);
        pre.setDescricaoEntidade(descricao);
        pre.setIdentificacaoEntidade(identificacao);
        pre.setTipoEventoEsocial(tipo);
        Class classe = Hibernate.getClass(vo);
        try {
            for (Field f : EsocPreEvento.class.getDeclaredFields()) {
                if (f.getType().equals(classe)) {
                    f.setAccessible(true);
                    f.set(pre, vo);
                    break;
                }
            }
        } catch (IllegalAccessException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        return pre;
    }

    private static EsocPreEvento salvar(InterfaceVOEsocial vo, EsocPreEvento pre) {
        CoreBdUtil.getInstance().getSession().saveOrUpdate(pre);
        if (vo.getPreEventosEsocial() != null && !vo.getPreEventosEsocial().contains(pre)) {
            vo.getPreEventosEsocial().add(pre);
        }
        return pre;
    }
}

package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The contract change of an employee for eSocial: the pre-event of an S-2206 that the event
 * repository sends.
 */
public class EventosAlteracaoColaboradorESocialPanel {

    private static final Logger logger = Logger.getLogger(EventosAlteracaoColaboradorESocialPanel.class);

    private EventosAlteracaoColaboradorESocialPanel() {
    }

    /**
     * Asks the user and, when confirmed, saves the S-2206 pre-event of the employee, valid from
     * today, with the form of generation (0 automatic, 1 manual) and the environment (1 production,
     * 2 restricted production) given. The description and identification of the entity default to
     * "Alteração Contratual" and the registration number when blank.
     */
    public static EsocPreEvento panelAlteracaoColaboradorEsocial(Colaborador colaborador, short formaGeracao, short eventoProdRestritaProducao,
            String descricaoEntidade, String identificacaoEntidade) {
        if (DialogsHelper.showQuestion("Deseja gerar o evento de alteração contratual (S-2206) do colaborador "
                + colaborador.getPessoa().getNome() + "?") != 0) {
            return null;
        }
        try {
            EsocPreEvento pre = new EsocPreEvento();
            pre.setDataCadastro(new Date());
            pre.setDataInicioVal(new Date());
            pre.setDesativarEnvio((short) 0);
            pre.setEmpresa(StaticObjects.getLogedEmpresa());
            pre.setUsuario(StaticObjects.getUsuario());
            pre.setFormaGeracao(formaGeracao);
            pre.setEventoProdRestritaProducao(eventoProdRestritaProducao);
            pre.setDescricaoEntidade(descricaoEntidade == null || descricaoEntidade.isEmpty() ? "Alteração Contratual" : descricaoEntidade);
            pre.setIdentificacaoEntidade(identificacaoEntidade == null || identificacaoEntidade.isEmpty() ? colaborador.getNumeroRegistro() : identificacaoEntidade);
            pre.setTipoEventoEsocial((TipoEventoEsocial) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial(),
                    ConstantsESocial.REGISTRO_2206));
            pre.setColaborador(colaborador);
            pre = (EsocPreEvento) Service.simpleSave(CoreDAOFactory.getInstance().getDAOEsocPreEvento(), pre);
            if (colaborador.getPreEventosEsocial() != null) {
                colaborador.getPreEventosEsocial().add(pre);
            }
            return pre;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o evento de alteração contratual.\n" + ex.getMessage());
            return null;
        }
    }
}

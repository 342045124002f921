package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Panel for one SpedEcf record. Before it is used, afterShow must fill every lookup combo and
 * prepare each child register panel.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(SpedEcf.class);

    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEcf;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;

    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY680Frame pnlRegistroY680;

    private ContatoRadioButton rdbAdministradoraFundosSim;
    private ContatoRadioButton rdbAliquotaCSLL17;
    private ContatoRadioButton rdbAliquotaCSLL9;
    private ContatoRadioButton rdbAtividadeRuralSim;
    private ContatoRadioButton rdbAtivosExteriorSim;
    private ContatoRadioButton rdbCapacitacaoInformaticaSim;
    private ContatoRadioButton rdbComercialExportadoraSim;
    private ContatoRadioButton rdbComercioEletronicoSim;
    private ContatoRadioButton rdbDoacoesCampanhasSim;
    private ContatoRadioButton rdbFinorSim;
    private ContatoRadioButton rdbGrupoMultinacionalSim;
    private ContatoRadioButton rdbInovacaoTecnologicaSim;
    private ContatoRadioButton rdbLucroExploracaoSim;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbPagamentosRemessasSim;
    private ContatoRadioButton rdbPagtoExteriorSim;
    private ContatoRadioButton rdbParticipacaoConsorciosSim;
    private ContatoRadioButton rdbParticipacoesColigadasSim;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaSim;
    private ContatoRadioButton rdbPoloIndustrialSim;
    private ContatoRadioButton rdbQuantidadeSCJPSim;
    private ContatoRadioButton rdbRecebimentosExteriorSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbRendimentosServicosSim;
    private ContatoRadioButton rdbRoyaltiesPagosSim;
    private ContatoRadioButton rdbRoyaltiesRecebidosSim;
    private ContatoRadioButton rdbVendasExportacaoSim;
    private ContatoRadioButton rdbZonaProcExportacaoSim;

    /**
     * Copies the state of the radio buttons into the given SpedEcf. Every indicator it handles is
     * overwritten on each call, and no field is left as it was, so call it only after the buttons
     * reflect what should be stored.
     */
    private void setIndicadoresSpedEcfToObject(SpedEcf vo) {
        // Three-way code: the 9 button gives 1, the 17 button gives 2, and 3 is stored when
        // neither is selected. Adding another rate button means giving it its own code before the
        // final else.
        if (rdbAliquotaCSLL9.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 1);
        } else if (rdbAliquotaCSLL17.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 2);
        } else {
            vo.setIndicadorAliquotaCSLL((short) 3);
        }

        // Each yes/no flag below stores 1 only when its "Sim" button is selected. Otherwise it
        // stores 0, so an untouched pair and an explicit "no" are saved the same way.
        if (rdbQuantidadeSCJPSim.isSelected()){
            vo.setIndicadorQuantidadeSCJP((short) 1);
        } else {
            vo.setIndicadorQuantidadeSCJP((short) 0);
        }

        if (rdbAdministradoraFundosSim.isSelected()) {
            vo.setIndicadorAdministradoraFundos((short) 1);
        } else {
            vo.setIndicadorAdministradoraFundos((short) 0);
        }

        if (rdbParticipacaoConsorciosSim.isSelected()) {
            vo.setIndicadorParticipacaoConsorcios((short) 1);
        } else {
            vo.setIndicadorParticipacaoConsorcios((short) 0);
        }

        if (rdbOperacoesExteriorSim.isSelected()) {
            vo.setIndicadorOperacoesExterior((short) 1);
        } else {
            vo.setIndicadorOperacoesExterior((short) 0);
        }

        if (rdbOperacaoVinculadaSim.isSelected()) {
            vo.setIndicadorOperacaoVinculada((short) 1);
        } else {
            vo.setIndicadorOperacaoVinculada((short) 0);
        }

        if (rdbPessoaJuridicaEnquadradaSim.isSelected()) {
            vo.setIndicadorPessoaJuridicaEnquadrada((short) 1);
        } else {
            vo.setIndicadorPessoaJuridicaEnquadrada((short) 0);
        }

        if (rdbParticipacoesExteriorSim.isSelected()) {
            vo.setIndicadorParticipacoesExterior((short) 1);
        } else {
            vo.setIndicadorParticipacoesExterior((short) 0);
        }

        if (rdbAtividadeRuralSim.isSelected()) {
            vo.setIndicadorAtividadeRural((short) 1);
        } else {
            vo.setIndicadorAtividadeRural((short) 0);
        }

        if (rdbLucroExploracaoSim.isSelected()) {
            vo.setIndicadorLucroExploracao((short) 1);
        } else {
            vo.setIndicadorLucroExploracao((short) 0);
        }

        if (rdbReducaoIsencaoImpostoSim.isSelected()) {
            vo.setIndicadorReducaoIsencaoImposto((short) 1);
        } else {
            vo.setIndicadorReducaoIsencaoImposto((short) 0);
        }

        if (rdbFinorSim.isSelected()) {
            vo.setIndicadorFinor((short) 1);
        } else {
            vo.setIndicadorFinor((short) 0);
        }

        if (rdbDoacoesCampanhasSim.isSelected()) {
            vo.setIndicadorDoacoesCampanhas((short) 1);
        } else {
            vo.setIndicadorDoacoesCampanhas((short) 0);
        }

        if (rdbParticipacoesColigadasSim.isSelected()) {
            vo.setIndicadorParticipacoesColigadas((short) 1);
        } else {
            vo.setIndicadorParticipacoesColigadas((short) 0);
        }

        if (rdbVendasExportacaoSim.isSelected()) {
            vo.setIndicadorVendasExportacao((short) 1);
        } else {
            vo.setIndicadorVendasExportacao((short) 0);
        }

        if (rdbRecebimentosExteriorSim.isSelected()) {
            vo.setIndicadorRecebimentosExterior((short) 1);
        } else {
            vo.setIndicadorRecebimentosExterior((short) 0);
        }

        if (rdbAtivosExteriorSim.isSelected()) {
            vo.setIndicadorAtivosExterior((short) 1);
        } else {
            vo.setIndicadorAtivosExterior((short) 0);
        }

        if (rdbComercialExportadoraSim.isSelected()) {
            vo.setIndicadorComercialExportadora((short) 1);
        } else {
            vo.setIndicadorComercialExportadora((short) 0);
        }

        if (rdbPagtoExteriorSim.isSelected()) {
            vo.setIndicadorPagtoExterior((short) 1);
        } else {
            vo.setIndicadorPagtoExterior((short) 0);
        }

        if (rdbComercioEletronicoSim.isSelected()) {
            vo.setIndicadorComercioEletronico((short) 1);
        } else {
            vo.setIndicadorComercioEletronico((short) 0);
        }

        if (rdbRoyaltiesRecebidosSim.isSelected()) {
            vo.setIndicadorRoyaltiesRecebidos((short) 1);
        } else {
            vo.setIndicadorRoyaltiesRecebidos((short) 0);
        }

        if (rdbRoyaltiesPagosSim.isSelected()) {
            vo.setIndicadorRoyaltiesPagos((short) 1);
        } else {
            vo.setIndicadorRoyaltiesPagos((short) 0);
        }

        if (rdbRendimentosServicosSim.isSelected()) {
            vo.setIndicadorRendimentosServicos((short) 1);
        } else {
            vo.setIndicadorRendimentosServicos((short) 0);
        }

        if (rdbPagamentosRemessasSim.isSelected()) {
            vo.setIndicadorPagamentosRemessas((short) 1);
        } else {
            vo.setIndicadorPagamentosRemessas((short) 0);
        }

        if (rdbInovacaoTecnologicaSim.isSelected()) {
            vo.setIndicadorInovacaoTecnologica((short) 1);
        } else {
            vo.setIndicadorInovacaoTecnologica((short) 0);
        }

        if (rdbCapacitacaoInformaticaSim.isSelected()) {
            vo.setIndicadorCapacitacaoInformatica((short) 1);
        } else {
            vo.setIndicadorCapacitacaoInformatica((short) 0);
        }

        if (rdbPoloIndustrialSim.isSelected()) {
            vo.setIndicadorPoloIndustrial((short) 1);
        } else {
            vo.setIndicadorPoloIndustrial((short) 0);
        }

        if (rdbZonaProcExportacaoSim.isSelected()) {
            vo.setIndicadorZonaProcExportacao((short) 1);
        } else {
            vo.setIndicadorZonaProcExportacao((short) 0);
        }

        // These three flags use setters without the Indicador prefix but follow the same 1/0 rule.
        if (rdbOptanteRefisSim.isSelected()) {
            vo.setOptanteRefis((short) 1);
        } else {
            vo.setOptanteRefis((short) 0);
        }

        if (rdbOptantePaesSim.isSelected()) {
            vo.setOptantePaes((short) 1);
        } else {
            vo.setOptantePaes((short) 0);
        }

        if (rdbGrupoMultinacionalSim.isSelected()) {
            vo.setIntegranteGrupoMultinacional((short) 1);
        } else {
            vo.setIntegranteGrupoMultinacional((short) 0);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel's afterShow runs first, so a failure there stops this method before any
        // lookup is queried.
        super.afterShow();

        // The same variable is reused for each lookup result. Each block replaces it before
        // reading, so no result carries over from the previous block.
        List ob;
        // Each block below follows one pattern. It loads every row of one lookup table. A null or
        // empty result throws a FrameDependenceException asking for that table to be registered
        // first. The first failure ends afterShow: the combos after it keep whatever model they
        // had, and no child panel is prepared.
        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getVersaoSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Versão. Entre em contato com o suporte técnico!");
            } else {
                // The model is built from an array copy of the list. Rows added to the table later
                // appear only after afterShow runs again.
                cmbVersao.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            // The service error is logged with its stack trace, and the caller gets a fixed
            // message for this lookup. The original detail survives only in the log.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Versão. Entre em contato com o suporte técnico!");
        }

        // The order of these blocks decides which missing table the user hears about first. Only
        // one message is shown per attempt.
        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorReconhecimentoReceita());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
            } else {
                cmbReconhecimentoReceita.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorPeriodo());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador do Início do Período. Entre em contato com o suporte técnico!");
            } else {
                cmbIndicadorInicioPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador do Início do Período. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIndicadorSituacaoEspecialSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
            } else {
                cmbIndicadorSituacaoEspecial.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoECFSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo ECF. Entre em contato com o suporte técnico!");
            } else {
                cmbTipoEcf.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo ECF. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFomraTributacaoLucroSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
            } else {
                cmbFormaTributacaoLucro.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOQualificacaoPessoaJuridicaSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
            } else {
                cmbQualificacaoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEscrituracaoSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Escrituração. Entre em contato com o suporte técnico!");
            } else {
                cmbTipoEscrituracao.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Escrituração. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPessoaJuridicaSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
            } else {
                cmbTipoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExistenciaAtividadeTribSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            } else {
                cmbExistenciaAtividade.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOApuracaoCsllSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            } else {
                cmbApuracaoCSLL.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaTributacaoPeriodoSpedECF());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação no Período. Entre em contato com o suporte técnico!");
            } else {
                cmbFormaTributacaoPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Formas de Tributação no Período. Entre em contato com o suporte técnico!");
        }
        try {
            // Unlike the lookups above, this one is a filtered query, and only rows whose "tipo"
            // equals "0030" fill the natureza juridica combo.
            ob = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "0030", 0, null, true);
            // The error text quotes the same "0030" filter. Change it together with the criteria
            // value.
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (0030). Entre em contato com o suporte técnico.");
            } else {
                cmbNaturezaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only this block appends the service exception's message to the text shown to the
            // user.
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }

        // The child register panels are prepared only after every lookup above has loaded. Each
        // call may throw as well, and a failure skips the panels listed after it, so the order of
        // these calls matters.
        pnlRegistroY520.afterShow();
        pnlRegistroY570.afterShow();
        pnlRegistroY600.afterShow();
        pnlRegistroY680.afterShow();

        pnlRegistroP130.afterShow();
        pnlRegistroP200.afterShow();
        pnlRegistroP230.afterShow();
        pnlRegistroP300.afterShow();
        pnlRegistroP400.afterShow();
        pnlRegistroP500.afterShow();

        pnlRegistroN500.afterShow();
        pnlRegistroN620.afterShow();
        pnlRegistroN630.afterShow();
        pnlRegistroN650.afterShow();
        pnlRegistroN660.afterShow();
        pnlRegistroN670.afterShow();

        pnlRegistroL210.afterShow();

        pnlRegistroX291.afterShow();
        pnlRegistroX292.afterShow();
        pnlRegistroX300.afterShow();
        pnlRegistroX320.afterShow();
        pnlRegistroX340.afterShow();
    }

}

package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import contato.swing.ContatoComboBox;
import java.awt.event.ActionListener;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Screen for the billing options of the logged company, using combo boxes filled from lookup
 * lists; any missing required list stops it from opening.
 */
public class OpcoesFaturamentoFrame extends BasePanel implements New, Edit, ActionListener {

    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoComboBox cmbClassificacaoVendasPadrao;
    private ContatoComboBox cmbConfiguracaoValPedidos;
    private ContatoComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacaoPref;
    private ContatoComboBox cmbSitCotVendasPedido;
    private ContatoComboBox cmbSituacaoPedidoBloqueio;
    private ContatoComboBox cmbSituacaoPedidoCadastro;
    private ContatoComboBox cmbSituacaoPedidoCancelar;
    private ContatoComboBox cmbSituacaoPedidoEnvio;
    private ContatoComboBox cmbSituacaoPedidoFaturar;
    private ContatoComboBox cmbSituacaoPedidoSaida;
    private ContatoComboBox cmbSituacaoPedidosDesacoplar;
    private ContatoComboBox cmbSituacaoPedidosLiberacao;
    private ContatoComboBox cmbSituacaoPedidosUnificado;
    private MentorComboBox cmbTipoFrete;
    private ContatoComboBox cmbVersaoNFe;

    /**
     * Printing is a no-op on this screen.
     */
    @Override
    public void print() throws ExceptionService {

    }

    /*
     * Loads the selectable lists into the combo boxes, then fills the screen
     * from the stored billing options of the logged company.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Reused by every lookup below; each block reassigns it before reading it.
        List aux = null;
        try {
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            // A null result is treated like an empty one, and both block the screen with a link to
            // the frame where order situations are registered.
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as Situações dos Pedidos."));
            } else {
                // Each combo gets its own model built from a fresh array, because a Swing combo
                // keeps its selection in its model. A shared model would make all nine combos show
                // the same selected situation.
                cmbSituacaoPedidoCadastro.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoFaturar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoSaida.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoEnvio.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoCancelar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoBloqueio.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidosLiberacao.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidosUnificado.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidosDesacoplar.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            // Service failures are logged and rethrown as a dependence failure, with the cause
            // text appended directly after the fixed message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações dos Pedidos." + ex.getMessage());
        }
        try {
            aux = (List) ServiceFactory.getNaturezaOperacaoService().execute(null, "findNatOPFatEntSai");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbNaturezaOperacaoPref.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException(
                    new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação"));
        }
        try {
            aux = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(),
                    "pesquisarVersoesNFeAtivas");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }
        // No registration frame is linked here, so the user is sent to technical support instead.
        if ((aux != null) && (!aux.isEmpty())) {
            cmbVersaoNFe.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException(
                    "Nenhuma Versão da NFe cadastrada. Entre em contato com o suporte técnico!");
        }
        // Only classifications whose "ativo" flag equals 1 are listed.
        try {
            aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getClassificacaoVendasDAO(), "ativo",
                    (short) 1, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Classificações de Vendas." + ex.getMessage());
        }
        // Unlike the lists above, an empty result does not block the screen; the combo is simply
        // left without a new model.
        if ((aux != null) && (!aux.isEmpty())) {
            cmbClassificacaoVendasPadrao.setModel(new DefaultComboBoxModel(aux.toArray()));
        }
        try {
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSituacaoCotacaoVendas());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(
                    "Erro ao pesquisar as Situações de Cotações de Vendas." + ex.getMessage());
        }
        cmbSitCotVendasPedido.setModel(new DefaultComboBoxModel(aux.toArray()));
        try {
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMoeda());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        }
        cmbMoeda.setModel(new DefaultComboBoxModel(aux.toArray()));
        try {
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Frete!"));
        }
        try {
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOConfigValPedidos());
            cmbConfiguracaoValPedidos.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }
        try {
            // Options are looked up by the logged company, so each company has its own record.
            // This runs only after every list above has loaded, because any failing lookup throws
            // first.
            currentObject = Service.simpleFindByCriteriaUniqueResult(this.getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento." + ex.getMessage());
        }
    }
}

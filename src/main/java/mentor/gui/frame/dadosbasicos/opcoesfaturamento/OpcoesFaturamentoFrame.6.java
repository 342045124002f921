package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.constants.NFeConstTipoAmbiente;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Edit panel for the billing options. Each logged company has at most one record, enforced by
 * newAction and by the UNQ1_OPCOES_FATURAMENTO constraint handled in confirmAction.
 */
public class OpcoesFaturamentoFrame extends BasePanel implements New, Edit, ActionListener {

    private Logger logger = Logger.getLogger(this.getClass());

    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private ContatoSearchButton btnPesqEmbalagem;
    private ContatoCheckBox chkAtualizarPedidoManSitPed;
    private ContatoComboBox cmbNaturezaOperacaoPref;
    private ContatoComboBox cmbSituacaoPedidoCadastro;
    private ContatoComboBox cmbSituacaoPedidoEnvio;
    private ContatoComboBox cmbSituacaoPedidoCancelar;
    private ContatoComboBox cmbSituacaoPedidoFaturar;
    private ContatoComboBox cmbSituacaoPedidoSaida;
    private ContatoPanel pnlCadastroProduto;
    private ContatoTabbedPane tabOpcoesFaturamento;
    private ContatoCheckBox chcUsarGradeUnica;
    private ContatoRadioButton rdbFaturamentoDireto;
    private ContatoRadioButton rdbTabelaBasePessoa;
    private ContatoRadioButton rdbVolumeDireto;

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesFaturamentoDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only a violation of the unique constraint is turned into a readable message. Any
            // other ExceptionService is logged and rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_FATURAMENTO")) {
                throw new ExceptionService("Já existe um Operação de Faturamento para esta empresa.");
            } else {
                throw ex;
            }
        }
        // Reached only when the save did not throw. The cached options are not refreshed here.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = false;
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        value = TextValidation.validateRequired(vo.getNatPrefFaturamento());
        if (!value) {
            DialogsHelper.showError("Informe a Natureza de Operação preferencial no cadastro do Pedido.");
            cmbNaturezaOperacaoPref.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidos());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos preferencial no cadastro do Pedido.");
            cmbSituacaoPedidoCadastro.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidos());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos ao enviar nota a receita.");
            cmbSituacaoPedidoEnvio.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosFat());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos no faturamento do Pedido.");
            cmbSituacaoPedidoFaturar.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosSai());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos na saída do pedido/nota.");
            cmbSituacaoPedidoSaida.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosCanc());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos no Cancelamento de Notas.");
            cmbSituacaoPedidoCancelar.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoPesoExpedicaoVolNFe());
        if (!value) {
            DialogsHelper.showError("Informe como será calculado o peso ao faturar a NFe.");
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoQtdVolExpedicaoVolNFe());
        if (!value) {
            DialogsHelper.showError("Informe como será calculado a quantidade de volumes ao faturar a NFe.");
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoEmbalagemVolNFe());
        if (!value) {
            DialogsHelper.showError("Informe como será criado os volumes ao faturar a NFe.");
            return false;
        }
        // Embalagem becomes mandatory only when the volume creation type is 0. This runs after the
        // required check on that type.
        if (vo.getTipoEmbalagemVolNFe() == 0) {
            value = TextValidation.validateRequired(vo.getEmbalagem());
            if (!value) {
                DialogsHelper.showError("Informe a Embalagem que onde irão ser agrupados os volumes da expedição.");
                btnPesqEmbalagem.requestFocus();
                return false;
            }
        }
        value = TextValidation.validateRequired(vo.getOpcaoVolume());
        if (!value) {
            DialogsHelper.showError("Informe a Opção de Volumes preferencial na Expedição.");
            rdbVolumeDireto.requestFocus();
            return false;
        }
        // At least one of the two product search keys must be exactly 1. A null value counts as
        // not set.
        value = (vo.getUsarIdProduto() != null && vo.getUsarIdProduto() == 1);
        value = (value || (vo.getUsarCodigoAuxProduto() != null && vo.getUsarCodigoAuxProduto() == 1));
        if (!value) {
            DialogsHelper.showError("Informe utilizar código auxiliar ou identificador em produtos de pesquisa.");
            cmbSituacaoPedidoSaida.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoFaturamento());
        if (!value) {
            DialogsHelper.showError("Informe o Tipo de Faturamento.");
            rdbFaturamentoDireto.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getConfiguracaoCertificado());
        if (!value) {
            DialogsHelper.showError("Informe a Configuração de Certificado.");
            return false;
        }
        // When the certificate configuration has type 5, the environment, print orientation and
        // NFe version checks are skipped.
        if (!(vo.getConfiguracaoCertificado().getTipoCertificado() == 5)) {
            value = TextValidation.validateRequired(vo.getTipoAmbiente());
            if (!value) {
                DialogsHelper.showError("Selecione uma opção, homologação ou produção.");
                return false;
            }
            value = TextValidation.validateRequired(vo.getTipoImpressao());
            if (!value) {
                DialogsHelper.showError("Selecione uma opção, Paisagem ou Retrato.");
                return false;
            }
            value = TextValidation.validateRequired(vo.getVersaoNFe());
            if (!value) {
                DialogsHelper.showError("Campo Versão NFe é obrigatório.");
                return false;
            }
        }

        if (vo.getTipoTabelaPreco() == null) {
            DialogsHelper.showError("Selecione um Tipo de Tabela de Preço.");
            rdbTabelaBasePessoa.requestFocus();
            tabOpcoesFaturamento.setSelectedComponent(pnlCadastroProduto);
            return false;
        }
        // A single grid (usarGradeUnica equal to 1) needs a Cor/Variação. The tab holding the
        // field is selected so the user can see it.
        if ((vo.getUsarGradeUnica() == 1) && (vo.getCor() == null)) {
            DialogsHelper.showError("Selecione Cor/Variação de Produtos.");
            chcUsarGradeUnica.requestFocus();
            tabOpcoesFaturamento.setSelectedComponent(pnlCadastroProduto);
            return false;
        }
        // Rateio of weights with billing type 0 also needs the embalagem that volumes are grouped
        // into. A null rateio flag skips this check.
        if ((vo.getRatearPesoVolumesExp() != null) && (vo.getRatearPesoVolumesExp() == 1) && (vo.getTipoFaturamento() == 0)) {
            value = TextValidation.validateRequired(vo.getEmbalagem());
            if (!value) {
                DialogsHelper.showError("Caso escolha calcular/ratear pesos, e seja faturamento direto, selecione para qual volume deseja agrupar os volumes.");
                return false;
            }
        }
        value = TextValidation.validateRequired(vo.getCentroEstoqueFat());
        if (!value) {
            DialogsHelper.showError("Informe o Centro de Estoque padrão para faturamento.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        // When stock reservation on orders is 1, a reserve centre is required. It must differ from
        // the billing centre and belong to the same empresa. The equals and getEmpresa calls rely
        // on the billing centre having passed the check above and the reserve centre passing the
        // first branch here.
        if ((vo.getTrabReservaEstPed() != null) && (vo.getTrabReservaEstPed() == 1)) {
            value = TextValidation.validateRequired(vo.getCentroEstoqueReserva());
            if (!value) {
                DialogsHelper.showError("Campo Centro estoque reserva é obrigatório.");
                pnlCentroEstoqueReserva.requestFocus();
                return false;
            } else if (vo.getCentroEstoqueFat().equals(vo.getCentroEstoqueReserva())) {
                DialogsHelper.showError("Campo Centro estoque reserva deve ser diferente do centro de estoque de faturamento.");
                pnlCentroEstoqueReserva.requestFocus();
                return false;
            } else if (!vo.getCentroEstoqueFat().getEmpresa().equals(vo.getCentroEstoqueReserva().getEmpresa())) {
                DialogsHelper.showError("Campo Centro estoque reserva deve ser da mesma empresa.");
                pnlCentroEstoqueReserva.requestFocus();
                return false;
            }
        }
        // Every failed check has already returned, so this is the result of the last check that
        // ran.
        return value;
    }

    @Override
    public void getFirstFocus() {
        cmbSituacaoPedidoFaturar.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Blocks a second record for the logged company before the form is cleared. The search
        // uses the empresa field only.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        // New records start with updating manual orders by order status enabled.
        chkAtualizarPedidoManSitPed.setSelected(true);
    }

    private void btnTestarConexaoNFeActionPerformed() {
        // The test runs only in state 0. Any other state shows an error and returns before any
        // dialog or Sefaz call.
        if (this.getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual não permite esta operação, saia do processo de edição.");
            return;
        } else {
            DialogsHelper.showInfo("Atenção! Caso tenha feito alteração, não esqueça de sair do sistema para testá-lo.");
        }
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // Three choices are asked in turn: environment, UF and emission type. If any
                    // of them is cancelled (null), the Sefaz call is skipped without a message.
                    NFeConstTipoAmbiente c = (NFeConstTipoAmbiente) DialogsHelper.showInputDialog("Selecione o ambiente", "Verificar status servico", NFeConstTipoAmbiente.values());
                    UnidadeFederativa end = (UnidadeFederativa) DialogsHelper.showInputDialog("Selecione um local para consulta", "Verificar status servico", getUFs());
                    TipoEmissaoNFe tp = (TipoEmissaoNFe) DialogsHelper.showInputDialog("Selecione um tipo de emissão", "Verificar status servico", getTiposEmissao());

                    if ((c != null) && (end != null) && (tp != null)) {
                        CoreRequestContext core = CoreRequestContext.newInstance();
                        // The Sefaz service receives the environment as its short code rather than
                        // the enum constant.
                        core.setAttribute("tipoAmbiente", c.shortValue());
                        core.setAttribute("uf", end);
                        core.setAttribute("tipoEmissao", tp);
                        // The NFe version comes from the options cached in StaticObjects, not from
                        // the form being edited. That is why saved changes only take effect after
                        // leaving the system.
                        core.setAttribute("versaoNFe",StaticObjects.getOpcoesFaturamento().getVersaoNFe());
                        core.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        core.setAttribute("usuario", StaticObjects.getUsuario());
                        String retorno = (String) CoreServiceFactory.getServiceSefazNFe().execute(core, "consultarStatusServico");
                        DialogsHelper.showInfo(retorno);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "A comunicar com a Sefaz...");
    }

    /**
     * Every TipoEmissaoNFe record is offered as a choice in the status dialog. An empty table
     * gives an empty array.
     */
    public Object[] getTiposEmissao() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoNFeDAO());
        return l.toArray();
    }

    /**
     * Every UnidadeFederativa record is offered as a choice in the status dialog. An empty table
     * gives an empty array.
     */
    public Object[] getUFs() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        return l.toArray();
    }
}

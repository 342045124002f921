/*
 * Edits one vehicle inspection service order. The constructor lays out fields, search panels and
 * the titles table, and currentObjectToScreen fills them from the loaded order.
 * screenToCurrentObject builds the order back before isValidBeforeSave checks it, and the status
 * field carries the loaded status across that round trip. Net value is derived, recomputed when
 * focus leaves value or discount and on every screenToCurrentObject. Three buttons register a
 * client, owner or vehicle in their dialogs and drop the result into the matching search panel.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.model.TituloOrdemServicoInspecaoColumnModel;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.model.TituloOrdemServicoInspecaoTableModel;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.IndividualDeclaracaoSeloGNVFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.IndividualDeclaracaoSinistroFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.IndividualOrdemServicoInspecaoFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.IndividualPrimeiroEmplacamentoFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.IndividualReciboFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * A vehicle inspection service order (OrdemServicoInspecao) of the logged company: its number,
 * issue date, the client (tomador), the vehicle's owner and the vehicle, each of which can be
 * registered from here with the Gerar dialogs, the inspection type and scope, payment condition,
 * value, discount and net value, observation, and the titles the order carries.
 */
public class OrdemServicoInspecaoFrame extends BasePanel {

    /**
     * Used by gerar and numeroUsado to log exceptions before a message is shown.
     */
    private static final Logger logger = Logger.getLogger(OrdemServicoInspecaoFrame.class);
    /**
     * Status of an order made here; 3 is a cancelled order (CancelamentoOrdemServicoInspecaoFrame).
     */
    private static final short ABERTA = 0;
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoLongTextField txtNumeroOS = new ContatoLongTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final SearchEntityFrame pnlTomador = new SearchEntityFrame();
    private final SearchEntityFrame pnlProprietario = new SearchEntityFrame();
    private final SearchEntityFrame pnlVeiculo = new SearchEntityFrame();
    private final SearchEntityFrame pnlTipoInspecao = new SearchEntityFrame();
    private final SearchEntityFrame pnlEscopo = new SearchEntityFrame();
    private final SearchEntityFrame pnlCondicaoPagamento = new SearchEntityFrame();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtDesconto = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtValorLiquido = new ContatoDoubleTextField(2);
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoTable tblTitulos = new ContatoTable();
    /**
     * Status of the order on screen. It is null for a new order until screenToCurrentObject turns
     * it into ABERTA, and newAction and clearScreen reset it to null.
     */
    private Short status;
    /**
     * Message from the last failed lookup in numeroUsado, so isValidBeforeSave can show it instead
     * of the generic duplicate-number text. It is cleared at the start of each lookup.
     */
    private String erroNumeroOS;

    public OrdemServicoInspecaoFrame() {
        // The identifier comes from the saved record and the net value from calcularValorLiquido,
        // so neither is typed.
        txtIdentificador.setEditable(false);
        txtValorLiquido.setEditable(false);
        CoreDAOFactory f = CoreDAOFactory.getInstance();
        // Each search panel gets the DAO it searches through and its label text before it is laid
        // out.
        buscar(pnlTomador, f.getDAOTomadorPrestadorRps(), "Cliente/Tomador");
        buscar(pnlProprietario, f.getDAOProprietario(), "Proprietário");
        buscar(pnlVeiculo, f.getDAOVeiculo(), "Veículo");
        buscar(pnlTipoInspecao, f.getDAOTipoInspecao(), "Tipo de Inspeção");
        buscar(pnlEscopo, f.getDAOEscopo(), "Escopo");
        buscar(pnlCondicaoPagamento, f.getDAOCondicoesPagamento(), "Condição de Pagamento");
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Número OS", txtNumeroOS, 1, 0, 100);
        Celulas.add(this, "Data Emissão", txtDataEmissao, 2, 0);
        Celulas.addArea(this, null, pnlTomador, 0, 1, 3);
        // The button is built with the same panel it fills, so a record registered in the dialog
        // appears in the tomador panel right away.
        Celulas.add(this, null, gerar("Cadastrar Tomador", () -> GerarTomadorPrestadorRPSFrame.openDialog(), pnlTomador), 3, 1);
        Celulas.addArea(this, null, pnlProprietario, 0, 2, 3);
        Celulas.add(this, null, gerar("Cadastrar Proprietário", () -> GerarProprietarioFrame.openDialog(), pnlProprietario), 3, 2);
        Celulas.addArea(this, null, pnlVeiculo, 0, 3, 3);
        Celulas.add(this, null, gerar("Cadastrar Veículo", () -> GerarVeiculoFrame.openDialog(), pnlVeiculo), 3, 3);
        Celulas.addArea(this, null, pnlTipoInspecao, 0, 4, 3);
        Celulas.addArea(this, null, pnlEscopo, 0, 5, 3);
        Celulas.addArea(this, null, pnlCondicaoPagamento, 0, 6, 3);
        Celulas.add(this, "Valor", txtValor, 0, 7, 100);
        Celulas.add(this, "Desconto", txtDesconto, 1, 7, 100);
        Celulas.add(this, "Valor Líquido", txtValorLiquido, 2, 7, 100);
        // One listener is shared by value and discount, so leaving either field recomputes the net
        // value; for example, value 100 and discount 15 give 85.
        FocusAdapter liquido = new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                calcularValorLiquido();
            }
        };
        txtValor.addFocusListener(liquido);
        txtDesconto.addFocusListener(liquido);
        ContatoScrollPane scrollObs = new ContatoScrollPane();
        scrollObs.setViewportView(txtObservacao);
        Celulas.addArea(this, "Observação", scrollObs, 0, 8, 4);
        // The titles table starts with an empty list and currentObjectToScreen adds the loaded
        // order's titles. screenToCurrentObject does not read the titles back.
        tblTitulos.setModel(new TituloOrdemServicoInspecaoTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloOrdemServicoInspecaoColumnModel());
        ContatoScrollPane scrollTitulos = new ContatoScrollPane();
        scrollTitulos.setViewportView(tblTitulos);
        Celulas.addArea(this, "Títulos", scrollTitulos, 0, 9, 4);
    }

    /**
     * Callback for gerar. A non-null return is put into the panel, null leaves the panel as it
     * was, and FrameDependenceException is reported to the user.
     */
    private interface Cadastro {

        Object abrir() throws FrameDependenceException;
    }

    /**
     * Wires a search panel to the DAO it searches through and sets its label text.
     */
    private static void buscar(SearchEntityFrame pnl, CoreBaseDAO dao, String rotulo) {
        pnl.setBaseDAO(dao);
        pnl.getLblCustom().setText(rotulo);
    }

    /**
     * A button that registers the record in its dialog and brings it into the panel.
     */
    private ContatoButton gerar(String texto, Cadastro cadastro, SearchEntityFrame pnl) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(e -> {
            try {
                Object o = cadastro.abrir();
                if (o != null) {
                    pnl.setAndShowCurrentObject(o);
                }
            } catch (FrameDependenceException ex) {
                // A dialog that fails with FrameDependenceException ends here: the error is logged
                // and shown, and the panel is unchanged.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        });
        return b;
    }

    private void calcularValorLiquido() {
        // An empty field counts as zero, so value 100 with no discount gives 100. A discount above
        // the value gives a negative result, for example 10 − 20 = −10.
        double valor = txtValor.getDouble() == null ? 0.0 : txtValor.getDouble();
        double desconto = txtDesconto.getDouble() == null ? 0.0 : txtDesconto.getDouble();
        txtValorLiquido.setDouble(valor - desconto);
    }

    @Override
    public void currentObjectToScreen() {
        OrdemServicoInspecao vo = (OrdemServicoInspecao) currentObject;
        // With no loaded order there is nothing to show, so the fields keep what they hold.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtNumeroOS.setLong(vo.getNumeroOS());
        txtDataEmissao.setDate(vo.getDataEmissao());
        pnlTomador.setAndShowCurrentObject(vo.getTomadorPrestadorRps());
        pnlProprietario.setAndShowCurrentObject(vo.getProprietario());
        pnlVeiculo.setAndShowCurrentObject(vo.getVeiculo());
        pnlTipoInspecao.setAndShowCurrentObject(vo.getTipoInspecao());
        pnlEscopo.setAndShowCurrentObject(vo.getEscopo());
        pnlCondicaoPagamento.setAndShowCurrentObject(vo.getCondicaoPagamento());
        txtValor.setDouble(vo.getValor());
        txtDesconto.setDouble(vo.getDesconto());
        // The stored net value is shown as saved rather than recomputed from the value and
        // discount just set.
        txtValorLiquido.setDouble(vo.getValorLiquido());
        txtObservacao.setText(vo.getObservacao());
        tblTitulos.addRows(vo.getTitulos(), false);
        // Remembered so screenToCurrentObject writes the same status back instead of resetting the
        // order to ABERTA.
        status = vo.getStatus();
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded order, so its identifier and any fields not on this screen carry over;
        // a new order starts from an empty OrdemServicoInspecao.
        OrdemServicoInspecao vo = currentObject instanceof OrdemServicoInspecao ? (OrdemServicoInspecao) currentObject : new OrdemServicoInspecao();
        // Only a new order gets the logged company; an existing one keeps the company it was saved
        // with.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // A new order (status null) gets ABERTA, which is 0; a loaded one keeps its status, so 3
        // stays 3.
        vo.setStatus(status == null ? ABERTA : status);
        vo.setNumeroOS(txtNumeroOS.getLong());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setTomadorPrestadorRps((TomadorPrestadorRps) pnlTomador.getCurrentObject());
        vo.setProprietario((Proprietario) pnlProprietario.getCurrentObject());
        vo.setVeiculo((Veiculo) pnlVeiculo.getCurrentObject());
        vo.setTipoInspecao((TipoInspecao) pnlTipoInspecao.getCurrentObject());
        vo.setEscopo((Escopo) pnlEscopo.getCurrentObject());
        vo.setCondicaoPagamento((CondicoesPagamento) pnlCondicaoPagamento.getCurrentObject());
        // Recomputed here so the saved net value equals value minus discount, whether or not a
        // focus change already triggered the listener.
        calcularValorLiquido();
        vo.setValor(txtValor.getDouble());
        vo.setDesconto(txtDesconto.getDouble());
        vo.setValorLiquido(txtValorLiquido.getDouble());
        vo.setObservacao(txtObservacao.getText());
        // Assigned even when vo was already currentObject, so a freshly made order becomes the one
        // the later steps see.
        currentObject = vo;
    }

    /**
     * Number (not used by another order of the company), issue date, client, vehicle and
     * inspection type are required; a cancelled order is not changed.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads the order rather than the fields, so screenToCurrentObject must have run first.
        // The checks form one chain and stop at the first failure, so only one message is shown.
        OrdemServicoInspecao vo = (OrdemServicoInspecao) currentObject;
        String erro = null;
        if (vo.getNumeroOS() == null) {
            erro = "Informe o Número da Ordem de Serviço.";
        } else if (numeroUsado(vo)) {
            erro = erroNumeroOS != null ? erroNumeroOS : "Já existe uma Ordem de Serviço com este número.";
        } else if (vo.getDataEmissao() == null) {
            erro = "Informe a Data de Emissão.";
        } else if (vo.getTomadorPrestadorRps() == null) {
            erro = "Informe o Cliente/Tomador.";
        } else if (vo.getVeiculo() == null) {
            erro = "Informe o Veículo.";
        } else if (vo.getTipoInspecao() == null) {
            erro = "Informe o Tipo de Inspeção.";
        } else if (vo.getStatus() == 3) {
            erro = "Ordem de Serviço cancelada não pode ser alterada.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    /**
     * Asks the service for an order of the same company with this number; a match with a different
     * identifier means the number is taken. A new order (identifier null) therefore conflicts with
     * any existing match, while finding the order itself is no conflict. A service error counts as
     * used and sets erroNumeroOS, which blocks the save.
     */
    private boolean numeroUsado(OrdemServicoInspecao vo) {
        erroNumeroOS = null;
        try {
            OrdemServicoInspecao outra = (OrdemServicoInspecao) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(CoreRequestContext.newInstance()
                    .setAttribute("empresa", vo.getEmpresa()).setAttribute("numeroOS", vo.getNumeroOS()), "findOrdemServicoPorNumeroOS");
            return outra != null && !outra.getIdentificador().equals(vo.getIdentificador());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            erroNumeroOS = "Erro ao verificar o Número da Ordem de Serviço: " + ex.getMessage();
            return true;
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Sets status to null so the next screenToCurrentObject yields ABERTA, and puts today's
        // date in the issue date field.
        status = null;
        txtDataEmissao.setDate(new Date());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the base clear so a later new order does not inherit the previous order's
        // status.
        status = null;
    }

    @Override
    public void print() throws ExceptionService {
        // Registers five printable layouts by name in the shared report frame, then shows it so
        // the user can choose one.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualOrdemServicoInspecaoFrame());
        relatorio.putPanel("Recibo", new IndividualReciboFrame());
        relatorio.putPanel("Primeiro Emplacamento", new IndividualPrimeiroEmplacamentoFrame());
        relatorio.putPanel("Declaração de Sinistro", new IndividualDeclaracaoSinistroFrame());
        relatorio.putPanel("Declaração Selo GNV", new IndividualDeclaracaoSeloGNVFrame());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao();
    }

    @Override
    public void getFirstFocus() {
        txtNumeroOS.requestFocus();
    }
}

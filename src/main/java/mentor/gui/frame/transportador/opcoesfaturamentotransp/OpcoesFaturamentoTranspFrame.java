/*
 * Edits the single transport billing-options record of the logged company as one long form of
 * labelled rows, followed by a two-column grid of check boxes. Entity fields use search panels
 * backed by a generic DAO for their class. Coded fields use combos whose index maps through a
 * constant array to the stored Short. afterShow loads the company's record, and the two copy
 * methods move values between it and the form. newAction refuses a second record, and
 * confirmAction clears StaticObjects and UtilSefazCte after the base save.
 */
package mentor.gui.frame.transportador.opcoesfaturamentotransp;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The transport billing options of the logged company, one record for it, as the CT-e's
 * generation, import, send and e-mail read them: the certificate the CT-e is signed with, its
 * environment, version and print, the operation types and records the CT-e takes, and the flags of
 * its generation and import.
 */
public class OpcoesFaturamentoTranspFrame extends BasePanel {

    /**
     * Each array gives the stored code for a combo index: position i is the value saved when item
     * i is chosen. The arrays must keep the same length and order as the labels of their combo.
     * For example, AMBIENTES index 1 saves 2 (Homologação).
     */
    private static final Short[] AMBIENTES = {1, 2};
    private static final Short[] IMPRESSOES = {1, 2};
    private static final Short[] CALCULOS = {0, 1, 2, 3};
    private static final Short[] RPS = {0, 1};

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    /**
     * Built in the field initializer through a static helper, so every search panel gets its DAO
     * before the constructor adds it to the form.
     */
    private final SearchEntityFrame pnlConfiguracaoCertificado = finder(ConfiguracaoCertificado.class);
    private final ContatoComboBox cmbTipoAmbiente = new ContatoComboBox(new String[]{"Produção", "Homologação"});
    private final SearchEntityFrame pnlVersaoCTe = finder(VersaoCTe.class);
    private final ContatoComboBox cmbTipoImpressao = new ContatoComboBox(new String[]{"Retrato", "Paisagem"});
    private final SearchEntityFrame pnlTipoOperacaoFrete = finder(TipoOperacao.class);
    private final SearchEntityFrame pnlTipoOperacaoCteImpNFe = finder(TipoOperacaoCte.class);
    /**
     * Same entity class as the panel above, but kept as a separate panel so the NF-e and CT-e
     * imports each hold their own operation type.
     */
    private final SearchEntityFrame pnlTipoOperacaoCteImpCTe = finder(TipoOperacaoCte.class);
    private final SearchEntityFrame pnlProdutoPredominanteCte = finder(ProdutoPredominanteCte.class);
    private final SearchEntityFrame pnlCategoriaPessoa = finder(CategoriaPessoa.class);
    private final SearchEntityFrame pnlTipoMedidaCargaCte = finder(TipoMedidaCargaCte.class);
    private final SearchEntityFrame pnlObsFaturamento = finder(ObsFaturamento.class);
    private final SearchEntityFrame pnlOpcoesRelacTransporte = finder(OpcoesRelacTransporte.class);
    private final SearchEntityFrame pnlBiVincCotacaoFrete = finder(BusinessIntelligence.class);
    private final SearchEntityFrame pnlModeloEmailCotacaoFrete = finder(ModeloEmail.class);
    private final SearchEntityFrame pnlServEmailCotacaoFrete = finder(ServidorEmail.class);
    /**
     * The four labels line up with CALCULOS 0 to 3. For example, "Valor total do CT-e importado"
     * is saved as 2.
     */
    private final ContatoComboBox cmbCalcCompFreteImpCTeXMl = new ContatoComboBox(new String[]{
        "Componentes sem cálculo", "Calcular os componentes", "Valor total do CT-e importado", "Conforme a configuração da importação"});
    /**
     * The labels line up with RPS: "Pré-RPS" is saved as 0 and "RPS" as 1.
     */
    private final ContatoComboBox cmbOpcaoRpsImpCte = new ContatoComboBox(new String[]{"Pré-RPS", "RPS"});
    private final ContatoCheckBox chcBuscarConjTranspGerarCte = check("Buscar o conjunto transportador ao gerar o CT-e");
    private final ContatoCheckBox chcCriarAtualizarExpedidor = check("Criar/atualizar o expedidor na importação");
    private final ContatoCheckBox chcCriarAtualizarRecebedor = check("Criar/atualizar o recebedor na importação");
    private final ContatoCheckBox chcCriarProdPredCteAuto = check("Criar o produto predominante automaticamente");
    private final ContatoCheckBox chcFiltrarCnpjGeracaoCte = check("Filtrar pelo CNPJ na geração do CT-e");
    private final ContatoCheckBox chcGerarBoletoFatura = check("Gerar boleto da fatura");
    private final ContatoCheckBox chcGerarTipoOperUnificado = check("Gerar tipo de operação unificado");
    private final ContatoCheckBox chcImportarPesoXMLNFe = check("Importar o peso do XML da NF-e");
    private final ContatoCheckBox chcImprimirObsContribFisco = check("Imprimir as observações do contribuinte e do fisco");
    private final ContatoCheckBox chcInfCnpjTranspAgregDownXml = check("Autorizar o download do XML ao transportador agregado");
    private final ContatoCheckBox chcIntegraProdPerigosos = check("Integrar produtos perigosos");
    private final ContatoCheckBox chcUsarTomadorRemetenteDestinatario = check("Usar o tomador do remetente/destinatário");
    /**
     * Grid row of the next labelled field, incremented by each call to adicionar.
     */
    private int linha;

    public OpcoesFaturamentoTranspFrame() {
        setLayout(new GridBagLayout());
        adicionar("Identificador", txtIdentificador);
        adicionar("Configuração de certificado", pnlConfiguracaoCertificado);
        adicionar("Ambiente", cmbTipoAmbiente);
        adicionar("Versão do CT-e", pnlVersaoCTe);
        adicionar("Impressão", cmbTipoImpressao);
        adicionar("Tipo de operação do frete", pnlTipoOperacaoFrete);
        adicionar("Tipo de operação do CT-e na importação de NF-e", pnlTipoOperacaoCteImpNFe);
        adicionar("Tipo de operação do CT-e na importação de CT-e", pnlTipoOperacaoCteImpCTe);
        adicionar("Produto predominante", pnlProdutoPredominanteCte);
        adicionar("Categoria de pessoa", pnlCategoriaPessoa);
        adicionar("Tipo de medida da carga", pnlTipoMedidaCargaCte);
        adicionar("Observação de faturamento", pnlObsFaturamento);
        adicionar("Opções de relacionamento do transporte", pnlOpcoesRelacTransporte);
        adicionar("BI vinculado à cotação de frete", pnlBiVincCotacaoFrete);
        adicionar("Modelo de e-mail da cotação de frete", pnlModeloEmailCotacaoFrete);
        adicionar("Servidor de e-mail da cotação de frete", pnlServEmailCotacaoFrete);
        adicionar("Componentes do frete na importação do XML do CT-e", cmbCalcCompFreteImpCTeXMl);
        adicionar("Notas da mesma cidade na importação geram", cmbOpcaoRpsImpCte);
        // Zero rows with two columns lets the grid add rows as needed: the 12 check boxes fill 6
        // rows, in the order listed.
        JPanel flags = new JPanel(new GridLayout(0, 2));
        for (ContatoCheckBox c : new ContatoCheckBox[]{chcBuscarConjTranspGerarCte, chcCriarAtualizarExpedidor, chcCriarAtualizarRecebedor,
            chcCriarProdPredCteAuto, chcFiltrarCnpjGeracaoCte, chcGerarBoletoFatura, chcGerarTipoOperUnificado, chcImportarPesoXMLNFe,
            chcImprimirObsContribFisco, chcInfCnpjTranspAgregDownXml, chcIntegraProdPerigosos, chcUsarTomadorRemetenteDestinatario}) {
            flags.add(c);
        }
        // Added last with an empty label, so the flag grid sits below all the other fields.
        adicionar("", flags);
    }

    /**
     * Gives each entity its own panel backed by the generic DAO for that class. That DAO is what
     * the panel searches when the user looks up a record.
     */
    private static SearchEntityFrame finder(Class<?> entidade) {
        SearchEntityFrame pnl = new SearchEntityFrame();
        pnl.setBaseDAO(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(entidade));
        return pnl;
    }

    private static ContatoCheckBox check(String texto) {
        ContatoCheckBox c = new ContatoCheckBox();
        c.setText(texto);
        return c;
    }

    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    /**
     * indexOf compares with equals, so a stored 3 in CALCULOS selects index 3. A null value, or a
     * code that is not in the array, gives -1 and clears the combo.
     */
    private static void mostrar(ContatoComboBox cmb, Short[] valores, Short valor) {
        cmb.setSelectedIndex(Arrays.asList(valores).indexOf(valor));
    }

    /**
     * The reverse of mostrar. No selection gives null; otherwise the code at the selected position
     * is returned, e.g. index 0 in RPS gives 0.
     */
    private static Short valor(ContatoComboBox cmb, Short[] valores) {
        return cmb.getSelectedIndex() < 0 ? null : valores[cmb.getSelectedIndex()];
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlConfiguracaoCertificado.setAndShowCurrentObject(vo.getConfiguracaoCertificado());
            mostrar(cmbTipoAmbiente, AMBIENTES, vo.getTipoAmbiente());
            pnlVersaoCTe.setAndShowCurrentObject(vo.getVersaoCTe());
            mostrar(cmbTipoImpressao, IMPRESSOES, vo.getTipoImpressao());
            pnlTipoOperacaoFrete.setAndShowCurrentObject(vo.getTipoOperacaoFrete());
            pnlTipoOperacaoCteImpNFe.setAndShowCurrentObject(vo.getTipoOperacaoCteImpNFe());
            pnlTipoOperacaoCteImpCTe.setAndShowCurrentObject(vo.getTipoOperacaoCteImpCTe());
            pnlProdutoPredominanteCte.setAndShowCurrentObject(vo.getProdutoPredominanteCte());
            pnlCategoriaPessoa.setAndShowCurrentObject(vo.getCategoriaPessoa());
            pnlTipoMedidaCargaCte.setAndShowCurrentObject(vo.getTipoMedidaCargaCte());
            pnlObsFaturamento.setAndShowCurrentObject(vo.getObsFaturamento());
            pnlOpcoesRelacTransporte.setAndShowCurrentObject(vo.getOpcoesRelacTransporte());
            pnlBiVincCotacaoFrete.setAndShowCurrentObject(vo.getBiVincCotacaoFrete());
            pnlModeloEmailCotacaoFrete.setAndShowCurrentObject(vo.getModeloEmailCotacaoFrete());
            pnlServEmailCotacaoFrete.setAndShowCurrentObject(vo.getServEmailCotacaoFrete());
            mostrar(cmbCalcCompFreteImpCTeXMl, CALCULOS, vo.getCalcCompFreteImpCTeXMl());
            mostrar(cmbOpcaoRpsImpCte, RPS, vo.getOpcaoRpsImpCte());
            chcBuscarConjTranspGerarCte.setSelectedFlag(vo.getBuscarConjTranspGerarCte());
            chcCriarAtualizarExpedidor.setSelectedFlag(vo.getCriarAtualizarExpedidor());
            chcCriarAtualizarRecebedor.setSelectedFlag(vo.getCriarAtualizarRecebedor());
            chcCriarProdPredCteAuto.setSelectedFlag(vo.getCriarProdPredCteAuto());
            chcFiltrarCnpjGeracaoCte.setSelectedFlag(vo.getFiltrarCnpjGeracaoCte());
            chcGerarBoletoFatura.setSelectedFlag(vo.getGerarBoletoFatura());
            chcGerarTipoOperUnificado.setSelectedFlag(vo.getGerarTipoOperUnificado());
            chcImportarPesoXMLNFe.setSelectedFlag(vo.getImportarPesoXMLNFe());
            chcImprimirObsContribFisco.setSelectedFlag(vo.getImprimirObsContribFisco());
            chcInfCnpjTranspAgregDownXml.setSelectedFlag(vo.getInfCnpjTranspAgregDownXml());
            chcIntegraProdPerigosos.setSelectedFlag(vo.getIntegraProdPerigosos());
            // Unlike the other flags, this one is an integer. Only the value 1 checks the box, so
            // null, 0 or any other number leaves it unchecked.
            chcUsarTomadorRemetenteDestinatario.setSelected(Integer.valueOf(1).equals(vo.getUsarTomadorRemetenteDestinatario()));
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so fields not on this form are kept. A new object is made only
        // when none of this type is loaded.
        OpcoesFaturamentoTransp vo = currentObject instanceof OpcoesFaturamentoTransp ? (OpcoesFaturamentoTransp) currentObject : new OpcoesFaturamentoTransp();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is filled only on a record that has none, so a loaded record keeps its own
        // company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlConfiguracaoCertificado.getCurrentObject());
        vo.setTipoAmbiente(valor(cmbTipoAmbiente, AMBIENTES));
        vo.setVersaoCTe((VersaoCTe) pnlVersaoCTe.getCurrentObject());
        vo.setTipoImpressao(valor(cmbTipoImpressao, IMPRESSOES));
        vo.setTipoOperacaoFrete((TipoOperacao) pnlTipoOperacaoFrete.getCurrentObject());
        vo.setTipoOperacaoCteImpNFe((TipoOperacaoCte) pnlTipoOperacaoCteImpNFe.getCurrentObject());
        vo.setTipoOperacaoCteImpCTe((TipoOperacaoCte) pnlTipoOperacaoCteImpCTe.getCurrentObject());
        vo.setProdutoPredominanteCte((ProdutoPredominanteCte) pnlProdutoPredominanteCte.getCurrentObject());
        vo.setCategoriaPessoa((CategoriaPessoa) pnlCategoriaPessoa.getCurrentObject());
        vo.setTipoMedidaCargaCte((TipoMedidaCargaCte) pnlTipoMedidaCargaCte.getCurrentObject());
        vo.setObsFaturamento((ObsFaturamento) pnlObsFaturamento.getCurrentObject());
        vo.setOpcoesRelacTransporte((OpcoesRelacTransporte) pnlOpcoesRelacTransporte.getCurrentObject());
        vo.setBiVincCotacaoFrete((BusinessIntelligence) pnlBiVincCotacaoFrete.getCurrentObject());
        vo.setModeloEmailCotacaoFrete((ModeloEmail) pnlModeloEmailCotacaoFrete.getCurrentObject());
        vo.setServEmailCotacaoFrete((ServidorEmail) pnlServEmailCotacaoFrete.getCurrentObject());
        // An unselected combo saves null rather than 0, even though 0 is a valid code here.
        vo.setCalcCompFreteImpCTeXMl(valor(cmbCalcCompFreteImpCTeXMl, CALCULOS));
        vo.setOpcaoRpsImpCte(valor(cmbOpcaoRpsImpCte, RPS));
        vo.setBuscarConjTranspGerarCte(chcBuscarConjTranspGerarCte.isSelectedFlag());
        vo.setCriarAtualizarExpedidor(chcCriarAtualizarExpedidor.isSelectedFlag());
        vo.setCriarAtualizarRecebedor(chcCriarAtualizarRecebedor.isSelectedFlag());
        vo.setCriarProdPredCteAuto(chcCriarProdPredCteAuto.isSelectedFlag());
        vo.setFiltrarCnpjGeracaoCte(chcFiltrarCnpjGeracaoCte.isSelectedFlag());
        vo.setGerarBoletoFatura(chcGerarBoletoFatura.isSelectedFlag());
        vo.setGerarTipoOperUnificado(chcGerarTipoOperUnificado.isSelectedFlag());
        vo.setImportarPesoXMLNFe(chcImportarPesoXMLNFe.isSelectedFlag());
        vo.setImprimirObsContribFisco(chcImprimirObsContribFisco.isSelectedFlag());
        vo.setInfCnpjTranspAgregDownXml(chcInfCnpjTranspAgregDownXml.isSelectedFlag());
        vo.setIntegraProdPerigosos(chcIntegraProdPerigosos.isSelectedFlag());
        // Writes 1 or 0. A stored value other than 0 or 1 therefore shows unchecked and comes back
        // as 0 after a save.
        vo.setUsarTomadorRemetenteDestinatario(chcUsarTomadorRemetenteDestinatario.isSelected() ? 1 : 0);
        currentObject = vo;
    }

    /**
     * The screen opens on the logged company's options.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Looks up the record by the logged company, with the same criterion that newAction
            // uses, and refreshes the form from the result.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // Turns the lookup error into a dependency error, so the panel does not open with
            // stale data.
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento de transporte." + ex.getMessage());
        }
    }

    /**
     * One record for the company: the options are read by it.
     */
    @Override
    public void newAction() throws ExceptionService {
        // If the company already has a record, the new action stops with this message. Otherwise
        // the base flow goes on.
        if (Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0) != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    /**
     * The next CT-e sent reads the options saved.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The base save runs first. If it throws, neither clear below is called.
        super.confirmAction();
        StaticObjects.clear();
        UtilSefazCte.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Used by both lookups and by the base panel's save, so all of them work on the same
        // table.
        return CoreDAOFactory.getInstance().getOpcoesFaturamentoTranspDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoAmbiente.requestFocus();
    }
}

package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();

    private List getItensNota(NotaFiscalPropria vo) {
        if (getPnlItensNota().getList() == null) {
            return new ArrayList();
        }
        ItemNotaFiscalPropria i;
        GradeItemNotaFiscalPropria g;
        int j = 1;
        for (Object o : getPnlItensNota().getList()) {
            i = (ItemNotaFiscalPropria) o;
            i.setNotaFiscalPropria(vo);
            i.setNumeroItem(j);
            double qtdTotal = 0;
            for (Object ob : i.getGradesNotaFiscalPropria()) {
                g = (GradeItemNotaFiscalPropria) ob;
                g.setDataEntradaSaida(vo.getDataEmissaoNota());
                g.setItemNotaFiscalPropria(i);
                qtdTotal += g.getQuantidade();
                if (g.getEstoqueTerceiros() != null) {
                    g.getEstoqueTerceiros().setData(vo.getDataEmissaoNota());
                    g.getEstoqueTerceiros().setEmpresa(vo.getEmpresa());
                    g.getEstoqueTerceiros().setNaturezaOperacao(vo.getNaturezaOperacao());
                }
            }
            i.setQuantidadeTotal(qtdTotal);
            j++;
        }
        return getPnlItensNota().getList();
    }

    private List getTitulos(List<Titulo> titulos) {
        int j = 1;
        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            for (LancamentoCtbGerencial lc : t.getLancCtbGerencial()) {
                lc.setDataPrevista(t.getDataVencimento());
                lc.setDataCadastro(t.getDataCompetencia());
            }
        }
        return titulos;
    }

    private ContatoButton btnAdicionarAutXML;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnAtualizarObs;
    private ContatoButton btnCarregarEventos;
    private ContatoButton btnConsultarNota;
    private ContatoButton btnExcluirPagamento;
    private ContatoButton btnGerarTitulos;
    protected ContatoSearchButton btnPesquisarCliente;
    private ContatoButton btnPesquisarTicketFiscal;
    protected ContatoSearchButton btnPesquisarTransportador;
    protected ContatoSearchButton btnRecarregarCliente;
    private ContatoDeleteButton btnRemoverAutDownXML;
    private ContatoButton btnRemoverTicketFiscal;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoComboBox cmbUFEmbarque;
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbConsFinalSim;
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFEDevolucaoRetorno;
    protected ContatoRadioButton rdbNFENormal;

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO();
    }

    @Override
    public void getFirstFocus() {
        if (getCurrentState() == 1) {
            cmbSituacaoDocumento.requestFocus();
        } else {
            getCmbNaturezaOperacao().requestFocus();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List objects = null;

        /*Carrega Naturezas de Operacao Ativas*/
        try {
            objects = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            getCmbNaturezaOperacao().setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação"));
        }

        /*Carrega as Situações de Documento*/
        try {
            getCmbSituacaoDocumento().setModel(new DefaultComboBoxModel(getSitDocumentos()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de documento." + ex.getMessage());
        }

        /*Carrega Condições de pagamentos*/
        try {
            objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento."));
        }

        /*Verifica se a Opcoes de Faturamento foi cadastrada*/
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        /*Carrega Tipos de Frete*/
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            getCmbTipoFrete().setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre os Tipos de Frete"));
        }

        /*Carrega as Unidades Federativas*/
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbUFEmbarque.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre as Unidades Federativas"));
        }

        /*Carrega os Meios de Pagamento*/
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbMeioPagamento.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }

        getPnlItensNota().afterShow();
        pnlLivrosFiscais.afterShow();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        if (e.getSource().equals(btnPesquisarTransportador)) {
            findTranportador(null);
        } else if (e.getSource().equals(btnGerarTitulos)) {
            btnGerarTitulos();
        } else if (e.getSource().equals(btnAdicionarPagamento)) {
            adicionarPagamento();
        } else if (e.getSource().equals(btnExcluirPagamento)) {
            excluirPagamento();
        } else if (e.getSource().equals(btnPesquisarCliente)) {
            findCliente(null);
        } else if (e.getSource().equals(btnConsultarNota)) {
            consultarNota();
        } else if (e.getSource().equals(rdbNFENormal) || e.getSource().equals(rdbNFEComplementar) || e.getSource().equals(rdbNFEAjuste) || e.getSource().equals(rdbNFEDevolucaoRetorno)) {
            setFinalidadeEmissaoNFE();
            criarMeioPagamentoPadrao();
        } else if (e.getSource().equals(rdbConsFinalNao) || e.getSource().equals(rdbConsFinalSim)) {
            setConsumidorFinal();
        } else if (e.getSource().equals(btnCarregarEventos)) {
            carregarEventos();
        } else if (e.getSource().equals(btnRecarregarCliente)) {
            recalcularImpostos();
        } else if (e.getSource().equals(btnAdicionarAutXML)) {
            adicionarAutXML();
        } else if (e.getSource().equals(btnRemoverAutDownXML)) {
            removerAutXML();
        } else if (e.getSource().equals(btnPesquisarTicketFiscal)) {
            adicionarTicketFiscal();
        } else if (e.getSource().equals(btnRemoverTicketFiscal)) {
            removerTicketFiscal();
        } else if (e.getSource().equals(btnAtualizarObs)) {
            atualizarObservacoes(true);
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo.getModeloDocFiscal().getCodigo().equals("55")) {
            //Só pode ser excluido se a senha for inserida
            String senhaMaster = DialogsHelper.showInputPassword("Informe a senha master para excluir a nota!");
            if (senhaMaster == null || !senhaMaster.equals("SENHA_MASTER_PLACEHOLDER")) {
                throw new ExceptionService("Você não tem permissão para excluir notas por esse recurso. Utilize o recurso de exclusão de notas proprias.");
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("vo", currentObject);
            ServiceFactory.getServiceNotaFiscalPropria().execute(cq, "deletarNota");
        } else {
            super.deleteAction();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        return this.isValidBeforeSave(true);
    }

}

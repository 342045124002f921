package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;

import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.List;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.DAOFactory;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeCanceladoFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.estoque.produtograde.relatorios.ListagemProdutoGradeFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLCancNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TituloNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TituloNotaPropriaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Frame for own fiscal invoices (NFe): titles, payments, transport data
 * validation, printing and the carrier redispatch lookup.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);
    private TransportadorRedespacho transportadorRedespacho;
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;
    protected ContatoPanel pnlNFE;
    private ContatoScrollPane scrollItens;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblLancamentoCtbGerencial;
    private ContatoTable tblTitulos;
    private ContatoLongTextField txtIdentificadorTranspRedespacho;
    protected ContatoTextComponent txtInformacoesFisco;
    private ContatoTextField txtInsEstEnderecoEntrega;
    private ContatoTextField txtInsEstEnderecoRetirada;
    private ContatoTextField txtInscricaoAnttPlacaReboque1;
    private ContatoTextField txtInscricaoAnttPlacaReboque2;
    private ContatoTextField txtInscricaoAnttPlacaVeiculo;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoDoubleTextField txtIpiIndustria;
    private ContatoDoubleTextField txtIpiIsento;
    private ContatoDoubleTextField txtIpiOutros;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtModeloDocFiscal;
    private ContatoTextComponent txtMotivoCancelamento;
    protected ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeEnderecoEntrega;
    private ContatoTextField txtNomeEnderecoRetirada;
    private ContatoTextField txtNotaEmpenho;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoTextField txtNrPedido;
    private ContatoTextField txtNrProtocolo;
    private ContatoTextField txtNrProtocoloCancelamento;
    private ContatoTextField txtNrProtocoloDPEC;
    private ContatoTextField txtNrProtocoloEpec;
    private ContatoTextComponent txtObservacaoGeral;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoTextField txtPlacaReboque1;
    private ContatoTextField txtPlacaReboque2;
    protected ContatoTextField txtPlacaVeiculo;
    protected ContatoTextField txtSerieNota;
    private ContatoIntegerTextField txtStatus;
    private ContatoTextField txtStatusDPEC;
    private ContatoTextComponent txtStatusDescricao;
    private ContatoTextField txtStatusEpec;
    private ContatoTextField txtTelefoneEnderecoEntrega;
    private ContatoTextField txtTelefoneEnderecoRetirada;
    protected ContatoTextField txtTranspRedespacho;
    protected ContatoTextField txtTransportador;
    protected ContatoTextField txtUFCliente;
    protected ContatoTextField txtUFPlacaVeiculo;
    private ContatoTextField txtUfPlacaReboque1;
    private ContatoTextField txtUfPlacaReboque2;
    private ContatoDoubleTextField txtValorCofins;
    private ContatoDoubleTextField txtValorCofinsST;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorEstImpostos;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorFCPStRetido;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSSA;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIObservacao;
    private ContatoDoubleTextField txtValorIPITributado;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsIsento;
    private ContatoDoubleTextField txtValorIcmsOutros;
    private ContatoDoubleTextField txtValorIcmsTransp;
    private ContatoDoubleTextField txtValorIcmsTributado;
    private ContatoDoubleTextField txtValorImpImportacao;
    private ContatoDoubleTextField txtValorInssNaoRetido;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiDevolucao;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutros;
    private ContatoDoubleTextField txtValorPis;
    private ContatoDoubleTextField txtValorPisST;
    private ContatoDoubleTextField txtValorRAT;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSenar;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTaxaSanidadeAnimal;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorlProduto;
    private ContatoTextField txtVersaoNFe;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVrServicoTransportador;

    public NotaFiscalPropriaFrame() {
        // initComponents must run first because it creates the widgets used below, such as
        // pnlDocumentosReferenciados, scrollItens and the tables. Calling anything after it
        // earlier would throw NullPointerException.
        initComponents();
        initEvents();
        initPropertiesComponents();
        // pnlItensNota already received this frame in its constructor. It is set again here after
        // the components exist.
        pnlItensNota.setNotaFiscalFrame(this);
        pnlDocumentosReferenciados.setNotaFiscalPropriaFrame(this);
        scrollItens.setViewportView(pnlItensNota);
        initTableLancContabilGerencial();
        initTableTitulos();
        initTableLancamentos();
        initTableEventos();
        initTablePedidosComercio();
        initTableInfPagamentoNfPropria();
        initTableTicketFiscal();
        pnlNFE.putClientProperty("ACCESS", 0);
        pnlVolumesNFeFrame.setPnlNotaFiscalPropriaFrame(this);
    }

    public void criarTitulos() throws ExceptionService {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        // If the note already has titles, they are only validated and no new ones are generated.
        // Otherwise titles are built from the rows of the payment table.
        if (existeTitulosNF(vo)) {
            validarTitulos(vo);
        } else {
            try {
                criarTitulosNF(vo, tblInfPagamento.getObjects());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    private void initTableLancContabilGerencial() {
        tblLancamentoCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancamentoCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancamentoCtbGerencial.setReadWrite();
        // The button columns at indexes 3 and 7 use the table model as their listener. The model
        // must implement ContatoButtonColumnListener, or this cast throws. Replacing the model
        // later leaves the buttons bound to this instance.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancamentoCtbGerencial, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentoCtbGerencial.getModel());

        bt = new ContatoButtonColumn(tblLancamentoCtbGerencial, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentoCtbGerencial.getModel());
    }

    private void initTableTitulos() {
        tblTitulos.setModel(new TituloNotaPropriaTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblTitulos.setColumnModel(new TituloNotaPropriaColumnModel());
        tblTitulos.setReadWrite();
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow returns -1 when nothing is selected. In that case the management
                // accounting entries table is emptied.
                int index = tblTitulos.getSelectedRow();
                if (index > -1) {
                    // The entries shown always follow the currently selected title.
                    Titulo tit = (Titulo)tblTitulos.getSelectedObject();
                    List dados = tit.getLancCtbGerencial();
                    tblLancamentoCtbGerencial.addRows(dados, false);
                } else {
                    tblLancamentoCtbGerencial.clear();
                }
            }
        });
    }

    /**
     * Returns true only when every transport rule holds. On the first violation it shows an error
     * dialog and returns false.
     */
    private boolean validarDadosTransporte(NotaFiscalPropria v) {
        boolean aux;
        // getDadosTransNfPropria() must not be null, since every check dereferences it. Freight
        // type is required only when a carrier is set. This is the only check that moves focus to
        // the offending field.
        if (v.getDadosTransNfPropria().getTransportador() != null) {
            aux
                    = (v.getDadosTransNfPropria().getTipoFrete() != null);
            if (!aux) {
                DialogsHelper.showError("Informe o Tipo de Frete.");
                getCmbTipoFrete().requestFocus();
                return false;
            }
        }
        // The carrier's ICMS block is checked only when its rate is above zero. A zero or negative
        // rate skips the base, service value and CFOP checks entirely. A positive rate requires a
        // positive base, a positive service value and a CFOP.
        aux = (v.getDadosTransNfPropria().getAliquotaIcmsTrans() > 0);
        if (aux) {
            aux = (v.getDadosTransNfPropria().getAliquotaIcmsTrans() > 0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor alíquota de ICMS do serviço do transportador.");
                return false;
            }
            aux = (v.getDadosTransNfPropria().getValorBcIcmsServicoTrans() > 0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor da base de cálculo do serviço do transportador.");
                return false;
            }
            aux = (v.getDadosTransNfPropria().getValorServicoTrans() > 0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor do serviço do transportador.");
                return false;
            }
            aux = (v.getDadosTransNfPropria().getCfop() != null);
            if (!aux) {
                DialogsHelper.showError("Informe o CFOP do transportador.");
                return false;
            }
        }
        // Each plate and its UF are checked in both directions. A filled plate needs a UF, and a
        // filled UF needs a plate. Text that is only whitespace counts as empty because of trim.
        // The first failing check shows its message and returns false, so this order decides which
        // message the user sees.
        aux = ((v.getDadosTransNfPropria().getPlacaVeiculo() != null)
                && (v.getDadosTransNfPropria().getPlacaVeiculo().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getUfPlacaVeiculo() != null)
                    && (v.getDadosTransNfPropria().getUfPlacaVeiculo().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo 1.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getPlacaReboque1() != null)
                && (v.getDadosTransNfPropria().getPlacaReboque1().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getUfPlacaReboque1() != null)
                    && (v.getDadosTransNfPropria().getUfPlacaReboque1().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo de reboque 1.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getPlacaReboque2() != null)
                && (v.getDadosTransNfPropria().getPlacaReboque2().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getUfPlacaReboque2() != null)
                    && (v.getDadosTransNfPropria().getUfPlacaReboque2().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo de reboque 2.");
                return false;
            }
        }
        aux = (
                (v.getDadosTransNfPropria().getUfPlacaVeiculo() != null)
                && (v.getDadosTransNfPropria().getUfPlacaVeiculo().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getPlacaVeiculo() != null)
                    && (v.getDadosTransNfPropria().getPlacaVeiculo().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getUfPlacaReboque1() != null)
                && (v.getDadosTransNfPropria().getUfPlacaReboque1().trim().length() > 0));
        if (aux) {
            aux = (
                    (v.getDadosTransNfPropria().getPlacaReboque1() != null)
                    && (v.getDadosTransNfPropria().getPlacaReboque1().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo de reboque 1.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getUfPlacaReboque2() != null)
                && (v.getDadosTransNfPropria().getUfPlacaReboque2().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getPlacaReboque2() != null)
                    && (v.getDadosTransNfPropria().getPlacaReboque2().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo de reboque 2.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        List notas = this.getList();
        Boolean nfeCancelada = false;
        Boolean nfeAutorizada = false;
        Boolean preVisualizacao = false;
        if ((notas != null) && (!notas.isEmpty())) {
            for (Object o : this.getList()) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // Lazy proxies are loaded before status and the nested emission period are read.
                // Without this, those getters would run against an uninitialized object.
                if (!Hibernate.isInitialized(n)) {
                    this.initializeObject(n);
                }
                // status 100 = authorized; emission types 2, 5 and 4 also get a DANFE
                if (((n.getStatus().equals((short) 100)) ||
                        (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 2)) ||
                        (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 5)) ||
                        (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 4)))
                        && !nfeAutorizada) {
                    r.putPanel("Danfe", new ImpressaoDanfeFrame());
                    nfeAutorizada = true;
                }
                // status 101 = cancelled
                if (n.getStatus().equals((short) 101) && !nfeCancelada) {
                    r.putPanel("Danfe Cancelado", new ImpressaoDanfeCanceladoFrame());
                    nfeCancelada = true;
                }
                // Panels are not exclusive per note. A note with status other than 100 and
                // emission type 2, 4 or 5 adds both "Danfe" and "Pré-visualizar Danfe". Each flag
                // keeps its panel from being added twice across the list.
                if ((!n.getStatus().equals((short) 100))
                        && (!n.getStatus().equals((short) 101))
                        && !preVisualizacao) {
                    r.putPanel("Pré-visualizar Danfe", new PreImpressaoDanfeFrame());
                    preVisualizacao = true;
                }
            }
            // These three panels are added whenever the list has at least one note, whatever its
            // status. With a null or empty list, no report window is shown at all.
            r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame());
            r.putPanel("Exportar Cancelamento", new ExportarXMLCancNotaPropriaFrame());
            r.putPanel("Listagem", new ListagemProdutoGradeFrame());
            r.setVisible(true);
        }
    }

    private void findTrasportadorRedespacho(Long id) {
        // A null id opens the finder. Cancelling it sets the field to null but leaves the screen
        // fields showing the previous carrier.
        if (id == null) {
            transportadorRedespacho = (TransportadorRedespacho) FinderFrame.findOne(DAOFactory.getInstance().getTransportadorRedespachoDAO());
            if (transportadorRedespacho != null) {
                transportadorRedespachoToScreen();
            }
        } else {
            try {
                // A missing id shows an error and clears both screen fields. The field itself is
                // left null.
                transportadorRedespacho = (TransportadorRedespacho) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTransportadorRedespachoDAO(), id);
                if (transportadorRedespacho != null) {
                    transportadorRedespachoToScreen();
                } else {
                    ContatoDialogsHelper.showError("Transportador Redespacho Inexistente!");
                    transportadorRedespachoClear();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void transportadorRedespachoToScreen() {
        // A null carrier clears the screen fields instead of showing stale values.
        if (transportadorRedespacho != null) {
            txtIdentificadorTranspRedespacho.setLong(transportadorRedespacho.getIdentificador());
            txtTranspRedespacho.setText(transportadorRedespacho.getNome());
        } else {
            transportadorRedespachoClear();
        }
    }

    private void transportadorRedespachoClear() {
        txtIdentificadorTranspRedespacho.clear();
        txtTranspRedespacho.clear();
    }
}

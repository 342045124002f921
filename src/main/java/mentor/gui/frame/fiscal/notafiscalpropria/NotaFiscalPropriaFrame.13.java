package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.dao.DAOFactory;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.receitaagronomica.OpenReceitaAgronomicaFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirCompEntrega;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.AlterarCFOPFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.AlterarValorCustoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.AlterarValorExportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.ImportarDadosImportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.IntegrarNotaPropriaXmlFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins.ProvisaoTituloPisCofinsFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.etiqueta.EtiquetaUtilities;
import mentor.utilities.gnre.GNREUtilities;
import mentor.utilities.recibo.ReciboUtilities;
import mentor.utilities.suframa.SuframaUtillities;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    private File arquivoXML;

    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();

    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);

    private VersaoNFe versaoNfe;

    protected ContatoComboBox cmbCondicoesPagamento;

    protected ContatoComboBox cmbPeriodoTipoEmissao;

    protected ContatoComboBox cmbSituacaoDocumento;

    private ContatoLabel lblParcelas;

    private ContatoTable tblLancamentos;

    protected ContatoTextField txtChaveNFE;

    protected ContatoIntegerTextField txtCodChaveAcesso;

    private ContatoTextField txtModeloDocFiscal;

    protected ContatoIntegerTextField txtNrNota;

    private ContatoTextField txtParcelas;

    protected ContatoTextField txtSerieNota;

    @Override
    public void processOption(OptionMenu option) {
        // Each menu option id runs its own action. Most of them first check that a note is
        // selected, and some also require screen state 0.
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                new OpenReceitaAgronomicaFrame().openReceitasAgronomicas((NotaFiscalPropria) getCurrentObject());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                List l = new ArrayList();
                l.add(currentObject);
                new ImprimirDuplicatas().emitirDuplicatas(l);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 2) {
            if (currentObject != null) {
                goToCreateBoleto();
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 3) {
            if (currentObject != null) {
                try {
                    new GNREUtilities().generateAndOpenGNRE((NotaFiscalPropria) currentObject);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar as Guias GNRE.\n" + ex.getMessage());
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 4) {
            if (currentObject != null) {
                new SuframaUtillities().gerarXmlSuframa((NotaFiscalPropria) currentObject);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 5) {
            if (currentObject != null) {
                // The delivery receipt is printed for the whole listed set, although only a
                // selected note is checked.
                new ImprimirCompEntrega().imprimirComprovanteEntrega(getList());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }
        } else if (option.getIdOption() == 6) {
            try {
                NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
                if (vo != null) {
                    // One receipt is generated for every title of every payment entry of the note.
                    if (existeTitulosNF(vo)) {
                        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                            for (Object o : i.getTitulos()) {
                                ReciboUtilities.getInstance().gerarRecibo((Titulo) o);
                            }
                        }
                    } else {
                        DialogsHelper.showInfo("Nota Fiscal selecionada não possui Títulos");
                    }
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione uma NF.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar Recibo." + ex.getMessage());
            }
        } else if (option.getIdOption() == 7) {
            NotaFiscalPropria t = (NotaFiscalPropria) currentObject;
            if (t != null) {
                try {
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("notaFiscal", t);
                    c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    c.setAttribute("usuario", StaticObjects.getUsuario());
                    c.setAttribute("versaoNFe", t.getVersaoNfe());
                    // The service builds the note XML without validity from the note, company,
                    // user and note version. The text is written only if the user picked a
                    // destination.
                    String s = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");

                    String arquivo = "xml_nfe";
                    File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));

                    f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");

                    // A null file means the save dialog was cancelled, and nothing is written.
                    if (f != null) {
                        try {
                            CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), s);
                        } catch (ExceptionFileManipulation ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao gerar o arquivo.");
                        }
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma NF.");
            }
        } else if (option.getIdOption() == 8) {
            // Labels are issued for the whole listed set, not only the selected note.
            if (getList() != null) {
                EtiquetaUtilities.emitirEtiquetas(getList());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Lote de Faturamento NFe.");
            }
        } else if (option.getIdOption() == 10) {
            // A note returned from the coupon-entry screen is loaded as a new record. Its
            // situation is set to regular, the screen is cleared, and components go to state 1.
            NotaFiscalPropria n = NFEntDevCupomFiscalFrame.getNotaFiscalPropria();
            if (n != null) {
                n.setSituacaoDocumento(getSituacaoDocumentoRegular());
                clearScreen();
                enableDisableDados(false);
                ManageComponents.manageComponentsState(this, 1, true);
                ContatoManageComponents.manageComponentsState(this, 1, true, 0);
                setCurrentObject(n);
                currentObjectToScreen();
                // A fresh access code is generated after the note is put on screen. The item
                // totals are then recomputed from its items.
                createCodAleatorio();
                calcularTotalizadoresItens(n.getItensNotaPropria());
            }
        } else if (option.getIdOption() == 11) {
            if (currentObject != null) {
                atualizarMovEstoque();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 12) {
            if (currentObject != null) {
                // Detaching the note from its order is allowed only in screen state 0.
                if (getCurrentState() == 0) {
                    desacoplarNotaPedido();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 13) {
            showDialogUltNotaFaturada();
        } else if (option.getIdOption() == 14) {
            desativarOpcaoNotaEnviada();
        } else if (option.getIdOption() == 15) {
            HashMap hash = IntegrarNotaPropriaXmlFrame.showDialog();
            NotaFiscalPropria n = (NotaFiscalPropria) hash.get("notaFiscalPropria");
            // The chosen XML file is stored even when no note was returned.
            arquivoXML = (File) hash.get("arquivoXML");
            if (n != null) {
                clearScreen();
                setCurrentObject(n);
                currentObjectToScreen();
                enableDisableDados(false);
                calcularTotalizadoresItens(n.getItensNotaPropria());
                // An imported note gets its fiscal books generated right away. The toolbar is then
                // set to state 0.
                gerarAtualizarLivros();
                ContatoManageComponents.manageToolbarItens(this, 0, false);
            }
        } else if (option.getIdOption() == 16) {
            importarDadosDI();
        } else if (option.getIdOption() == 17) {
            if (currentObject != null) {
                // The same state 0 rule applies when detaching from the commerce order.
                if (getCurrentState() == 0) {
                    desacoplarNotaPedidoComercio();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 18) {
            if (currentObject != null) {
                atualizarSituacaoDocumento();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 19) {
            try {
                Object o = AlterarCFOPFrame.showDialog((NotaFiscalPropria) currentObject);
                NotaFiscalPropria n = (NotaFiscalPropria) o;

                if (n != null) {
                    // The dialog's changes are shown on screen before the fiscal books are
                    // regenerated.
                    currentObjectToScreen();
                    gerarAtualizarLivros();
                    ((NotaFiscalPropria) currentObject).setLivrosFiscais(pnlLivrosFiscais.getList());
                    // simpleSave returns the persisted instance, which becomes currentObject. The
                    // screen is then rebuilt from it.
                    currentObject = Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), currentObject);
                    currentObjectToScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 20) {
            if (currentObject != null) {
                alterarLotesFabricacao();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 21) {
            // Deleting fiscal book adjustments is allowed only in screen state 0.
            if (getCurrentState() == 0) {
                ExcluirAjustesLivrosFiscaisNFPropriaFrame.showDialog();
            } else {
                DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação.");
            }
        } else if (option.getIdOption() == 22) {
            // Changing export values is allowed only in screen state 0.
            if (getCurrentState() == 0) {
                NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;

                if (vo == null) {
                    DialogsHelper.showError("Primeiro, seleciona uma Nota Fiscall!");
                } else {
                    // Status 100 or 150 is treated as an authorized note, and its export values
                    // can no longer be changed.
                    if (vo.getStatus().equals((short) 100) || vo.getStatus().equals((short) 150)) {
                        DialogsHelper.showError("A Nota Fiscal selecionada já esta autorizada!");
                    } else {
                        Object o = AlterarValorExportacaoFrame.showDialog(vo);
                        NotaFiscalPropria n = (NotaFiscalPropria) o;

                        if (n != null) {
                            currentObjectToScreen();
                        }
                    }
                }
            } else {
                DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação!");
            }
        } else if (option.getIdOption() == 23) {
            // Importing import data is allowed only in screen state 0.
            if (getCurrentState() == 0) {
                NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;

                if (vo == null) {
                    DialogsHelper.showError("Primeiro, seleciona uma Nota Fiscal!");
                } else {
                    // The same authorized statuses block importing import data.
                    if (vo.getStatus().equals((short) 100) || vo.getStatus().equals((short) 150)) {
                        DialogsHelper.showError("A Nota Fiscal selecionada já esta autorizada!");
                    } else {
                        Object o = ImportarDadosImportacaoFrame.showDialog(vo);
                        NotaFiscalPropria n = (NotaFiscalPropria) o;

                        if (n != null) {
                            // Unfilled dynamic values in the observations stop the save. The body
                            // panel goes to state 1 and focus moves to the observations so they
                            // can be completed.
                            if (!validarObservacoes(n.getObservacaoNota())) {
                                DialogsHelper.showError("Complete os valores dinâmicos das observações.");
                                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
                                getPnlObservacaoEstnota().requestFocus();
                                currentObjectToScreen();
                                return;
                            }
                            try {
                                // The instance returned by the dialog is saved, not the previous
                                // currentObject, and the saved result replaces it.
                                currentObject = Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), n);
                                DialogsHelper.showInfo("Dados Importação / Observação de Faturamento foram salvos com sucesso!");
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage());
                                DialogsHelper.showError("Erro ao salvar Dados Importação os dados da Nota Fiscal");
                            }
                        }
                        // The screen is refreshed even when the dialog returns null, so it again
                        // shows the current note.
                        currentObjectToScreen();
                    }
                }
            } else {
                DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação!");
            }
        } else if (option.getIdOption() == 24) {
            try {
                Object o = AlterarValorCustoFrame.showDialog((NotaFiscalPropria) currentObject);
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if (n != null) {
                    currentObjectToScreen();
                    // Here currentObject is saved, not the dialog result. The screen is refreshed
                    // both before and after the save.
                    currentObject = Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), currentObject);
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Valores alterados com sucesso!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 25) {
            ProvisaoTituloPisCofinsFrame.showDialog();
        }
    }

    @Override
    public boolean isUpdate() {
        return false;
    }

    /**
     * The parcel fields are switched before criarMeioPagamentoPadrao runs, so they already match
     * the selected condition.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        criarMeioPagamentoPadrao();
    }

    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        // Parcel entry is enabled only when condMutante is exactly 1. A null condition or a null
        // flag disables it.
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        // A fixed mutable condition overrides the enabling above. Its own parcel count is shown
        // and the field is locked. Any other condition leaves the field empty.
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else
            txtParcelas.clear();
    }

    /**
     * The items panel keeps the selected document situation so its items follow it.
     */
    private void cmbSituacaoDocumentoItemStateChanged() {
        pnlItensNota.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
    }

    /**
     * Returns true when the company has no blocking record whose dataFinal is on or after the
     * issue date. Returns false as soon as one such record exists.
     */
    private boolean findBloqueioNotaPropria(Date dataEmissao, Empresa empresa) {
        List bloqueio = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getBloqueioNotaFiscalPropriaDAO().getVOClass());
            b.and().greaterEqual("dataFinal", dataEmissao);
            b.and().equal("empresa", empresa);
            bloqueio = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar por Bloqueio de Notas Fiscais Próprias.");
        }
        if ((bloqueio == null) || (bloqueio.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    private void naturezaOperacaoStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem();
        // The items panel gets the same operation nature before the serie and item statuses are
        // updated.
        getPnlItensNota().setNaturezaOperacao((NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem());

        if (nat != null) {
            // The selected operation nature must have a document model here, because its
            // description is read without a null check.
            txtModeloDocFiscal.setText(nat.getModeloDocFiscal().getDescricao());

            // The serie comes from the operation nature only when the field is blank or holds a
            // number that is not above zero. For example, "" or "0" becomes nat.getSerie(), while
            // "3" is kept.
            if (txtSerieNota.getText() == null || txtSerieNota.getText().trim().length() <= 0 || txtSerieNota.getText() != null && txtSerieNota.getText().trim().length() > 0 && !(Integer.valueOf(txtSerieNota.getText()) > 0)) {
                txtSerieNota.setText(nat.getSerie());
            }
            atualizarStatusItens();
            enableSerieNr(nat);
        }
    }

    private void enableSerieNr(NaturezaOperacao nat) {
        // Serie, number and NFe key can be typed only when the operation nature allows it (flag
        // equal to 1). A null flag locks them.
        if ((nat.getPermitirInfSerieNota() != null) && (nat.getPermitirInfSerieNota() == 1)) {
            txtSerieNota.setEnabled(true);
            txtNrNota.setEnabled(true);
            txtChaveNFE.setEditable(true);
        } else {
            txtSerieNota.setEnabled(false);
            txtNrNota.setEnabled(false);
            txtChaveNFE.setEditable(false);
        }
    }

    private void initTableLancamentos() {
        // The launches table starts with an empty model and cannot be edited.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    /**
     * The access code depends on the NFe version held in versaoNfe.
     */
    private void createCodAleatorio() {
        txtCodChaveAcesso.setInteger(CoreUtilityFactory.getUtilityNFe().getCodAcesso(versaoNfe));
    }

    /**
     * The combo gets a new model with only the given period, so nothing else can be selected.
     */
    private void periodoEmissaoNFeToScreen(PeriodoEmissaoNFe periodoEmissaoNfe) {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement(periodoEmissaoNfe);
        cmbPeriodoTipoEmissao.setModel(d);
    }

}

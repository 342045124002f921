package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NFeAutDownloadXML;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFatNFeAutDownXML;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.PedidoComercioColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.PedidoComercioTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.IsValid;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);
    private UnidadeFatCliente unidadeFatCliente;
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoComboBox cmbUFEmbarque;
    private ContatoList listDownXML;
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbConsFinalSim;
    private ContatoRadioButton rdbIndPresencaEntregaDomicilio;
    private ContatoRadioButton rdbIndPresencaForaEstabelecimento;
    private ContatoRadioButton rdbIndPresencaInternet;
    private ContatoRadioButton rdbIndPresencaNaoAplica;
    private ContatoRadioButton rdbIndPresencaOperacaoPresencial;
    private ContatoRadioButton rdbIndPresencaOutros;
    private ContatoRadioButton rdbIndPresencaTeleatendimento;
    private ContatoRadioButton rdbIsento;
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFEDevolucaoRetorno;
    protected ContatoRadioButton rdbNFENormal;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoTable tblEventos;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblPedidosComercio;
    private ContatoTextField txtLocalEmbarque;

    /**
     * Maps the selected presence radio button to codes 0 to 5 or 9. No button maps to 6, 7 or 8.
     * Returns null when none is selected.
     */
    private Short getIndicadorPresencaConsumidor() {
        if (rdbIndPresencaNaoAplica.isSelected()) {
            return 0;
        }
        if (rdbIndPresencaOperacaoPresencial.isSelected()) {
            return 1;
        }
        if (rdbIndPresencaInternet.isSelected()) {
            return 2;
        }
        if (rdbIndPresencaTeleatendimento.isSelected()) {
            return 3;
        }
        if (rdbIndPresencaEntregaDomicilio.isSelected()) {
            return 4;
        }
        if (rdbIndPresencaForaEstabelecimento.isSelected()) {
            return 5;
        }
        if (rdbIndPresencaOutros.isSelected()) {
            return 9;
        }
        return null;
    }

    /**
     * The reverse of the mapping above. A null value or any other code leaves the current
     * selection unchanged.
     */
    private void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        if (indicadorPresencaConsumidor != null) {
            if (indicadorPresencaConsumidor == 0) {
                rdbIndPresencaNaoAplica.setSelected(true);
            } else if (indicadorPresencaConsumidor == 1) {
                rdbIndPresencaOperacaoPresencial.setSelected(true);
            } else if (indicadorPresencaConsumidor == 2) {
                rdbIndPresencaInternet.setSelected(true);
            } else if (indicadorPresencaConsumidor == 3) {
                rdbIndPresencaTeleatendimento.setSelected(true);
            } else if (indicadorPresencaConsumidor == 4) {
                rdbIndPresencaEntregaDomicilio.setSelected(true);
            } else if (indicadorPresencaConsumidor == 5) {
                rdbIndPresencaForaEstabelecimento.setSelected(true);
            } else if (indicadorPresencaConsumidor == 9) {
                rdbIndPresencaOutros.setSelected(true);
            }
        }
    }

    /**
     * The codes are Normal 1, Complementar 2, Ajuste 3 and Devolução/Retorno 4. They do not follow
     * the order of the checks. When no button is selected, the panel is not updated.
     */
    private void setFinalidadeEmissaoNFE() {
        if (rdbNFENormal.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 1);
        } else if (rdbNFEAjuste.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 3);
        } else if (rdbNFEComplementar.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 2);
        } else if (rdbNFEDevolucaoRetorno.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 4);
        }
    }

    private void setConsumidorFinal() {
        if (rdbConsFinalNao.isSelected()) {
            getPnlItensNota().setConsumidorFinal((short) 0);
        } else {
            getPnlItensNota().setConsumidorFinal((short) 1);
        }

        // The recalculation runs only when the item panel holds at least one item. A change on an
        // empty note only updates the flag.
        if ((pnlItensNota.getList() != null) && (!pnlItensNota.getList().isEmpty())) {
            try {
                // The fiscal calculation runs first, and its result list is what the second
                // calculation receives. The consumer flag is read from the radio button again
                // here, so the value just set and the value used always match.
                List itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(pnlItensNota.getList(),
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                        StaticObjects.getLogedEmpresa(), rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                        StaticObjects.getOpcoesFaturamento(), getDataPartilhaIcms(), StaticObjects.getEmpresaContabil());
                new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                        StaticObjects.getLogedEmpresa(), rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                        StaticObjects.getOpcoesFaturamento(), getDataPartilhaIcms(), StaticObjects.getEmpresaContabil());
                // The screen is refreshed before totals and observations are rebuilt from the
                // recalculated items. Errors are logged and shown but not rethrown, so the flag
                // change is kept even when the calculation fails.
                pnlItensNota.currentObjectToScreen();
                calcularTotalizadoresItens(itens);
                atualizarObservacoes(false);
                atualizarObservacoesIntFisco();
            } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void initTableEventos() {
        tblEventos.setModel(new LoteEventosNFeTableModel(null));
        tblEventos.setColumnModel(new LoteEventosNFeColumnModel());
        tblEventos.setReadWrite();
    }

    private void carregarEventos() {
        try {
            NotaFiscalPropria nf = (NotaFiscalPropria) currentObject;
            // Without a selected note, the user is told to pick one and no service call is made.
            if (nf == null) {
                DialogsHelper.showInfo("Primeiro, selecione uma nota fiscal.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("notaFiscalPropria", nf);
            List eventos = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(cq, "pesquisarEventosNFe");
            tblEventos.addRows(eventos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os eventos da NFe.");
        }
    }

    public void liberarPnlExportacao(Boolean habilitar) {
        cmbUFEmbarque.setEnabled(habilitar);
        txtLocalEmbarque.setEnabled(habilitar);
    }

    private void initTablePedidosComercio() {
        tblPedidosComercio.setModel(new PedidoComercioTableModel(new ArrayList<>()));
        tblPedidosComercio.setColumnModel(new PedidoComercioColumnModel());
        tblPedidosComercio.setReadOnly();
    }

    /**
     * Existing titles are only validated. New titles are generated only when the note has none. A
     * title generation failure becomes an ExceptionService that carries only the message, and the
     * full cause is logged here.
     */
    public NotaFiscalPropria criarTitulos(NotaFiscalPropria vo) throws ExceptionService {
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
        return vo;
    }

    public void habilitarEdicaoItens() {
        ContatoManageComponents.manageComponentsState(getPnlItensNota(), 0, true, 1);
    }

    private void criarTitulosNF(NotaFiscalPropria vo, List<InfPagamentoNfPropria> pagamentos) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getEmpresaContabil());
    }

    private void validarValoresTitulos(NotaFiscalPropria vo) throws ExceptionValidation {
        CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(vo);
    }

    private Double getValorTotalTitulos(List<Titulo> titulos) {
        return CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos);
    }

    private void goToCreateBoleto() {
        EmitirBoletoNotaPropriaFrame.showDialog(getList());
    }

    private void atualizarSituacaoDocumento() {
        // Allowed only when the screen state is 0. The note is saved right away, outside the
        // normal save flow.
        if (getCurrentState() == 0) {
            try {
                SituacaoDocumento sitDoc = (SituacaoDocumento) DialogsHelper.showInputDialog("Selecione a Situação do Documento", "Situação Documento", getSitDocumentos());
                if (sitDoc != null) {
                    NotaFiscalPropria n = (NotaFiscalPropria) currentObject;
                    n.setSituacaoDocumento(sitDoc);
                    // The saved instance replaces currentObject, so later edits work on what was
                    // persisted.
                    currentObject = Service.simpleSave(DAOFactory.getInstance().getDAONotaFiscalPropria(), n);
                    callCurrentObjectToScreen();

                    DialogsHelper.showInfo("Nota foi salva com sucesso!");
                } else {
                    DialogsHelper.showInfo("Selecione uma Situação de Documento para atualizar a nota!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar o status da nota.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("O estado da tela não permite esta operação.");
        }
    }

    public Object[] getSitDocumentos() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
        return lista.toArray();
    }

    public void recalcularImpostos() {
        try {
            if (unidadeFatCliente == null) {
                DialogsHelper.showError("Primeiro, informe o cliente!");
                return;
            }
            // Reloads the billing unit by its identifier so the client's current registration is
            // used, not the copy held by the frame. If the lookup returns null, nothing is
            // recalculated and no message is shown.
            unidadeFatCliente = (UnidadeFatCliente) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUnidadeFatCliente(),
                    unidadeFatCliente.getIdentificador());
            
            if (unidadeFatCliente != null) {
                // The contribuinte radio buttons are synced from the client's registration before
                // taxes are computed. Any manual choice on screen is overwritten here.
                setContribuinteEstado(unidadeFatCliente.getCliente().getPessoa().getComplemento().getContribuinteEstado());
                
                try {
                    List itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(pnlItensNota.getList(),
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente,
                            (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                            StaticObjects.getLogedEmpresa(),
                            rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                            StaticObjects.getOpcoesFaturamento(),
                            getDataPartilhaIcms(),
                            StaticObjects.getEmpresaContabil());
                    new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente,
                            (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                            StaticObjects.getLogedEmpresa(),
                            rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                            StaticObjects.getOpcoesFaturamento(),
                            getDataPartilhaIcms(),
                            StaticObjects.getEmpresaContabil());
                    pnlItensNota.currentObjectToScreen();
                    calcularTotalizadoresItens(itens);
                    atualizarObservacoes(false);
                    atualizarObservacoesIntFisco();
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * 1 means Sim and 2 means Isento. Anything else, including no selection, gives 0.
     */
    private Short getContribuinteEstado() {
        if (rdbSim.isSelected()) {
            return 1;
        }
        if (rdbIsento.isSelected()) {
            return 2;
        }
        return 0;
    }

    /**
     * Null or any value other than 1 or 2 selects Não.
     */
    private void setContribuinteEstado(Short contribuinteEstado) {
        if ((contribuinteEstado != null) && (contribuinteEstado.equals((short) 1))) {
            rdbSim.setSelected(true);
        } else if ((contribuinteEstado != null) && (contribuinteEstado.equals((short) 2))) {
            rdbIsento.setSelected(true);
        } else {
            rdbNao.setSelected(true);
        }
    }

    /**
     * Only the value 1 selects Sim. Null and every other value select Não.
     */
    private void setIndicadorConsumidorFinal(Short consumidorFinal) {
        if ((consumidorFinal != null) && (consumidorFinal.equals((short) 1))) {
            rdbConsFinalSim.setSelected(true);
        } else {
            rdbConsFinalNao.setSelected(true);
        }
    }

    /**
     * Sets the back-reference to the note on every authorized entry before returning, so the
     * entries are linked to the note being saved.
     */
    private List<NFeAutDownloadXML> getAutDownXML(NotaFiscalPropria vo) {
        for (Object o : listDownXML.getObjects()) {
            ((NFeAutDownloadXML) o).setNotaFiscalPropria(vo);
        }
        return listDownXML.getObjects();
    }

    private void adicionarAutXML() {
        NFeAutDownloadXML o = new NFeAutDownloadXML();
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");
        // The input is refined before validation, and the refined value is what gets stored. An
        // invalid CPF/CNPJ adds nothing.
        cpfCNPJ = ToolString.refina(cpfCNPJ);
        if (!IsValid.testCPFCNPJ(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }
        o.setCnpjCPF(cpfCNPJ);
        listDownXML.addObject(o);
    }

    private void removerAutXML() {
        listDownXML.removeSelectedObject();
    }

    private void addCNPJCPF() {
        listDownXML.addObjects(getAutDownloadXML(), false);
    }

    /**
     * Builds new entries that copy only the CPF/CNPJ from the billing options. They stay unlinked
     * to any note until getAutDownXML sets the reference.
     */
    private List getAutDownloadXML() {
        List ret = new ArrayList();
        List<OpcoesFatNFeAutDownXML> op = StaticObjects.getOpcoesFaturamento().getOpcoesFatNFeDownXML();
        for (OpcoesFatNFeAutDownXML opcoesFatMDFeAutDownXML : op) {
            NFeAutDownloadXML m = new NFeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            ret.add(m);
        }
        return ret;
    }

    /**
     * Runs only when the billing option getOrdenarOrdemAlfabetica equals 1. After sorting, items
     * are renumbered from 1 in the new order, so items named C, A, B end up as A=1, B=2, C=3.
     */
    private void ordenarItensOrdemAlfabetica(NotaFiscalPropria nf) {
        if ((StaticObjects.getOpcoesFaturamento().getOrdenarOrdemAlfabetica() == 1)) {
            List<ItemNotaFiscalPropria> itens = nf.getItensNotaPropria();
            itens = ordenarListaItens(itens);
            int cont = 1;
            for (ItemNotaFiscalPropria i : itens) {
                i.setNumeroItem(cont);
                cont++;
            }
            nf.setItensNotaPropria(itens);
        }
    }

    /**
     * Sorts the given list in place and returns the same list, or null when given null. Items
     * compare by product name with String.compareTo, so the order is case-sensitive (every
     * uppercase letter sorts before any lowercase one). Collections.sort is stable, so items with
     * equal names keep their relative order.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {
                @Override
                public int compare(Object first, Object second) 
                {
			ItemNotaFiscalPropria item1 = ((ItemNotaFiscalPropria) first);
                        ItemNotaFiscalPropria item2 = ((ItemNotaFiscalPropria) second);
        		String vlr1 = item1.getProduto().getNome();
                        String vlr2 = item2.getProduto().getNome();                   
                	return vlr1.compareTo(vlr2);
        	}
                    
            });
            return dados;
        }
        return null;
    }


}

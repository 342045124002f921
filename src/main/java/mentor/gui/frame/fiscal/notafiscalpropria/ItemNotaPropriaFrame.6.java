package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener{	

    private UnidadeFatCliente unidadeFatCliente;	
    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    private Cfop cfop;
    private NaturezaOperacao naturezaOperacao;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;
    /**
     * The Prev fields mirror the main tax fields but are filled from the modelo's Prev groups, and
     * only when those groups exist.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcmsPrev;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoTable tblItens;
    private ContatoDoubleTextField txtAliquotaEstimada;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSPrev;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaICMSSimplesPrev;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIPIPrev;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private void initTableItens() {
        tblItens.setDontController();
        // With no row sorter, the view row from getSelectedRow is also the model row, so it can be
        // stored as the current index.
        tblItens.setRowSorter(null);
        tblItens.setModel(new ItemNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
                if (i != null) {
                    // Selection loads the item into the form only in state 0. In any other state
                    // the object on screen is kept, so a click in the table cannot replace an item
                    // being edited.
                    if (contatoToolbarItens1.getState() == 0) {
                        setCurrentObject(i);
                        setCurrentIndex(tblItens.getSelectedRow());
                        contatoToolbarItens1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    

    /**
     * Refreshes every tax section from the current natureza and the combo's selection. Each step
     * reads the selection itself, so the combo must already hold the intended modelo.
     */
    private void mostrarDados() {
    	
    	
        mostrarNaturezaOperacao();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();	
        mostrarOutrasAliquotas();
    }


    /**
     * Tipo 1 takes the produto's IPI rate, tipo 2 the modelo's, and any other tipo gives 0.0. When
     * "não calcular IPI" is ticked, the incidence is still shown but the main rate field keeps its
     * value.
     */
    private void mostrarDadosIpi() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((getProduto() != null && modeloFiscal != null)) {
            incidenciaIpi = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi();
            incidenciaIpiToScreen();
            if (!chcNaoCalcularIpi.isSelected()) {
                Double aliquotaIpi = 0.0;
                if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 1) {
                    aliquotaIpi = getProduto().getAliquotaIpi();
                } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 2) {
                    aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
                }
                txtAliquotaIPI.setDouble(aliquotaIpi);
            }
        }
        
        // The Prev IPI group is optional on a modelo; without it, the Prev fields keep whatever
        // they held. Unlike the main rate, this rate is written even when "não calcular IPI" is
        // ticked.
        if ((getProduto() != null && modeloFiscal != null ) && (modeloFiscal.getModeloFiscalIpiPrev() != null ) ) {
            incidenciaIpiPrev = modeloFiscal.getModeloFiscalIpiPrev().getIncidenciaIpi();
            incidenciaIpiPrevToScreen();
                Double aliquotaIpi = 0.0;
                if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 1) {
                    aliquotaIpi = getProduto().getAliquotaIpi();
                } else if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 2) {
                    aliquotaIpi = modeloFiscal.getModeloFiscalIpiPrev().getAliquotaIpi();
                }
                txtAliquotaIPIPrev.setDouble(aliquotaIpi);
        }
        
    }

    /**
     * Needs both produto and modelo. The Prev incidence, modalidade and desoneração motive are
     * refreshed only when the modelo has a Prev ICMS group.
     */
    private void mostrarDadosIcms() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((getProduto() != null && modeloFiscal != null)) {
            incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
            modalidadeIcms = modeloFiscal.getModeloFiscalIcms().getModalidadeIcms();
            motivoDesoneracaoIcms = modeloFiscal.getModeloFiscalIcms().getMotivoDesoneracaoIcms();
            incidenciaIcmsToScreen();
            modalidadeIcmsToScreen();
            motivoDesoneracaoIcmsToScreen();
            
            if (modeloFiscal.getModeloFiscalIcmsPrev() != null) {
            	
            	incidenciaIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms();
            	modalidadeIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcms();
            	motivoDesoneracaoIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getMotivoDesoneracaoIcms();
            	incidenciaIcmsPrevToScreen();
        		modalidadeIcmsPrevToScreen();
        		motivoDesoneracaoIcmsPrevToScreen();
            	
			}

        }
    }

    /**
     * Unlike the IPI and ICMS sections, this one does not require a produto, only a selected
     * modelo.
     */
    private void mostrarDadosIcmsSt() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            modalidadeIcmsSt = modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt();
            modalidadeIcmsStToScreen();
        }
        if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcmsPrev() != null) {
        	modalidadeIcmsStPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt();
        	modalidadeIcmsSTPrevToScreen();
		}
    }

    /**
     * processarModeloFiscal runs even with no modelo selected. Only the estoque flag and the
     * accounting data depend on a selection.
     */
    private void mostrarDadosModeloFiscal() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            chcMovimentaEstoqueFisico.setSelectedFlag( modeloFiscal.getMovimentacaoFisica());
            setDadosContabeis();
        }
        processarModeloFiscal();
    }

    /**
     * Tipo de estoque 0 to 5 and entrada/saída 0 to 2 each pick one radio button. Any other value
     * leaves the previous selection in place.
     */
    private void mostrarNaturezaOperacao() {
        if ((naturezaOperacao != null) && (naturezaOperacao != null)) {
            if (naturezaOperacao.getTipoEstoque().equals((short)0)) {
                rdbEstoqueProprio.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)1)) {
                rdbSaidaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)2)) {
                rdbSaidaRetornoTerceiros.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)3)) {
                rdbSaidaEnvioIndustrializacaoContaOrdem.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)4)) {
                rdbEntradaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)5)) {
                rdbEntradaIndustrializacaoContaOrdem.setSelected(true);
            }
            
            if (naturezaOperacao.getEntradaSaida().equals((short)0)) {
                rdbEntrada.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short)1)) {
                rdbFaturamentoSaida.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short)2)) {
                rdbFaturamentoEntrada.setSelected(true);
            }
        }
    }

    private void procurarCFOP() {
        if ((cmbModeloFiscal.getSelectedItem() != null) && (naturezaOperacao != null)) {
            try {
                // Only entradaSaida 1 uses the saída lookup; every other value is treated as
                // entrada. Both lookups pass the company's UF first and the client unit's UF
                // second.
                if (naturezaOperacao.getEntradaSaida() == 1) {
                    cfop = CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), (ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                } else {
                    cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), (ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                }
                cfopToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                clearCFOP();
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                DialogsHelper.showError(ex.getMessage());
                clearCFOP();
            }
        }
    }

    /**
     * The Simples rate comes from the logged company, and a missing value becomes 0.0. For the
     * main rate, tipo 2 takes the modelo's fixed rate; any other tipo looks up the rate by company
     * UF, client unit UF and produto. The main rate is left untouched when no modelo is selected
     * or "não calcular ICMS" is ticked. The Prev rate ignores that check box.
     */
    private void procurarAliquotaICMS() {
        txtAliquotaICMSSimples.setDouble(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (txtAliquotaICMSSimples.getDouble() == null) {
            txtAliquotaICMSSimples.setDouble(0.0);
        }
        try {
        	
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
               
            if ((m!=null) & (!chcNaoCalcularIcms.isSelected())) {
            	
                double alICMS = 0;
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms() == (short) 2) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), getProduto());
                }
                txtAliquotaICMS.setDouble(alICMS);
            }          
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMS.clear();
        }
        
        txtAliquotaICMSSimplesPrev.setDouble(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (txtAliquotaICMSSimplesPrev.getDouble() == null) {
            txtAliquotaICMSSimplesPrev.setDouble(0.0);
        }
        // This try block is separate, so a failed main ICMS lookup still lets the Prev rate be
        // filled.
        try {
        	
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
               
            if ((m!=null) && (m.getModeloFiscalIcmsPrev() != null)) {

                double alICMS = 0;
                if (m.getModeloFiscalIcmsPrev().getTipoAliquotaIcms() == (short) 2) {
                    alICMS = m.getModeloFiscalIcmsPrev().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), getProduto());
                }
                txtAliquotaICMSPrev.setDouble(alICMS);
            }          
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMSPrev.clear();
        }
        
    }

    /**
     * Needs both produto and incidenciaIcms. Since incidenciaIcms is set by mostrarDadosIcms,
     * calling this first returns without changing the estimated rate. The uf sent is the
     * company's. The attribute keys are the names the service reads.
     */
    private void procurarAliquotaPrevImpostos() {
        try {
            if (getProduto() == null) {
                return;
            }
            if (incidenciaIcms == null) {
                return;
            }
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("incidenciaIcms", incidenciaIcms);
            c.setAttribute("produto", getProduto());
            c.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
            Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
            txtAliquotaEstimada.setDouble(aliq);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota estimada de impostos.");
            txtAliquotaEstimada.clear();
        }
    }

    /**
     * Takes the modelo as an argument instead of reading the combo. A null modelo, or any tipo
     * other than 2, goes to the UF/produto lookup. No check box is consulted here.
     */
    private void procurarAliquotaICMS(ModeloFiscal modelo) {
        try {
            double alICMS = 0;
            if (modelo != null && modelo.getModeloFiscalIcms().getTipoAliquotaIcms() == (short) 2) {
                alICMS = modelo.getModeloFiscalIcms().getAliquotaIcms();
            } else {
                alICMS = getAliquotaICMS(unidadeFatCliente.getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), getProduto());
            }
            txtAliquotaICMS.setDouble(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMS.clear();
        }
    }

    /**
     * The modelo's reduction wins only when it is non-null and above zero. For example, a modelo
     * with 0.0 and a produto with 33.33 gives 33.33. The Prev field falls back to the produto's
     * value the same way, including when the modelo has no Prev ICMS group.
     */
    private void procurarPercRedBC() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0) {
                txtPercRedBCICMS.setDouble(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMS.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
            
            if (modelo.getModeloFiscalIcmsPrev() != null && modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() > 0.0) {
                txtPercRedBCICMSPrev.setDouble(modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMSPrev.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
            
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Runs only when the toolbar is not in state 0, and only when natureza, produto and the
     * billing unit are all set. Otherwise the combo keeps its current list.
     */
    private void procurarModelosFiscais() {
        if (contatoToolbarItens1.getState() != 0) {
            if ((getNaturezaOperacao() != null) && (getProduto() != null) && (unidadeFatCliente != null)) {
                String cnpjCPF = "";
                String inscEstadual = "";
                // CNPJ/CPF and inscrição estadual stay empty strings when the pessoa has no
                // complemento, or when the getters return null.
                if (getCliente().getCliente().getPessoa().getComplemento() != null) {
                    cnpjCPF = (getCpfCnpjPessoa() != null) ? getCpfCnpjPessoa() : "";
                    inscEstadual = (getInscricaoEstadual() != null) ? getInscricaoEstadual() : "";
                }
                try {
                    List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(getNaturezaOperacao(), getProduto(), getCliente().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, unidadeFatCliente.getCliente().getFaturamento().getCategoriaPessoa(), unidadeFatCliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                    // An empty result is not an error. The user is told, the combo is emptied, and
                    // the dependent lookups still run.
                    if ((dados == null) || (dados.isEmpty())) {
                        DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                        dados = new ArrayList<Object>();
                    }
                    // The combo model is replaced before the lookups below because each of them
                    // reads the combo's selection. A DefaultComboBoxModel built from a non-empty
                    // array starts with its first element selected, so the CFOP, ICMS rate and
                    // base reduction all come from the first modelo found. An empty result leaves
                    // nothing selected, and those steps then skip or fall back.
                    cmbModeloFiscal.setModel(new DefaultComboBoxModel<Object>(dados.toArray()));
                    procurarCFOP();
                    procurarAliquotaICMS();
                    procurarPercRedBC();
                    atualizarValidacao();
                    setFinanceiro();
                    setTipoIss();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
                } catch (ExceptionModeloFiscalNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    cmbModeloFiscal.setModel(new DefaultComboBoxModel<Object>());
                    depurarModeloFiscal(cnpjCPF, inscEstadual, naturezaOperacao);
                }
            }
        }
    }

    /**
     * The naturezaOperacao parameter hides the field of the same name. The debugging search
     * receives the value passed in.
     */
    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, NaturezaOperacao naturezaOperacao) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // 0 means the user answered yes
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(naturezaOperacao, getProduto(), getCliente().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, getCliente().getCliente().getFaturamento().getCategoriaPessoa(), getCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

}

/*
 * Edits one ModeloRPS record on a BasePanel screen. afterShow loads the lookup lists into the
 * combo boxes. currentObjectToScreen spreads the record over text fields, radio groups, account
 * search panels and the city and company tables. screenToCurrentObject builds a fresh ModeloRPS
 * from those widgets and stores it as currentObject, and isValidBeforeSave then checks that stored
 * object in a fixed order, stopping at the first gap with a message. Radio groups are kept as
 * short codes, so the two conversion methods must agree on the code of every radio, and the update
 * timestamp has no widget and is held in a field between loading and rebuilding.
 */
package mentor.gui.frame.dadosbasicos.modelorps;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.dadosbasicos.modelorps.model.ServicoRPSColumnModel;
import mentor.gui.frame.dadosbasicos.modelorps.model.ServicoRPSTableModel;
import mentor.gui.frame.dadosendereco.cidade.model.CidadeColumnModel;
import mentor.gui.frame.dadosendereco.cidade.model.CidadeTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.empresa.model.EmpresaColumnModel;
import mentor.gui.frame.pessoas.empresa.model.EmpresaTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Implements New, whose newAction here only pre-checks Ativo. The other overrides plug the screen
 * into BasePanel: getDAO names the ModeloRPS DAO, the two conversion methods move data between the
 * record and the widgets, and isValidBeforeSave reports whether the stored record is complete
 * enough.
 */
public class ModeloRPSFrame extends BasePanel implements New {

    /**
     * Logger bound to the runtime class of this panel; failed lookups in afterShow and in the
     * Carregar handler are written here with their stack traces, before or instead of telling the
     * user.
     */
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Update timestamp of the loaded record. No widget shows it, so currentObjectToScreen parks it
     * here and screenToCurrentObject copies it into the new ModeloRPS it builds; without this the
     * rebuilt record would always carry a null update date. clearScreen resets it to null so a
     * following new record does not inherit the previous record's value.
     */
    private Timestamp dataAtualizacao;

    /**
     * Builds the widgets first, because every later call works on fields that initComponents
     * creates. The three initTable calls then replace the generic four-column models set in
     * initComponents with typed city, company and service models before any row is added.
     */
    public ModeloRPSFrame() {
        initComponents();
        txtDescricao.setColuns(200);
        txtCodigoTribServico.setColuns(20);
        initTableCidades();
        initTableEmpresas();
        initTableServicoRPS();
        // Fixes the panel at 993 by 2000 and makes that the preferred size as well, so anything
        // asking for the preferred size gets this fixed value rather than one computed from the
        // GridBagLayout.
        setSize(993, 2000);
        setPreferredSize(getSize());
        // Points the observation search panel at the ObjectObsDinamica DAO, once, here; this
        // matches the ObjectObsDinamica cast applied when screenToCurrentObject reads the panel
        // back.
        pnlObservacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
    }

    /**
     * Fills the lookup combos each time the panel is shown, in the order Tipo RPS, Natureza,
     * Incidência Pis/Cofins, Reinf service type, CNAE. Four of the lists are required: a null or
     * empty result throws FrameDependenceException, and the combos after it in that order are not
     * filled. The Reinf list is the one optional list; a failure there only shows an error dialog
     * and leaves that combo empty.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // One variable is reused for all five queries; each block overwrites it before reading it,
        // which is why the Reinf catch has to clear it explicitly.
        Collection lista = null;
        // A failed Tipo RPS query is only logged here; lista stays null and the emptiness test
        // below turns that into the "Nenhum Tipo de RPS" exception, so the user sees the
        // missing-data message rather than the query error.
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoRpsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Nenhum Tipo de RPS cadastrado.");
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbTipo.setModel(model);

        // Unlike the first query, a failure here is rethrown at once as a FrameDependenceException
        // carrying the service message; the emptiness test after it covers a query that succeeds
        // but returns no rows.
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoRpsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operacao RPS." + ex.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Nenhuma natureza de Operação de RPS cadastrada.");
        }
        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbNatureza.setModel(model1);

        // Same required pattern as Natureza: a failed query or an empty result ends afterShow
        // before the Reinf and CNAE combos are touched.
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operacao RPS." + ex.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Nenhuma Incidência de Pis/Cofins cadastrada.");
        }
        DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaPisCofins.setModel(model2);

        // The Reinf service types come through CoreService and the core DAO factory rather than
        // Service and DAOFactory, and this is the only list whose emptiness is accepted; an empty
        // result simply gives an empty combo.
        try {
            lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
        } catch (ExceptionService ex) {
            // Clearing lista matters: it still holds the Incidência list from the previous block,
            // and without this line the Reinf combo would be filled with Incidência items after a
            // failed query.
            lista = null;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // A null list becomes an empty array, so the combo always receives a model; with no Reinf
        // types the record can still be saved, since isValidBeforeSave does not check this field.
        cmbTipoServico.setModel(new DefaultComboBoxModel(lista == null ? new Object[0] : lista.toArray()));

        // CNAE is loaded last. A query failure is rethrown with its message, and an empty list
        // throws with a LinkClass built for CNAEFrame and the text "Primeiro cadastre os CNAE's.",
        // tying the exception to the screen where CNAEs are registered.
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os CNAE'S." + ex.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(LinkClass.newInstance(CNAEFrame.class).setTexto("Primeiro cadastre os CNAE's."));
        }
        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
        cmbCNAE.setModel(model3);

    }

    /**
     * Validates currentObject, not the widgets, so it sees only what the last
     * screenToCurrentObject stored. Checks run in a fixed order; the first failure shows its
     * message, moves focus to the related widget and returns false, and later checks are not
     * reached. A null currentObject fails at once with no message. Example: a record with a
     * description but an empty series stops at the Série check and focuses txtSerie, even if its
     * CNAE is also missing.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean value = true;
        ModeloRPS vo = (ModeloRPS) currentObject;

        if (vo == null) {
            return false;
        }

        // validateRequired is used for the text and entity fields and for Entrada/Saída, while the
        // short-coded settings further down are tested with a plain null check.
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getSerie());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Série é Obrigatório!");
            txtSerie.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getNaturezaOperacaoRps());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Natureza Operação RPS é Obrigatório!");
            cmbNatureza.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getCnae());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CNAE é Obrigatório!");
            cmbCNAE.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getTipoRps());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo RPS é Obrigatório!");
            cmbTipo.requestFocus();
            return false;
        }

        // screenToCurrentObject always stores 0 or 1 here, because every state other than Entrada
        // being selected is written as 1.
        value = TextValidation.validateRequired(vo.getEntradaSaida());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Entrada/Saida é Obrigatório!");
            rdbSaida.requestFocus();
            return false;
        }

        // Gerar Financeiro is assigned by screenToCurrentObject only when one of its two radios is
        // selected; with neither picked the value is whatever a new ModeloRPS holds, and a null
        // there stops validation here with focus on the Sim radio.
        value = vo.getGerarFinanceiro() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Gerar Financeiro é Obrigatório!");
            rdbGerarFinanceiro.requestFocus();
            return false;
        }

        // For Cofins, Cont. Social, IRRF, Outros, Pis and INSS, screenToCurrentObject passes a
        // code for every radio state, falling back to 2 (or 3 for INSS) when no named radio
        // matches, so these null checks only stop a record whose codes were never set through that
        // method.
        value = vo.getTipoCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Cofins é Obrigatório!");
            rdbCofinsNormal.requestFocus();
            return false;
        }

        value = vo.getTipoContSoc() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Cont. Social é Obrigatório!");
            rdbCalcularContSoc.requestFocus();
            return false;
        }

        value = vo.getTipoIRRF() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo IRRF é Obrigatório!");
            rdbCalcularIRRF.requestFocus();
            return false;
        }

        value = vo.getTipoOutros() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Outros é Obrigatório!");
            rdbCalcularOutros.requestFocus();
            return false;
        }

        value = vo.getTipoPis() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo PIS é Obrigatório!");
            rdbPisNormal.requestFocus();
            return false;
        }

        value = vo.getTipoINSS() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo INSS é Obrigatório!");
            rdbRetido.requestFocus();
            return false;
        }

        // Contabilizar, like Gerar Financeiro, is set only when Sim or Não is selected, so with
        // neither chosen it can reach this check unset.
        value = vo.getContabilizar() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            rdbContabilizarSim.requestFocus();
            return false;
        }

        // When Contabilizar is 1 (Sim), one main account becomes mandatory depending on the
        // direction: Saída (1) needs contaCredito from pnlPCCredito, and any other direction,
        // which from the screen means Entrada (0), needs contaDebito from pnlPCDebito. With
        // Contabilizar 0 neither is required. Example: a Saída model set to contabilize with no PC
        // Crédito fails here with focus on that panel.
        if (vo.getContabilizar() != null && vo.getContabilizar() == (short) 1) {

            if (vo.getEntradaSaida() == (short) 1) {
                value = vo.getContaCredito() != null;
                if (!value) {
                    ContatoDialogsHelper.showError("O Campo Conta Contabil Credora é Obrigatório!");
                    pnlPCCredito.requestFocus();
                    return false;
                }
            } else {
                value = vo.getContaDebito() != null;
                if (!value) {
                    ContatoDialogsHelper.showError("O Campo Conta Contabil Devedora é Obrigatório!");
                    pnlPCDebito.requestFocus();
                    return false;
                }
            }

        }

        value = vo.getIncidenciaPisCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Incidencia Pis / Cofins é Obrigatório!");
            cmbIncidenciaPisCofins.requestFocus();
            return false;
        }

        // A model must apply to at least one city and one company; both lists are the table rows
        // read by screenToCurrentObject, so an empty table on the Aplicação tab fails here. These
        // two messages go through DialogsHelper and move no focus.
        if (vo.getCidades() == null || vo.getCidades().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma cidade em que o Modelo é válido.");
            return false;
        }

        if (vo.getEmpresas() == null || vo.getEmpresas().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma empresa em que o Modelo é válido.");
            return false;
        }

        // Every earlier branch returns false on failure and the last assignment to value is the
        // Incidência test, so reaching this line always returns true.
        return value;
    }

    /**
     * Gives the base panel the ModeloRPS DAO, fetched from DAOFactory on each call rather than
     * kept in a field.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModeloRPS();
    }

    /**
     * Focus starts on the description, which is also the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Copies the current ModeloRPS into the widgets and does nothing when currentObject is null.
     * Short codes are decoded into radio selections, each chain ending in a fallback radio for
     * unmatched values, and each account panel receives its account and refreshes itself. Lookup
     * values are selected in the combos that afterShow fills, so those lists need to be loaded
     * before a record is shown.
     */
    @Override
    public void currentObjectToScreen() {
        ModeloRPS vo = (ModeloRPS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
            cmbNatureza.setSelectedItem(vo.getNaturezaOperacaoRps());
            cmbTipo.setSelectedItem(vo.getTipoRps());
            txtSerie.setText(vo.getSerie());
            txtCodigoTribServico.setText(vo.getCodigoTributacaoServ());
            // Only 0 selects Entrada; every other value, not just 1, selects Saída, mirroring
            // screenToCurrentObject, which writes 0 for Entrada and 1 for anything else.
            if (vo.getEntradaSaida() == 0) {
                rdbEntrada.setSelected(true);
            } else {
                rdbSaida.setSelected(true);
            }
            // Gerar Financeiro and Contabilizar decode 1 as Sim and any other value as Não, so a
            // stored 0 and a stored 5 both show Não, and after the next save that value becomes 0.
            if (vo.getGerarFinanceiro() == 1) {
                rdbGerarFinanceiro.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
            if (vo.getContabilizar() == 1) {
                rdbContabilizarSim.setSelected(true);
            } else {
                rdbContabilizarNao.setSelected(true);
            }
            // ISS has five codes: 1 ISS Retido, 0 ISS não Retido, 3 Habilitar Campos, 4 the
            // Simples nacional display option, and anything else, null included, selects Não
            // Calcular. screenToCurrentObject writes 2 for Não Calcular, so a stored 7 is shown as
            // Não Calcular and saved back as 2.
            if (vo.getTipoIss() != null && vo.getTipoIss() == 1) {
                rdbIssRetido.setSelected(true);
            } else if (vo.getTipoIss() != null && vo.getTipoIss() == 0) {
                rdbSemIss.setSelected(true);
            } else if (vo.getTipoIss() != null && vo.getTipoIss() == 3) {
                rdbHabilitarCamposIss.setSelected(true);
            } else if (vo.getTipoIss() != null && vo.getTipoIss() == 4) {
                rdbIssNaoCalcExibirAliq.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }
            // Pis and Cofins share one scheme: 1 is the ST (Retido) radio, 0 is the "Sem ... ou
            // Normal" radio, and any other value, null included, falls to Não Calcular, which
            // screenToCurrentObject encodes as 2.
            if (vo.getTipoPis() != null && vo.getTipoPis() == 1) {
                rdbPisST.setSelected(true);
            } else if (vo.getTipoPis() != null && vo.getTipoPis() == 0) {
                rdbPisNormal.setSelected(true);
            } else {
                rdbNaoCalcularPis.setSelected(true);
            }
            if (vo.getTipoCofins() != null && vo.getTipoCofins() == 1) {
                rdbCofinsST.setSelected(true);
            } else if (vo.getTipoCofins() != null && vo.getTipoCofins() == 0) {
                rdbCofinsNormal.setSelected(true);
            } else {
                rdbNaoCalcularCofins.setSelected(true);
            }
            // Cont. Social, Outros and IRRF are decoded only when non-null: 1 Calcular, 0 Não
            // Calcular, anything else Habilitar Campos. A null leaves the radio selected before
            // untouched, unlike Pis, Cofins and ISS, which always pick a radio.
            if (vo.getTipoContSoc() != null) {
                if (vo.getTipoContSoc() == 1) {
                    rdbCalcularContSoc.setSelected(true);
                } else if (vo.getTipoContSoc() == 0) {
                    rdbNaoCalcularContSoc.setSelected(true);
                } else {
                    rdbHabilitarContSoc.setSelected(true);
                }
            }
            if (vo.getTipoOutros() != null) {
                if (vo.getTipoOutros() == 1) {
                    rdbCalcularOutros.setSelected(true);
                } else if (vo.getTipoOutros() == 0) {
                    rdbNaoCalcularOutros.setSelected(true);
                } else {
                    rdbHabilitarOutros.setSelected(true);
                }
            }
            if (vo.getTipoIRRF() != null) {
                if (vo.getTipoIRRF() == 1) {
                    rdbCalcularIRRF.setSelected(true);
                } else if (vo.getTipoIRRF() == 0) {
                    rdbNaoCalcularIRRF.setSelected(true);
                } else {
                    rdbHabilitarIRRF.setSelected(true);
                }
            }
            // INSS has four codes: 1 Retido, 0 Não Calcular, 2 Habilitar Campos, and any other
            // value Não Retido, which screenToCurrentObject writes back as 3. A null changes no
            // radio.
            if (vo.getTipoINSS() != null) {
                if (vo.getTipoINSS() == 1) {
                    rdbRetido.setSelected(true);
                } else if (vo.getTipoINSS() == 0) {
                    rdbNaoCalcularINSS.setSelected(true);
                } else if (vo.getTipoINSS() == 2) {
                    rdbHabilitarINSS.setSelected(true);
                } else {
                    rdbNaoRetido.setSelected(true);
                }
            }

            // Each account panel is given its PlanoConta and then asked to copy it to its own
            // fields. The getters without a Credora suffix (getContaContSoc, getContaINSS,
            // getContaISS, getContaISSRetido, getContaOutros, getContaIRRF) feed the Devedora
            // panels; screenToCurrentObject reads the same panels back into the matching setters,
            // so any change of pairing has to be made in both methods.
            pnlCofinsDevedora.setCurrentObject(vo.getContaCofinsDevedora()); pnlCofinsDevedora.currentObjectToScreen();
            pnlCofinsCredora.setCurrentObject(vo.getContaCofinsCredora()); pnlCofinsCredora.currentObjectToScreen();

            pnlPCDebito.setCurrentObject(vo.getContaDebito()); pnlPCDebito.currentObjectToScreen();
            pnlPCCredito.setCurrentObject(vo.getContaCredito()); pnlPCCredito.currentObjectToScreen();

            pnlContSocialCredora.setCurrentObject(vo.getContaContSocCredora()); pnlContSocialCredora.currentObjectToScreen();
            pnlContSocialDevedora.setCurrentObject(vo.getContaContSoc()); pnlContSocialDevedora.currentObjectToScreen();

            pnlINSSCredora.setCurrentObject(vo.getContaINSSCredora()); pnlINSSCredora.currentObjectToScreen();
            pnlINSSDevedora.setCurrentObject(vo.getContaINSS()); pnlINSSDevedora.currentObjectToScreen();

            pnlISSCredora.setCurrentObject(vo.getContaISSCredora()); pnlISSCredora.currentObjectToScreen();
            pnlISSDevedora.setCurrentObject(vo.getContaISS()); pnlISSDevedora.currentObjectToScreen();

            pnlISSCredoraRetida.setCurrentObject(vo.getContaISSRetidoCredora()); pnlISSCredoraRetida.currentObjectToScreen();
            pnlISSDevedoraRetido.setCurrentObject(vo.getContaISSRetido()); pnlISSDevedoraRetido.currentObjectToScreen();

            pnlOutrosCredora.setCurrentObject(vo.getContaOutrosCredora()); pnlOutrosCredora.currentObjectToScreen();
            pnlOutrosDevedora.setCurrentObject(vo.getContaOutros()); pnlOutrosDevedora.currentObjectToScreen();

            pnlIRRFCredora.setCurrentObject(vo.getContaIRRFCredora()); pnlIRRFCredora.currentObjectToScreen();
            pnlIRRFDevedora.setCurrentObject(vo.getContaIRRF()); pnlIRRFDevedora.currentObjectToScreen();

            pnlPisCredora.setCurrentObject(vo.getContaPisCredora()); pnlPisCredora.currentObjectToScreen();
            pnlPisDevedora.setCurrentObject(vo.getContaPisDevedora()); pnlPisDevedora.currentObjectToScreen();

            pnlContaPisSTCredora.setCurrentObject(vo.getContaPisSTCredora()); pnlContaPisSTCredora.currentObjectToScreen();
            pnlContaPisSTDevedora.setCurrentObject(vo.getContaPisSTDevedora()); pnlContaPisSTDevedora.currentObjectToScreen();

            pnlContaCofinsSTCredora.setCurrentObject(vo.getContaCofinsSTCredora()); pnlContaCofinsSTCredora.currentObjectToScreen();
            pnlContaCofinsSTDevedora.setCurrentObject(vo.getContaCofinsSTDevedora()); pnlContaCofinsSTDevedora.currentObjectToScreen();

            // The managerial account uses its own search panel type and holds a
            // PlanoContaGerencial, read back with that cast in screenToCurrentObject.
            pnlContaGerencial.setCurrentObject(vo.getContaGerencial());
            pnlContaGerencial.currentObjectToScreen();

            // City and company rows are appended from the record's lists; screenToCurrentObject
            // later reads each whole table back through getObjects, so whatever rows the tables
            // hold become the record's lists.
            tblCidades.addRows(vo.getCidades(), false);
            tblEmpresas.addRows(vo.getEmpresas(), false);
            if (vo.getTipoInscMunicipal() != null) {
                if (vo.getTipoInscMunicipal() == 0) {
                    rdbInscrito.setSelected(true);
                } else if (vo.getTipoInscMunicipal() == 1) {
                    rdbNaoInscrito.setSelected(true);
                } else {
                    rdbTodos.setSelected(true);
                }
            }
            // Flag checkboxes go through setSelectedFlag here and isSelectedFlag in
            // screenToCurrentObject; the Informar Aliquota box is stored in tipoAliquotaISS.
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcInformarAlqiutoa.setSelectedFlag(vo.getTipoAliquotaISS());
            // Rates and minimum values move one to one between record and fields, each with a
            // matching setter call in screenToCurrentObject; the IRRF minimum field pairs with
            // getValorMinimoIR and the INSS one with getValorMinimoInss.
            txtAliquotaISS.setDouble(vo.getAliquotaISS());
            cmbCNAE.setSelectedItem(vo.getCnae());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            txtAliquotaIRRF.setDouble(vo.getAliquotaIRRF());
            txtAliquotaCSLL.setDouble(vo.getAliquotaCSLL());
            txtAliquotaINSS.setDouble(vo.getAliquotaINSS());
            txtAliquotaOutros.setDouble(vo.getAliquotaOutros());
            txtPercRedCSLL.setDouble(vo.getPercRedCSLL());
            txtValorMinimoCSLL.setDouble(vo.getValorMinimoCSLL());
            txtValorMinimoCofins.setDouble(vo.getValorMinimoCofins());
            txtValorMinimoIRRF.setDouble(vo.getValorMinimoIR());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            txtValorMinimoINSS.setDouble(vo.getValorMinimoInss());
            txtValorMinimoOutros.setDouble(vo.getValorMinimoOutros());
            txtValorMinimoPis.setDouble(vo.getValorMinimoPis());
            chcGerarLancAdicPisCofins.setSelectedFlag(vo.getGerarLancAdicPisCofinsST());
            chcIncidirDescBCCSLL.setSelectedFlag(vo.getIncidirDescCSLL());
            chcIncidirDescBCCofins.setSelectedFlag(vo.getIncidirDescCofins());
            chcIncidirDescBCIRRF.setSelectedFlag(vo.getIncidirDescIR());
            chcIncidirDescBCISS.setSelectedFlag(vo.getIncidirDescISS());
            chcIncidirDescBCInss.setSelectedFlag(vo.getIncidirDescInss());
            chcIncidirDescBCOutros.setSelectedFlag(vo.getIncidirDescOutros());
            chcIncidirDescBCPis.setSelectedFlag(vo.getIncidirDescPis());

            // The observation panel receives the record's ObjectObsDinamica and refreshes itself,
            // the same two-step pattern as the account panels.
            pnlObservacao.setCurrentObject(vo.getObservacaoDinamica());
            pnlObservacao.currentObjectToScreen();

            // Selects the Reinf service type; when afterShow could not load that list the combo is
            // empty and there is nothing to select.
            cmbTipoServico.setSelectedItem(vo.getReinfTipoServico());

        }
    }

    /**
     * Builds a brand-new ModeloRPS from the widgets and replaces currentObject with it, so
     * properties this screen does not show are not carried over from the loaded record, apart from
     * the update timestamp kept in dataAtualizacao. Radio groups become short codes through
     * if/else chains whose final else covers both the last radio and the no-selection case, except
     * Gerar Financeiro and Contabilizar, which are set only when one of their radios is on.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloRPS vo = new ModeloRPS();
        // Identifier and registration date come back from their own widgets, so an existing record
        // keeps its key through the rebuild.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNaturezaOperacaoRps((NaturezaOperacaoRps) cmbNatureza.getSelectedItem());
        vo.setTipoRps((TipoRps) cmbTipo.getSelectedItem());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setSerie(txtSerie.getText());
        vo.setCnae((CNAE) cmbCNAE.getSelectedItem());
        vo.setCodigoTributacaoServ(txtCodigoTribServico.getText());
        // Any state other than Entrada selected, including neither radio selected, is stored as 1.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else {
            vo.setEntradaSaida((short) 1);
        }
        // No else branch: with neither radio chosen, gerarFinanceiro keeps the new object's
        // default, and isValidBeforeSave rejects it if that default is null.
        if (rdbGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }
        // Example: with PIS ST on, tipoPis is 1; with Sem Pis ou Normal it is 0; with Não Calcular
        // or no radio at all it is 2.
        if (rdbPisST.isSelected()) {
            vo.setTipoPis((short) 1);
        } else if (rdbPisNormal.isSelected()) {
            vo.setTipoPis((short) 0);
        } else {
            vo.setTipoPis((short) 2);
        }
        if (rdbCofinsST.isSelected()) {
            vo.setTipoCofins((short) 1);
        } else if (rdbCofinsNormal.isSelected()) {
            vo.setTipoCofins((short) 0);
        } else {
            vo.setTipoCofins((short) 2);
        }
        // ISS codes mirror currentObjectToScreen: ISS Retido 1, ISS não Retido 0, Habilitar Campos
        // 3, Simples nacional display 4, and 2 for Não Calcular or no selection. Code 2 is not
        // tested by value when loading; it reaches Não Calcular through the final branch there.
        if (rdbIssRetido.isSelected()) {
            vo.setTipoIss((short) 1);
        } else if (rdbSemIss.isSelected()) {
            vo.setTipoIss((short) 0);
        } else if (rdbHabilitarCamposIss.isSelected()) {
            vo.setTipoIss((short) 3);
        } else if (rdbIssNaoCalcExibirAliq.isSelected()) {
            vo.setTipoIss((short) 4);
        } else {
            vo.setTipoIss((short) 2);
        }
        // Cont. Social, IRRF and Outros all use 1 for Calcular, 0 for Não Calcular and 2 for
        // Habilitar Campos or no selection.
        if (rdbCalcularContSoc.isSelected()) {
            vo.setTipoContSoc((short) 1);
        } else if (rdbNaoCalcularContSoc.isSelected()) {
            vo.setTipoContSoc((short) 0);
        } else {
            vo.setTipoContSoc((short) 2);
        }

        if (rdbCalcularIRRF.isSelected()) {
            vo.setTipoIRRF((short) 1);
        } else if (rdbNaoCalcularIRRF.isSelected()) {
            vo.setTipoIRRF((short) 0);
        } else {
            vo.setTipoIRRF((short) 2);
        }
        if (rdbCalcularOutros.isSelected()) {
            vo.setTipoOutros((short) 1);
        } else if (rdbNaoCalcularOutros.isSelected()) {
            vo.setTipoOutros((short) 0);
        } else {
            vo.setTipoOutros((short) 2);
        }
        // INSS: Retido 1, Não Calcular 0, Habilitar Campos 2, and 3 for Não Retido or no
        // selection. A new INSS radio needs its own branch before the final else; otherwise it
        // would be saved as 3 and reloaded as Não Retido.
        if (rdbRetido.isSelected()) {
            vo.setTipoINSS((short) 1);
        } else if (rdbNaoCalcularINSS.isSelected()) {
            vo.setTipoINSS((short) 0);
        } else if (rdbHabilitarINSS.isSelected()) {
            vo.setTipoINSS((short) 2);
        } else {
            vo.setTipoINSS((short) 3);
        }
        // Like Gerar Financeiro there is no else, so an unselected pair leaves the new object's
        // default in contabilizar.
        if (rdbContabilizarNao.isSelected()) {
            vo.setContabilizar((short) 0);
        } else if (rdbContabilizarSim.isSelected()) {
            vo.setContabilizar((short) 1);
        }

        // Account panels are read in Credora and Devedora pairs, and whatever account each panel
        // holds is stored; of all these accounts, isValidBeforeSave only requires contaCredito or
        // contaDebito, depending on Contabilizar and direction.
        vo.setContaCofinsCredora((PlanoConta) pnlCofinsCredora.getCurrentObject());
        vo.setContaCofinsDevedora((PlanoConta) pnlCofinsDevedora.getCurrentObject());

        vo.setContaContSocCredora((PlanoConta) pnlContSocialCredora.getCurrentObject());
        vo.setContaContSoc((PlanoConta) pnlContSocialDevedora.getCurrentObject());

        vo.setContaCredito((PlanoConta) pnlPCCredito.getCurrentObject());
        vo.setContaDebito((PlanoConta) pnlPCDebito.getCurrentObject());

        vo.setContaGerencial((PlanoContaGerencial) pnlContaGerencial.getCurrentObject());

        vo.setContaINSS((PlanoConta) pnlINSSDevedora.getCurrentObject());
        vo.setContaINSSCredora((PlanoConta) pnlINSSCredora.getCurrentObject());

        vo.setContaIRRF((PlanoConta) pnlIRRFDevedora.getCurrentObject());
        vo.setContaIRRFCredora((PlanoConta) pnlIRRFCredora.getCurrentObject());

        vo.setContaISS((PlanoConta) pnlISSDevedora.getCurrentObject());
        vo.setContaISSCredora((PlanoConta) pnlISSCredora.getCurrentObject());

        vo.setContaISSRetido((PlanoConta) pnlISSDevedoraRetido.getCurrentObject());
        vo.setContaISSRetidoCredora((PlanoConta) pnlISSCredoraRetida.getCurrentObject());

        vo.setContaOutrosCredora((PlanoConta) pnlOutrosCredora.getCurrentObject());
        vo.setContaOutros((PlanoConta) pnlOutrosDevedora.getCurrentObject());

        vo.setContaPisCredora((PlanoConta) pnlPisCredora.getCurrentObject());
        vo.setContaPisDevedora((PlanoConta) pnlPisDevedora.getCurrentObject());

        vo.setContaPisSTCredora((PlanoConta) pnlContaPisSTCredora.getCurrentObject());
        vo.setContaPisSTDevedora((PlanoConta) pnlContaPisSTDevedora.getCurrentObject());

        vo.setContaCofinsSTCredora((PlanoConta) pnlContaCofinsSTCredora.getCurrentObject());
        vo.setContaCofinsSTDevedora((PlanoConta) pnlContaCofinsSTDevedora.getCurrentObject());

        // The table rows become the record's city and company lists as returned by getObjects;
        // isValidBeforeSave requires both to be non-empty.
        vo.setCidades(tblCidades.getObjects());
        vo.setEmpresas(tblEmpresas.getObjects());
        if (rdbInscrito.isSelected()) {
            vo.setTipoInscMunicipal((short) 0);
        } else if (rdbNaoInscrito.isSelected()) {
            vo.setTipoInscMunicipal((short) 1);
        } else {
            vo.setTipoInscMunicipal((short) 2);
        }

        // Ativo and Informar Aliquota go through isSelectedFlag; newAction pre-checks Ativo for
        // new records.
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setAliquotaISS(txtAliquotaISS.getDouble());
        vo.setTipoAliquotaISS(chcInformarAlqiutoa.isSelectedFlag());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setAliquotaIRRF(txtAliquotaIRRF.getDouble());
        vo.setAliquotaCSLL(txtAliquotaCSLL.getDouble());
        vo.setAliquotaINSS(txtAliquotaINSS.getDouble());
        vo.setAliquotaOutros(txtAliquotaOutros.getDouble());
        // The CSLL reduction percentage, like the rates and minimum values around it, is stored as
        // entered; nothing in this class limits its range.
        vo.setPercRedCSLL(txtPercRedCSLL.getDouble());
        vo.setValorMinimoCSLL(txtValorMinimoCSLL.getDouble());
        vo.setValorMinimoCofins(txtValorMinimoCofins.getDouble());
        vo.setValorMinimoIR(txtValorMinimoIRRF.getDouble());
        vo.setValorMinimoISS(txtValorMinimoISS.getDouble());
        vo.setValorMinimoInss(txtValorMinimoINSS.getDouble());
        vo.setValorMinimoOutros(txtValorMinimoOutros.getDouble());
        vo.setValorMinimoPis(txtValorMinimoPis.getDouble());
        vo.setGerarLancAdicPisCofinsST(chcGerarLancAdicPisCofins.isSelectedFlag());
        vo.setIncidirDescCSLL(chcIncidirDescBCCSLL.isSelectedFlag());
        vo.setIncidirDescCofins(chcIncidirDescBCCofins.isSelectedFlag());
        vo.setIncidirDescIR(chcIncidirDescBCIRRF.isSelectedFlag());
        vo.setIncidirDescISS(chcIncidirDescBCISS.isSelectedFlag());
        vo.setIncidirDescInss(chcIncidirDescBCInss.isSelectedFlag());
        vo.setIncidirDescOutros(chcIncidirDescBCOutros.isSelectedFlag());
        vo.setIncidirDescPis(chcIncidirDescBCPis.isSelectedFlag());
        // Observation and Reinf type are taken as selected, and a null selection is stored as
        // null, which isValidBeforeSave accepts for both.
        vo.setObservacaoDinamica((ObjectObsDinamica) pnlObservacao.getCurrentObject());
        vo.setReinfTipoServico((ReinfTipoServico) cmbTipoServico.getSelectedItem());
        // Replacing currentObject is the last step, so an exception while reading the widgets
        // leaves the previous object in place.
        currentObject = vo;
    }

    /**
     * Runs the base clearing first, then empties the service table and forgets the update
     * timestamp, so the next screenToCurrentObject cannot carry the old timestamp into a new
     * record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblServicoRPS.clearTable();
        dataAtualizacao = null;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The radios added to each group below are exactly those tested together in one if/else
        // chain of screenToCurrentObject. No setSelected call is made on any radio here, which is
        // why those chains need a final else for the case where none is chosen.
        groupGerarFinanceiro = new ContatoButtonGroup();
        groupMovEstProprio = new ContatoButtonGroup();
        groupINSS = new ContatoButtonGroup();
        groupOutros = new ContatoButtonGroup();
        groupContSoc = new ContatoButtonGroup();
        groupIRRF = new ContatoButtonGroup();
        groupIss = new ContatoButtonGroup();
        groupPis = new ContatoButtonGroup();
        groupCofins = new ContatoButtonGroup();
        groupTipoDocumento = new ContatoButtonGroup();
        groupContabilizar = new ContatoButtonGroup();
        groupTipoInscMunicipal = new ContatoButtonGroup();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbNatureza = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel21 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        cmbCNAE = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbTipo = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        txtCodigoTribServico = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        contatoPanel5 = new ContatoPanel();
        pnlContabilizar = new ContatoPanel();
        rdbContabilizarSim = new ContatoRadioButton();
        rdbContabilizarNao = new ContatoRadioButton();
        contatoPanel18 = new ContatoPanel();
        pnlPCDebito = new PlanoContaSearchFrame();
        pnlPCCredito = new PlanoContaSearchFrame();
        pnlISSCredora = new PlanoContaSearchFrame();
        pnlISSDevedora = new PlanoContaSearchFrame();
        pnlINSSCredora = new PlanoContaSearchFrame();
        pnlINSSDevedora = new PlanoContaSearchFrame();
        pnlOutrosCredora = new PlanoContaSearchFrame();
        pnlOutrosDevedora = new PlanoContaSearchFrame();
        pnlPisCredora = new PlanoContaSearchFrame();
        pnlPisDevedora = new PlanoContaSearchFrame();
        pnlCofinsCredora = new PlanoContaSearchFrame();
        pnlCofinsDevedora = new PlanoContaSearchFrame();
        pnlContSocialCredora = new PlanoContaSearchFrame();
        pnlContSocialDevedora = new PlanoContaSearchFrame();
        pnlContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlIRRFCredora = new PlanoContaSearchFrame();
        pnlIRRFDevedora = new PlanoContaSearchFrame();
        pnlISSDevedoraRetido = new PlanoContaSearchFrame();
        pnlISSCredoraRetida = new PlanoContaSearchFrame();
        pnlContaCofinsSTDevedora = new PlanoContaSearchFrame();
        pnlContaCofinsSTCredora = new PlanoContaSearchFrame();
        pnlContaPisSTDevedora = new PlanoContaSearchFrame();
        pnlContaPisSTCredora = new PlanoContaSearchFrame();
        chcGerarLancAdicPisCofins = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel11 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCidades = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        btnRemoverCidade = new ContatoDeleteButton();
        btnPesquisarCidade = new ContatoSearchButton();
        contatoPanel12 = new ContatoPanel();
        rdbInscrito = new ContatoRadioButton();
        rdbNaoInscrito = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnRemoverEmpresa = new ContatoDeleteButton();
        btnPesquisarEmpresa = new ContatoSearchButton();
        pnlImpostos = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlImpostosPisCofins = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        contatoPanel22 = new ContatoPanel();
        rdbCofinsNormal = new ContatoRadioButton();
        rdbCofinsST = new ContatoRadioButton();
        rdbNaoCalcularCofins = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbPisST = new ContatoRadioButton();
        rdbPisNormal = new ContatoRadioButton();
        rdbNaoCalcularPis = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        lblAliquotaPis1 = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField();
        lblAliquotaCofins1 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        lblAliquotaPis = new ContatoLabel();
        txtValorMinimoPis = new ContatoDoubleTextField();
        txtValorMinimoCofins = new ContatoDoubleTextField();
        lblAliquotaCofins = new ContatoLabel();
        chcIncidirIR = new ContatoCheckBox();
        chcIncidirDescBCCofins = new ContatoCheckBox();
        chcIncidirDescBCPis = new ContatoCheckBox();
        pnlImpostosINSS = new ContatoPanel();
        contatoPanel30 = new ContatoPanel();
        rdbRetido = new ContatoRadioButton();
        rdbNaoCalcularINSS = new ContatoRadioButton();
        rdbHabilitarINSS = new ContatoRadioButton();
        rdbNaoRetido = new ContatoRadioButton();
        lblAliquotaINSS = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        lblAliquotaPis2 = new ContatoLabel();
        txtValorMinimoINSS = new ContatoDoubleTextField();
        chcIncidirIR1 = new ContatoCheckBox();
        chcIncidirDescBCInss = new ContatoCheckBox();
        pnlImpostosIRRF = new ContatoPanel();
        lblAliquoataIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        contatoPanel27 = new ContatoPanel();
        rdbCalcularIRRF = new ContatoRadioButton();
        rdbNaoCalcularIRRF = new ContatoRadioButton();
        rdbHabilitarIRRF = new ContatoRadioButton();
        lblAliquotaPis3 = new ContatoLabel();
        txtValorMinimoIRRF = new ContatoDoubleTextField();
        chcIncidirIR2 = new ContatoCheckBox();
        chcIncidirDescBCIRRF = new ContatoCheckBox();
        pnlImpostosCSLL = new ContatoPanel();
        lblAliquotaCSLL = new ContatoLabel();
        txtAliquotaCSLL = new ContatoDoubleTextField();
        contatoPanel31 = new ContatoPanel();
        rdbCalcularContSoc = new ContatoRadioButton();
        rdbNaoCalcularContSoc = new ContatoRadioButton();
        rdbHabilitarContSoc = new ContatoRadioButton();
        lblPercRedCSLL = new ContatoLabel();
        txtPercRedCSLL = new ContatoDoubleTextField();
        txtValorMinimoCSLL = new ContatoDoubleTextField();
        lblAliquotaPis4 = new ContatoLabel();
        chcIncidirIR3 = new ContatoCheckBox();
        chcIncidirDescBCCSLL = new ContatoCheckBox();
        chcIncidirDescOutros3 = new ContatoCheckBox();
        pnlImpostosISS = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        rdbSemIss = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        contatoPanel32 = new ContatoPanel();
        rdbNaoCalcularISS = new ContatoRadioButton();
        rdbHabilitarCamposIss = new ContatoRadioButton();
        rdbIssNaoCalcExibirAliq = new ContatoRadioButton();
        chcInformarAlqiutoa = new ContatoCheckBox();
        txtAliquotaISS = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorMinimoISS = new ContatoDoubleTextField();
        lblAliquotaPis5 = new ContatoLabel();
        chcIncidirDescBCISS = new ContatoCheckBox();
        tblImpostosOutros = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        rdbCalcularOutros = new ContatoRadioButton();
        rdbNaoCalcularOutros = new ContatoRadioButton();
        rdbHabilitarOutros = new ContatoRadioButton();
        lblAliquotaOutros = new ContatoLabel();
        txtAliquotaOutros = new ContatoDoubleTextField();
        txtValorMinimoOutros = new ContatoDoubleTextField();
        lblAliquotaPis6 = new ContatoLabel();
        chcIncidirDescBCOutros = new ContatoCheckBox();
        pnlListaServico = new ContatoPanel();
        pnlFormasPagamentoOperations = new ContatoPanel();
        btnCarregarServicosRPS = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblServicoRPS = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        rdbGerarFinanceiro = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        pnlObservacao = new SearchEntityFrame();
        pnlContabilizar1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        contatoLabel10 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        contatoLabel13 = new ContatoLabel();
        txtSerie1 = new ContatoTextField();

        // The panel is laid out with GridBagLayout and the sub-panels are given GridBagConstraints
        // too. Placement comes from gridx and gridy rather than from the order of the add calls,
        // and a cell with a non-zero weight absorbs spare space so the other cells stay packed at
        // their anchors.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // Header row 1 holds the identifier at column 0, Ativo at 1, the registration date at 2
        // and the company field at 3, spanning 13 columns.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 43, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(550, 20));
        txtDescricao.setPreferredSize(new Dimension(550, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbNatureza.setMinimumSize(new Dimension(300, 20));
        cmbNatureza.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNatureza, gridBagConstraints);

        contatoLabel3.setText("Natureza RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoTabbedPane1.setAutoscrolls(true);
        contatoTabbedPane1.setMinimumSize(new Dimension(640, 2500));
        contatoTabbedPane1.setPreferredSize(new Dimension(640, 2500));

        // In the Dados tab the rows run: service tax code label and field (rows 0 and 1), CNAE (4
        // and 5), Tipo de RPS (6 and 7), Tipo de Serviço (Reinf) (8 and 9). contatoLabel4 carries
        // the Reinf text and contatoLabel5 the Tipo de RPS text, so find labels by their gridy
        // rather than by their variable names.
        contatoLabel12.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel21.add(contatoLabel12, gridBagConstraints);

        cmbCNAE.setMinimumSize(new Dimension(300, 20));
        cmbCNAE.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel21.add(cmbCNAE, gridBagConstraints);

        contatoLabel4.setText("Tipo de Serviço (Reinf)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel21.add(contatoLabel4, gridBagConstraints);

        cmbTipo.setMinimumSize(new Dimension(300, 20));
        cmbTipo.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel21.add(cmbTipo, gridBagConstraints);

        contatoLabel14.setText("Codigo Tributacao Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel21.add(contatoLabel14, gridBagConstraints);

        txtCodigoTribServico.setMinimumSize(new Dimension(300, 20));
        txtCodigoTribServico.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel21.add(txtCodigoTribServico, gridBagConstraints);

        contatoLabel5.setText("Tipo de RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel21.add(contatoLabel5, gridBagConstraints);

        // The weights on the last cell of the Dados tab take up the spare space so the earlier
        // rows stay at the top left; the same pattern recurs on the last cell of most panels
        // below.
        cmbTipoServico.setMinimumSize(new Dimension(300, 20));
        cmbTipoServico.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel21.add(cmbTipoServico, gridBagConstraints);

        // Tabs of the main pane appear in addTab order: Dados, Contabilização, Aplicação,
        // Impostos, Serviços, Outros, Observação.
        contatoTabbedPane1.addTab("Dados", contatoPanel21);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel5.setMinimumSize(new Dimension(510, 5000));
        contatoPanel5.setPreferredSize(new Dimension(510, 5000));

        pnlContabilizar.setBorder(BorderFactory.createTitledBorder("Contabilizar?"));
        pnlContabilizar.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar.setPreferredSize(new Dimension(180, 50));

        // The Sim and Não radios form groupContabilizar, coded 1 and 0; their item listeners only
        // forward the event to the handler methods.
        groupContabilizar.add(rdbContabilizarSim);
        rdbContabilizarSim.setText("Sim");
        rdbContabilizarSim.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbContabilizarSimItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

        groupContabilizar.add(rdbContabilizarNao);
        rdbContabilizarNao.setText("Não");
        rdbContabilizarNao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbContabilizarNaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(pnlContabilizar, gridBagConstraints);

        // contatoPanel18 stacks the account panels in one column, ordered by gridy rather than by
        // these add calls: PC Débito, PC Crédito, ISS Retido credora, ISS Devedora Retido, ISS
        // credora, ISS Devedora, then INSS, Outros, Pis and Cofins (Credora before Devedora), IRRF
        // and Cont. Social (Devedora first), the Pis ST and Cofins ST pairs (Credora first), the
        // managerial account at row 22 and the Pis/Cofins checkbox at row 23.
        contatoPanel18.setAutoscrolls(true);
        contatoPanel18.setMinimumSize(new Dimension(850, 5000));
        contatoPanel18.setPreferredSize(new Dimension(850, 5000));

        pnlPCDebito.setBorder(BorderFactory.createTitledBorder("PC Débito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlPCDebito, gridBagConstraints);

        pnlPCCredito.setBorder(BorderFactory.createTitledBorder("PC Crédito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlPCCredito, gridBagConstraints);

        pnlISSCredora.setBorder(BorderFactory.createTitledBorder("ISS credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlISSCredora, gridBagConstraints);

        pnlISSDevedora.setBorder(BorderFactory.createTitledBorder("ISS Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlISSDevedora, gridBagConstraints);

        pnlINSSCredora.setBorder(BorderFactory.createTitledBorder("INSS Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlINSSCredora, gridBagConstraints);

        pnlINSSDevedora.setBorder(BorderFactory.createTitledBorder("INSS Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlINSSDevedora, gridBagConstraints);

        pnlOutrosCredora.setBorder(BorderFactory.createTitledBorder("Outros Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlOutrosCredora, gridBagConstraints);

        pnlOutrosDevedora.setBorder(BorderFactory.createTitledBorder("Outros devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlOutrosDevedora, gridBagConstraints);

        pnlPisCredora.setBorder(BorderFactory.createTitledBorder("PIS Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlPisCredora, gridBagConstraints);

        pnlPisDevedora.setBorder(BorderFactory.createTitledBorder("Pis Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlPisDevedora, gridBagConstraints);

        pnlCofinsCredora.setBorder(BorderFactory.createTitledBorder("Cofins Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlCofinsCredora, gridBagConstraints);

        pnlCofinsDevedora.setBorder(BorderFactory.createTitledBorder("Cofins Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlCofinsDevedora, gridBagConstraints);

        pnlContSocialCredora.setBorder(BorderFactory.createTitledBorder("Cont. Social Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContSocialCredora, gridBagConstraints);

        pnlContSocialDevedora.setBorder(BorderFactory.createTitledBorder("Cont. Social Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContSocialDevedora, gridBagConstraints);

        // The managerial account panel gets no titled border here; it spans 5 columns at row 22
        // and carries the column's horizontal weight.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContaGerencial, gridBagConstraints);

        pnlIRRFCredora.setBorder(BorderFactory.createTitledBorder("IRRF Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlIRRFCredora, gridBagConstraints);

        pnlIRRFDevedora.setBorder(BorderFactory.createTitledBorder("IRRF Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlIRRFDevedora, gridBagConstraints);

        pnlISSDevedoraRetido.setBorder(BorderFactory.createTitledBorder("ISS Devedora Retido"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlISSDevedoraRetido, gridBagConstraints);

        pnlISSCredoraRetida.setBorder(BorderFactory.createTitledBorder("ISS Retido credora "));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlISSCredoraRetida, gridBagConstraints);

        pnlContaCofinsSTDevedora.setBorder(BorderFactory.createTitledBorder("Cont. Cofins ST (Retido) Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContaCofinsSTDevedora, gridBagConstraints);

        pnlContaCofinsSTCredora.setBorder(BorderFactory.createTitledBorder("Cont. Cofins ST (Retido) Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContaCofinsSTCredora, gridBagConstraints);

        pnlContaPisSTDevedora.setBorder(BorderFactory.createTitledBorder("Cont. Pis ST (Retido) Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContaPisSTDevedora, gridBagConstraints);

        pnlContaPisSTCredora.setBorder(BorderFactory.createTitledBorder("Cont. Pis ST (Retido) Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(pnlContaPisSTCredora, gridBagConstraints);

        // Row 23 carries this column's vertical weight, so spare height gathers under the checkbox
        // instead of spreading between the account panels.
        chcGerarLancAdicPisCofins.setText("Gerar lançamento adicional de Pis/Cofins caso tenha Pis/Cofins Retido no RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 20.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel18.add(chcGerarLancAdicPisCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(contatoPanel18, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabilização", contatoPanel5);

        // The Aplicação tab holds a second tabbed pane with its tabs on the left: Cidades, Insc.
        // Municipal and Empresas, in addTab order.
        contatoTabbedPane2.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // The generic four-column model set here is replaced by initTableCidades in the
        // constructor before the table is shown; the company and service tables below follow the
        // same pattern.
        tblCidades.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblCidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel11.add(jScrollPane1, gridBagConstraints);

        // Remove and search buttons call the ActionEvent handlers, which pass on to the
        // no-argument methods that do the work.
        btnRemoverCidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnRemoverCidade, gridBagConstraints);

        btnPesquisarCidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnPesquisarCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoPanel10, gridBagConstraints);

        contatoTabbedPane2.addTab("Cidades", contatoPanel11);

        groupTipoInscMunicipal.add(rdbInscrito);
        rdbInscrito.setText("Inscrito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(rdbInscrito, gridBagConstraints);

        groupTipoInscMunicipal.add(rdbNaoInscrito);
        rdbNaoInscrito.setText("Não Inscrito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(rdbNaoInscrito, gridBagConstraints);

        groupTipoInscMunicipal.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(rdbTodos, gridBagConstraints);

        contatoTabbedPane2.addTab("Insc. Municipal", contatoPanel12);

        // Replaced by initTableEmpresas in the constructor, like the city table's model.
        tblEmpresas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(jScrollPane2, gridBagConstraints);

        btnRemoverEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel15.add(btnRemoverEmpresa, gridBagConstraints);

        btnPesquisarEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel15.add(btnPesquisarEmpresa, gridBagConstraints);

        contatoPanel14.add(contatoPanel15, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(contatoPanel14, gridBagConstraints);

        contatoTabbedPane2.addTab("Empresas", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Aplicação", contatoPanel9);

        // The Impostos tab nests a left-side tabbed pane with one tab per tax group: Pis/Cofins,
        // INSS, IRRF, CSLL, ISS and Outros.
        contatoTabbedPane3.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        contatoTabbedPane3.setMinimumSize(new Dimension(326, 48));
        contatoTabbedPane3.setPreferredSize(new Dimension(538, 427));

        // Rows of the Pis/Cofins tab: Incidir Desconto BC Pis (0), Cofins (1), the Incidência
        // label (2) and combo (5), the Pis radios (6), the Cofins radios (7) and the rate and
        // minimum fields (8).
        contatoLabel7.setText("Incidência PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosPisCofins.add(contatoLabel7, gridBagConstraints);

        cmbIncidenciaPisCofins.setMinimumSize(new Dimension(600, 20));
        cmbIncidenciaPisCofins.setPreferredSize(new Dimension(600, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosPisCofins.add(cmbIncidenciaPisCofins, gridBagConstraints);

        contatoPanel22.setBorder(BorderFactory.createTitledBorder("Forma de Calculo Cofins"));
        contatoPanel22.setMinimumSize(new Dimension(420, 50));
        contatoPanel22.setPreferredSize(new Dimension(420, 50));

        // Cofins radios use default constraints, so they line up left to right in add order: Sem
        // Cofins ou Normal, Cofins ST (Retido), Não Calcular.
        groupCofins.add(rdbCofinsNormal);
        rdbCofinsNormal.setText("Sem Cofins ou Normal");
        contatoPanel22.add(rdbCofinsNormal, new GridBagConstraints());

        groupCofins.add(rdbCofinsST);
        rdbCofinsST.setText("Cofins ST (Retido)");
        contatoPanel22.add(rdbCofinsST, new GridBagConstraints());

        groupCofins.add(rdbNaoCalcularCofins);
        rdbNaoCalcularCofins.setText("Não Calcular");
        contatoPanel22.add(rdbNaoCalcularCofins, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosPisCofins.add(contatoPanel22, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Forma Calculo Pis"));
        contatoPanel3.setMinimumSize(new Dimension(420, 50));
        contatoPanel3.setPreferredSize(new Dimension(420, 50));

        // Pis radios are placed by explicit gridx, so although ST is added first they read Sem Pis
        // ou Normal, PIS ST (Retido), Não Calcular from left to right.
        groupPis.add(rdbPisST);
        rdbPisST.setText("PIS ST (Retido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(rdbPisST, gridBagConstraints);

        groupPis.add(rdbPisNormal);
        rdbPisNormal.setText("Sem Pis ou Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(rdbPisNormal, gridBagConstraints);

        groupPis.add(rdbNaoCalcularPis);
        rdbNaoCalcularPis.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(rdbNaoCalcularPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosPisCofins.add(contatoPanel3, gridBagConstraints);

        // Rates sit in column 0 and minimum values in column 1: Pis in rows 0 and 1, Cofins in
        // rows 2 and 3, with the Cofins minimum field holding the panel's weight.
        lblAliquotaPis1.setText("Aliquota Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAliquotaPis1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtAliquotaCofins, gridBagConstraints);

        lblAliquotaCofins1.setText("Aliquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAliquotaCofins1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtAliquotaPis, gridBagConstraints);

        lblAliquotaPis.setText("Valor minimo Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAliquotaPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtValorMinimoPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtValorMinimoCofins, gridBagConstraints);

        lblAliquotaCofins.setText("Valor minimo Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAliquotaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlImpostosPisCofins.add(contatoPanel4, gridBagConstraints);

        chcIncidirIR.setText("Incidir IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosPisCofins.add(chcIncidirIR, gridBagConstraints);

        chcIncidirDescBCCofins.setText("Incidir Desconto BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosPisCofins.add(chcIncidirDescBCCofins, gridBagConstraints);

        chcIncidirDescBCPis.setText("Incidir Desconto BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosPisCofins.add(chcIncidirDescBCPis, gridBagConstraints);

        contatoTabbedPane3.addTab("Pis/Cofins", pnlImpostosPisCofins);

        contatoPanel30.setBorder(BorderFactory.createTitledBorder("INSS"));
        contatoPanel30.setMinimumSize(new Dimension(420, 50));
        contatoPanel30.setPreferredSize(new Dimension(420, 50));

        // INSS radios display by gridx as Retido, Não Retido, Não Calcular, Habilitar Campos, an
        // order that differs both from the add calls and from their codes 1, 3, 0, 2.
        groupINSS.add(rdbRetido);
        rdbRetido.setText("Retido");
        contatoPanel30.add(rdbRetido, new GridBagConstraints());

        groupINSS.add(rdbNaoCalcularINSS);
        rdbNaoCalcularINSS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel30.add(rdbNaoCalcularINSS, gridBagConstraints);

        groupINSS.add(rdbHabilitarINSS);
        rdbHabilitarINSS.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel30.add(rdbHabilitarINSS, gridBagConstraints);

        groupINSS.add(rdbNaoRetido);
        rdbNaoRetido.setText("Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel30.add(rdbNaoRetido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosINSS.add(contatoPanel30, gridBagConstraints);

        lblAliquotaINSS.setText("Aliquota INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlImpostosINSS.add(lblAliquotaINSS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosINSS.add(txtAliquotaINSS, gridBagConstraints);

        lblAliquotaPis2.setText("Valor minimo INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosINSS.add(lblAliquotaPis2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosINSS.add(txtValorMinimoINSS, gridBagConstraints);

        chcIncidirIR1.setText("Incidir IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosINSS.add(chcIncidirIR1, gridBagConstraints);

        chcIncidirDescBCInss.setText("Incidir Desconto BC INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosINSS.add(chcIncidirDescBCInss, gridBagConstraints);

        contatoTabbedPane3.addTab("INSS", pnlImpostosINSS);

        // The IRRF tab puts its Incidir Desconto BC box in row 0, the Calcular, Não Calcular and
        // Habilitar Campos radios in row 2, the labels in row 3 and the rate and minimum fields in
        // row 4.
        lblAliquoataIRRF.setText("Aliquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosIRRF.add(lblAliquoataIRRF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosIRRF.add(txtAliquotaIRRF, gridBagConstraints);

        contatoPanel27.setBorder(BorderFactory.createTitledBorder("IRRF"));
        contatoPanel27.setMinimumSize(new Dimension(420, 50));
        contatoPanel27.setPreferredSize(new Dimension(420, 50));

        groupIRRF.add(rdbCalcularIRRF);
        rdbCalcularIRRF.setText("Calcular");
        contatoPanel27.add(rdbCalcularIRRF, new GridBagConstraints());

        groupIRRF.add(rdbNaoCalcularIRRF);
        rdbNaoCalcularIRRF.setText("Não Calcular");
        contatoPanel27.add(rdbNaoCalcularIRRF, new GridBagConstraints());

        groupIRRF.add(rdbHabilitarIRRF);
        rdbHabilitarIRRF.setText("Habilitar Campos");
        contatoPanel27.add(rdbHabilitarIRRF, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosIRRF.add(contatoPanel27, gridBagConstraints);

        lblAliquotaPis3.setText("Valor minimo IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosIRRF.add(lblAliquotaPis3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosIRRF.add(txtValorMinimoIRRF, gridBagConstraints);

        chcIncidirIR2.setText("Incidir IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosIRRF.add(chcIncidirIR2, gridBagConstraints);

        chcIncidirDescBCIRRF.setText("Incidir Desconto BC IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosIRRF.add(chcIncidirDescBCIRRF, gridBagConstraints);

        contatoTabbedPane3.addTab("IRRF", pnlImpostosIRRF);

        lblAliquotaCSLL.setText("Aliquota CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosCSLL.add(lblAliquotaCSLL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosCSLL.add(txtAliquotaCSLL, gridBagConstraints);

        // These radios set tipoContSoc on the CSLL tab; below them the rate sits in column 0, the
        // reduction percentage in column 1 and the minimum value in column 3, labels in row 2 and
        // fields in row 3.
        contatoPanel31.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        contatoPanel31.setMinimumSize(new Dimension(420, 50));
        contatoPanel31.setPreferredSize(new Dimension(420, 50));

        groupContSoc.add(rdbCalcularContSoc);
        rdbCalcularContSoc.setText("Calcular");
        contatoPanel31.add(rdbCalcularContSoc, new GridBagConstraints());

        groupContSoc.add(rdbNaoCalcularContSoc);
        rdbNaoCalcularContSoc.setText("Não Calcular");
        contatoPanel31.add(rdbNaoCalcularContSoc, new GridBagConstraints());

        groupContSoc.add(rdbHabilitarContSoc);
        rdbHabilitarContSoc.setText("Habilitar Campos");
        contatoPanel31.add(rdbHabilitarContSoc, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosCSLL.add(contatoPanel31, gridBagConstraints);

        lblPercRedCSLL.setText("Percentual Redução CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosCSLL.add(lblPercRedCSLL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosCSLL.add(txtPercRedCSLL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosCSLL.add(txtValorMinimoCSLL, gridBagConstraints);

        lblAliquotaPis4.setText("Valor minimo CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosCSLL.add(lblAliquotaPis4, gridBagConstraints);

        chcIncidirIR3.setText("Incidir IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosCSLL.add(chcIncidirIR3, gridBagConstraints);

        chcIncidirDescBCCSLL.setText("Incidir Desconto BC CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosCSLL.add(chcIncidirDescBCCSLL, gridBagConstraints);

        chcIncidirDescOutros3.setText("Incidir Desconto BC ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosCSLL.add(chcIncidirDescOutros3, gridBagConstraints);

        contatoTabbedPane3.addTab("CSLL", pnlImpostosCSLL);

        // ISS radios sit in one row in add order; the long Simples nacional option carries the
        // row's weight, and the panel fills horizontally across its 28-column span.
        contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
        contatoPanel20.setMinimumSize(new Dimension(560, 50));
        contatoPanel20.setPreferredSize(new Dimension(560, 50));

        groupIss.add(rdbSemIss);
        rdbSemIss.setText(" ISS não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbSemIss, gridBagConstraints);

        groupIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbIssRetido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoPanel32, gridBagConstraints);

        groupIss.add(rdbNaoCalcularISS);
        rdbNaoCalcularISS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbNaoCalcularISS, gridBagConstraints);

        groupIss.add(rdbHabilitarCamposIss);
        rdbHabilitarCamposIss.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbHabilitarCamposIss, gridBagConstraints);

        groupIss.add(rdbIssNaoCalcExibirAliq);
        rdbIssNaoCalcExibirAliq.setText("Não calcular valor, mas exibir aliquota e BC (Simples nacional)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        contatoPanel20.add(rdbIssNaoCalcExibirAliq, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosISS.add(contatoPanel20, gridBagConstraints);

        chcInformarAlqiutoa.setText("Informar Aliquota");
        // Ticking Informar Aliquota runs chcInformarAlqiutoaItemStateChanged, which enables or
        // disables the ISS rate field; the flag itself is saved as tipoAliquotaISS.
        chcInformarAlqiutoa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcInformarAlqiutoaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosISS.add(chcInformarAlqiutoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosISS.add(txtAliquotaISS, gridBagConstraints);

        contatoLabel11.setText("Aliquota ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosISS.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostosISS.add(txtValorMinimoISS, gridBagConstraints);

        lblAliquotaPis5.setText("Valor minimo ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImpostosISS.add(lblAliquotaPis5, gridBagConstraints);

        chcIncidirDescBCISS.setText("Incidir Desconto BC ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostosISS.add(chcIncidirDescBCISS, gridBagConstraints);

        contatoTabbedPane3.addTab("ISS", pnlImpostosISS);

        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Outros"));
        contatoPanel24.setMinimumSize(new Dimension(420, 50));
        contatoPanel24.setPreferredSize(new Dimension(420, 50));

        groupOutros.add(rdbCalcularOutros);
        rdbCalcularOutros.setText("Calcular");
        contatoPanel24.add(rdbCalcularOutros, new GridBagConstraints());

        groupOutros.add(rdbNaoCalcularOutros);
        rdbNaoCalcularOutros.setText("Não Calcular");
        contatoPanel24.add(rdbNaoCalcularOutros, new GridBagConstraints());

        groupOutros.add(rdbHabilitarOutros);
        rdbHabilitarOutros.setText("Habilitar Campos");
        contatoPanel24.add(rdbHabilitarOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tblImpostosOutros.add(contatoPanel24, gridBagConstraints);

        lblAliquotaOutros.setText("Aliquota Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tblImpostosOutros.add(lblAliquotaOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        tblImpostosOutros.add(txtAliquotaOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        tblImpostosOutros.add(txtValorMinimoOutros, gridBagConstraints);

        lblAliquotaPis6.setText("Valor minimo Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tblImpostosOutros.add(lblAliquotaPis6, gridBagConstraints);

        chcIncidirDescBCOutros.setText("Incidir Desconto BC Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        tblImpostosOutros.add(chcIncidirDescBCOutros, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", tblImpostosOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlImpostos.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Impostos", pnlImpostos);

        // The Carregar button on the Serviços tab loads the services linked to the current model
        // through btnPesquisarServicoActionPerformed; its icon comes from ImageProviderFact.
        btnCarregarServicosRPS.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarServicosRPS.setText("Carregar");
        btnCarregarServicosRPS.setMinimumSize(new Dimension(110, 20));
        btnCarregarServicosRPS.setPreferredSize(new Dimension(110, 20));
        btnCarregarServicosRPS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarServicosRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlFormasPagamentoOperations.add(btnCarregarServicosRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 520;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlListaServico.add(pnlFormasPagamentoOperations, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(23, 302));

        // Replaced by initTableServicoRPS in the constructor; the rows that end up in this table
        // are only displayed and never copied into the record.
        tblServicoRPS.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblServicoRPS.setMaximumSize(new Dimension(100, 64));
        jScrollPane3.setViewportView(tblServicoRPS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlListaServico.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Serviços", pnlListaServico);

        // The Outros tab holds only the Gerar Financeiro radios, coded 1 for Sim and 0 for Não.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Gerar Financeiro ?"));
        contatoPanel2.setMinimumSize(new Dimension(120, 50));
        contatoPanel2.setPreferredSize(new Dimension(120, 50));

        groupGerarFinanceiro.add(rdbGerarFinanceiro);
        rdbGerarFinanceiro.setText("Sim");
        contatoPanel2.add(rdbGerarFinanceiro, new GridBagConstraints());

        groupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não");
        contatoPanel2.add(rdbNaoGerarFinanceiro, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel6.add(pnlObservacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel6);

        // The main tabbed pane starts at row 18 of the panel and spans 17 columns and 10 rows,
        // below the Tipo de Documento/Modelo box placed at row 12.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        // pnlContabilizar1 holds the Entrada and Saída radios that set entradaSaida to 0 and 1.
        pnlContabilizar1.setBorder(BorderFactory.createTitledBorder("Tipo de Documento/Modelo"));
        pnlContabilizar1.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar1.setPreferredSize(new Dimension(180, 50));

        groupTipoDocumento.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        rdbEntrada.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbEntradaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar1.add(rdbEntrada, gridBagConstraints);

        groupTipoDocumento.add(rdbSaida);
        rdbSaida.setText("Saída");
        rdbSaida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbSaidaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar1.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlContabilizar1, gridBagConstraints);

        // The series label and field take rows 4 and 5 of column 0; the series is required by
        // isValidBeforeSave.
        contatoLabel10.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(300, 20));
        txtSerie.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSerie, gridBagConstraints);

        // Ativo sits in header row 1 between the identifier and the registration date; newAction
        // checks it.
        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);

        contatoLabel13.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        txtSerie1.setMinimumSize(new Dimension(300, 20));
        txtSerie1.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSerie1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void rdbContabilizarSimItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbContabilizarSimItemStateChanged
    }//GEN-LAST:event_rdbContabilizarSimItemStateChanged

    private void rdbContabilizarNaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbContabilizarNaoItemStateChanged
    }//GEN-LAST:event_rdbContabilizarNaoItemStateChanged

    private void rdbEntradaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbEntradaItemStateChanged
    }//GEN-LAST:event_rdbEntradaItemStateChanged

    private void rdbSaidaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbSaidaItemStateChanged
    }//GEN-LAST:event_rdbSaidaItemStateChanged

    /**
     * The ActionEvent handlers wired in initComponents ignore the event and call the same-named
     * no-argument methods, which hold the logic.
     */
    private void btnRemoverCidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverCidadeActionPerformed
        btnRemoverCidadeActionPerformed();
    }//GEN-LAST:event_btnRemoverCidadeActionPerformed

    private void btnPesquisarCidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarCidadeActionPerformed
        btnPesquisarCidadeActionPerformed();
    }//GEN-LAST:event_btnPesquisarCidadeActionPerformed

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresaActionPerformed
        btnRemoverEmpresaActionPerformed();
    }//GEN-LAST:event_btnRemoverEmpresaActionPerformed

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        btnPesquisarEmpresaActionPerformed();
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    /**
     * The Carregar button's handler calls btnPesquisarServicoActionPerformed rather than a method
     * named after the button.
     */
    private void btnCarregarServicosRPSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCarregarServicosRPSActionPerformed
        btnPesquisarServicoActionPerformed();
    }//GEN-LAST:event_btnCarregarServicosRPSActionPerformed

    private void chcInformarAlqiutoaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcInformarAlqiutoaItemStateChanged
        chcInformarAlqiutoaItemStateChanged();
    }//GEN-LAST:event_chcInformarAlqiutoaItemStateChanged

    /**
     * Removes the selected city rows from the table model; the record's city list changes only
     * when screenToCurrentObject next reads the table.
     */
    private void btnRemoverCidadeActionPerformed() {
        tblCidades.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the city finder and appends the chosen cities that are not yet rows. A city already
     * present, compared by equals, is skipped and turns show to false, so a single error message
     * appears after the loop however many were skipped. Example: rows hold A and the finder
     * returns A and B; B is added and the message is shown once.
     */
    private void btnPesquisarCidadeActionPerformed() {
        boolean show = true;
        List dados = new ArrayList();
        List cidades = FinderFrame.find(DAOFactory.getInstance().getDAOCidade());
        for (Object o : cidades) {
            Cidade c = (Cidade) o;
            if (isValidCidade(c)) {
                dados.add(c);
            } else {
                show = false;
            }
        }
        if (!show) {
            DialogsHelper.showError("Algumas Cidades não puderam ser inseridas, pois já haviam sido adicionadas anteriormente.");
        }
        // addRows runs even after the message, so the new cities still go in; with an empty dados
        // nothing is added.
        tblCidades.addRows(dados, true);
    }

    /**
     * Returns false when an equal city is already a row; a linear scan of getObjects, with
     * equality as Cidade.equals defines it.
     */
    private boolean isValidCidade(Cidade t) {
        for (Object o : tblCidades.getObjects()) {
            Cidade p = (Cidade) o;
            if (p.equals(t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Installs the city table and column models over an empty list and makes the table read-write;
     * called from the constructor before any rows exist.
     */
    private void initTableCidades() {
        tblCidades.setModel(new CidadeTableModel(new ArrayList()));
        tblCidades.setColumnModel(new CidadeColumnModel());
        tblCidades.setReadWrite();
    }

    /**
     * Adds the companies picked in the inherited finderLista dialog, skipping those already in the
     * table through contains, which relies on equals. Unlike the city search, skipped companies
     * produce no message. Example: rows hold E1 and the user picks E1 and E2; only E2 is appended.
     */
    private void btnPesquisarEmpresaActionPerformed() {
        List emp = finderLista(DAOFactory.getInstance().getEmpresaDAO());
        List toAdd = new ArrayList();
        for (Object o : emp) {
            if (!tblEmpresas.getObjects().contains(o)) {
                toAdd.add(o);
            }
        }
        tblEmpresas.addRows(toAdd, true);
    }

    private void btnRemoverEmpresaActionPerformed() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Only Ativo is touched here, pre-checked for a new record.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    /**
     * Installs the company table and column models over an empty list and makes the table
     * read-write.
     */
    private void initTableEmpresas() {
        tblEmpresas.setModel(new EmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new EmpresaColumnModel());
        tblEmpresas.setReadWrite();
    }

    /**
     * Enables the ISS rate field only while Informar Aliquota is ticked, and only while the
     * checkbox itself is enabled; a disabled checkbox leaves the rate field's enabled state as it
     * was. Example: an enabled, ticked box gives an editable rate field, and unticking it disables
     * the field.
     */
    private void chcInformarAlqiutoaItemStateChanged() {
        if (chcInformarAlqiutoa.isEnabled()) {
            txtAliquotaISS.setEnabled(chcInformarAlqiutoa.isSelected());
        }
    }

    /**
     * Sets up the service table with a typed empty list and calls setCheckDuplicateObjects(true);
     * the city and company tables do not make that call and filter repeats in their search
     * handlers instead.
     */
    private void initTableServicoRPS() {
        tblServicoRPS.setModel(new ServicoRPSTableModel(new ArrayList<ServicoRPS>()));
        tblServicoRPS.setColumnModel(new ServicoRPSColumnModel());
        tblServicoRPS.setReadWrite();
        tblServicoRPS.setCheckDuplicateObjects(true);
    }

    /**
     * Asks the ModeloRPS service for the services of the model held in currentObject, passing it
     * as the modeloRPS attribute of a CoreRequestContext to the findServicosRpsFromModeloRPS
     * operation, and appends the result to the Serviços table. It uses currentObject as stored, so
     * edits not yet copied from the widgets are not seen, and nothing happens when no record is
     * loaded. A service failure is logged and shown in a dialog.
     */
    private void btnPesquisarServicoActionPerformed() {
        try {
            if (currentObject != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("modeloRPS", (ModeloRPS) currentObject);
                List<ServicoRPS> servicoRPS = (List<ServicoRPS>) ServiceFactory.getServiceModeloRPS().execute(r, "findServicosRpsFromModeloRPS");
                tblServicoRPS.addRows(servicoRPS, true);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Both search entry points pin the base flag to false: findAction passes it explicitly, and
     * findFromPrimaryKey below drops the caller's useClassFilter.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The key is forwarded unchanged; a caller asking for useClassFilter true still gets false.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCarregarServicosRPS;
    private ContatoSearchButton btnPesquisarCidade;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverCidade;
    private ContatoDeleteButton btnRemoverEmpresa;
    /**
     * Ativo flag, pre-checked by newAction and saved through isSelectedFlag.
     */
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcGerarLancAdicPisCofins;
    private ContatoCheckBox chcIncidirDescBCCSLL;
    private ContatoCheckBox chcIncidirDescBCCofins;
    private ContatoCheckBox chcIncidirDescBCIRRF;
    private ContatoCheckBox chcIncidirDescBCISS;
    private ContatoCheckBox chcIncidirDescBCInss;
    private ContatoCheckBox chcIncidirDescBCOutros;
    private ContatoCheckBox chcIncidirDescBCPis;
    private ContatoCheckBox chcIncidirDescOutros3;
    private ContatoCheckBox chcIncidirIR;
    private ContatoCheckBox chcIncidirIR1;
    private ContatoCheckBox chcIncidirIR2;
    private ContatoCheckBox chcIncidirIR3;
    /**
     * Informar Aliquota; its item events drive the enabled state of txtAliquotaISS.
     */
    private ContatoCheckBox chcInformarAlqiutoa;
    /**
     * Filled by afterShow, which refuses to continue when no CNAE exists, and required again by
     * isValidBeforeSave.
     */
    private ContatoComboBox cmbCNAE;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbNatureza;
    private ContatoComboBox cmbTipo;
    /**
     * Reinf service types; the one lookup combo that may stay empty and that isValidBeforeSave
     * does not check.
     */
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    /**
     * Column of account search panels on the Contabilização tab, ordered by gridy.
     */
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    /**
     * Cofins radios; its three members map to codes 0, 1 and 2 in the conversion methods.
     */
    private ContatoButtonGroup groupCofins;
    private ContatoButtonGroup groupContSoc;
    private ContatoButtonGroup groupContabilizar;
    private ContatoButtonGroup groupGerarFinanceiro;
    private ContatoButtonGroup groupINSS;
    private ContatoButtonGroup groupIRRF;
    private ContatoButtonGroup groupIss;
    private ContatoButtonGroup groupMovEstProprio;
    private ContatoButtonGroup groupOutros;
    private ContatoButtonGroup groupPis;
    private ContatoButtonGroup groupTipoDocumento;
    private ContatoButtonGroup groupTipoInscMunicipal;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblAliquoataIRRF;
    private ContatoLabel lblAliquotaCSLL;
    private ContatoLabel lblAliquotaCofins;
    private ContatoLabel lblAliquotaCofins1;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaOutros;
    private ContatoLabel lblAliquotaPis;
    private ContatoLabel lblAliquotaPis1;
    private ContatoLabel lblAliquotaPis2;
    private ContatoLabel lblAliquotaPis3;
    private ContatoLabel lblAliquotaPis4;
    private ContatoLabel lblAliquotaPis5;
    private ContatoLabel lblAliquotaPis6;
    private ContatoLabel lblPercRedCSLL;
    private PlanoContaSearchFrame pnlCofinsCredora;
    private PlanoContaSearchFrame pnlCofinsDevedora;
    private PlanoContaSearchFrame pnlContSocialCredora;
    private PlanoContaSearchFrame pnlContSocialDevedora;
    private PlanoContaSearchFrame pnlContaCofinsSTCredora;
    private PlanoContaSearchFrame pnlContaCofinsSTDevedora;
    /**
     * Managerial account panel, stored as contaGerencial and never required by validation.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencial;
    private PlanoContaSearchFrame pnlContaPisSTCredora;
    private PlanoContaSearchFrame pnlContaPisSTDevedora;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlContabilizar1;
    private ContatoPanel pnlFormasPagamentoOperations;
    private PlanoContaSearchFrame pnlINSSCredora;
    private PlanoContaSearchFrame pnlINSSDevedora;
    private PlanoContaSearchFrame pnlIRRFCredora;
    private PlanoContaSearchFrame pnlIRRFDevedora;
    private PlanoContaSearchFrame pnlISSCredora;
    private PlanoContaSearchFrame pnlISSCredoraRetida;
    private PlanoContaSearchFrame pnlISSDevedora;
    private PlanoContaSearchFrame pnlISSDevedoraRetido;
    private ContatoPanel pnlImpostos;
    private ContatoPanel pnlImpostosCSLL;
    private ContatoPanel pnlImpostosINSS;
    private ContatoPanel pnlImpostosIRRF;
    private ContatoPanel pnlImpostosISS;
    private ContatoPanel pnlImpostosPisCofins;
    private ContatoPanel pnlListaServico;
    /**
     * Observation search panel, given its DAO in the constructor and read back as an
     * ObjectObsDinamica.
     */
    private SearchEntityFrame pnlObservacao;
    private PlanoContaSearchFrame pnlOutrosCredora;
    private PlanoContaSearchFrame pnlOutrosDevedora;
    private PlanoContaSearchFrame pnlPCCredito;
    private PlanoContaSearchFrame pnlPCDebito;
    private PlanoContaSearchFrame pnlPisCredora;
    private PlanoContaSearchFrame pnlPisDevedora;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCofinsNormal;
    private ContatoRadioButton rdbCofinsST;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbGerarFinanceiro;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbHabilitarContSoc;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbHabilitarIRRF;
    private ContatoRadioButton rdbHabilitarOutros;
    private ContatoRadioButton rdbInscrito;
    private ContatoRadioButton rdbIssNaoCalcExibirAliq;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoCalcularCofins;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    /**
     * Fallback ISS radio: currentObjectToScreen picks it for any code other than 0, 1, 3 and 4,
     * null included.
     */
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularPis;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbNaoInscrito;
    /**
     * INSS Não Retido, coded 3; also the radio currentObjectToScreen picks for any non-null INSS
     * code other than 0, 1 and 2.
     */
    private ContatoRadioButton rdbNaoRetido;
    private ContatoRadioButton rdbPisNormal;
    private ContatoRadioButton rdbPisST;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbSemIss;
    private ContatoRadioButton rdbTodos;
    /**
     * City rows of the model; read whole into the record and required to be non-empty.
     */
    private ContatoTable tblCidades;
    /**
     * Company rows of the model; read whole into the record and required to be non-empty.
     */
    private ContatoTable tblEmpresas;
    private ContatoPanel tblImpostosOutros;
    /**
     * Services loaded by Carregar; cleared by clearScreen and never copied into the record.
     */
    private MentorTable tblServicoRPS;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIRRF;
    /**
     * ISS rate, whose enabled state follows the Informar Aliquota checkbox.
     */
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaOutros;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoTextField txtCodigoTribServico;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    /**
     * Identifier of the record, copied back so a rebuilt ModeloRPS keeps its key.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPercRedCSLL;
    /**
     * Series, required by isValidBeforeSave.
     */
    private ContatoTextField txtSerie;
    private ContatoTextField txtSerie1;
    private ContatoDoubleTextField txtValorMinimoCSLL;
    private ContatoDoubleTextField txtValorMinimoCofins;
    private ContatoDoubleTextField txtValorMinimoINSS;
    private ContatoDoubleTextField txtValorMinimoIRRF;
    private ContatoDoubleTextField txtValorMinimoISS;
    private ContatoDoubleTextField txtValorMinimoOutros;
    private ContatoDoubleTextField txtValorMinimoPis;
    // End of variables declaration//GEN-END:variables

}

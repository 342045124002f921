package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

/**
 * Screen for a SpedEcf record. The two tax-form combos and the yes/no radios decide which register
 * panels in sections L, M, N, P and X are editable. Any panel that is turned off is also emptied.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    /**
     * The selection here, together with cmbFormaTributacaoPeriodo, decides isLucroPresumido and
     * isLucroReal and through them the L, M, N and P panels.
     */
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoButtonGroup groupDiferencasContabilidade;
    private ContatoButtonGroup groupOptanteExtincaoRTT;
    private ContatoPanel pnlDiferencaContabilidade;
    private ContatoPanel pnlExtincaoRTT;
    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM410Frame pnlRegistroM410;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private ContatoRadioButton rdbBalancete;
    /**
     * Stands for indicator 0 when saving and is selected for any stored value other than 1 or 2.
     */
    private ContatoRadioButton rdbForaPeriodo;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbReceitaBruta;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoTable tblAssinantesSpedEcf;

    /**
     * Seção P
     */
    private void habilitaDesabilitaPanelRegP200() {
        // While the current state is 0 the panel is neither enabled nor cleared. The same guard
        // opens every toggle method in this class, so nothing changes in that state whatever the
        // combos and radios hold.
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 0);
            } else {
                // The disabling path passes 5 where the enabling path passes 0, then clears the
                // fields and replaces the list with an empty one. Once the condition turns false,
                // rows entered for this register are dropped. Turning it true again only
                // re-enables an empty panel.
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP200, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP200);
                this.pnlRegistroP200.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP230() {
        if (this.getCurrentState() != 0) {
            // P230 needs all three conditions: lucro presumido, Refis "Sim" and
            // reduction/exemption "Sim". If either radio is not "Sim", the panel is disabled and
            // emptied even when lucro presumido holds.
            if (this.isLucroPresumido() && this.rdbOptanteRefisSim.isSelected() && this.rdbReducaoIsencaoImpostoSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP230, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP230);
                this.pnlRegistroP230.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP300() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP300);
                this.pnlRegistroP300.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP400() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP400, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP400);
                this.pnlRegistroP400.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP500() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP500);
                this.pnlRegistroP500.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção N
     */
    private void habilitaDesabilitaPanelRegN500() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN500);
                this.pnlRegistroN500.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN620() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN620, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN620);
                this.pnlRegistroN620.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN630() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN630, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN630);
                this.pnlRegistroN630.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN650() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN650, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN650);
                this.pnlRegistroN650.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN660() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN660, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN660);
                this.pnlRegistroN660.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN670() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN670, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN670);
                this.pnlRegistroN670.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção M
     */
    private void habilitaDesabilitaPanelRegM300() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM300);
                this.pnlRegistroM300.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM010() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM010, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM010);
                this.pnlRegistroM010.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM350() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM350, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM350);
                this.pnlRegistroM350.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM410() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM410, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM410);
                this.pnlRegistroM410.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM500() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM500);
                this.pnlRegistroM500.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção L
     */
    private void habilitaDesabilitaPanelRegL210() {
        if (this.getCurrentState() != 0) {
            if (this.isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroL210, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroL210);
                this.pnlRegistroL210.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Seção X
     *
     */
    private void habilitaDesabilitaPanelRegX291() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X291 uses the same pair of "Sim" radios as X300 and X320, so a change here should
            // stay in step with habilitaDesabilitaPanelRegX300AndRegX320. Unlike the L, M, N and P
            // panels, the X panels depend only on the radios and not on the tax form.
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX291, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX291);
                this.pnlRegistroX291.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX292() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X292 needs only operações no exterior "Sim", so it can be editable while X291 is
            // disabled.
            if (rdbOperacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX292, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX292);
                this.pnlRegistroX292.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX300AndRegX320() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X300 and X320 are toggled as a pair. Either both are editable or both are emptied.
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 0);
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX300);
                this.pnlRegistroX300.setList(new ArrayList<>());
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX320, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX320);
                this.pnlRegistroX320.setList(new ArrayList<>());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX340() {
        if (this.getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            // X340 depends only on participações no exterior, independent of the other X radios.
            if (rdbParticipacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX340, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX340);
                this.pnlRegistroX340.setList(new ArrayList<>());
            }
        }
    }

    /**
     * Extinção RTT
     */
    private void habilitaDesabilitaPanelExtincaoRTT() {
        if (this.getCurrentState() != 0) {
            // Only the enabled flag of the two panels and the two button groups change here.
            // Unlike the register panels, no fields are cleared and no list is reset.
            if (this.isLucroReal()) {
                pnlExtincaoRTT.setEnabled(true);
                pnlDiferencaContabilidade.setEnabled(true);
            } else {
                pnlExtincaoRTT.setEnabled(false);
                pnlDiferencaContabilidade.setEnabled(false);
                // When the form is not lucro real, both radio groups lose their selection, so a
                // previous choice is not kept if lucro real is selected again.
                groupDiferencasContabilidade.clearSelection();
                groupOptanteExtincaoRTT.clearSelection();
            }
        }
    }

    /**
     * True only when both combos have a selection, the profit code is "5", "7", "3" or "4", and
     * the period code is "P" or "0". The result is boxed but never null.
     */
    private Boolean isLucroPresumido() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) this.cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) this.cmbFormaTributacaoPeriodo.getSelectedItem();
        // The profit codes "3" and "4" and the period code "0" also satisfy isLucroReal, so both
        // checks can be true at once. For example, profit "3" with period "0" enables the P panels
        // together with the L, M and N panels. A null selection in either combo gives false.
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("5") || formaTribLucro.getCodigo().equals("7") || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))
                && formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("P") || formaTribPeriodo.getCodigo().equals("0"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when both combos have a selection, the profit code is "1", "2", "3" or "4", and
     * the period code is "R", "E" or "0". The result is boxed but never null.
     */
    private Boolean isLucroReal() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) this.cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) this.cmbFormaTributacaoPeriodo.getSelectedItem();
        // Shares the profit codes "3" and "4" and the period code "0" with isLucroPresumido. Only
        // profit "1" or "2", or period "R" or "E", make this true while isLucroPresumido stays
        // false. A null selection in either combo gives false.
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("1") || formaTribLucro.getCodigo().equals("2") || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))
                && formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("R") || formaTribPeriodo.getCodigo().equals("E") || formaTribPeriodo.getCodigo().equals("0"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the estimation radios as the indicator stored on SpedEcf.
     */
    private Short getIndicadorFormaApuracaoEstimativa() {
        // Balancete maps to 2 and ReceitaBruta to 1. Any other case, rdbForaPeriodo or no
        // selection at all, maps to 0. The checks run in this order.
        if (this.rdbBalancete.isSelected()) {
            return Short.valueOf("2");
        } else if (this.rdbReceitaBruta.isSelected()) {
            return Short.valueOf("1");
        } else {
            return Short.valueOf("0");
        }
    }

    private void getIndicadorFormaApuracaoEstimativaToScreen(SpedEcf vo) {
        // This is the reverse of getIndicadorFormaApuracaoEstimativa: 2 selects Balancete, 1
        // selects ReceitaBruta, and any other value selects ForaPeriodo. The indicator on vo must
        // be non-null, since equals is called on it. A stored 0 comes back as ForaPeriodo and is
        // written out again as 0.
        if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("2"))) {
            this.rdbBalancete.setSelected(true);
        } else if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("1"))) {
            this.rdbReceitaBruta.setSelected(true);
        } else {
            this.rdbForaPeriodo.setSelected(true);
        }
    }

    /**
     * Adds the accounting company's person as a signatory row. It uses the name, CRC, first phone
     * and first e-mail, and puts the complement's CNPJ into the CPF field.
     */
    private void setAssinanteContador() throws ExceptionService {
        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        if (cont != null) {
            // Only the first e-mail of the person complement is used. With an empty list the
            // signatory gets a null e-mail.
            String email = ((cont.getPessoa().getComplemento().getEmails().size() > 0) ? ((EmailPessoa) cont.getPessoa().getComplemento().getEmails().get(0)).getEmail() : null);
            SecfAssinanteArq ass = new SecfAssinanteArq();
            ass.setCpf(cont.getPessoa().getComplemento().getCnpj());
            ass.setCrc(cont.getCrc());
            ass.setEmail(email);
            ass.setNome(cont.getPessoa().getNome());
            ass.setTelefone(cont.getPessoa().getComplemento().getFone1());
            // The signatory function is looked up by codigo "900" on every call.
            FuncaoAssinanteSped funcao = (FuncaoAssinanteSped) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOFuncaoAssinanteSped(), "codigo", "900", 0);
            ass.setFuncaoAssinanteSpedEcf(funcao);
            // Each call appends a new row and nothing looks for an existing one, so calling twice
            // lists the accountant twice.
            tblAssinantesSpedEcf.addRow(ass);
        } else {
            // Without a registered EmpresaContabilidade the table is left unchanged and the
            // message is thrown to the caller.
            throw new ExceptionService("Primeiro cadastre a Empresa Contabilidade!");
        }
    }

}

package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;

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
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Item form for third-party fiscal notes.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Produto produto;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    /**
     * These hold the values taken from the model's Prev parts. They are overwritten only when the
     * model has those parts.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaBCCredito;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsPrev;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIPIPrev;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisPrev;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorINSSNaoRetido;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorSestSenat;

    /**
     * Enables or disables the retention fields from the selected fiscal model. A code of 2 makes a
     * group editable; any other value, or null, disables it.
     */
    private void habilitarCampos() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        // With no model selected, every retention field keeps its current enabled state. Only the
        // three checkbox-driven groups below are still refreshed.
        if (mod != null) {
            // Habilita os campos para calcular o IRRF
            if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == (short) 2)) {
                txtAliquotaIRRF.setEnabled(Boolean.TRUE);
                txtValorIRRF.setEnabled(Boolean.TRUE);
                txtPercRedIRRF.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaIRRF.setEnabled(Boolean.FALSE);
                txtValorIRRF.setEnabled(Boolean.FALSE);
                txtPercRedIRRF.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o INSS
            if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaINSS.setEnabled(Boolean.TRUE);
                txtPercRedInss.setEnabled(Boolean.TRUE);
                txtValorINSS.setEnabled(Boolean.TRUE);
                txtValorINSSNaoRetido.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaINSS.setEnabled(Boolean.FALSE);
                txtPercRedInss.setEnabled(Boolean.FALSE);
                txtValorINSS.setEnabled(Boolean.FALSE);
                txtValorINSSNaoRetido.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o SEST SENAT
            if ((mod.getTipoSestSenat() != null) && (mod.getTipoSestSenat() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaSestSenat.setEnabled(Boolean.TRUE);
                txtPercSestSenat.setEnabled(Boolean.TRUE);
                txtValorSestSenat.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaSestSenat.setEnabled(Boolean.FALSE);
                txtPercSestSenat.setEnabled(Boolean.FALSE);
                txtValorSestSenat.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o FUNRURAL
            if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaFunrural.setEnabled(Boolean.TRUE);
                txtValorFunrural.setEnabled(Boolean.TRUE);
                txtPercRedFunrural.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaFunrural.setEnabled(Boolean.FALSE);
                txtValorFunrural.setEnabled(Boolean.FALSE);
                txtPercRedFunrural.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o LEI 10833
            if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaLei10833.setEnabled(Boolean.TRUE);
                txtValorLei10833.setEnabled(Boolean.TRUE);
                txtPercRedLei10833.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaLei10833.setEnabled(Boolean.FALSE);
                txtValorLei10833.setEnabled(Boolean.FALSE);
                txtPercRedLei10833.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o CIDE
            if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaCIDE.setEnabled(Boolean.TRUE);
                txtValorCIDe.setEnabled(Boolean.TRUE);
                txtBCCide.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaCIDE.setEnabled(Boolean.FALSE);
                txtValorCIDe.setEnabled(Boolean.FALSE);
                txtBCCide.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular Outros
            if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaOutro.setEnabled(Boolean.TRUE);
                txtValorOutro.setEnabled(Boolean.TRUE);
                txtPercRedOutros.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaOutro.setEnabled(Boolean.FALSE);
                txtValorOutro.setEnabled(Boolean.FALSE);
                txtPercRedOutros.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular a contribuição social
            if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaContSoc.setEnabled(Boolean.TRUE);
                txtValorContSoc.setEnabled(Boolean.TRUE);
                txtPercRedContSoc.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaContSoc.setEnabled(Boolean.FALSE);
                txtValorContSoc.setEnabled(Boolean.FALSE);
                txtPercRedContSoc.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos do ISS
            if ((mod.getIssRetido() != null) && (mod.getIssRetido() == (short) 3) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaISS.setEnabled(Boolean.TRUE);
                txtValorISS.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaISS.setEnabled(Boolean.FALSE);
                txtValorISS.setEnabled(Boolean.FALSE);
            }
            // This runs before enableIcms below, so the "do not calculate ICMS" checkbox has the
            // final say over the ICMS fields.
            verificarHabilitarIcms(mod);

        }

        // Runs whether or not a model is selected, so the three checkboxes always drive their
        // groups.
        enableIcms(chcNaoCalcularIcms.isSelected());
        enableIpi(chcNaoCalcularIpi.isSelected());
        enablePisCofins(chcNaoCalcularPisCofins.isSelected());

    }

    /**
     * Copies rates from the product for every group whose model code is 1, and clears the rate and
     * reduction fields otherwise. Value fields are never touched here. If the product or the model
     * is null, nothing changes and earlier values stay on screen.
     */
    private void mostrarOutrasAliquotas() {

        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if (produto != null && mod != null) {
            // Mostra os campos do modelo fiscal para calcular o IRRF
            if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == (short) 1)) {
                txtAliquotaIRRF.setDouble(produto.getAliquotaIrrf());
                txtPercRedIRRF.setDouble(produto.getPercRedIrrf());
            } else {
                txtAliquotaIRRF.clear();
                txtPercRedIRRF.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o INSS
            if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == (short) 1)) {
                txtAliquotaINSS.setDouble(produto.getAliquotaInss());
                txtPercRedInss.setDouble(produto.getPercRedBCINSS());
            } else {
                txtAliquotaINSS.clear();
                txtPercRedInss.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o SEST SENAT
            if ((mod.getTipoSestSenat() != null) && (mod.getTipoSestSenat() == (short) 1)) {
                // The SEST SENAT rate field takes the product's percSestSenat. txtPercSestSenat
                // takes the reduction percentage.
                txtAliquotaSestSenat.setDouble(produto.getPercSestSenat());
                txtPercSestSenat.setDouble(produto.getPercRedSestSenat());
            } else {
                txtAliquotaSestSenat.clear();
                txtPercSestSenat.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o FUNRURAL
            if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == (short) 1)) {
                txtAliquotaFunrural.setDouble(produto.getAliquotaFunrural());
                txtPercRedFunrural.setDouble(produto.getPercRedFunrural());
            } else {
                txtAliquotaFunrural.clear();
                txtPercRedFunrural.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o LEI 10833
            if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == (short) 1)) {
                txtAliquotaLei10833.setDouble(produto.getAliquotaLei10833());
                txtPercRedLei10833.setDouble(produto.getPercRedLei10833());
            } else {
                txtAliquotaLei10833.clear();
                txtPercRedLei10833.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o CIDE
            if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == (short) 1)) {
                // CIDE fills only its rate. The base field txtBCCide is neither set nor cleared
                // here.
                txtAliquotaCIDE.setDouble(produto.getAliquotaCide());
            } else {
                txtAliquotaCIDE.clear();
            }

            // Mostra os campos do modelo fiscal para calcular OUTROS
            if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == (short) 1)) {
                txtAliquotaOutro.setDouble(produto.getAliquotaOutros());
                txtPercRedOutros.setDouble(produto.getPercRedOutros());
            } else {
                txtAliquotaOutro.clear();
                txtPercRedOutros.clear();
            }

            // Social contribution follows the same code-1 rule as the groups above.
            if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == (short) 1)) {
                txtAliquotaContSoc.setDouble(produto.getAliquotaContSoc());
                txtPercRedContSoc.setDouble(produto.getPercRedContSoc());
            } else {
                txtAliquotaContSoc.clear();
                txtPercRedContSoc.clear();
            }

            // Mostra a alíquota do ISS
            if ((mod.getIssRetido() != null) && (mod.getIssRetido() != (short) 2)) {
                txtAliquotaISS.setDouble(produto.getAliquotaIss());
            } else {
                txtAliquotaISS.clear();
            }
        }
    }

    /**
     * Loads the IPI incidence and rate, and also the Prev incidence and rate when the model has a
     * Prev IPI part. Both steps need a product. getModeloFiscalIpi() must not be null once a
     * product and a model are present.
     */
    private void mostrarDadosIpi() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if ((getProduto() != null) && (modeloFiscal != null)) {
            incidenciaIpi = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi();
            incidenciaIpiToScreen();
            mostrarAliquotaIpi();
        }
        // With no Prev IPI part, incidenciaIpiPrev and its screen fields keep whatever was set
        // before.
        if ((getProduto() != null) && (modeloFiscal != null) && modeloFiscal.getModeloFiscalIpiPrev() != null) {
            incidenciaIpiPrev = modeloFiscal.getModeloFiscalIpiPrev().getIncidenciaIpi();
            incidenciaIpiPrevToScreen();
            // mostrarAliquotaIpi sets both the main and the Prev rate. So when a Prev part exists,
            // both rates are written twice with the same result.
            mostrarAliquotaIpi();
        }
    }

    /**
     * Fills the IPI rate by getTipoAliquotaIpi(). Code 1 takes the product's rate, code 2 takes
     * the model's own rate, and any other code shows 0.0. For example, a code of 3 puts 0.0 in the
     * field rather than leaving it blank.
     */
    private void mostrarAliquotaIpi() {

        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if ((getProduto() != null) && (modeloFiscal != null)) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 1) {
                aliquotaIpi = produto.getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }
            txtAliquotaIPI.setDouble(aliquotaIpi);
        }

        // The Prev rate follows the same rule using the Prev IPI part. Code 1 reads the same
        // product rate as the main field.
        if ((getProduto() != null) && (modeloFiscal != null) && modeloFiscal.getModeloFiscalIpiPrev() != null) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 1) {
                aliquotaIpi = produto.getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpiPrev().getAliquotaIpi();
            }
            txtAliquotaIPIPrev.setDouble(aliquotaIpi);
        }

    }

    /**
     * ICMS data is shown only when a product is selected. Incidence, modality and ST modality are
     * each stored in their field before the matching ToScreen call, which presumably reads that
     * field.
     */
    private void mostrarDadosIcms() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((getProduto() != null) && (modeloFiscal != null)) {
            incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
            incidenciaIcmsToScreen();
            modalidadeIcms = modeloFiscal.getModeloFiscalIcms().getModalidadeIcms();
            modalidadeIcmsToScreen();
            modalidadeIcmsSt = modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt();
            modalidadeIcmsStToScreen();
        }
        // Prev values are replaced only when the model has a Prev ICMS part; otherwise the
        // previous Prev values remain.
        if ((getProduto() != null) && (modeloFiscal != null) && modeloFiscal.getModeloFiscalIcmsPrev() != null) {
            incidenciaIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms();
            incidenciaIcmsPrevToScreen();
            modalidadeIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcms();
            modalidadeIcmsPrevToScreen();
            modalidadeIcmsStPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt();
            modalidadeIcmsStPrevToScreen();
        }
    }

    /**
     * Unlike IPI and ICMS, the PIS/COFINS incidence is shown even without a product. Only the
     * rates need a product.
     */
    private void mostrarDadosPisCofins() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if (modeloFiscal != null) {
            incidenciaPisCofins = modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();

            // A rate is loaded only when its flag equals 1 and a product exists. Otherwise the
            // field is left as is, not cleared, so a rate from an earlier model or product can
            // remain.
            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaPis.setDouble(getProduto().getAliquotaPis());
            }

            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaPisST.setDouble(getProduto().getAliquotaPisSt());
            }

            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaCofins.setDouble(getProduto().getAliquotaCofins());
            }

            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaCofinsST.setDouble(getProduto().getAliquotaCofinsSt());
            }

            // A null credit base nature leaves the combo's current selection in place.
            if (modeloFiscal.getModeloFiscalPisCofins().getNaturezaBCCredito() != null) {
                cmbNaturezaBCCredito.setSelectedItem(modeloFiscal.getModeloFiscalPisCofins().getNaturezaBCCredito());
            }
        }

        // The Prev part fills only the normal PIS and COFINS rates. ST has no Prev field. Both
        // Prev rates take the same product values as the main fields.
        if (modeloFiscal != null && modeloFiscal.getModeloFiscalPisCofinsPrev() != null) {
            incidenciaPisCofinsPrev = modeloFiscal.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins();
            incidenciaPisCofinsPrevToScreen();

            if (modeloFiscal.getModeloFiscalPisCofinsPrev().getCalcularPisNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaPisPrev.setDouble(getProduto().getAliquotaPis());
            }

            if (modeloFiscal.getModeloFiscalPisCofinsPrev().getCalcularCofinsNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaCofinsPrev.setDouble(getProduto().getAliquotaCofins());
            }
        }
    }
}

package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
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
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Panel for entering one item of a nota fiscal propria. It derives tax fields and enabled states
 * from the selected fiscal model and product.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    /**
     * Holds the unit last selected in cmbUnidadeMedida when a product is present.
     */
    private ItemUnidadeMedida item;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;
    /**
     * Set from the model's Prev PIS/COFINS configuration in mostrarDadosPisCofins. It is kept
     * apart from incidenciaPisCofins.
     */
    private IncidenciaPisCofins incidenciaPisCofinsPrev;

    private ContatoCheckBox chcNaoCalcularPisCofins;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoComboBox cmbUnidadeMedidaTrib;
    private ContatoToolbarItens contatoToolbarItens1;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsPrev;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisPrev;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoTextField txtModalidadeBCICMSST;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoTextField txtMotivoDesoneracaoIcms;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtQuantidadeTotalTrib;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtValorUnitarioTrib;

    private void atualizarValidacao() {
        // This applies only to the saldo grade table model. Any other model is left untouched.
        if (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel
            && cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            ((GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel()).setMovEstoque(m.getMovimentacaoFisica() != null && m.getMovimentacaoFisica() == 1);
        }
    }

    private void focusProduto() {
    }

    private void atualizaCombo() {
        List aux = new ArrayList();
        cmbUnidadeMedida.clearData();
        if (getProduto() != null) {
            // The first entry is the product's own unit with factor 1, followed by the product's
            // conversion units. Without a product the combo stays empty after clearData.
            ItemUnidadeMedida medida = new ItemUnidadeMedida();
            medida.setFatorConversao(1d);
            medida.setUnidadeMedida(getProduto().getUnidadeMedida());
            aux.add(medida);
            aux.addAll(getProduto().getItemUnidadeMedida());
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbUnidadeMedida.setModel(model);
        }
    }

    private void validaFatorConversao() {
        ItemUnidadeMedida medida = new ItemUnidadeMedida();
        medida = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (medida != null) {
            if (getProduto() != null) {
                // The selected unit is also kept in the item field, which is left unchanged when
                // the factor falls back to 1.
                item = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
                if (item != null) {
                    txtFatorConversao.setDouble(item.getFatorConversao());
                }
            } else {
                // The factor defaults to 1 when there is no product or no selected unit, so later
                // multiplication by it leaves the quantity unchanged.
                txtFatorConversao.setDouble(1d);
            }
        } else {
            txtFatorConversao.setDouble(1d);
        }
        // This runs on every path, so the taxable fields always reflect the factor just set.
        setUnidadeQtdeValorTributavel();
    }

    private void setUnidadeQtdeValorTributavel() {
        Produto prod = (Produto) pnlProdutoPesq.getCurrentObject();
        ItemUnidadeMedida unid = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (prod != null && unid != null) {
            // The taxable quantity, price and unit are filled only when the chosen unit differs
            // from the product's base unit. Otherwise they are zeroed and the taxable unit is
            // cleared.
            if (!unid.getUnidadeMedida().equals(prod.getUnidadeMedida())) {
                Double qtdeTrib = ContatoFormatUtil.arrredondarNumero(txtQuantidadeTotal.getDouble() * txtFatorConversao.getDouble(), 4);
                // The taxable unit price equals the unit price divided by the conversion factor,
                // e.g. 10 units at 60.00 with factor 12 gives a quantity of 120 and a price of 60
                // / 120 * 10 = 5.00. It is rounded to 6 places, while the quantity is rounded to
                // 4.
                Double valorTrib = ContatoFormatUtil.arrredondarNumero((txtValorUnitario.getDouble() / qtdeTrib) * txtQuantidadeTotal.getDouble(), 6);
                txtQuantidadeTotalTrib.setDouble(qtdeTrib);
                txtValorUnitarioTrib.setDouble(valorTrib);
                cmbUnidadeMedidaTrib.setSelectedItem(unid.getUnidadeMedida());
            } else {
                txtQuantidadeTotalTrib.setDouble(0d);
                txtValorUnitarioTrib.setDouble(0d);
                cmbUnidadeMedidaTrib.setSelectedItem(null);
            }
        } else {
            txtQuantidadeTotalTrib.setDouble(0d);
            txtValorUnitarioTrib.setDouble(0d);
            cmbUnidadeMedidaTrib.setSelectedItem(null);
        }
    }

    /**
     * Shows "codigo - descricao". A null value clears the field and also resets the stored
     * reference, matching the other ToScreen methods below.
     */
    private void incidenciaIcmsToScreen() {
        if (incidenciaIcms != null) {
            txtIncidenciaICMS.setText(incidenciaIcms.getCodigo() + " - " + incidenciaIcms.getDescricao());
        } else {
            clearIncidenciaIcms();
        }
    }

    private void clearIncidenciaIcms() {
        incidenciaIcms = null;
        txtIncidenciaICMS.clear();
    }

    private void motivoDesoneracaoIcmsToScreen() {
        if (motivoDesoneracaoIcms != null) {
            txtMotivoDesoneracaoIcms.setText(motivoDesoneracaoIcms.getCodigo() + " - " + motivoDesoneracaoIcms.getDescricao());
        } else {
            clearMotivoDesoneracaoIcms();
        }
    }

    private void clearMotivoDesoneracaoIcms() {
        motivoDesoneracaoIcms = null;
        txtMotivoDesoneracaoIcms.clear();
    }

    private void incidenciaIpiToScreen() {
        if (incidenciaIpi != null) {
            txtIncidenciaIPI.setText(incidenciaIpi.getCodigo() + " - " + incidenciaIpi.getDescricao());
        } else {
            clearIncidenciaIpi();
        }
    }

    private void clearIncidenciaIpi() {
        incidenciaIpi = null;
        txtIncidenciaIPI.clear();
    }

    private void incidenciaPisCofinsToScreen() {
        if (incidenciaPisCofins != null) {
            txtIncidenciaPisCofins.setText(incidenciaPisCofins.getCodigo() + " - " + incidenciaPisCofins.getDescricao());
        } else {
            clearIncidenciaPisCofins();
        }
    }

    private void clearIncidenciaPisCofins() {
        incidenciaPisCofins = null;
        txtIncidenciaPisCofins.clear();
    }

    private void modalidadeIcmsToScreen() {
        if (modalidadeIcms != null) {
            txtModalidadeBaseCalculo.setText(modalidadeIcms.getCodigo() + " - " + modalidadeIcms.getDescricao());
        } else {
            clearModalidadeIcms();
        }

    }

    private void clearModalidadeIcms() {
        modalidadeIcms = null;
        txtModalidadeBaseCalculo.clear();
    }

    private void modalidadeIcmsStToScreen() {
        if (modalidadeIcmsSt != null) {
            txtModalidadeBCICMSST.setText(modalidadeIcmsSt.getCodigo() + " - " + modalidadeIcmsSt.getDescricao());
        } else {
            clearModalidadeIcmsSt();
        }

    }

    private void clearModalidadeIcmsSt() {
        modalidadeIcmsSt = null;
        txtModalidadeBCICMSST.clear();
    }

    private void mostrarDadosPisCofins() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (m != null) {
            // With a model selected, its getModeloFiscalPisCofins() and that object's incidence
            // are dereferenced without null checks, so both must be present.
            incidenciaPisCofins = m.getModeloFiscalPisCofins().getIncidenciaPisCofins();
            txtIncidenciaPisCofins.setText((m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo() + " - " + m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getDescricao()));
        }
        // Product rates are copied only when the "do not calculate" checkbox flag is 0. Otherwise
        // the fields keep their current values.
        if (getProduto() != null && chcNaoCalcularPisCofins.isSelectedFlag() == 0) {
            txtAliquotaCofins.setDouble(getProduto().getAliquotaCofins());
            txtAliquotaCofinsST.setDouble(getProduto().getAliquotaCofinsSt());
            txtAliquotaPis.setDouble(getProduto().getAliquotaPis());
            txtAliquotaPisST.setDouble(getProduto().getAliquotaPisSt());
        }
        // The Prev incidence and rates are updated only when the model has a Prev configuration.
        // Otherwise they keep their previous values.
        if (m != null && m.getModeloFiscalPisCofinsPrev() != null) {
            incidenciaPisCofinsPrev = m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins();
            txtIncidenciaPisCofinsPrev.setText((m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getCodigo() + " - " + m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getDescricao()));
            // The Prev rates come from the product's regular PIS and COFINS rates, and this block
            // ignores the "do not calculate" checkbox.
            if (getProduto() != null) {
                txtAliquotaCofinsPrev.setDouble(getProduto().getAliquotaCofins());
                txtAliquotaPisPrev.setDouble(getProduto().getAliquotaPis());
            }
        }
    }

    /**
     * Returns false only when another item with the same product exists and the user declines to
     * continue. It returns true in every other case.
     */
    private boolean validarItemJaDigitado(ItemNotaFiscalPropria vo) {
        boolean achou = false;
        int count = 0;
        // toolbar state 2: the item being entered is not in the list yet
        if (contatoToolbarItens1.getState() == 2) {
            count = 1;
        }
        for (Object o : getList()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            if (i.getProduto().equals(vo.getProduto())) {
                count++;
            }
        }
        if (count > 1) {
            for (Object o : getList()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                // The item being validated is skipped by equals, so editing an existing item does
                // not count it as its own duplicate.
                if (i.getProduto().equals(vo.getProduto()) && !i.equals(vo)) {
                    achou = true;
                }
            }
        }
        if (achou) {
            int op = DialogsHelper.showQuestion("Já existe um item digitado com este produto, continuar?");
            if (op == JOptionPane.YES_OPTION) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Each tax group is enabled only when its type on the selected fiscal model is exactly 2, and
     * ISS only when it is 3. A null type disables the group. When no model is selected, no field's
     * enabled state is changed.
     */
    private void habilitarCampos() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (mod != null) {
            if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == 2) {
                txtAliquotaIRRF.setEnabled(true);
                txtValorIRRF.setEnabled(true);
                txtPercRedIRRF.setEnabled(true);
            } else {
                txtAliquotaIRRF.setEnabled(false);
                txtValorIRRF.setEnabled(false);
                txtPercRedIRRF.setEnabled(false);
            }
            if (mod.getTipoSestSenat() != null && mod.getTipoSestSenat() == 2) {
                txtAliquotaSestSenat.setEnabled(true);
                txtValorSestSenat.setEnabled(true);
                txtPercSestSenat.setEnabled(true);
            } else {
                txtAliquotaSestSenat.setEnabled(false);
                txtValorSestSenat.setEnabled(false);
                txtPercSestSenat.setEnabled(false);
            }
            if (mod.getTipoINSS() != null && mod.getTipoINSS() == 2) {
                txtAliquotaINSS.setEnabled(true);
                txtPercRedInss.setEnabled(true);
                txtValorINSS.setEnabled(true);
            } else {
                txtAliquotaINSS.setEnabled(false);
                txtPercRedInss.setEnabled(false);
                txtValorINSS.setEnabled(false);
            }
            if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == 2) {
                txtAliquotaFunrural.setEnabled(true);
                txtValorFunrural.setEnabled(true);
                txtPercRedFunrural.setEnabled(true);
            } else {
                txtAliquotaFunrural.setEnabled(false);
                txtValorFunrural.setEnabled(false);
                txtPercRedFunrural.setEnabled(false);
            }
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == 2) {
                txtAliquotaLei10833.setEnabled(true);
                txtValorLei10833.setEnabled(true);
                txtPercRedLei10833.setEnabled(true);
            } else {
                txtAliquotaLei10833.setEnabled(false);
                txtValorLei10833.setEnabled(false);
                txtPercRedLei10833.setEnabled(false);
            }
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == 2) {
                txtAliquotaCIDE.setEnabled(true);
                txtValorCIDe.setEnabled(true);
                txtBCCide.setEnabled(true);
            } else {
                txtAliquotaCIDE.setEnabled(false);
                txtValorCIDe.setEnabled(false);
                txtBCCide.setEnabled(false);
            }
            if (mod.getTipoOutros() != null && mod.getTipoOutros() == 2) {
                txtAliquotaOutro.setEnabled(true);
                txtValorOutro.setEnabled(true);
                txtPercRedOutros.setEnabled(true);
            } else {
                txtAliquotaOutro.setEnabled(false);
                txtValorOutro.setEnabled(false);
                txtPercRedOutros.setEnabled(false);
            }
            if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == 2) {
                txtAliquotaContSoc.setEnabled(true);
                txtValorContSoc.setEnabled(true);
                txtPercRedContSoc.setEnabled(true);
            } else {
                txtAliquotaContSoc.setEnabled(false);
                txtValorContSoc.setEnabled(false);
                txtPercRedContSoc.setEnabled(false);
            }
            if (mod.getIssRetido() != null && mod.getIssRetido() == 3) {
                txtAliquotaISS.setEnabled(true);
                txtValorISS.setEnabled(true);
                rdbIssNaoRetido.setEnabled(true);
                rdbIssRetido.setEnabled(true);
            } else {
                txtAliquotaISS.setEnabled(false);
                txtValorISS.setEnabled(false);
                rdbIssNaoRetido.setEnabled(false);
                rdbIssRetido.setEnabled(false);
            }

            // Only this field also depends on the toolbar allowing an action. It additionally
            // needs the ICMS flag on the fiscal model to equal 1, and it reads
            // getModeloFiscalIcms() without a null check.
            if (mod.getModeloFiscalIcms().getHabilitarAliqIcms() != null && mod.getModeloFiscalIcms().getHabilitarAliqIcms() == 1 && contatoToolbarItens1.isAllowAction()) {
                txtAliquotaICMS.setEnabled(true);
            } else {
                txtAliquotaICMS.setEnabled(false);
            }
        }
    }

}

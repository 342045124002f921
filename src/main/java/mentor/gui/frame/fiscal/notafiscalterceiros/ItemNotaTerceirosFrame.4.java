package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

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
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercColunmModel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosTableModel;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * This is the panel for one item of a third-party invoice. It shows the fiscal, accounting, grade
 * and financial options of the item and reacts to field, button and combo events.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener,
        ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete,
        ContatoCancel, ContatoBeforeEdit {

    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);

    /**
     * This is the parent frame. currentObjectToScreen reads the entry date from it, so it must be
     * set before an item is shown.
     */
    private NotaFiscalTerceirosFrame notaFiscalPropriaFrame;

    private PlanoConta planoContaCredito;
    private PlanoConta planoContaDebito;
    private ItemNotaFiscalPropria itemNotaTerceiros;
    private Pessoa parceiro;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    /**
     * These fields hold the predicted tax data, kept apart from the actual values above.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaBCCredito;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbTipoServicoReinf;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlMarketing;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblLancCtoCustoEntrada;
    private ContatoTable tblLancCtoCustoGerSaida;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorUnitario;

    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        txtIdContaGerencialFocusLost();
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        findPlanoContaGerencial(null);
    }

    /**
     * A change of either the ICMS ST category or the substitute state re-renders the ST data.
     */
    private void cmbCategoriaIcmsStItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsSt();
    }

    private void cmbUfSubstitutoItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsSt();
    }

    private void txtValorICMSFreteSTFocusGained(FocusEvent evt) {
    }

    private void txtValorProdutoFocusLost(FocusEvent evt) {
        txtValorProdutoFocusLost();
    }

    private void rdbModo3ActionPerformed(ActionEvent evt) {
    }

    private void chcNaoCalcularIcmsActionPerformed(ActionEvent evt) {
        chcNaoCalcularIcmsActionPerformed();
    }

    private void btnPesqCodBarrasActionPerformed(ActionEvent evt) {
        btnPesqCodBarrasActionPerformed();
    }

    private void btnAtualizarDadosModActionPerformed(ActionEvent evt) {
        btnAtualizarDadosModActionPerformed();
    }

    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnAddGradesActionPerformed();
    }

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {
        btnDeleteGradesActionPerformed();
    }

    /**
     * Every change of the nature of operation reapplies the disable-movement rule.
     */
    private void cmbNaturezaOperacaoItemStateChanged(ItemEvent evt) {
        desativarMovimento();
    }

    private void chcNaoCalcularIpiActionPerformed(ActionEvent evt) {
        chcNaoCalcularIpiActionPerformed();
    }

    private void btnRecarregarActionPerformed(ActionEvent evt) {
        btnRecarregarActionPerformed();
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        btnAtualizarActionPerformed();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {
        btnImprimirActionPerformed();
    }

    private void chcNaoCalcularPisCofinsActionPerformed(ActionEvent evt) {
        chcNaoCalcularPisCofinsActionPerformed();
    }

    private void chcVisualizarIcmsPrevActionPerformed(ActionEvent evt) {
        exibirPnlIcmsPrevisto();
    }

    private void txtValorICMSFreteSTPrevFocusGained(FocusEvent evt) {
    }

    private void chcVisualizarIpiPrevActionPerformed(ActionEvent evt) {
        exibirPnlIpiPrevisto();
    }

    private void chcVisualizarPisCofinsPrevActionPerformed(ActionEvent evt) {
        exibirPnlPisCofinsPrevisto();
    }

    private void cmbUfSubstitutoPrevItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsStPrev();
    }

    private void cmbCategoriaIcmsStPrevItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsStPrev();
    }

    /**
     * Only analytic accounts are accepted. A missing account, a synthetic one and a service
     * failure are handled the same way: the error is logged and shown, the fields are cleared, and
     * focus returns to the id field so the user can type again.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            setPlanoContaGerencial(PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador));
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * A null account clears the fields, so the screen never shows stale data from a previous
     * account.
     */
    private void planoContaGerencialToScreen() {
        if (getPlanoContaGerencial() != null) {
            txtIdContaGerencial.setLong(getPlanoContaGerencial().getIdentificador());
            // Only the first 15 characters of the code are shown, so the code must be at least 15
            // long or substring throws StringIndexOutOfBoundsException. For example, a
            // 20-character code loses its last 5 characters on screen.
            txtContaGerencial.setValue(getPlanoContaGerencial().getCodigo().substring(0, 15));
            txtDescContaGerencial.setText(getPlanoContaGerencial().getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtIdContaGerencial.clear();
        txtDescContaGerencial.clear();
        setPlanoContaGerencial(null);
    }

    private void txtIdContaGerencialFocusLost() {
        // An id of zero or below never triggers a search; it clears all three account fields and
        // the stored account.
        if (txtIdContaGerencial.getLong() > 0 && (txtIdContaGerencial != null)) {
            findPlanoContaGerencial(txtIdContaGerencial.getLong());
        } else {
            clearPlanoContaGerencial();
        }
    }

    @Override
    public void initializeObject(Object object) {
        // Works on currentObject rather than on the argument, so currentObject must already hold
        // an ItemNotaTerceiros: a null gives a NullPointerException and another type a
        // ClassCastException. Both loops only read each identifier and discard it, so every entry
        // and every exit posting is accessed once before the screen is filled from them.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;
        for (LancCtoItemNota lanc : vo.getLancCtoEntrada()) {
            lanc.getIdentificador();
        }
        for (LancCtoSaidaItemNota lanc : vo.getLancCtoGerSaida()) {
            lanc.getIdentificador();
        }
    }

    @Override
    public void currentObjectToScreen() {
        ItemNotaTerceiros vo = ((ItemNotaTerceiros) currentObject);
        if (vo != null) {
            // Only the first grade's cost is shown as the item cost. The conversion factor is set
            // here and set again further down.
            if (!vo.getGrade().isEmpty()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) vo.getGrade().get(0);
                txtFatorConversao.setDouble(vo.getFatorConversao());
                txtValorCusto.setDouble(g.getValorCusto());
            }
            getTxtIdentificador().setLong(vo.getIdentificador());
            NaturezaOperacao n = getNaturezaOperacao(vo.getNaturezaOperacao());
            cmbNaturezaOperacao.setSelectedItem(n);
            // If the item's nature is not in the combo list, it is appended and selected, so a
            // stored nature always shows. The combo must use a DefaultComboBoxModel for this cast
            // to work.
            if (cmbNaturezaOperacao.getSelectedItem() == null) {
                DefaultComboBoxModel d = (DefaultComboBoxModel) cmbNaturezaOperacao.getModel();
                d.addElement(n);
                cmbNaturezaOperacao.setSelectedIndex(d.getSize() - 1);
            }
            processNaturezaOperacao(vo.getNaturezaOperacao());
            // The fiscal model combo is rebuilt to hold only the item's own fiscal model.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            cmbModeloFiscal.setModel(d);
            txtNrItem.setInteger(vo.getNumeroItem());
            planoContaCredito = vo.getPlanoContaCred();
            planoContaDebito = vo.getPlanoContaDeb();
            setPlanoContaGerencial(vo.getPlanoContaGerencial());
            // This is the first value for physical stock movement; for an item with grades it is
            // overridden further down by the item's own flag, so the order matters.
            if (vo.getModeloFiscal() != null) {
                chcMovimentaEstoqueFisico.setSelectedFlag(vo.getModeloFiscal().getMovimentacaoFisica());
            }
            chcNaoCalcularIcms.setSelectedFlag(vo.getNaoCalcularIcms());
            chcNaoCalcularIpi.setSelectedFlag(vo.getNaoCalcularIpi());
            chcNaoCalcularPisCofins.setSelectedFlag(vo.getNaoCalcularPisCofins());
            itemNotaTerceiros = vo.getItemNotaTerceiro();
            mostrarNaturezaOperacao();
            planoContaCreditoToScreen();
            planoContaDebitoToScreen();
            planoContaGerencialToScreen();
            parceiroToScreen();
            mostrarDados();
            setProduto(vo.getProduto());
            produtoToScreen();
            // The parent frame must be set, since the grades are loaded using its entry date.
            findGradesProduto(vo.getGrade(), notaFiscalPropriaFrame.getTxtDataEntrada().getDate());

            estoqueTerceirosToScreen();
            txtValorUnitario.setDouble(vo.getValorUnitario());
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
            chkDesativarMovimento.setSelectedFlag(vo.getDesativarMovimento());
            chcIndicadorTotalizador.setSelectedFlag(vo.getIndicadorTotal());
            valoresItemToScreen(vo);//setando os valores iniciais do item.
            valoresItemFiscalPrevToScreen(vo);//setando os valores iniciais do item.
            selectUnidadeMedida(vo);
            txtFatorConversao.setDouble(vo.getFatorConversao());
            tblLancCtoCustoEntrada.addRows(vo.getLancCtoEntrada(), false);
            tblLancCtoCustoGerSaida.addRows(vo.getLancCtoGerSaida(), false);
            // Each field is assigned right before its ToScreen call, which takes no argument.
            // Swapping the order shows the previous value.
            incidenciaIcms = vo.getIncidenciaIcms();
            incidenciaIcmsToScreen();
            incidenciaIpi = vo.getIncidenciaIpi();
            incidenciaIpiToScreen();
            incidenciaPisCofins = vo.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();
            modalidadeIcms = vo.getModalidadeIcms();
            modalidadeIcmsToScreen();
            modalidadeIcmsSt = vo.getModalidadeIcmsSt();
            modalidadeIcmsStToScreen();

            // Predicted tax data is loaded only when a predicted fiscal item exists. Otherwise the
            // Prev fields keep whatever they held before.
            if (vo.getItemFiscalPrev() != null) {
                incidenciaIcmsPrev = vo.getItemFiscalPrev().getIncidenciaIcms();
                incidenciaIcmsPrevToScreen();
                incidenciaIpiPrev = vo.getItemFiscalPrev().getIncidenciaIpi();
                incidenciaIpiPrevToScreen();
                incidenciaPisCofinsPrev = vo.getItemFiscalPrev().getIncidenciaPisCofins();
                incidenciaPisCofinsPrevToScreen();
                modalidadeIcmsPrev = vo.getItemFiscalPrev().getModalidadeIcms();
                modalidadeIcmsPrevToScreen();
                modalidadeIcmsStPrev = vo.getItemFiscalPrev().getModalidadeIcmsSt();
                modalidadeIcmsStPrevToScreen();
            }
            // For an item with grades, the item's own movement flag wins over the one taken from
            // the fiscal model.
            if ((vo.getGrade() != null) && (vo.getGrade().size() > 0)) {
                chcMovimentaEstoqueFisico.setSelectedFlag(vo.getMovimentacaoFisica());
            }
            // Only the codes 0, 1, 4, 5 and 6 select a button. Any other value leaves the current
            // rounding selection unchanged.
            if (vo.getModoArredondamento() != null) {
                if (0 == vo.getModoArredondamento().shortValue()) {
                    rdbModoSempreAlto.setSelected(true);
                } else if (1 == vo.getModoArredondamento().shortValue()) {
                    rdbModoSempreBaixo.setSelected(true);
                } else if (4 == vo.getModoArredondamento().shortValue()) {
                    rdbModo1.setSelected(true);
                } else if (5 == vo.getModoArredondamento().shortValue()) {
                    rdbModo2.setSelected(true);
                } else if (6 == vo.getModoArredondamento().shortValue()) {
                    rdbModo3.setSelected(true);
                }
            }
            cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            pnlMarketing.setCurrentObject(vo.getRelacionamentoPessoa());
            pnlMarketing.currentObjectToScreen();
            chcInfVrCustoManual.setSelectedFlag(vo.getInfVrCustoManual());
            cmbModalidadeBCIcmsSt.setSelectedItem(vo.getModalidadeIcmsSt());
            // A code of 2 selects invoice and 1 selects title. A null or any other value means no
            // financial entry is generated.
            if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro().shortValue() == 2)) {
                rdbGerarFatura.setSelected(true);
            } else if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro().shortValue() == 1)) {
                rdbGerarTitulo.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
            chcInfValorAgregado.setSelectedFlag(vo.getInformarValorAgregado());
            chcInformarDesconto.setSelectedFlag(vo.getDescontoItem());
            chcInformarFrete.setSelectedFlag(vo.getFreteItem());
            chcInformarSeguro.setSelectedFlag(vo.getSeguroItem());
            chcInformarDespesas.setSelectedFlag(vo.getDespAcessItem());
            // A code of 0 means percentage and any other value means amount. The same holds for
            // freight, insurance and accessory expenses below. None of these four getters may
            // return null, because shortValue is called on them directly.
            if (vo.getTipoDesconto().shortValue() == 0) {
                rdbTipoDescontoPercentual.setSelected(true);
            } else {
                rdbTipoDescontoValor.setSelected(true);
            }
            if (vo.getTipoFrete().shortValue() == 0) {
                rdbTipoFretePercentual.setSelected(true);
            } else {
                rdbTipoFreteValor.setSelected(true);
            }
            if (vo.getTipoSeguro().shortValue() == 0) {
                rdbTipoSeguroPercentual.setSelected(true);
            } else {
                rdbTipoSeguroValor.setSelected(true);
            }
            if (vo.getTipoDespAcessoria().shortValue() == 0) {
                rdbTipoDespPercentual.setSelected(true);
            } else {
                rdbTipoDespValor.setSelected(true);
            }
            cmbTipoServicoReinf.setSelectedItem(vo.getTipoServico());
        }
    }

    /**
     * Picks the grade table model. The third-party stock balance model is used only when it is
     * asked for and a nature of operation is selected; in that case the nature's stock type and
     * movement type must not be null. Otherwise the plain grade model is used.
     */
    private void setModelInTable(boolean isEstoqueTerc) {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (isEstoqueTerc && (nat != null)) {
            tblGradesProduto.setModel(new GradeEstNotaSaldoTercTableModel(null, nat.getTipoEstoque().intValue(),
                    nat.getTipoMovimento().getIdentificador().intValue(), parceiro, getDataMovimento()) {

                // Every cell edit recalculates the product value, so the item total follows the
                // grade quantities.
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // se o sistema direcionar para a grade de estoque
                    ItemNotaTerceirosFrame.this.calcularValorProduto();
                }

            });
            // The column model is replaced together with the table model so that the columns match
            // the new model's layout.
            tblGradesProduto.setColumnModel(new GradeEstNotaSaldoTercColunmModel());
        } else {
            tblGradesProduto.setModel(new GradeNotaTerceirosTableModel(null) {

                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // se o sistema nao direcionar para a grade de estoque
                    ItemNotaTerceirosFrame.this.calcularValorProduto();
                }

            });
            tblGradesProduto.setColumnModel(new GradeNotaTerceirosColumnModel());
        }
    }

}

package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;

/**
 * Panel for one ItemCotacaoVendas; it implements the controller's lifecycle hooks and listens for
 * its own focus, action, item and entity-change events.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {
    
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcOpcional;
    private ContatoComboBox cmbModeloFaturamento;
    protected ContatoComboBox cmbTipoFrete;
    private SearchEntityFrame pnlAnaCustoGrProduto;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private SearchEntityFrame pnlFormulaCalcComissaoTabDin;
    private SearchEntityFrame pnlFormulaCalcPrecoTabDin;
    private ProdutoSearchFrame pnlProduto;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtInfoAdicional;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSugerido;
    private ContatoDoubleTextField txtVrItem;
    private ContatoDoubleTextField txtVrTotal;
    private ContatoDoubleTextField txtVrTotalComImpostos;
    
    private void cmbUnidadeMedidaItemStateChanged(ItemEvent evt) {
        
    }
    
    /**
     * Changing the unit of measure re-checks the conversion factor.
     */
    private void cmbUnidadeMedidaActionPerformed(ActionEvent evt) {
        validarFatorConversao();
    }

    /*
     * Apresenta o pop up da tabela de Itens ao clicar com o botão direito
     */
    private void tblItemMouseClicked(MouseEvent evt) {
        // Button 3 is MouseEvent.BUTTON3, the right button; any other button is ignored here, so
        // only a right click opens the item table's pop-up at the click position.
        if ((evt.getButton() == 3)) {
           tblItemMouseClicked(evt.getX(), evt.getY());
        }        
    }

    private void btnSetarCustoCampoValorActionPerformed(ActionEvent evt) {
        // Delegates to the no-argument overload, which does the actual work.
        btnSetarCustoCampoValorActionPerformed();
    }

    private void cmbTipoFreteItemStateChanged(ItemEvent evt) {

    }
    
    private void cmbTipoFreteActionPerformed(ActionEvent evt) {
        
    }
    
    /**
     * Copies every field of the current ItemCotacaoVendas onto the widgets, including the
     * sub-panels for the technical sheet, cost analysis and dynamic-table formulas.
     */
    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is; none of the fields are cleared.
        if (currentObject != null) {
            ItemCotacaoVendas vo = (ItemCotacaoVendas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The product panel is filled first, so the location and grade calls that follow run
            // once it holds this item's product.
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            preencherLocalizacao();
            produtoToScreen(vo.getGrade());
            getTxtVrUnitario().setDouble(vo.getValorUnitario());
            txtVrTotal.setDouble(vo.getValorTotal());
            txtVrTotalComImpostos.setDouble(vo.getValorTotalComImpostos());
            txtVrItem.setDouble(vo.getValorTotalBruto());
            txtPercComissaoItem.setDouble(vo.getPercComissao());
            txtValorMaximo.setDouble(vo.getValorMaximo());
            txtValorMinimo.setDouble(vo.getValorMinimo());
            txtValorSugerido.setDouble(vo.getValorSugerido());
            // The combo gets a fresh model holding only this item's fiscal model, so it lists just
            // that one value instead of every available model; selecting it afterwards makes it
            // the shown entry.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            cmbModeloFaturamento.setModel(d);
            cmbModeloFaturamento.setSelectedItem(vo.getModeloFiscal());
            cmbTipoFrete.setSelectedItem(vo.getTipoDeFrete());
            atualizarCombo();
            setSelectedUM(vo);
            updateTableItens();
            txtInfoAdicional.setText(vo.getInfAdicional());
            valoresImpostosToScreen(vo);
            mostrarDados();
            txtNrItem.setInteger(vo.getNumeroItem());
            txtValorFrete.setDouble(vo.getValorFrete());
            txtPercFrete.setDouble(vo.getPercFrete());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtPercDesconto.setDouble(vo.getPercDesconto());
            txtValorDespAcessorias.setDouble(vo.getValorDespesaAcessoria());
            txtPercDespAcessorias.setDouble(vo.getPercDespesaAcessoria());
            txtValorSeguro.setDouble(vo.getValorSeguro());
            txtPercSeguro.setDouble(vo.getPercSeguro());
            txtPrazoEntrega.setLong(vo.getPrazoEntrega());
            chcInformarDesconto.setSelectedFlag(vo.getDescontoItem());
            chcInformarFrete.setSelectedFlag(vo.getFreteItem());
            chcInformarSeguro.setSelectedFlag(vo.getSeguroItem());
            chcInformarDespesas.setSelectedFlag(vo.getDespAcessItem());
            
            chcOpcional.setSelectedFlag(vo.getOpcional());
            // A type code of 0 selects the percentage option; any other value selects the
            // fixed-value option. The frete, seguro and despesa blocks below follow the same rule.
            if (vo.getTipoDesconto() == 0) {
                rdbTipoDescontoPercentual.setSelected(true);
            } else {
                rdbTipoDescontoValor.setSelected(true);
            }
            
            if (vo.getTipoFrete() == 0) {
                rdbTipoFretePercentual.setSelected(true);
            } else {
                rdbTipoFreteValor.setSelected(true);
            }
            
            if (vo.getTipoSeguro() == 0) {
                rdbTipoSeguroPercentual.setSelected(true);
            } else {
                rdbTipoSeguroValor.setSelected(true);
            }
            
            if (vo.getTipoDespAcessoria() == 0) {
                rdbTipoDespPercentual.setSelected(true);
            } else {
                rdbTipoDespValor.setSelected(true);
            }
            
            pnlFichaTecnica.getCmbModFichaTecnica().setSelectedItem(vo.getModeloFichaTecnica());
            pnlFichaTecnica.getTblItensFichaTecnica().addRows(vo.getItensModFichaTecnica(), false);
            
            // This panel is filled in two steps, setting the object and then rendering it, unlike
            // the search panels below that use setAndShowCurrentObject.
            pnlAnaCustoGrProduto.setCurrentObject(vo.getAnalisePrecoVenda());
            pnlAnaCustoGrProduto.currentObjectToScreen();
            
            pnlFormulaCalcComissaoTabDin.setAndShowCurrentObject(vo.getFormTabDinCalcComissao());
            pnlFormulaCalcPrecoTabDin.setAndShowCurrentObject(vo.getFormTabDinCalcPreco());
            
            
            // The price table type is shown last, after every value field has been filled.
            showTipoTabPreco(vo.getTipoTabPreco());
        }
    }
    
    
}

/*
 * Reuses the billing-observation panel's finder, text area, validation and copying of text on
 * pick. It overrides only the two screen/object transfers, so that they fill an ObsIntFiscoPedido
 * instead.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;

/**
 * The order's observations of interest to the tax authority, kept as the billing observations are.
 */
public class ObservacaoIntFiscoPedFrame extends ObservacaoFaturamentoPedidoFrame {

    @Override
    public void currentObjectToScreen() {
        ObsIntFiscoPedido vo = (ObsIntFiscoPedido) currentObject;
        if (vo != null) {
            pnlObsFaturamento.setAndShowCurrentObject(vo.getObservacaoFaturamento());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // currentObject must be an ObsIntFiscoPedido or null here; an object of the parent's type
        // fails this cast.
        ObsIntFiscoPedido vo = currentObject != null ? (ObsIntFiscoPedido) currentObject : new ObsIntFiscoPedido();
        vo.setObservacaoFaturamento((ObsFaturamento) pnlObsFaturamento.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }
}

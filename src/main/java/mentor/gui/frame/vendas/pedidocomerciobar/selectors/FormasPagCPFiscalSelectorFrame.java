/*
 * pesquisar turns a text into the matching payment forms. getValor gives each form's identifier
 * for column 0 and its description for any other column. entregar passes a chosen form on to the
 * listener set with setListener.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.selectors;

import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;

import java.util.List;

import javax.swing.JTextField;

import mentor.gui.components.swing.PopupSelector;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The active payment forms of the fiscal coupon of the logged company whose description holds the
 * text typed (or whose auxiliary code is the text), listed under the field; the form chosen goes
 * to the listener.
 */
public class FormasPagCPFiscalSelectorFrame extends PopupSelector {

    /**
     * Null until setListener is called. While it is null, a chosen form is dropped.
     */
    private FormasPagCPFiscalSelectorListener listener;

    public interface FormasPagCPFiscalSelectorListener {

        void formasPagCupomFiscalSelecionada(FormasPagCupomFiscal formas);
    }

    public FormasPagCPFiscalSelectorFrame(JTextField textField) {
        super(textField, "Id.", "Forma de Pagamento");
    }

    public void setListener(FormasPagCPFiscalSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    protected List pesquisar(String texto) {
        // The description match ignores case and accepts the text at any position, e.g. "din"
        // becomes "%DIN%". The auxiliary code must equal the text exactly. Forms with no company
        // match whatever company is logged in.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FormasPagCupomFiscal f where (f.ativo is null or f.ativo = 1) and (f.empresa is null or f.empresa = :empresa)"
                        + " and (upper(f.descricao) like :texto or f.codigoAuxiliar = :codigo) order by f.descricao")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("texto", "%" + texto.toUpperCase() + "%").setParameter("codigo", texto).list();
    }

    @Override
    protected Object getValor(Object linha, int coluna) {
        FormasPagCupomFiscal f = (FormasPagCupomFiscal) linha;
        // Any column other than 0 gives the description.
        return coluna == 0 ? f.getIdentificador() : f.getDescricao();
    }

    @Override
    protected void entregar(Object linha) {
        if (listener != null) {
            listener.formasPagCupomFiscalSelecionada((FormasPagCupomFiscal) linha);
        }
    }
}

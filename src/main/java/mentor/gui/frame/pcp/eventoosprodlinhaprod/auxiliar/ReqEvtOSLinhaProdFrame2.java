/*
 * Wraps an embedded requisition item editor so a caller can load an existing requisition and read
 * back the edited one. setRequisicao fills the read-only id field and the item panel.
 * getRequisicao turns the panel's current items into a requisition, and a new blank one is created
 * when none was loaded. Unlike the formulation-based panel, it has no way to add items from a
 * formula table.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import org.apache.log4j.Logger;

public class ReqEvtOSLinhaProdFrame2 extends JPanel implements AfterShow {

    /**
     * Owns the item list that getRequisicao collects.
     */
    private ItemRequisicaoFrame pnlItemRequisicaoFrame;

    /**
     * Null until setRequisicao is called with a value, or until getRequisicao creates one.
     */
    private Requisicao requisicao;

    private Logger logger = Logger.getLogger(getClass());

    public ReqEvtOSLinhaProdFrame2() {
        initComponents();

        // The id is display-only and is filled by setRequisicao.
        txtIdComunicadoProducao.setReadOnly();

        pnlItemRequisicaoFrame = new ItemRequisicaoFrame();
        scrollItens.setViewportView(pnlItemRequisicaoFrame);

        // Disables the item panel's events and hides its New and Clone buttons.
        pnlItemRequisicaoFrame.disableItensEvt();
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnNew().setVisible(false);
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnClone().setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        scrollItens = new ContatoScrollPane();
        txtIdComunicadoProducao = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(scrollItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        contatoLabel1.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);
    }// </editor-fold>                        

    @Override
    public void afterShow() throws FrameDependenceException {
        // Passes the show notification on so the embedded item panel can complete its own setup.
        getPnlItemRequisicaoFrame().afterShow();
    }

    public Requisicao getRequisicao() {
        // A loaded requisition with no items is returned as null rather than empty.
        if ((requisicao != null) && (requisicao.getItensRequisicao().isEmpty())) {
            return null;
        }
        // With nothing loaded but items present, a blank requisition dated now is created to carry
        // them.
        if (requisicao == null && getPnlItemRequisicaoFrame().getList().isEmpty() == false) {
            requisicao = OrdemServicoProdSobEncUtilities.getRequisicaoVazia(new Date());
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        } else if (requisicao != null) {
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        }
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
        if (requisicao != null) {
            // Loads the id and items, then shows the first item.
            txtIdComunicadoProducao.setLong(requisicao.getIdentificador());
            getPnlItemRequisicaoFrame().setList(requisicao.getItensRequisicao());
            getPnlItemRequisicaoFrame().first();
        } else {
            // Null clears the id field, the item screen and its list, and leaves no current item.
            txtIdComunicadoProducao.clear();
            getPnlItemRequisicaoFrame().clearScreen();
            getPnlItemRequisicaoFrame().setList(new ArrayList());
            getPnlItemRequisicaoFrame().setCurrentObject(null);
        }
    }

    public ItemRequisicaoFrame getPnlItemRequisicaoFrame() {
        return pnlItemRequisicaoFrame;
    }

    /**
     * Gives each listed item a reference to the given requisition, then returns the panel's list
     * as the requisition's items.
     */
    private List<ItemRequisicao> getItensRequisicao(Requisicao requisicao) {

        for (Object o : getPnlItemRequisicaoFrame().getList()) {
            ItemRequisicao i = (ItemRequisicao) o;
            i.setRequisicao(requisicao);
        }

        return getPnlItemRequisicaoFrame().getList();
    }

    // Variables declaration - do not modify                     
    private ContatoLabel contatoLabel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoScrollPane scrollItens;
    private ContatoLongTextField txtIdComunicadoProducao;
    // End of variables declaration                   

}

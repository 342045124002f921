/*
 * Edits one additional-information record for a product, which combines a product picked in a
 * search panel, a list of technical-specification sheets edited in a ModeloFichaTecnicaObjFrame,
 * and a list of images edited in an image panel. currentObjectToScreen pushes the loaded object's
 * parts into these panels. screenToCurrentObject builds a new object from them and points every
 * child back at that new parent before saving. The update timestamp is held in a field from load
 * to save. confirmAction turns a duplicate-product save failure into a readable message.
 */
package mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto;

import com.touchcomp.basementor.model.vo.InfAdicionalProdImg;
import com.touchcomp.basementor.model.vo.InfAdicionalProdInf;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalProdInf;
import com.touchcomp.basementor.model.vo.Produto;

import java.sql.Timestamp;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import util.ExceptionUtilities;

public class InfAdicionalProdutoFrame extends BasePanel {

    private InfAdicionalProdImgFrame pnlImagem;
    /**
     * Update timestamp read in currentObjectToScreen and copied onto the rebuilt object in
     * screenToCurrentObject. clearScreen resets it so a new record does not inherit the previous
     * one's value.
     */
    private Timestamp dataAtualizacao;

    /**
     * The image and specification panels are created here, after initComponents has built the
     * scroll panes that host them. pnlEspecificacoesTec is not created in initComponents, so it
     * must be assigned before its viewport is set and before any other method touches it.
     */
    public InfAdicionalProdutoFrame() {
        initComponents();
        pnlImagem = new InfAdicionalProdImgFrame();
        pnlImagens.setViewportView(pnlImagem);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProduto.setCurrentState(2);
        pnlEspecificacoesTec = new ModeloFichaTecnicaObjFrame();
        // Tells the generic sheet editor which classes to build and which property names to use
        // for the sheet and its items. The names are passed as strings, so they have to match the
        // model classes.
        pnlEspecificacoesTec.configFicha(InfAdicionalProdInf.class, "modeloFicha", "identificador", "itemInfAdicionalProdInf");
        pnlEspecificacoesTec.configItem(ItemInfAdicionalProdInf.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "infAdicionalProdInf", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlEspecificacoesTec);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        scrollEspecificacoes = new contato.swing.ContatoScrollPane();
        pnlImagens = new contato.swing.ContatoScrollPane();
        pnlProduto = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        contatoTabbedPane1.addTab("Informações", scrollEspecificacoes);
        contatoTabbedPane1.addTab("Imagens", pnlImagens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no loaded object the method returns and the panels keep whatever they showed.
        if (currentObject != null) {
            InfAdicionalProduto vo = (InfAdicionalProduto) currentObject;
            // A record that has not been saved yet has no identifier, so the field is left
            // untouched in that case.
            if (vo.getIdentificador() != null){
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            // Each editor receives the object's own list and then moves to its first entry, so the
            // first sheet and the first image are shown.
            pnlEspecificacoesTec.setList(vo.getInfAdicionalProdInf());
            pnlEspecificacoesTec.first();
            pnlImagem.setList(vo.getInfAdicionalProdImg());
            pnlImagem.first();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call instead of editing currentObject. Any property
        // of the loaded object that is not copied below is therefore not carried into what gets
        // saved.
        InfAdicionalProduto vo = new InfAdicionalProduto();
        // Only a positive identifier is copied. An empty field or 0 leaves it null, as for a new
        // record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // The children must point at this new vo, because the previously loaded parent is being
        // replaced.
        vo.setInfAdicionalProdInf(atualizarInfAdicionalProdInf(vo));
        vo.setInfAdicionalProdImg(atualizarInfAdicionalProdImg(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    /**
     * Walks the editor's sheets, setting each sheet's parent to vo and each item's parent to its
     * sheet. This gives both levels of the tree correct back-references. It then returns the
     * editor's list for the parent to hold.
     */
    private List<InfAdicionalProdInf> atualizarInfAdicionalProdInf(InfAdicionalProduto vo) {
        for (Object o : pnlEspecificacoesTec.getList()) {
            InfAdicionalProdInf f = (InfAdicionalProdInf) o;
            f.setInfAdicionalProduto(vo);
            for (Object ob : f.getItemInfAdicionalProdInf()) {
                ItemInfAdicionalProdInf i = (ItemInfAdicionalProdInf) ob;
                i.setInfAdicionalProdInf(f);
            }
        }
        return pnlEspecificacoesTec.getList();
    }

    /**
     * Does the same for images, where there is only one level: each image gets vo as its parent.
     */
    private List<InfAdicionalProdImg> atualizarInfAdicionalProdImg(InfAdicionalProduto vo) {
        for (Object o : pnlImagem.getList()) {
            InfAdicionalProdImg f = (InfAdicionalProdImg) o;
            f.setInfAdicionalProduto(vo);
        }
        return pnlImagem.getList();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Besides the base clearing, it drops the stored timestamp and empties the image panel
        // explicitly.
        dataAtualizacao = null;
        pnlImagem.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOInfAdicionalProduto();
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    /**
     * When the base save fails and the exception mentions UNQ1_INF_ADICIONAL_PRODUTO, a new
     * ExceptionService is thrown with a message saying only one record may exist per product.
     * Every other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_INF_ADICIONAL_PRODUTO")) {
                throw new ExceptionService("Só pode haver um Produto cadastrado para cada Informações Adicionais Produto!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void cancelAction() {
        // The cancel is also forwarded to the sheet editor after the base cancel.
        super.cancelAction();
        pnlEspecificacoesTec.cancelAction();
    }

    /**
     * Fails without a message when no object has been built from the screen. Otherwise a product
     * is required: when it is missing, an error is shown and focus goes to the product finder.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        InfAdicionalProduto vo = (InfAdicionalProduto) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo Produto é obrigatório!");
            pnlProduto.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // After the base work, the sheet editor gets its own afterShow.
        super.afterShow();
        pnlEspecificacoesTec.afterShow();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoScrollPane pnlImagens;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlProduto;
    private contato.swing.ContatoScrollPane scrollEspecificacoes;
    private contato.swing.ContatoLongTextField txtIdentificador;
    /**
     * Declared inside the generated block, but created in the constructor rather than in
     * initComponents.
     */
    private ModeloFichaTecnicaObjFrame pnlEspecificacoesTec;
    // End of variables declaration//GEN-END:variables
}
